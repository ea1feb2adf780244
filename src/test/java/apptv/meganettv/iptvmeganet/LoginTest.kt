/*
 * Robolectric tests of the login screen against the local IptvServer: a valid account opens
 * MainFragment and is saved, an empty field is rejected without a request, a wrong password brings
 * up the support dialog, and the forgot-password link opens a dialog its OK closes. Each test
 * starts from a fresh MainActivity from launchApp; USER and PASS are the account the server
 * accepts.
 */
package apptv.meganettv.iptvmeganet

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import apptv.meganettv.iptvmeganet.view.MainActivity
import apptv.meganettv.iptvmeganet.view.MainFragment
import com.google.gson.Gson
import iptvserver.IptvServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var activity: MainActivity

    @Before
    fun showLogin() {
        activity = launchApp().get()
    }

    private fun logIn(username: String, password: String) {
        activity.findViewById<EditText>(R.id.usernameInput).setText(username)
        activity.findViewById<EditText>(R.id.passwordInput).setText(password)
        activity.findViewById<Button>(R.id.loginButton).performClick()
    }

    private fun savedCredentials(): String? =
        activity.getSharedPreferences("userPrefs", Context.MODE_PRIVATE).getString("userCredentials", null)

    private fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    @Test
    fun theServersAccountLogsInAndIsSaved() {
        logIn(USER, PASS)
        waitUntil("main screen") { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MainFragment }

        // Gson reads the stored JSON back as a map of strings, so it compares equal to the two
        // fields saveCredentials wrote.
        val saved = Gson().fromJson(savedCredentials(), Map::class.java)
        assertEquals(mapOf("username" to USER, "password" to PASS), saved)
        assertEquals("Hola demo", activity.findViewById<TextView>(R.id.textViewUsername).text.toString())
    }

    @Test
    fun anEmptyFieldShowsAMessageAndSendsNothing() {
        val before = IptvServer.requests.size
        logIn(USER, "")
        // The pause and the waitUntil that passes at once leave time for a request that should not
        // exist to show up before the count is compared.
        Thread.sleep(300)
        waitUntil { true }

        assertEquals("Por favor ingresa tu usuario y contraseña", ShadowToast.getTextOfLatestToast())
        assertEquals(before, IptvServer.requests.size)
        assertNull(savedCredentials())
    }

    @Test
    fun aWrongPasswordShowsTheSupportDialog() {
        logIn(USER, "wrong")
        waitUntil("support dialog") { latestDialog()?.isShowing == true }

        assertNotNull(latestDialog()!!.findViewById(R.id.qrCodeImage))
        assertNull(savedCredentials())
    }

    @Test
    fun forgotPasswordShowsTheRecoverDialogWhichOkCloses() {
        activity.findViewById<TextView>(R.id.forgotPassword).performClick()
        // No waitUntil here: this dialog needs no server reply, so it is already showing after the
        // click.
        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById(R.id.qrCodeImageRecoverPass))

        dialog.findViewById<Button>(R.id.okButtonRecoverPass).performClick()
        assertFalse(dialog.isShowing)
    }
}

/*
 * Tests ConfigActivity's profile list. Each test starts the server and a fresh activity and adds
 * profiles through the form. It then clicks a profile row, whose dialog logs in with the positive
 * button and deletes with the negative one. Results are read from the list rows, the latest toast,
 * and the userPrefs credentials entry.
 */
package apptv.meganettv.iptvmeganet

import android.app.AlertDialog
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.view.ConfigActivity
import apptv.meganettv.iptvmeganet.view.MainActivity
import iptvserver.IptvServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfilesTest {

    private lateinit var activity: ConfigActivity

    @Before
    fun openProfiles() {
        IptvServer.start()
        // setup runs the activity through create, start and resume, so its views are ready for the
        // helpers.
        activity = Robolectric.buildActivity(ConfigActivity::class.java).setup().get()
    }

    private fun addProfile(username: String, password: String) {
        activity.findViewById<EditText>(R.id.username).setText(username)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<Button>(R.id.add_user_button).performClick()
        // One frame lets the list lay out the new row.
        nextFrame()
    }

    private fun rows(): RecyclerView = activity.findViewById(R.id.profiles_recycler_view)

    private fun listed(): Set<String> = rowTexts(rows(), R.id.profile_name).toSet()

    /** Clicks the profile's row, then one of the buttons of the dialog it opens. */
    private fun choose(profile: String, button: Int) {
        (0 until rows().childCount).map { rows().getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.profile_name).text == profile }.performClick()
        // The dialog opened by the row click is the latest alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
    }

    private fun savedCredentials(): String? =
        activity.getSharedPreferences("userPrefs", Context.MODE_PRIVATE).getString("userCredentials", null)

    @Test
    fun addedProfilesAreListedAndAnEmptyFieldSavesNothing() {
        addProfile("demo", PASS)
        addProfile("ana", "clave")
        assertEquals(setOf("demo", "ana"), listed())

        // A blank password is refused with a toast, and the list keeps its two profiles.
        addProfile("luis", "")
        assertEquals("Por favor ingresa un usuario y contraseña válidos", ShadowToast.getTextOfLatestToast())
        assertEquals(setOf("demo", "ana"), listed())
    }

    @Test
    fun pickingAProfileLogsInWithIt() {
        addProfile(USER, PASS)
        choose(USER, AlertDialog.BUTTON_POSITIVE)

        assertEquals(MainActivity::class.java.name, startedBy(activity).component!!.className)
        // Logging in stores the profile as this JSON string, starts MainActivity and closes the
        // profiles screen.
        assertEquals("{\"username\":\"demo\",\"password\":\"demo123\"}", savedCredentials())
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun aProfileWithAWrongPasswordIsRefused() {
        addProfile(USER, "vieja")
        choose(USER, AlertDialog.BUTTON_POSITIVE)

        // The refusal arrives asynchronously, so the toast is awaited, and no credentials are
        // saved.
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "Credenciales inválidas" }
        assertNull(savedCredentials())
    }

    @Test
    fun deletingAProfileRemovesItFromTheList() {
        addProfile("demo", PASS)
        addProfile("ana", "clave")
        choose("ana", AlertDialog.BUTTON_NEGATIVE)
        // The list is rechecked each frame until only demo remains.
        waitUntil("deletion") { nextFrame(); listed() == setOf("demo") }
    }
}

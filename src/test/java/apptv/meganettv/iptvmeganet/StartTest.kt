/*
 * Checks where the app goes once the intro video ends. launchApp fires the intro's completion.
 * Without saved credentials the container then holds LoginFragment, and with them MainFragment.
 */
package apptv.meganettv.iptvmeganet

import android.view.View
import apptv.meganettv.iptvmeganet.view.LoginFragment
import apptv.meganettv.iptvmeganet.view.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun withoutCredentialsTheIntroLeadsToLogin() {
        val activity = launchApp().get()
        // Once the intro completes, its video view is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.introVideoView).visibility)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginFragment)
    }

    @Test
    fun withSavedCredentialsTheIntroLeadsToTheMainScreen() {
        saveCredentials()
        val activity = launchApp().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MainFragment)
    }
}

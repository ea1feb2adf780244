/*
 * Drives the main screen of MainActivity under Robolectric. Each test saves credentials, launches
 * the app through launchMainScreen, then clicks views and checks three things: the intent the
 * activity started, the dialog on screen, or the fragment in the container. Every wait goes
 * through waitUntil, which idles the main looper in real time until a condition holds, so server
 * answers and fragment transactions have time to land. The activity field is set only by
 * showMainScreen, so it must run before any helper such as search reads it.
 */
package apptv.meganettv.iptvmeganet

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.fragments.MoviesFragment
import apptv.meganettv.iptvmeganet.fragments.SeriesFragment
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.view.ConfigActivity
import apptv.meganettv.iptvmeganet.view.LoginFragment
import apptv.meganettv.iptvmeganet.view.MainActivity
import apptv.meganettv.iptvmeganet.view.VideoPlayerActivity
import com.google.android.material.tabs.TabLayout
import iptvserver.IptvServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Being lateinit, reading this before showMainScreen throws.
     */
    private lateinit var activity: MainActivity

    /**
     * With the default password, launchMainScreen also consumes the activity that the opening
     * recommended check starts, so later startedBy calls only see starts the test itself triggers.
     */
    private fun showMainScreen(password: String = PASS) {
        activity = launchMainScreen(password)
    }

    /**
     * Setting the text updates the filter, and one frame is let pass so the list is laid out
     * before its rows are read.
     */
    private fun search(text: String): RecyclerView {
        activity.findViewById<EditText>(R.id.searchEditText).setText(text)
        nextFrame()
        return activity.findViewById(R.id.channelList)
    }

    @Test
    fun greetsTheUserAndShowsTheThreeTabs() {
        showMainScreen()
        assertEquals("Hola demo", activity.findViewById<TextView>(R.id.textViewUsername).text.toString())

        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Canales", "Películas", "Series"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        // Selecting a tab swaps fragments through the fragment manager, so the check repeats each
        // frame until a MoviesFragment is attached.
        waitUntil("movies tab") { nextFrame(); activity.supportFragmentManager.fragments.any { it is MoviesFragment } }
        tabs.getTabAt(2)!!.select()
        waitUntil("series tab") { nextFrame(); activity.supportFragmentManager.fragments.any { it is SeriesFragment } }
    }

    @Test
    fun recommendedOpensThePlayerOnOneOfTheFiveChannels() {
        showMainScreen()
        activity.findViewById<View>(R.id.recommendedButton).performClick()

        // This is a second start, because the start from opening the screen was already taken by
        // launchMainScreen.
        val intent = startedBy(activity)
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        val url = intent.getStringExtra("STREAM_URL")!!
        // The pattern accepts exactly five channel ids, so any one of them may come out of the
        // pick.
        assertTrue(url, Regex("${ApiClient.SERVER_URL}/live/demo/demo123/(9|47|63|134|56)\\.m3u8").matches(url))
    }

    @Test
    fun recommendedOnARefusedStreamOffersRetryAndClose() {
        // With a password other than PASS, launchMainScreen does not wait for a player start; the
        // refused stream makes the screen show this dialog instead.
        showMainScreen(password = "caducada")
        waitUntil("error dialog") { shownDialog("Error de conexión") != null }
        val dialog = shownDialog("Error de conexión") as AlertDialog
        assertEquals("Reintentar", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())

        // The negative button closes the app rather than retrying.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil("the app to close") { activity.isFinishing }
    }

    @Test
    fun searchFiltersChannelsByNameInAnyCaseAndPlaysTheChosenOne() {
        showMainScreen()
        // The first query is repeated until the channels have loaded; two matches for the
        // lowercase text show the data is there before the uppercase search is checked.
        waitUntil("channels") { search("noticias").adapter!!.itemCount == 2 }
        val list = search("NOTICIAS")
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(listOf("Noticias 24", "NOTICIAS Internacional"), rowTexts(list, R.id.channel_name))
        assertNotNull(list.getChildAt(0).findViewById<ImageView>(R.id.channel_icon).drawable)

        // An empty query hides the list rather than listing every channel.
        assertEquals(View.GONE, search("").visibility)

        // Clicking the single match starts the player on that channel's URL.
        search("deportes").getChildAt(0).performClick()
        assertEquals("${ApiClient.SERVER_URL}/live/demo/demo123/47.m3u8", startedBy(activity).getStringExtra("STREAM_URL"))
    }

    @Test
    fun logOutForgetsTheCredentialsAndShowsLogin() {
        showMainScreen()
        activity.findViewById<View>(R.id.logoutButton).performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 of the logout menu is the log-out entry; position and id are passed as the
        // same value.
        menu.listView.performItemClick(null, 1, 1)
        waitUntil("login") { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginFragment }

        // Logging out removes the stored credentials string entirely, not just its password.
        assertNull(activity.getSharedPreferences("userPrefs", Context.MODE_PRIVATE).getString("userCredentials", null))
    }

    @Test
    fun savedCredentialsWithoutAPasswordShowLogin() {
        // An empty password in the saved JSON is treated like having no credentials.
        saveCredentials(password = "")
        val activity = launchApp().get()
        waitUntil("login") { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginFragment }
    }

    @Test
    fun loggingOutBeforeTheRecommendedCheckEndsOpensNothing() {
        showMainScreen()
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions thrown on any thread are collected here, so a late callback that touches the
        // gone screen fails the final assertion instead of going unnoticed.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            activity.findViewById<View>(R.id.logoutButton).performClick()
            val menu = ShadowDialog.getLatestDialog() as AlertDialog
            IptvServer.requests.clear()
            // Inside the lock, the recommended click starts the check, and then the log-out item
            // and the pending transactions remove the main screen before the lock is released.
            synchronized(IptvServer.requests) { // the server answers once the screen is gone
                activity.findViewById<View>(R.id.recommendedButton).performClick()
                menu.listView.performItemClick(null, 1, 1)
                activity.supportFragmentManager.executePendingTransactions()
            }
            waitUntil("the check") { IptvServer.requests.any { it.startsWith("/live/") } }
            // One second of real time is given for the late answer to arrive and be handled.
            val end = System.currentTimeMillis() + 1000
            waitUntil("its answer") { System.currentTimeMillis() > end }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
        // The answer that came after logout must start no player.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun changeProfileAndTheConfigButtonOpenTheProfilesAndExitCloses() {
        showMainScreen()
        activity.findViewById<View>(R.id.logoutButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Position 2 of the menu, change profile, opens ConfigActivity.
        assertEquals(ConfigActivity::class.java.name, startedBy(activity).component!!.className)

        activity.findViewById<View>(R.id.configButton).performClick()
        assertEquals(ConfigActivity::class.java.name, startedBy(activity).component!!.className)

        activity.findViewById<View>(R.id.logoutButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Position 0 of the same menu exits the app.
        waitUntil("the app to close") { activity.isFinishing }
    }

    @Test
    fun backAsksBeforeLeaving() {
        showMainScreen()
        // Back only shows a confirmation; the activity keeps running until the positive button is
        // clicked.
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = shownDialog("¿Quieres salir de la aplicación?") as AlertDialog
        assertTrue(!activity.isFinishing)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the app to close") { activity.isFinishing }
    }
}

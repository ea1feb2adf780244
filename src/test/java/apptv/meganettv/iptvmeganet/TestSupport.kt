package apptv.meganettv.iptvmeganet

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.view.MainActivity
import com.google.android.material.tabs.TabLayout
import iptvserver.IptvServer
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

const val USER = "demo"
const val PASS = "demo123"

/** Runs the main looper, with real time passing for the server and the player, until done() holds. */
fun waitUntil(what: String = "condition", done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("Timed out waiting for $what")
        Thread.sleep(10)
    }
}

/** Lets one display frame pass, so views that changed are laid out. */
fun nextFrame() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))
}

/** The dialog on screen whose title is the given one. */
fun shownDialog(title: String): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
    it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == title
}

/** Waits for the next activity the app starts, and returns its intent. */
fun startedBy(activity: Activity): Intent {
    waitUntil("an activity to start") { shadowOf(activity).peekNextStartedActivity() != null }
    return shadowOf(activity).nextStartedActivity
}

fun saveCredentials(username: String = USER, password: String = PASS) {
    RuntimeEnvironment.getApplication().getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        .edit().putString("userCredentials", "{\"username\":\"$username\",\"password\":\"$password\"}").commit()
}

/** Starts the stand-in server and the app as the launcher does, and lets the intro video end. */
fun launchApp(): ActivityController<MainActivity> {
    IptvServer.start()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val intro = controller.get().findViewById<VideoView>(R.id.introVideoView)
    shadowOf(intro).onCompletionListener.onCompletion(null)
    shadowOf(Looper.getMainLooper()).idle()
    return controller
}

/** The main screen, with saved credentials; it checks a recommended channel as it opens. */
fun launchMainScreen(password: String = PASS): MainActivity {
    saveCredentials(password = password)
    val activity = launchApp().get()
    if (password == PASS) startedBy(activity)
    return activity
}

/** The texts of the view with that id in each row a list shows. */
fun rowTexts(list: RecyclerView, id: Int): List<String> =
    (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

/** Opens the main screen's tab at that position and returns its fragment once it shows. */
inline fun <reified T : Fragment> openTab(activity: MainActivity, position: Int): T {
    activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
    waitUntil("tab $position") { nextFrame(); activity.supportFragmentManager.fragments.any { it is T && it.isResumed } }
    return activity.supportFragmentManager.fragments.first { it is T } as T
}

/** The texts a person sees on the screen, hints of empty fields included. */
fun visibleTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is EditText && view.text.isEmpty() -> listOfNotNull(view.hint?.toString())
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

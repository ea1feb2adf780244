package apptv.meganettv.iptvmeganet

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (see README): launches MainActivity against the stand-in server, lets the
 * intro end, and prints what the screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = launchApp().get()
        println("== Pantalla tras la introducción:")
        visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }
}

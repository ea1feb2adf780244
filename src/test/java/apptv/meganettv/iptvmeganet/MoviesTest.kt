/*
 * Tests the movies tab and the movie player. MoviesTest opens tab 1 of the main screen and checks
 * the category spinner, the order of the grid, playback on click, and D-pad moves across rows.
 * PlayerControls wraps an ActivityController so that MoviePlayerTest and the episode-player test
 * in SeriesTest can read the progress bar, controls and play/pause icon, and advance the main
 * looper's clock. MoviePlayerTest builds MoviePlayerActivity lazily on an .mkv URL. It waits for
 * the loading indicator to go before each check, so the times passed count from when playback
 * starts.
 */
package apptv.meganettv.iptvmeganet

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.adaptar.CustomSpinnerAdapter
import apptv.meganettv.iptvmeganet.fragments.MoviesFragment
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.view.MoviePlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MoviesTest {

    /**
     * Index 1 is the movies tab, and openTab returns only once that fragment is resumed.
     */
    private fun moviesTab(): MoviesFragment = openTab(launchMainScreen(), 1)

    private fun titles(grid: RecyclerView, count: Int): List<String> {
        // Both counts must match, because the adapter can know its items before the RecyclerView
        // has laid out a view for each, and findViewHolderForAdapterPosition returns null for
        // positions not laid out.
        waitUntil("$count movies") { nextFrame(); grid.adapter!!.itemCount == count && grid.childCount == count }
        return (0 until count).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.movieTitle).text.toString() }
    }

    /**
     * Sends only a key-down event and returns whether some view handled it.
     */
    private fun press(view: View, keyCode: Int) = view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))

    @Test
    fun categoriesListTheirMoviesNewestFirstAndAClickPlaysOne() {
        val tab = moviesTab()
        val spinner = tab.requireView().findViewById<Spinner>(R.id.categorySpinner)
        val grid = tab.requireView().findViewById<RecyclerView>(R.id.recyclerViewMovies)
        // The adapter is null until the categories load, hence the safe call inside the wait.
        waitUntil("categories") { spinner.adapter?.count == 2 }
        assertTrue(spinner.adapter is CustomSpinnerAdapter)
        // Drop-down position 1 is the second category.
        val shown = spinner.adapter.getDropDownView(1, null, spinner).findViewById<TextView>(R.id.spinnerText)
        assertEquals("Comedia", shown.text.toString())

        // These are the six titles of the first category, in the order the fragment sorts them.
        assertEquals(listOf("Persecución Final", "Código Rojo", "Misión Costa", "Rescate en la Montaña", "Última Frontera", "Sin Fecha"), titles(grid, 6))
        // Choosing the second category replaces the grid's contents with its two movies.
        spinner.setSelection(1)
        assertEquals(listOf("Vacaciones en Casa", "La Boda de Mi Vecino"), titles(grid, 2))

        // Position 1 in this category is the movie whose stream ends in 601.mp4.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = startedBy(tab.requireActivity())
        assertEquals(MoviePlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("${ApiClient.SERVER_URL}/movie/demo/demo123/601.mp4", intent.getStringExtra("STREAM_URL"))
    }

    @Test
    fun dpadAtARowsEdgeMovesToTheNextOrPreviousRow() {
        val grid = moviesTab().requireView().findViewById<RecyclerView>(R.id.recyclerViewMovies)
        titles(grid, 6)
        // The test treats positions 4 and 5 as the end of one row and the start of the next.
        val lastOfFirstRow = grid.findViewHolderForAdapterPosition(4)!!.itemView
        val firstOfSecondRow = grid.findViewHolderForAdapterPosition(5)!!.itemView
        lastOfFirstRow.requestFocus()

        // Right on a row's last item must be consumed (true) and move the focus to the next row's
        // first item; left there goes back.
        assertTrue(press(lastOfFirstRow, KeyEvent.KEYCODE_DPAD_RIGHT))
        waitUntil("the next row's first") { nextFrame(); firstOfSecondRow.isFocused }
        assertTrue(press(firstOfSecondRow, KeyEvent.KEYCODE_DPAD_LEFT))
        waitUntil("the previous row's last") { nextFrame(); lastOfFirstRow.isFocused }
    }

    /**
     * The +h360dp qualifier shortens the screen so the second row starts off screen, which the
     * null holder for position 5 confirms.
     */
    @Test
    @Config(qualifiers = "+h360dp")
    fun dpadDownToARowNotYetOnScreenFocusesIt() {
        val grid = moviesTab().requireView().findViewById<RecyclerView>(R.id.recyclerViewMovies)
        waitUntil("the first row") { nextFrame(); grid.adapter!!.itemCount == 6 && grid.findViewHolderForAdapterPosition(0) != null }
        assertNull(grid.findViewHolderForAdapterPosition(5))
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        first.requestFocus()

        // The grid must scroll the row below into layout before it can take the focus, so the wait
        // repeats each frame until that holder exists and is focused.
        assertTrue(press(first, KeyEvent.KEYCODE_DPAD_DOWN))
        waitUntil("the row below to take the focus") { nextFrame(); grid.findViewHolderForAdapterPosition(5)?.itemView?.isFocused == true }
    }
}

/** The movie and episode players, driven through their controls and keys. */
class PlayerControls(private val controller: ActivityController<*>) {
    /**
     * Each getter resolves again from the controller, so it always reads the controller's current
     * activity.
     */
    private val activity get() = controller.get()
    val progress get() = activity.findViewById<SeekBar>(R.id.progressBar)
    val controls get() = activity.findViewById<View>(R.id.controlsContainer)
    val playPause get() = activity.findViewById<ImageView>(R.id.btnPlayPause)

    /**
     * Playback counts as started once the loading indicator is gone.
     */
    fun waitForPlaying() = waitUntil("playing") { activity.findViewById<View>(R.id.loadingIndicator2).visibility == View.GONE }

    /** Lets time pass for the player, its progress bar and the controls' timer. */
    fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Calls onKeyDown directly, skipping view dispatch, so the activity's own key handling is what
     * runs.
     */
    fun press(keyCode: Int) = activity.onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))

    /**
     * Robolectric records the resource id a drawable was created from, which tells the play and
     * pause icons apart.
     */
    fun icon() = shadowOf(playPause.drawable).createdFromResId
}

@RunWith(RobolectricTestRunner::class)
class MoviePlayerTest {

    /**
     * Being lazy, it is built once per test, after credentials are saved and the server is
     * started, and only created; player() takes it further.
     */
    private val controller by lazy {
        saveCredentials()
        iptvserver.IptvServer.start()
        val intent = android.content.Intent().putExtra("STREAM_URL", "${ApiClient.SERVER_URL}/movie/demo/demo123/502.mkv")
        Robolectric.buildActivity(MoviePlayerActivity::class.java, intent).create()
    }

    /** The player as the movies tab opens it, playing. */
    private fun player(): PlayerControls {
        // start, resume and visible bring the activity to the foreground before playback is
        // awaited.
        controller.start().resume().visible()
        return PlayerControls(controller).apply { waitForPlaying() }
    }

    @Test
    fun theSpinnerShowsUntilTheMoviePlaysAndPlayPauseToggles() {
        val video = controller.get().findViewById<View>(R.id.movieVideoView)
        // With only create run, the loading indicator shows and the video view is still invisible.
        assertEquals(View.VISIBLE to View.INVISIBLE, controller.get().findViewById<View>(R.id.loadingIndicator2).visibility to video.visibility)
        val player = player()
        assertEquals(View.VISIBLE, video.visibility)

        player.pass(2000)
        player.playPause.performClick()
        assertEquals(R.drawable.ic_play, player.icon())
        // Half a second lets the pause take effect before the position is sampled.
        player.pass(500)
        val pausedAt = player.progress.progress
        player.pass(2000)
        // While paused, two more seconds leave the progress unchanged.
        assertEquals(pausedAt, player.progress.progress)

        player.playPause.performClick()
        assertEquals(R.drawable.ic_pause, player.icon())
        player.pass(2000)
        // After resuming, two seconds should add about 2000 ms; the range allows 500 ms either
        // way.
        assertTrue("${player.progress.progress} after $pausedAt", player.progress.progress in pausedAt + 1500..pausedAt + 2500)
    }

    @Test
    fun buttonsAndKeysSeekFifteenSeconds() {
        val player = player()
        player.pass(2000)
        player.playPause.performClick()
        player.pass(500)
        val at = player.progress.progress

        player.progress.rootView.findViewById<View>(R.id.btnForward).performClick()
        player.pass(500)
        // On the paused player, forward adds exactly 15000 ms and rewind takes them back.
        assertEquals(at + 15000, player.progress.progress)
        player.progress.rootView.findViewById<View>(R.id.btnRewind).performClick()
        player.pass(500)
        assertEquals(at, player.progress.progress)

        // Six seconds without an action is past the controls' hide delay, so they are gone.
        player.pass(6000)
        assertEquals(View.GONE, player.controls.visibility)
        // D-pad right both shows the controls again and seeks 15000 ms forward.
        player.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        player.pass(500)
        assertEquals(View.VISIBLE to at + 15000, player.controls.visibility to player.progress.progress)
        player.press(KeyEvent.KEYCODE_MEDIA_REWIND)
        player.pass(500)
        assertEquals(at, player.progress.progress)
    }

    @Test
    fun theProgressBarFollowsThePlayerAndDraggingSeeks() {
        val player = player()
        player.pass(1000)
        // The bar's max equals the MediaPlayer LENGTH constant, and after 1000 ms the progress
        // lies between 500 and 1000.
        assertEquals(org.videolan.libvlc.MediaPlayer.LENGTH.toInt(), player.progress.max)
        assertTrue(player.progress.progress in 500..1000)

        player.playPause.performClick()
        // Calling the listener with fromUser true acts like a drag to 600000 ms; the player was
        // paused first, so the value stays put.
        shadowOf(player.progress).onSeekBarChangeListener.onProgressChanged(player.progress, 600_000, true)
        player.pass(500)
        assertEquals(600_000, player.progress.progress)
    }

    @Test
    fun theControlsHideFiveSecondsAfterTheLastAction() {
        val player = player()
        // At 4000 ms the forward click restarts the hide timer, so at 8000 ms the controls still
        // show; the timer counts from the last action, not from the start.
        player.pass(4000)
        player.progress.rootView.findViewById<View>(R.id.btnForward).performClick()
        player.pass(4000)
        assertEquals(View.VISIBLE, player.controls.visibility)

        // 1100 ms more passes the 5000 ms mark after the click, and the progress bar hides
        // together with the controls.
        player.pass(1100)
        assertEquals(View.GONE to View.GONE, player.controls.visibility to player.progress.visibility)
    }

    @Test
    fun afterPauseAndResumeThePlayerGoesBackToWhereItWas() {
        val player = player()
        player.pass(3000)
        val before = player.progress.progress
        controller.pause()
        controller.resume()

        // A changing position marks playback as resumed, and it must land near the 3000 ms it had
        // reached (3000..3600) rather than at zero.
        waitUntil("playing again") { player.pass(50); player.progress.progress != before }
        assertTrue("${player.progress.progress}", player.progress.progress in 3000..3600)
    }
}

/*
 * Robolectric tests of live TV: the main screen's channel grid, the player activity it opens, the
 * player's channel overlay, remote-control keys, typed channel numbers and the player's error
 * exits. A local IptvServer records request paths, so a test proves which channel plays by waiting
 * for its /live/.../<stream_id>.m3u8 request; the list is cleared before each test and wherever
 * only later requests should count. openPlayer sets controller, used only by tests that open the
 * player through it.
 */
package apptv.meganettv.iptvmeganet

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.view.VideoPlayerActivity
import iptvserver.IptvServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveTvTest {

    /**
     * The names the server lists, in grid order; rows 0 to 4 map to stream ids 9, 47, 63, 134 and
     * 56 in the tests below.
     */
    private val channelNames = listOf("Noticias 24", "Deportes HD", "Cine Clásico", "Música Latina", "Infantil", "Documentales", "NOTICIAS Internacional")

    @Before
    fun clearRequests() {
        IptvServer.requests.clear()
    }

    private lateinit var controller: ActivityController<VideoPlayerActivity>

    /** Opens the player as the channels grid does, on the channel at that position. */
    private fun openPlayer(position: Int): VideoPlayerActivity {
        val main = launchMainScreen()
        val grid = main.findViewById<RecyclerView>(R.id.recyclerViewChannels)
        waitUntil("channels grid") { nextFrame(); grid.childCount > position }
        grid.getChildAt(position).performClick()
        IptvServer.requests.clear() // only the player's own requests from here on
        // The player is built from the intent the grid click started, since the click itself does
        // not run it, and setup takes it through create, start and resume.
        controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, startedBy(main)).setup()
        return controller.get()
    }

    private fun overlay(player: VideoPlayerActivity): RecyclerView = player.findViewById(R.id.channelList)

    private fun highlighted(player: VideoPlayerActivity): Int {
        nextFrame()
        val list = overlay(player)
        // single fails unless exactly one row carries the highlight background, so a lost or
        // doubled highlight fails the test.
        return (0 until list.childCount).single {
            shadowOf(list.getChildAt(it).background).createdFromResId == R.drawable.gradient_background_channel2
        }
    }

    private fun press(player: VideoPlayerActivity, keyCode: Int) {
        player.onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    }

    /**
     * Stream paths carry the account as well, so a match means that exact stream id was requested.
     */
    private fun awaitStream(streamId: Int) =
        waitUntil("stream $streamId") { IptvServer.requests.contains("/live/demo/demo123/$streamId.m3u8") }

    @Test
    fun theGridShowsTheServersChannelsAndAClickPlaysOne() {
        val main = launchMainScreen()
        val grid = main.findViewById<RecyclerView>(R.id.recyclerViewChannels)
        waitUntil("channels grid") { nextFrame(); grid.childCount == channelNames.size }
        assertEquals(channelNames, rowTexts(grid, R.id.channelName))

        grid.getChildAt(2).performClick()
        val prefs = main.getSharedPreferences("ChannelsPrefs", Context.MODE_PRIVATE)
        // The click records the channel in ChannelsPrefs before starting the player: row 2 has
        // stream id 63 and channel number 3.
        assertEquals(listOf<Any?>("Cine Clásico", 63, 3), listOf(prefs.getString("channelName", null), prefs.getInt("channelId", 0), prefs.getInt("channelNum", 0)))
        val intent = startedBy(main)
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("${ApiClient.SERVER_URL}/live/demo/demo123/63.m3u8", intent.getStringExtra("STREAM_URL"))
    }

    @Test
    fun aFailedLoadOffersRetryWhichAsksAgain() {
        launchMainScreen("caducada")
        waitUntil("retry dialog") { shownDialog("Error2 al cargar los canales") != null }
        val asked = IptvServer.requests.count { it == "/player_api.php" }

        (shownDialog("Error2 al cargar los canales") as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("another request") { IptvServer.requests.count { it == "/player_api.php" } > asked }
    }

    @Test
    fun thePlayerPlaysTheChannelAndListsTheServersChannels() {
        val player = openPlayer(0)
        awaitStream(9)
        waitUntil("overlay") { nextFrame(); overlay(player).childCount == channelNames.size }
        assertEquals(View.VISIBLE, overlay(player).visibility)
        assertEquals(channelNames, rowTexts(overlay(player), R.id.channelName2))
    }

    @Test
    fun dpadMovesTheHighlightAndEnterPlaysIt() {
        val player = openPlayer(1)
        waitUntil("overlay") { nextFrame(); overlay(player).childCount == channelNames.size }

        press(player, KeyEvent.KEYCODE_DPAD_DOWN)
        // Opened on row 1, one DPAD_DOWN moves the highlight to row 2 without playing it; only
        // ENTER then requests stream 63 and hides the overlay.
        assertEquals(2, highlighted(player))
        press(player, KeyEvent.KEYCODE_ENTER)
        awaitStream(63)
        assertEquals(View.GONE, overlay(player).visibility)
    }

    @Test
    fun dpadUpFromTheLastChannelHighlightsTheOneAbove() {
        val player = openPlayer(channelNames.size - 1)
        waitUntil("overlay") { nextFrame(); overlay(player).childCount == channelNames.size }

        press(player, KeyEvent.KEYCODE_DPAD_UP)
        // From the last row, 6, DPAD_UP lands on row 5.
        assertEquals(channelNames.size - 2, highlighted(player))
    }

    @Test
    fun channelUpAndDownSwitchFromThePlayingChannel() {
        val player = openPlayer(3)
        waitUntil("overlay") { nextFrame(); overlay(player).childCount == channelNames.size }

        press(player, KeyEvent.KEYCODE_CHANNEL_DOWN)
        awaitStream(56)
        // CHANNEL_DOWN goes to the next row, 3 to 4, and CHANNEL_UP back, with the highlight
        // following the playing channel.
        assertEquals(4, highlighted(player))
        IptvServer.requests.clear()
        press(player, KeyEvent.KEYCODE_CHANNEL_UP)
        awaitStream(134)
        assertEquals(3, highlighted(player))
    }

    @Test
    fun typedDigitsPickTheChannelWithThatNumberAfterThreeSeconds() {
        val player = openPlayer(0)
        // Waits on the adapter's item count rather than laid-out rows, so no frame is needed
        // before typing digits.
        waitUntil("overlay") { overlay(player).adapter!!.itemCount == channelNames.size }

        press(player, KeyEvent.KEYCODE_1)
        press(player, KeyEvent.KEYCODE_2)
        val digits = player.findViewById<TextView>(R.id.digitDisplay)
        assertEquals("12" to View.VISIBLE, digits.text.toString() to digits.visibility)

        // Advances the paused main looper's clock by three seconds so the pending digit timeout
        // runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        awaitStream(210)
        assertEquals(View.GONE, digits.visibility)
        IptvServer.requests.clear()
        press(player, KeyEvent.KEYCODE_CHANNEL_UP)
        // Channel 12 played stream 210 and CHANNEL_UP now plays 56, row 4, so the typed channel
        // became the one the keys step from, not row 0.
        awaitStream(56)
    }

    @Test
    fun tappingARowPlaysItAndTheChannelKeysAndAReturnGoOnFromIt() {
        val player = openPlayer(0)
        waitUntil("overlay") { nextFrame(); overlay(player).childCount == channelNames.size }

        overlay(player).getChildAt(1).performClick()
        awaitStream(47)
        press(player, KeyEvent.KEYCODE_CHANNEL_DOWN)
        awaitStream(63)
        IptvServer.requests.clear()
        // Running the lifecycle through stop and restart replays stream 63, the channel reached
        // last, not the one the player opened on.
        controller.pause().stop().restart().resume()
        awaitStream(63)
    }

    @Test
    fun aRefusedStreamShowsAnErrorWhoseOkClosesThePlayer() {
        saveCredentials()
        IptvServer.start()
        val intent = Intent().putExtra("STREAM_URL", "${ApiClient.SERVER_URL}/live/demo/demo123/999.m3u8")
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        // Stream 999 is one the server refuses; the player reports it in a dialog titled Error.
        waitUntil("error dialog") { shownDialog("Error") != null }

        (shownDialog("Error") as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the player to close") { player.isFinishing }
    }

    @Test
    fun withoutCredentialsOrAStreamThePlayerCloses() {
        val intent = Intent().putExtra("STREAM_URL", "${ApiClient.SERVER_URL}/live/demo/demo123/9.m3u8")
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).create().get()
        // Only create is run: without saved credentials the player finishes at once and says so in
        // a toast.
        assertTrue(player.isFinishing)
        assertEquals("Credenciales no encontradas", ShadowToast.getTextOfLatestToast())

        saveCredentials()
        // With credentials but no STREAM_URL extra it also finishes.
        assertTrue(Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent()).create().get().isFinishing)
    }
}

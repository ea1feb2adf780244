/*
 * Tests the series tab, the series details screen and the episode player. The tab test opens tab 2
 * of the main screen; details() builds SeriesInfoActivity directly with saved credentials and an
 * optional series_id. The checks read the texts of the laid-out rows with rowTexts, retried frame
 * by frame through rows(). Two tests hold IptvServer.requests locked while a screen is created and
 * destroyed, then wait in real time for the answer. This checks that the late answer fills
 * nothing.
 */
package apptv.meganettv.iptvmeganet

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.fragments.SeriesFragment
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.view.SeriesInfoActivity
import apptv.meganettv.iptvmeganet.view.SeriesPlayerActivity
import iptvserver.IptvServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SeriesTest {

    /**
     * Repeats each frame until the rows' texts equal expected, in order.
     */
    private fun rows(list: RecyclerView, id: Int, expected: List<String>) =
        waitUntil("rows $expected") { nextFrame(); rowTexts(list, id) == expected }

    /**
     * A null seriesId leaves the series_id extra out entirely.
     */
    private fun details(seriesId: Int?): SeriesInfoActivity {
        saveCredentials()
        IptvServer.start()
        val intent = Intent().apply { if (seriesId != null) putExtra("series_id", seriesId) }
        return Robolectric.buildActivity(SeriesInfoActivity::class.java, intent).setup().get()
    }

    @Test
    fun categoriesListTheirSeriesAndAClickOpensTheDetails() {
        val main = launchMainScreen()
        val tab = openTab<SeriesFragment>(main, 2)
        val spinner = tab.requireView().findViewById<Spinner>(R.id.categorySpinner)
        val grid = tab.requireView().findViewById<RecyclerView>(R.id.recyclerViewSeries)
        waitUntil("categories") { spinner.adapter?.count == 2 }
        assertEquals("Comedia", spinner.adapter.getView(1, null, spinner).findViewById<TextView>(R.id.spinnerText).text.toString())

        rows(grid, R.id.serieTitle, listOf("El Faro", "Puerto Viejo"))
        // A click as the new category comes in, before its rows are laid out, opens nothing
        tab.seriesViewModel.series.observe(tab.viewLifecycleOwner) { if (it.size == 1) grid.getChildAt(0).performClick() }
        spinner.setSelection(1)
        rows(grid, R.id.serieTitle, listOf("Oficina Central"))
        assertNull(shadowOf(main).peekNextStartedActivity())
        // Switching back to the first category restores its two rows, whose clicks work normally.
        spinner.setSelection(0)
        rows(grid, R.id.serieTitle, listOf("El Faro", "Puerto Viejo"))

        grid.getChildAt(0).performClick()
        val intent = startedBy(main)
        assertEquals(SeriesInfoActivity::class.java.name, intent.component!!.className)
        // The first row, El Faro, carries series id 100.
        assertEquals(100, intent.getIntExtra("series_id", -1))
    }

    @Test
    fun detailsShowTheSeriesAndItsSeasonsAndAnEpisodePlays() {
        val activity = details(100)
        val title = activity.findViewById<TextView>(R.id.seriesTitle)
        waitUntil("details") { title.text.isNotEmpty() }
        val shown = listOf(R.id.seriesTitle, R.id.seriesGenre, R.id.seriesPlot, R.id.seriesCast, R.id.seriesRating)
            .map { activity.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("El Faro", "Drama", "Una familia cuida un faro en la costa.", "Ana Ruiz, Luis Mora", "★ ★ ★ ☆☆☆☆ (3.7)"), shown)
        val backdrop = activity.findViewById<ImageView>(R.id.seriesBackgroundImage)
        // Glide tags the view with its target once a load starts, so a non-null tag shows the
        // backdrop was requested.
        assertNotNull(backdrop.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))

        val seasons = activity.findViewById<RecyclerView>(R.id.recyclerViewSeasons)
        val episodes = activity.findViewById<RecyclerView>(R.id.recyclerViewEpisodes)
        // The first season's episodes fill the episode list without a click.
        rows(seasons, R.id.seasonName, listOf("Temporada 1", "Temporada 2"))
        rows(episodes, R.id.episodeTitle, listOf("El Faro - T1E1", "El Faro - T1E2"))
        assertEquals(listOf("Episodio 2", "Temporada 1", "00:44:00", "La tormenta."),
            listOf(R.id.episodeNum, R.id.episodeTemp, R.id.episodeDuration, R.id.episodePlot).map { episodes.getChildAt(1).findViewById<TextView>(it).text.toString() })

        // Clicking the second season replaces the episodes with its single one.
        seasons.getChildAt(1).performClick()
        rows(episodes, R.id.episodeTitle, listOf("El Faro - T2E1"))
        episodes.getChildAt(0).performClick()
        val intent = startedBy(activity)
        assertEquals(SeriesPlayerActivity::class.java.name, intent.component!!.className)
        // The episode's URL is passed under EPISODE_URL, not STREAM_URL.
        assertEquals("${ApiClient.SERVER_URL}/series/demo/demo123/1003.mkv", intent.getStringExtra("EPISODE_URL"))
    }

    @Test
    fun aSeriesWithoutBackdropOrEpisodeInfoShowsBlackAndDefaults() {
        val activity = details(101)
        val episodes = activity.findViewById<RecyclerView>(R.id.recyclerViewEpisodes)
        rows(episodes, R.id.episodeTitle, listOf("Puerto Viejo - T1E1"))

        val background = activity.findViewById<ImageView>(R.id.seriesBackgroundImage).background
        // Without a backdrop, the image view is given a black background.
        assertEquals(Color.BLACK, (background as ColorDrawable).color)
        assertEquals("★ ★ ☆☆☆☆☆☆ (2.5)", activity.findViewById<TextView>(R.id.seriesRating).text.toString())
        // Missing episode fields fall back to these default texts.
        assertEquals(listOf("Sin descripción", "Duración desconocida"),
            listOf(R.id.episodePlot, R.id.episodeDuration).map { episodes.getChildAt(0).findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aMissingSeriesOrMissingCredentialsCloseTheDetails() {
        val noSeries = details(null)
        // Without series_id, the activity finishes during setup and shows a toast.
        assertTrue(noSeries.isFinishing)
        assertEquals("Error: Serie no encontrada", ShadowToast.getTextOfLatestToast())

        // Clearing userPrefs removes the saved credentials before the next build.
        noSeries.getSharedPreferences("userPrefs", 0).edit().clear().commit()
        val noCredentials = Robolectric.buildActivity(SeriesInfoActivity::class.java, Intent().putExtra("series_id", 100)).setup().get()
        assertTrue(noCredentials.isFinishing)
        assertEquals("Credenciales no encontradas", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closingTheDetailsBeforeTheyArriveLeavesThemUnfilled() {
        saveCredentials()
        IptvServer.start()
        IptvServer.requests.clear()
        // The activity is built and taken through pause, stop and destroy while the lock is held.
        val controller = synchronized(IptvServer.requests) { // the server answers once the screen is gone
            Robolectric.buildActivity(SeriesInfoActivity::class.java, Intent().putExtra("series_id", 100)).setup().pause().stop().destroy()
        }

        waitUntil("the request") { IptvServer.requests.contains("/player_api.php") }
        val end = System.currentTimeMillis() + 1000
        waitUntil("the answer") { System.currentTimeMillis() > end }
        // The title stays empty, because the answer arriving after destroy fills nothing.
        assertEquals("", controller.get().findViewById<TextView>(R.id.seriesTitle).text.toString())
    }

    @Test
    fun theEpisodePlayerWithoutAnEpisodeClosesQuietly() {
        // There is no EPISODE_URL extra; the test passes if the whole lifecycle runs without
        // throwing.
        Robolectric.buildActivity(SeriesPlayerActivity::class.java, Intent()).setup().pause().stop().destroy()
    }

    @Test
    fun theEpisodePlayerPlaysPausesSeeksAndHidesItsControls() {
        saveCredentials()
        IptvServer.start()
        IptvServer.requests.clear()
        val intent = Intent().putExtra("EPISODE_URL", "${ApiClient.SERVER_URL}/series/demo/demo123/1001.mp4")
        val player = PlayerControls(Robolectric.buildActivity(SeriesPlayerActivity::class.java, intent).setup())
        player.waitForPlaying()
        // The player asked the server for exactly this episode path.
        assertTrue(IptvServer.requests.contains("/series/demo/demo123/1001.mp4"))

        player.pass(1000)
        player.playPause.performClick()
        assertEquals(R.drawable.ic_play, player.icon())
        // D seeks forward, so from about 1000 ms the paused position lands in 16000..16100.
        player.press(android.view.KeyEvent.KEYCODE_D)
        player.pass(500)
        val at = player.progress.progress
        assertTrue("$at", at in 16000..16100)
        player.pass(2000)
        assertEquals(at, player.progress.progress)

        // 2000 plus 3000 ms since the last key passes the hide delay.
        player.pass(3000)
        assertEquals(View.GONE, player.controls.visibility)

        player.playPause.performClick()
        player.pass(500)
        // Play resumes from the paused position, so progress moves past it.
        assertTrue("${player.progress.progress} after $at", player.progress.progress > at)
    }
}

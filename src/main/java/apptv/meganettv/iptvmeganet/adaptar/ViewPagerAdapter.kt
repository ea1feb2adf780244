/*
 * Builds the three ViewPager2 pages in order: channels, movies and series. Only the channels page
 * receives the username and password, and the other two are created without arguments.
 */
package apptv.meganettv.iptvmeganet.adaptar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import apptv.meganettv.iptvmeganet.fragments.ChannelsFragment
import apptv.meganettv.iptvmeganet.fragments.MoviesFragment
import apptv.meganettv.iptvmeganet.fragments.SeriesFragment

class ViewPagerAdapter(
    activity: FragmentActivity,
    private val username: String,
    private val password: String
) : FragmentStateAdapter(activity) {
    /**
     * Must match the cases in createFragment, because any position outside 0..2 throws there.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ChannelsFragment.newInstance(username, password)
            1 -> MoviesFragment()
            2 -> SeriesFragment()
            else -> throw IllegalStateException("Posición inesperada: $position")
        }
    }
}

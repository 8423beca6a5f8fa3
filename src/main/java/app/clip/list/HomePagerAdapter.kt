package app.clip.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.ui.end.fragment.ClipTabSubFragment
import kr.co.raltalin.videoplayer.ui.end.fragment.HomeTabSubFragment
import kr.co.raltalin.videoplayer.ui.end.fragment.VodTabSubFragment

internal class HomePagerAdapter(
    fm: FragmentActivity,
    val category: String,
    val subcategory: String,
    var callback: HomeFragmentActions?,
    var fragment: Fragment,
) : FragmentStateAdapter(fm) {

    private val title: String = ""

    /**
     * The pager always has exactly three pages, whatever category or subcategory it is given.
     */
    override fun getItemCount(): Int {
        return 3
    }

    /**
     * Page 0 is the program's home feed, 1 its VOD list and 2 its clip list; the two lists start
     * from the category and subcategory URLs. Each page takes its tab data from [fragment]'s
     * view model store.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeTabSubFragment().apply { ownerFragment = fragment; homeListener = callback }
            1 -> VodTabSubFragment().apply { activityHost = fragment; arguments = Bundle().apply { putString("url", category) } }
            else -> ClipTabSubFragment().apply { activity = fragment; arguments = Bundle().apply { putString("url", subcategory) } }
        }
    }
}

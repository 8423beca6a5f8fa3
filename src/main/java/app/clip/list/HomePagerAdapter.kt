package app.clip.list

import androidx.fragment.app.m_2
import androidx.fragment.app.j_2

import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions

import pager.BaseFragmentPagerAdapter

class HomePagerAdapter(
    fm: m_2,
    val category: String,
    val subcategory: String,
    val listener: HomeFragmentActions,
    var fragment: j_2,
) : BaseFragmentPagerAdapter(fm) {

    private val title: String = ""

    /**
     * The pager always has exactly three pages, whatever category or subcategory it is given.
     */
    override fun getItemCount(): Int {
        return 3
    }
}

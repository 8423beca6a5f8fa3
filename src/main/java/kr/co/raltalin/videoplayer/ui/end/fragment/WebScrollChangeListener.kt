/*
 * Reports to ProgramHomeZenviTixFragment's view model whether its web view is scrolled down at
 * all: the flag is true for any scrollY above 0.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import android.view.View
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeZenviTixFragment.Companion.DEFAULT_INDEX

class WebScrollChangeListener(private val fg : ProgramHomeZenviTixFragment) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fg.resolveViewModel().setFlagValue(scrollY > DEFAULT_INDEX)
    }
}

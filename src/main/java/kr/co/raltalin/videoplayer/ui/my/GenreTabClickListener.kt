/*
 * Handles a tap on a genre tab. It posts a ProgramsItem with viewType 2 and a genre code to
 * events, if events is set, then shows the selected label only on the tab at selectedIndex.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem

class GenreTabClickListener(
    val events: MutableLiveData<OneTimeValue<ProgramsItem?>>?,
    val tabContainer: LinearLayout,
    val selectedIndex: Int,
    val genre: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        events?.setValue(OneTimeValue(ProgramsItem().apply {
            viewType = 2
            // Genres 1 to 3 map to fixed codes, and any other value sends an empty string.
            genreClick = when (genre) {
                1 -> "DR"
                2 -> "ET"
                3 -> "CU"
                else -> ""
            }
        }))
        // Only children 0 to 3 of tabContainer are touched. In each one, either the selected or
        // the normal TextView is shown, and a missing TextView is skipped by the safe call.
        for ( i in 0..3 ) {
            val menu = tabContainer.getChildAt(i)
            val selected = menu.findViewById<TextView>(R.id.selected)
            val normal = menu.findViewById<TextView>(R.id.normal)
            if ( i == selectedIndex ) {
                selected?.isVisible = true
                normal?.isVisible = false
            } else {
                selected?.isVisible = false
                normal?.isVisible = true
            }
        }
    }
}

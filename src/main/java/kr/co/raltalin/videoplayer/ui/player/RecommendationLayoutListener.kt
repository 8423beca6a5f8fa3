/*
 * One-shot layout listener that sizes a three-column grid RecyclerView to fit all its rows. It
 * does this from the first child's measured height plus 8dp per row.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resource.displayMetrics

// Listener
class RecommendationLayoutListener(private val recyclerView: RecyclerView) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed on the first call, so the sizing runs at most once.
        v.removeOnLayoutChangeListener(this) // 중복 처리
        val count = recyclerView.adapter?.itemCount ?: 0
        // With no items or an unmeasured first child, the height stays unchanged and is never
        // retried, because the listener is already gone.
        if (count > 0) {
            var size = 0
            recyclerView.getChildAt(0)?.run { size = measuredHeight }
            if (size > 0) {
                size += TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, recyclerView.displayMetrics).toInt()
                // Rounded up, so a partial last row of 3 counts too. For example, 7 items gives 3
                // rows.
                size *= ((count + 2) / 3)
                recyclerView.layoutParams.height = size
            }
        }
    }
}

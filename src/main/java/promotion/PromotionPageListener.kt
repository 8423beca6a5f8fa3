/*
 * On each page change, grows the pager and the optional card to the selected item's height plus
 * 36dp, and never shrinks them. If the counter is visible, it shows the 1-based page number and
 * the total.
 */
package promotion

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import kr.co.raltalin.videoplayer.model.AppPromotionItem
import app.resource.displayMetrics

class PromotionPageListener(
    private val items: List<AppPromotionItem>,
    private val pager: ViewPager2,
    private val card: CardView?,
    private val counter: TextView?
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val item = items[position]
        // Items with a height of zero or less leave both views at their current size.
        if (item.height > 0) {
            val offset = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                36f,
                pager.displayMetrics
            ).toInt()
            val desired = item.height + offset
            // Sizes only grow. For example, a 500 px item with 36dp at density 3 (108 px) wants
            // 608 px; a pager already at 700 px stays at 700.
            if (desired > pager.layoutParams.height) {
                pager.layoutParams.height = desired
                card?.layoutParams?.height = desired
                pager.requestLayout()
                card?.requestLayout()
            }
        }
        // A hidden counter is left unchanged. Position 0 of 5 items shows "1 / 5".
        counter?.takeIf { it.visibility == View.VISIBLE }?.text = "${position + 1} / ${items.size}"
    }
}

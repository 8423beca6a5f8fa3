/*
 * The divider is a strip below a row, and the same height is reserved as that row's bottom offset.
 * Its height comes from the divider's current bounds, so bounds must be set before the first
 * layout. A null divider means no spacing and no drawing.
 */
package pushhistory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] under every row but the last.
 */
class PushItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    var divider: Drawable? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = this.divider ?: return
        val position = parent.getChildAdapterPosition(view)
        // Unbound views and the last row get no offset; with 5 items, only positions 0 to 3 get
        // one.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.set(0, 0, 0, divider.bounds.height())
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = this.divider ?: return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            val top = child.bottom
            // The height is read from the bounds set on the previous call, so each row keeps it.
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.bounds.height())
            divider.draw(c)
        }
    }
}

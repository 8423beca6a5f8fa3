package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListSpacingDecoration(private val startSpacing: Int, private val endSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With one item, position 0 is also the last, so it gets both spacings. With itemCount 0,
        // a missing holder's -1 equals itemCount-1 and receives endSpacing.
        val itemCount = state.itemCount

        // 기본 간격 0 설정
        outRect.set(0, 0, 0, 0)

        // 첫 번째 항목에 left 간격 추가
        if (position == 0) {
            outRect.left = startSpacing
        }

        // 마지막 항목에 right 간격 추가
        if (position == itemCount - 1) {
            outRect.right = endSpacing
        }
    }
}

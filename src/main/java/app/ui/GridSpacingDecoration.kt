package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    private val spanCount = 2 // 한 행의 아이템 수

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets half the spacing on each side; with spacing 16 that is 8 and 8. Position
        // -1 from a missing holder is below spanCount, so that item gets no top gap.
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        // 좌우 간격 추가
        outRect.left = spacing / 2
        outRect.right = spacing / 2

        // 위쪽 간격 추가 (첫 번째 행 아래)
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}

package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import android.view.View

/**
 * NewShortformFragment의 버튼 클릭 시
 * fragment.closeCurrentScreen()을 호출하는 클릭 리스너 클래스
 *
 * @param fragment NewShortformFragment 인스턴스
 * @param action 리스너 구분 값
 */
class NewShortformClickListener(
    private val fragment: NewShortformFragment,
    private val action: Int
) : View.OnClickListener {

    /**
     * 클릭 이벤트 처리
     * - fragment.closeCurrentScreen()을 호출
     */
    override fun onClick(view: View) {
        // Every action value ends in closeCurrentScreen(), so action does not change what a click
        // does.
        when (action) {
            0 -> fragment.closeCurrentScreen()
            else -> fragment.closeCurrentScreen()
        }
    }
}

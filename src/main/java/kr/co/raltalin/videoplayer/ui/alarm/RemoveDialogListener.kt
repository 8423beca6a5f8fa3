package kr.co.raltalin.videoplayer.ui.alarm

import promotion.NetworkErrorDialogFragment

// 네트워크 오류 팝업 - 취소 버튼 클릭 시 팝업 제거
class RemoveDialogListener(
    val activity: AlarmActivity,
    val dialog: NetworkErrorDialogFragment
) : NetworkErrorDialogFragment.Callback {
    /**
     * commit() is asynchronous and throws if the activity state is already saved.
     */
    override fun onAction() {
        activity.supportFragmentManager.beginTransaction().apply {
            remove(dialog)
            commit()
        }
    }
}

/*
 * Offers a cancel/retry dialog after a network error; retry resends the subscription request with
 * the same program id, title and update callback.
 */
package kr.co.raltalin.videoplayer.ui.player

import kr.co.raltalin.videoplayer.R
import promotion.PromotionDialogs

/**
 * 네트워크 오류 재시도 다이얼로그
 *
 * 재시도를 누르면 같은 프로그램으로 구독 요청을 다시 보낸다.
 */
fun PlayerFragment.showNetworkErrorDialog(
    programId: String,
    programTitle: String?,
    update: () -> Unit
) {
    // Returns early when detached, because requireActivity would throw without a host.
    if (!isAdded) return
    val hostActivity = requireActivity()

    PromotionDialogs.showChoiceDialog(
        childFragmentManager,
        "",
        hostActivity.getString(R.string.label_error_network),
        hostActivity.getString(R.string.str_cancel),
        hostActivity.getString(R.string.popup_btn_retry),
        null,
        { requestProgramSubscription(programId, programTitle, update) }
    )
}

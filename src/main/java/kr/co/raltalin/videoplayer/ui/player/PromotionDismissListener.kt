package kr.co.raltalin.videoplayer.ui.player

import android.content.DialogInterface
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * The player promotion popup closed: its loading view and animation stop, then onUpdate runs.
 */
class PromotionDismissListener(
    private val loading: View?,
    private val animation: LottieAnimationView?,
    private val onUpdate: () -> Unit
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        loading?.visibility = View.GONE
        animation?.cancelAnimation()
        onUpdate()
    }
}

package promotion

import android.content.DialogInterface
import androidx.lifecycle.b0_2
import kr.co.raltalin.videoplayer.PromotionLinkClickHandler

class DismissListener(
    val adHolder: PromotionAdapter, val callback: PromotionLinkClickHandler?
    ) : DialogInterface.OnDismissListener {
    // Never assigned, so no observer is removed on dismiss.
    val observer: b0_2<Any?>? = null
    override fun onDismiss(dialog: DialogInterface) {
        val holder = adHolder
        val clicks = holder.clicks
        observer?.let { clicks.i(it) }
        // The value read from clicks goes to the callback on every dismiss and may be null.
        val error = clicks.d()
        callback?.invoke(error)
    }
}

/*
 * When the dialog is dismissed, reads the adapter's clicks LiveData and passes its current value
 * to the optional callback.
 */
package promotion

import android.content.DialogInterface
import androidx.lifecycle.Observer
import kr.co.raltalin.videoplayer.PromotionLinkClickHandler
import kr.co.raltalin.videoplayer.model.AppPromotionItem

class DismissListener(
    val adapter: PromotionAdapter, val callback: PromotionLinkClickHandler?
    ) : DialogInterface.OnDismissListener {
    // Never assigned, so no observer is removed on dismiss.
    val observer: Observer<AppPromotionItem>? = null
    override fun onDismiss(dialog: DialogInterface) {
        val clicks = adapter.clicks
        observer?.let { clicks.removeObserver(it) }
        // This is the last value set on clicks, or null if none was ever set, so dismissing
        // without a click reports no item.
        val clickedItem = clicks.value
        callback?.invoke(clickedItem)
    }
}

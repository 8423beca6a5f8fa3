/*
 * Header click handler that sets the item's headerClick to "old" for type 0 or "edit_cancel"
 * otherwise and emits it on the given LiveData; without a LiveData the click is ignored.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem

class HeaderSortClickListener(
    private val headerEvent: MutableLiveData<OneTimeValue<MyVodItem>>?,
    private val item: MyVodItem,
    private val eventType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (eventType) {
            0 -> {
                if (headerEvent != null) {
                    // The item is changed in place, and the adapter gives one header instance to
                    // several listeners, so its headerClick holds whichever click came last.
                    item.apply {
                        headerClick = "old"
                    }
                    headerEvent.setValue(OneTimeValue(item))
                }
            }
            else -> {
                if (headerEvent != null) {
                    item.apply {
                        headerClick = "edit_cancel"
                    }
                    headerEvent.setValue(OneTimeValue(item))
                }
            }
        }
    }
}

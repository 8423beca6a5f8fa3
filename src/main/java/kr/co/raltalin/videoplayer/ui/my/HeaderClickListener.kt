/*
 * Header click handler that sets the item's headerClick to "new" for type 0 or "edit" otherwise
 * and emits it on the given LiveData; when no LiveData is given, the click does nothing and the
 * item stays untouched.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem

class HeaderClickListener(
    private val headerEvent: MutableLiveData<OneTimeValue<MyVodItem>>?,
    private val item: MyVodItem,
    private val eventType: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (eventType) {
            0 -> {
                if (headerEvent != null) {
                    item.apply {
                        headerClick = "new"
                    }
                    // setValue dispatches at once to active observers and may only be called on
                    // the main thread, where click callbacks run.
                    headerEvent.setValue(OneTimeValue(item))
                }
            }
            else -> {
                if (headerEvent != null) {
                    item.apply {
                        headerClick = "edit"
                    }
                    headerEvent.setValue(OneTimeValue(item))
                }
            }
        }
    }
}

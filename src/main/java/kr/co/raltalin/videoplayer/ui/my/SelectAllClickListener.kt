/*
 * Select-all click handler: when a LiveData is given, it tags the header item "edit_select_all"
 * and emits it, then it reports true and the selectable count to the callback.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem

class SelectAllClickListener(
    private val headerEvent: MutableLiveData<OneTimeValue<MyVodItem>>?,
    private val item: MyVodItem,
    private val currentList: List<MyVodItem?>,
    private val selectAllCallback: ((Boolean, Int) -> Unit)?
) : View.OnClickListener {

    override fun onClick(v: View) {

        if (headerEvent != null) {
            item.apply {
                headerClick = "edit_select_all"
            }
            val payload = OneTimeValue(item)
            headerEvent.setValue(payload)
        }

        // Two entries are excluded, as in the adapter, so 12 entries report 10; the callback runs
        // even when no LiveData is given.
        val count = currentList.size - 2
        selectAllCallback?.invoke(true, count)

    }

}

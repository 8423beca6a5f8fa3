package kr.co.raltalin.videoplayer.ui.my

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem

/**
 * Row click of the My VOD list: in edit mode it toggles the row's selection, otherwise the item
 * goes to the click event, whose observer opens playback.
 */
class MyVodItemClickListener(
    private val editMode: Boolean,
    private val onItemSelectionChanged: ((String, Boolean) -> Unit)?,
    private val item: MyVodItem,
    private val clickEvent: MutableLiveData<OneTimeValue<MyVodItem>>?
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (editMode) {
            val mediaId = item.mediaid ?: return
            onItemSelectionChanged?.invoke(mediaId, true)
        } else {
            clickEvent?.setValue(OneTimeValue(item))
        }
    }
}

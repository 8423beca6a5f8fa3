/*
 * Click handler that sets the item's headerClick to "new" for event type 0 or "edit" for any other
 * type, then posts it in a OneTimeValue on the fragment's headerClickEvent.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.View
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem

class FragmentEditHeaderClickListener(
private val activity : MyVodFragment,
private val item: MyVodItem,
private val eventType: Int
) : View.OnClickListener {
override fun onClick(v: View) {
when (eventType) {
0 -> {
item.apply {
headerClick = "new"
}
val payload = OneTimeValue(item)
activity.headerClickEvent.postValue(payload)
}
else -> {
item.apply {
headerClick = "edit"
}
val payload = OneTimeValue(item)
activity.headerClickEvent.postValue(payload)
}
}

}
}

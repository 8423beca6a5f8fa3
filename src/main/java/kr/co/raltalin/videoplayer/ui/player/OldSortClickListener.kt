/*
 * Handles a click by posting the bound item, wrapped in a OneTimeValue, to an optional LiveData.
 * Click type 0 first sets the item's headerClick to "old"; any other type posts the item
 * unchanged. A null LiveData means nothing happens.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

class OldSortClickListener(
    private val clickType: Int,
    private val clickLiveData: MutableLiveData<OneTimeValue<PlayerListItem>>?,
    private val clickItem: PlayerListItem

): View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickType){
            0 -> {
                if (clickLiveData != null) {
                    clickItem.headerClick = "old"
                    clickLiveData.value = OneTimeValue(clickItem)
                }
            }
            else -> {
                clickLiveData?.value = OneTimeValue(clickItem)
            }
        }

    }

}

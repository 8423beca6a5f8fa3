/*
 * Handles a click by posting the bound item, wrapped in a OneTimeValue, to an optional LiveData.
 * Type 0 sets headerClick to "new" and type 1 sets it to "autoPlayOn" before posting; other types
 * post the item unchanged. With a null LiveData, nothing is posted and headerClick stays
 * untouched.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

class SortClickListener(
    private val clickType: Int,
    private val clickLiveData: MutableLiveData<OneTimeValue<PlayerListItem>>?,
    private val clickItem: PlayerListItem

): View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickType){
            0 -> {
                if (clickLiveData != null) {
                    clickItem.headerClick = "new"
                    clickLiveData.value = OneTimeValue(clickItem)
                }
            }
            1 -> {
                if (clickLiveData != null) {
                    clickItem.headerClick = "autoPlayOn"
                    clickLiveData.value = OneTimeValue(clickItem)
                }
            }
            else -> {
                clickLiveData?.value = OneTimeValue(clickItem)
            }
        }

    }

}

/*
 * Handles a click by wrapping the bound item in a OneTimeValue and posting it to an optional
 * LiveData. Click type 0 first sets headerClick to "popular", and only when the LiveData exists.
 * Type 1 and every other type post the item unchanged.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

class PopularSortClickListener(
    private val clickType: Int,
    private val clickLiveData: MutableLiveData<OneTimeValue<PlayerListItem>>?,
    private val clickItem: PlayerListItem
): View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickType){
            0 -> {
                if (clickLiveData != null) {
                    clickItem.headerClick = "popular"
                    clickLiveData.value = OneTimeValue(clickItem)
                }
            }
            1 -> {
                clickLiveData?.value = OneTimeValue(clickItem)
            }
            else -> {
                clickLiveData?.value = OneTimeValue(clickItem)
            }
        }

    }

}

/*
 * Holds one lazily created LiveData of OneTimeValue-wrapped PlayerListItem; playerList returns
 * that same instance, so every poster and observer share it.
 */
package kr.co.raltalin.videoplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.player.data.PlayerListItem

class PlayerListViewModel : ViewModel() {

    private val playerListLiveData: MutableLiveData<OneTimeValue<PlayerListItem>> by lazy {
        MutableLiveData<OneTimeValue<PlayerListItem>>()
    }
    val playerList: MutableLiveData<OneTimeValue<PlayerListItem>>
        get() = playerListLiveData
}

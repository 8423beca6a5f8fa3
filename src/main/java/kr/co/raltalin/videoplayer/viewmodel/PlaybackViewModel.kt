package kr.co.raltalin.videoplayer.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData

class PlaybackViewModel(application: Application) : PlayerViewModel(application) {
    var currentTitle: String? = null

    /** The on-air player of the live tab while it is shown; the live screen sets it. */
    var onairPlayer: OnAirPlayer? = null
    val playerEvents by lazy { MutableLiveData<Any>() }

    /**
     * With no listener set, this does nothing.
     */
    override fun setChannelName(channelName: String) {
        listener?.setChannelName(channelName)
    }
}

package kr.co.raltalin.videoplayer.viewmodel

import androidx.databinding.ViewDataBinding

/**
 * The on-air player shown in the live tab, as the main screen sees it: the channel mode it plays
 * and its chat and program-info panels, which the main screen closes when the tab is left.
 */
interface OnAirPlayer {
    val onairMode: String?
    val chatBinding: ViewDataBinding?
    val infoBinding: ViewDataBinding?

    fun setPanelVisibility(visibility: Int)
}

/*
 * Contract a player UI implements so callers can drive its controls.
 */
package app.player.ui

interface PlaybackControls {
    fun setVolumeLevel(level: Int)
    fun resetControls()
    fun isControlsVisible(): Boolean
    fun showControls()
    fun hideControls()
    fun toggleFullscreen()
}

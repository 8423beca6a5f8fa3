package subtitle

/**
 * Told when the caption view is shown or hidden.
 */
interface SubtitleCallback {
    fun onShown()
    fun onHidden()
}

/*
 * Shows the fragment's error dialog with an empty message.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

internal fun metaDataFallbackUpdate(fragment: ProgramHomeFragment) {
    fragment.showErrorDialog("")
}

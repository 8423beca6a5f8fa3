/*
 * Callback contract for reporting the index of a selected position.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

interface PositionListener {
    fun onPositionSelected(position: Int)
}

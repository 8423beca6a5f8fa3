/*
 * Waits 400 ms, then requests a new layout of the container if one is given.
 */
package kr.co.raltalin.videoplayer.ui.web

import android.view.ViewGroup
import kotlinx.coroutines.delay

internal suspend fun initializeWebLayoutCoroutine(container: ViewGroup?) {
	delay(400)
	container?.requestLayout()
}

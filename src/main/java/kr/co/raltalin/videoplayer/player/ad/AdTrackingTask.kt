/*
 * On each timer tick, hands the ad player's progress runnable to its main-thread handler, first
 * removing any still-queued copy so posts never pile up.
 */
package kr.co.raltalin.videoplayer.player.ad

import android.os.Handler
import java.util.TimerTask

internal class AdTrackingTask(private val adPlayer: ImaAdExoPlayer) : TimerTask() {
    override fun run() {
        val adTaskHandler: Handler = adPlayer.mainHandler
        val adProgressRunnable: Runnable = adPlayer.progressTask
        adTaskHandler.removeCallbacks(adProgressRunnable)
        adTaskHandler.post(adProgressRunnable)
    }
}

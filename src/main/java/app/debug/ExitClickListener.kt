/*
 * Exit action for a debug dialog: destroys and drops the activity's WebView, finishes every
 * activity in the task, then ends the process.
 */
package app.debug

import android.content.DialogInterface
import kr.co.raltalin.videoplayer.ui.DebugActivity

class ExitClickListener(
    val activity: DebugActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, i: Int) {
        activity.webView?.destroy()
        activity.webView = null
        activity.finishAffinity()
        kotlin.system.exitProcess(0)
    }
}

/*
 * Runs one of three deferred actions chosen by the type fixed at construction: types 0 and 1 both
 * end at a PlayerLayout, where type 0 only re-posts a type-1 AdPopupRunner built from the same
 * target, message and code. Any other type reports a failed IntentSender launch to an
 * ActivityResultRegistry. The constructor fixes the target and payload for later casting in run(),
 * so they must match the type.
 */
package app.player2

import android.content.Intent
import app.player2.PlayerLayout as PlayerFragment2
import android.content.IntentSender
import android.os.Handler

import androidx.activity.result.ActivityResultRegistry
import java.io.Serializable

class ActionRunnable : Runnable {
    val type: Int
    val target: Any?
    val code: Int
    val options: Serializable?

    constructor(target: ActivityResultRegistry, code: Int, exception: IntentSender.SendIntentException?) {
        // Type 2 is fixed here, so run() always takes the else branch for registry-built
        // instances.
        this.type = 2
        this.target = target
        this.code = code
        this.options = exception
    }

    constructor(target: PlayerFragment2, message: String?, code: Int, type: Int) {
        this.type = type
        this.target = target
        this.options = message
        this.code = code
    }

    override fun run() {
        when (type) {
            // Posting with zero delay runs the type-1 step on a later pass of the current thread's
            // looper instead of inline.
            0 -> Handler().postDelayed(AdPopupRunner(target as PlayerFragment2, options as String?, code, 1), 0L)
            1 -> {
                val fragment = target as PlayerFragment2
                val message = options as String?
                if (fragment.keepAlive) {
                    fragment.playbackController?.showMessage("checkAgeCheckPopUp")
                } else {
                    fragment.showPopupDialog(fragment.context, "", message, 4010, code)
                }
            }
            else -> (target as ActivityResultRegistry).dispatchResult(code, 0, Intent()
                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", options as IntentSender.SendIntentException))
        }
    }
}

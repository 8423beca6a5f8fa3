/*
 * Two-step helper that forces portrait and then runs deferred work once. lockOrientation records a
 * PipMode only when the activity is in landscape, then requests portrait. A later bind call
 * consumes that recorded mode and resets it to NONE, so each lock fires its action or callback at
 * most once.
 */
package app.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.View
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class OrientationLocker {
    var state: PipMode = PipMode.NONE
    /**
     * Keep the last ENTER_PIP runnable and a weak reference to its view; each new ENTER_PIP bind
     * overwrites both.
     */
    var pendingRunnable: Runnable? = null
    var pendingView: WeakReference<View>? = null

    /**
     * ENTER_PIP runs action after delay ms. LOCKED posts callback immediately. NONE does nothing. A
     * null view still resets state but drops the work.
     */
    fun bind(
        view: View?,
        action: () -> Unit,
        callback: (() -> Unit)? = null,
        delay: Long = 250
    ) {
        when (state) {
            PipMode.ENTER_PIP -> {
                state = PipMode.NONE
                val runnable = Runnable {
                    action.invoke()
                }
                pendingRunnable = runnable
                pendingView = view?.let { WeakReference(it) }
                view?.postDelayed(runnable, delay)
            }
            PipMode.LOCKED -> {
                state = PipMode.NONE
                view?.post { callback?.invoke() }
            }
            else -> {}
        }
    }

    fun lockOrientation(
        fragment: Fragment,
        newState: PipMode,
        onAlreadyPortrait: () -> Unit,
        onBeforeLock: (() -> Unit)?
    ) {
        // A detached fragment would make requireActivity throw, so the call returns and leaves
        // state untouched.
        if (!fragment.isAdded) {
            return
        }
        val activity = fragment.requireActivity()
        val configuration = activity.resources.configuration
        // In portrait, state stays unchanged and onAlreadyPortrait runs at once instead.
        if (configuration.orientation == ORIENTATION_LANDSCAPE) {
            state = newState
            onBeforeLock?.invoke()
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            onAlreadyPortrait.invoke()
        }
    }
}

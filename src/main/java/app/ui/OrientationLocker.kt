package app.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.View
import androidx.fragment.app.j_2
import app.function.NullaryFunction
import java.lang.ref.WeakReference

class OrientationLocker {
    /**
     * lockOrientation sets state. The next post consumes it and always resets it to NONE, so each
     * lock triggers at most one action or callback.
     */
    private var state: NewShortformPagerAdapter = NewShortformPagerAdapter.NONE
    private var pendingRunnable: Runnable? = null
    private var pendingView: WeakReference<View>? = null

    /**
     * PENDING runs action after delay ms. LOCKED posts callback immediately. NONE does nothing. A
     * null view still resets state but drops the work.
     */
    fun post(
        view: View?,
        action: NullaryFunction<Unit>,
        callback: NullaryFunction<Unit>? = null,
        delay: Long = 250
    ) {
        when (state) {
            NewShortformPagerAdapter.PENDING -> {
                state = NewShortformPagerAdapter.NONE
                val runnable = Runnable {
                    action.invoke()
                }
                pendingRunnable = runnable
                pendingView = view?.let { WeakReference(it) }
                view?.postDelayed(runnable, delay)
            }
            NewShortformPagerAdapter.LOCKED -> {
                state = NewShortformPagerAdapter.NONE
                view?.post { callback?.invoke() }
            }
            else -> {}
        }
    }

    fun lockOrientation(
        fragment: j_2,
        newState: NewShortformPagerAdapter,
        onAlreadyPortrait: NullaryFunction<Unit>,
        onBeforeLock: NullaryFunction<Unit>?
    ) {
        // When the fragment is detached, no callback runs and state is left unchanged.
        if (!fragment.isAdded) {
            return
        }
        val activity = fragment.requireActivity()
        val configuration = activity.resources.configuration
        // State changes only when a portrait request is actually issued. When already in portrait,
        // only onAlreadyPortrait runs.
        if (configuration.orientation == ORIENTATION_LANDSCAPE) {
            state = newState
            onBeforeLock?.invoke()
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            onAlreadyPortrait.invoke()
        }
    }
}

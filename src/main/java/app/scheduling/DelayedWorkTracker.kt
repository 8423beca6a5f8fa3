/*
 * Keeps one pending runnable per key: schedule stores it under a shared lock and hands it to the
 * scheduler with a 90-minute delay, and cancel removes it before passing it to the scheduler.
 */
package app.scheduling

import androidx.work.w_2
import app.task.PlaybackRunnable
import f4.c_2
import f4.i0_2
import f4.j0_2
import f4.x
import java.util.concurrent.TimeUnit

class DelayedWorkTracker(
    runnableScheduler: c_2,
    callback: j0_2
) {
    val scheduler: w_2 = runnableScheduler
    val callback: i0_2 = callback
    /**
     * 90 minutes is 5,400,000 ms.
     */
    val DELAY_MS: Long = TimeUnit.MINUTES.toMillis(90)
    val lock = Any()
    val pending = mutableMapOf<x, Runnable>()

    fun cancel(token: x) {
        // An unknown or already cancelled token yields null, so nothing reaches the scheduler.
        val runnable = synchronized(lock) { pending.remove(token) }
        runnable?.let { scheduler.a(it) }
    }

    fun schedule(key: x) {
        val runnable = PlaybackRunnable(7, this, key)
        // Scheduling an equal key again replaces the stored runnable, so cancel reaches only the
        // newest one.
        synchronized(lock) { pending[key] = runnable }
        scheduler.b(DELAY_MS, runnable)
    }
}

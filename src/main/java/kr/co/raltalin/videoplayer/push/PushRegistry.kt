package kr.co.raltalin.videoplayer.push

import android.content.Context
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs push work that blocks (advertising id, token and server calls) one task at a time, off the
 * main thread.
 */
object PushRegistry {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun execute(context: Context, task: Runnable) {
        executor.execute(task)
    }
}

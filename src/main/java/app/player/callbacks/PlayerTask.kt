package app.player.callbacks

import android.content.Context
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import app.debug.CallbackDispatcher
import kr.co.raltalin.videoplayer.ui.player.PlayerListAdapter2
import logging.Logger2
import requests.LoadRequest
import requests.LoadRequestBase
import tasks.TaskException

/**
 * mode is 0 from the controller constructor and 1 from the list constructor; run() treats every
 * value other than 0 as the list case.
 */
class PlayerTask : Runnable {

    constructor(
        attempt: Int,
        listRef: ArrayList<*>?,
        adapter: PlayerListAdapter2,
        recyclerView: RecyclerView,
    ) {
        mode = 1
        this.attempt = attempt
        this.payload = listRef
        this.target = adapter
        this.owner = recyclerView
    }

    constructor(
        controller: PlayerController,
        request: LoadRequestBase,
        attempt: Int,
        callback: Runnable,
    ) {
        mode = 0
        this.attempt = attempt
        this.payload = controller
        this.target = request
        this.owner = callback
    }

    @JvmField val mode: Int
    @JvmField val attempt: Int
    @JvmField val payload: Any?
    @JvmField val target: Any
    @JvmField val owner: Any

    override fun run() {
        when (mode) {
            0 -> {
                val controller = this.payload as PlayerController
                // The request must be a LoadRequest; otherwise this cast throws before the try
                // block and callback never runs.
                val request = this.target as LoadRequest
                val callback = this.owner as Runnable
                val executor = controller.executor
                try {
                    // Submitted before the connectivity check, so it is sent whether or not the
                    // load proceeds.
                    executor.submit(CallbackDispatcher(controller.connectionState, 2))
                    val connectivityManager = controller.context
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        controller.load(request, this.attempt)
                    } else {
                        // With no active or connected network, the same attempt goes to
                        // NetworkRetryTask instead of loading.
                        executor.submit(NetworkRetryTask(controller, request, this.attempt))
                    }
                } catch (e: TaskException) {
                    // Only TaskException is rescheduled, with the next attempt number, e.g. 2
                    // becomes 3; other exceptions propagate after callback runs.
                    controller.retryScheduler
                        .schedule(request, this.attempt + 1)
                } finally {
                    callback.run()
                }
            }
            else -> {
                val listRef = this.payload as ArrayList<*>?
                val adapter = this.target as PlayerListAdapter2
                val recyclerView = this.owner as RecyclerView
                // Scrolling happens only on the first attempt with a non-empty list; the header
                // reset below always runs.
                if (this.attempt <= 0 && listRef != null && listRef.size > 0) {
                    var targetIndex = -1
                    val items = adapter.differ.currentList
                    for (i in items.indices) {
                        if (items[i].isCurrent) {
                            targetIndex = i
                            break
                        }
                    }
                    Logger2.log("[플레이어더보기]=> 가로 모드 스크롤 위치: $targetIndex")
                    // targetIndex stays -1 when no item is current; the range check then skips the
                    // scroll.
                    if (targetIndex in 0..<adapter.itemCount) {
                        recyclerView.g0(targetIndex)
                    }
                }
                adapter.isHeaderShown = false
                Logger2.log("[플레이어더보기]=> 가로 모드 상태 초기화 완료")
            }
        }
    }
}

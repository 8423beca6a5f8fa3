package pushhistory

import kr.co.raltalin.videoplayer.push.data.PushListModel
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the push history calls in flight, so the screen can cancel them when it closes.
 */
class PushHistoryLoader {
    var listCall: Call<PushListModel>? = null
    var stringCall: Call<String>? = null

    fun cancel() {
        listCall?.let {
            try {
                it.cancel()
            } catch (e: Exception) {
                Logger.exception(e)
            }
        }
        listCall = null
    }

    /**
     * Result of a push status report; only logged.
     */
    class PostCallback(private val tag: String?) : Callback<String> {
        override fun onResponse(call: Call<String>, response: Response<String>) {
            Logger.debug("push status ${tag ?: ""}: ${response.code()}")
        }

        override fun onFailure(call: Call<String>, t: Throwable) {
            Logger.exception(t)
        }
    }
}

/*
 * Logs an analytics event to the shared event logger and posts it as JSON over HTTP. sendEvent is
 * the entry point: it prints a block whose detail depends on EventLog.level, may post a copy to
 * the debug endpoint, and then either reports success at once when offline or hands the model to
 * postAsync. postAsync runs postSync on a pooled thread, so the result callback arrives on that
 * worker thread, not the caller's. offline and debugEnabled are global flags that every send
 * reads.
 */
package analytics.tracking

import com.google.gson.Gson
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import kr.co.raltalin.eventanalytics.model.EventModel

object EventLogSender {

    /**
     * When true, sendEvent skips the main post and invokes the callback with true, so callers see
     * offline events as delivered.
     */
    var offline: Boolean = false

    /**
     * When true, every sent event is also posted to the debug endpoint, with no callback.
     */
    var debugEnabled = false

    private val executor = Executors.newCachedThreadPool()


    /**
     * 서버 전송 수행 Task
     */
    @JvmStatic
    fun postAsync(url: String, callback: ((Boolean) -> Unit)?, model: EventModel) {
        // Each call runs on a shared cached thread pool that adds threads as needed, so sends
        // do not queue behind one another.
        executor.execute(
            Runnable { postSync(url, callback, model) }
        )
    }

    /**
     * Posts the event as JSON and reports whether the server accepted it; a failure to connect
     * counts as not accepted.
     */
    @JvmStatic
    fun postSync(url: String, callback: ((Boolean) -> Unit)?, model: EventModel) {
        // The callback is invoked once per call, with false for a non-2xx response or for any
        // exception thrown while serializing or sending; a new Gson and a new OkHttpClient are
        // created for each call.
        val success = try {
            val body = Gson().toJson(model).toRequestBody("application/json; charset=utf-8".toMediaType())
            // use closes the response so its connection is released; isSuccessful is true only for
            // status codes 200 to 299.
            OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            EventLog.logger.error(e.toString())
            false
        }
        callback?.invoke(success)
    }

    /**
     * 이벤트 로그 출력 및 전송
     * @param model   전송 데이터 객체
     * @param callback    전송 결과 콜백
     */
    fun sendEvent(model: EventModel, callback: ((Boolean) -> Unit)?) {
        // Holding the logger's lock makes concurrent sendEvent calls print their blocks one after
        // another rather than interleaved.
        synchronized(EventLog.logger) {
            EventLog.logger.run {
                if (!EventLog.disabled) {
                    // At CONTENT level only the ADV, CV, CVS and CVC events are printed, while at
                    // any other level every event is; the event is sent either way.
                    if (EventLog.level != LogLevel.CONTENT || model.ev == "ADV" || model.ev == "CV" || model.ev == "CVS" || model.ev == "CVC") {
                        info("----------------------------START----------------------------")
                        info("[ 이벤트 정보 ]")
                        // Events of type C are printed with their raw ev code, and all others go
                        // through toFriendlyName.
                        if (model.et == "C") {
                            infoOrNull("이벤트(ev): 맞춤형(${model.ev})")
                        } else {
                            infoOrNull("이벤트(ev): " + EventLog.logger.toFriendlyName(model.ev))
                        }
                        infoTabbed("이벤트 타입(et): ${model.et}")
                        // ett is printed in seconds, so 1500 becomes 1.5s.
                        infoTabbed("이벤트 시간(ett): ${model.ett.toFloat() / 1000}s")
                        logEvent(model)
                        // DETAIL prints the full common block, CONTENT prints a shorter subset,
                        // and other levels print none.
                        if (EventLog.level == LogLevel.DETAIL) {
                            info("[ 공통 정보 ]")
                            infoOrNull("버전(lv): ${model.lv}")
                            infoOrNull("로그 타입(lt): ${model.lt}")
                            infoOrNull("서비스(sid): ${model.sid}")
                            infoOrNull("사용자 고유 식별자(uuid): ${model.uuid}")
                            infoOrNull("로그인 식별자(un): ${model.un}")
                            infoTabbed("로그인한 플랫폼(lplt): ${model.lplt}")
                            infoTabbed("성별(ug): ${model.ug}")
                            infoTabbed("나이(ua): ${model.ua}")
                            infoOrNull("추적 식별자(tid): ${model.tid}")
                            infoTabbed("전체(tc): ${model.tc}")
                            infoTabbed("오늘(tcd): ${model.tcd}")
                            infoTabbed("이번주(tcw): ${model.tcw}")
                            infoTabbed("이번달(tcm): ${model.tcm}")
                            infoOrNull("운영체제(os): ${model.os}")
                            infoTabbed("플랫폼(plt): ${model.plt}")
                            infoTabbed("브라우저 종류(br): NA")
                            infoTabbed("장치타입(dt): ${model.dt}")
                            infoTabbed("화면폭(sw): ${model.sw}")
                            infoTabbed("화면높이(sh): ${model.sh}")
                            infoTabbed("언어 코드(lc): ${model.lc}")
                            infoOrNull("앱 식별자(pkg): ${model.pkg}")
                            infoTabbed("앱 버전(apv): ${model.apv}")
                        } else if (EventLog.level == LogLevel.CONTENT) {
                            info("[ 공통 정보 ]")
                            infoOrNull("서비스(sid): ${model.sid}")
                            infoOrNull("사용자 고유 식별자(uuid): ${model.uuid}")
                            infoOrNull("로그인 식별자(un): ${model.un}")
                            infoTabbed("로그인한 플랫폼(lplt): ${model.lplt}")
                            infoTabbed("성별(ug): ${model.ug}")
                            infoTabbed("나이(ua): ${model.ua}")
                            infoOrNull("추적 식별자(tid): ${model.tid}")
                            infoOrNull("운영체제(os): ${model.os}")
                            infoTabbed("플랫폼(plt): ${model.plt}")
                        }
                        info("-----------------------------END-----------------------------")
                    }
                }
            }
        }
        // The debug copy is sent even when offline is true.
        if (debugEnabled) postAsync("https://log.analytics.example/event.log.debug", null, model)
        if (offline) {
            callback?.invoke(true)
        } else {
            postAsync("https://log.analytics.example/event.log", callback, model)
        }
    }
}

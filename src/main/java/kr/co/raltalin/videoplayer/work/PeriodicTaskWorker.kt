/*
 * A WorkManager worker fetches the user's notification list over HTTP, compares the first entry's
 * date with the most recent alarm date stored in Prefs, and announces the result in a local
 * broadcast carrying the boolean extra is_new. The broadcast is sent only after a successful
 * response has been parsed; a non-success response or any exception ends the work with
 * Result.failure. The stored date is only read here, never updated.
 */
package kr.co.raltalin.videoplayer.work

import android.content.Context
import android.content.Intent

import androidx.work.WorkerParameters
import androidx.work.Worker

import app.auth.AuthManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import logging.Logger
import app.resource.createClient
import app.resource.executeSafely
import app.util.Prefs

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kr.co.raltalin.videoplayer.model.alarm.AlarmResponse

import okhttp3.Request

class PeriodicTaskWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    // With no stored date yet, any notification date counts as new
    fun isNewerThanStored(dateString: String): Boolean {
        // Stored and incoming dates share this pattern and are read as Asia/Seoul time, since the
        // quoted Z is matched as a literal character rather than as a zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("Asia/Seoul")
        return try {
            if (Prefs.getRecentAlarmDate(applicationContext).isNullOrEmpty()) {
                true
            } else {
                val dateTime = sdf.parse(Prefs.getRecentAlarmDate(applicationContext))
                sdf.parse(dateString)?.after(dateTime) ?: false
            }
        } catch (e: Exception) {
            // An unparsable stored or incoming date is printed to stderr and reported as not new.
            e.printStackTrace()
            false
        }
    }

    override fun doWork(): Result {
        try {
            // The URL path ends with the cookie's sbsUno, which the template renders as the text
            // null when there is no cookie.
            val client = createClient(applicationContext, AuthManager.getAccessToken(), null)
            val request = Request.Builder()
                .url("https://apis.videoplayer.example/curation-api/noti/${AuthManager.getCookie()?.sbsUno}")
                .build()

            val response = client.newCall(request).executeSafely()
            if (!response.isSuccessful) {
                // Closing the unread response on failure releases its connection.
                response.close()
                return Result.failure()
            }

            val notiResult = Gson().fromJson(response.body?.string(), AlarmResponse::class.java)

            val broadcastIntent = Intent("kr.co.videoplayer.PERIODIC_TASK_COMPLETED")
            // An empty list makes get(0) throw, so the catch fails the work; a null list or date
            // passes an empty string, which counts as new only when no date is stored.
            broadcastIntent.putExtra("is_new", isNewerThanStored(notiResult?.list?.get(0)?.notiDate ?: ""))
            LocalBroadcaster.getInstance(applicationContext).sendBroadcast(broadcastIntent)
            return Result.success()
        } catch (e: Exception) {
            Logger.e("PeriodicTaskWorker Error : ${e.message}")
            return Result.failure()
        }
    }
}

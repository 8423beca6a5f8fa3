/*
 * Handles the live-schedule alarm broadcast: it reads the schedule extras, drops the matching
 * ScheduleRegistry entry, and, if push notifications are enabled in Prefs, posts a notification
 * that opens IntroActivity on that channel. goAsync keeps the broadcast alive while a coroutine in
 * the IO scope loads the large icon with Glide. The coroutine then switches to Main to build and
 * post the notification, and the pending result is finished when that coroutine completes.
 */
package kr.co.raltalin.videoplayer.player.alarm

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.resource.parseUri
import app.util.Prefs

import com.bumptech.glide.Glide

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.raltalin.videoplayer.IntroActivity
import kr.co.raltalin.videoplayer.R

import logging.Logger2

class ScheduleReceiver: BroadcastReceiver() {
    val job: CompletableJob = Job()
    /**
     * Coroutines launched from this scope start on IO threads under this receiver's job.
     */
    val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.apply {
            // Any other action is ignored; missing string extras come back null, and is24TvChannel
            // defaults to false.
            if(action == "kr.co.raltalin.videoplayer.action_fire_live_schedule") {
                val channelId = getStringExtra("channelId")
                val date = getStringExtra("date")
                val image = getStringExtra("img")
                val programTitle = getStringExtra("programTitle")
                val is24TvChannel = getBooleanExtra("is24TvChannel", false)
                Logger2.info(">> 방송시작 알림: channelId: $channelId, date: $date, is24TvChannel: $is24TvChannel")

                // This runs before the Prefs check, so a fired alarm leaves the registry even when
                // notifications are off.
                ScheduleRegistry.cancelAlarm(context, channelId, date)

                if(!Prefs.isPushService(context)) return
                
                // Loading the image blocks on get(), so it runs in the IO scope, and only the
                // notification work moves to Main; the broadcast stays pending until it is done.
                val pendingResult = goAsync()
                // invokeOnCompletion runs after success, failure or cancellation, so finish is
                // reached in each case.
                scope.launch {
                    // Large icon for the notification; waits at most 5 seconds
                    val bmp = try {
                        // A timeout or load error is logged and leaves bmp null, and the
                        // notification goes out without a large icon.
                        Glide.with(context).asBitmap().load(image).submit().get(5000, TimeUnit.MILLISECONDS)
                    }catch(ignore: Throwable) {
                        Logger2.error(ignore)
                        null
                    }

                    withContext(Dispatchers.Main) {
                        val intent = Intent(context, IntroActivity::class.java).setData(parseUri("sbsplayer://onair?channel=$channelId&mode=${if(is24TvChannel) "virtualchannel" else ""}"))
                        // With the shared request code 0, these PendingIntents differ only by data
                        // URI; Android 12 and later require a mutability flag.
                        val it = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                        // On Android 8 and later the notification shows only if a channel with
                        // this id exists.
                        with(NotificationCompat.Builder(context, "sbs_play_notification")) {
                            setSmallIcon(R.drawable.ico_notification_new)
                            setContentTitle(programTitle ?: context.getString(R.string.app_name))
                            setContentText(context.getString(R.string.label_notification_live_schedule))
                            setContentIntent(it)
                            setAutoCancel(true)
                            setWhen(System.currentTimeMillis())
                            setTicker(context.getString(R.string.label_notification_live_schedule))
                            // A bitmap that is already recycled can't be drawn, so it is skipped.
                            bmp?.let { if(!it.isRecycled) setLargeIcon(it) }
                            // The current time truncated to Int gives a usually new id, so earlier
                            // notifications stay.
                            NotificationManagerCompat.from(context).notify(System.currentTimeMillis().toInt(), build())
                        }
                    }
                }.invokeOnCompletion { pendingResult.finish() }
            }
        }
    }
}

package kr.co.raltalin.videoplayer.push

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import logging.Logger
import token.PushTokenRegistrar

/**
 * After a login: sends this device's FCM token to the push server again, now for the member, then
 * runs onDone. Blocks, so it runs through PushRegistry.execute.
 */
class PushTokenListener(private val context: Context, private val onDone: Runnable?) : Runnable {
    override fun run() {
        try {
            val token = Tasks.await(FirebaseMessaging.getInstance().token)
            if (!token.isNullOrEmpty()) {
                PushTokenRegistrar.register(context, token)
            }
        } catch (e: Exception) {
            Logger.exception(e)
        }
        onDone?.run()
    }
}

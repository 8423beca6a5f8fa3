/*
 * Sends one Firebase Analytics event whose single string parameter, "screen_view", carries the
 * given value; logServiceTab fixes the event name to "service_tab".
 */
package app.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger2

object FirebaseEventSender {
    /**
     * value 를 "screen_view" 파라미터로 담아 Firebase 이벤트를 전송한다.
     */
    fun logScreenEvent(context: Context?, eventName: String, value: String) {
        val bundle = Bundle()
        bundle.putString("screen_view", value)
        try {
            // A null context sends nothing and logs nothing.
            if (context != null) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                firebaseAnalytics.logEvent(eventName, bundle)
                Logger2.debug(">> sendEvent()")
                Logger2.info("++ eventName: $eventName, bundle: $bundle")
            }
        } catch (e: Exception) {
            // Exceptions thrown by Firebase are logged here instead of reaching the caller.
            Logger2.logException(e)
        }
    }

    fun logServiceTab(context: Context?, value: String) {
        logScreenEvent(context, "service_tab", value)
    }
}

/*
 * Wraps Firebase Messaging work in suspend calls that report success as a Boolean instead of
 * throwing. fetchFcmToken turns the token task's completion callback into a suspended result. The
 * other three methods run their awaited step under a ten-second timeout, and log and return false
 * on a timeout or any other exception. subscribeToTopic first reads a per-topic flag in Prefs and
 * returns true without any call when it is set.
 */
package kr.co.raltalin.videoplayer.fcm

import androidx.fragment.app.FragmentActivity

import com.google.firebase.messaging.FirebaseMessaging

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

import logging.Logger2

import app.util.Prefs

object FcmTokenHelper {
    suspend fun fetchFcmToken(): String? = suspendCoroutine { cont ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // The listener resumes the coroutine exactly once, and a failed task yields null
                // rather than an exception.
                cont.resume(task.result)
            } else {
                cont.resume(null)
            }
        }
    }

    suspend fun sendMessageWithTimeout(newTopicId: String, fcmToken: String): Boolean {
        return try {
            withTimeout(10000) {
                // Firestore에 토큰 저장
                insertTokenToFireStoreAwait(fcmToken, newTopicId)
                true
            }
        } catch (e: TimeoutCancellationException) {
            Logger2.logException(e)
            false
        } catch (e: Exception) {
            Logger2.logException(e)
            false
        }
    }

    suspend fun subscribeToTopic(topic: String, activity: FragmentActivity): Boolean {
        // The key is the topic prefixed with "KEY_TOPIC:", so "news" reads KEY_TOPIC:news, read
        // while holding the Prefs class lock.
        val exists = synchronized(Prefs::class.java) {
            Prefs.getBoolean(activity, String.format("KEY_TOPIC:%s", topic), false)
        }
        if (exists) {
            return true
        }
        return try {
            withTimeout(10000) {
                subscribeTopicAwait(topic, activity)
                true
            }
        } catch (e: TimeoutCancellationException) {
            Logger2.logException(e)
            false
        } catch (e: Exception) {
            Logger2.logException(e)
            false
        }
    }

    suspend fun unsubscribeFromTopic(topic: String, activity: FragmentActivity): Boolean {
        return try {
            withTimeout(10000) {
                unsubscribeTopicAwait(topic, activity)
                true
            }
        } catch (e: TimeoutCancellationException) {
            Logger2.logException(e)
            false
        } catch (e: Exception) {
            Logger2.logException(e)
            false
        }
    }
}

/*
 * Subscribes the device to an FCM topic and stores its token in the Firestore collection named
 * after the topic, by overwriting the first matching document or adding one. After both succeed,
 * it marks the topic enabled in Prefs.
 */
package kr.co.raltalin.videoplayer.fcm

import android.content.Context
import app.util.Prefs
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

suspend fun subscribeTopicAwait(topic: String, context: Context): Boolean {
    var isSuccess = false

    // The subscription is awaited first, so if it fails the exception is thrown before Firestore
    // or Prefs are touched.
    FirebaseMessaging.getInstance()
        .subscribeToTopic(topic)
        .await()

    val token = FirebaseMessaging.getInstance().token.await()

    // Firestore 에 INSERT
    Firebase.firestore.run {
        // token 중복 확인
        val querySnapshot =
            this
                .collection(topic)
                .whereEqualTo("pushToken", token)
                .get()
                .await()

        val documents = querySnapshot.documents
        if (documents.isNotEmpty()) {
            // Only the first document holding this token is replaced, and set swaps its fields for
            // these three.
            val documentRef = documents[0].reference
            val updateData = hashMapOf(
                "topic" to topic,
                "pushToken" to token,
                "timestamp" to FieldValue.serverTimestamp()
            )

            documentRef
                .set(updateData)
                .await()
        } else {
            val newDocument = hashMapOf(
                "topic" to topic,
                "pushToken" to token,
                "timestamp" to FieldValue.serverTimestamp()
            )

            this.collection(topic)
                .add(newDocument)
                .await()
        }

        isSuccess = true
    }

    // 구독 완료 후 ON 설정
    Prefs.setTopicEnabled(context, topic, true)

    // Any failed task throws out of await, so this only ever returns true.
    return isSuccess
}

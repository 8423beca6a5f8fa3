/*
 * Unsubscribes the device from an FCM topic, deletes the first Firestore document in the
 * topic-named collection that holds its token, then records the topic as disabled in Prefs.
 */
package kr.co.raltalin.videoplayer.fcm

import android.content.Context
import app.util.Prefs
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

suspend fun unsubscribeTopicAwait(topic: String, context: Context): Boolean {
    var isSuccess = false

    FirebaseMessaging.getInstance()
        .unsubscribeFromTopic(topic)
        .await()

    val token = FirebaseMessaging.getInstance().token.await()

    // Firestore 에 단일 사용자 DELETE
    Firebase.firestore.run {
        // token 중복 확인
        val querySnapshot =
            this
                .collection(topic)
                .whereEqualTo("pushToken", token)
                .get()
                .await()

        val documents = querySnapshot.documents
        // With no match nothing is deleted and the call still counts as success, and any further
        // duplicates remain.
        if (documents.isNotEmpty()) {
            documents[0]
                .reference
                .delete()
                .await()
        }

        isSuccess = true
    }

    // 구독 해지 설정
    Prefs.setTopicEnabled(context, topic, false)

    // Failures surface as exceptions from await, not as false.
    return isSuccess
}

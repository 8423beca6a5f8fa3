/*
 * Stores an FCM token in the Firestore collection named after a topic. It overwrites the first
 * document already holding that token, or adds a new document if there is none.
 */
package kr.co.raltalin.videoplayer.fcm

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

suspend fun insertTokenToFireStoreAwait(newToken: String?, topic: String) : Boolean {
    var isSuccess = false

    // A null argument falls back to the device's current FirebaseMessaging token.
    val token = newToken ?: FirebaseMessaging.getInstance().token.await()

    Firebase.firestore.run {
        // token 중복 확인
        val querySnapshot = this.collection(topic)
            .whereEqualTo("pushToken", token)
            .get()
            .await()

        val documents = querySnapshot.documents

        if (documents.isNotEmpty()) {
            // Only the first match is overwritten, and set replaces all of its fields with these
            // three.
            val documentRef = documents[0].reference
            val updateData = hashMapOf(
                "topic" to topic,
                "pushToken" to token,
                "timestamp" to FieldValue.serverTimestamp()
            )
            documentRef.set(updateData).await()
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

        // Every await throws when its task fails, so this function never returns false.
        isSuccess = true
    }

    return isSuccess
}

package kr.co.raltalin.videoplayer.data

import androidx.fragment.app.FragmentActivity
import app.util.Prefs
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import kr.co.raltalin.videoplayer.fcm.FcmTokenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The push topic opt-in of the settings screen: the token is kept under the topic while the user
 * is subscribed, and taken out when the user opts out.
 */
@RunWith(RobolectricTestRunner::class)
class TopicJobTest {

    private fun stored(token: String): Int =
        FirebaseFirestore.getInstance().collection("broadcast-messages")
            .whereEqualTo("pushToken", token).get().result.documents.size

    @Test
    fun optInKeepsTheTokenUnderTheTopicAndOptOutRemovesIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val token = FirebaseMessaging.getInstance().token.result

        assertTrue(runBlocking { FcmTokenHelper.subscribeToTopic("broadcast-messages", activity) })
        assertEquals(1, stored(token))
        assertTrue(Prefs.getBoolean(activity, "KEY_TOPIC:broadcast-messages", false))

        assertTrue(runBlocking { FcmTokenHelper.unsubscribeFromTopic("broadcast-messages", activity) })
        assertEquals(0, stored(token))
    }
}

package kr.co.raltalin.videoplayer.data

import android.content.Intent
import app.util.Prefs
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import kr.co.raltalin.videoplayer.IntroActivity
import kr.co.raltalin.videoplayer.fcm.FcmTokenHelper
import kr.co.raltalin.videoplayer.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The push token at start: the splash keeps it under the push topic and registers it with the push
 * server; the settings screen's opt-out takes it out of the topic.
 */
@RunWith(RobolectricTestRunner::class)
class TopicJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.start()
        }
    }

    private fun stored(token: String): Int =
        FirebaseFirestore.getInstance().collection("broadcast-messages")
            .whereEqualTo("pushToken", token).get().result.documents.size

    @Test
    fun startRegistersTheTokenAndOptOutTakesItOutOfTheTopic() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, launcher).create().get()
        intro.viewModel.permissionRequested = true
        intro.checkStartupConditions()
        val token = FirebaseMessaging.getInstance().token.result
        for (i in 0 until 100) {
            if (intro.viewModel.isFcmTokenRegistered) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        assertTrue(intro.viewModel.isFcmTokenRegistered)
        assertNotNull(StubServer.start().pushToken(token))
        assertEquals(1, stored(token))
        assertTrue(Prefs.getBoolean(intro, "KEY_TOPIC:broadcast-messages", false))

        assertTrue(runBlocking { FcmTokenHelper.unsubscribeFromTopic("broadcast-messages", intro) })
        assertEquals(0, stored(token))
    }
}

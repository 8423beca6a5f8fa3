package kr.co.raltalin.videoplayer.data

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.startup.InitializationProvider
import app.util.Prefs
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import kr.co.raltalin.videoplayer.IntroActivity
import kr.co.raltalin.videoplayer.MainActivity
import kr.co.raltalin.videoplayer.stubserver.StubServer
import kr.co.raltalin.videoplayer.ui.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The push token at start: the splash from the launcher keeps it under the push topic and registers
 * it with the push server; the settings screen's event-push opt-out takes it out of the topic.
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

    private fun await(condition: () -> Boolean) {
        for (i in 0 until 200) {
            if (condition()) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun startRegistersTheTokenAndOptOutTakesItOutOfTheTopic() {
        val app = RuntimeEnvironment.getApplication()
        // as the system does at process start (AppStart): the process name and the startup provider
        app.applicationInfo.processName = app.packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // a phone whose user allowed the app's notifications
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(IntroActivity::class.java, launcher).create().start().resume()
        val token = FirebaseMessaging.getInstance().token.result
        await { StubServer.start().pushToken(token) != null }

        assertNotNull(StubServer.start().pushToken(token))
        assertEquals(1, stored(token))
        assertTrue(Prefs.getBoolean(app, "KEY_TOPIC:broadcast-messages", false))

        // the settings' event-push row, turned off
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("siapp://setting")).setClass(app, MainActivity::class.java)).setup().get()
        await { main.supportFragmentManager.fragments.any { it is SettingFragment && it.binding != null } }
        val settings = main.supportFragmentManager.fragments.first { it is SettingFragment } as SettingFragment
        assertTrue(Prefs.isPushEvent(main))
        settings.binding!!.togglePushEvent.performClick()
        await { !Prefs.isPushEvent(main) }
        assertFalse(Prefs.isPushEvent(main))
        assertEquals(0, stored(token))
    }
}

package callbacks

import android.app.Activity
import android.content.Intent
import bf.AuthEvent
import bf.AuthEventListener

/**
 * Starts the screen that a routed push link resolves to.
 */
class PushIntentCallback(private val activity: Activity, private val kind: Int) : AuthEventListener {
    override fun onAuthEvent(event: AuthEvent?, intent: Intent?) {
        if (intent != null) {
            activity.startActivity(intent)
        }
    }
}

package navigation

import android.content.Intent

/**
 * A screen that handles the intents delivered to it after it started.
 */
interface IntentHandler {
    fun handleIntent(intent: Intent?)
}

/*
 * Holds, once per process, the consent information from the User Messaging Platform, and declares
 * the callback interfaces that the ad classes use.
 */
package app.ads

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager {
            // The volatile field is read first without the lock and then checked again inside it,
            // so only one instance is built; the context from the first call is the one that is
            // kept.
            return instance ?: synchronized(this) {
                instance ?: ConsentManager(context).also { instance = it }
            }
        }
    }

    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    interface ConsentGatheringListener {
        fun onConsentGatheringComplete()
    }

    interface AdLoadedListener {
        fun onAdLoaded()
    }

    /**
     * The ad managers send onDismissed whenever the ad flow ends, including failures to load or
     * show.
     */
    interface AdCallback {
        fun onDismissed()
        fun onShown()
        fun onClicked()
    }
}

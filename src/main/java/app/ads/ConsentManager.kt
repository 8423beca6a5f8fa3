package app.ads

import android.content.Context
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzj

class ConsentManager(context: Context) {

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager {
            return instance ?: synchronized(this) {
                instance ?: ConsentManager(context).also { instance = it }
            }
        }
    }

    private val consentInformation: zzj = zza.zza(context).zzb()

    interface ConsentGatheringListener

    interface AdLoadedListener {
        fun onAdLoaded()
    }

    interface AdCallback {
        fun onDismissed()
        fun onShown()
        fun onClicked()
    }
}

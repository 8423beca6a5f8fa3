/*
 * Passes the closing of a consent form on as finished consent gathering.
 */
package app.ads

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import kr.co.raltalin.videoplayer.AdInitCallback

class ConsentCompleteListener(
    val onConsentGatheringCompleteListener: ConsentManager.ConsentGatheringListener
) : ConsentForm.OnConsentFormDismissedListener {

    /**
     * formResult is ignored, and the listener is cast to AdInitCallback, so any other
     * ConsentGatheringListener throws ClassCastException here.
     */
    override fun onConsentFormDismissed(formResult: FormError?) {
        (onConsentGatheringCompleteListener as AdInitCallback).onConsentGatheringComplete()
    }
}

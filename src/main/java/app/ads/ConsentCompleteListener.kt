package app.ads

import app.consent.ConsentForm
import app.consent.ConsentFormResult
import kr.co.raltalin.videoplayer.AdInitCallback

/**
 * The listener must also be an AdInitCallback; any other type throws ClassCastException when the
 * form closes.
 */
class ConsentCompleteListener(
    val onConsentGatheringCompleteListener: ConsentManager.ConsentGatheringListener
) : ConsentForm.ConsentFormCallback {

    override fun onConsentFormDismissed(formResult: ConsentFormResult?) {
        (onConsentGatheringCompleteListener as AdInitCallback).onConsentGatheringComplete()
    }
}

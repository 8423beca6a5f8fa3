/*
 * Logs the outcome of Mobile Ads initialization, one message per mediation adapter, showing its
 * status object, initialization state, description and latency in milliseconds.
 * AdsHelper.initializeAds passes it to MobileAds.initialize. The status is only logged; nothing
 * here stops ad loading when an adapter is not ready.
 */
package app.ads2

import logging.Logger2
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitStatusListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initStatus: InitializationStatus) {
        val adapterStatusMap = initStatus.adapterStatusMap
        adapterStatusMap.entries.forEach { entry ->
            val adapterStatus = entry.value
            val initializationState = adapterStatus.initializationState
            val description = adapterStatus.description
            val latency = adapterStatus.latency
            Logger2.logMessages(
                "++ MobileAds initialize" +
                        " value: $adapterStatus" +
                        " / initializationState: $initializationState" +
                        "\ndescription: $description" +
                        "\nlatency: $latency"
            )
        }
    }
}

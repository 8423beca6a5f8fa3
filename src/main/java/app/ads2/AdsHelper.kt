/*
 * Resolves an identifier for ad use, starts the Mobile Ads SDK, and builds Ad Manager banner views
 * that start loading as soon as they are created. getAdId prefers the Google advertising id and
 * falls back to a random UUID kept in preferences. initializeAds starts the SDK with
 * InitStatusListener and, behind a developer preference, registers test devices.
 * createBannerAdView decodes the unit from a GoogleAdViewInfo, chooses a size, and attaches a
 * listener that logs events and passes load, failure and impression events to the caller's
 * listener. Developer flags read from Prefs, all defaulting to false, switch on test units and
 * debug logging.
 */
package app.ads2

import android.content.Context
import android.util.Log
import logging.Logger2
import app.prefs.PrefsHelper
import app.resource.decodeUrl
import app.util.DeviceIdUtils
import app.util.Prefs
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID

object AdsHelper {

/**
 * Returns the advertising id when it is present and not all zeros, otherwise the stored
 * alternative id; if the lookup throws, the result is an empty string. getAdvertisingIdInfo blocks
 * on a service call, so callers should run this off the main thread.
 */
fun getAdId(ctx: Context): String {
    // Reads the stored alternative id, creating and storing one first if none exists yet
    fun getSsaidAlternativeId(ctx: Context): String? {
        var ssaidAlternativeId = Prefs.getSsaidAlternativeId(ctx)
        if (ssaidAlternativeId.isNullOrEmpty()) {
            // Generation and storage run while holding the lock on the Prefs class object.
            synchronized(Prefs::class.java) {
                try {
                    // randomUUID yields a new random UUID each time it is called.
                    ssaidAlternativeId =
                        UUID.randomUUID()
                            .toString()
                    // Any exception while generating or storing is logged and swallowed, and the
                    // value is then re-read below.
                    PrefsHelper.getInstance(ctx).let { PrefsHelper.putString("KEY_ID_SSAID_ALTERNATIVE", ssaidAlternativeId) }
                } catch (e: Exception) {
                    Logger2.logException(e)
                }
            }
            // The value returned is whatever preferences hold after the write, not the local UUID,
            // so it can still be null or empty if storing failed.
            ssaidAlternativeId = Prefs.getSsaidAlternativeId(ctx)
        }
        return ssaidAlternativeId
    }

    val adId = try {
        val adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx)
        // An all-zero advertising id is treated as missing
        val id = adIdInfo.id?.takeIf { !it.isNullOrEmpty() && it != "00000000-0000-0000-0000-000000000000" }
        if (id.isNullOrEmpty()) getSsaidAlternativeId(ctx) else id
    } catch (e: Throwable) {
        Logger2.logError(e)
        null
    }

    return adId ?: ""
}


/**
 * InitStatusListener logs each adapter's state once initialization finishes.
 */
fun initializeAds(ctx: Context) {
    MobileAds.initialize(ctx, InitStatusListener())

    // Developer flag; when it is off, no request configuration is set here.
    val isTestDeviceId = Prefs.getBoolean(ctx, "sbs_dev_ad_test_device_id", false)
    if (isTestDeviceId) {
        val testDeviceIds: List<String> =
            listOf("9088422B73202094E56E462EF5FEAC7C", "C60EC47808C4243F243332F747075BE9")

        // The configuration applies to every later ad request made through the SDK.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        )
    }
}

/**
 * Returns null when the decoded code is empty; otherwise it returns a view whose request is
 * already sent, with results reported through listener.
 */
fun createBannerAdView(ctx: Context, adViewInfo: GoogleAdViewInfo, listener: AdListener?): AdManagerAdView? {
    var decodedAdId = decodeUrl(adViewInfo.code)
    if (decodedAdId.isEmpty()) return null

    val isTestUnitId = Prefs.getBoolean(ctx, "sbs_dev_ad_test_unit_id", false)
    if (isTestUnitId) {
        // The test flag overrides any decoded unit with a fixed example unit path.
        decodedAdId = "/6499/example/banner"
    }

    val adManagerAdView = AdManagerAdView(ctx)
    adManagerAdView.adUnitId = decodedAdId

    // An explicit AdSize wins; sizeType is consulted only when size is null.
    var adSize: AdSize? = adViewInfo.size
    if (adSize == null) {
        adSize = when (adViewInfo.sizeType) {
            "medium_rectangular" -> {
                AdSize.MEDIUM_RECTANGLE
            }

            "320_480" -> {
                AdSize(320, 480)
            }

            else -> {
                if (adViewInfo.height == null) {
                    val w =
                        if (adViewInfo.width != null) adViewInfo.width.toFloat() else ctx.resources?.displayMetrics?.widthPixels?.toFloat()
                            ?: 0f
                    val density = ctx.resources?.displayMetrics?.density ?: 0f
                    // For example, a width of 1080 px at density 2.75 gives 392 dp for an anchored
                    // adaptive banner.
                    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        ctx,
                        (w / density).toInt()
                    )
                } else {
                    val w =
                        if (adViewInfo.width != null) adViewInfo.width.toFloat() else ctx.resources?.displayMetrics?.widthPixels?.toFloat()
                            ?: 0f
                    val density = ctx.resources?.displayMetrics?.density ?: 0f
                    val maxWidth = (w / density).toInt()
                    // For example, width 1080 and height 300 at density 3 request an inline
                    // adaptive banner 360 dp wide with a maximum height of 100 dp.
                    AdSize.getInlineAdaptiveBannerAdSize(
                        maxWidth,
                        ((adViewInfo.height?.toFloat() ?: 0f) / (ctx.resources?.displayMetrics?.density
                            ?: 0f)).toInt()
                    )
                }
            }
        }
    }
    // Every branch above assigns a size, so the assertion holds when the code is reached.
    adManagerAdView.setAdSize(adSize!!)

    // Read once, so changing the flag later does not affect an already created view.
    val isShowDebugLog = Prefs.getBoolean(ctx, "sbs_dev_ad_show_debug_log", false)
    // Clicks, closes, opens and swipe clicks are only logged; the caller's listener receives only
    // the failure, impression and load events.
    adManagerAdView.adListener = object : AdListener() {
        override fun onAdClicked() {
            if (isShowDebugLog) {
                Log.i("TVAPP_ADMANAGER", "onAdClicked__adUnitId: " + adManagerAdView.adUnitId + "__" + adManagerAdView.responseInfo)
            }
        }

        override fun onAdClosed() {
            if (isShowDebugLog) {
                Log.i("TVAPP_ADMANAGER", "onAdClosed__adUnitId: " + adManagerAdView.adUnitId + "__" + adManagerAdView.responseInfo)
            }
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            if (isShowDebugLog) {
                Log.i("TVAPP_ADMANAGER", "onAdFailedToLoad__adUnitId: " + adManagerAdView.adUnitId + "__" + error.message)
            }
            listener?.onAdFailedToLoad(error)
        }

        override fun onAdImpression() {
            if (isShowDebugLog) {
                Log.i("TVAPP_ADMANAGER", "onAdImpression__adUnitId: " + adManagerAdView.adUnitId + "__" + adManagerAdView.responseInfo)
            }
            listener?.onAdImpression()
        }

        override fun onAdLoaded() {
            if (isShowDebugLog) {
                Log.i("TVAPP_ADMANAGER", "onAdLoaded__adUnitId: " + adManagerAdView.adUnitId + "__" + adManagerAdView.responseInfo)
            }
            listener?.onAdLoaded()
        }

        override fun onAdOpened() {
            if (isShowDebugLog) {
                Log.i("TVAPP_ADMANAGER", "onAdOpened__adUnitId: " + adManagerAdView.adUnitId + "__" + adManagerAdView.responseInfo)
            }
        }

        override fun onAdSwipeGestureClicked() {
            if (isShowDebugLog) {
                Log.i("TVAPP_ADMANAGER", "onAdSwipeGestureClicked__adUnitId: " + adManagerAdView.adUnitId + "__" + adManagerAdView.responseInfo)
            }
        }
    }

    if (isShowDebugLog) {
        // App events are observed only while debug logging is enabled.
        adManagerAdView.appEventListener = AppEventLogger(adManagerAdView)
    }

    val adRequest = AdManagerAdRequest.Builder().build()
    // Loading starts before the view is returned or attached, so the listener can fire at any time
    // after this call.
    adManagerAdView.loadAd(adRequest)

    return adManagerAdView
}
}

/** The ad unit and size of a banner; AdsHelper.createBannerAdView builds its view. */
typealias AdViewInfo = GoogleAdViewInfo

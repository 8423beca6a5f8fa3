/*
 * Logs each Ad Manager app event with the banner's unit id, event name and data under the
 * TVAPP_ADMANAGER tag.
 */
package app.ads2

import android.util.Log
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener

class AppEventLogger(
    private val adView: AdManagerAdView
) : AppEventListener {
    override fun onAppEvent(name: String, info: String) {
        Log.i("TVAPP_ADMANAGER", "onAppEvent__adUnitId: " + adView.adUnitId + "__" + name + "__" + info)
    }
}

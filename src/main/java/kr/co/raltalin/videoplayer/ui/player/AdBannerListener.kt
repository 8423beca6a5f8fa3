/*
 * Banner ad listener that hides the ad container when loading fails and shows it when loading
 * succeeds. After a successful load, a developer preference can make it fill the binding's label
 * with the ad view's size and the slot size in dp.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import databinding.TextRowBinding
import kotlin.jvm.internal.Ref
import app.resource.density
import app.util.Prefs.getBoolean

internal class AdBannerListener(
    private val widthPx: Int,
    private val heightPx: Int,
    private val layout: RelativeLayout,
    private val adViewRef: Ref.ObjectRef<AdManagerAdView?>,
    private val binding: TextRowBinding
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        layout.visibility = View.GONE
    }

    override fun onAdLoaded() {
        layout.visibility = View.VISIBLE
        // Developer option: show the loaded ad size and the slot size in dp.
        if (getBoolean(layout.context, "sbs_dev_ad_size", false)) {
            with(binding) {
                with(adViewRef.element) {
                    labelText.visibility = View.VISIBLE
                    // Each size is pixels divided by layout density, then truncated, so 720 px at
                    // density 2.0 prints 360dp; a null ad view prints [?].
                    labelText.text =
                        "adSize: ${this?.adSize ?: "[?]"} / width: ${(widthPx / layout.density()).toInt()}dp / height: ${(heightPx / layout.density()).toInt()}dp"
                }
            }
        }
    }
}

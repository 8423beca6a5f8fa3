/*
 * Ad listener for one banner row. When the ad loads, it shows the container at the given pixel
 * height. If the sbs_dev_ad_size preference is on, it also writes the banner size and the given
 * width and height in dp into the row's label.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdView
import databinding.TextRowBinding
import kotlin.jvm.internal.Ref
import app.resource.density
import app.util.Prefs

class AdSizeListener(
    val height: Int,
    val width: Int,
    val layout: RelativeLayout,
    val adView: Ref.ObjectRef<AdManagerAdView>,
    val binding: TextRowBinding
) : AdListener() {

    override fun onAdImpression() {
        super.onAdImpression()
    }

    override fun onAdLoaded() {
        layout.apply {
            visibility = View.VISIBLE

            // Height is in pixels; it is divided by density only for the label, so 300 at density
            // 2.0 reads as 150dp.
            layoutParams.height = height

            // Debug overlay showing the loaded banner size.
            if (Prefs.getBoolean(context, "sbs_dev_ad_size", false)) {
                // Shows "[?]" when the ref holds nothing that is a BaseAdView.
                val bannerSize = (adView.element as? BaseAdView)?.adSize ?: "[?]"
                binding.labelText.apply {
                    isVisible = true
                    text =
                        "adSize: $bannerSize / width: ${(width / density()).toInt()}dp / height: ${(height / density()).toInt()}dp"
                }
            }
        }
    }
}

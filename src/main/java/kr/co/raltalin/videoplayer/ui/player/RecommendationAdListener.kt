/*
 * Ad listener for the recommendation banner container: it shows the container when an ad loads and
 * hides it when loading fails. When a development preference flag is set, it also shows the loaded
 * ad size in the binding's text view, together with the requested width and height in dp. The ad
 * view comes through adRef, which the caller fills once the banner exists.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.widget.RelativeLayout
import androidx.core.view.isGone
import app.resource.density
import app.util.Prefs
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import databinding.RelativeBaseBinding
import kotlin.jvm.internal.Ref

// AdListener
class RecommendationAdListener(
    private val layout: RelativeLayout,
    private val binding: RelativeBaseBinding,
    private val adRef: Ref.ObjectRef<AdManagerAdView>,
    private val width: Int,
    private val height: Int) : AdListener() {

    override fun onAdLoaded() {
        layout.isGone = false

        if (Prefs.getBoolean(layout.context, "sbs_dev_ad_size", false)) {

            binding.textView.run {

                // RecommendationView 내 Text Message 로깅용
                val tag = adRef.element?.adSize?.toString() ?: "[?]"
                isGone = false
                // Pixels divided by density, for example 960px at density 3 gives 320dp.
                val widthDp = (this@RecommendationAdListener.width / this@RecommendationAdListener.layout.density()).toInt()
                val heightDp = (this@RecommendationAdListener.height / this@RecommendationAdListener.layout.density()).toInt()
                text = "adSize: $tag / width: ${widthDp}dp / height: ${heightDp}dp"
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        layout.isGone = true
    }
}

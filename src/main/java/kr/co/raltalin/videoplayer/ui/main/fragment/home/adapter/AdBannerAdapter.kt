/*
 * Renders each list item as an Ad Manager banner inside a RecyclerView row. onBindViewHolder reads
 * a size token from the item's module.adExtra.size and builds a new AdManagerAdView with that size
 * and the item's tag as ad unit. It then clears any earlier banner out of the holder's container,
 * adds the new one and loads a request. The adView field is reassigned on every bind, so it refers
 * only to the most recently bound banner.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import databinding.AdContainerBinding
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel

class AdBannerAdapter(
    viewModel: HomeViewModel,
    private val items: ArrayList<ListItem>,
    context: Context,
    listener: HomeFragmentActions
): RecyclerView.Adapter<AdBannerAdapter.AdBannerViewHolder>() {

    lateinit var adView: AdManagerAdView

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AdBannerViewHolder, position: Int) {
        val item = items[position]

        val list: MutableList<Pair<String,String>> = mutableListOf()
        // The regex takes the first token of three digits, "x", then two or three digits, e.g.
        // "320x50" gives ["320","50"]; a null size becomes the string "null", which does not
        // match, so sizeParts is null.
        val sizeParts = "\\d{3}x\\d{2,3}".toRegex().find(item?.module?.adExtra?.size.toString())?.value?.let {
            it.split("x")
        }
        sizeParts?.apply {
            list.add(Pair(get(0), get(1)))
        }

        // When nothing matched these stay 0 and the banner is built as AdSize(0, 0).
        var width = 0
        var height = 0

        // The list holds at most one pair, so this loop runs at most once.
        list.forEach {
            width = it.first.toInt()
            height = it.second.toInt()
        }

        val adSize = AdSize(width, height)

        adView = AdManagerAdView(holder.itemView.context).apply {
            setAdSize(adSize)
            // A missing tag leaves the ad unit id as an empty string.
            adUnitId = item.module?.adExtra?.tag ?: ""
        }

        holder.binding.apply {
            // Walking backwards keeps the indices still to visit valid while views are removed;
            // each old banner is destroyed before it is dropped from a recycled row.
            for (i in adContainer.childCount - 1 downTo 0) {
                (adContainer.getChildAt(i) as? AdManagerAdView)?.let {
                    it.destroy()
                    adContainer.removeView(it)
                }
            }

            // Width fills the parent and height is the ad height converted to pixels, e.g. 50dp at
            // density 3.0 gives 150px.
            adContainer.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(holder.itemView.context)).apply {
                gravity = Gravity.CENTER
            })

            val adRequest = AdManagerAdRequest.Builder().build()
            adView.loadAd(adRequest)

            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdBannerViewHolder {
        val binding: AdContainerBinding = AdContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AdBannerViewHolder(binding)
    }


    class AdBannerViewHolder(val binding: AdContainerBinding): RecyclerView.ViewHolder(binding.root) {

    }
}

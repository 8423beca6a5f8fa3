/*
 * Displays the badge screen's rows in a RecyclerView, choosing a header, top point row, ad banner
 * or badge row from each item's viewType. ListAdapter diffs submitted lists with
 * BadgeItemDiffCallback. Badge rows and the top row attach click dispatchers that carry the item
 * into the shared events LiveData, wrapped in OneTimeValue, with codes 10 and 17, so an observer
 * of events handles the clicks. Ad rows rebuild their banner on every bind: they destroy any
 * previous AdManagerAdView before adding a new one.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.ads2.AdViewInfo
import app.ads2.AdsHelper
import app.resource.displayMetrics
import app.resource.layoutInflater
import app.util.OneTimeValue
import databinding.ItemSelectBaseBinding
import databinding.AbstractTitleBinding
import databinding.SortButtonsBinding
import databinding.TextRowBinding
import image.ImageLoader
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.model.badge.BadgeItem
import java.text.NumberFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

class BadgeAdapter(
    diffCallback: BadgeItemDiffCallback = BadgeItemDiffCallback(),
    val events: MutableLiveData<OneTimeValue<BadgeItem>>? = null
) : ListAdapter<BadgeItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The item's own viewType drives onCreateViewHolder: 1 gives the header, 2 the top point row,
     * 3 an ad row, and any other value a badge row.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = AbstractTitleBinding.inflate(parent.layoutInflater, parent, false)
                HeaderViewHolder(binding)
            }
            2 -> {
                val binding = SortButtonsBinding.inflate(parent.layoutInflater, parent, false)
                TopBadgeViewHolder(binding)
            }
            3 -> {
                val binding = TextRowBinding.inflate(parent.layoutInflater, parent, false)
                AdViewHolder(binding)
            }
            else -> {
                val binding = ItemSelectBaseBinding.inflate(parent.layoutInflater, parent, false)
                BadgeViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read at the holder's bindingAdapterPosition, and every field is read through
        // safe calls, with defaults such as "0" when a value is missing.
        val model = getItem(holder.bindingAdapterPosition)
        when (holder) {
            is BadgeViewHolder -> {
                // Only "Y" or "y" counts as set. Null or any other value leaves the flag false.
                val badgeOn = "Y".equals(model?.userBadgeFlag, ignoreCase = true)
                val allGot = "Y".equals(model?.userBadgeGetFlag, ignoreCase = true)
                if (model != null) {
                    // The click dispatcher is attached only when there is a model, so a tap posts
                    // this badge to events with code 10.
                    holder.binding.itemSelection = ViewClickDispatcher(10, events, model)
                }
                // 뱃지를 받았으면 ImageUrl, 안받았으면 InActiveImageUrl
                if (badgeOn) {
                    ImageLoader.load(holder.binding.iconView, model?.imageUrl, -1, -1)
                } else {
                    ImageLoader.load(holder.binding.iconView, model?.inactiveImageUrl, -1, -1)
                }
                holder.binding.nameView.text = model?.title // 뱃지 이름
                 // 뱃지를 받았고 뱃지 수령을 안했으면 활성화
                val background: Int
                if (badgeOn && !allGot) {
                    background = R.drawable.bg_round_emphasis_6
                } else {
                    background = R.drawable.bg_round_surfaceghost_6
                }
                holder.binding.buttonView.setBackgroundResource(background) // 버튼 백그라운드 이미지
                // 버튼 텍스트 및 컬러
                val buttonTextColor = if (badgeOn && !allGot) { holder.binding.buttonView.resources.getColor(R.color.textinvert) } else { holder.binding.buttonView.resources.getColor(R.color.textdisabled) }
                holder.binding.buttonView.setTextColor(buttonTextColor)
                // 버튼 텍스트
                val buttonText: String?
                if (allGot) {
                    buttonText = holder.binding.buttonView.resources.getString(R.string.label_get_point_done)
                } else {
                    // For example, a badgePoint of 50 shows "50P", and a missing value shows "0P".
                    val point = model?.badgePoint ?: "0"
                    buttonText = "$point" + "P"
                }
                holder.binding.buttonView.text = buttonText
            }

            is TopBadgeViewHolder -> {
                // A missing getAllPointEnabled counts as false. The collect-all listener with code
                // 17 is set only when it is true.
                val allGot = model?.getAllPointEnabled ?: false
                if (model != null && allGot) {
                    holder.binding.setItem(DispatchClickListener(17, events, model))
                }
                // The point value is formatted with the default locale's grouping, so 12345 shows
                // as "12,345P" in an English locale.
                holder.binding.newButton.text = NumberFormat.getNumberInstance(Locale.getDefault()).format(model?.currentPoint?.toInt() ?: 0) + "P"
                if (allGot) {
                    holder.binding.popularButton.setBackgroundResource(R.drawable.bg_round_emphasis_6)
                    holder.binding.popularButton.setTextColor(holder.binding.popularButton.resources.getColor(R.color.textinvert))
                } else {
                    holder.binding.popularButton.setBackgroundResource(R.drawable.bg_round_disabled_6)
                    holder.binding.popularButton.setTextColor(holder.binding.popularButton.resources.getColor(R.color.textdisabled))
                }
            }

            is HeaderViewHolder -> {
                // For example, currentCount 3 and totalCount 10 show "3" and "/10". Missing counts
                // show "0".
                holder.binding.titleView.text = model?.currentCount?.toString() ?: "0"
                holder.binding.subtitleView.text = "/" + (model?.totalCount?.toString() ?: "0")
            }

            is AdViewHolder -> {
                val cl = holder.binding.contentLayout
                val layout = holder.binding.rowLayout
                val lp1 = cl.layoutParams as RecyclerView.LayoutParams
                // Margins are given in dp and converted to pixels. At density 2.0, 40dp becomes
                // 80px.
                lp1.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, cl.displayMetrics).toInt()
                lp1.bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, cl.displayMetrics).toInt()
                cl.layoutParams = lp1
                val unitCode = model?.adUnitCode
                // The width is 300dp in pixels, and the height keeps the 300:250 ratio with
                // integer math. At density 3.0 that gives width 900 and height 750.
                val width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f, layout.displayMetrics).toInt()
                val height = 250 * width / 300
                val lp2 = layout.layoutParams as ConstraintLayout.LayoutParams
                lp2.leftMargin = 0
                lp2.rightMargin = 0
                lp2.topMargin = 0
                lp2.bottomMargin = 0
                layout.layoutParams = lp2
                // The loop walks backward so that removeViewAt does not shift the indexes of
                // children not yet visited. Any banner left in a recycled holder is destroyed
                // before a new one is added.
                for (i in layout.childCount - 1 downTo 0) {
                    val child = layout.getChildAt(i)
                    if (child is AdManagerAdView) {
                        child.destroy()
                        layout.removeViewAt(i)
                    }
                }
                // The reference starts empty and goes to the listener before the banner exists. It
                // is filled only after creation succeeds.
                val adViewRef = Ref.ObjectRef<AdManagerAdView>()
                val adListener = AdSizeListener(height, width, layout, adViewRef, holder.binding)
                // The banner always requests a fixed 300x250 AdSize, using the item's unit code,
                // which may be null.
                val adManagerView = AdsHelper.createBannerAdView(
                    layout.context,
                    AdViewInfo(unitCode, size = AdSize(300, 250)),
                    adListener
                )
                // If no view is returned, nothing is added and the listener's reference stays
                // empty.
                adManagerView?.let {
                    adViewRef.element = it
                    layout.addView(it, RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    })
                }
            }
        }
    }

    class BadgeViewHolder(val binding: ItemSelectBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    class TopBadgeViewHolder(val binding: SortButtonsBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }

    class HeaderViewHolder(val binding: AbstractTitleBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * The item view is contentLayout, which is why its layout params can be cast to
     * RecyclerView.LayoutParams during binding.
     */
    class AdViewHolder(val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.contentLayout)
}

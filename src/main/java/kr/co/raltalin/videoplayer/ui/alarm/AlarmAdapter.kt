/*
 * Fills a RecyclerView of alarm entries. Each ListItem's viewType picks a layout and holder class
 * in onCreateViewHolder, and onBindViewHolder then fills that holder according to its class. Rows
 * with content share two helpers. isNewNotification compares the row's notiDate with the stored
 * recent alarm date to show or hide a marker view. loadThumbnail loads images through Glide with
 * rounded corners. Click handling goes to listener objects that receive this adapter, and they
 * reach the context, the viewModel and couponType through it.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import databinding.ActionRowBinding
import databinding.ConstraintBaseBinding
import databinding.CardBaseBinding
import databinding.ClickableItemBinding
import databinding.ConstraintBinding
import databinding.ListItemBaseBinding
import databinding.ServiceItemBinding4
import databinding.TimeItemBinding
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.alarm.ListItem
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import app.player2.ActionClickListener
import app.util.Prefs as PreferenceUtil
import analytics.AnalyticsTracker

/**
 * A null items list shows as empty. A null entry still gets a row of type 0 (hotplay), and its
 * fields are bound blank or from empty strings.
 */
class AlarmAdapter(
    val items: List<ListItem?>?,
    val context: Context,
    val viewModel: LauncherViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These view type codes come from ListItem.viewType. Code 0, hotplay, has no field here, and
     * onCreateViewHolder also uses it for any code it does not recognise.
     */
    val viewTypeDisappear: Int
    val viewTypeBadge: Int
    val viewTypeSubscribe: Int
    val viewTypeEvent: Int
    val viewTypeBorder: Int
    val viewTypeFooter: Int
    val viewTypeToday: Int

    /**
     * couponType is compared with ListItem.type, and the other three are compared with
     * ListItem.tag, all by exact, case-sensitive match. AlarmActionClickListener also reads
     * couponType.
     */
    val couponType = "coupon"
    val fastType = "fast"
    val freeType = "free"
    val comingUpType = "comingup"

    /**
     * Keep the codes distinct and nonzero. 0 already means hotplay, and onCreateViewHolder tests
     * the codes in order, so the first match wins.
     */
    init {
        viewTypeDisappear = 1
        viewTypeBadge = 2
        viewTypeSubscribe = 3
        viewTypeEvent = 4
        viewTypeToday = 5
        viewTypeBorder = 6
        viewTypeFooter = 7
    }

    /**
     * Returns true when date is strictly later than the stored recent alarm date, so an equal
     * timestamp is not new. It also returns true when nothing is stored yet. Any failure returns
     * false.
     */
    fun isNewNotification(date: String?): Boolean {
        val isNewNotification: Boolean
        try {
            // The Z is a literal character here, so both strings are read in the device's default
            // time zone. Because of that the comparison stays consistent even though UTC is not
            // applied.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            // When the stored date is null or empty, the || stops here and returns true without
            // ever parsing date.
            isNewNotification =
                PreferenceUtil.getRecentAlarmDate(context).isNullOrEmpty() ||
                        if (formatter.parse(date)
                                .after(formatter.parse(PreferenceUtil.getRecentAlarmDate(context)))
                        ) {
                            true
                        } else {
                            false
                        }
        } catch (e: java.lang.Exception) {
            // Callers pass an empty string for a missing notiDate, and parsing it throws. So a row
            // with no date shows as not new once a stored date exists.
            e.printStackTrace()
            return false
        }

        return isNewNotification
    }

    /**
     * The imageSize argument sets the RoundedCorners radius in pixels. It does not resize the
     * image.
     */
    fun loadThumbnail(thumb: String?, imageView: ImageView, imageSize: Int) {
        Glide.with(context)
            .load(thumb)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        imageSize
                    )
                )
            )
            .into(imageView)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry maps to 0, the hotplay layout.
        return items?.get(position)?.viewType ?: 0 //Hotplay Type
    }

    class HotplayViewHolder(val binding: ServiceItemBinding4) :
        RecyclerView.ViewHolder(binding.root)

    class DisappearViewHolder(val binding: ClickableItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class BadgeViewHolder(val binding: ActionRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SubscribeViewHolder(val binding: ListItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    class EventViewHolder(val binding: CardBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The today, border and footer holders keep only the root view, and onBindViewHolder leaves
     * them as inflated.
     */
    class TodayViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class BorderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    class FooterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Picks the binding branch by holder class, not by view type. Any holder not matched below is
     * left untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = context
        if (holder is HotplayViewHolder) {
            val item = items?.get(position)
            val imageSize = context.resources.getDimensionPixelSize(R.dimen.dimen_24)
            val thumb = item?.thumbnail
            val binding = holder.binding
            loadThumbnail(thumb, binding.serviceDescView, imageSize)
            // A missing notiDate becomes an empty string, which isNewNotification reports as new
            // only when no recent date is stored.
            val isNew= isNewNotification(item?.notiDate ?: "")
            if (isNew) binding.serviceArrowView.visibility = View.VISIBLE
            else binding.serviceArrowView.visibility = View.GONE

            val tag = item?.tag
            val imgSize: Int
            val tagText: String
            // The tag picks both the badge drawable and its label. imgSize holds the drawable
            // resource id that becomes tagBadge.
            val tagBadge: Int = when (tag) {
                fastType -> {
                    tagText = holder.itemView.context.resources.getString(R.string.hotplay_newhot_tag_fast)
                    imgSize = R.drawable.icon_lightning
                    imgSize
                }
                freeType -> {
                    tagText = holder.itemView.context.resources.getString(R.string.hotplay_newhot_tag_free)
                    imgSize=R.drawable.icon_change
                    imgSize
                }
                comingUpType -> {
                    tagText = holder.itemView.context.resources.getString(R.string.hotplay_newhot_tag_comingup)
                    imgSize=R.drawable.icon_hotplay_filled
                    imgSize
                }
                else -> {
                    tagText = ""
                    imgSize=0
                    imgSize}
            }
            val context: Context = context
                binding.serviceBadgeView.setImageResource(tagBadge)
                binding.serviceTextView.text = AnalyticsTracker.toDisplayText(tagText)
                binding.serviceTitleView.text = AnalyticsTracker.toDisplayText(item?.title)
                binding.serviceLabelView.text = AnalyticsTracker.toDisplayText(item?.subtitle)

            val medium = context.resources.getDimensionPixelSize(R.dimen.dimen_18)
            val image = item?.image
            val binding2 = holder.binding
            // The second image uses the dimen_18 radius, while the thumbnail above uses dimen_24.
            loadThumbnail(image, binding2.serviceIconView, medium)
            binding2.serviceSubView.text = AnalyticsTracker.toDisplayDate(item?.notiDate ?: "")
            // Mode 0 of LinkClickListener posts the item's link_url to the view model as an app
            // link.
            binding2.setClickListener(LinkClickListener(this, item, 0))

        } else if (holder is DisappearViewHolder) { //disapear
            val item = items?.get(position)
            // equals with ignoreCase false is case-sensitive and gives false for a null type. So a
            // null or unknown type shows the point icon, and the duration text below falls to the
            // point text the same way.
            if (item?.type.equals(couponType, false)) {
                holder.binding.badgeView.setImageResource(R.drawable.icon_discount_ticket)
            } else {
                holder.binding.badgeView.setImageResource(R.drawable.icon_point)
            }
            val isNew = isNewNotification(item?.notiDate ?: "")
            if (isNew) {
                holder.binding.iconView.visibility = View.VISIBLE
            } else {
                holder.binding.iconView.visibility = View.GONE
            }
            val binding = holder.binding
            binding.titleView.text = item?.title
            if (item?.type == couponType) {
                binding.durationView.text =
                    holder.itemView.context.getString(R.string.alarm_content_use_coupon)
            } else {
                binding.durationView.text =
                    holder.itemView.context.getString(R.string.alarm_content_use_point)
            }
            // The adapter-first constructor selects the coupon/point web view mode.
            binding.setClickListener(AlarmActionClickListener(this, item))
            binding.subtitleView.text = AnalyticsTracker.toDisplayDate(item?.notiDate ?: "")

        } else if (holder is BadgeViewHolder) { //badge
            val item = items?.get(position)
            val isNew = isNewNotification(item?.notiDate ?: "")
            if (isNew) {
                holder.binding.arrowView.visibility = View.VISIBLE
            } else {
                holder.binding.arrowView.visibility = View.GONE
            }
            val binding = holder.binding
            binding.titleView.text = AnalyticsTracker.toDisplayText(item?.title)
            binding.subtitleView.text = AnalyticsTracker.toDisplayDate(item?.notiDate ?: "")
            // Badge rows pass only the adapter and the number 2, not the item.
            binding.setClickListener(ActionClickListener(this, 2))

        } else if (holder is SubscribeViewHolder) { //subscribeview
            val item = items?.get(position)
            val size = context.resources.getDimensionPixelSize(R.dimen.dimen_24)
            val thumb = item?.image
            val binding = holder.binding
            loadThumbnail(thumb, binding.badgeImage, size)

            val isNew = isNewNotification(item?.notiDate ?: "")
            if (isNew) {
                binding.iconImage.visibility = View.VISIBLE
            } else {
                binding.iconImage.visibility = View.GONE
            }
            // URL 인코딩된 문자열 디코딩, 실패 시 원문 사용
            val subtitle = try {
                // A plus sign becomes a space and each %XX escape is read as a UTF-8 byte, so
                // a%20b shows as a b. A malformed escape such as a trailing % throws, and the
                // catch then shows the raw text.
                URLDecoder.decode(
                    item?.subtitle ?: "",
                    "UTF-8"
                )
            } catch (e: java.lang.Exception) {
                item?.subtitle ?: ""
            }
            binding.descriptionText.text = subtitle
            // The title is decoded the same way, with the same fallback to the raw text.
            val title = try {
                URLDecoder.decode(
                    item?.title ?: "",
                    "UTF-8"
                )
            } catch (e: java.lang.Exception) {
                item?.title ?: ""
            }
            binding.titleText.text = title
            val imageSize = context.resources.getDimensionPixelSize(R.dimen.dimen_18)
            val uri = item?.thumbnail
            val binding2 = holder.binding
            loadThumbnail(uri, binding2.thumbnailImage, imageSize)
            binding2.subtitleText.text = AnalyticsTracker.toDisplayDate(item?.notiDate ?: "")
            // Subscribe rows use mode 1 of LinkClickListener, which also posts link_url as an app
            // link.
            binding2.setClickHandler(LinkClickListener(this, item, 1))
        } else if (holder is EventViewHolder) { ///event view
            val item = items?.get(position)
            val imageSize = context.resources.getDimensionPixelSize(R.dimen.dimen_24)
            val thumb = item?.thumbnail
            val binding = holder.binding
            loadThumbnail(thumb, binding.imageThird, imageSize)

            val isNew = isNewNotification(item?.notiDate ?: "")
            if (isNew) {
                binding.imageSecond.visibility = View.VISIBLE
            } else {
                binding.imageSecond.visibility = View.GONE
            }
            binding.textThird.text = AnalyticsTracker.toDisplayText(item?.title)
            binding.textFirst.text = AnalyticsTracker.toDisplayText(item?.subtitle)

            val size = context.resources.getDimensionPixelSize(R.dimen.dimen_18)
            val uri = item?.image
            val binding2 = holder.binding
            loadThumbnail(uri, binding2.imageFirst, size)
            binding2.textSecond.text =
                AnalyticsTracker.toDisplayDate(item?.notiDate ?: "")
            // The item-first constructor selects link mode, so siapp links stay in the app and
            // other links open through ACTION_VIEW.
            binding2.setClickListener(AlarmActionClickListener(item,this))
        }
    }

    /**
     * Maps each view type code to its layout. The today, border and footer bindings are inflated
     * only to get their root views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        if (viewType == 0) { //호프레이
            holder = HotplayViewHolder(
                DataBindingUtil.inflate<ServiceItemBinding4>(inflater, R.layout.fragment_alarm_service_hotplay_type_item, parent, false)
            )
        } else if (viewType == viewTypeDisappear) {
            holder = DisappearViewHolder(
                DataBindingUtil.inflate<ClickableItemBinding>(inflater, R.layout.fragment_alarm_service_disappear_type_item, parent, false) //disapear
            )
        } else if (viewType == viewTypeBadge) {
            holder = BadgeViewHolder(
                DataBindingUtil.inflate<ActionRowBinding>(inflater, R.layout.fragment_alarm_service_badge_type_item, parent, false) //badge
            )
        } else if (viewType == viewTypeSubscribe) {
            holder = SubscribeViewHolder(
                DataBindingUtil.inflate<ListItemBaseBinding>(inflater, R.layout.fragment_alarm_subscribe_item, parent, false) //subscribe view
            )
        } else if (viewType == viewTypeEvent) {
            holder = EventViewHolder(
                DataBindingUtil.inflate<CardBaseBinding>(inflater, R.layout.fragment_alarm_event_item, parent, false) //event view
            )
        } else if (viewType == viewTypeToday) {
            holder = TodayViewHolder(DataBindingUtil.inflate<TimeItemBinding>(inflater, R.layout.fragment_alarm_today_item, parent, false).root) //today view
        } else if (viewType == viewTypeBorder) {
            holder = BorderViewHolder(
                DataBindingUtil.inflate<ConstraintBaseBinding>(inflater, R.layout.fragment_alarm_border_item, parent, false).root //border view
            )
        } else if (viewType == viewTypeFooter) {
            holder = FooterViewHolder(
                DataBindingUtil.inflate<ConstraintBinding>(inflater, R.layout.fragment_alarm_footer_item, parent, false).root //footer view
            )
        } else {
            // Unknown codes fall back to the hotplay layout, and onBindViewHolder then binds them
            // as hotplay rows.
            holder = HotplayViewHolder(
                DataBindingUtil.inflate<ServiceItemBinding4>(inflater, R.layout.fragment_alarm_service_hotplay_type_item, parent, false) //default hotplay
            )
        }

        return holder
    }
}

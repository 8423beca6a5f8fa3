/*
 * Shows a list of TicketEntryInfo in a RecyclerView, with ListAdapter diffing the entries. Index 0
 * renders a paged row of participation banners, index 1 a header with the total count and sort
 * state, and every later index a ticket panel. getItemViewType picks the type from the position,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder branches on the holder
 * class. The optional clickEvent LiveData is handed to every click dispatcher and listener and to
 * the nested ParticipationBannerAdapter. That adapter is created inside the banner row's
 * ViewPager2 on the first bind and reused on later binds.
 */
package app.ticket.ui

import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import image.ImageLoader
import logging.Logger2
import app.resource.decodeUrl
import app.resource.layoutInflater
import app.time.isAvailable
import app.util.OneTimeValue
import databinding.AbstractPanelBinding
import databinding.TextPairBinding
import databinding.ItemTicketEntryParticipationBinding
import databinding.ImageButtonBinding
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerInfo
import kr.co.raltalin.videoplayer.ticket.model.TicketEntryInfo
import ui.click.ClickDispatcher
import android.view.ViewGroup

/**
 * diffCallback defaults to TicketEntryDiffCallback. clickEvent may be null and is passed unchanged
 * to each click object and to the banner adapter.
 */
class TicketEntryAdapter(
    diffCallback: DiffUtil.ItemCallback<TicketEntryInfo> = TicketEntryDiffCallback(),
    private val clickEvent: MutableLiveData<OneTimeValue<TicketEntryInfo>>? = null,
) : ListAdapter<TicketEntryInfo, ViewHolder>(diffCallback) {

    // Position 0 holds the participation banner, position 1 the header.
    override fun getItemViewType(position: Int): Int {
        // The row kind comes from the position, not from the item data, so the list must hold the
        // banner entry at index 0 and the header entry at index 1. Every index from 2 on falls to
        // the base implementation, which returns 0 and so selects the ticket holder.
        return when (position) {
            0 -> ITEM_VIEW_TYPE_PARTICIPATION
            1 -> ITEM_VIEW_TYPE_HEADER
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Each binding is inflated without attaching to parent, since RecyclerView attaches the view
     * itself. Any type other than header or banner yields a TicketViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        ITEM_VIEW_TYPE_HEADER -> {
            val binding: TextPairBinding = TextPairBinding.inflate(parent.layoutInflater, parent, false)
            HeaderViewHolder(binding)
        }
        ITEM_VIEW_TYPE_PARTICIPATION -> {
            val binding:ItemTicketEntryParticipationBinding = ItemTicketEntryParticipationBinding.inflate(parent.layoutInflater, parent, false)
            ParticipationViewHolder(binding)
        }
        else -> {
            val binding: AbstractPanelBinding = AbstractPanelBinding.inflate(parent.layoutInflater, parent, false)
            TicketViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is read at the holder's bindingAdapterPosition rather than the passed position,
        // and each branch below allows for a null item.
        val item = getItem(holder.bindingAdapterPosition)
        when (holder) {
            is ParticipationViewHolder -> {
                holder.binding.run {
                    // The banner row is shown only when the entry carries at least one
                    // participation banner. Otherwise the pager and the indicator are both hidden.
                    if (item != null && !item.participation.isNullOrEmpty()) {
                        viewPager.isVisible = true

                        val payload = item.participation[0]
                        // The first banner's height sets the pager height for the whole row. A
                        // zero or negative height keeps the height from the layout.
                        if (payload.height > 0) {
                            val layoutParams = viewPager.layoutParams
                            layoutParams.height = payload.height
                        }

                        // On a rebind the existing banner adapter is kept and only receives the
                        // new list, so the indicator is attached to the pager just once, when the
                        // adapter is first created.
                        val adapter = viewPager.adapter
                        if (adapter is ParticipationBannerAdapter) {
                            adapter.submitList(item.participation)
                            if (item.participation.size > 1) {
                                indicator.isVisible = true
                            }
                        } else {
                            val newAdapter = ParticipationBannerAdapter(clickEvent = clickEvent)
                            newAdapter.submitList(item.participation)
                            viewPager.adapter = newAdapter

                            // The indicator is made visible only for two or more banners. For
                            // example, 3 banners show it, while a single banner leaves its
                            // visibility unchanged.
                            if (item.participation.size > 1) {
                                indicator.isVisible = true
                            }
                            indicator.setViewPager2(viewPager)
                        }
                    } else {
                        holder.binding.viewPager.isVisible = false
                        indicator.isVisible = false

                    }
                }
            }
            is HeaderViewHolder -> {
                holder.binding.run {
                    when (item) {
                        // With a null item, no click listeners are set on the header.
                        null -> {}
                        else -> {
                            setFirstClickListener(ViewClickDispatcher(1, item, clickEvent))
                            setSecondClickListener(TicketEntryClickListener(item, clickEvent))
                        }
                    }

                    tertiaryBoldView.run {
                        setTextColor(context.resources.getColor(R.color.textsecondary))
                        // The count is formatted by a default-locale DecimalFormat, which groups
                        // digits, so 12345 becomes 12,345 under a comma-grouping locale. A null
                        // item formats 0. If formatting throws, a warning is logged and 00 is
                        // shown instead.
                        text = resources.getString(R.string.format_total_count_ignore_case, try {
                            DecimalFormat().format(item?.totalCount ?: 0)
                        } catch (e: Exception) {
                            Logger2.warn(e)
                            null
                        } ?: "00")
                    }

                    // A sort value of old shows the first label plain and the second in bold. Any
                    // other value, null included, reverses this, so exactly one view of each label
                    // pair is visible.
                    val sortTypeStr = "old"
                    if (item?.sort == sortTypeStr) {
                        primaryBoldView.isVisible = false
                        primaryView.isVisible = true

                        secondaryBoldView.isVisible = true
                        secondaryView.isVisible = false
                    } else {
                        primaryBoldView.isVisible = true
                        primaryView.isVisible = false

                        secondaryBoldView.isVisible = false
                        secondaryView.isVisible = true
                    }
                }
            }
            is TicketViewHolder -> {
                holder.binding.run {
                    val ticketType = item?.data?.type
                    val date = item?.data?.date?.attandance
                    // enabled comes from isAvailable applied to the attendance date and the item
                    // timestamp, and it drives both the win state and the date colour below.
                    // entranced is false whenever the data is missing.
                    val enabled = date.isAvailable(item?.timestamp)
                    val entranced = item?.data?.entranced() == true

                    item?.run {
                        // Only entries with showTicket get a second click listener; for the others
                        // it is cleared.
                        if (showTicket) {
                            setSecondClickListener(ClickDispatcher(1, clickEvent, this))
                        } else {
                            setSecondClickListener(null)
                        }
                    }

                    ImageLoader.load(thumbnailImage, item?.data?.program?.thumb_url, -1, -1)
                    val decodedTitle = decodeUrl(item?.data?.program?.name)
                    // The episode label is appended to the decoded title. For example, title Show
                    // with episode 3 becomes Show, a line break, then the formatted episode label.
                    // A title that already contains a line break gets no extra one, and a null or
                    // empty episode leaves just the title.
                    titleText.text = decodedTitle.plus(item?.data?.program?.episode?.run {
                        if (isEmpty()) return@run null
                        val episodeString = titleText.context.getString(R.string.label_format_episode_only, this)
                        val prefix = when (decodedTitle.contains("\n")) {
                            true -> ""
                            else -> "\n"
                        }
                        return@run prefix + episodeString
                    } ?: "")


                    // Four states drive the status views. win shows the result alert plus one of
                    // three views. lose and any other non-null type show doneText, with the error
                    // alert or the remaining-time alert respectively. A null type hides all of
                    // them.
                    if (ticketType != null) {
                        when (ticketType) {
                            "win" -> {
                                resultAlertView.isVisible = true
                                errorResultView.isVisible = false
                                remainTimeAlertView.isVisible = false

                                // Entranced takes precedence over an unavailable date. Only an
                                // available ticket that has not been entered shows rootLayout.
                                when {
                                    entranced -> {
                                        rootLayout.isVisible = false
                                        expiredAlertView.isVisible = true
                                        textView3.isVisible = false
                                        doneText.isVisible = false
                                    }
                                    enabled.not() -> {
                                        rootLayout.isVisible = false
                                        expiredAlertView.isVisible = false
                                        textView3.isVisible = true
                                        doneText.isVisible = false
                                    }
                                    else -> {
                                        rootLayout.isVisible = true
                                        expiredAlertView.isVisible = false
                                        textView3.isVisible = false
                                        doneText.isVisible = false
                                    }
                                }
                            }
                            "lose" -> {
                                resultAlertView.isVisible = false
                                errorResultView.isVisible = true
                                remainTimeAlertView.isVisible = false

                                rootLayout.isVisible = false
                                expiredAlertView.isVisible = false
                                textView3.isVisible = false
                                doneText.isVisible = true
                            }
                            else -> {
                                // Any type other than win or lose is treated as still pending and
                                // shows the remaining-time alert.
                                resultAlertView.isVisible = false
                                errorResultView.isVisible = false
                                remainTimeAlertView.isVisible = true

                                rootLayout.isVisible = false
                                expiredAlertView.isVisible = false
                                textView3.isVisible = false
                                doneText.isVisible = true
                            }
                        }
                    } else {
                        resultAlertView.isVisible = false
                        errorResultView.isVisible = false
                        remainTimeAlertView.isVisible = false

                        rootLayout.isVisible = false
                        expiredAlertView.isVisible = false
                        textView3.isVisible = false
                        doneText.isVisible = false
                    }

                    // The date is emphasised only for an available ticket whose type is not lose,
                    // which includes a null type with an available date.
                    if (enabled && ticketType != "lose") {
                        dateText.setTextColor(dateText.resources.getColor(R.color.textemphasis))
                    }
                    else {
                        dateText.setTextColor(dateText.resources.getColor(R.color.textdisabled))
                    }

                    if (item?.data?.date?.attandance?.isNotEmpty() == true) {
                        dateText.isVisible = true

                        // The attendance date is parsed as yyyy-MM-dd and rewritten with dots as
                        // yyyy.MM.dd. A parse failure is logged, and the label is then built with
                        // an empty date.
                        val label = dateText.resources.getString(R.string.format_attendance, try {
                            val dateStr = item?.data?.date?.attandance ?: ""
                            SimpleDateFormat("yyyy-MM-dd").parse(dateStr).run {
                                SimpleDateFormat("yyyy.MM.dd").format(this)
                            }
                        } catch (e: Throwable) {
                            Logger2.error(e)
                            ""
                        })

                        dateText.text = label
                    } else {
                        dateText.isVisible = false
                    }

                    when {
                        // This check reads the visibilities set by the status block above, so it
                        // must stay after that block. All four views are hidden only when
                        // ticketType is null, and only then can an entry with a non-empty
                        // action_url get TicketEntryClickListener as its first listener. Every
                        // other state gets ClickHandler(0).
                        rootLayout.isVisible.not() && doneText.isVisible.not() && expiredAlertView.isVisible.not() && textView3.isVisible.not() -> {
                            val hasLink = item?.data?.action_url?.isNotEmpty() ?: false
                            if (item != null && hasLink) {
                                setFirstClickListener(TicketEntryClickListener(clickEvent, item))
                            } else {
                                setFirstClickListener(null)
                            }
                        }
                        else -> {
                            setFirstClickListener(ClickHandler(0))
                        }
                    }
                }
            }
        }
    }

    /**
     * Each holder only keeps its binding, so onBindViewHolder can reach the views once it has
     * matched the holder class.
     */
    class HeaderViewHolder(val binding: TextPairBinding) : ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_POS = 0
        }
    }

    class TicketViewHolder(val binding: AbstractPanelBinding) : ViewHolder(binding.root) {
        companion object {
            const val DEFAULT_POS = 0
        }
    }

    class ParticipationViewHolder(val binding: ItemTicketEntryParticipationBinding) : ViewHolder(binding.root)

    /**
     * Pages the participation banners inside the banner row's ViewPager2, with one image button
     * per banner. It is diffed by ParticipationBannerDiffCallback and shares the outer adapter's
     * clickEvent.
     */
    class ParticipationBannerAdapter(
        diffCallback: DiffUtil.ItemCallback<ParticipationBannerInfo> = ParticipationBannerDiffCallback(),
        private val clickEvent: MutableLiveData<OneTimeValue<TicketEntryInfo>>? = null,
    ) : ListAdapter<ParticipationBannerInfo, ViewHolder>(diffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return BannerViewHolder(ImageButtonBinding.inflate(parent.layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(holder.bindingAdapterPosition)
            when (holder) {
                is BannerViewHolder -> {
                    holder.binding.run {
                        // A banner is clickable only when it has a non-empty action_url. Otherwise
                        // its listener is cleared, so a recycled view keeps no handler from an
                        // earlier banner.
                        val hasLink = item?.content?.action_url?.isNotEmpty() ?: false
                        if (item != null && hasLink) {
                            setClickListener(ClickDispatcher(2, clickEvent, item))
                        } else {
                            setClickListener(null)
                        }

                        // The image is requested at the full screen width and at the banner's own
                        // height, or -1 when the height is not positive. For example, height 300
                        // gives 300 and height 0 gives -1. Missing resources give a width of 0.
                        val deviceWidth = button.resources?.displayMetrics?.widthPixels ?: 0
                        val itemHeight = if (item != null && item.height > 0) item.height else -1

                        ImageLoader.load(button, item?.content?.image_url, deviceWidth, itemHeight)
                    }
                }
            }
        }

        class BannerViewHolder(val binding: ImageButtonBinding) : ViewHolder(binding.root) {
            companion object {
                const val DEFAULT_POS = 0
            }
        }
    }

    /**
     * Both values differ from 0, the base type that ticket rows get, so the three holder kinds
     * never collide.
     */
    companion object {
        private const val ITEM_VIEW_TYPE_HEADER = 1
        private const val ITEM_VIEW_TYPE_PARTICIPATION = 2
    }
}

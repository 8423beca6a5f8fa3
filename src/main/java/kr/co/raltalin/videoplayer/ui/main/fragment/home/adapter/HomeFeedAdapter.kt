/*
 * Turns a HomeFeedResponse into a vertical list of home-screen sections: one row for each entry of
 * its list, plus a footer row at the end. getItemViewType maps each entry's layoutType string to
 * an integer view type. onCreateViewHolder inflates the same data-bound layout for every type and
 * picks a HomeViewHolder subclass, and onBindViewHolder hands the entry to that holder's bindItem,
 * which puts a section-specific adapter on the row's nested RecyclerView. The view model,
 * lifecycle owner, listeners, retry callback and the caller's ExoPlayer list are kept here and
 * passed on to those nested adapters on every full bind. Playback runs through partial binds: a
 * "play" or "stop" payload reaches the holder's startPlayback or stopPlayback, and the video
 * holders send the same payload on to row 0 of their nested adapter.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import app.player.ui.RetryCallback
import com.google.android.exoplayer2.ExoPlayer
import databinding.RecyclerBinding
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.HomeFeedResponse
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.viewmodel.HomeViewModel
import logging.Logger2

/**
 * Every method reads resHomeFeed when it is called, so the row count and the view types follow
 * whatever its list holds at that moment. exoPlayerItems belongs to the caller and is passed as
 * the same list object to the VOD and clip section adapters.
 */
class HomeFeedAdapter(
    private val viewModel: HomeViewModel,
    private val resHomeFeed: HomeFeedResponse,
    context: Context,
    private val lifeCycleOwner: LifecycleOwner,
    private val listener: HomeFragmentActions,
    private val exoPlayerItems: ArrayList<ExoPlayer>,
    private val appLinkListener: AppLinkLauncher.AppLinkListener,
    private val clickCallback: RetryCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     * TYPE_TEST_LAYOUT (0) is what an unrecognized layoutType string gives. It has no branch of
     * its own in onCreateViewHolder, so it ends up in the plain HomeViewHolder fallback, along
     * with -1.
     */
    companion object {
        const val TYPE_TEST_LAYOUT = 0
        const val TYPE_LIVE = 1
        const val TYPE_VOD = 2
        const val TYPE_CLIP = 3
        const val TYPE_RECOMM_PROGRAM = 4
        const val TYPE_MY_VOD_LIST = 5
        const val TYPE_VOD_LIST = 6
        const val TYPE_CLIP_LIST = 7
        const val TYPE_SHORTFORM_LIST = 8
        const val TYPE_PROGRAM_LIST = 9
        const val TYPE_PROGRAM_RANKING_LIST = 10
        const val TYPE_AD_BANNER = 11
        const val TYPE_FOOTER = 12
        const val TYPE_PROMOTION_TWO_BUTTONS = 13
        const val TYPE_PROMOTION_ROLLING_BANNER = 14
    }

    override fun getItemCount(): Int {
        if (resHomeFeed.list != null) {
            return resHomeFeed.list.count() + 1 //Adding 1 for footer
        }
        // With a null list the footer is the only row, so the count is never below 1 and position
        // 0 becomes the footer.
        return 1
    }

    /**
     * Several layoutType strings share a view type. CLIP and RECOMM-CLIP both give TYPE_CLIP, and
     * VOD and RECOMM-VOD both give TYPE_VOD, so each pair is drawn by the same holder and nested
     * adapter. String matching is exact and case-sensitive, and any other string gives
     * TYPE_TEST_LAYOUT.
     */
    override fun getItemViewType(position: Int): Int {
        // The footer index equals the list size, one past the last entry. With 3 entries,
        // positions 0 to 2 are sections and 3 is the footer. With a null list the size counts as
        // 0, so position 0 is the footer.
        if (position == resHomeFeed.list?.size ?: 0) {
            // Footer view
            return TYPE_FOOTER
        } else {
            // A missing list or item gives -1
            return resHomeFeed.list?.get(position)?.let { listItem ->
                when (listItem.layoutType) {
                    "AD-BANNER" -> TYPE_AD_BANNER
                    "CLIP" -> TYPE_CLIP
                    "CLIP-LIST" -> TYPE_CLIP_LIST
                    "LIVE" -> TYPE_LIVE
                    "MY-VOD-LIST" -> TYPE_MY_VOD_LIST
                    "PROGRAM-LIST" -> TYPE_PROGRAM_LIST
                    "PROGRAM-RANKING-LIST" -> TYPE_PROGRAM_RANKING_LIST
                    "PROMOTION-ROLLING-BANNER" -> TYPE_PROMOTION_ROLLING_BANNER
                    "PROMOTION-TWO-BUTTONS" -> TYPE_PROMOTION_TWO_BUTTONS
                    "RECOMM-CLIP" -> TYPE_CLIP
                    "RECOMM-PROGRAM" -> TYPE_RECOMM_PROGRAM
                    "RECOMM-VOD" -> TYPE_VOD
                    "SHORTFORM-LIST" -> TYPE_SHORTFORM_LIST
                    "VOD" -> TYPE_VOD
                    "VOD-LIST" -> TYPE_VOD_LIST
                    else -> TYPE_TEST_LAYOUT
                }
            } ?: -1
        }
    }

    /**
     * Full bind. Section rows are passed to the holder's bindItem, which builds a new nested
     * adapter each time, and the footer row gets a new FooterAdapter. The cast to HomeViewHolder
     * without a check depends on onCreateViewHolder returning only HomeViewHolder or its
     * subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HomeViewHolder
        // Positions below the list size are sections. With a null list the size counts as 0, so
        // the check fails and the position goes to the footer branch.
        if (position < resHomeFeed.list?.size ?: 0) {
            // Both the entry and the index given to bindItem come from
            // holder.bindingAdapterPosition, not from the position argument of this method.
            viewHolder.bindItem(
                resHomeFeed.list?.get(holder.bindingAdapterPosition),
                holder.bindingAdapterPosition,
                viewModel,
                lifeCycleOwner,
                listener,
                exoPlayerItems,
                appLinkListener,
                clickCallback)
        } else {
            (viewHolder as? FooterViewHolder)?.binding?.let {
                // Only a FooterViewHolder gets the footer adapter. If the row at this position was
                // created as another holder type, the as? cast gives null and the row is left as
                // it was.
                it.recyclerView.adapter = FooterAdapter()
                // Makes data binding apply its pending changes now rather than on the next frame,
                // so the new adapter is in place before the row is laid out.
                it.executePendingBindings()
                return
            }

        }
    }

    /**
     * Partial bind used to control playback. With no payloads it falls back to the superclass,
     * which calls the two-argument onBindViewHolder above for a full rebind. Otherwise only the
     * first payload is checked: "play" starts playback and "stop" stops it in the holder. Any
     * other value is ignored and the row stays untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as HomeViewHolder

        if (payloads.isEmpty()) {
            super.onBindViewHolder(viewHolder, position, payloads)
        } else {
            if (payloads[0] == "play") {
                Logger2.e("play position : $position")
                // Only VodViewHolder and RecommClipViewHolder override startPlayback and
                // stopPlayback. For every other holder these calls reach the empty base methods
                // and do nothing.
                viewHolder.startPlayback(position)
            } else if (payloads[0] == "stop") {
                Logger2.e("stop position : $position")
                viewHolder.stopPlayback(position)
            }
        }
    }

    /**
     * Every view type inflates the same fragment_home_list_item layout, whose binding holds one
     * nested RecyclerView. The view type only decides which holder class wraps that view, and so
     * which nested adapter bindItem installs later. attachToParent is false because RecyclerView
     * attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: RecyclerBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home_list_item,
            parent,
            false)
        val recycler = binding.recyclerView

        // Each known type gives the nested list a LinearLayoutManager built from the parent's
        // context. That manager uses the default vertical orientation, since no orientation is
        // passed.
        val holder = when (viewType) {
            TYPE_LIVE -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                LiveViewHolder(binding)
            }
            TYPE_VOD -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                VodViewHolder(binding)
            }
            TYPE_CLIP -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                RecommClipViewHolder(binding)
            }
            TYPE_RECOMM_PROGRAM -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                RecommProgramViewHolder(binding)
            }
            TYPE_MY_VOD_LIST -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                MyVodListViewHolder(binding)
            }
            TYPE_VOD_LIST -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                VodListViewHolder(binding)
            }
            TYPE_CLIP_LIST -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                ClipListViewHolder(binding)
            }
            TYPE_SHORTFORM_LIST -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                ShortformListViewHolder(binding)
            }
            TYPE_PROGRAM_LIST -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                ProgramListViewHolder(binding)
            }
            TYPE_PROGRAM_RANKING_LIST -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                ProgramRankingViewHolder(binding)
            }
            TYPE_AD_BANNER -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)
                AdBannerViewHolder(binding)
            }
            TYPE_FOOTER -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)

                // The footer holder has no bindItem override. Its nested list gets a FooterAdapter
                // in onBindViewHolder instead.
                FooterViewHolder(binding)
            }
            TYPE_PROMOTION_TWO_BUTTONS -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)

                PromotionTwoButtonsViewHolder(binding)
            }
            TYPE_PROMOTION_ROLLING_BANNER -> {
                recycler.layoutManager = LinearLayoutManager(parent.context)

                PromotionRollingBannerViewHolder(binding)
            }
            else -> {
                // TYPE_TEST_LAYOUT, -1 and any other unknown id end up here. The nested list gets
                // no layout manager, and this holder's bindItem only flushes pending bindings
                // without setting an adapter.
                HomeViewHolder(
                    binding)
            }
        }
        return holder
    }

    /**
     * Base holder, also used as the fallback for unrecognized types. Each subclass sets the nested
     * RecyclerView's adapter from the item and then calls this bindItem, so pending bindings are
     * flushed last, after the adapter is in place.
     */
    open class HomeViewHolder(val binding: RecyclerBinding): RecyclerView.ViewHolder(binding.root) {
        open fun bindItem(item: ListItem?,
                     position: Int,
                     viewModel: HomeViewModel,
                     lifeCycleOwner: LifecycleOwner,
                     listener: HomeFragmentActions,
                     exoPlayerItems: MutableList<ExoPlayer>,
                     appLinkListener: AppLinkLauncher.AppLinkListener,
                     clickCallback: RetryCallback) {
            binding.executePendingBindings()
        }

        /**
         * Does nothing by default. The position argument is used only for logging in the
         * RecommClipViewHolder overrides.
         */
        open fun startPlayback(position: Int) {

        }

        open fun stopPlayback(position: Int) {

        }
    }

    /**
     * Adds no behavior. Its type alone is what lets onBindViewHolder recognize the footer row
     * through the as? check.
     */
    class FooterViewHolder(binding: RecyclerBinding): HomeViewHolder(binding)

    /**
     * Draws LIVE entries with HomeListLiveAdapter, which gets the lifecycle owner but neither the
     * player list nor the app-link listener.
     */
    class LiveViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){

        override fun bindItem(item: ListItem?,
                              position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback) {
            // The nested adapter gets a one-element list holding just this entry. When the item is
            // null, no new adapter is set and the nested list keeps whatever adapter it already
            // had.
            item?.let { listItem ->
                binding.recyclerView.adapter = HomeListLiveAdapter(
                    viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    lifeCycleOwner)
            }

            // Runs after the adapter is assigned, so the flush of pending bindings includes the
            // new adapter.
            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }

    /**
     * Used for both VOD and RECOMM-VOD entries. It is one of only two holders, with
     * RecommClipViewHolder, that pass exoPlayerItems to their nested adapter and react to playback
     * payloads.
     */
    class VodViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){
        override fun bindItem(item: ListItem?, position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback) {

            item?.let { listItem ->
                binding.recyclerView.adapter = HomeListRecommVodAdapter(
                    viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    exoPlayerItems,
                    lifeCycleOwner,
                    appLinkListener,
                    clickCallback)
            }
            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }

        override fun startPlayback(position: Int) {
            // Sends the payload to position 0, the only entry of the one-element list given to the
            // nested adapter in bindItem, and the outer position is not used. If bindItem never
            // set an adapter, the ?. call makes this do nothing.
            binding.recyclerView.adapter?.notifyItemChanged(0,"play")
        }

        override fun stopPlayback(position: Int) {
            binding.recyclerView.adapter?.notifyItemChanged(0,"stop")
        }
    }

    /**
     * Draws CLIP and RECOMM-CLIP entries. It is set up like VodViewHolder, but with
     * HomeListRecommClipAdapter in place of the VOD adapter.
     */
    class RecommClipViewHolder(binding: RecyclerBinding): HomeViewHolder(binding) {
        override fun bindItem(item: ListItem?, position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback
        ) {
            item?.let { listItem ->
                binding.recyclerView.adapter = HomeListRecommClipAdapter(
                    viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    exoPlayerItems,
                    lifeCycleOwner,
                    appLinkListener,
                    clickCallback
                )
            }
            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }

        override fun startPlayback(position: Int) {
            // Logs the outer feed position, then sends the payload on to nested row 0, the same as
            // the VOD holder.
            Logger2.e("RecommendClipViewHolder play position : $position")
            binding.recyclerView.adapter?.notifyItemChanged(0,"play")
        }

        override fun stopPlayback(position: Int) {
            Logger2.e("RecommendClipViewHolder stop position : $position")
            binding.recyclerView.adapter?.notifyItemChanged(0,"stop")
        }
    }

    /**
     * Draws RECOMM-PROGRAM entries. Its nested adapter takes lifeCycleOwner before listener, the
     * reverse of the order used by the VOD and clip adapters.
     */
    class RecommProgramViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){
        override fun bindItem(item: ListItem?, position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback
        ) {
            item?.let { listItem ->
                binding.recyclerView.adapter = HomeListRecommProgramAdapter(
                    viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    lifeCycleOwner,
                    listener,
                    appLinkListener
                )
            }
            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }


    /**
     * Draws MY-VOD-LIST entries, which depend on a signed-in user.
     */
    class MyVodListViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){

        override fun bindItem(item: ListItem?,
                              position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback) {
            // When AuthManager returns no cookie, or its userId is null, empty or whitespace,
            // orEmpty turns null into an empty string and isBlank is true. return@let then skips
            // creating the adapter, while super.bindItem below still runs.
            item?.let { listItem ->
                if (AuthManager.getCookie()?.userId.orEmpty().isBlank()) return@let

                binding.recyclerView.adapter = MyVodListAdapter(
                    viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    appLinkListener)
            }
            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }

    /**
     * Puts HomeVodListAdapter on VOD-LIST entries. Unlike VodViewHolder, it gets no player list
     * and no playback forwarding.
     */
    class VodListViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){

        override fun bindItem(item: ListItem?,
                              position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback) {
            item?.let { listItem ->
                binding.recyclerView.adapter = HomeVodListAdapter(viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    appLinkListener
                )
            }

            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }

    /**
     * Puts HomeListClipAdapter on CLIP-LIST entries. It gets only the view model, the entry, the
     * context, the listener and the app-link listener, with no player list.
     */
    class ClipListViewHolder(binding: RecyclerBinding): HomeViewHolder(binding)
    {

        override fun bindItem(item: ListItem?,
                              position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback) {
            item?.let { listItem ->
                binding.recyclerView.adapter = HomeListClipAdapter(
                    viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    appLinkListener
                )
            }
            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }

    /**
     * Puts ShortformListAdapter on SHORTFORM-LIST entries. It is the only list-type holder whose
     * adapter also receives clickCallback.
     */
    class ShortformListViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){

        override fun bindItem(item: ListItem?,
                              position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback) {
            item?.let { listItem ->
                binding.recyclerView.adapter = ShortformListAdapter(
                    viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    appLinkListener,
                    clickCallback
                )
            }
            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }

    /**
     * Puts ProgramListAdapter on PROGRAM-LIST entries, with the same arguments as the VOD-list and
     * clip-list adapters.
     */
    class ProgramListViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){

        override fun bindItem(item: ListItem?,
                              position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback) {
            item?.let { listItem ->
                binding.recyclerView.adapter = ProgramListAdapter(viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    appLinkListener
                )
            }
            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }

    /**
     * Puts HomeListProgramRankingListAdapter on PROGRAM-RANKING-LIST entries, again with a
     * one-element list holding only this entry.
     */
    class ProgramRankingViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){

        override fun bindItem(item: ListItem?,
                              position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback) {
            item?.let { listItem ->
                binding.recyclerView.adapter = HomeListProgramRankingListAdapter(
                    viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    appLinkListener
                )
            }

            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }

    /**
     * Puts AdBannerAdapter on AD-BANNER entries. It receives neither the lifecycle owner nor
     * appLinkListener, only the view model, the entry, the context and the listener.
     */
    class AdBannerViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){

        override fun bindItem(item: ListItem?,
                              position: Int,
                              viewModel: HomeViewModel,
                              lifeCycleOwner: LifecycleOwner,
                              listener: HomeFragmentActions,
                              exoPlayerItems: MutableList<ExoPlayer>,
                              appLinkListener: AppLinkLauncher.AppLinkListener,
                              clickCallback: RetryCallback) {
            item?.let { listItem ->
                binding.recyclerView.adapter = AdBannerAdapter(viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener
                )
            }
            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }

    /**
     * Draws PROMOTION-TWO-BUTTONS entries with RecommListAdapter, passing the app-link listener so
     * its buttons can reach the link handling.
     */
    class PromotionTwoButtonsViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){
        override fun bindItem(
            item: ListItem?,
            position: Int,
            viewModel: HomeViewModel,
            lifeCycleOwner: LifecycleOwner,
            listener: HomeFragmentActions,
            exoPlayerItems: MutableList<ExoPlayer>,
            appLinkListener: AppLinkLauncher.AppLinkListener,
            clickCallback: RetryCallback
        ) {
            item?.let { listItem ->
                binding.recyclerView.adapter = RecommListAdapter(viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    appLinkListener
                )
            }

            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }

    /**
     * Draws PROMOTION-ROLLING-BANNER entries with HomeRollingBannerAdapter. As with every holder
     * here, a new adapter instance is created on each full bind of the row.
     */
    class PromotionRollingBannerViewHolder(binding: RecyclerBinding): HomeViewHolder(binding){
        override fun bindItem(
            item: ListItem?,
            position: Int,
            viewModel: HomeViewModel,
            lifeCycleOwner: LifecycleOwner,
            listener: HomeFragmentActions,
            exoPlayerItems: MutableList<ExoPlayer>,
            appLinkListener: AppLinkLauncher.AppLinkListener,
            clickCallback: RetryCallback
        ) {

            item?.let { listItem ->
                binding.recyclerView.adapter = HomeRollingBannerAdapter(
                    viewModel,
                    arrayListOf(listItem),
                    binding.root.context,
                    listener,
                    appLinkListener
                )
            }
            super.bindItem(item, position, viewModel, lifeCycleOwner, listener, exoPlayerItems, appLinkListener, clickCallback)
        }
    }
}

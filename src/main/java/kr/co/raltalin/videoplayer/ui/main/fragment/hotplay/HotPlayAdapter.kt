/*
 * Presents short-form videos in a list with an ad row after every four videos that another video
 * follows, and binds each row to its own ExoPlayer or ad view. Adapter positions map to video
 * indices by integer division by five, so getItemCount, getItemViewType and onBindViewHolder must
 * keep the same period. A VideoViewHolder owns its player, a player listener, and a main-thread
 * Handler whose hide runnable hides the pause button again. ItemClickListener and the numbered
 * click listeners read and change that holder state. Players and ad views are built in
 * onBindViewHolder and freed in onViewRecycled and onDetachedFromRecyclerView, while detaching
 * from the window only pauses.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.model.IntroResponse
import kr.co.raltalin.videoplayer.model.IntroShortForm
import kr.co.raltalin.videoplayer.model.shortform.ShortformResponse
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import kr.co.raltalin.videoplayer.ui.shortform.ShortformViewModel
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModel
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel

import analytics.AnalyticsTracker
import app.player2.ActionClickListener
import app.resource.screenSmallestDp
import dialog.Dialog2
import logging.Logger
import app.player.ui.ViewRunnable

/**
 * autoPlay is read only when a video holder is created, where it becomes that holder's
 * showBottomMargin, so changing it affects only holders created afterwards.
 */
class HotPlayAdapter(
    private val videos: ArrayList<ShortformResponse>,
    private val viewModel: ShortformViewModel,
    private val appViewModel: IntroViewModel,
    private val listener: HomeFragmentActions,
    private val activityViewModel: LauncherViewModel,
    private val mainActivityViewModel: MainViewModel,
    var autoPlay: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any other value
     * makes onCreateViewHolder throw.
     */
    private val VIEW_TYPE_VIDEO = 0
    private val VIEW_TYPE_AD = 1

    /**
     * Holds one video row's views, its player and listener, and flags for liked, expanded
     * description and visible controls; the adapter replaces the player on every bind.
     */
    class VideoViewHolder(
        view: View,
        val viewModel: ShortformViewModel,
        internal val listener: HomeFragmentActions,
        internal val activityViewModel: LauncherViewModel,
        var showBottomMargin: Boolean,
    ) : RecyclerView.ViewHolder(view) {
        companion object{
            /**
             * Action code that makes ItemClickListener expand or collapse the description; any
             * other code toggles the pause button.
             */
            val DEFAULT_VALUE = 0
        }

        val playerView: PlayerView = view.findViewById(R.id.playerView)
        /**
         * Count shown by setLiked; onBindViewHolder sets it from the item's likecount, or 0 when
         * that is missing.
         */
        var likeCount = 0
        var player: ExoPlayer? = null
        var playerListener: PlaybackRestartListener? = null
        var controlsVisible = false
        var expanded = false
        internal var liked = false
        /**
         * Bound to the main looper so hideRunnable runs on the UI thread, where its view changes
         * are allowed.
         */
        val handler = Handler(Looper.getMainLooper())
        /**
         * Assigned in every video bind before scheduleHideControls runs; reading it before that
         * throws because it is lateinit.
         */
        lateinit var hideRunnable: ViewRunnable
        lateinit var customControllerView: PlayerControlView
        var playbackState: Dialog2? = null

        var ready = false


        /**
         * Filled from the bound item's vod info on each bind, falling back to empty text when a
         * part of that path is null.
         */
        var programId = ""
        var programTitle = ""
        var mediaId = ""
        var title = ""

        /**
         * Swaps the like icon and rewrites the count text from likeCount, so likeCount must be
         * updated before calling this; the flag is stored last.
         */
        fun setLiked(islike: Boolean) {
            if (islike) {
                itemView.findViewById<ImageView>(R.id.ivlike)
                    .setImageResource(R.drawable.icon_like_click)
                itemView.findViewById<TextView>(R.id.like_count).setText(AnalyticsTracker.formatCount(likeCount))
            } else {
                itemView.findViewById<ImageView>(R.id.ivlike)
                    .setImageResource(R.drawable.icon_like)
                itemView.findViewById<TextView>(R.id.like_count).setText(AnalyticsTracker.formatCount(likeCount))
            }
            this.liked = islike
        }

        /**
         * Only clears play-when-ready, keeping the player and its buffered media, so playback can
         * resume on the same instance; with no player it does nothing.
         */
        fun pausePlayback() {
            player?.setPlayWhenReady(false)

        }

        /**
         * Cancels the pending hide first, then detaches the listener and the view from the player
         * before releasing it, so no callback reaches a released player. With a null player each
         * step does nothing, so it can run again on an already released holder.
         */
        fun releasePlayer() {
            // hideRunnable is assigned only in onBindViewHolder, so this guard keeps a holder that
            // was never bound from throwing on the lateinit read.
            if (::hideRunnable.isInitialized) {
                handler.removeCallbacks(hideRunnable)
            }
            playerListener?.let { player?.removeListener(it) }
            playerListener = null
            playerView.player = null
            player?.release()
            player = null
        }

        /**
         * Removing before posting keeps only one hide pending, so each call restarts the 3000 ms
         * countdown instead of stacking runnables.
         */
        fun scheduleHideControls() {
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, 3000L)
        }

        /**
         * Sets the bottom margin to 68dp converted with the display density, or to 0. For example,
         * density 2.0 gives 136 px. Layouts whose params carry no margins are left unchanged.
         */
        fun setBottomMargin(showMargin: Boolean) {
            this.showBottomMargin = showMargin
            val params = itemView.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = if (showMargin) {
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        68f,
                        itemView.context.resources.displayMetrics
                    ).toInt()
                } else {
                    0
                }
                // Reassigning the params makes the view request a new layout, so the changed
                // margin takes effect.
                itemView.layoutParams = params // 갱신
            }
        }

        /**
         * A true argument shows the play icon and pauses; false shows the pause icon and sets
         * play-when-ready on the current player.
         */
        fun setPlaying(isplay: Boolean) {
            if (isplay) {
                itemView.findViewById<ImageView>(R.id.pause).setImageResource(R.drawable.shortform_btn_play)
                pausePlayback()
            } else {
                itemView.findViewById<ImageView>(R.id.pause).setImageResource(R.drawable.shortform_btn_pause)
                player?.setPlayWhenReady(true)
            }
        }

        /**
         * Null when no player is attached, for example after releasePlayer.
         */
        fun isPlaying(): Boolean? = player?.isPlaying

    }

    /**
     * Keeps the ad view built for this row so onViewRecycled and onDetachedFromRecyclerView can
     * destroy it.
     */
    class AdViewHolder(
        view: View,
        val appViewModel: IntroViewModel
    ) : RecyclerView.ViewHolder(view) {

        var adView: AdManagerAdView? = null

    }


    /**
     * 5개 카드로 묶이며 5개 카드 맨 아래,Item position 4 / 9 / 14에 AD 가붙는다
     */
    override fun getItemCount(): Int {
        // Every fifth row is an ad, after each group of four videos that another video follows. For
        // example, 12 videos give 12 + 2 = 14 rows, and 9 give 9 + 2 = 11. No ad trails the last
        // video; an empty list gives 0, as -1 / 4 is 0.
        return videos.size + ((videos.size - 1) / 4)
    }

    /**
     * List position 이 4 / 9 / 14 일 때는 ViewType AD로 리턴
     * 나머지는 ViewType VIDEO로 리턴
     */
    override fun getItemViewType(position: Int): Int {
        // Uses the same period of five as the index mapping in onBindViewHolder; position 4 gives
        // 5 % 5 == 0, an ad.
        return if ((position + 1) % 5 == 0) {
            VIEW_TYPE_AD
        } else {
            VIEW_TYPE_VIDEO
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoViewHolder) {
            // Subtracts the ad rows above this one. For example, position 7 has 7 / 5 = 1 ad above
            // it, so it shows video 6. The guard below skips any row past the end of the list.
            val videoIndex = position - position / 5
            if (videoIndex !in videos.indices) return
            val item = videos[videoIndex]

            holder.programId = item.vod?.info?.program?.programid ?: ""
            holder.programTitle =
                item.vod?.info?.program?.programtitle ?: ""
            holder.mediaId = item.vod?.info?.mediaid ?: ""
            holder.title = item.vod?.info?.title ?: ""


            // A reused holder still carries the previous row's player, so that player is released
            // before a new one is built for this item.
            holder.releasePlayer()

            // Each bind creates, attaches and prepares a fresh player for this row's media URL.
            // Preparing only loads the media; playing depends on play-when-ready, which setPlaying
            // turns on.
            val newPlayer = ExoPlayer.Builder(holder.itemView.context).build()
            holder.player = newPlayer
            holder.player?.let { holder.playerView.setPlayer(it) }
            val videoUrl = item.vod?.source?.mediasource?.mediaurl ?: ""
            val mediaItem = MediaItem.fromUri(videoUrl)
            newPlayer.setMediaItem(mediaItem)
            newPlayer.prepare()

            // The listener is kept on the holder so releasePlayer can remove it from this same
            // player.
            val listener = PlaybackRestartListener(newPlayer, holder)
            holder.playerListener = listener
            newPlayer.addListener(listener)
            Logger.log("VideoViewHolder position : ${holder.absoluteAdapterPosition}")

            val thumbnailImageView =
                holder.itemView.findViewById<ImageView>(R.id.thumbnail)
            Glide.with(holder.itemView.context)
                .load(R.drawable.thumbnail_shortple)
                .into(thumbnailImageView)

            holder.itemView.findViewById<TextView>(R.id.content).setText(item.vod?.info?.title)
            holder.itemView.findViewById<TextView>(R.id.like_count)
                .setText(AnalyticsTracker.formatCount(item.vod?.info?.likecount ?: 0))

            holder.likeCount = item.vod?.info?.likecount ?: 0
            val mediaId = item.vod?.info?.mediaid ?: ""
            // The like lookup runs on the IO dispatcher in the view model's scope. Nothing here
            // cancels it, so it can finish after the holder has been rebound to another row.
            holder.viewModel.viewModelScope.launch(Dispatchers.IO) {
                holder.fetchLike(mediaId)
            }
            // Reapplies the holder's margin flag, which came from autoPlay when the holder was
            // created.
            holder.setBottomMargin(holder.showBottomMargin)
            //더보기
            holder.itemView.findViewById<TextView>(R.id.content)
                .setOnClickListener(ItemClickListener(holder, VideoViewHolder.DEFAULT_VALUE))
            holder.customControllerView =
                holder.itemView.findViewById<PlayerControlView>(R.id.custom_controller_view)
            holder.customControllerView.player = holder.player

            holder.customControllerView.findViewById<LinearLayout>(R.id.share)
                .setOnClickListener(ViewClickDispatcher(
                    9,
                    holder,
                    item
                ))
            // A non-positive timeout keeps the controller shown until it is hidden explicitly,
            // leaving timed hiding to the pause button and hideRunnable.
            holder.customControllerView.setShowTimeoutMs(0)
            // Pauses before going back, because the holder is not released here.
            holder.customControllerView.findViewById<ImageView>(R.id.back)?.setOnClickListener {
                holder.pausePlayback()
                (holder.itemView.context as? android.app.Activity)?.onBackPressed()
            }
            // Pause button visibility follows controlsVisible, which ItemClickListener toggles.
            holder.itemView.findViewById<ImageView>(R.id.pause).setVisibility(
                if (holder.controlsVisible) View.VISIBLE else View.GONE
            )

            // 2. 자동 숨김 런너블 등록
            holder.hideRunnable = ViewRunnable(
                holder, 5
            )
            // Starts the 3000 ms countdown, which needs hideRunnable to be assigned on the lines
            // above.
            holder.scheduleHideControls()
            holder.itemView.findViewById<ImageView>(R.id.pause)
                .setOnClickListener(ActionClickListener(holder, 18))

            holder.itemView.findViewById<LinearLayout>(R.id.like)
                .setOnClickListener(
                    DispatchClickListener(
                        16,
                        holder,
                        item
                    )
                )
            // Action 1 is not DEFAULT_VALUE, so tapping the row toggles the pause button rather
            // than the description.
            holder.itemView.setOnClickListener(ItemClickListener(holder, 1))
        } else if (holder is AdViewHolder) {
            // Counts this ad among the ad rows: position 4 is ad 0 and position 9 is ad 1.
            val adViewIndex = position / 5
            if (adViewIndex < videos.size) {
                Logger.log("ad position : $position")

                val adLayout = holder.itemView.findViewById<LinearLayout>(R.id.ad)
                // Clears the ad view left by an earlier bind of this holder, so the layout holds
                // only the new one.
                adLayout.removeAllViews()

                val adManagerAdView = AdManagerAdView(holder.itemView.context).also {
                    holder.adView = it
                }
                // The shortform ad settings become a String map through a JSON round trip. With no
                // settings, Gson serialises null and parses it back to null, which falls back to
                // an empty map.
                val gson = Gson()
                val response: IntroResponse? = holder.appViewModel.getIntro()
                val adstatus: IntroShortForm? = response?.adsInfo?.shortform
                // Gson으로 변환
                val mapData: MutableMap<String, String> = gson.fromJson(
                    gson.toJson(adstatus),
                    StringMapTypeToken().type
                ) ?: mutableMapOf()
                val values = mapData.values.toList()
                // The nth ad row uses the nth unit id in the map's order. Ad rows beyond the
                // configured units reuse the last one. With no unit ids the row shows no ad.
                val unitId = if (adViewIndex < values.size) {
                    values[adViewIndex]
                } else {
                    values.lastOrNull() ?: return
                }
                val ukeys = ArrayList<Pair<String, String>>()
                // Takes the first run of three digits, an x, then two or three digits from the
                // unit id as width and height. For example, an id containing 320x100 gives 320 by
                // 100. Without a match, both stay 0.
                Regex("\\d{3}x\\d{2,3}").find(unitId)?.value?.let { s ->
                    s.split("x").apply {
                        val uwidth = get(0)
                        val uheight = get(1)
                        ukeys += Pair(uwidth, uheight)
                    }
                }

                var width = 0
                var height = 0
                ukeys.forEach {
                    width = it.first.toInt()
                    height = it.second.toInt()
                }

                adManagerAdView.adUnitId = unitId
                val screenWidthPx = holder.itemView.resources.screenSmallestDp()
                val screenWidth = screenWidthPx.toInt()

                val finalAdWidth: Int
                val finalAdHeight: Int

                // A wider ad is scaled down to the smallest screen width and keeps its ratio. For
                // example, 320×100 on a width of 300 becomes 300 × (100·300/320) = 300×93 with
                // integer division.
                if (width > screenWidth) {
                    finalAdHeight = (height * screenWidth) / width
                    finalAdWidth = screenWidth
                } else {
                    finalAdWidth = width
                    finalAdHeight = height
                }
                val adSize = AdSize(finalAdWidth, finalAdHeight)
                adManagerAdView.setAdSize(adSize)
                adLayout.addView(adManagerAdView)
                val layoutParams = adLayout.layoutParams
                // Converts the ad's dp width to pixels and writes it into the container's existing
                // params object.
                layoutParams.width = adSize.getWidthInPixels(holder.itemView.context)
                val adRequest = AdManagerAdRequest.Builder().build()
                adManagerAdView.loadAd(adRequest)
                var largeurl: String = "";
                // Subtracting the ads up to and including this one gives the video shown right
                // after this ad. For example, ad position 4 gives index 4, which row 5 shows as 5
                // − 5/5 = 4. So the ad background uses the next video's large thumbnail.
                val videoIndex = position - adViewIndex
                if (videoIndex in videos.indices) {
                    videos[videoIndex].vod?.source?.thumbnail?.large?.let {
                        largeurl = it
                    }
                }
                Glide.with(holder.itemView.context).load(largeurl)
                    .into(holder.itemView.findViewById<ImageView>(R.id.bg_ad))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_VIDEO -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_video_texture, parent, false)
                // Video holders take the adapter's current autoPlay as showBottomMargin.
                VideoViewHolder(view, viewModel, listener, activityViewModel, autoPlay)
            }
            VIEW_TYPE_AD -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_video_ad, parent, false)
                AdViewHolder(view, appViewModel)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Adapter에서 뷰가 분리된 경우 처리
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Releases players and destroys ad views only for the rows still attached as children when
        // the adapter leaves the RecyclerView.
        super.onDetachedFromRecyclerView(recyclerView)
        for (i in 0 until recyclerView.childCount) {
            val holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            when (holder) {
                is VideoViewHolder -> holder.releasePlayer()
                is AdViewHolder -> {
                    holder.adView?.destroy()
                    holder.adView = null
                }
            }
        }
    }

    // A page dragged all the way off is gone before onPageSelected looks it up, so it stops here.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? VideoViewHolder)?.pausePlayback()
    }

    /**
     * RecyclerView 내부에서 recycle될 때 자원 정리
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Frees the player or ad view when the row goes back to the pool; the next bind builds new
        // ones.
        when (holder) {
            is VideoViewHolder -> holder.releasePlayer()
            is AdViewHolder -> {
                holder.adView?.destroy()
                holder.adView = null
            }
        }
        super.onViewRecycled(holder)
    }

}

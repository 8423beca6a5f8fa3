/*
 * Feeds a paged RecyclerView with short videos and ad slots: every fifth position holds an ad, and
 * the rest map back to indexes in the video list. Binding a video slot releases any earlier
 * player, builds a fresh ExoPlayer, wires the PlayerView and controller to it, and starts a
 * background like lookup that updates the views on the main thread. Binding an ad slot builds a
 * new AdManagerAdView. Its unit ID comes from the intro's shortform ad info, and its size is read
 * from that ID and shrunk to fit the screen. Detaching a video view only pauses it; recycling
 * releases players and destroys ad views.
 */
package kr.co.raltalin.videoplayer.ui.shortform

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
import android.app.Activity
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
import com.google.gson.reflect.TypeToken
import kr.co.raltalin.videoplayer.model.like.LikeResponse
import okhttp3.Request
import app.resource.executeSafely
import logging.Logger2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import dialog.Dialog2
import app.player2.ActionClickListener
import logging.Logger
import app.resource.screenSmallestDp
import app.player.ui.ViewRunnable
import analytics.AnalyticsTracker

import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.DispatchClickListener
import kr.co.raltalin.videoplayer.ViewClickDispatcher
import kr.co.raltalin.videoplayer.model.shortform.ShortformResponse
import kr.co.raltalin.videoplayer.viewmodel.LauncherViewModel
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModel
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragmentActions
import app.auth.AuthManager
import app.resource.createClient

/**
 * Works with two view types, 0 for videos and adViewType for ads; each mapping between positions
 * and video indexes below depends on the same one-in-five spacing.
 */
class ShortformAdapter(
    videoList: ArrayList<ShortformResponse>,
    private val viewModel: ShortformViewModel,
    private val appViewModel: IntroViewModel,
    listener: ShortformActivity,
    private val activityViewModel: LauncherViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val videos: List<ShortformResponse> = videoList
    private val listener: HomeFragmentActions = listener
    /**
     * Always false here, so every video holder takes the branch that clears its bottom margin.
     */
    private val bottomMarginEnabled: Boolean = false

    private val adViewType = 1

    override fun getItemViewType(position: Int): Int {
        // Positions 4, 9, 14 and so on are ads, because position + 1 is a multiple of five there.
        return if ((position + 1) % 5 == 0) {
            adViewType
        } else {
            0 // Video item view type
        }
    }

    override fun getItemCount(): Int {
        // Adds one ad per full group of four videos. With 10 videos the count is 12: ads sit at 4
        // and 9, and videos fill the other ten slots; with 9 the last slot, 10, is the ninth video.
        return videos.size + (videos.size / 4)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType: Int = holder.itemViewType
        if (viewType == 0) {
            // Subtracts the number of ad slots before this position. For example, position 7 has
            // one ad before it and maps to video 6, and position 10 has two and maps to video 8.
            val videoIndex = position - (position / 5)
            // Skips binding if the mapping lands outside the list, so the list lookup cannot
            // throw.
            if (videoIndex < 0 || videoIndex >= videos.size) return

            val videoItem = videos[videoIndex]
            val videoHolder = holder as VideoViewHolder
            videoHolder.programId = videoItem.vod?.info?.program?.programid ?: ""
            videoHolder.programTitle = videoItem.vod?.info?.program?.programtitle ?: ""
            videoHolder.mediaId = videoItem.vod?.info?.mediaid ?: ""
            videoHolder.title = videoItem.vod?.info?.title ?: ""

            // A rebound holder may still own the player from its last item, so that player is
            // released before a new one replaces it.
            videoHolder.player?.release()
            videoHolder.player = null

            val player: ExoPlayer = ExoPlayer.Builder(videoHolder.itemView.context).build()
            videoHolder.playerView.setPlayer(player)
            player.setMediaItem(MediaItem.fromUri(videoItem.vod?.source?.mediasource?.mediaurl.orEmpty()))
            player.prepare()
            player.addListener(ShortformPlayerListener(player, videoHolder))
            videoHolder.player = player
            Logger.e("VideoViewHolder position : " + videoHolder.position)
            Glide.with(videoHolder.itemView.context).load(R.drawable.thumbnail_shortple)
                .into(videoHolder.itemView.findViewById<ImageView>(R.id.thumbnail))
            videoHolder.itemView.findViewById<TextView>(R.id.content).text = videoItem.vod?.info?.title

            val likeCount = videoItem.vod?.info?.likecount ?: 0
            videoHolder.itemView.findViewById<TextView>(R.id.like_count).text =
                AnalyticsTracker.formatCount(likeCount)

            // Seeds the count from the list data; getLike may overwrite it with the server's count
            // and liked state later.
            videoHolder.likeCount = videoItem.vod?.info?.likecount ?: 0
            val mediaId = videoItem.vod?.info?.mediaid ?: ""
            videoHolder.getLike(mediaId)
            if (videoHolder.hasBottomMargin) {
                val layoutParams = videoHolder.itemView.getLayoutParams()
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // Converts 68 dp to pixels for this display; at density 2.0 this is 136 px.
                    layoutParams.bottomMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        68f,
                        videoHolder.itemView.context.resources.displayMetrics
                    ).toInt()
                    videoHolder.itemView.setLayoutParams(layoutParams)
                }
            } else {
                val layoutParams = videoHolder.itemView.getLayoutParams()
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.bottomMargin = 0
                    videoHolder.itemView.setLayoutParams(layoutParams)
                }
            }
            videoHolder.itemView.findViewById<TextView>(R.id.content)
                .setOnClickListener(ShortformClickListener(videoHolder, 0))
            // Runs after player is assigned, so the controller attaches to this bind's player
            // rather than a released one.
            videoHolder.customControllerView =
                videoHolder.itemView.findViewById<PlayerControlView>(R.id.custom_controller_view)
            videoHolder.customControllerView.setPlayer(videoHolder.player)
            videoHolder.customControllerView.findViewById<LinearLayout>(R.id.share)
                .setOnClickListener(ViewClickDispatcher(18, videoHolder, videoItem))
            // A timeout of 0 keeps the controller from hiding itself; hiding is left to
            // hideRunnable.
            videoHolder.customControllerView.setShowTimeoutMs(0)
            val back = videoHolder.customControllerView.findViewById<ImageView>(R.id.back)
            if (back != null) {
                back.setOnClickListener { (videoHolder.itemView.context as? Activity)?.onBackPressed() }
            }
            val pauseButton = videoHolder.itemView.findViewById<ImageView>(R.id.pause)
            pauseButton.setVisibility(if (videoHolder.controlsShown) View.VISIBLE else View.GONE)
            // hideRunnable is lateinit and must be assigned before scheduleControlsHide, which
            // would otherwise throw on first use.
            videoHolder.hideRunnable = ViewRunnable(videoHolder, 6)
            videoHolder.scheduleControlsHide()
            videoHolder.itemView.findViewById<ImageView>(R.id.pause)
                .setOnClickListener(ActionClickListener(videoHolder, 23))
            videoHolder.itemView.findViewById<LinearLayout>(R.id.like)
                .setOnClickListener(DispatchClickListener(23, videoHolder, videoItem))
            videoHolder.itemView.setOnClickListener(ShortformClickListener(videoHolder, 1))
        } else if (viewType == adViewType) {
            // Counts which ad this is: position 4 is ad 0 and position 9 is ad 1.
            val videoIndex: Int = position / 5
            if (videoIndex >= videos.size) return

            val adHolder = holder as AdViewHolder
            Logger.e("ad position : " + position)
            val ad = adHolder.itemView.findViewById<LinearLayout>(R.id.ad)
            // Clears any ad view left in the container from a previous bind of this holder.
            ad.removeAllViews()

            adHolder.adView = AdManagerAdView(adHolder.itemView.context)
            val adView: AdManagerAdView = adHolder.adView!!
            val gson = Gson()
            // Round-trips the shortform ad info through Gson to read it as a string map. Each slot
            // takes the unit at its own index among the map's values; with no intro, no shortform
            // ad info or no unit in it, the slot loads no ad.
            val shortformList: Map<String, String> =
                gson.fromJson<Map<String, String>?>(
                    gson.toJson(adHolder.appViewModel.getIntro()?.adsInfo?.shortform),
                    StringMapTypeToken().getType()
                ) ?: emptyMap()
            // If there are fewer units than ads, later slots reuse the last unit. With two units,
            // ad 2 at position 14 takes the second unit.
            val adUnitId = shortformList.values.toList().let { urls ->
                if (videoIndex < urls.size) urls[videoIndex] else urls.lastOrNull()
            } ?: return
            adView.setAdUnitId(adUnitId)

            var width = 0
            var height = 0
            // Takes the first "WxH" pattern in the unit ID, such as 320x100, as the size in dp;
            // with no match both stay 0.
            val m = Regex("\\d{3}x\\d{2,3}").find(adUnitId)
            if (m != null) {
                val size = m.value.split("x")
                width = size[0].toInt()
                height = size[1].toInt()
            }

            // A width wider than the screen's smallest dp is clamped, and height is scaled by the
            // same ratio with integer division. A 728x90 size on a 360 dp screen gives 360 x
            // (360*90/728) = 360x44.
            val adSize = AdSize(
                if (width > holder.itemView.resources.screenSmallestDp()
                        .toInt()
                ) holder.itemView.getResources().screenSmallestDp().toInt() else width,
                if (width > holder.itemView.getResources().screenSmallestDp()
                        .toInt()
                ) holder.itemView.getResources().screenSmallestDp().toInt() * height / width else height
            )
            adView.setAdSize(adSize)
            ad.addView(adView)
            // Sizes the container to the ad's pixel width so it matches the ad it holds.
            ad.layoutParams.width = adSize.getWidthInPixels(adHolder.itemView.context)

            val adRequest = AdManagerAdRequest.Builder().build()
            adView.loadAd(adRequest)

            var thumbnailUrl = ""
            // Picks the video that follows this ad slot. For position 4 it is video 4, which is
            // shown at position 5, and for position 9 it is video 8, shown at position 10. When no
            // video follows, the URL stays empty.
            val actualIndex = position - videoIndex
            if (actualIndex >= 0 && actualIndex < videos.size) {
                thumbnailUrl = videos[actualIndex].vod?.source?.thumbnail?.large ?: ""
            }
            Glide.with(holder.itemView.context).load(thumbnailUrl)
                .into(holder.itemView.findViewById<ImageView>(R.id.bg_ad))
        }
    }

    /**
     * Every video holder gets the adapter's models, the activity as its actions, and the fixed
     * bottom-margin flag. Any view type other than the two known ones throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video, parent, false)
            return VideoViewHolder(view, viewModel, listener, activityViewModel, bottomMarginEnabled)
        } else if (viewType == adViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_ad, parent, false)
            return AdViewHolder(view, appViewModel)
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * Owns one item page: its current player, the controls' visibility timer, like state, and the
     * item IDs copied in during each bind.
     */
    class VideoViewHolder(
        view: View,
        val viewModel: ShortformViewModel,
        listener: HomeFragmentActions,
        val activityViewModel: LauncherViewModel,
        val hasBottomMargin: Boolean
    ) : RecyclerView.ViewHolder(view) {
        val playerView: PlayerView = view.findViewById<PlayerView>(R.id.playerView)
        var player: ExoPlayer? = null
        /**
         * Bound to the main looper, so hideRunnable runs on the UI thread wherever it is posted
         * from.
         */
        val handler: Handler = Handler(Looper.getMainLooper())
        lateinit var hideRunnable: ViewRunnable
        var likeCount: Int = 0
        var controlsShown: Boolean = false
        var descriptionExpanded: Boolean = false
        var liked: Boolean = false
        lateinit var customControllerView: PlayerControlView
        var pendingState: Dialog2? = null
        var pendingFlag = false

        var programId: String = ""
        var programTitle: String = ""
        var mediaId: String = ""
        var title: String = ""

        /**
         * Both branches write the same count text; only the icon differs. The flag is recorded so
         * later toggles know the current state.
         */
        fun showLiked(isLiked: Boolean) {
            if (isLiked) {
                itemView.findViewById<ImageView>(R.id.ivlike).setImageResource(R.drawable.icon_like_click)
                itemView.findViewById<TextView>(R.id.like_count).text = AnalyticsTracker.formatCount(likeCount)
            } else {
                itemView.findViewById<ImageView>(R.id.ivlike).setImageResource(R.drawable.icon_like)
                itemView.findViewById<TextView>(R.id.like_count).text = AnalyticsTracker.formatCount(likeCount)
            }
            this.liked = isLiked
        }

        // Loads the like state of the media in the background and shows it.
        fun getLike(mediaId: String) {
            // Runs in the view model's scope on the IO dispatcher, so the network call stays off
            // the main thread and ends when that scope is cancelled.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                fetchLike(mediaId)
            }
        }

        fun pausePlayer() {
            // Only clears playWhenReady, so the player stays prepared and can resume at the same
            // point.
            player?.playWhenReady = false
        }

        // Hides the controls again after three seconds.
        fun scheduleControlsHide() {
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, 3000)
        }

        /**
         * Here true means paused: it shows the play icon and stops playback, while false shows the
         * pause icon and resumes.
         */
        fun updatePlayState(state: Boolean) {
            val pause = itemView.findViewById<ImageView>(R.id.pause)
            if (state) {
                pause.setImageResource(R.drawable.shortform_btn_play)
                pausePlayer()
            } else {
                pause.setImageResource(R.drawable.shortform_btn_pause)
                player?.playWhenReady = true
            }
        }

        companion object {
            const val DEFAULT_STATE: Int = 0
        }
    }

    // A page dragged all the way off is gone before onPageSelected looks it up, so it stops here.
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? VideoViewHolder)?.pausePlayer()
    }

    /**
     * Pairs with the release in onBindViewHolder, so a holder leaving the pool keeps no live
     * player or ad view.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is VideoViewHolder) {
            holder.player?.release()
            holder.player = null
        } else if (holder is AdViewHolder) {
            holder.adView?.destroy()
            holder.adView = null
        }
        super.onViewRecycled(holder)
    }

    class AdViewHolder(
        view: View,
        val appViewModel: IntroViewModel
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Replaced with a new view on every bind and destroyed when the holder is recycled.
         */
        var adView: AdManagerAdView? = null
    }
}

/**
 * Calls the like-count endpoint for one media ID with the current access token, then updates the
 * holder on the main thread. It must be called from a coroutine off the main thread, as getLike
 * does.
 */
private suspend fun ShortformAdapter.VideoViewHolder.fetchLike(mediaID : String) {
    val client = createClient(itemView.context, AuthManager.getAccessToken(), null)

    val request = Request.Builder()
        .url("https://api.example/play-api/2.0/vodall/likecount/$mediaID")
        .build()

    // use closes the response whatever the outcome, including on the early return.
    client.newCall(request).executeSafely().use { response ->
        if (!response.isSuccessful) {
            Logger2.d("Unexpected code $response")
            // On an error status the like state set during bind is left as it is.
            return@use
        } else {
            val data = response.body?.string()

            val mapType = object : TypeToken<Map<String, LikeResponse>>() {}.type
            // Parses the body as a map from media ID to that media's like data.
            val result: Map<String, LikeResponse> = Gson().fromJson(data, mapType)

            // View updates must run on the main thread, so the work switches back from IO here.
            withContext(Dispatchers.Main) {
                // A response without this media ID leaves likeCount and liked unchanged.
                if (result.containsKey(mediaID)) {
                    likeCount = result.getValue(mediaID).likeCount
                    liked = result.getValue(mediaID).isLike
                    showLiked(liked)
                }
            }

        }
    }
}

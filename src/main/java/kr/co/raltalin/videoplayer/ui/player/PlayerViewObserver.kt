/*
 * Reacts to two LiveData streams of the player screen, and the mode decides which one. Mode 0
 * receives a URL and toggles the tab frame that hosts the web view. An empty URL or an
 * already-fullscreen web view closes the frame with an orientation-specific animation. Otherwise
 * the frame is sized, the URL is loaded, competing panels are hidden and the frame animates in.
 * Any other mode receives a clicked view id, applies live-subtitle changes first, then passes
 * option ids to the controls helper.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import kr.co.raltalin.videoplayer.R
import app.util.OneTimeValue

/**
 * The mode fixed at construction must match the stream's value type, because onChanged casts the
 * value without checking.
 */
class PlayerViewObserver(
    private val fragment: PlayerFragment,
    private val mode: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null URL is allowed and takes the close path.
                val url = value as String?
                if (fragment.isAdded) {
                    val configuration: Configuration? =
                        if (fragment.resources != null) fragment.resources.configuration else null
                    // On every event, before the open/close decision, the ad frame is hidden in
                    // landscape and shown otherwise, including when the configuration is null.
                    if (configuration != null && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        fragment.binding?.adFrame?.visibility = View.GONE
                    } else {
                        fragment.binding?.adFrame?.visibility = View.VISIBLE
                    }
                    val relativeLayout = fragment.binding?.tabFrame
                    if (relativeLayout != null) {
                        val playerViewModel = fragment.getPlayerViewModel()
                        // Any event while the web view is fullscreen closes it, whatever the url.
                        // So two opening events in a row first open the frame and then close it.
                        if (playerViewModel.webViewHolder.isFullscreen
                            || url == null || url.length <= 0
                        ) {
                            fragment.getPlayerViewModel().setFullscreen(false)
                            // The orientation is passed as 0 when resources are null.
                            fragment.getPlayerViewModel().hideWebView(
                                if (relativeLayout.resources != null) relativeLayout.resources.configuration.orientation else 0,
                                true
                            )
                            val context = fragment.requireActivity()
                            var closeAnimation: Int
                            // Landscape slides out to the right, and portrait pushes down.
                            closeAnimation =
                                if (fragment.resources != null && fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) R.anim.slide_right_close else R.anim.push_down_out_2
                            relativeLayout.animation = AnimationUtils.loadAnimation(context, closeAnimation)
                            relativeLayout.visibility = View.GONE
                            return
                        }
                        // -1 equals LayoutParams.MATCH_PARENT and is used in portrait. Landscape
                        // uses 310dp converted to pixels, for example 620 px at a density of 2.0.
                        var frameWidth: Int = -1
                        if (fragment.resources != null && fragment.resources
                                .configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        ) frameWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            310f,
                            fragment.resources.displayMetrics
                        ).toInt()
                        // This cast throws if the tab frame's parent does not give it
                        // RelativeLayout parameters.
                        val layoutParams =
                            relativeLayout.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.width = frameWidth
                        relativeLayout.layoutParams = layoutParams
                        relativeLayout.requestLayout()
                        // openZenvitix receives the view model's currentUrl, not the emitted url,
                        // and only when that currentUrl is non-empty.
                        val currentUrl = playerViewModel.currentUrl
                        if (currentUrl != null && currentUrl.length > 0) {
                            playerViewModel.openZenvitix(relativeLayout.context, currentUrl)
                        }
                        val orientation: Int =
                            if (relativeLayout.resources != null) relativeLayout.resources.configuration.orientation else 0
                        val webViewHolder = playerViewModel.webViewHolder
                        // The web view loads the emitted url and is marked fullscreen, so the next
                        // event of this mode takes the close path.
                        if (!webViewHolder.isFullscreen) {
                            webViewHolder.view?.visibility = View.VISIBLE
                            webViewHolder.view?.loadUrl(url)
                            webViewHolder.isFullscreen = true
                            if (playerViewModel.listener != null) {
                                // View.VISIBLE is the counterpart of the View.GONE that
                                // PlayerActionObserver reports. The width passed is -1 in
                                // portrait.
                                playerViewModel.listener?.updateProgress(View.VISIBLE, orientation, frameWidth)
                            }
                        }
                        // The list panel is hidden if it is currently visible.
                        if (fragment.binding != null) {
                            val listBinding = fragment.binding?.listBinding
                            if (listBinding != null) {
                                val regionListView: View? = listBinding.root
                                if (regionListView != null
                                    && regionListView.visibility == View.VISIBLE
                                ) {
                                    regionListView.visibility = View.GONE
                                }
                            }
                        }
                        // An open options panel is closed by calling showOption with -2.
                        val optionsController = fragment.getPlayerViewModel().controlsHelper
                        val optionsView = optionsController.panelView
                        if (optionsView != null && optionsView.visibility == View.VISIBLE) {
                            optionsController.showOption(
                                -2,
                                false,
                                false
                            )
                        }
                        val activity = fragment.requireActivity()
                        var openAnimation: Int
                        // Landscape slides in from the right and portrait pushes up, mirroring the
                        // close animations.
                        openAnimation =
                            if (fragment.resources != null && fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) R.anim.slide_right else R.anim.push_up_in_2
                        relativeLayout.animation = AnimationUtils.loadAnimation(
                            activity,
                            openAnimation
                        )
                        relativeLayout.visibility = View.VISIBLE
                    }
                }
            }

            else -> {
                val oneTimeValue = value as OneTimeValue<Int?>
                // A null from take() skips both dispatches below.
                val clickedId = oneTimeValue.take()
                if (clickedId != null) {
                    // Only the two live-subtitle ids get direct handling here; every other id
                    // falls through.
                    when (clickedId) {
                        R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_OFF -> fragment.getPlayerViewModel()
                            .resetSubtitles()
                        R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_ON -> {
                            val playerViewModel = fragment.getPlayerViewModel()
                            playerViewModel.player?.setSubtitleVisibility(true)
                            // Turning live subtitles on shows them, starts progressTimer, and
                            // leaves fullscreen unless the screen is landscape (a null resources
                            // also counts as not landscape).
                            playerViewModel.progressTimer.start()
                            if (!(fragment.resources != null && fragment.resources
                                    .configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            ) {
                                fragment.getPlayerViewModel().setFullscreen(false)
                            }
                        }

                        else -> {}
                    }
                    // Both live-subtitle ids also appear in this list, so after the handling above
                    // they are passed to onOptionClicked as well. Ids not listed are ignored.
                    when (clickedId) {
                        R.id.VIDEO_PLAYER_LL_OPTION_ROOT, R.id.VIDEO_PLAYER_CL_UHD, R.id.VIDEO_PLAYER_CL_0_75X, R.id.VIDEO_PLAYER_CL_1X, R.id.VIDEO_PLAYER_CL_1_25X, R.id.VIDEO_PLAYER_CL_1_5X, R.id.VIDEO_PLAYER_CL_1_75X, R.id.VIDEO_PLAYER_CL_2X, R.id.VIDEO_PLAYER_CL_AD_OFF, R.id.VIDEO_PLAYER_CL_AD_ON, R.id.VIDEO_PLAYER_CL_FHD, R.id.VIDEO_PLAYER_CL_FILL, R.id.VIDEO_PLAYER_CL_HD, R.id.VIDEO_PLAYER_CL_OPTION_AD, R.id.VIDEO_PLAYER_CL_OPTION_BITRATE, R.id.VIDEO_PLAYER_CL_OPTION_RATIO, R.id.VIDEO_PLAYER_CL_OPTION_SETTINGS, R.id.VIDEO_PLAYER_CL_OPTION_SPEED, R.id.VIDEO_PLAYER_CL_OPTION_SUBTITLE, R.id.VIDEO_PLAYER_CL_ORIGINAL, R.id.VIDEO_PLAYER_CL_SD, R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_OFF, R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_ON, R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_100, R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_120, R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_150, R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_50, R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_80, R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_OFF, R.id.VIDEO_PLAYER_IV_OPTION_CLOSE, R.id.VIDEO_PLAYER_IV_OPTION_CLOSE_BOTTOM, R.id.VIDEO_PLAYER_IV_SUBTITLE_LIVE_SYNC_DECREMENT, R.id.VIDEO_PLAYER_IV_SUBTITLE_LIVE_SYNC_INCREMENT, R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_APPLY, R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_RESET -> {
                            fragment.getPlayerViewModel().controlsHelper
                                .onOptionClicked(clickedId)
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

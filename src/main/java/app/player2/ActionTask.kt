/*
 * Runs one deferred UI action, chosen by the integer kind, against a target object that run()
 * casts to the type that kind expects. Each branch reads and changes state owned by its target: a
 * player layout's ad flags, a controller's child player views, a fragment's player and stored mute
 * preference, a view model's coroutine scope, or a web fragment's interstitial ad manager. The
 * target and kind are fixed when the task is built, so the caller must pair them correctly,
 * because a mismatched pair only fails, with ClassCastException, when run() executes. As a
 * Runnable it runs on whatever thread executes it.
 */
package app.player2

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import app.player.callback.PlayerLayoutCallback
import app.ads.InterstitialAdManager
import logging.Logger2
import app.player.callback.PlayerControl
import app.playercontroller.PlayerControllerView
import app.util.isTouchExplorationEnabled
import app.util.Prefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.IntroAdVisibleTag
import kr.co.raltalin.videoplayer.player.view.AdvertisementVideoView
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment
import kr.co.raltalin.videoplayer.ui.shortform.requestRelateAPI
import kr.co.raltalin.videoplayer.ui.shortform.ShortformActivity
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import kr.co.raltalin.videoplayer.ui.web.TicketAdLoadCallback
import kr.co.raltalin.videoplayer.ui.web.TicketWebFragment

/**
 * Holds the target and the action code, and run() is its only behaviour. Any kind other than 0
 * through 8, negatives included, falls through to the ticket interstitial branch.
 */
class ActionTask(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val playerLayout = (target as PlayerLayoutCallback).playerLayout
                // The ad is requested only when the mid-roll helper reports start-only or
                // forced-stop mode and the layout also reports an ad as available. In every other
                // case this kind does nothing.
                if ((playerLayout.midRollAdHelper.isOnlyStartAd() || playerLayout.midRollAdHelper.isForcedStopAd()) && playerLayout.isAdAvailable) {
                    // The order is stop playback, request the ad, then switch the layout into ad
                    // mode, so content playback has already stopped before ad mode is set.
                    playerLayout.stopPlayback()
                    playerLayout.requestAd("Type2")
                    playerLayout.setAdMode(true)
                }
            }
            1 -> {
                val outer = target as PlayerLayout.RetryListener
                // The player is muted before the dialog appears, so content audio stays silent
                // while the dialog is open. The two trailing codes are passed through unchanged to
                // showErrorDialog.
                outer.playerLayout.isMuted = true
                outer.playerLayout.showErrorDialog(
                    outer.playerLayout.context,
                    "알림",
                    "영상정보를 가져오지 못했습니다.\n다시 시도하시겠습니까?",
                    2004,
                    2005
                )
            }
            2 -> {
                val outer = target as PlayerLayout.ConnectionReceiver
                // Unlike kind 1, this does not touch muting. It only shows the retry dialog, with
                // network-error texts read from string resources through the layout's context.
                outer.playerLayout.showRetryDialog(
                    outer.playerLayout.context,
                    outer.playerLayout.context.getString(R.string.label_error_network),
                    outer.playerLayout.context.getString(R.string.label_error_retry_network_error),
                    2020,
                    2005,
                    false
                )
            }
            3 -> {

                target as PlayerControllerView

                // the play mode decides which of the player views stays visible
                val playMode = target.playMode
                // Mode 0 hides every content view and the ID3 background. It then brings up the
                // advertisement view over the video background, if that view exists.
                if (playMode == 0) {

                    target.exoPlayerView?.visibility = View.GONE
                    target.xcPlayerView?.visibility = View.GONE
                    target.adxPlayerView?.visibility = View.GONE
                    target.podCastView?.visibility = View.GONE
                    target.id3Background?.visibility = View.GONE

                    target.requestLayout()

                    val advertisementView = target.advertisementView
                    val videoBackground = target.videoBackground

                    if (advertisementView != null) {
                        // The show steps run only while the ad view is GONE or INVISIBLE. A repeat
                        // run with the ad already visible does not raise it, relayout it or move
                        // focus again.
                        if (advertisementView.visibility == View.GONE || advertisementView.visibility == View.INVISIBLE) {
                            if (videoBackground != null) {
                                videoBackground.visibility = View.VISIBLE
                            }
                            // bringToFront is called before the view is made visible, so the ad
                            // view is drawn above its sibling views in the controller.
                            advertisementView.bringToFront()
                            advertisementView.visibility = View.VISIBLE
                            advertisementView.setAdVideoViewVisibility(true)
                            advertisementView.requestLayout()
                            // Focus moves only when isTouchExplorationEnabled returns false for
                            // this context. Modes 1 and 5 and the fallback mode use the same
                            // guard.
                            if (!isTouchExplorationEnabled(target.context)) {
                                advertisementView.requestFocus()
                            }

                        }
                    } else {
                        // With no advertisement view there is nothing to show over the background,
                        // so the background is hidden as well.
                        videoBackground?.visibility = View.GONE
                    }
                } else if (playMode == 1) {
                    // Mode 1 requires xcPlayerView to exist. The !! throws NullPointerException if
                    // it is null, before any other view has been changed.
                    val xcPlayerView = target.xcPlayerView!!
                    if (xcPlayerView.visibility == View.GONE) {
                        xcPlayerView.visibility = View.VISIBLE
                        xcPlayerView.requestLayout()
                        if (!isTouchExplorationEnabled(target.context)) {
                            xcPlayerView.requestFocus()
                        }

                    }
                    target.exoPlayerView?.visibility = View.GONE
                    target.podCastView?.visibility = View.GONE
                    target.adxPlayerView?.visibility = View.GONE
                    val advertisementView: AdvertisementVideoView? = target.advertisementView
                    if (advertisementView != null) {
                        advertisementView.visibility = View.GONE
                        advertisementView.setAdVideoViewVisibility(false)
                    }
                    val id3BackgroundView: View? = target.id3Background
                    if (id3BackgroundView != null) {
                        id3BackgroundView.visibility = View.GONE
                    }
                    target.requestLayout()

                } else if (playMode == 2) {
                    // Mode 2 hides the background, the ad view and every other player view first,
                    // then shows exoPlayerView if it was GONE. No focus request is made in this
                    // mode.
                    target.videoBackground?.visibility = View.GONE
                    val advertisementView: AdvertisementVideoView? = target.advertisementView
                    if (advertisementView != null) {
                        advertisementView.visibility = View.GONE
                        advertisementView.setAdVideoViewVisibility(false)
                    }
                    target.xcPlayerView?.visibility = View.GONE
                    target.adxPlayerView?.visibility = View.GONE
                    target.podCastView?.visibility = View.GONE
                    val id3BackgroundView: View? = target.id3Background
                    if (id3BackgroundView != null) {
                        id3BackgroundView.visibility = View.GONE
                    }
                    target.requestLayout()

                    val exoPlayerView: ExoPlayerView? = target.exoPlayerView
                    if (exoPlayerView != null) {
                        if (exoPlayerView.visibility == View.GONE) {
                            exoPlayerView.visibility = View.VISIBLE
                        }
                    }
                } else if (playMode == 4) {
                    // Mode 4 shows the ID3 background and the video background, and relayouts
                    // before it checks the ad view.
                    val id3BackgroundView: View? = target.id3Background
                    if (id3BackgroundView != null) {
                        id3BackgroundView.visibility = View.VISIBLE
                    }
                    val videoBackground: View? = target.videoBackground
                    if (videoBackground != null) {
                        videoBackground.visibility = View.VISIBLE
                    }
                    target.requestLayout()

                    val advertisementView: AdvertisementVideoView? = target.advertisementView
                    if (advertisementView != null) {
                        // If the ad view is already GONE, the backgrounds are set visible again.
                        // Otherwise the ad view is set to GONE here, without the
                        // setAdVideoViewVisibility(false) call that the other modes make. Either
                        // way the ad view ends up GONE.
                        if (advertisementView.visibility == View.GONE) {
                            videoBackground?.visibility = View.VISIBLE
                            id3BackgroundView?.visibility = View.VISIBLE
                            target.exoPlayerView?.visibility = View.GONE
                        } else {
                            advertisementView.visibility = View.GONE
                        }
                    }
                    // exoPlayerView is hidden whichever ad branch ran, so mode 4 ends with only
                    // the two backgrounds visible among these views.
                    target.exoPlayerView?.visibility = View.GONE
                    target.podCastView?.visibility = View.GONE

                    target.xcPlayerView?.visibility = View.GONE
                    target.adxPlayerView?.visibility = View.GONE

                } else if (playMode == 5) {
                    // Mode 5 shows adxPlayerView only if it exists and is GONE, then hides the
                    // other player views, the ad view and the ID3 background.
                    val adxPlayerView = target.adxPlayerView
                    if (adxPlayerView != null) {
                        if (adxPlayerView.visibility == View.GONE) {
                            adxPlayerView.visibility = View.VISIBLE
                            adxPlayerView.requestLayout()
                            if (!isTouchExplorationEnabled(target.context)) {
                                adxPlayerView.requestFocus()
                            }

                        }
                    }
                    target.exoPlayerView?.visibility = View.GONE
                    target.podCastView?.visibility = View.GONE
                    target.xcPlayerView?.visibility = View.GONE
                    val advertisementView: AdvertisementVideoView? = target.advertisementView
                    if (advertisementView != null) {
                        advertisementView.visibility = View.GONE
                        advertisementView.setAdVideoViewVisibility(false)
                    }
                    val id3BackgroundView: View? = target.id3Background
                    if (id3BackgroundView != null) {
                        id3BackgroundView.visibility = View.GONE
                    }
                    target.requestLayout()
                } else {
                    // Any other mode, 3 and negatives included, is handled as podcast mode: every
                    // other view is hidden and podCastView is shown if it exists and was GONE.
                    target.videoBackground?.visibility = View.GONE
                    val advertisementView: AdvertisementVideoView? = target.advertisementView
                    if (advertisementView != null) {
                        advertisementView.visibility = View.GONE
                        advertisementView.setAdVideoViewVisibility(false)
                    }
                    target.xcPlayerView?.visibility = View.GONE
                    target.adxPlayerView?.visibility = View.GONE
                    target.exoPlayerView?.visibility = View.GONE

                    val id3BackgroundView: View? = target.id3Background
                    if (id3BackgroundView != null) {
                        id3BackgroundView.visibility = View.GONE
                    }
                    target.requestLayout()

                    val podCastView = target.podCastView
                    if (podCastView != null) {
                        if (podCastView.visibility == View.GONE) {
                            podCastView.visibility = View.VISIBLE
                            podCastView.requestLayout()
                            if (!isTouchExplorationEnabled(target.context)) {
                                podCastView.requestFocus()
                            }
                        }
                    }
                }
                // This last requestLayout runs after every mode, on top of the ones inside the
                // branches.
                target.requestLayout()
            }
            4 -> {
                target as PlayerControl
                // The picture's fill follows the result of isAdPlayable(8).
                target.setAutoPlay(target.isAdPlayable(8))
            }
            5 -> {
                target as ProgramHomeFragment
                // The PiP flag is logged at error level on every run of this kind.
                Logger2.e("mainActivityViewModel.isShowingPip() 2 : " + target.mainActivityViewModel.isShowingPip)
                // While picture-in-picture is showing, the player area is only hidden, and no
                // playback or mute change happens.
                if (!target.mainActivityViewModel.isShowingPip) {
                    target.updatePlayerVisibility(true)
                    // The restart runs when there is no player or it is not playing. With a null
                    // player, the ?. calls do nothing, but the mute and view updates below still
                    // run.
                    if (target.player == null || !target.player!!.isPlaying) {
                        target.player?.prepare()
                        // prepare, then seekTo(0), then playWhenReady = true restarts the clip
                        // from its beginning each time this branch is taken.
                        target.player?.seekTo(0)
                        target.player?.playWhenReady = true

                        // The stored mute flag picks the volume (0 when muted, 1 otherwise) and
                        // the icon, and is written back with the same value. loginState is set to
                        // the mute flag too, so it is true exactly when muted.
                        if (Prefs.isMute(target.context)) {
                            target.player?.volume = 0F
                            target.binding?.thumbnailImage?.setImageResource(R.drawable.mute)
                            Prefs.setMute(target.context, true)
                            target.mApp.loginState.value = true
                        } else {
                            target.player?.volume = 1F
                            target.binding?.thumbnailImage?.setImageResource(R.drawable.ico_sound_on)
                            Prefs.setMute(target.context, false)
                            target.mApp.loginState.value = false
                        }

                        // After a restart the player view is shown and the share button hidden,
                        // whether or not the player was null.
                        target.binding?.playerView?.visibility = View.VISIBLE
                        target.binding?.shareButton?.visibility = View.GONE
                    }
                } else {
                    target.updatePlayerVisibility(false)
                }
            }
            6 -> {
                target as LiveFragment
                // This kind only delegates to the fragment's own live-state refresh.
                target.updateLiveState()
            }
            7 -> {
                target as ShortformActivity
                // The relate URL is read here, before the coroutine starts, and is then handed to it.
                val mediaId = target.relateUrl
                // The request runs on Dispatchers.IO in the view model's scope.
                target.getViewModel().viewModelScope.launch(Dispatchers.IO) { target.requestRelateAPI(mediaId) }
            }
            8 -> {
                target as BaseWebFragment
                // This kind only switches the fragment's loading indicator on. Nothing here
                // switches it off.
                target.setLoadingVisible(true)
            }
            else -> {
                target as TicketWebFragment
                // All work is skipped unless the fragment is added, since requireActivity throws
                // when the fragment has no activity.
                if(target.isAdded) {
                    val context: Context = target.requireActivity()
                    // The ad manager is created once, lazily, from the application context, and
                    // later runs reuse it.
                    if (target.adManager == null) {
                        target.adManager = InterstitialAdManager(context.getApplicationContext())
                    }
                    val introResponse = target.activityViewModelPublic.getIntro()
                    var applicationInterstitial: IntroAdVisibleTag? = null
                    // A null intro response, ads info, interstitial entry or Android entry leaves
                    // applicationInterstitial null, and then no ad is loaded.
                    if (introResponse != null) {
                        applicationInterstitial =
                            introResponse.adsInfo?.applicationInterstitial?.android
                    }
                    if (applicationInterstitial != null) {
                        val interstitialSuccessVisible: String? = applicationInterstitial.visible
                        // Only the exact string "true" enables the ad. A null visible field, or
                        // any other text such as "True", skips loading.
                        if ((interstitialSuccessVisible != null) && (interstitialSuccessVisible == "true")) {
                            Logger2.info("==> [TICKETAD] 광고 시작")
                            val tag: String? = applicationInterstitial.tag
                            val manager: InterstitialAdManager? = target.adManager
                            // The manager is reset before every load. The load callback receives
                            // this fragment and the same tag that was passed to load.
                            manager?.reset()
                            manager?.load(context, tag, TicketAdLoadCallback(target, tag))
                        }
                    }
                }
            }
        }
    }
}

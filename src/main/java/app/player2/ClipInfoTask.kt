/*
 * Applies a freshly parsed clip description to a PlayerLayout and drives the rest of clip startup
 * from it. The parsed info is stored on the fragment first, because every later step reads it
 * there. The run then passes a chain of gating checks, any of which can end it early. Next it
 * picks the default rendition, validates its media URL and queues a delayed player message. After
 * that it starts network lookups with the fragment passed in, configures controllers, logs the
 * screen and calls onLoadComplete. For caption-enabled clips it finally posts a play log.
 */
package app.player2

import android.net.Uri
import android.text.TextUtils
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.player.data.JsonParser
import kr.co.raltalin.videoplayer.player.data.NetworkManager
import app.prefs.PrefsHelper
import app.resource.isKorean
import app.util.buildSpriteUrl
import app.player2.PlayerLayout as PlayerFragment2
import app.util.Prefs
import app.util.TextDeviceUtils
import analytics.tracking.EventTracker
import app.player.event.PlayerApi
import kr.co.raltalin.eventanalytics.model.ScreenModel
import kr.co.raltalin.videoplayer.R
import okhttp3.FormBody

class ClipInfoTask(val playerFragment: PlayerFragment2, val clipJson: String) : Runnable {
    override fun run() {
        val fragment = this.playerFragment
        // The parser may return null; steps guarded on smrClipInfo are then skipped, but the
        // keepAlive block, the ad/preview branch and onLoadComplete still run.
        fragment.smrClipInfo = JsonParser.parseSmrClipInfo(this.clipJson)
        // Both flags are cleared before any check, so they stay cleared even when a popup ends the
        // run early.
        fragment.adPlaying = false
        fragment.backgroundPlaying = false
        if (fragment.smrClipInfo != null) {
            fragment.context.getString(R.string.service_title)
            // A true result from this or any following check returns at once, before any playback
            // message or network request is issued.
            if (fragment.checkRestrictPopup(fragment.smrClipInfo.loginInfoJoinInfoInfoYN, fragment.context.getString(R.string.popup_adult_restrict_for_information))) {
                return
            }
            if (fragment.showRestrictPopup(-1, fragment.context.getString(R.string.service_title), fragment.smrClipInfo.serviceYN, fragment.smrClipInfo.serviceText)) {
                return
            }
            if (fragment.showRestrictPopup(-1, fragment.context.getString(R.string.overseas_title), fragment.smrClipInfo.overseasYN, fragment.smrClipInfo.overseasText)) {
                return
            }
            if (fragment.checkAdultRestriction(fragment.smrClipInfo.requiredLoginYN)) {
                return
            }
            // The play-on check runs only when a session id exists.
            if (!TextUtils.isEmpty(AuthManager.getSessionId())) {
                // Text is picked by UI language, and the generic play-on title is used when the
                // chosen text is empty.
                val playonText = if (fragment.context.resources.isKorean()) fragment.smrClipInfo.playonTextKo else fragment.smrClipInfo.playonTextEn
                var popupText = playonText
                if (TextUtils.isEmpty(playonText)) popupText = fragment.context.getString(R.string.playon_popup_player_title)
                var playonYN = fragment.smrClipInfo.playonYN
                // A set debug preference is one-shot: a value such as "Y" becomes "N" and the flag
                // is cleared, so the next clip sees "Y" again.
                if (!TextUtils.isEmpty(playonYN) && playonYN != "N" && Prefs.getBoolean(fragment.context, "sbs_dev_playon_expired", false)) {
                    Prefs.putBoolean(fragment.context, "sbs_dev_playon_expired", false)
                    playonYN = "N"
                }
                if (fragment.showRestrictPopup(12022, "", playonYN, popupText)) {
                    return
                }
            }
        }
        // In landscape lock a live clip (isVod "N") only resets live seek and logs the screen,
        // then returns and skips onLoadComplete; a VOD queues message 1009 and continues.
        if (fragment.isLandscapeLocked && fragment.smrClipInfo != null) {
            if (fragment.smrClipInfo.isVod.equals("N", ignoreCase = true)) {
                fragment.resetLiveSeek()
                fragment.sendScreenName()
                return
            } else {
                fragment.sendDelayedMessage(1009)
            }
        }
        if (fragment.smrClipInfo != null) {
            if (fragment.showRestrictPopup(-1, fragment.context.getString(R.string.service_title), fragment.smrClipInfo.serviceYN, fragment.smrClipInfo.serviceText)) {
                return
            }
            if (fragment.showRestrictPopup(-1, fragment.context.getString(R.string.overseas_title), fragment.smrClipInfo.overseasYN, fragment.smrClipInfo.overseasText)) {
                return
            }
        }
        if (fragment.smrClipInfo != null) {
            if (fragment.smrClipInfo.alSmrVideoInfoList != null && fragment.smrClipInfo.alSmrVideoInfoList.size > 0) {
                val smrVideoInfoListSize = fragment.smrClipInfo.alSmrVideoInfoList.size
                // The loop does not break, so the last entry marked "Y" wins: with defaults [N, Y,
                // Y] the third entry's rscUse is used. Nothing changes while an ad plays or the
                // bottom bar is visible.
                for (i in 0 until smrVideoInfoListSize) {
                    if (fragment.smrClipInfo.alSmrVideoInfoList[i].isDefault.equals("Y", ignoreCase = true) && !fragment.isAdPlaying && !fragment.isBottomBarVisible) {
                        fragment.currentRsc = fragment.smrClipInfo.alSmrVideoInfoList[i].rscUse
                    }
                }
                // A media URL with no path segment (for example an empty one) stops startup; the
                // error dialog with code 2005 is skipped in landscape lock, but the return is not.
                if (Uri.parse(fragment.smrClipInfo.alSmrVideoInfoList[fragment.getAdTypeIndex(fragment.currentRsc)].mediaUrl).lastPathSegment == null) {
                    if (!fragment.isLandscapeLocked) {
                        fragment.showAdDialog(fragment.context, "영상정보를 가져오지 못했습니다.\n확인 후 다시 이용해 주십시오.", 2005)
                    }
                    return
                }
                fragment.resetSpeed()
                // Message 3004 is chosen whenever an ad was played, is playing, is showing or
                // sound is muted. Playing-ad and mute states are cleared on the way. Only a clip
                // with none of these gets 2008.
                if (fragment.adPlayed) {
                    fragment.sendDelayedMessage(3004)
                } else if (fragment.isAdPlaying) {
                    fragment.isAdPlaying = false
                    fragment.isPaused = true
                    fragment.adSkipped = true
                    fragment.sendDelayedMessage(3004)
                } else if (fragment.isMuted) {
                    fragment.isMuted = false
                    fragment.sendDelayedMessage(3004)
                } else if (fragment.isAdShowing) {
                    fragment.sendDelayedMessage(3004)
                } else {
                    fragment.sendDelayedMessage(2008)
                }
            }
        }
        val playbackController = fragment.playbackController
        if (fragment.isEndCardShown() || fragment.isCaptionEnabled()) {
            if (fragment.smrClipInfo != null && fragment.smrClipInfo.relate != null && !fragment.smrClipInfo.relate.equals("", ignoreCase = true)) {
                // Kotlin binds && tighter than ||, so an empty playerListItems alone queues 3010
                // even when playbackController is null.
                if (playbackController != null && playbackController.getVideoDuration() == 1 || fragment.playerListItems.size == 0) {
                    fragment.sendDelayedMessage(3010)
                }
            }
        }
        // keepAlive skips all content, program and banner loading as well as controller setup
        // below.
        if (!fragment.keepAlive) {
            if (fragment.smrClipInfo != null && !TextUtils.isEmpty(fragment.smrClipInfo.contents)) {
                NetworkManager.getInstance().getContentInfoList(fragment.context, fragment.smrClipInfo.contents, fragment)
            }
            val playerController = fragment.playerController
            if (fragment.smrClipInfo != null) {
                fragment.contentId = fragment.smrClipInfo.mediaId
                // An "ad-image-banner" layout loads its banner only when actionUrl is non-empty.
                // Otherwise a non-empty image URL hides buffering and the absence of both shows
                // retry.
                if (fragment.smrClipInfo.layoutType.equals("ad-image-banner", ignoreCase = true)) {
                    if (!TextUtils.isEmpty(fragment.smrClipInfo.actionUrl)) {
                        fragment.loadAdBanner(fragment.smrClipInfo.actionUrl)
                    }
                } else if (!TextUtils.isEmpty(fragment.smrClipInfo.imageUrl)) {
                    if (playbackController != null) {
                        playbackController.hideBuffering()
                    }
                } else if (playbackController != null) {
                    playbackController.showRetry()
                }
                if (!TextUtils.isEmpty(fragment.smrClipInfo.programHome)) {
                    NetworkManager.getInstance().getProgramInfo(fragment.context, fragment.smrClipInfo.programHome, fragment)
                }
                playbackController?.applyPlayerState(ListLayoutType.LIST_LAYOUT_TYPE_SMR)
                playerController?.setTitle(TextDeviceUtils.unescapeHtml(fragment.smrClipInfo.title))
            }
            if (playerController != null) {
                playerController.setLiveMode(true)
                playerController.setShowAdVisible(fragment.shouldShowAd())
                playerController.setMiniPlayer(fragment.isMiniPlayer, false)
            }
        }
        if (fragment.smrClipInfo != null) {
            // The first segment depends on allVodType being 100, the middle is fixed to CLIP and
            // the last depends on checkBrowserIntent().
            EventTracker.logScreenName2(ScreenModel(String.format("%s/%s/%s", if (fragment.allVodType == 100) "플레이어" else "AllVOD 플레이어", "CLIP", if (fragment.checkBrowserIntent()) "웹" else "앱"), 10000))
        }
        // After a shown ad the task marks repeat and fetches previews only if the ad completed.
        // Without a shown ad it resets live seek, logs the screen and always fetches previews.
        if (fragment.isAdShowing) {
            fragment.isAdShowing = false
            fragment.isRepeat = true
            if (fragment.adCompleted) {
                fragment.adCompleted = false
                fragment.seekOffset = null
                if (fragment.smrClipInfo != null) {
                    var previewSpriteJson = fragment.smrClipInfo.previewSpriteJson
                    // A missing sprite JSON location is derived from mediaId.
                    if (previewSpriteJson == null) {
                        previewSpriteJson = buildSpriteUrl(fragment.smrClipInfo.mediaId)
                    }
                    NetworkManager.getInstance().getVideoPreviewInfo(fragment.context, previewSpriteJson, fragment)
                }
            }
        } else {
            fragment.resetLiveSeek()
            fragment.sendScreenName()
            fragment.seekOffset = null
            if (fragment.smrClipInfo != null) {
                var previewSpriteJson = fragment.smrClipInfo.previewSpriteJson
                if (previewSpriteJson == null) {
                    previewSpriteJson = buildSpriteUrl(fragment.smrClipInfo.mediaId)
                }
                NetworkManager.getInstance().getVideoPreviewInfo(fragment.context, previewSpriteJson, fragment)
            }
        }
        fragment.onLoadComplete()
        if (fragment.smrClipInfo != null && fragment.isCaptionEnabled()) {
            val api = PlayerApi
            val context = fragment.context
            val mediaId = fragment.smrClipInfo.mediaId
            val uuid = fragment.contentTrackingId
            // A debug preference switches the log target between a staging and a production
            // endpoint.
            val logUrl = if (Prefs.getBoolean(context, "sbs_dev_news_clip_log", false)) "https://stg.news.broadcaster.example/apis/ajax/playLogApi.do" else "https://news.broadcaster.example/apis/ajax/playLogApi.do"
            val userAgent = PrefsHelper.getInstance(context).run { PrefsHelper.getString("User-Agent", "") }
            // Hyphens are stripped from the tracking id before use as browserKey. currentUrl
            // prefers the clip's endUrl and otherwise uses a fixed page chosen by another debug
            // preference.
            api.enqueuePostRequest(logUrl, 800, FormBody.Builder().add("newsId", mediaId).add("browserKey", uuid.replace("-", "")).add("userAgent", userAgent).add("currentUrl", fragment.smrClipInfo.endUrl ?: (if (Prefs.getBoolean(context, "sbs_dev_news_web", false)) "https://main-dev.broadcaster.example/m/app/news/index.html" else "https://www.broadcaster.example/m/app/news/index.html")).build())
        }
    }
}

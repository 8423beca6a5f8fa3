/*
 * Parses VOD JSON into player.vodInfo2 and resets the ad and background flags. It then runs the
 * restriction popups in a fixed order and stops at the first one that reports it was shown.
 * Otherwise it selects the default resource, builds clip info, updates the layout and controller
 * unless keepAlive is set, logs a screen name, resets live seek, and requests preview sprite info
 * with the player as the receiver. A null parse result skips every vodInfo-dependent step, but the
 * flag resets, controller updates and messages still run.
 */
package app.player2;

import android.text.TextUtils;

import analytics.tracking.EventTracker;
import app.auth.AuthManager;
import app.resource.DisplayUtilsKt;
import app.util.ImageUtils;
import app.util.Prefs;
import kr.co.raltalin.eventanalytics.model.ScreenModel;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.player.data.NetworkManager;

/**
 * Runnable that parses VOD JSON and applies it to the player.
 */
public final class VodInfoLoader implements Runnable {

    public final PlayerLayout player;
    public final String json;

    public VodInfoLoader(PlayerLayout player, String json) {
        this.player = player;
        this.json = json;
    }

    @Override
    public final void run() {
        // This replaces any earlier info before the checks below read it.
        player.vodInfo2 = JsonParser.parseVodInfo(json);
        player.isAdPlaying2 = false;
        player.isBackgroundPlaying = false;

        // Step 1: Validate restrictions and alternate playback conditions.
        if (player.vodInfo2 != null) {
            // The play-on popup is considered only when a session id is present; its title falls
            // back to a string resource.
            if (!TextUtils.isEmpty(AuthManager.INSTANCE.getSessionId())) {
                String title = DisplayUtilsKt.isKorean(player.getContext().getResources()) ? player.vodInfo2.playonTextKo : player.vodInfo2.playonTextEn;
                if (TextUtils.isEmpty(title)) {
                    title = player.getContext().getString(R.string.playon_popup_player_title);
                }
                String yn = player.vodInfo2.playonYN;
                // When the stored flag is set, a non-empty value other than "N" is forced to "N"
                // once and the flag is cleared. "Y" with the flag true becomes "N", and the next
                // load uses the server value.
                if (!TextUtils.isEmpty(yn) && !yn.equals("N") && Prefs.getBoolean(player.getContext(), "sbs_dev_playon_expired", false)) {
                    yn = "N";
                    Prefs.putBoolean(player.getContext(), "sbs_dev_playon_expired", false);
                }
                if (player.showRestrictPopup(12022, "", yn, title)) {
                    return;
                }
            }

            player.getContext().getString(R.string.service_title);
            // The checks run in order: adult information, service, overseas, login-required. Each
            // returns true when it stops the load.
            if (player.checkRestrictPopup(player.vodInfo2.loginInfoJoinInfoInfoYN, player.getContext().getString(R.string.popup_adult_restrict_for_information))) {
                return;
            }
            if (player.showRestrictPopup(-1,
                    player.getContext().getString(R.string.service_title),
                    player.vodInfo2.serviceYN,
                    player.vodInfo2.serviceText)) {
                return;
            }
            if (player.showRestrictPopup(-1,
                    player.getContext().getString(R.string.overseas_title),
                    player.vodInfo2.overseasYN,
                    player.vodInfo2.overseasText)) {
                return;
            }
            if (player.checkAdultRestriction(player.vodInfo2.requiredLoginYN)) {
                return;
            }
        }

        // Step 2: Prepare playback resources and UI metadata.
        if (player.vodInfo2 != null && player.vodInfo2.vodVideoInfoList != null && player.vodInfo2.vodVideoInfoList.size() > 0) {
            for (int i = 0; i < player.vodInfo2.vodVideoInfoList.size(); i++) {
                // The loop does not break, so if several entries are default, the last one sets
                // currentRsc. While adPlaying3 or the bottom bar is visible, currentRsc is left
                // unchanged.
                if (player.vodInfo2.vodVideoInfoList.get(i).isDefault && !player.adPlaying3 && !player.isBottomBarVisible) {
                    player.currentRsc = player.vodInfo2.vodVideoInfoList.get(i).rscUse;
                }
            }
            player.buildSmrClipInfo();
        }

        if (!player.keepAlive) {
            if (player.vodInfo2 != null) {
                // layoutType is dereferenced here, so a non-null vodInfo2 must carry it.
                if (player.vodInfo2.layoutType.equalsIgnoreCase("ad-image-banner")) {
                    if (!TextUtils.isEmpty(player.vodInfo2.actionUrl)) {
                        player.loadAdBanner(player.vodInfo2.actionUrl);
                    }
                } else if (!TextUtils.isEmpty(player.vodInfo2.imageUrl)) {
                    player.playbackController.showImage();
                } else {
                    player.playbackController.showRetry();
                }
                player.playbackController.applyPlayerState(ListLayoutType.LIST_LAYOUT_TYPE_SMR);
            }

            player.playerController.setAdVisible(player.shouldShowAd());
            player.playerController.updateTitleState(player.isMiniPlayer(), false);
        }

        if (player.vodInfo2 != null) {
            // The screen name has the form layer/type/device. getAllVodType 100 without a browser
            // intent gives "플레이어/CLIP/앱".
            final String layer = player.getAllVodType() == 100 ? "플레이어" : "AllVOD 플레이어";
            final String type = "CLIP";
            final String device = player.checkBrowserIntent() ? "웹" : "앱";
            final String screenName = String.format("%s/%s/%s", layer, type, device);
            final ScreenModel model = new ScreenModel(screenName, 10000L);
            EventTracker.INSTANCE.logScreenName2(model);
        }

        player.resetLiveSeek();
        player.sendScreenName();

        PlayerLayout.sendCastLoadingMessage();
        // Old preview info is cleared before the new request. When previewSpriteJson is null, a
        // URL built from mediaId is used; an empty string is passed as is.
        player.previewThumbnailInfo = null;
        if (player.vodInfo2 != null) {
            String spriteJsonUrl = player.vodInfo2.previewSpriteJson;
            if (spriteJsonUrl == null) {
                spriteJsonUrl = ImageUtils.buildSpriteUrl(player.vodInfo2.mediaId);
            }
            NetworkManager.getInstance().getVideoPreviewInfo(player.getContext(), spriteJsonUrl, player);
        }
    }
}

/*
 * Applies one network response to the player layout, with requestType choosing how the text is
 * handled. Most branches parse the response into a model (smr clip, podcast, player list, actor
 * list, ad list, content list or vod info) and store it on the layout. Clip, podcast and vod info
 * are also checked against restriction popups. Each popup check whose result is true ends that
 * branch at once. What remains turns the parsed data into title, control and view updates and
 * handler messages such as 3004 or 2004-style codes. Type 1, type 7 and any type beyond 10 are
 * handed to the layout's own handling instead.
 */
package app.player2;

import android.app.ActivityManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.AdInfo;
import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.player.data.NetworkManager;
import kr.co.raltalin.videoplayer.player.data.PlayerActorItem;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.player.data.PodCastInfo;
import kr.co.raltalin.videoplayer.player.data.PodCastThumbInfo;
import kr.co.raltalin.videoplayer.player.data.SmrClipInfo;
import kr.co.raltalin.videoplayer.player.data.SmrVideoInfo;
import kr.co.raltalin.videoplayer.player.data.VodInfo;
import kr.co.raltalin.videoplayer.player.data.VodVideoInfo;

import org.json.JSONObject;

import app.player.callback.PlayerView2;
import app.player.ui.PlayerController;
import app.playercontroller.PlayerControllerView;
import app.util.ImageUtils;
import app.util.MainThread;
import app.util.TextDeviceUtils;
import logging.Logger2;

public final class ResponseHandlerTask implements Runnable {
    /**
     * response must be non-null, since most branches call length, equals or contains on it
     * directly.
     */
    public final int requestType;
    public final PlayerLayout layout;
    public final String response;

    public ResponseHandlerTask(PlayerLayout layout,String response, int requestType) {
        this.requestType = requestType;
        this.layout = layout;
        this.response = response;
    }

    @Override
    public final void run() {
        int requestType = this.requestType;
        String response = this.response;

        PlayerLayout layout = this.layout;
        switch (requestType) {
            case 0:
                layout.getClass();
                // Only an empty response does anything here: it posts PlayerTaskRunnable with code
                // 7 to the main thread.
                if (response.length() == 0) {
                    MainThread.runOnMainThread(new PlayerTaskRunnable(layout, 7));
                }
                break;

            case 1:
                PlayerLayout.loadVodInfo(layout, response);
                break;

            case 2:
                layout.getClass();
                // An empty response posts PlayerCommandRunnable 10 but does not end this branch;
                // the text is still parsed below.
                if (response.length() == 0) {
                    MainThread.runOnMainThread(new PlayerCommandRunnable(layout, 10));
                }

                layout.smrClipInfoSecondary = JsonParser.parseSmrClipInfo(response);
                if (layout.smrClipInfoSecondary != null) {
                    String message = layout.getContext().getString(R.string.service_title);
                    SmrClipInfo smrInfo = layout.smrClipInfoSecondary;
                    // Service availability is checked before overseas availability. A true result
                    // from either check returns before currentRsc, the title or the player state
                    // is touched.
                    if (layout.showRestrictPopup(-1, message, smrInfo.serviceYN, smrInfo.serviceText)) {
                        return;
                    }

                    String overseas = layout.getContext().getString(R.string.overseas_title);
                    SmrClipInfo smrInfoOver = layout.smrClipInfoSecondary;
                    if (layout.showRestrictPopup(-1, overseas, smrInfoOver.overseasYN, smrInfoOver.overseasText)) {
                        return;
                    }
                }

                SmrClipInfo smr = layout.smrClipInfoSecondary;
                if (smr != null) {
                    ArrayList<SmrVideoInfo> list = smr.alSmrVideoInfoList;
                    if (list != null && list.size() > 0) {
                        // Every entry with isDefault "Y", ignoring case, overwrites currentRsc, so
                        // the last default wins. For example, with entries N, Y, Y the third
                        // entry's rscUse is kept. While isAdPlaying3 or isBottomBarVisible is set,
                        // currentRsc keeps its previous value.
                        for (int i = 0; i < layout.smrClipInfoSecondary.alSmrVideoInfoList.size(); i++) {
                            if (layout.smrClipInfoSecondary.alSmrVideoInfoList.get(i).isDefault.equalsIgnoreCase("Y")
                                    && !layout.isAdPlaying3 && !layout.isBottomBarVisible) {
                                layout.currentRsc = layout.smrClipInfoSecondary.alSmrVideoInfoList.get(i).rscUse;
                            }
                        }

                        // getAdTypeIndex maps currentRsc to a list index, and that index must lie
                        // inside the video list. A media URL with an empty path has no last
                        // segment, which posts PlayerStateTask 10 and stops; otherwise message
                        // 3004 is sent.
                        int adPlayIdx = layout.getAdTypeIndex(layout.currentRsc);
                        if (Uri.parse(layout.smrClipInfoSecondary.alSmrVideoInfoList.get(adPlayIdx).mediaUrl).getLastPathSegment() == null) {
                            MainThread.runOnMainThread(new PlayerStateTask(layout, 10));
                            return;
                        }
                        else {
                            layout.sendMessage(3004);
                        }
                    }
                }

                smr = layout.smrClipInfoSecondary;
                if (smr != null) {
                    // Titles arrive HTML-escaped, so they are unescaped before display.
                    String unescaped = TextDeviceUtils.unescapeHtml(smr.title);
                    layout.playerController.setTitle(unescaped);
                }

                layout.playerController.setBottomVisible(true);
                // This runs even when no clip info was parsed; the VR layout type and the screen
                // name are then applied with only the bottom bar shown.
                layout.playbackController.applyPlayerState(ListLayoutType.LIST_LAYOUT_TYPE_VR);
                layout.sendScreenName();
                break;

            case 3:
                layout.getClass();
                if (response.length() == 0) {
                    MainThread.runOnMainThread(new PlayerCommandRunnable(layout, 11));
                }

                layout.podCastInfo = JsonParser.parsePodCastInfo(response);
                // brightnessSeekBar holds the podcast thumbnails here. It is emptied in place when
                // present or created when null, then refilled only when podCastThumbInfoList has
                // entries.
                if (layout.brightnessSeekBar != null) {
                    layout.brightnessSeekBar.removeAll(layout.brightnessSeekBar);
                }
                else {
                    layout.brightnessSeekBar = new ArrayList<>();
                }

                if (layout.podCastInfo != null) {
                    ArrayList<PodCastThumbInfo> list = layout.podCastInfo.podCastThumbInfoList;
                    if (list != null && list.size() > 0) {
                        layout.brightnessSeekBar.addAll(layout.podCastInfo.podCastThumbInfoList);
                    }
                }

                if (layout.podCastInfo != null) {
                    layout.getContext().getString(R.string.service_title);
                    // The login/join flag with the adult-restriction text is checked first, then
                    // service and then overseas availability. Any true result returns before
                    // playback starts.
                    if (layout.checkRestrictPopup(layout.podCastInfo.loginInfoJoinInfoInfoYN, layout.getContext().getString(R.string.popup_adult_restrict_for_information))) {
                        return;
                    }

                    String message = layout.getContext().getString(R.string.service_title);
                    PodCastInfo podInfo = layout.podCastInfo;
                    if (layout.showRestrictPopup(-1, message, podInfo.serviceYN, podInfo.serviceText)) {
                        return;
                    }

                    String overseas = layout.getContext().getString(R.string.overseas_title);
                    PodCastInfo podInfoOver = layout.podCastInfo;
                    if (layout.showRestrictPopup(-1, overseas, podInfoOver.overseasYN, podInfoOver.overseasText)) {
                        return;
                    }
                }

                // A start message is chosen only when no ad has played yet.
                if (!layout.adPlayed) {
                    // treated as background unless a running task belongs to this app
                    boolean background = true;
                    // The "activity" service is the ActivityManager, and getRunningTasks(1) yields
                    // at most one task. The app counts as foreground only when that task's top
                    // activity is in this package.
                    List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) layout.getContext().getSystemService("activity")).getRunningTasks(1);
                    if (!tasks.isEmpty()) {
                        for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
                            if (taskInfo.topActivity.getPackageName().equals(layout.getContext().getPackageName())) {
                                background = false;
                            }
                        }
                    }

                    // A set mute flag takes priority: it is cleared and 3004 is sent whatever the
                    // foreground state. Otherwise a background app sends 3004 and a foreground one
                    // sends 2008. For example, unmuted and in the foreground gives 2008.
                    if (layout.isMuted) {
                        layout.isMuted = Boolean.FALSE;
                        layout.sendMessage(3004);
                    }
                    else {
                        if (background) {
                            layout.sendMessage(3004);
                        }
                        else {
                            layout.sendMessage(2008);
                        }
                    }
                }

                // Under keepAlive, only the live seek and the screen name are refreshed, skipping
                // all podcast title, banner and control setup.
                if (layout.keepAlive) {
                    layout.resetLiveSeek();
                    layout.sendScreenName();
                }
                else {
                    boolean liveSeek = layout.isRelateAllowed();
                    PlayerView2 view = layout.playbackController;
                    if (liveSeek && layout.podCastInfo != null) {
                        String relate = layout.podCastInfo.relate;
                        if (relate != null && !relate.equalsIgnoreCase("")) {
                            // 3010 is sent only when isRelateAllowed is true, relate is non-empty,
                            // and either the video duration reads 1 or the player list is empty.
                            if (view.getVideoDuration() == 1 || layout.playerListItems.size() == 0) {
                                layout.sendMessage(3010);
                            }
                        }
                    }

                    PodCastInfo info = layout.podCastInfo;
                    if (info != null) {
                        // An ad-image-banner layout loads its actionUrl, when one is set. Any
                        // other layout hides buffering when an image URL exists and shows retry
                        // when it does not.
                        if (info.layoutType.equalsIgnoreCase("ad-image-banner")) {
                            if (!TextUtils.isEmpty(layout.podCastInfo.actionUrl)) {
                                layout.loadAdBanner(layout.podCastInfo.actionUrl);
                            }
                        }
                        else {
                            if (!TextUtils.isEmpty(layout.podCastInfo.imageUrl)) {
                                String thumb = layout.podCastInfo.imageUrl;
                                view.hideBuffering();
                            }
                            else {
                                view.showRetry();
                            }
                        }

                        if (!TextUtils.isEmpty(layout.podCastInfo.programHome)) {
                            // Program info is requested only when programHome is non-empty, and
                            // the layout is passed as the request's third argument.
                            NetworkManager.getInstance().getProgramInfo(layout.getContext(), layout.podCastInfo.programHome, layout);
                        }

                        view.applyPlayerState(ListLayoutType.LIST_LAYOUT_TYPE_PODCAST);
                        // The title is built as the bracketed podcast-search label, the program
                        // title, a space, the content number and the episode postfix. For example,
                        // program "News" with number "12" gives "[label] News 12" followed by the
                        // postfix.
                        String main = "[" + layout.getContext().getString(R.string.title_search_podcast) + "] ";
                        String unescaped = TextDeviceUtils.unescapeHtml(main + layout.podCastInfo.programTitle + " " + layout.podCastInfo.contentNumber + layout.getContext().getString(R.string.episode_postfix));
                        layout.playerController.setTitle(unescaped);
                    }

                    layout.playerController.setBottomVisible(true);
                    layout.playerController.updateLayout(layout.isMiniPlayer(), false);
                    layout.resetLiveSeek();
                    layout.sendScreenName();
                }
                break;

            case 4: {
                ArrayList<PlayerListItem> playerListItems = layout.playerListItems;
                // The list is cleared and refilled in place, so any other holder of the same
                // ArrayList sees the new items.
                playerListItems.removeAll(playerListItems);
                playerListItems.addAll(JsonParser.parsePlayerListInfo(response));

                PlayerListItem newItem = null;
                // When the parse is empty, the index becomes 0 and a fallback item from
                // createPlayerListItem is added below. Otherwise the index is the position whose
                // mediaId equals contentId ignoring case; a later match overrides an earlier one,
                // and -1 stays when nothing matches. Every other item is flagged not current.
                if (playerListItems.size() == 0) {
                    layout.currentIndex = 0;
                    newItem = layout.createPlayerListItem();
                }
                else {
                    layout.currentIndex = -1;
                    for (int idx = 0; idx < playerListItems.size(); idx++) {
                        String mediaId = playerListItems.get(idx).mediaId;
                        if (mediaId.equalsIgnoreCase(layout.contentId)) {
                            layout.currentIndex = idx;
                            playerListItems.get(idx).isCurrent = true;
                        }
                        else {
                            playerListItems.get(idx).isCurrent = false;
                        }
                    }
                }

                // newItem is non-null only in the empty-parse case, so a parsed list never gets
                // the fallback item.
                if (playerListItems.isEmpty() && newItem != null) {
                    playerListItems.add(newItem);
                }

                int index = layout.currentIndex;
                PlayerView2 view = layout.playbackController;
                // The resolved index, which can be -1, is handed to setPlayerVolume.
                view.setPlayerVolume(index);
                view.onStopView();
                break;
            }

            case 5:
                ArrayList<PlayerActorItem> actorItems = layout.actorItems;
                actorItems.removeAll(actorItems);
                // The actor list is replaced in place before toggleFullScreen is called.
                actorItems.addAll(JsonParser.parseActorListInfo(response));
                layout.playbackController.toggleFullScreen();
                break;

            case 6:
                PlayerController controller = layout.playerController;
                if (controller != null) {
                    PlayerControllerView view = controller.playerView;
                    if (view != null) {
                        // The literal "error" is the only response handled by the recovery path
                        // without parsing. If isFirstLoad is not set, the live midroll is stopped.
                        // Otherwise the view goes to background mode and the ad view, controls and
                        // playback are reset.
                        if (response.equals("error")) {
                            // The catch repeats the same recovery, so an exception from any call
                            // in the try still ends in that fallback.
                            try {
                                if (!layout.isFirstLoad) {
                                    layout.stopLiveMidroll(true);
                                }
                                else {
                                    view.setBackgroundMode(true);
                                    controller.resetAdView();
                                    controller.updateControls(false, false);
                                    controller.resetPlayback();
                                }
                            }
                            catch (Exception e) {
                                if (!layout.isFirstLoad) {
                                    layout.stopLiveMidroll(true);
                                }
                                else {
                                    view.setBackgroundMode(true);
                                    controller.resetAdView();
                                    controller.updateControls(false, false);
                                    controller.resetPlayback();
                                }
                            }
                        }
                        else {
                            // The ad list is emptied in place, or created if null, before each
                            // parse, so only ads from this response are queued.
                            if (layout.adInfoList != null) {
                                layout.adInfoList.removeAll(layout.adInfoList);
                            }
                            else {
                                layout.adInfoList = new ArrayList<>();
                            }

                            Logger2.info("ad_response=".concat(response));
                            if (!TextUtils.isEmpty(response)) {
                                layout.adInfoList.addAll(JsonParser.parseAdList(response));
                            }

                            // With at least one ad: the bottom bar is shown, the timeout message
                            // is removed and 1000 is queued, and content is paused when its
                            // position is past 0. Play mode is forced to 4, and the first ad's url
                            // is loaded.
                            if (layout.adInfoList.size() > 0) {
                                controller.setBottomVisible(true);
                                controller.updateControls(false, false);
                                layout.removeTimeoutMessage();
                                layout.queueMessage(1000);

                                if (view.getCurrentPosition() > 0) {
                                    view.pausePlayback();
                                }

                                if (view.getPlayMode() != 4) {
                                    view.setPlayMode(4);
                                }

                                layout.countPlay();
                                layout.loadContent(layout.adInfoList.get(0).url);
                            }
                            else {
                                // A response that parsed to no ads is read as JSON. Only a
                                // "response" field equal to "error" triggers recovery; any other
                                // valid JSON leaves the state as it is.
                                Logger2.warning("# 광고를 받았는데 광고가 없음...");
                                try {
                                    JSONObject json = new JSONObject(response);
                                    if (json.getString("response").equals("error")) {
                                        if (!layout.isFirstLoad) {
                                            layout.stopLiveMidroll(true);
                                        }
                                        else {
                                            view.setBackgroundMode(true);
                                            controller.clearAdInfo();
                                            controller.resetAdView();
                                            controller.updateControls(false, false);
                                        }
                                    }
                                }
                                catch (Exception e) {
                                    // Malformed JSON, or a missing "response" key, makes
                                    // JSONObject throw and lands here, so it gets the same
                                    // recovery. Unlike the "error" text case, this path clears ad
                                    // info and does not reset playback.
                                    Logger2.error(e);
                                    if (!layout.isFirstLoad) {
                                        layout.stopLiveMidroll(true);
                                    }
                                    else {
                                        view.setBackgroundMode(true);
                                        controller.resetAdView();
                                        controller.clearAdInfo();
                                        controller.updateControls(false, false);
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case 7:
                PlayerLayout.handleAdResponse(layout, response);
                break;

            case 8:
                // The whole branch is skipped under keepAlive. An empty response only shows video
                // quality, while a non-empty one first replaces contentList.
                if (!layout.keepAlive) {
                    boolean empty = response.length() == 0;
                    PlayerView2 view = layout.playbackController;
                    if (empty) {
                        if (view != null) {
                            view.showVideoQuality();
                        }
                    }
                    else {
                        if (layout.contentList != null) {
                            layout.contentList = null;
                        }

                        layout.contentList = JsonParser.parseContentInfoList(response);
                        StringBuilder description;
                        // The description comes from vodInfo2 when it is loaded, otherwise from
                        // smrClipInfo, which must then be non-null. An empty division gives number
                        // plus episode postfix, and division "0" gives just "0". Any other
                        // division gives the division, a space, the number and the postfix. A
                        // corner id other than "0" appends a space, the corner id and the corner
                        // postfix. For example, division "Part", number 3 and corner 2 give "Part
                        // 3" plus postfix, then " 2" plus corner postfix.
                        if (layout.vodInfo2 != null) {
                            description = new StringBuilder();
                            if (layout.vodInfo2.contentDivision.equals("")) {
                                description.append(layout.vodInfo2.contentNumber + layout.getContext().getString(R.string.episode_postfix));
                            }
                            else if (layout.vodInfo2.contentDivision.equals("0")) {
                                description.append(layout.vodInfo2.contentDivision);
                            }
                            else {
                                description.append(layout.vodInfo2.contentDivision + " " + layout.vodInfo2.contentNumber + layout.getContext().getString(R.string.episode_postfix));
                            }

                            if (!layout.vodInfo2.contentCornerid.equalsIgnoreCase("0")) {
                                description.append(" " + layout.vodInfo2.contentCornerid + layout.getContext().getString(R.string.corner_postfix));
                            }
                        }
                        else {
                            description = new StringBuilder();
                            description.append(layout.smrClipInfo.contentNumber + layout.getContext().getString(R.string.episode_postfix));
                            if (!layout.smrClipInfo.contentCornerid.equalsIgnoreCase("0")) {
                                description.append(" " + layout.smrClipInfo.contentCornerid + layout.getContext().getString(R.string.corner_postfix));
                            }
                        }

                        if (view != null) {
                            view.showVideoQuality();
                        }
                    }
                }
                break;

            case 9:
                layout.getClass();
                // An empty response posts PlayerStateTask 14 but parsing still continues on it.
                // isAdPlaying2 is cleared for every response.
                if (response.length() == 0) {
                    MainThread.runOnMainThread(new PlayerStateTask(layout, 14));
                }

                layout.vodInfo2 = JsonParser.parseVodInfo(response);
                layout.isAdPlaying2 = Boolean.FALSE;
                if (layout.vodInfo2 != null) {
                    layout.getContext().getString(R.string.service_title);
                    if (layout.checkRestrictPopup(layout.vodInfo2.loginInfoJoinInfoInfoYN, layout.getContext().getString(R.string.popup_adult_restrict_for_information))) {
                        return;
                    }

                    String message = layout.getContext().getString(R.string.service_title);
                    VodInfo vodInfo = layout.vodInfo2;
                    if (layout.showRestrictPopup(-1, message, vodInfo.serviceYN, vodInfo.serviceText)) {
                        return;
                    }

                    String overseas = layout.getContext().getString(R.string.overseas_title);
                    VodInfo vodInfoOver = layout.vodInfo2;
                    if (layout.showRestrictPopup(-1, overseas, vodInfoOver.overseasYN, vodInfoOver.overseasText)) {
                        return;
                    }

                    // This is the last of four restriction checks: the login/join adult flag,
                    // service, overseas, then required login. A true result from any of them
                    // returns before the rsc, layout and preview updates.
                    if (layout.checkAdultRestriction(layout.vodInfo2.requiredLoginYN)) {
                        return;
                    }
                }

                VodInfo vodInfo = layout.vodInfo2;
                if (vodInfo != null) {
                    ArrayList<VodVideoInfo> list = vodInfo.vodVideoInfoList;
                    if (list != null && list.size() > 0) {
                        // isDefault is a boolean here, unlike the "Y" string in clip info. The
                        // last default entry wins under the same isAdPlaying3 and
                        // isBottomBarVisible guard.
                        for (int i = 0; i < layout.vodInfo2.vodVideoInfoList.size(); i++) {
                            if (layout.vodInfo2.vodVideoInfoList.get(i).isDefault && !layout.isAdPlaying3 && !layout.isBottomBarVisible) {
                                layout.currentRsc = layout.vodInfo2.vodVideoInfoList.get(i).rscUse;
                            }
                        }

                        // buildSmrClipInfo runs only when the vod has at least one video entry.
                        layout.buildSmrClipInfo();
                    }
                }

                // Under keepAlive, the banner, thumbnail, ad-control and layout updates are
                // skipped. The live seek reset, screen name, cast message and preview lookup below
                // still run.
                if (!layout.keepAlive) {
                    vodInfo = layout.vodInfo2;
                    if (vodInfo != null) {
                        if (vodInfo.layoutType.equalsIgnoreCase("ad-image-banner")) {
                            if (!TextUtils.isEmpty(layout.vodInfo2.actionUrl)) {
                                layout.loadAdBanner(layout.vodInfo2.actionUrl);
                            }
                        }
                        else {
                            boolean empty = TextUtils.isEmpty(layout.vodInfo2.imageUrl);
                            PlayerView2 view = layout.playbackController;
                            if (!empty) {
                                String thumb = layout.vodInfo2.imageUrl;
                                view.hideBuffering();
                            }
                            else {
                                view.showRetry();
                            }
                        }
                    }

                    layout.playerController.setAdControls(layout.shouldShowAd());
                    layout.playerController.updateLayout(layout.isMiniPlayer(), false);
                }

                layout.resetLiveSeek();
                layout.sendScreenName();
                PlayerLayout.sendCastLoadingMessage();
                // The old preview thumbnails are dropped before the new preview info request, so
                // stale frames are not shown for the new vod.
                layout.previewThumbnailInfo = null;

                VodInfo info = layout.vodInfo2;
                if (info != null) {
                    String url = info.previewSpriteJson;
                    // Without a previewSpriteJson, the sprite URL is derived from the media id by
                    // ImageUtils.buildSpriteUrl.
                    if (url == null) {
                        url = ImageUtils.buildSpriteUrl(info.mediaId);
                    }

                    NetworkManager.getInstance().getVideoPreviewInfo(layout.getContext(), url, layout);
                }
                break;

            case 10:
                layout.getClass();
                // The branch returns on an empty response, or on any response containing "error"
                // anywhere in its text.
                if (response.contains("error") || TextUtils.isEmpty(response)) {
                    return;
                }

                layout.adSkippable = false;
                layout.adErrorCount = 0;
                if (layout.adInfoList2 == null) {
                    layout.adInfoList2 = new ArrayList<>();
                }

                int before = layout.adInfoList2.size();
                ArrayList<AdInfo> total = JsonParser.parseAdList(response);
                ArrayList<AdInfo> filtered;
                if (total != null) {
                    ArrayList<AdInfo> temp = new ArrayList<>();
                    for (AdInfo adInfo : total) {
                        // Only entries whose house value is 0 are queued. The filtered copy goes
                        // into a fresh list, and a null parse yields an empty one.
                        if (adInfo.house == 0) {
                            temp.add(adInfo);
                        }
                    }

                    filtered = new ArrayList<>();
                    kotlin.collections.CollectionsKt.toCollection(temp, filtered);
                }
                else {
                    filtered = new ArrayList<>();
                }

                int totalCount = total == null ? 0 : total.size();
                int paidCount = filtered.size();
                Logger2.info("[LIVEMIDROLL] => SMR 전체 사이즈: %d, 유료 사이즈: %d", totalCount, paidCount);
                if (!filtered.isEmpty()) {
                    layout.adInfoList2.addAll(filtered);
                }

                // adRemainingSeconds receives the number of ads added by this response, not the
                // queue total. For example, a queue of 2 with 5 parsed ads, 3 of them house 0,
                // grows to 5 and stores 3.
                layout.adRemainingSeconds = layout.adInfoList2.size() - before;
                layout.adInfoList2.size();
                int added = layout.adRemainingSeconds;
                int queueSize = layout.adInfoList2.size();
                Logger2.info("[LIVEMIDROLL] => SMR 광고 파싱 완료 - 이번 추가: %d개, 큐 전체: %d개", added, queueSize);
                break;

            default:
                // Here response is the dialog message. Under keepAlive, the age-check popup
                // message goes to the playback view instead, and nothing happens if that view is
                // null.
                if (layout.keepAlive) {
                    PlayerView2 view = layout.playbackController;
                    if (view != null) {
                        view.showMessage("checkAgeCheckPopUp");
                    }
                }
                else {
                    // The error dialog shows response as its body with an empty title and codes
                    // 4010 and 4001.
                    layout.showErrorDialog(layout.getContext(), "", response, 4010, 4001);
                }
                break;
        }
    }
}

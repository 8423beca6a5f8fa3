package app.player2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.player.data.NetworkManager;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.player.data.SmrClipInfo;
import dialog.Dialog2;
import app.intent.PlayerHelpers;
import app.player.callback.PlayerView2;
import app.util.ImageUtils;
import app.util.MainThread;
import app.util.TextDeviceUtils;

/**
 * Dispatches one response string by opcode. Opcodes outside 0 to 8 show a play-confirmation dialog
 * built around json.
 */
public final class PlayerResponseTask implements Runnable {
    public final int opcode;
    public final PlayerLayout player;

    public final String data;

    public PlayerResponseTask(PlayerLayout player, String json, int opcode) {
        this.opcode = opcode;
        this.player = player;
        data = json;
    }

    @Override
    public final void run() {
        String json;
        switch (opcode) {
            case 0:
                json = data;
                PlayerLayout presenter9 = player;
                ArrayList<PlayerListItem> list0 = presenter9.playerList;
                // This clears playerList, not playerListItems, and recomputes no current index,
                // unlike case 1.
                list0.removeAll(list0);
                list0 = presenter9.playerList;
                list0.addAll(JsonParser.parsePlayerListInfo(json));
                // playbackController must be non-null here.
                presenter9.playbackController.onStopView();
                break;
            case 1:
                json = data;
                PlayerLayout presenter10 = player;
                ArrayList list = presenter10.playerListItems;
                list.removeAll(list);

                list = presenter10.playerListItems;
                list.addAll(JsonParser.parsePlayerListInfo(json));
                PlayerListItem defaultItem = null;
                // With an empty parse, index 0 is set and one fallback item is added. Otherwise
                // the index is -1 unless a mediaId matches contentId, ignoring case.
                if (list.size() == 0) {
                    presenter10.currentIndex = 0;
                    defaultItem = presenter10.createPlayerListItem();
                } else {
                    presenter10.currentIndex = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (((PlayerListItem) list.get(i)).mediaId
                            .equalsIgnoreCase(presenter10.contentId)) {
                            ((PlayerListItem) list.get(i)).isCurrent = true;
                            presenter10.currentIndex = i;
                        } else {
                            ((PlayerListItem) list.get(i)).isCurrent = false;
                        }
                    }
                }
                if ((list.isEmpty()) && (defaultItem != null)) {
                    list.add(defaultItem);
                }
                int currentIdx = presenter10.currentIndex;
                PlayerView2 playerView = presenter10.playbackController;
                playerView.setPlayerVolume(currentIdx);
                playerView.onStopView();
                break;
            case 2:
                json = data;
                PlayerLayout presenter11 = player;
                // The "error" substring test runs before the empty test, so json must be non-null.
                // The error path increments adErrorCount; a success resets it to 0.
                if (json.contains("error")) {
                    presenter11.adSkipped = true;
                    presenter11.adError = true;
                    presenter11.adErrorCount++;
                    presenter11.sendMessage(2018);
                } else if (!TextUtils.isEmpty(json)) {
                    presenter11.adSkipped = false;
                    presenter11.adError = false;
                    presenter11.adErrorCount = 0;
                    if (presenter11.adInfoList2 == null) {
                        presenter11.adInfoList2 = new ArrayList();
                    }
                    // Ads are appended, never cleared here, so entries accumulate across
                    // responses.
                    presenter11.adInfoList2.addAll(JsonParser.parseAdList(json));
                    presenter11.adInfoList2.size();
                }
                break;
            case 3:
                json = data;
                PlayerLayout presenter12 = player;
                if (!presenter12.keepAlive) {
                    presenter12.adImageBannerInfo = JsonParser.parseAdImageBannerInfo(json);
                    PlayerView2 playerView2 = presenter12.playbackController;
                    if (playerView2 != null) {
                        playerView2.skipAd();
                    }
                }
                break;
            case 4:
                json = data;
                PlayerLayout presenter13 = player;
                if (!presenter13.keepAlive) {
                    presenter13.rankingBallGameInfo = JsonParser.parseRankingBallGameInfo(json);
                    PlayerView2 playerView2 = presenter13.playbackController;
                    if (playerView2 != null) {
                        playerView2.showLockScreen();
                    }
                }
                break;
            case 5:
                json = data;
                PlayerLayout presenter14 = player;
                if (!presenter14.keepAlive) {
                    if (presenter14.likeInfo != null) {
                        presenter14.likeInfo = null;
                    }
                    presenter14.likeInfo = JsonParser.parseLikeInfo(json);
                    // code is compared as the text "200", and only a match pauses. The toast shows
                    // in every case, so likeInfo must not be null.
                    if (presenter14.likeInfo.code.equalsIgnoreCase(String.valueOf(200))) {
                        PlayerView2 playerView2 = presenter14.playbackController;
                        if (playerView2 != null) {
                            playerView2.pause();
                        }
                    }
                    String message = presenter14.likeInfo.message;
                    Toast.makeText(presenter14.getContext(), message, Toast.LENGTH_LONG).show();
                }
                break;
            case 6:
                json = data;
                PlayerLayout presenter15 = player;
                // On an empty response, the landscape-locked path only acts when adPointText is
                // "video". Otherwise contentId keeps the text after the first "_": "ab_123"
                // becomes "123", and a value with no "_" stays whole (-1 + 1 = 0).
                if (json.length() == 0) {
                    if (presenter15.isLandscapeLocked()) {
                        if (presenter15.adPointText.equalsIgnoreCase("video")) {
                            MainThread.runOnMainThread(new PlayerStateTask(presenter15, 11));
                        }
                    } else {
                        presenter15.playMode = 0;
                        presenter15.contentId = presenter15.contentId
                                .substring(presenter15.contentId.indexOf("_") + 1);
                        presenter15.sendMessage(2004);
                    }
                } else {
                    SmrClipInfo smrClipInfo = JsonParser.parseSmrClipInfo(json);
                    presenter15.smrClipInfo = smrClipInfo;
                    // The flag is reset before the checks, so it is false even when a popup below
                    // ends the handling.
                    presenter15.isAdPlaying2 = Boolean.valueOf(false);
                    if (smrClipInfo != null) {
                        presenter15.getContext().getString(kr.co.raltalin.videoplayer.R.string.service_title);
                        // Each check that returns true ends the handling, so this order decides
                        // which popup is shown.
                        if (presenter15.checkRestrictPopup(presenter15.smrClipInfo.loginInfoJoinInfoInfoYN, presenter15.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_adult_restrict_for_information))) {
                            break;
                        }
                        if (presenter15.showRestrictPopup(-1, presenter15.getContext().getString(kr.co.raltalin.videoplayer.R.string.service_title), presenter15.smrClipInfo.serviceYN, presenter15.smrClipInfo.serviceText)) {
                            break;
                        }
                        if (presenter15.showRestrictPopup(-1, presenter15.getContext().getString(kr.co.raltalin.videoplayer.R.string.overseas_title), presenter15.smrClipInfo.overseasYN, presenter15.smrClipInfo.overseasText)) {
                            break;
                        }
                        if (presenter15.checkAdultRestriction(presenter15.smrClipInfo.requiredLoginYN)) {
                            break;
                        }
                    }
                    if (presenter15.isLandscapeLocked()) {
                        // Here smrClipInfo and isVod must be non-null. "N" stops after the
                        // live-seek reset and the screen name.
                        String strIsVOD = presenter15.smrClipInfo.isVod;
                        if (strIsVOD.equalsIgnoreCase("N")) {
                            presenter15.resetLiveSeek();
                            presenter15.sendScreenName();
                            return;
                        }
                        // When not "N", 1009 is posted and handling continues into the checks
                        // below.
                        presenter15.sendMessage(1009);
                    }
                    if (presenter15.smrClipInfo != null) {
                        if (presenter15.showRestrictPopup(-1, presenter15.getContext().getString(kr.co.raltalin.videoplayer.R.string.service_title), presenter15.smrClipInfo.serviceYN, presenter15.smrClipInfo.serviceText)) {
                            break;
                        }
                        if (presenter15.showRestrictPopup(-1, presenter15.getContext().getString(kr.co.raltalin.videoplayer.R.string.overseas_title), presenter15.smrClipInfo.overseasYN, presenter15.smrClipInfo.overseasText)) {
                            break;
                        }
                    }
                    SmrClipInfo smrClipInfo2 = presenter15.smrClipInfo;
                    if (smrClipInfo2 != null && smrClipInfo2.alSmrVideoInfoList != null && presenter15.smrClipInfo.alSmrVideoInfoList.size() > 0) {
                        // The last default entry wins. While adPlaying3 or the bottom bar is set,
                        // currentRsc keeps its previous value.
                        for (int i = 0; i < presenter15.smrClipInfo.alSmrVideoInfoList.size(); i++) {
                            if (presenter15.smrClipInfo.alSmrVideoInfoList.get(i).isDefault.equalsIgnoreCase("Y") && !presenter15.adPlaying3 && !presenter15.isBottomBarVisible) {
                                presenter15.currentRsc = presenter15.smrClipInfo.alSmrVideoInfoList.get(i).rscUse;
                            }
                        }
                        int index = presenter15.getAdTypeIndex(presenter15.currentRsc);
                        // getAdTypeIndex must return an index inside alSmrVideoInfoList.
                        Uri uri = Uri.parse(presenter15.smrClipInfo.alSmrVideoInfoList.get(index).mediaUrl);
                        if (uri.getLastPathSegment() == null) {
                            MainThread.runOnMainThread(new PlayerTaskRunnable(presenter15, 9));
                            break;
                        }
                        presenter15.resetSpeed();
                        // Only the first true flag is acted on. adPlaying3 and isMuted are cleared
                        // as they are used, so the next response moves down the chain.
                        if (!presenter15.adPlayed) {
                            if (presenter15.adPlaying3) {
                                presenter15.adPlaying3 = Boolean.valueOf(false);
                                Boolean trueVal = Boolean.valueOf(true);
                                presenter15.castActive = trueVal;
                                presenter15.castRequested = trueVal;
                                presenter15.sendMessage(3004);
                            } else if (presenter15.isMuted) {
                                presenter15.isMuted = Boolean.valueOf(false);
                                presenter15.sendMessage(3004);
                            } else if (presenter15.aotTransactionFlag) {
                                presenter15.sendMessage(3004);
                            } else {
                                presenter15.sendMessage(2008);
                            }
                        }
                    }
                    if (presenter15.isEndCardShown() || presenter15.isCaptionEnabled()) {
                        String strChk = presenter15.smrClipInfo.relate;
                        // 3010 needs a non-empty relate and either a duration of exactly 1 or an
                        // empty playerListItems.
                        if (strChk != null && !strChk.equalsIgnoreCase("") && (presenter15.playbackController.getVideoDuration() == 1 || presenter15.playerListItems.size() == 0)) {
                            presenter15.sendMessage(3010);
                        }
                    }
                    if (!presenter15.keepAlive) {
                        if (!TextUtils.isEmpty(presenter15.smrClipInfo.contents)) {
                            // The presenter is passed as the callback for these requests.
                            NetworkManager.getInstance().getContentInfoList(presenter15.getContext(), presenter15.smrClipInfo.contents, presenter15);
                        }
                        SmrClipInfo smrClipInfo3 = presenter15.smrClipInfo;
                        if (smrClipInfo3 != null) {
                            presenter15.contentId = smrClipInfo3.mediaId;
                            if (presenter15.smrClipInfo.layoutType.equalsIgnoreCase("ad-image-banner")) {
                                if (!TextUtils.isEmpty(presenter15.smrClipInfo.actionUrl)) {
                                    presenter15.loadAdBanner(presenter15.smrClipInfo.actionUrl);
                                }
                            } else if (!TextUtils.isEmpty(presenter15.smrClipInfo.imageUrl)) {
                                presenter15.playbackController.hideBuffering();
                            } else {
                                presenter15.playbackController.showRetry();
                            }
                            if (!TextUtils.isEmpty(presenter15.smrClipInfo.programHome)) {
                                NetworkManager.getInstance().getProgramInfo(presenter15.getContext(), presenter15.smrClipInfo.programHome, presenter15);
                            }
                            presenter15.playbackController.applyPlayerState(ListLayoutType.LIST_LAYOUT_TYPE_SMR);
                            String title = TextDeviceUtils.unescapeHtml(presenter15.smrClipInfo.title);
                            presenter15.playerController.setTitle(title);
                        }
                        // These run even when smrClipInfo is null, so playerController must be
                        // set.
                        presenter15.playerController.setLoadingVisible(true);
                        Boolean adPlaying = presenter15.shouldShowAd();
                        presenter15.playerController.setPlayerVisible(adPlaying.booleanValue());
                        Boolean pipMode = presenter15.isMiniPlayer();
                        presenter15.playerController.setOverlayVisible(pipMode.booleanValue(), false);
                    }
                    // The AOT path clears its flag and refetches the preview only when aotFinished
                    // was set. The other path always resets live seek and refetches.
                    if (presenter15.aotTransactionFlag) {
                        presenter15.aotTransactionFlag = Boolean.valueOf(false);
                        presenter15.isPlaybackStarted = Boolean.valueOf(true);
                        if (presenter15.aotFinished) {
                            presenter15.aotFinished = Boolean.valueOf(false);
                            presenter15.previewThumbnailInfo = null;
                            if (presenter15.smrClipInfo != null) {
                                // The sprite JSON from the response is preferred. Otherwise the
                                // URL is built from mediaId.
                                json = presenter15.smrClipInfo.previewSpriteJson;
                                if (json == null) {
                                    json = ImageUtils.buildSpriteUrl(presenter15.smrClipInfo.mediaId);
                                }
                                NetworkManager.getInstance().getVideoPreviewInfo(presenter15.getContext(), json, presenter15);
                            }
                        }
                    } else {
                        presenter15.resetLiveSeek();
                        presenter15.sendScreenName();
                        presenter15.previewThumbnailInfo = null;
                        if (presenter15.smrClipInfo != null) {
                            json = presenter15.smrClipInfo.previewSpriteJson;
                            if (json == null) {
                                json = ImageUtils.buildSpriteUrl(presenter15.smrClipInfo.mediaId);
                            }
                            NetworkManager.getInstance().getVideoPreviewInfo(presenter15.getContext(), json, presenter15);
                        }
                    }
                    // Runs for every non-empty response that was not stopped above.
                    PlayerLayout.sendCastLoadingMessage();
                }
                break;
            case 7:
                json = data;
                PlayerLayout presenter16 = player;
                PlayerLayout.applyOnAirInfo(presenter16, json);
                break;
            case 8:
                json = data;
                PlayerLayout presenter17 = player;
                PlayerLayout.applyVodInfo(presenter17, json);
                break;
            default:
                json = data;
                PlayerLayout presenter18 = player;
                Context context = presenter18.getContext();
                // Nothing is shown unless the context is a FragmentActivity.
                if (context instanceof FragmentActivity) {
                    String message;
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    String languageCode = presenter18.getResources().getConfiguration().locale.getLanguage();
                    // Korean puts json first and then the suffix. Other languages wrap json
                    // between a prefix and a postfix.
                    if (languageCode.equalsIgnoreCase("ko")) {
                        message = new StringBuilder(json).append(presenter18.isVod() ? presenter18.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_message_play_vod) : presenter18.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_message_play_podcast)).toString();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder.append(presenter18.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_message_play_prefix));
                        builder.append(json);
                        builder.append(presenter18.isVod() ? presenter18.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_message_play_vod_postfix) : presenter18.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_message_play_podcast_postfix));
                        message = builder.toString();
                    }
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    String positiveText = presenter18.getContext().getString(kr.co.raltalin.videoplayer.R.string.str_play);
                    String negativeText = presenter18.getContext().getString(kr.co.raltalin.videoplayer.R.string.str_cancel);
                    // The dialog's result is delivered through uiHandler3.
                    PlayerLayout.ResultHandler callback = new PlayerLayout.ResultHandler(presenter18.uiHandler3);
                    Dialog2.showDialog(fragmentManager, message, negativeText, positiveText, callback, true);
                }
                break;
        }
    }
}

/*
 * Runnable that applies one network response string to the PlayerLayout, with the handling chosen
 * by opcode. Opcodes cover list refreshes, ad-list results, banner, ranking-game and like info,
 * clip info, on-air and VOD info, and a default that builds a localized play-confirmation dialog.
 * Clip info (opcode 6) carries most of the logic. It stores the parsed clip and runs restriction
 * checks that can stop processing. It then picks a media rendition, chooses the message that
 * starts playback, updates title and overlays, and requests content, program and preview-sprite
 * data, passing the player to each request. Opcodes 3, 4 and 5, and the title and request block of
 * opcode 6, are skipped while keepAlive is set.
 */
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
                ArrayList<PlayerListItem> list0 = player.playerList;
                // Empties playerList in place. This list is separate from playerListItems, which
                // opcode 1 rebuilds.
                list0.removeAll(list0);
                list0 = player.playerList;
                list0.addAll(JsonParser.parsePlayerListInfo(json));
                // Only onStopView follows; no current index is computed for this list.
                player.playbackController.onStopView();
                break;
            case 1:
                json = data;
                ArrayList list = player.playerListItems;
                list.removeAll(list);

                list = player.playerListItems;
                list.addAll(JsonParser.parsePlayerListInfo(json));
                PlayerListItem defaultItem = null;
                // An empty result gives index 0 plus a fallback item. Otherwise the last item
                // whose mediaId matches contentId, ignoring case, sets currentIndex, and -1
                // remains when none match.
                if (list.size() == 0) {
                    player.currentIndex = 0;
                    defaultItem = player.createPlayerListItem();
                } else {
                    player.currentIndex = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (((PlayerListItem) list.get(i)).mediaId
                            .equalsIgnoreCase(player.contentId)) {
                            ((PlayerListItem) list.get(i)).isCurrent = true;
                            player.currentIndex = i;
                        } else {
                            ((PlayerListItem) list.get(i)).isCurrent = false;
                        }
                    }
                }
                if ((list.isEmpty()) && (defaultItem != null)) {
                    list.add(defaultItem);
                }
                int currentIdx = player.currentIndex;
                PlayerView2 playerView = player.playbackController;
                playerView.setPlayerVolume(currentIdx);
                playerView.onStopView();
                break;
            case 2:
                json = data;
                // Any body containing the substring error counts as an ad error, even if the rest
                // parses. Each error raises adErrorCount and sends message 2018.
                if (json.contains("error")) {
                    player.adSkipped = true;
                    player.adError = true;
                    player.adErrorCount++;
                    player.sendMessage(2018);
                } else if (!TextUtils.isEmpty(json)) {
                    player.adSkipped = false;
                    player.adError = false;
                    player.adErrorCount = 0;
                    if (player.adInfoList2 == null) {
                        player.adInfoList2 = new ArrayList();
                    }
                    player.adInfoList2.addAll(JsonParser.parseAdList(json));
                    player.adInfoList2.size();
                }
                break;
            case 3:
                json = data;
                if (!player.keepAlive) {
                    // Stores the parsed banner info, then calls skipAd on the view if one exists.
                    player.adImageBannerInfo = JsonParser.parseAdImageBannerInfo(json);
                    PlayerView2 playerView2 = player.playbackController;
                    if (playerView2 != null) {
                        playerView2.skipAd();
                    }
                }
                break;
            case 4:
                json = data;
                if (!player.keepAlive) {
                    // Stores the parsed game info, then asks the view to show the lock screen.
                    player.rankingBallGameInfo = JsonParser.parseRankingBallGameInfo(json);
                    PlayerView2 playerView2 = player.playbackController;
                    if (playerView2 != null) {
                        playerView2.showLockScreen();
                    }
                }
                break;
            case 5:
                json = data;
                if (!player.keepAlive) {
                    if (player.likeInfo != null) {
                        player.likeInfo = null;
                    }
                    // The code is compared as the string 200, ignoring case. Only that code pauses
                    // the view, but the toast with the response message shows for every code.
                    player.likeInfo = JsonParser.parseLikeInfo(json);
                    if (player.likeInfo.code.equalsIgnoreCase(String.valueOf(200))) {
                        PlayerView2 playerView2 = player.playbackController;
                        if (playerView2 != null) {
                            playerView2.pause();
                        }
                    }
                    String message = player.likeInfo.message;
                    Toast.makeText(player.getContext(), message, Toast.LENGTH_LONG).show();
                }
                break;
            case 6:
                json = data;
                // Empty clip response. Under landscape lock, if adPointText is video,
                // PlayerStateTask 11 is posted. Otherwise playMode becomes 0 and contentId keeps
                // only the text after its first underscore, before 2004 is sent. For example,
                // abc_123 becomes 123, while an id with no underscore gives indexOf -1 and
                // substring(0), which keeps it whole.
                if (json.length() == 0) {
                    if (player.isLandscapeLocked()) {
                        if (player.adPointText.equalsIgnoreCase("video")) {
                            MainThread.runOnMainThread(new PlayerStateTask(player, 11));
                        }
                    } else {
                        player.playMode = 0;
                        player.contentId = player.contentId
                                .substring(player.contentId.indexOf("_") + 1);
                        player.sendMessage(2004);
                    }
                } else {
                    // The parsed clip replaces smrClipInfo even when it is null, and isAdPlaying2
                    // is cleared.
                    SmrClipInfo smrClipInfo = JsonParser.parseSmrClipInfo(json);
                    player.smrClipInfo = smrClipInfo;
                    player.isAdPlaying2 = Boolean.valueOf(false);
                    if (smrClipInfo != null) {
                        player.getContext().getString(kr.co.raltalin.videoplayer.R.string.service_title);
                        // Whenever one of these checks returns true, break ends the opcode 6
                        // handling. Later steps run only when every check returns false.
                        if (player.checkRestrictPopup(player.smrClipInfo.loginInfoJoinInfoInfoYN, player.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_adult_restrict_for_information))) {
                            break;
                        }
                        if (player.showRestrictPopup(-1, player.getContext().getString(kr.co.raltalin.videoplayer.R.string.service_title), player.smrClipInfo.serviceYN, player.smrClipInfo.serviceText)) {
                            break;
                        }
                        if (player.showRestrictPopup(-1, player.getContext().getString(kr.co.raltalin.videoplayer.R.string.overseas_title), player.smrClipInfo.overseasYN, player.smrClipInfo.overseasText)) {
                            break;
                        }
                        if (player.checkAdultRestriction(player.smrClipInfo.requiredLoginYN)) {
                            break;
                        }
                    }
                    // Under landscape lock, a clip whose isVod is N resets live seek, sends the
                    // screen name and returns. Any other value sends 1009 and continues.
                    if (player.isLandscapeLocked()) {
                        String strIsVOD = player.smrClipInfo.isVod;
                        if (strIsVOD.equalsIgnoreCase("N")) {
                            player.resetLiveSeek();
                            player.sendScreenName();
                            return;
                        }
                        player.sendMessage(1009);
                    }
                    // The service and overseas checks run again after the landscape step.
                    if (player.smrClipInfo != null) {
                        if (player.showRestrictPopup(-1, player.getContext().getString(kr.co.raltalin.videoplayer.R.string.service_title), player.smrClipInfo.serviceYN, player.smrClipInfo.serviceText)) {
                            break;
                        }
                        if (player.showRestrictPopup(-1, player.getContext().getString(kr.co.raltalin.videoplayer.R.string.overseas_title), player.smrClipInfo.overseasYN, player.smrClipInfo.overseasText)) {
                            break;
                        }
                    }
                    SmrClipInfo smrClipInfo2 = player.smrClipInfo;
                    // Every rendition is scanned, and the last one with isDefault Y sets
                    // currentRsc, but only while adPlaying3 and isBottomBarVisible are both false.
                    // getAdTypeIndex on currentRsc then picks the rendition whose mediaUrl is
                    // played.
                    if (smrClipInfo2 != null && smrClipInfo2.alSmrVideoInfoList != null && player.smrClipInfo.alSmrVideoInfoList.size() > 0) {
                        for (int i = 0; i < player.smrClipInfo.alSmrVideoInfoList.size(); i++) {
                            if (player.smrClipInfo.alSmrVideoInfoList.get(i).isDefault.equalsIgnoreCase("Y") && !player.adPlaying3 && !player.isBottomBarVisible) {
                                player.currentRsc = player.smrClipInfo.alSmrVideoInfoList.get(i).rscUse;
                            }
                        }
                        int index = player.getAdTypeIndex(player.currentRsc);
                        Uri uri = Uri.parse(player.smrClipInfo.alSmrVideoInfoList.get(index).mediaUrl);
                        if (uri.getLastPathSegment() == null) {
                            MainThread.runOnMainThread(new PlayerTaskRunnable(player, 9));
                            break;
                        }
                        player.resetSpeed();
                        // Nothing is sent once adPlayed is true. Otherwise the first matching case
                        // wins. If adPlaying3 is set, it is cleared and cast is marked active and
                        // requested before 3004. If isMuted is set, it is cleared and 3004 is
                        // sent. If aotTransactionFlag is set, 3004 is sent. Otherwise 2008 is
                        // sent.
                        if (!player.adPlayed) {
                            if (player.adPlaying3) {
                                player.adPlaying3 = Boolean.valueOf(false);
                                Boolean trueVal = Boolean.valueOf(true);
                                player.castActive = trueVal;
                                player.castRequested = trueVal;
                                player.sendMessage(3004);
                            } else if (player.isMuted) {
                                player.isMuted = Boolean.valueOf(false);
                                player.sendMessage(3004);
                            } else if (player.aotTransactionFlag) {
                                player.sendMessage(3004);
                            } else {
                                player.sendMessage(2008);
                            }
                        }
                    }
                    // Message 3010 goes out only when relate is non-empty and either the video
                    // duration is exactly 1 or playerListItems is empty.
                    if (player.isEndCardShown() || player.isCaptionEnabled()) {
                        String strChk = player.smrClipInfo.relate;
                        if (strChk != null && !strChk.equalsIgnoreCase("") && (player.playbackController.getVideoDuration() == 1 || player.playerListItems.size() == 0)) {
                            player.sendMessage(3010);
                        }
                    }
                    if (!player.keepAlive) {
                        // Content info is requested only for a non-empty contents value.
                        if (!TextUtils.isEmpty(player.smrClipInfo.contents)) {
                            NetworkManager.getInstance().getContentInfoList(player.getContext(), player.smrClipInfo.contents, player);
                        }
                        SmrClipInfo smrClipInfo3 = player.smrClipInfo;
                        if (smrClipInfo3 != null) {
                            // contentId now follows the clip's mediaId.
                            player.contentId = smrClipInfo3.mediaId;
                            // The ad-image-banner layout loads its banner from actionUrl. Other
                            // layouts hide buffering when imageUrl is present and show retry when
                            // it is not.
                            if (player.smrClipInfo.layoutType.equalsIgnoreCase("ad-image-banner")) {
                                if (!TextUtils.isEmpty(player.smrClipInfo.actionUrl)) {
                                    player.loadAdBanner(player.smrClipInfo.actionUrl);
                                }
                            } else if (!TextUtils.isEmpty(player.smrClipInfo.imageUrl)) {
                                player.playbackController.hideBuffering();
                            } else {
                                player.playbackController.showRetry();
                            }
                            if (!TextUtils.isEmpty(player.smrClipInfo.programHome)) {
                                NetworkManager.getInstance().getProgramInfo(player.getContext(), player.smrClipInfo.programHome, player);
                            }
                            player.playbackController.applyPlayerState(ListLayoutType.LIST_LAYOUT_TYPE_SMR);
                            String title = TextDeviceUtils.unescapeHtml(player.smrClipInfo.title);
                            player.playerController.setTitle(title);
                        }
                        player.playerController.setLoadingVisible(true);
                        Boolean adPlaying = player.shouldShowAd();
                        player.playerController.setPlayerVisible(adPlaying.booleanValue());
                        Boolean pipMode = player.isMiniPlayer();
                        player.playerController.setOverlayVisible(pipMode.booleanValue(), false);
                    }
                    // If the transaction flag is set, it is cleared and playback is marked
                    // started, and the preview sprite is fetched only if aotFinished was also set.
                    // Without the flag, live seek is reset, the screen name is sent and the sprite
                    // is always fetched.
                    if (player.aotTransactionFlag) {
                        player.aotTransactionFlag = Boolean.valueOf(false);
                        player.isPlaybackStarted = Boolean.valueOf(true);
                        if (player.aotFinished) {
                            player.aotFinished = Boolean.valueOf(false);
                            player.previewThumbnailInfo = null;
                            if (player.smrClipInfo != null) {
                                // The sprite source is previewSpriteJson when present, otherwise a
                                // URL built from mediaId.
                                json = player.smrClipInfo.previewSpriteJson;
                                if (json == null) {
                                    json = ImageUtils.buildSpriteUrl(player.smrClipInfo.mediaId);
                                }
                                NetworkManager.getInstance().getVideoPreviewInfo(player.getContext(), json, player);
                            }
                        }
                    } else {
                        player.resetLiveSeek();
                        player.sendScreenName();
                        player.previewThumbnailInfo = null;
                        if (player.smrClipInfo != null) {
                            json = player.smrClipInfo.previewSpriteJson;
                            if (json == null) {
                                json = ImageUtils.buildSpriteUrl(player.smrClipInfo.mediaId);
                            }
                            NetworkManager.getInstance().getVideoPreviewInfo(player.getContext(), json, player);
                        }
                    }
                    // Runs at the end of every non-empty clip response that was not stopped
                    // earlier.
                    PlayerLayout.sendCastLoadingMessage();
                }
                break;
            case 7:
                json = data;
                // On-air and VOD info are applied by static PlayerLayout helpers.
                PlayerLayout.applyOnAirInfo(player, json);
                break;
            case 8:
                json = data;
                PlayerLayout.applyVodInfo(player, json);
                break;
            default:
                json = data;
                Context context = player.getContext();
                // The dialog needs a FragmentActivity's fragment manager; with any other context,
                // nothing is shown.
                if (context instanceof FragmentActivity) {
                    String message;
                    FragmentActivity fragmentActivity = (FragmentActivity) context;
                    // For the language code ko, the VOD or podcast text is appended directly after
                    // the body. Other languages wrap the body in a prefix and a VOD or podcast
                    // postfix. isVod chooses between the two texts.
                    String languageCode = player.getResources().getConfiguration().locale.getLanguage();
                    if (languageCode.equalsIgnoreCase("ko")) {
                        message = new StringBuilder(json).append(player.isVod() ? player.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_message_play_vod) : player.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_message_play_podcast)).toString();
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder.append(player.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_message_play_prefix));
                        builder.append(json);
                        builder.append(player.isVod() ? player.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_message_play_vod_postfix) : player.getContext().getString(kr.co.raltalin.videoplayer.R.string.popup_message_play_podcast_postfix));
                        message = builder.toString();
                    }
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    String positiveText = player.getContext().getString(kr.co.raltalin.videoplayer.R.string.str_play);
                    String negativeText = player.getContext().getString(kr.co.raltalin.videoplayer.R.string.str_cancel);
                    // ResultHandler is built around uiHandler3 and passed as the dialog callback.
                    // The cancel text is passed before the play text.
                    PlayerLayout.ResultHandler callback = new PlayerLayout.ResultHandler(player.uiHandler3);
                    Dialog2.showDialog(fragmentManager, message, negativeText, positiveText, callback, true);
                }
                break;
        }
    }
}

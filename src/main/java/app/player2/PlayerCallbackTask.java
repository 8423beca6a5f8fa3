package app.player2;

import android.text.TextUtils;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.player.data.AdInfo;
import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.player.data.ProgramNewPackageInfo;
import kr.co.raltalin.videoplayer.player.data.SbsAdVastInfo;
import kr.co.raltalin.videoplayer.player.data.XmlParser;
import logging.Logger2;
import app.player.callback.PlayerView2;
import app.player.ui.PlayerController;
import app.playercontroller.PlayerControllerView;

/**
 * Applies one fetched response string to the player. The opcode picks the handler, and every value
 * outside 0 to 6 falls through to loadOnAirInfo.
 */
public final class PlayerCallbackTask implements Runnable {
    public final int opcode;
    public final PlayerLayout player;

    public final String data;

    public PlayerCallbackTask(PlayerLayout player, String json, int opcode) {
        this.opcode = opcode;
        this.player = player;
        data = json;
    }

    @Override
    public final void run() {
        final String json;
        switch (opcode) {
            case 0:
                json = data;
                PlayerLayout presenter1 = player;
                ArrayList<PlayerListItem> playerList = presenter1.playerListItems;
                // Passing the list to its own removeAll empties it, which has the same effect as
                // clear().
                playerList.removeAll(playerList);
                ArrayList<PlayerListItem> playerList2 = presenter1.playerListItems;
                playerList2.addAll(JsonParser.parsePlayerListInfo(json));

                PlayerListItem firstItem = null;
                // On an empty parse, index 0 is used and a fallback item is built, so the list
                // never stays empty after this step.
                if (playerList2.size() == 0) {
                    presenter1.currentIndex = 0;
                    firstItem = presenter1.createPlayerListItem();
                } else {
                    // The index stays -1 when no mediaId matches contentId, ignoring case. If
                    // several match, the last one wins and all of them keep isCurrent true.
                    presenter1.currentIndex = -1;
                    int currentLength = playerList2.size();
                    for (int i = 0; i < currentLength; i++) {
                        // Every parsed item needs a non-null mediaId, or equalsIgnoreCase throws.
                        if (playerList2.get(i).mediaId.equalsIgnoreCase(presenter1.contentId)) {
                            playerList2.get(i).isCurrent = true;
                            presenter1.currentIndex = i;
                        } else {
                            playerList2.get(i).isCurrent = false;
                        }
                    }
                }
                // firstItem is non-null only on the empty branch, so exactly one item is added
                // there.
                if (playerList2.isEmpty() && firstItem != null) {
                    playerList2.add(firstItem);
                }
                int currentIndex = presenter1.currentIndex;
                PlayerView2 playerView = presenter1.playbackController;
                // The index passed here can be -1 when nothing matched.
                playerView.setPlayerVolume(currentIndex);
                playerView.onStopView();
                break;
            case 1:
                json = data;
                PlayerLayout presenter3 = player;
                PlayerLayout.applyPlayerList(presenter3, json);
                break;
            case 2:
                json = data;
                PlayerLayout presenter5 = player;
                ArrayList<AdInfo> adInfo = presenter5.adInfoList;
                // The list is reused when it exists and created on first use, so the addAll below
                // needs no null check.
                if (adInfo != null) {
                    adInfo.removeAll(adInfo);
                } else {
                    presenter5.adInfoList = new ArrayList<>();
                }

                // A null or empty response leaves the list empty, which takes the no-ad branch.
                if (!TextUtils.isEmpty(json)) {
                    presenter5.adInfoList.addAll(JsonParser.parseAdList(json));
                }

                // Nothing starts unless both playerController and its playerView are set. Only the
                // first entry's url is loaded.
                if (presenter5.adInfoList.size() > 0) {
                    PlayerController playerController = presenter5.playerController;
                    if (playerController != null) {
                        PlayerControllerView playerControllerView = playerController.playerView;
                        if (playerControllerView != null) {
                            playerController.setLoadingVisible(true);
                            playerController.updateControls(false, false);
                            presenter5.removeTimeoutMessage();
                            presenter5.scheduleMessage(1000);
                            long currentPlaybackPosition = playerControllerView.getCurrentPosition();
                            // Pause only once playback has moved past position 0.
                            if (currentPlaybackPosition > 0) {
                                playerControllerView.pausePlayback();
                            }
                            playerControllerView.setPlayMode(0);
                            presenter5.countPlay();
                            presenter5.loadContentWithType(presenter5.adInfoList.get(0).url, "");
                        }
                    }
                } else {
                    Logger2.debug("# 광고를 받았는데 광고가 없음...");
                    // An empty ad list counts as a skip and posts 2009, the same message case 3
                    // sends when the VAST media is missing.
                    presenter5.adCountSkipped++;
                    presenter5.sendMessage(2009);
                }
                break;
            case 3:
                String xmlData = data;
                PlayerLayout presenter2 = player;
                PlayerController playerController = presenter2.playerController;
                if (playerController != null && playerController.playerView != null) {
                    try {
                        // If parsing throws, adVastInfo2 is cleared to null.
                        presenter2.adVastInfo2 = XmlParser.parseSbsAdVastInfo(xmlData);
                    } catch (Exception e2) {
                        Logger2.error(e2);
                        presenter2.adVastInfo2 = null;
                    }

                    SbsAdVastInfo adVastInfo = presenter2.adVastInfo2;
                    // A null info, or a null or empty mediaUrl, routes to 2009 instead of loading.
                    if (adVastInfo == null || presenter2.adVastInfo2.mediaUrl == null || presenter2.adVastInfo2.mediaUrl.length() <= 0) {
                        presenter2.sendMessage(2009);
                    } else {
                        try {
                            presenter2.playerController.setLoadingVisible(true);
                            presenter2.playerController.updateControls(false, true);
                            presenter2.removeTimeoutMessage();
                            presenter2.scheduleMessage(1000);
                            presenter2.playerController.playerView.setPlayMode(0);
                            presenter2.loadContent(presenter2.adVastInfo2.mediaUrl);
                        } catch (Exception e) {
                            Logger2.error(e);
                            // A failure while starting the ad offers the retry dialog, wired to
                            // messages 2004 and 2005.
                            presenter2.showRetryDialog(presenter2.getContext(), presenter2.getContext().getString(kr.co.raltalin.videoplayer.R.string.label_error_network), presenter2.getContext().getString(kr.co.raltalin.videoplayer.R.string.label_error_retry_network_error), 2004, 2005, false);
                        }
                    }
                }
                break;
            case 4:
                json = data;
                PlayerLayout presenter6 = player;
                // While keepAlive is set, the response is ignored.
                if (!presenter6.keepAlive) {
                    boolean isAdHelperEnabled = presenter6.isAdEnabled();
                    PlayerView2 playerView2 = presenter6.playbackController;
                    // startAd runs on both branches. Program info is skipped only for channel S16
                    // when ads are enabled.
                    if (isAdHelperEnabled && presenter6.vodInfo != null && presenter6.vodInfo.channelId.equalsIgnoreCase("S16")) {
                        if (playerView2 != null) {
                            playerView2.startAd();
                        }
                    } else {
                        if (playerView2 != null) {
                            playerView2.startAd();
                        }

                        // json must be non-null here. An empty string shows the info view with
                        // null and false.
                        if (json.length() == 0) {
                            if (playerView2 != null) {
                                playerView2.showProgramInfo(null, false);
                            }
                        } else {
                            // programInfo is overwritten even with a null result, but then the
                            // view is left untouched.
                            presenter6.programInfo = JsonParser.parseProgramInfo(json);
                            if (presenter6.programInfo != null) {
                                if (playerView2 != null) {
                                    playerView2.showProgramInfo(presenter6.programInfo, true);
                                }
                            }
                        }
                    }
                }
                break;
            case 5:
                String jsonStringCurrent = data;
                PlayerLayout presenter7 = player;
                if (!presenter7.keepAlive) {
                    ProgramNewPackageInfo programNewPackageInfo = JsonParser.parseProgramNewPackageInfo(jsonStringCurrent);
                    // packages must be non-null. On an empty list the previous package fields
                    // stay, but showPopup still runs.
                    if (programNewPackageInfo.packages.size() > 0) {
                        presenter7.programPackageInfo = programNewPackageInfo.packages.get(0);
                        presenter7.programNewPackageInfo = programNewPackageInfo;
                    }

                    PlayerView2 playerView2 = presenter7.playbackController;
                    if (playerView2 != null) {
                        playerView2.showPopup();
                    }
                }
                break;
            // This is the same flow as case 2, but without null checks, so playerController and
            // its playerView must both be set.
            case 6:
                json = data;
                PlayerLayout presenter9 = player;
                ArrayList<AdInfo> adInfo2 = presenter9.adInfoList;
                if (adInfo2 != null) {
                    adInfo2.clear();
                } else {
                    presenter9.adInfoList = new ArrayList<>();
                }
                if (!TextUtils.isEmpty(json)) {
                    presenter9.adInfoList.addAll(JsonParser.parseAdList(json));
                }
                if (presenter9.adInfoList.size() > 0) {
                    presenter9.playerController.setLoadingVisible(true);
                    presenter9.playerController.updateControls(false, false);
                    presenter9.removeTimeoutMessage();
                    presenter9.scheduleMessage(1000);

                    long currentPosition2 = presenter9.playerController.playerView.getCurrentPosition();
                    if (currentPosition2 > 0) {
                        presenter9.playerController.playerView.pausePlayback();
                    }
                    presenter9.playerController.playerView.setPlayMode(0);
                    presenter9.countPlay();
                    presenter9.loadContentWithType(presenter9.adInfoList.get(0).url, "");
                } else {
                    Logger2.debug("# 광고를 받았는데 광고가 없음...");
                    presenter9.adCountSkipped++;
                    presenter9.sendMessage(2009);
                }
                break;
            default:
                json = data;
                PlayerLayout presenter10 = player;
                PlayerLayout.loadOnAirInfo(presenter10, json);
                break;
        }
    }
}

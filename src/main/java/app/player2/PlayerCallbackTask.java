/*
 * Runnable that applies one response string to the PlayerLayout, with the handling chosen by
 * opcode. The opcodes cover a player list, playlist application, two ad-list paths, an XML ad
 * description, program info, program package info, and a default that loads on-air info. The ad
 * paths share steps: fill player.adInfoList, show loading, drop and reschedule the timeout message
 * at 1000 ms, switch the view to play mode 0 and load the first ad URL. When nothing usable
 * arrived, they instead count a skip and send message 2009. Opcodes 4 and 5 do nothing while
 * keepAlive is set.
 */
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

public final class PlayerCallbackTask implements Runnable {
    /**
     * Selects the branch in run. Any value other than 0 through 6 goes to the default on-air
     * handler.
     */
    public final int opcode;
    public final PlayerLayout player;

    /**
     * Raw response body: parsed as JSON by most opcodes and as XML by opcode 3.
     */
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
                ArrayList<PlayerListItem> playerList = player.playerListItems;
                // Calling removeAll with the list itself empties it in place, so the player keeps
                // the same list object.
                playerList.removeAll(playerList);
                ArrayList<PlayerListItem> playerList2 = player.playerListItems;
                playerList2.addAll(JsonParser.parsePlayerListInfo(json));

                PlayerListItem firstItem = null;
                // An empty parse gives index 0 and a player-made item, which is added after the
                // loop. An empty response therefore still yields one item whenever
                // createPlayerListItem returns one.
                if (playerList2.size() == 0) {
                    player.currentIndex = 0;
                    firstItem = player.createPlayerListItem();
                } else {
                    // Index -1 stays when no mediaId matches contentId. Each match is flagged
                    // current and the last match wins the index. For example, ids a, b, a with
                    // contentId a flag positions 0 and 2 and set the index to 2.
                    player.currentIndex = -1;
                    int currentLength = playerList2.size();
                    for (int i = 0; i < currentLength; i++) {
                        // mediaId and contentId are compared ignoring case.
                        if (playerList2.get(i).mediaId.equalsIgnoreCase(player.contentId)) {
                            playerList2.get(i).isCurrent = true;
                            player.currentIndex = i;
                        } else {
                            playerList2.get(i).isCurrent = false;
                        }
                    }
                }
                if (playerList2.isEmpty() && firstItem != null) {
                    playerList2.add(firstItem);
                }
                int currentIndex = player.currentIndex;
                PlayerView2 playerView = player.playbackController;
                // The computed index reaches the view through setPlayerVolume before onStopView
                // runs.
                playerView.setPlayerVolume(currentIndex);
                playerView.onStopView();
                break;
            case 1:
                json = data;
                // The whole response goes to the static PlayerLayout.applyPlayerList.
                PlayerLayout.applyPlayerList(player, json);
                break;
            case 2:
                json = data;
                ArrayList<AdInfo> adInfo = player.adInfoList;
                // The existing list is emptied, or a new one is created, so adInfoList is non-null
                // from here on.
                if (adInfo != null) {
                    adInfo.removeAll(adInfo);
                } else {
                    player.adInfoList = new ArrayList<>();
                }

                // An empty or null body leaves the list empty, which leads to the skip path below.
                if (!TextUtils.isEmpty(json)) {
                    player.adInfoList.addAll(JsonParser.parseAdList(json));
                }

                if (player.adInfoList.size() > 0) {
                    PlayerController playerController = player.playerController;
                    if (playerController != null) {
                        PlayerControllerView playerControllerView = playerController.playerView;
                        // Both the controller and its view must exist. Otherwise the parsed ads
                        // are kept but nothing starts.
                        if (playerControllerView != null) {
                            playerController.setLoadingVisible(true);
                            playerController.updateControls(false, false);
                            // Drops the pending timeout message before scheduling one at 1000 ms.
                            player.removeTimeoutMessage();
                            player.scheduleMessage(1000);
                            long currentPlaybackPosition = playerControllerView.getCurrentPosition();
                            // Content is paused only if it has moved past position 0.
                            if (currentPlaybackPosition > 0) {
                                playerControllerView.pausePlayback();
                            }
                            // The view is switched to play mode 0 and the play count is taken
                            // before the first ad URL is loaded with an empty type string.
                            playerControllerView.setPlayMode(0);
                            player.countPlay();
                            player.loadContentWithType(player.adInfoList.get(0).url, "");
                        }
                    }
                } else {
                    Logger2.debug("# 광고를 받았는데 광고가 없음...");
                    // No ads arrived: count the skip and send message 2009.
                    player.adCountSkipped++;
                    player.sendMessage(2009);
                }
                break;
            case 3:
                String xmlData = data;
                PlayerController playerController = player.playerController;
                if (playerController != null && playerController.playerView != null) {
                    // XML is parsed only when the controller and its view both exist.
                    try {
                        // If parsing throws, adVastInfo2 is cleared to null.
                        player.adVastInfo2 = XmlParser.parseSbsAdVastInfo(xmlData);
                    } catch (Exception e2) {
                        Logger2.error(e2);
                        player.adVastInfo2 = null;
                    }

                    SbsAdVastInfo adVastInfo = player.adVastInfo2;
                    // A null result, a missing media URL or an empty URL all fall through to
                    // message 2009.
                    if (adVastInfo == null || player.adVastInfo2.mediaUrl == null || player.adVastInfo2.mediaUrl.length() <= 0) {
                        player.sendMessage(2009);
                    } else {
                        try {
                            player.playerController.setLoadingVisible(true);
                            // Unlike the JSON ad path, the second updateControls flag is true
                            // here, and current playback is not paused before loading.
                            player.playerController.updateControls(false, true);
                            player.removeTimeoutMessage();
                            player.scheduleMessage(1000);
                            player.playerController.playerView.setPlayMode(0);
                            player.loadContent(player.adVastInfo2.mediaUrl);
                        } catch (Exception e) {
                            Logger2.error(e);
                            // Any failure while starting the ad shows a retry dialog with the
                            // network-error strings. The remaining arguments are 2004, 2005 and
                            // false.
                            player.showRetryDialog(player.getContext(), player.getContext().getString(kr.co.raltalin.videoplayer.R.string.label_error_network), player.getContext().getString(kr.co.raltalin.videoplayer.R.string.label_error_retry_network_error), 2004, 2005, false);
                        }
                    }
                }
                break;
            case 4:
                json = data;
                if (!player.keepAlive) {
                    boolean isAdHelperEnabled = player.isAdEnabled();
                    PlayerView2 playerView2 = player.playbackController;
                    // Both branches call startAd. Only when ads are disabled, vodInfo is null or
                    // the channel id is not S16 is program info also shown.
                    if (isAdHelperEnabled && player.vodInfo != null && player.vodInfo.channelId.equalsIgnoreCase("S16")) {
                        if (playerView2 != null) {
                            playerView2.startAd();
                        }
                    } else {
                        if (playerView2 != null) {
                            playerView2.startAd();
                        }

                        // An empty body still calls showProgramInfo, with null and false.
                        if (json.length() == 0) {
                            if (playerView2 != null) {
                                playerView2.showProgramInfo(null, false);
                            }
                        } else {
                            // programInfo is overwritten even when parsing yields null, and in
                            // that case the view is left untouched.
                            player.programInfo = JsonParser.parseProgramInfo(json);
                            if (player.programInfo != null) {
                                if (playerView2 != null) {
                                    playerView2.showProgramInfo(player.programInfo, true);
                                }
                            }
                        }
                    }
                }
                break;
            case 5:
                String jsonStringCurrent = data;
                if (!player.keepAlive) {
                    ProgramNewPackageInfo programNewPackageInfo = JsonParser.parseProgramNewPackageInfo(jsonStringCurrent);
                    // The package fields change only when at least one package parsed, but
                    // showPopup runs either way.
                    if (programNewPackageInfo.packages.size() > 0) {
                        player.programPackageInfo = programNewPackageInfo.packages.get(0);
                        player.programNewPackageInfo = programNewPackageInfo;
                    }

                    PlayerView2 playerView2 = player.playbackController;
                    if (playerView2 != null) {
                        playerView2.showPopup();
                    }
                }
                break;
            case 6:
                json = data;
                ArrayList<AdInfo> adInfo2 = player.adInfoList;
                if (adInfo2 != null) {
                    // Same steps as opcode 2, except that clear() is used and the controller and
                    // its view are used directly.
                    adInfo2.clear();
                } else {
                    player.adInfoList = new ArrayList<>();
                }
                if (!TextUtils.isEmpty(json)) {
                    player.adInfoList.addAll(JsonParser.parseAdList(json));
                }
                if (player.adInfoList.size() > 0) {
                    player.playerController.setLoadingVisible(true);
                    player.playerController.updateControls(false, false);
                    player.removeTimeoutMessage();
                    player.scheduleMessage(1000);

                    long currentPosition2 = player.playerController.playerView.getCurrentPosition();
                    if (currentPosition2 > 0) {
                        player.playerController.playerView.pausePlayback();
                    }
                    player.playerController.playerView.setPlayMode(0);
                    player.countPlay();
                    player.loadContentWithType(player.adInfoList.get(0).url, "");
                } else {
                    Logger2.debug("# 광고를 받았는데 광고가 없음...");
                    player.adCountSkipped++;
                    player.sendMessage(2009);
                }
                break;
            default:
                json = data;
                // Every other opcode hands the body to PlayerLayout.loadOnAirInfo.
                PlayerLayout.loadOnAirInfo(player, json);
                break;
        }
    }
}

package app.player2;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import kr.co.raltalin.videoplayer.player.ad.PlayAdManagerImpl;
import kr.co.raltalin.videoplayer.player.data.AdControllInfo;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.firebase.crashlytics.internal.common.MidRollId3TagTask;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.warkiz.tickseekbar.TickSeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import playback.PlaybackState;

import kr.co.raltalin.videoplayer.player.ad.AdListener2;
import dialog.Dialog2;
import dialog.DialogListener;
import app.auth.AuthManager;
import app.player.callback.PlayerControl;
import app.player.callback.PlayerView2;
import app.player.event.PlayerApi;
import app.player.ui.AdPrerollViewTask;
import app.player.ui.PlayerController;
import app.util.MainThread;
import app.util.NetworkUtils;
import app.util.TouchController;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.AdImageBannerInfo;
import kr.co.raltalin.videoplayer.player.data.AdInfo;
import kr.co.raltalin.videoplayer.player.data.ContentInfo;
import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.player.data.LikeInfo;
import kr.co.raltalin.videoplayer.player.data.MidRollAdHelper;
import kr.co.raltalin.videoplayer.player.data.NetworkDataListener;
import kr.co.raltalin.videoplayer.player.data.NetworkManager;
import kr.co.raltalin.videoplayer.player.data.OnAirInfo;
import kr.co.raltalin.videoplayer.player.data.OnAirVideoInfo;
import kr.co.raltalin.videoplayer.player.data.PlayerActorItem;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.player.data.PodCastInfo;
import kr.co.raltalin.videoplayer.player.data.PodCastThumbInfo;
import kr.co.raltalin.videoplayer.player.data.ProgramInfo;
import kr.co.raltalin.videoplayer.player.data.ProgramNewPackageInfo;
import kr.co.raltalin.videoplayer.player.data.ProgramPackageInfo;
import kr.co.raltalin.videoplayer.player.data.RankingBallGameInfo;
import kr.co.raltalin.videoplayer.player.data.SbsAdInfo;
import kr.co.raltalin.videoplayer.player.data.SbsAdVastInfo;
import kr.co.raltalin.videoplayer.player.data.SmrClipInfo;
import kr.co.raltalin.videoplayer.player.data.SmrVideoInfo;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;
import kr.co.raltalin.videoplayer.player.data.SmrInfo;
import kr.co.raltalin.videoplayer.player.data.TimeMachineProgram;
import kr.co.raltalin.videoplayer.player.data.VodInfo;
import kr.co.raltalin.videoplayer.player.data.VodVideoInfo;
import logging.Logger;
import app.callback.TaggedDispatcher;
import app.dispatch2.DispatchTask;
import app.dispatch2.RecommendLogEvent;
import kr.co.raltalin.videoplayer.player.data.MarketingLogController;
import kr.co.raltalin.videoplayer.player.data.MarketingLogUtil;
import kr.co.raltalin.videoplayer.player.data.RecommendLogController;
import kr.co.raltalin.videoplayer.player.data.RecommendLogUtil;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The player presenter. It holds what the live, VOD and clip answers carry, asks the servers for
 * them (PlayerApi, NetworkManager), hands each answer to the task that applies it (PlayerCallbackTask,
 * PlayerResponseTask, ResponseHandlerTask) and drives the PlayerController, which plays the media,
 * and the PlayerView2 screen (the player fragment or the always-on-top service).
 */
public class PlayerLayout extends FrameLayout implements PlayerControl, NetworkDataListener, PlayerApi.PlayerCallback, kr.co.raltalin.videoplayer.player.ad.AdListener2 {

    /** PlayerApi request tags: on-air info and VOD info. */
    public static final int TAG_ON_AIR = 24;
    public static final int TAG_VOD_ALL = 25;

    public final Context context;
    public final boolean isAot;
    public Intent launchIntent;
    public PlayerView2 playbackController;
    /** The live tab's login page, opened by the login refusal's OK while no screen shows the player. */
    public Runnable loginRequest;
    public PlayerController playerController;
    public Object pipCallback;
    public AdListener2 adListener;

    public final Handler messageHandler;
    public final Handler uiHandler3;
    public Handler adClearHandler;
    public Timer adTimer;
    public Timer manualMidRollTimer;
    public NotificationManager notificationManager;
    public Notification notification;

    public String contentId = "";
    public String channelId = "";
    public String deviceUuid = "";
    public String advertisingId = "";
    public String limitAdTracking = "0";
    public String currentRsc = "";
    public String aotId = "";
    public String currentUrl = "";
    public String decodedProgramName = "";
    public String adPointText = "";
    public String contentCode;
    public String onPlayerError = "";

    public OnAirInfo onAirInfo;
    /** The live mid-roll sequence (SBS/SMR/XC/ADX/DMC by the channel's ad controller info). */
    public final PlayAdManagerImpl adManager2 = new PlayAdManagerImpl();
    public VodInfo vodInfo;
    public VodInfo vodInfo2;
    public VodInfo pendingVodInfo;
    public SmrClipInfo smrClipInfo;
    public SmrClipInfo smrClipInfoSecondary;
    public SmrInfo smrInfo;
    public PodCastInfo podCastInfo;
    public ProgramInfo programInfo;
    public LikeInfo likeInfo;
    public AdImageBannerInfo adImageBannerInfo;
    public RankingBallGameInfo rankingBallGameInfo;
    public ProgramNewPackageInfo programNewPackageInfo;
    public ProgramPackageInfo programPackageInfo;
    public Object previewThumbnailInfo;
    public SbsAdVastInfo adVastInfo;
    public SbsAdVastInfo adVastInfo2;
    public MidRollAdHelper midRollAdHelper = new MidRollAdHelper();
    public List<TimeMachineProgram> timeMachinePrograms = new ArrayList<>();

    public ArrayList<PlayerListItem> playerListItems = new ArrayList<>();
    public ArrayList<PlayerListItem> playerList = new ArrayList<>();
    public ArrayList<PlayerActorItem> actorItems = new ArrayList<>();
    public ArrayList<AdInfo> adInfoList;
    public ArrayList<AdInfo> adInfoList2 = new ArrayList<>();
    public ArrayList<ContentInfo> contentList;
    public ArrayList<PodCastThumbInfo> brightnessSeekBar;

    public final AdConfig adConfig = new AdConfig();
    /** The gesture engine of the player screen; null in the always-on-top player, whose touches
     *  PlayerTouchListener reads itself (touchDown*). */
    public TouchController adTracker;
    public float touchDownX;
    public float touchDownY;
    public int touchDownMode;
    public int touchDownPosition;

    public boolean adActive;
    public boolean adCompleted;
    public boolean adDismissed;
    public boolean adEmpty;
    public boolean adError;
    public boolean adPlayed;
    public boolean adPlaying;
    public boolean adPlaying2;
    public boolean adPlaying3;
    public boolean adSkippable;
    public boolean adSkipped;
    public boolean aotFinished;
    public boolean aotTransactionFlag;
    public boolean autoPlayEnabled;
    public boolean castActive;
    public boolean castRequested;
    public Boolean contentSection = Boolean.FALSE;
    public boolean controllerRefreshPending;
    public boolean isAdPlaying2;
    public boolean isAdPlaying3;
    public boolean isBackgroundPlaying;
    public boolean isBottomBarVisible;
    public boolean isCastReleased;
    public boolean isFirstLoad = true;
    public boolean isMuted;
    public boolean isOnAirLogoVisible;
    public boolean isPlaybackStarted;
    public boolean keepAlive;
    /** Released (releasePlayer) until its next start (handleIntent): a server's late answer starts nothing (PlayerCallbackTask's ad answer asks for the player's view). */
    private boolean released;

    public int adCountPlayed;
    public int adCountSkipped;
    public int adErrorCount;
    public int adRemainingSeconds;
    public int adRetryCount;
    public int adSequenceIndex;
    public long bottomMarginLarge;
    public int counter;
    public int currentIndex;
    /** Where the launch resumes: its "position" (a link, the hand-over to the floating player) or "seek_position" (the floating player's hand-back). */
    public int intentPosition;
    public int maxRequestDelay = 60;
    public int playMode;
    public int retryCount;
    public int targetCount;
    public long currentPosition;
    public long adStartTime;
    public long elapsedTime;
    public long initViews;
    public long liveMidRollSeconds;
    public long lastUpdateTime3;
    /** The speed a long press's 2x gives back on release (0: none held); the gesture handler keeps it. */
    public float playbackSpeed = 0f;
    /** The speed the player plays at. */
    private float speed = 1.0f;

    private boolean prepared;
    private boolean paused;
    private boolean ended;
    private boolean endCardShown;
    private boolean fastForwarding;
    private boolean captionVisible;
    private int subtitleFontSizeIndex = 2;
    private int playerViewControllerMode;
    private TimeMachineStatus timeMachineStatus = TimeMachineStatus.PLAYER_TIME_MACHINE_OFF;
    private SubtitleLanguage subtitleLanguage = SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT;

    /** Flags of the ad and subtitle notices shown once per content. */
    public static final class AdConfig {
        public boolean continuousPlayNotified;
        public boolean subtitleToastPending;
        /** Ads are asked for with the next item. */
        public boolean enabled = true;

        /** Forgets the notices shown for the previous content. */
        public void reset(boolean all) {
            continuousPlayNotified = false;
            if (all) subtitleToastPending = false;
        }
    }

    /**
     * @param context    the screen's context
     * @param intent     the launch intent: channel_id for a live channel, media_id (and position)
     *                   for a VOD or clip
     * @param view       the screen that shows the player
     * @param aot        true in the always-on-top service
     */
    public PlayerLayout(Context context, Intent intent, PlayerView2 view, boolean aot) {
        super(context);
        this.context = context;
        this.launchIntent = intent;
        this.playbackController = view;
        this.isAot = aot;
        // the tasks read the floating player's flag as keepAlive (messages to the service, no dialogs)
        this.keepAlive = aot;
        messageHandler = new Handler(Looper.getMainLooper(), this::handleMessage);
        adManager2.setListener(this);
        uiHandler3 = new Handler(Looper.getMainLooper());
        playerController = new PlayerController(context, this, aot);
        addView(playerController.container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!aot && context instanceof android.content.ContextWrapper) {
            adTracker = new TouchController((android.content.ContextWrapper) context);
            adTracker.getListeners().add(new PlayerGestureHandler(this));
            cast.CastManager.getInstance().setSessionManagerListener(new PlayerCastListener(this));
            // a lost connection offers to play the stream again (ActionTask 2, message 2020)
            context.registerReceiver(connectionReceiver = new ConnectionReceiver(this), new android.content.IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        }
        if (intent != null) {
            intentPosition = intent.getIntExtra("position", intent.getIntExtra("seek_position", 0));
            String mediaId = launchId(intent, "media_id", false);
            String channel = launchId(intent, "channel_id", true);
            if (!TextUtils.isEmpty(channel)) {
                channelId = channel;
            } else if (!TextUtils.isEmpty(mediaId)) {
                contentId = mediaId;
            }
            // the execution log of a player link (sbsplayer://vod|clip|onair); other starts send none
            new MarketingLogUtil.Builder().initialize(context).setExecutionLogValues(context, intent).build(context, new TaggedDispatcher(this, 0));
        }
        PlayerApi.callbackListener = this;
        PlayerApi.player = this;
        // each player's requests carry the login of its start (the client keeps the tokens it is built with)
        PlayerApi.init(context, AuthManager.INSTANCE.getAccessToken(), AuthManager.INSTANCE.getSessionId());
        if (!TextUtils.isEmpty(channelId)) {
            PlayerApi.INSTANCE.requestChannelOnAir(context, channelId, false, null);
        } else if (!TextUtils.isEmpty(contentId)) {
            PlayerApi.INSTANCE.requestVodAll(context, contentId, "all", null);
        }
    }

    // ---- answers of the servers ----

    /**
     * The answers come on the network's threads; View.post from another thread is safe only once
     * the view is attached (an answer posted as the window attached was lost), so it is made on the main thread.
     */
    @Override
    public boolean post(Runnable action) {
        MainThread.runOnMainThread(() -> super.post(action));
        return true;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.e(e);
        // a call dropped for a newer one of its kind (PlayerApi.cancelByTag) did not fail
        if (released || call.isCanceled()) return;
        // the live mid-roll's SMR ad list (tag 8) not had: the break goes on without its ad (PlayerStateTask 9), as its error answer does;
        // otherwise the network notice in the app's words: retry (2004) or close (2005)
        if (Integer.valueOf(8).equals(call.request().tag())) post(new PlayerStateTask(this, 9)); else
        post(new PlayerResetRunnable(this, true, 0));
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object tag = call.request().tag();
        String body = PlayerApi.readBody(response);
        if (released) return;
        if (Integer.valueOf(TAG_ON_AIR).equals(tag)) {
            post(new PlayerCallbackTask(this, body, -1));
        } else if (Integer.valueOf(TAG_VOD_ALL).equals(tag)) {
            post(new ResponseHandlerTask(this, body, 1));
        } else if (Integer.valueOf(8).equals(tag)) {
            // the live mid-roll's SMR ad list (PlayerApi.requestLiveMidrollSmr)
            post(new ResponseHandlerTask(this, body, 6));
        }
    }

    @Override
    public void onNetworkCallback(int resultCode, int from, String urlPath, String jsonData) {
        onNetworkCallback(resultCode, from, urlPath, jsonData, null);
    }

    @Override
    public void onNetworkCallback(int resultCode, int from, String urlPath, String jsonData, Object data) {
        // NetworkThread hands the answer's body in the third argument and the request's extraParam in the fourth.
        String json = urlPath == null ? "" : urlPath;
        if (released) return;
        if (from == NetworkManager.PARAM_MODE_HTTP_GET_PROGRAM_INFO) {
            post(new PlayerCallbackTask(this, json, 4));
        } else if (from == NetworkManager.PARAM_MODE_HTTP_GET_CONTENTS_INFO_LIST) {
            post(() -> applyListPage(json));
        } else if (from == NetworkManager.PARAM_MODE_HTTP_GET_SBS_PREROLL_VAST_INFO) {
            post(new PlayerCallbackTask(this, json, 3));
        } else if (from == NetworkManager.PARAM_MODE_HTTP_GET_VIDEO_PREVIEW_INFO) {
            post(new ResponseHandlerTask(this, json, 3));
        } else if (from == NetworkManager.PARAM_MODE_HTTP_GET_VOD_LIST) {
            post(new PlayerCallbackTask(this, json, 0));
        } else {
            Logger.d("unhandled answer " + from + " " + urlPath);
        }
    }

    @Override
    public void onNetworkCallback(int resultCode, int from, String urlPath, String jsonData, HashMap<String, String> arrExtraParam, Object data) {
        onNetworkCallback(resultCode, from, urlPath, jsonData, data);
    }

    /** The on-air answer: parsed and stored, then applied. */
    public static void loadOnAirInfo(PlayerLayout layout, String json) {
        layout.onAirInfo = JsonParser.parseOnAirInfo(json);
        applyOnAirInfo(layout, json);
    }

    /**
     * Applies the stored on-air info: each gate that refuses shows its popup and ends here;
     * otherwise the default stream starts.
     */
    public static void applyOnAirInfo(PlayerLayout layout, String json) {
        OnAirInfo info = layout.onAirInfo;
        if (info == null) {
            layout.showConfirmDialog(layout.getContext(), "영상정보를 가져오지 못했습니다.\n확인 후 다시 이용해 주십시오.", 2005);
            return;
        }
        Context context = layout.getContext();
        if (layout.showRestrictPopup(-1, context.getString(R.string.overseas_title), info.overseasYN, info.overseasText)) {
            return;
        }
        if (layout.showRestrictPopup(-1, context.getString(R.string.service_title), info.trafficCoverageYN, info.trafficCoverageText)) {
            return;
        }
        if (layout.checkAdultRestriction(info.loginInfoRequiredLogin)) {
            return;
        }
        if ("Y".equalsIgnoreCase(info.channelPayment) && !"Y".equalsIgnoreCase(info.loginInfoIsLogin)) {
            new PlaybackTask(layout, "", context.getString(R.string.purchase_onair_message), 1).run();
            return;
        }
        layout.playerController.setLiveMode(true);
        layout.playerController.setTitle(info.title);
        if (layout.playbackController != null) {
            layout.playbackController.setChannelName(info.channelName);
        }
        String url = "";
        if (info.alOnAirVideoInfoList != null) {
            for (OnAirVideoInfo video : info.alOnAirVideoInfoList) {
                if (TextUtils.isEmpty(url) || video.isDefault) {
                    url = video.mediaUrl;
                    layout.currentRsc = video.rscUse;
                }
            }
        }
        layout.playAfterPreroll(url, info.sbsAdInfo);
    }

    /** The VOD answer: parsed and stored, then applied. */
    public static void loadVodInfo(PlayerLayout layout, String json) {
        layout.vodInfo2 = JsonParser.parseVodInfo(json);
        applyVodInfo(layout, json);
    }

    /**
     * Applies the stored VOD info: the gates first, then the default quality starts at the resume
     * position given in the launch intent.
     */
    public static void applyVodInfo(PlayerLayout layout, String json) {
        VodInfo info = layout.vodInfo2;
        if (info == null) {
            layout.showConfirmDialog(layout.getContext(), "영상정보를 가져오지 못했습니다.\n확인 후 다시 이용해 주십시오.", 2005);
            return;
        }
        layout.vodInfo = info;
        Context context = layout.getContext();
        // the member information an age-rated item asks for (its OK, 4010, opens the age check), as ResponseHandlerTask 9 checks first
        if (layout.checkRestrictPopup(info.loginInfoJoinInfoInfoYN, context.getString(R.string.popup_adult_restrict_for_information))) {
            return;
        }
        // the service's refusal, then the overseas one (ResponseHandlerTask 9, a clip's PlayerResponseTask 6)
        if (layout.showRestrictPopup(-1, context.getString(R.string.service_title), info.serviceYN, info.serviceText)) {
            return;
        }
        if (layout.showRestrictPopup(-1, context.getString(R.string.overseas_title), info.overseasYN, info.overseasText)) {
            return;
        }
        if (layout.checkAdultRestriction(info.loginInfoRequiredLogin)) {
            return;
        }
        VodVideoInfo chosen = null;
        if (info.vodVideoInfoList != null) {
            for (VodVideoInfo video : info.vodVideoInfoList) {
                if (chosen == null || Boolean.TRUE.equals(video.isDefault)) {
                    chosen = video;
                }
            }
        }
        if (chosen == null) {
            layout.showConfirmDialog(context, "영상정보를 가져오지 못했습니다.\n확인 후 다시 이용해 주십시오.", 2005);
            return;
        }
        if ("Y".equalsIgnoreCase(chosen.requiredPayment)) {
            layout.billingUrl = chosen.billingUrl;
            new PlaybackTask(layout, "", context.getString(R.string.popup_message_play_vod), 1).run();
            return;
        }
        layout.currentRsc = chosen.rscUse;
        // the answer's notice of its subtitles or audio description (source.toast) shows once, as the content starts (PlayerTaskRunnable 2)
        layout.adConfig.subtitleToastPending = true;
        layout.playerController.setLiveMode(false);
        layout.playerController.setTitle(info.title);
        // the screen's list header (the program's like, subscription, share and talk) and tab follow the VOD
        if (layout.playbackController != null) {
            layout.playbackController.applyPlayerState(ListLayoutType.LIST_LAYOUT_TYPE_VOD);
            // and the list under it (the episodes' tab, which the VOD selects) takes the program's episodes
            layout.playbackController.onListRequest(new ListRequest(ListType.LIST_TYPE_VOD, 0, 20, "new"));
        }
        // the launch's position, else the one the screen made anew restored (PlayerFragment.onViewCreated: controlBarOffset)
        layout.playerController.playerView.setSeekPosition(layout.intentPosition > 0 ? layout.intentPosition : layout.controlBarOffset);
        layout.intentPosition = layout.controlBarOffset = 0; // the launch's position is its own item's: the next one starts at its beginning
        layout.playAfterPreroll(chosen.mediaUrl, info.sbsAdInfo);
        if (!TextUtils.isEmpty(info.relate) && layout.playerListItems.isEmpty()) layout.sendMessage(3010);
    }

    /** The playlist answer. */
    public static void applyPlayerList(PlayerLayout layout, String json) {
        layout.playerList.clear();
        layout.playerList.addAll(JsonParser.parsePlayerListInfo(json));
    }

    /** The ad list answer of a VOD. */
    public static void handleAdResponse(PlayerLayout layout, String json) {
        if (layout.adInfoList2 == null) {
            layout.adInfoList2 = new ArrayList<>();
        }
        layout.adInfoList2.clear();
        if (!TextUtils.isEmpty(json)) {
            layout.adInfoList2.addAll(JsonParser.parseAdList(json));
        }
    }

    /** The purchase page of the refused paid source (its billing_url; empty = the app's default page). */
    public String billingUrl = "";

    /** The content that waits for its pre-roll ad step (message 2009 starts it). */
    public String pendingContentUrl;

    /** Asks the answer's pre-roll ad (its VAST link) first; without one the content starts at once. */
    public void playAfterPreroll(String url, SbsAdInfo ad) {
        if (!TextUtils.isEmpty(url)) {
            sendPlayLogs();
        }
        if (ad == null || TextUtils.isEmpty(ad.prerollLink)) {
            playContentVideo(url, contentSubtitle());
            return;
        }
        pendingContentUrl = url;
        playerController.submit(new AdPrerollViewTask(playerController, true, 1));
        NetworkManager.getInstance().getSbsAdVastInfo(getContext(), ad.prerollLink, true, this);
    }

    /**
     * The post-roll sequence at the content's end: its entries in turn (adCountPlayed, restarted by PlayerStateTask 3),
     * ADX by the answer's post-roll tag (the only post-roll link the answers give); then the ending panel.
     */
    public void playPostroll() {
        AdControllInfo ads = isVodPlayback() && vodInfo2 != null ? vodInfo2.adControllInfo : smrClipInfo.adControllInfo;
        ArrayList<String> sequence = ads.postrollAdSequenceInfoList.get(0).sequence;
        if (adCountPlayed < sequence.size()) {
            playImaAd(5, "ADX".equals(sequence.get(adCountPlayed++)) ? (isVodPlayback() && vodInfo2 != null ? vodInfo2.adxAdInfo : smrClipInfo.adxAdInfo).postrollLink : "");
        } else {
            isAdPlaying2 = false;
            setAdMode(false);
            playerController.showEndingPanel(true);
        }
    }

    /** Starts an IMA ad (play mode 1 XC, 5 ADX: ImaAdExoPlayer) with its tag URL; without one the ad step is over. */
    public void playImaAd(int mode, String tagUrl) {
        if (TextUtils.isEmpty(tagUrl)) {
            sendMessage(isAdPlaying2 ? 2009 : 7009);
            return;
        }
        playerController.playerView.pausePlayback();
        setAdMode(true);
        playerController.playerView.setPlayMode(mode);
        playerController.playerView.loadVideo(tagUrl, null, false);
    }

    /** The VOD answer's subtitle (a WebVTT link, its source's subtitle), loaded beside the content; none for live. */
    private String contentSubtitle() {
        return onAirInfo == null && vodInfo2 != null ? vodInfo2.subtitle : "";
    }

    /** Plays the content's given stream on from where it is (a live one at its edge). */
    private void playFromHere(String url) {
        playerController.playerView.setSeekPosition(isLive() ? 0 : playerController.playerView.getCurrentPosition());
        playContentVideo(url, contentSubtitle());
    }

    /** Starts the given media. */
    public void playContentVideo(String url, String subtitleUrl) {
        currentUrl = url == null ? "" : url;
        if (TextUtils.isEmpty(url)) {
            showConfirmDialog(getContext(), "영상정보를 가져오지 못했습니다.\n확인 후 다시 이용해 주십시오.", 2005);
            return;
        }
        prepared = false;
        paused = false;
        ended = false;
        playerController.setLoadingVisible(true);
        playerController.playerView.setPlayMode(2);
        playerController.playerView.loadVideo(url, subtitleUrl, isLandscapeLocked());
        // the player made anew for the content (PlaybackTask) plays at the speed set before (the floating player's start)
        setSpeed(speed);
        post(new PlayerTaskRunnable(this, 2));
        isPlaybackStarted = true;
        // the ad stage is over: the content takes the gestures, and the screen lets the player be dragged down to its mini form
        adPlayed = true;
        if (playbackController != null) playbackController.setPlayerInteractionEnabled(true);
        startSeeLog(url);
        ((android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(audioFocusListener, android.media.AudioManager.STREAM_MUSIC, android.media.AudioManager.AUDIOFOCUS_GAIN);
    }

    /** Pauses the content when another app takes the sound. */
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);

    // ---- gates ----

    /** Shows the refusal text when yn is "N" and the answer gives one; returns whether it did. */
    public boolean showRestrictPopup(int code, String title, String yn, String text) {
        if (!"N".equalsIgnoreCase(yn) || TextUtils.isEmpty(text)) {
            return false;
        }
        post(new AdPopupRunner(this, text, code, 0));
        return true;
    }

    /** Shows the message when yn is "N"; returns whether it did. */
    public boolean checkRestrictPopup(String yn, String message) {
        if (!"N".equalsIgnoreCase(yn)) {
            return false;
        }
        post(new ActionRunnable(this, message, 2005, 1));
        return true;
    }

    /** A content that needs a login refuses a viewer who is not logged in. */
    public boolean checkAdultRestriction(String requiredLoginYN) {
        if (!"Y".equalsIgnoreCase(requiredLoginYN) || AuthManager.INSTANCE.isLoggedIn()) {
            return false;
        }
        post(new LogoutPopupTask(this, getContext().getString(R.string.popup_adult_restrict_for_information), getContext().getString(R.string.title_login)));
        return true;
    }

    // ---- dialogs ----

    public Dialog2 showErrorDialog(Context context, String title, String message, int okCode, int cancelCode) {
        lastDialogMessage = message;
        return showDialog(context, title, message, context.getString(android.R.string.cancel), context.getString(android.R.string.ok), new DualMessageListener(this, okCode, cancelCode));
    }

    public Dialog2 showRetryDialog(Context context, String title, String message, int okCode, int cancelCode, boolean cancelable) {
        lastDialogMessage = message;
        return showDialog(context, title, message, cancelable ? context.getString(android.R.string.cancel) : null, context.getString(android.R.string.ok), new DualMessageListener(this, okCode, cancelCode));
    }

    /** One button, the left one (its listener answers onCancel). */
    public Dialog2 showConfirmDialog(Context context, String message, int code) {
        lastDialogMessage = message;
        return showDialog(context, "", message, context.getString(android.R.string.ok), null, new MessageOnCompleteListener(this, code));
    }

    public Dialog2 showAdDialog(Context context, String message, int code) {
        return showConfirmDialog(context, message, code);
    }

    /** The message of the last dialog shown. */
    public String lastDialogMessage;

    /** A Dialog2 on the player's screen (none outside a FragmentActivity): the left button answers onCancel, the right one onConfirm. */
    private Dialog2 showDialog(Context context, String title, String message, String negative, String positive, DialogListener listener) {
        if (!(context instanceof FragmentActivity)) return null;
        Dialog2 dialog = new Dialog2();
        dialog.cancelable = false;
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNegativeButton(negative);
        dialog.setPositiveButton(positive);
        dialog.listener = listener;
        dialog.showDialog(((FragmentActivity) context).getSupportFragmentManager(), true);
        return dialog;
    }

    public void showErrorMessage(int resId) {
        android.widget.Toast.makeText(getContext(), resId, android.widget.Toast.LENGTH_SHORT).show();
    }

    public void showSimultaneousAccessPopup() {
        showConfirmDialog(getContext(), getContext().getString(R.string.popup_message_play_vod), 2005);
    }

    // ---- messages ----

    public void sendMessage(int what) {
        messageHandler.sendEmptyMessage(what);
    }

    public void sendDelayedMessage(int what) {
        sendDelayedMessage(what, 0);
    }

    public void sendDelayedMessage(int what, int delayMillis) {
        messageHandler.removeMessages(what);
        messageHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void sendMessageDelayed(int what, int delayMillis) {
        sendDelayedMessage(what, delayMillis);
    }

    public void sendMessageToUi(int what, Object value) {
        messageHandler.sendMessage(Message.obtain(messageHandler, what, value));
    }

    public void sendMessageToUi(int what, long delayMillis) {
        sendDelayedMessage(what, (int) delayMillis);
    }

    public void queueMessage(int delayMillis) {
        scheduleMessage(delayMillis);
    }

    /** The ad's tick (2010), started with each ad; 2009 (the next ad step) is sent only when an ad step ends. */
    public void scheduleMessage(int delayMillis) {
        sendDelayedMessage(2010, delayMillis);
    }

    public void removeDelayedMessage(int what) {
        messageHandler.removeMessages(what);
    }

    public void removeTimeoutMessage() {
        messageHandler.removeMessages(2010);
    }

    public boolean removeTimeoutMessage2(int what) {
        boolean pending = messageHandler.hasMessages(what);
        messageHandler.removeMessages(what);
        return pending;
    }

    public void cancelMessage(int what) {
        messageHandler.removeMessages(what);
    }

    /**
     * 2004 retries the request, 2005 closes the player, 2009 ends the pre-roll step, 3007 hides the
     * controller, 3010 asks for the related list, 4001 closes the player after a refusal; other codes go to the screen.
     */
    private boolean handleMessage(Message message) {
        switch (message.what) {
            case 2004:
                retryCount++;
                if (!TextUtils.isEmpty(channelId)) {
                    PlayerApi.INSTANCE.requestChannelOnAir(getContext(), channelId, false, null);
                } else if (!TextUtils.isEmpty(contentId)) {
                    PlayerApi.INSTANCE.requestVodAll(getContext(), contentId, "all", null);
                }
                return true;
            case 2005:
            case 4001:
            case 4013:
                if (playbackController != null) {
                    playbackController.finishPlayer();
                }
                return true;
            case 4009:
                // the payment refusal's OK: the screen opens the purchase page (request code 12003)
                if (playbackController != null) playbackController.playUri(Uri.parse(billingUrl));
                return true;
            case 4012:
                // the login refusal's OK: the screen opens the login link (request code 12000, type = the link's "from")
                if (playbackController != null) playbackController.setSource(launchIntent != null && launchIntent.getData() != null ? launchIntent.getData() : Uri.EMPTY, 12000);
                else if (loginRequest != null) loginRequest.run(); // the live tab's player, which has no screen: the tab's login (LiveFragment)
                return true;
            case 2020:
                // the stream plays again where it was (a live one at its edge): after a player error (DispatchTask 15), a retry
                if (!TextUtils.isEmpty(currentUrl)) playFromHere(currentUrl); // none yet: a player made anew with its screen (PlayerFragment.onViewCreated's restore) still asks for its content
                return true;
            case 2009:
                // the ad step is over (no ad, its end or its failure): the ad list's
                // next ad (its queue), the held content, the post-roll sequence (PlayerStateTask 3), the live
                // mid-roll sequence's next entry, or after the live mid-roll (play mode 4) the live (PlayerResetRunnable 1)
                if (adInfoList != null && !adInfoList.isEmpty() && adInfoList.get(0).url.equals(currentUrl)) adInfoList.remove(0);
                if (adInfoList != null && !adInfoList.isEmpty()) {
                    loadContent(adInfoList.get(0).url);
                } else if (pendingContentUrl != null) {
                    String url = pendingContentUrl;
                    pendingContentUrl = null;
                    adCompleted = false;
                    playerController.submit(new AdPrerollViewTask(playerController, true, 0));
                    new PlaybackTask(this, url, contentSubtitle(), 0).run();
                } else if (isAdPlaying2) {
                    playPostroll();
                } else if (isLive() && adManager2.canPlayMidRoll()) {
                    adManager2.playNextSequence();
                } else if (playerController.playerView.getPlayMode() == 4) {
                    stopLiveMidroll(true);
                }
                return true;
            case 7009:
                // the live mid-roll sequence goes on (its next repeat, or after an entry without a link)
                adManager2.playNextSequence();
                return true;
            case 7010:
            case 7019:
                // SBS (and SBS_FREE): the answer's mid-roll VAST link, as the pre-roll asks its own
                if (onAirInfo.sbsAdInfo == null || TextUtils.isEmpty(onAirInfo.sbsAdInfo.midrollLink)) sendMessage(7009);
                else NetworkManager.getInstance().getSbsAdVastInfo(getContext(), onAirInfo.sbsAdInfo.midrollLink, true, this);
                return true;
            case 7011:
                // SMR: the mid-roll ad list of the break (PlayAdManagerImpl.setSmrAdInfo)
                PlayerApi.INSTANCE.requestLiveMidrollSmr(adManager2.getSmrInfo().getAdMidRollSmrInfo(), channelId, adManager2.getSmrInfo().getSectionType());
                return true;
            case 7012:
                playImaAd(1, onAirInfo.xcAdInfo.midrollLink);
                return true;
            case 7013:
                playImaAd(5, onAirInfo.adxAdInfo.midrollLink);
                return true;
            case 7018:
                // the mid-roll sequence's repeats are over: the live goes on
                stopLiveMidroll(true);
                return true;
            case 3011:
            case 3020:
                // the IMA ad's connection time (PlayerControllerView.loadVideo, play mode 1 XC / 5 ADX) is over: with no
                // ads manager (no ad loaded: IMA's request errors reach no listener) the ad step is over
                if ((message.what == 3011 ? playerController.playerView.xcPlayerView.adsManager : playerController.playerView.adxPlayerView.adsManager) == null) onXcAdError();
                return true;
            case 3007:
                playerController.hideController();
                return true;
            case 3010:
                // the answer's related list (its "relate" URL): its items are the queue auto-play goes on with (a screen's list)
                if (vodInfo2 != null && playbackController != null) NetworkManager.getInstance().getVodVideoList(getContext(), "", vodInfo2.relate, this);
                return true;
            default:
                Logger.d("player message " + message.what);
                if (playbackController != null) playbackController.handleErrorCode(message.what);
                return true;
        }
    }


    // ---- state asked by the tasks and the screens ----

    public PlayerListItem createPlayerListItem() {
        PlayerListItem item = new PlayerListItem();
        item.mediaId = contentId;
        item.isCurrent = true;
        return item;
    }

    public void countPlay() {
        adCountPlayed++;
    }

    public void countPlayAttempt() {
        counter++;
    }

    public boolean isAdPaused() {
        return adPlaying && paused;
    }

    public boolean isClip() {
        return smrClipInfo != null;
    }

    public boolean isVod() {
        return vodInfo2 != null;
    }

    public boolean isVodPlayback() {
        return onAirInfo == null;
    }

    public boolean isPodcastMode() {
        return podCastInfo != null;
    }

    public boolean isPodcast() {
        return isPodcastMode();
    }

    public boolean isPodcastShown() {
        return smrClipInfo != null;
    }

    public boolean isPreviewShown() {
        return previewThumbnailInfo != null;
    }

    public boolean isProgramInfoAvailable() {
        return programInfo != null;
    }

    public boolean isRelateAllowed() {
        return onAirInfo != null && !TextUtils.isEmpty(onAirInfo.relate);
    }

    public boolean isSeekBarVisible() {
        return getClipInfo() != null;
    }

    public boolean isSeekable() {
        return getVrInfo() != null;
    }

    public boolean isTimeShiftAvailable() {
        return onAirInfo != null && "Y".equalsIgnoreCase(onAirInfo.timeShiftYN);
    }

    /** The content has a subtitle track the user can switch (the VOD answer's source.subtitle). */
    public boolean isSwitching() {
        return !TextUtils.isEmpty(contentSubtitle());
    }

    /** The VOD has an audio-description stream (the VOD answer's source.audio_description_url). */
    public boolean isTouchEnabled() {
        return vodInfo != null && !TextUtils.isEmpty(vodInfo.audioDescriptionUrl);
    }

    public boolean isPlayerReady2() {
        return prepared;
    }

    public boolean isOptionEnabled(int option) {
        return launchIntent != null && launchIntent.getBooleanExtra("option_" + option, false);
    }

    public boolean isAdAvailable() {
        return adInfoList2 != null && !adInfoList2.isEmpty();
    }

    public boolean hasNextAction() {
        return autoPlayEnabled && currentIndex + 1 < playerListItems.size();
    }

    public boolean shouldShowAd() {
        return isAdAvailable() && !adPlayed;
    }

    public boolean checkBrowserIntent() {
        return launchIntent != null && Intent.ACTION_VIEW.equals(launchIntent.getAction());
    }

    public int getAllVodType() {
        return launchIntent == null ? 100 : launchIntent.getIntExtra("allvod_type", 100);
    }

    public String getArticleUrl() {
        return vodInfo2 != null ? vodInfo2.contentProgramId : onAirInfo != null ? onAirInfo.programId : "";
    }

    public String getEventAnalyticsContentThumbnail() {
        return onAirInfo != null ? onAirInfo.thumbImg : vodInfo2 != null ? vodInfo2.defaultImage : "";
    }

    public String getEventAnalyticsContentTitle() {
        return onAirInfo != null ? onAirInfo.subTitle : vodInfo2 != null ? vodInfo2.title : "";
    }

    /** The playing position (ms), as the floating player hands it on and the ±10 s controls move it. */
    public int getCurrentPosition() {
        return playerController.playerView.getCurrentPosition();
    }

    public int getNextLoadingProgress() {
        return playerController.isLoadingVisible() ? 1 : 0;
    }

    public List<AdInfo> getOnAirAdMidRollQueue() {
        return adInfoList == null ? new ArrayList<>() : adInfoList;
    }

    @Override
    public AdControllInfo getOnAirAdControllInfo() {
        return onAirInfo == null ? null : onAirInfo.adControllInfo;
    }

    @Override
    public String getOnAirAdSite() {
        return onAirInfo == null || onAirInfo.smrAd25Info == null ? null : onAirInfo.smrAd25Info.cmdataSite;
    }

    /** The voucher notice of the list header: playback pauses and the purchase message shows. */
    public void showPurchaseNotice(boolean first, boolean second) {
        post(new PlayerStateTask(this, 20));
    }

    /** The label of the list below the player ("episodes" for VOD, else "list"). */
    public String bottomListText;

    public void setBottomListText(String text) {
        bottomListText = text;
    }

    /** An unknown entry in the mid-roll sequence is skipped: the next entry plays. */
    public void playNextAd() {
        adManager2.incrementSequenceIndex();
        adManager2.playNextSequence();
    }

    public int getPlayerViewControllerMode() {
        return playerViewControllerMode;
    }

    public AdInfo getAdInfo() {
        return adInfoList2 == null || adInfoList2.isEmpty() ? new AdInfo() : adInfoList2.get(0);
    }

    public void buildSmrClipInfo() {
        if (smrClipInfo == null) {
            smrClipInfo = new SmrClipInfo();
        }
    }

    public void clearAdInfo() {
        adInfoList2 = new ArrayList<>();
        adVastInfo = null;
        adPlayed = false;
        adPlaying = false;
        playerController.clearAdInfo();
    }

    public void exitFullScreen(int mode) {
        if (playbackController != null) {
            playbackController.setFullScreenMode(false);
        }
    }

    public void finishSession() {
        messageHandler.removeCallbacksAndMessages(null);
        PlayerApi.cancelByTag(TAG_ON_AIR);
        PlayerApi.cancelByTag(TAG_VOD_ALL);
    }

    public void onLiveMidRollEnd(String type) {
        adPlaying = false;
        play();
    }

    public void onMidrollAdFinished() {
        onLiveMidRollEnd("Type2");
    }

    public void onPlaybackNotified() {
        adConfig.continuousPlayNotified = true;
    }

    public void pauseForAd() {
        pause();
    }

    public void pausePlayback() {
        pause();
    }

    public void stopPlayback() {
        pause();
    }

    public void requestAd(String type) {
        adPlaying = true;
    }

    public void setAdMode(boolean adMode) {
        adPlaying = adMode;
        playerController.setAdMode(adMode);
    }

    /** Plays the pending ad before the held-back action; false when there is none to play. */
    public boolean tryLoadAd(Runnable afterAd) {
        if (!shouldShowAd()) {
            return false;
        }
        adPlayed = true;
        requestAd("Type0");
        post(afterAd);
        return true;
    }

    public void setFastForwarding(boolean enabled) {
        fastForwarding = enabled;
    }

    /** Applies the picture's fill (true) or its own ratio (false) to the view, leaving the choice as it is. */
    public void setAutoPlay(boolean enabled) {
        ExoPlayerView exo = playerController.playerView.getExoPlayerView();
        View view = exo == null ? null : exo.getPlayerView();
        if (view != null) {
            float scale = enabled ? exo.getScaleFactor(getParent() == null ? this : (View) getParent(), true) : 1.0f;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    public void releaseAdPlayerView() {
        adPlaying = false;
        playerController.resetAdView();
    }

    public void releasePlayer() {
        released = true;
        finishSession();
        // a closed player's break ends with it (its timer would post the break's end to a released player)
        stopLiveMidRollTimer();
        if (PlayerApi.callbackListener == this) {
            PlayerApi.callbackListener = null;
        }
        playerController.playerView.release();
        prepared = false;
        if (connectionReceiver != null) context.unregisterReceiver(connectionReceiver);
        connectionReceiver = null;
        ((android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(audioFocusListener);
    }

    public void resetLiveSeek() {
        elapsedTime = 0L;
    }

    public void resetPlaybackState() {
        prepared = false;
        paused = false;
        ended = false;
        currentPosition = 0L;
    }

    public void resetSpeed() {
        setVolumeLevel(1.0f);
    }

    public void sendScreenName() {
        Logger.d("screen " + (isLive() ? "onair" : "vod") + " " + getEventAnalyticsProgramTitle());
    }

    public void setCutOutInsetSafeArea(boolean enabled) {
        setPadding(0, 0, 0, 0);
    }

    public void setSpeed(float speed) {
        setVolumeLevel(speed);
    }

    public void stopLiveMidRollTimer() {
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
    }

    public void stopManualMidRollTimer() {
        if (manualMidRollTimer != null) {
            manualMidRollTimer.cancel();
            manualMidRollTimer = null;
        }
    }

    public void stopLiveMidroll(boolean resume) {
        stopLiveMidRollTimer();
        post(new PlayerResetRunnable(this, resume, 1));
    }

    public void requestMidRollAd(String programId, String sectionType, String section, SmrInfo smrInfo, int delaySeconds, String flag) {
        this.smrInfo = smrInfo;
        // the break plays the answer's mid-roll sequence (PlayAdManagerImpl, messages 7009-7019) when it has one, else the SMR ad list
        adManager2.getData().reset();
        adManager2.setSmrAdInfo(programId, sectionType, section, smrInfo);
        if (adManager2.canPlayMidRoll()) adManager2.playNextSequence();
        else PlayerApi.INSTANCE.requestLiveMidrollSmr(smrInfo, channelId, sectionType);
    }

    /**
     * The break's end, timed by the stream's mid-roll signal: at its stopTime (the stream's media time, as offset,
     * the signal's adjusted media time, is) PlayerTaskRunnable 8 ends the break, and the live shows and sounds again;
     * a signal without a stop time leaves the break as it is.
     */
    public void scheduleLiveMidroll(String type, long delay, long startTime, long stopTime, long offset, String sectionType, long remain, int sequence) {
        stopLiveMidRollTimer();
        adTimer = new Timer();
        if (stopTime > 0) adTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                MainThread.runOnMainThread(new PlayerTaskRunnable(PlayerLayout.this, 8));
            }
        }, Math.max(0L, stopTime - offset));
    }

    public void updatePlayerState() {
        if (playbackController != null) {
            playbackController.onPlayerStateChanged(!paused, prepared ? 3 : 2);
        }
    }

    public Intent buildViewIntent(Intent intent) {
        return (intent == null ? new Intent(Intent.ACTION_VIEW) : new Intent(intent)).putExtra("media_id", contentId); // the item stepped to: a screen made anew plays it
    }

    /** "hh:mm:ss" (or seconds) to milliseconds; 0 for an unreadable value. */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        try {
            long total = 0L;
            for (String part : time.trim().split(":")) {
                total = total * 60 + (long) Double.parseDouble(part);
            }
            return total * 1000L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A random delay in seconds, from 0 up to maxSeconds. */
    public static int randomDelay(int maxSeconds) {
        return maxSeconds <= 0 ? 0 : new Random().nextInt(maxSeconds + 1);
    }

    /**
     * The controls are up (PlayerGestureHandler): a drag on the player moves their seek bar, and a
     * tap is theirs, not the player's.
     */
    public static boolean isCastSessionActive(PlayerLayout layout) {
        return layout.playerController.isShowing();
    }

    public static void sendCastLoadingMessage() {
        Logger.d("cast loading");
    }

    public static void setFullscreenVisibility(Window window, boolean visible) {
        if (visible) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** The recommend log of the media that starts (event: its type, vod/clip/onair), once its ad id is known. */
    public static void sendPlayRecommendLog(PlayerLayout layout, Object event, String adId) {
        String channel = layout.isLive() ? layout.channelId : layout.vodInfo2 != null ? layout.vodInfo2.channelId : "";
        new RecommendLogUtil.Builder().initialize(layout.context).setVodType((String) event).setChannelID(channel).setCategory(channel, false)
                .setProgramID(layout.getEventAnalyticsProgramId()).setClipID(layout.contentId).setADID(adId)
                .build(layout.context, new RecommendLogCreateListener(layout.context, RecommendLogController.API.RL, RecommendLogController.URLType.URL_TYPE_PLAY, 0));
    }

    /** The play logs of the media whose info passed its gates: the marketing play log, then (ad id looked up off the main thread) the recommend log. */
    public void sendPlayLogs() {
        String type = isLive() ? "onair" : isClip() ? "clip" : "vod";
        new MarketingLogUtil.Builder().initialize(context).setLogType("SR").setContentType(type)
                .setChannelID(isLive() ? channelId : vodInfo2 != null ? vodInfo2.channelId : "").setProgramID(getEventAnalyticsProgramId())
                .setContentID(contentId).setContentName(getEventAnalyticsContentTitle())
                .build(context, new MarketingLogCreateListener(context, MarketingLogController.API.SR, MarketingLogController.URLType.URL_TYPE_PLAY, 0));
        new Thread(new DispatchTask(16, this, new RecommendLogEvent(type, this))).start();
    }

    /** The see log of the playing VOD source (see_log url and cycle_sec of the media answer), sent every cycle until the player is released (finishSession). */
    public Runnable seeLogTask;

    private void startSeeLog(String url) {
        messageHandler.removeCallbacks(seeLogTask);
        seeLogTask = null;
        if (vodInfo == null || vodInfo.vodVideoInfoList == null) return;
        for (VodVideoInfo source : vodInfo.vodVideoInfoList) {
            if (url.equals(source.mediaUrl) && !TextUtils.isEmpty(source.seeLogUrl) && TextUtils.isDigitsOnly(source.seeLogCycleSec) && !source.seeLogCycleSec.isEmpty()) {
                long cycle = Long.parseLong(source.seeLogCycleSec) * 1000L;
                seeLogTask = new Runnable() {
                    @Override
                    public void run() {
                        NetworkManager.sendSeeLog(context, source.seeLogUrl, playerController.playerView.getCurrentPosition() / 1000, playerController.playerView.getDuration() / 1000, "");
                        messageHandler.postDelayed(this, cycle);
                    }
                };
                messageHandler.postDelayed(seeLogTask, cycle);
                return;
            }
        }
    }

    // ---- listeners that the tasks build ----

    /** A dialog listener of the player's popups. */
    public interface PopupClickListener extends DialogListener {
    }

    /** The purchase notice: either button closes the player. */
    public static final class PurchaseDialogListener implements DialogListener {
        public final Handler handler;

        public PurchaseDialogListener(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onConfirm(Dialog2 dialog, boolean flag) {
            handler.sendEmptyMessage(2005);
        }

        @Override
        public void onCancel(Dialog2 dialog, boolean flag) {
            handler.sendEmptyMessage(2005);
        }
    }

    /** A retry question: yes retries (2004), no closes the player (2005). */
    public static final class ResultHandler implements DialogListener {
        public final Handler handler;

        public ResultHandler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onConfirm(Dialog2 dialog, boolean flag) {
            handler.sendEmptyMessage(2004);
        }

        @Override
        public void onCancel(Dialog2 dialog, boolean flag) {
            handler.sendEmptyMessage(2005);
        }
    }

    /** The PiP settings notice, answered by the screen's callback. */
    public static final class PipSettingsListener implements DialogListener {
        public final Object callback;

        public PipSettingsListener(Object callback) {
            this.callback = callback;
        }

        @Override
        public void onConfirm(Dialog2 dialog, boolean flag) {
            if (callback instanceof DialogListener) {
                ((DialogListener) callback).onConfirm(dialog, flag);
            }
        }

        @Override
        public void onCancel(Dialog2 dialog, boolean flag) {
            if (callback instanceof DialogListener) {
                ((DialogListener) callback).onCancel(dialog, flag);
            }
        }
    }

    /** Asks to retry after a failed load (ActionTask kind 1). */
    public static final class RetryListener implements Runnable {
        public final PlayerLayout playerLayout;

        public RetryListener(PlayerLayout playerLayout) {
            this.playerLayout = playerLayout;
        }

        @Override
        public void run() {
            playerLayout.post(new ActionTask(this, 1));
        }
    }

    /** The receiver of the connection's changes, while the screen's player is not released. */
    private ConnectionReceiver connectionReceiver;

    /** Offers a retry when the connection drops (ActionTask kind 2). */
    public static final class ConnectionReceiver extends android.content.BroadcastReceiver {
        public final PlayerLayout playerLayout;

        public ConnectionReceiver(PlayerLayout playerLayout) {
            this.playerLayout = playerLayout;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!NetworkUtils.isNetworkAvailable2(context)) {
                playerLayout.post(new ActionTask(this, 2));
            }
        }
    }

    /** Checks the buffering state on the controller, then schedules the next check (2015). */
    public static final class BufferCheckerTask {
        public final PlayerLayout outer;

        public BufferCheckerTask(PlayerLayout outer) {
            this.outer = outer;
        }

        public static final class CheckCallback implements Runnable {
            public final BufferCheckerTask task;

            public CheckCallback(BufferCheckerTask task) {
                this.task = task;
            }

            @Override
            public void run() {
                if (task.outer.isBuffering()) {
                    task.outer.retryCount++;
                }
            }
        }
    }

    // ---- PlayerControl ----

    /** A seek bar let go (by the user, or at the end of a drag on the player): the player goes to its position, which the bars follow again. */
    @Override
    public void bindSeekBar(SeekBar seekBar) {
        seekTo(seekBar.getProgress(), 0, true);
        playerController.setSeekMode(false, false);
    }

    @Override
    public void bindTickSeekBar(TickSeekBar tickSeekBar) {
        seekTo((int) tickSeekBar.getProgress(), 0, true);
    }

    @Override
    public void clearNotification() {
    }

    @Override
    public float getFastSpeed() {
        return speed;
    }

    @Override
    public String getArticleType() {
        return vodInfo2 != null ? "vod" : smrClipInfo != null ? "clip" : "onair";
    }

    @Override
    public ArrayList<AdInfo> getSmrAds() {
        return adInfoList2;
    }

    @Override
    public VodInfo getClipInfo() {
        return vodInfo2;
    }

    @Override
    public String getCurrentRscUse() {
        return currentRsc;
    }

    @Override
    public OnAirInfo getOnAirInfo() {
        return onAirInfo;
    }

    @Override
    public SmrClipInfo getVrInfo() {
        return smrClipInfoSecondary;
    }

    @Override
    public SmrClipInfo getSmrClipInfo() {
        return smrClipInfo;
    }

    @Override
    public List<TimeMachineProgram> getTimeMachineProgramList() {
        return timeMachinePrograms;
    }

    @Override
    public SbsAdVastInfo getSBSAdPrerollplusInfo() {
        return adVastInfo2;
    }

    @Override
    public PodCastInfo getPodCastInfo() {
        return podCastInfo;
    }

    @Override
    public VodInfo getVodInfo() {
        return vodInfo;
    }

    @Override
    public String getEventAnalyticsProgramId() {
        return onAirInfo != null ? onAirInfo.programId : vodInfo2 != null ? vodInfo2.contentProgramId : "";
    }

    @Override
    public String getEventAnalyticsProgramSection() {
        return onAirInfo != null ? onAirInfo.section : "";
    }

    @Override
    public String getEventAnalyticsProgramTitle() {
        return onAirInfo != null ? onAirInfo.title : vodInfo2 != null ? vodInfo2.title : "";
    }

    @Override
    public int getAdvertisementOrderCount() {
        return adInfoList2 == null ? 0 : adInfoList2.size();
    }

    @Override
    public String getAdvertisementOrder() {
        return String.valueOf(adCountPlayed + 1);
    }

    @Override
    public int getSubtitleFontSizeIndex() {
        return subtitleFontSizeIndex;
    }

    @Override
    public int getADXConnectionTimeOut() {
        return getXcConnectionTimeOut();
    }

    @Override
    public int getXcConnectionTimeOut() {
        // the answer's ad settings (seconds; PlayerControllerView asks here and sets the IMA VAST load timeout)
        return (onAirInfo != null ? onAirInfo.adControllInfo : vodInfo2 != null ? vodInfo2.adControllInfo : new AdControllInfo()).connectionTimeOut;
    }

    @Override
    public boolean getSubtitleVisibility() {
        // a VOD's subtitles show unless the options' size is off (0); a live stream's as its captions are set
        return isLive() ? captionVisible : subtitleFontSizeIndex != 0;
    }

    @Override
    public boolean getAudioDescriptionMode() {
        // on while the VOD's audio-description stream plays
        return isTouchEnabled() && vodInfo.audioDescriptionUrl.equals(currentUrl);
    }

    @Override
    public boolean isAdEnabled() {
        return getVodInfo() != null;
    }

    /**
     * The player's state flags by key, as the screens set and read them (1: an ad was played, the
     * adPlayed field, 2: an ad is playing, 8 (View.GONE): the picture fills the player).
     */
    private final SparseBooleanArray stateFlags = new SparseBooleanArray();

    @Override
    public boolean isAdPlayable(int index) {
        return index == 1 ? adPlayed : stateFlags.get(index) || index == 2 && adPlaying;
    }

    @Override
    public boolean isAdShowing() {
        return adPlaying;
    }

    @Override
    public boolean isBuffering() {
        return playerController.isLoadingVisible();
    }

    @Override
    public boolean isCaptionEnabled() {
        return captionVisible;
    }

    @Override
    public boolean isCustomControls() {
        return false;
    }

    @Override
    public boolean isDetached() {
        return !isAttachedToWindow();
    }

    @Override
    public boolean isEmbedded() {
        return !isAot;
    }

    @Override
    public boolean isEndCardShown() {
        return endCardShown;
    }

    @Override
    public boolean isFastForwarding() {
        return fastForwarding;
    }

    @Override
    public boolean isForeground() {
        return !isBackgroundPlaying;
    }

    @Override
    public boolean isFullScreenLocked() {
        return false;
    }

    @Override
    public boolean isLandscapeLocked() {
        return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean isLiveEdge() {
        return false;
    }

    @Override
    public boolean isMiniPlayer() {
        return isAot;
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable2(getContext());
    }

    @Override
    public boolean isOffline() {
        return !isNetworkAvailable();
    }

    @Override
    public boolean isOnAir() {
        return onAirInfo != null;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isPipMode() {
        // a channel's player is live from its start (the floating player checks it before the on-air answer)
        return isLive() || !TextUtils.isEmpty(channelId);
    }

    @Override
    public boolean isPlayNextEnabled() {
        return autoPlayEnabled;
    }

    @Override
    public boolean isPlayerReady() {
        return prepared;
    }

    @Override
    public boolean isResumeAvailable() {
        return intentPosition > 0;
    }

    @Override
    public boolean isRotationLocked() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return prepared && !paused;
    }

    @Override
    public boolean isFullScreen() {
        return playbackController != null && playbackController.isFullScreen();
    }

    @Override
    public boolean isPortrait() {
        return !isLandscapeLocked();
    }

    @Override
    public boolean isLive() {
        return onAirInfo != null;
    }

    @Override
    public boolean isMuted() {
        return isMuted;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isAdPlaying() {
        return adPlaying;
    }

    @Override
    public boolean isCasting() {
        try {
            CastSession session = CastContext.getSharedInstance(getContext()).getSessionManager().getCurrentCastSession();
            return session != null && session.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean isEnded() {
        return ended;
    }

    @Override
    public boolean isSeeking() {
        return playerController.userSeeking;
    }

    @Override
    public void enableSubtitles() {
        captionVisible = true;
    }

    @Override
    public void handleActivityResult(int code, Intent intent) {
        if (playbackController != null) playbackController.handleActivityResult(code, intent);
    }

    @Override
    public void handleError(PlaybackException playbackException) {
        onPlayerError(playbackException);
    }

    /** The content player's error: a live stream that fell behind or whose source failed plays again (2020), others get their notice. */
    @Override
    public void onPlayerError(PlaybackException playbackException) {
        Logger.e(playbackException);
        new DispatchTask(15, this, playbackException).run();
    }

    @Override
    public void hideAdOverlay() {
    }

    @Override
    public void onAttached() {
    }

    @Override
    public void onBackPressed() {
        if (playbackController != null) playbackController.finishPlayer();
    }

    @Override
    public void onClearData() {
        clearAdInfo();
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onCreated() {
    }

    @Override
    public void onDurationChanged(int duration, int bufferedPosition, int value) {
        currentPosition = duration;
    }

    @Override
    public void handleEnded() {
        ended = true;
        sendDelayedMessage(3007);
    }

    @Override
    public void onIoError(IOException exception) {
        Logger.e(exception);
    }

    @Override
    public void onLoadComplete() {
        prepared = true;
        playerController.setLoadingVisible(false);
    }

    /** 15: the screen's player goes to its mini form (PlayerFragment.setPosition(VIDEO_PLAYER_V_PIP): a screen opens under it). */
    @Override
    public void onMetadataEvent(int type, Object data) {
        for (android.view.ViewParent parent = getParent(); type == 15 && parent != null; parent = parent.getParent()) {
            if (parent instanceof androidx.constraintlayout.motion.widget.MotionLayout) {
                ((androidx.constraintlayout.motion.widget.MotionLayout) parent).transitionToEnd();
                return;
            }
        }
    }

    @Override
    public void onPlayNext() {
        if (hasNextAction()) post(new ItemAdvanceRunnable(this, true, playerListItems));
    }

    @Override
    public void onPlayPrevious() {
    }

    @Override
    public void onPrepared() {
        prepared = true;
        playerController.setLoadingVisible(false);
    }

    @Override
    public void onReady() {
        prepared = true;
    }

    @Override
    public void onResumeAds() {
        // after a failed ad (PlayerActionTask 2): the next ad step, or the content
        post(new PlayerCommandRunnable(this, 17));
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onSeekBarProgress(SeekBar seekBar, int progress, boolean fromUser, String text) {
        if (fromUser) playerController.updateCurrentTime(progress / 1000);
    }

    @Override
    public void onSeekComplete() {
        playerController.setSeekMode(false, false);
    }

    @Override
    public void onSeekStarted() {
        playerController.setSeekMode(true, true);
    }

    @Override
    public void onStop() {
        pause();
    }

    @Override
    public void onSwitchSource() {
    }

    @Override
    public void onTimelineMetadata(Metadata metadata, long first, long second, long third, long fourth, long fifth) {
        Logger.d("timed metadata " + metadata);
        // The live stream's ID3 text frames carry the mid-roll signal, timed by the sample's
        // presentation time (us), which MidRollId3TagTask compares with the live position (ms).
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                post(new MidRollId3TagTask(this, ((TextInformationFrame) entry).value, first / 1000));
            }
        }
    }

    @Override
    public void onTouchDown() {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        ended = playbackState == com.google.android.exoplayer2.Player.STATE_ENDED;
        prepared = playbackState == com.google.android.exoplayer2.Player.STATE_READY || prepared;
        paused = !playWhenReady;
        playerController.setPlayingState(playWhenReady);
        if (playbackController != null) playbackController.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void pause() {
        paused = true;
        playerController.playerView.pausePlayback();
    }

    @Override
    public void play() {
        paused = false;
        playerController.playerView.startPlayback();
    }

    @Override
    public void release() {
        releasePlayer();
    }

    @Override
    public void refreshView() {
        playerController.refreshControls();
    }

    @Override
    public void resumePlayback() {
        play();
    }

    @Override
    public void resetPlayer() {
        resetPlaybackState();
    }

    @Override
    public void clearPlayer() {
        releasePlayer();
    }

    @Override
    public void seekTo(int first, int second, boolean flag) {
        playerController.playerView.seekTo(first);
    }

    @Override
    public void setAdList(List list) {
        if (list != null && !list.isEmpty() && list.get(0) instanceof com.google.android.exoplayer2.text.Cue) {
            CharSequence text = ((com.google.android.exoplayer2.text.Cue) list.get(0)).text;
            playerController.subtitleView.setText(text);
            playerController.subtitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return;
        }
        adInfoList2 = list == null ? null : new ArrayList<AdInfo>(list);
    }

    @Override
    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    @Override
    public void setAdVisible(boolean visible) {
        playerController.setAdVisible(visible);
    }

    @Override
    public void setAutoPlayOn(boolean enabled) {
        autoPlayEnabled = enabled;
    }

    @Override
    public void setBitrate(int bitrate) {
    }

    @Override
    public void setCaptionLanguage(String language) {
    }

    @Override
    public void setCaptionSize(int size) {
        subtitleFontSizeIndex = size;
        // the options panel's size (0: off) applies to the playing VOD's subtitles at once, as loadVideo applies it
        if (!isLive() && playerController.playerView.getExoPlayerView() != null) {
            playerController.playerView.getExoPlayerView().setSubtitleFontSize(size, isLandscapeLocked());
        }
    }

    @Override
    public void setCaptionVisible(boolean visible) {
        captionVisible = visible;
        playerController.setClosedCaptionVisible(visible);
    }

    @Override
    public void setControlsVisible(boolean visible, boolean isLive) {
        if (visible) playerController.showController(); else playerController.hideController();
    }

    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void setDoubleTapEnabled(boolean first, boolean second) {
        if (playbackController != null) playbackController.setDoubleTapEnabled(first, second);
    }

    @Override
    public void setFastSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void setFullScreenMode(boolean enabled) {
        if (playbackController == null) return;
        playbackController.setFullScreenMode(enabled);
        // the screen's full-screen steps: play() hides the system bars, toggleMute() shows them again
        if (enabled) playbackController.play(); else playbackController.toggleMute();
    }

    @Override
    public void setListViewVisibility(boolean visible) {
        if (playbackController != null) playbackController.setListViewVisibility(visible);
    }

    @Override
    public void setStatusMessage(int code, boolean flag, String message) {
        if (playbackController != null) playbackController.setStatusMessage(code, flag, message);
    }

    @Override
    public void setNotificationVisible(boolean visible) {
    }

    @Override
    public void setOnetimeUrlExpiration(long expiration) {
    }

    @Override
    public void setPlayerIndex(int index) {
    }

    @Override
    public void setPlayerTimeMachineStatus(TimeMachineStatus status) {
        timeMachineStatus = status;
    }

    @Override
    public void setPlayerVolume(int volume) {
        isMuted = volume == 0;
    }

    @Override
    public void setPlaylistCount(int count) {
    }

    @Override
    public void setPodCastCurrentImageUrl(String url) {
    }

    /** The options panel's ratio choice: the picture fills the player (true) or keeps its own ratio. */
    @Override
    public void setRepeatMode(boolean enabled) {
        setAutoPlay(enabled);
        setSkipVisible(View.GONE, enabled);
    }

    @Override
    public void setSeekPosition(int position) {
        playerController.playerView.setSeekPosition(position);
    }

    @Override
    public void setShowAdControls(boolean show) {
    }

    @Override
    public void setSkipVisible(int key, boolean value) {
        if (key == 1) adPlayed = value;
        stateFlags.put(key, value);
    }

    @Override
    public void setSubtitleBottomMargin(int margin) {
        playerController.playerView.setSubtitleBottomMargin(margin);
    }

    @Override
    public void setSubtitlesStatus(SubtitleLanguage subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    /** The options panel's quality choice (a source's name): that source plays on from the same position. */
    @Override
    public void setTitleText(String message) {
        for (String[] source : mediaSources()) {
            if (message != null && message.equalsIgnoreCase(source[1]) && !source[0].equals(currentRsc)) {
                currentRsc = source[0];
                playFromHere(source[2]);
                return;
            }
        }
    }

    /** The playing media's sources as {rscuse, name, url}. */
    private List<String[]> mediaSources() {
        List<String[]> sources = new ArrayList<>();
        if (vodInfo2 != null && vodInfo2.vodVideoInfoList != null) {
            for (VodVideoInfo v : vodInfo2.vodVideoInfoList) sources.add(new String[]{v.rscUse, v.mediaName, v.mediaUrl});
        } else if (smrClipInfo != null && smrClipInfo.alSmrVideoInfoList != null) {
            for (SmrVideoInfo v : smrClipInfo.alSmrVideoInfoList) sources.add(new String[]{v.rscUse, v.mediaName, v.mediaUrl});
        } else if (onAirInfo != null && onAirInfo.alOnAirVideoInfoList != null) {
            for (OnAirVideoInfo v : onAirInfo.alOnAirVideoInfoList) sources.add(new String[]{v.rscUse, v.mediaName, v.mediaUrl});
        }
        return sources;
    }

    @Override
    public void setTouchUtilFullScreen(boolean fullScreen) {
        // the gesture engine's full-screen flag (read as isSeeking): pinch zoom, brightness and volume drags act only in full screen
        if (adTracker != null) adTracker.isSeeking = fullScreen;
        // in full screen the hidden navigation is hidden again whenever it comes back
        if (context instanceof android.app.Activity) {
            View decor = ((android.app.Activity) context).getWindow().getDecorView();
            decor.setOnSystemUiVisibilityChangeListener(fullScreen ? new SystemUiRestoreListener(decor) : null);
        }
    }

    @Override
    public void setVolumeLevel(float volume) {
        speed = volume;
        if (playerController.playerView.getExoPlayerView() != null) playerController.playerView.getExoPlayerView().setSpeed(volume);
    }

    @Override
    public void setWindowSize(int what, int delayMillis) {
        sendDelayedMessage(what, delayMillis);
    }

    @Override
    public void showAdOverlay() {
    }

    @Override
    public void showEndCard() {
        endCardShown = true;
        playerController.showEndingPanel(true);
    }

    @Override
    public void showSkipButton() {
        playerController.setAdSkipVisibility(true);
    }

    @Override
    public void logEvent(int type, String first, String second) {
        Logger.d("player event " + type + " " + first + " " + second);
    }

    @Override
    public SubtitleLanguage getPlayerSubTitlesStatus() {
        return subtitleLanguage;
    }

    @Override
    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    @Override
    public Notification getNotification() {
        return notification;
    }

    @Override
    public TimeMachineStatus getPlayerTimeMachineStatus() {
        return timeMachineStatus;
    }

    @Override
    public Handler getPlayerLayoutHandler() {
        return messageHandler;
    }

    /** The position of the source with this rscuse among the playing media's sources (0 when none has it). */
    @Override
    public int getAdTypeIndex(String type) {
        List<String[]> sources = mediaSources();
        for (int i = 0; i < sources.size(); i++) {
            if (sources.get(i)[0] != null && sources.get(i)[0].equals(type)) return i;
        }
        return 0;
    }

    @Override
    public int getAdIndex(int index) {
        // 14: the content's playing position (ms, as setCurrentPosition takes it; PlayerFragment saves it); 13: the current ad's number (PlayerUiUpdater's "2" of "2/3")
        return index == 14 ? getCurrentPosition() : index == 13 ? adCountPlayed + 1 : index;
    }

    @Override
    public void hideSkipButton() {
        playerController.setAdSkipVisibility(false);
    }

    // ---- what the player screens and the view model ask of the presenter ----

    public boolean isLocked() {
        return playerController.isLocked();
    }

    public TimeMachineStatus getTimeMachineMode() {
        return timeMachineStatus;
    }

    public PlayerController getController() {
        return playerController;
    }

    public String getMediaId() {
        return contentId;
    }

    /** The intent the player was last started with; the AOT service and a restored screen reuse it. */
    public Intent getLastIntent() {
        return launchIntent;
    }

    public boolean getPlayWhenReady() {
        return !paused;
    }

    /** The player state: 1 idle, 2 buffering, 3 ready, 4 ended (ExoPlayer's numbers). */
    public int playbackState() {
        if (ended) return 4;
        if (isBuffering()) return 2;
        return prepared ? 3 : 1;
    }

    public void setSmallSize(boolean small) {
        playerController.setMiniPlayer(small, false);
    }

    public void updateControllerState() {
        playerController.refreshControls();
    }

    public void resetControls() {
        playerController.resetControls();
    }

    public void setPreviewMessage(boolean preview) {
        playerController.setTimeShiftPopup(preview, false);
    }

    public void onCountdownFinished() {
        onPlayNext();
    }

    public void setOverlayVisibility(int visibility, boolean animate) {
        playerController.setOverlayVisible(visibility == View.VISIBLE);
    }

    public void setOverlayEnabled(boolean enabled) {
        playerController.setOptionsVisibility(enabled);
    }

    public void setPlayerTipBinding(Object binding) {
        playerTipBinding = binding;
    }

    public Object playerTipBinding;

    public void setSubtitleVisibility(boolean visible) {
        setCaptionVisible(visible);
    }

    public void resume() {
        resumePlayback();
    }

    public void restorePlayback() {
        if (currentPosition > 0) seekTo((int) currentPosition, 0, false);
        resumePlayback();
    }

    public void resumeFromBackground() {
        if (!isBackgroundPlaying) resumePlayback();
    }

    /**
     * The screen is back: playback resumes when the network is there. True when it is not, and the
     * screen waits (PlayerFragment.onResume then neither hands back the floating player nor
     * updates the captions).
     */
    public boolean resumeIfConnected() {
        if (!NetworkUtils.isNetworkAvailable2(context)) return true;
        resumePlayback();
        return false;
    }

    public void onAdInfoClick() {
        AdInfo info = getAdInfo();
        if (info != null && !TextUtils.isEmpty(info.trackingUrlClick)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.trackingUrlClick));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void skipAd() {
        adSkipped = true;
        adCountSkipped++;
        onMidrollAdFinished();
    }

    /** Plays what a new intent names: another channel or another VOD/clip. */
    public void handleIntent(Intent intent) {
        if (intent == null) return;
        released = false;
        launchIntent = intent;
        // its answers come back to it, not to a player made since (the floating one, the live tab's)
        PlayerApi.callbackListener = this;
        PlayerApi.player = this;
        String channel = launchId(intent, "channel_id", true);
        String mediaId = launchId(intent, "media_id", false);
        if (!TextUtils.isEmpty(channel)) {
            channelId = channel;
            contentId = "";
            PlayerApi.INSTANCE.requestChannelOnAir(context, channelId, false, null);
        } else if (!TextUtils.isEmpty(mediaId)) {
            contentId = mediaId;
            channelId = "";
            onAirInfo = null;
            intentPosition = intent.getIntExtra("position", intent.getIntExtra("seek_position", 0));
            PlayerApi.INSTANCE.requestVodAll(context, contentId, "all", null);
        }
    }

    /**
     * The channel (live) or media id of a launch intent: its extra, else the query of its sbsplayer
     * link (a live link may name it channel=, as the schedule alarm's does and MainActivity reads).
     */
    public static String launchId(Intent intent, String extra, boolean live) {
        String id = intent.getStringExtra(extra);
        PlaybackState.PlaybackTarget target = PlaybackState.PlaybackTarget.fromUri(intent.getData());
        if (TextUtils.isEmpty(id) && target != null && "onair".equals(target.host) == live) {
            id = target.id;
            if (TextUtils.isEmpty(id) && live && target.uri.isHierarchical()) {
                id = target.uri.getQueryParameter("channel");
            }
        }
        return id;
    }

    /** The intent that hands the current media and position to the always-on-top player. */
    public Intent createAotIntent() {
        Intent intent = new Intent(context, kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService.class);
        // the player's link: the floating player reopens the app on it (AotPlayerService.openIntroActivity)
        if (launchIntent != null) intent.setData(launchIntent.getData());
        if (!TextUtils.isEmpty(channelId)) {
            intent.putExtra("channel_id", channelId);
        } else {
            intent.putExtra("media_id", contentId);
            intent.putExtra("position", getCurrentPosition());
        }
        // live captions on (non-zero), as the floating player's own hand-back writes it
        intent.putExtra("subtitle_language", getPlayerSubTitlesStatus().ordinal());
        // the speed chosen on the options panel, which the floating player plays at
        intent.putExtra("speed", getFastSpeed());
        return intent;
    }

    public void stopAotService() {
        context.stopService(new Intent(context, kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService.class));
    }

    /** Asks for a page of the VOD list of the program (vodList URL of the VOD answer). */
    public void loadVodList(int offset, int limit, String sort, String mediaId) {
        VodInfo info = vodInfo;
        if (info == null || TextUtils.isEmpty(info.vodList)) return;
        listType = ListType.LIST_TYPE_VOD;
        listUri = Uri.parse(pageUrl(info.vodList, offset, limit, sort));
        NetworkManager.getInstance().getContentInfoList(context, listUri.toString(), this);
    }

    /** Asks for a page of the clip list (clipList URL of the VOD answer, or the clip's contents). */
    public void requestClipListPage(int offset, int limit, String sort) {
        String url = vodInfo != null && !TextUtils.isEmpty(vodInfo.clipList) ? vodInfo.clipList
                : smrClipInfo != null ? smrClipInfo.contents : null;
        if (TextUtils.isEmpty(url)) return;
        listType = ListType.LIST_TYPE_CLIP;
        listUri = Uri.parse(pageUrl(url, offset, limit, sort));
        NetworkManager.getInstance().getContentInfoList(context, listUri.toString(), this);
    }

    /** The list page last asked for: its type and URL, which its answer is handed on with. */
    public ListType listType = ListType.LIST_TYPE_NONE;
    private Uri listUri;

    /** A page of the list: kept in playerList (a first page starts it again) and handed to the screen. */
    private void applyListPage(String json) {
        ArrayList<PlayerListItem> page = JsonParser.parsePlayerListInfo(json);
        // the playing item is the list's current one (the row the list marks)
        for (PlayerListItem item : page) item.isCurrent = item.mediaId.equalsIgnoreCase(contentId);
        int offset = Integer.parseInt(listUri.getQueryParameter("offset"));
        if (offset == 0) playerList.clear();
        playerList.addAll(page);
        new PlaylistPageTask(this, json, listUri, page, offset).run();
    }

    private static String pageUrl(String url, int offset, int limit, String sort) {
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("offset", String.valueOf(offset))
                .appendQueryParameter("limit", String.valueOf(limit));
        if (!TextUtils.isEmpty(sort)) builder.appendQueryParameter("sort", sort);
        return builder.build().toString();
    }

    /** Redraws the player's views (captions, controls) after they were re-attached. */
    public void refresh() {
        refreshView();
    }

    // ---- PlayerControl: what the controls report and ask ----

    /** A live stream that is no channel's: a channel's options are its PiP-mode ones (its qualities, live captions). */
    @Override
    public boolean isLiveStream() {
        ExoPlayerView view = isPipMode() ? null : playerController.playerView.getExoPlayerView();
        return view != null && view.getPlayer() != null && view.getPlayer().isCurrentMediaItemLive();
    }

    @Override
    public boolean isVrMode() {
        return playerController.playerView.getVrExoPlayerView() != null
                && playerController.playerView.getVrExoPlayerView().getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean hasPlayState(int state) {
        switch (state) {
            case 1:
                return !autoPlayEnabled;
            case 7:
                return isLive() || adPlaying || isAdPlaying2;
            default:
                return false;
        }
    }

    /** The options' audio description on or off: the VOD plays on from the same position from its audio-description stream, or the quality in use. */
    @Override
    public void setSwipeEnabled(boolean enabled) {
        if (enabled == getAudioDescriptionMode()) return;
        String url = enabled ? vodInfo.audioDescriptionUrl : "";
        for (String[] source : mediaSources()) if (!enabled && source[0].equals(currentRsc)) url = source[2];
        playFromHere(url);
    }

    /** The options' settings row (2019): the screen opens the app's settings, as it does for the player's other codes. */
    @Override
    public void setRepeatCount(int count) {
        if (playbackController != null) playbackController.handleErrorCode(count);
    }

    @Override
    public void playNext() {
        // the main screen's mini player counts down to the next item first (PlayerFragment.disableCasting, ending in onCountdownFinished)
        if (!isAot && playerController.isPipMode() && hasNextAction() && playbackController != null) playbackController.disableCasting();
        else onPlayNext();
    }

    @Override
    public void replay() {
        seekTo(0, 0, false);
        play();
    }

    @Override
    public void finishPlayback() {
        ended = true; // the screen stays with its ending panel (PlayerStateTask 3) and its replay controls
    }

    @Override
    public void onPlaybackComplete() {
        int mode = playerController.playerView.getPlayMode();
        if (mode == 1 || mode == 5) sendMessage(2009); // an IMA ad's end (ALL_ADS_COMPLETED): the ad step is over
        if (adPlaying) return; // an ad's end goes on through onAdCompleted/onAdFinished
        ended = true;
        if (isVodPlayback() || smrClipInfo != null) new PlayerStateTask(this, 3).run(); else playerController.showEndingPanel(true);
    }

    @Override
    public void onPlayerEvent(int event) {
        sendMessage(event);
    }

    @Override
    public void onProcessLoad(int playMode, String videoUrl, String subtitleUrl) {
        this.playMode = playMode;
        currentUrl = videoUrl == null ? "" : videoUrl;
    }

    @Override
    public void onLoadError(IOException error) {
        onIoError(error);
    }

    @Override
    public void onFatalError() {
        post(() -> showRetryDialog(getContext(), getContext().getString(R.string.label_error_network), "", 2004, 2005, true));
    }

    @Override
    public void onControlsReset() {
        playerController.resetControls();
    }

    @Override
    public void onAdPrepared(int duration, int width, int height) {
        adPlaying = true;
        adRemainingSeconds = duration / 1000;
        playerController.setAdMode(true);
        if (playingListAd() != null) NetworkManager.getInstance().sendTrackingData(context, playingListAd().trackingUrlImpression, null);
        else if (adVastInfo2 != null) NetworkManager.getInstance().sendTrackingData(context, adVastInfo2.impression, null);
    }

    /** The playing ad of the ad list (a mid-roll's), which carries its own tracking; null for the VAST's ad. */
    private AdInfo playingListAd() {
        return adInfoList != null && !adInfoList.isEmpty() && adInfoList.get(0).url.equals(currentUrl) ? adInfoList.get(0) : null;
    }

    @Override
    public void onAdPlayerError(PlaybackException error) {
        adError = true;
        adErrorCount++;
        onMidrollAdFinished();
    }

    @Override
    public void onAdFinished() {
        adPlaying = false;
        adCompleted = true;
        playerController.setAdMode(false);
        post(new PlayerCommandRunnable(this, 19));
    }

    @Override
    public void onAdCompleted() {
        adCountPlayed++;
        if (playingListAd() != null) NetworkManager.getInstance().sendTrackingData(context, playingListAd().trackingUrlComplete, null);
        else if (adVastInfo2 != null) NetworkManager.getInstance().sendTrackingData(context, adVastInfo2.trackingEventCompleteUrl, null);
    }

    // ---- state of the clip answer (ClipInfoTask) ----

    public boolean backgroundPlaying;
    public boolean isRepeat;
    /** A seek position asked for before the media was ready; null when none. */
    public Long seekOffset;
    /** Identifies this playback in the play logs of the clip. */
    public String contentTrackingId = java.util.UUID.randomUUID().toString();

    /** Asks for the image banner of the clip (its action URL). */
    public void loadAdBanner(String url) {
        if (TextUtils.isEmpty(url)) return;
        NetworkManager.getInstance().getAdImageBannerinfo(context, url, "", this);
    }

    public Dialog2 showPopupDialog(Context context, String title, String message, int okCode, int cancelCode) {
        return showErrorDialog(context, title, message, okCode, cancelCode);
    }

    // ---- asked by the ad views and the option tasks ----

    public void onXcAdError() {
        adError = true;
        adErrorCount++;
        removeDelayedMessage(3011);
        removeDelayedMessage(3020);
        sendMessage(2009);
    }

    public void onAdxAdError() {
        onXcAdError();
    }

    public boolean isTimeMachine() {
        return timeMachineStatus == TimeMachineStatus.PLAYER_TIME_MACHINE_ON;
    }

    /** 1: the content is an ad with its own controls (pre/mid-roll); 0: the program. */
    public boolean isContentType(int type) {
        return type == 1 ? isAdPlaying() : !isAdPlaying();
    }

    /** Shows or hides one of the screen's PiP views (ad info, ad skip: by id) with its text. */
    public void setErrorState(int viewId, boolean visible, Object message) {
        setStatusMessage(viewId, visible, message == null ? null : message.toString());
    }

    public int getAdvertisementIndex(int index) {
        return getAdIndex(index);
    }

    /** Plays an ad media (pre-roll list or VAST) before the program. */
    public void loadContentWithType(String url, String type) {
        if (TextUtils.isEmpty(url)) return;
        setAdMode(true);
        playerController.playerView.loadVideo(url, null, false);
    }

    public void loadContent(String url) {
        loadContentWithType(url, "");
    }

    @Override
    public void setProgressDuration(int code) {
        removeDelayedMessage(code);
    }

    // ---- item switch of the playlist (PlayerActionObserver) ----

    /** The kind of ad asked for with the next item ("REL": related content). */
    public String adTag = "";

    public float getPlaybackRate() {
        return speed;
    }

    public void setPlaybackRate(float rate) {
        setSpeed(rate);
    }

    public boolean getBottomBarVisible() {
        return isBottomBarVisible;
    }

    public void setBottomBarVisible(boolean visible) {
        isBottomBarVisible = visible;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public boolean isAdPlayed() {
        return adPlayed;
    }

    public void setAdPlayed(boolean played) {
        adPlayed = played;
    }

    public void setAdPlaying(boolean playing) {
        adPlaying = playing;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setAdShowing(boolean showing) {
        adPlaying = showing;
    }

    /** The control bar position the screen saved (restored once when the screen is recreated). */
    public int controlBarOffset;

    /** A clip is playing (clip answer or clip list item). */
    public boolean isClipContent() {
        return isClip();
    }

    /** The player was opened for a clip (its clip answer is loaded). */
    public boolean isClipMode() {
        return smrClipInfo != null;
    }
}

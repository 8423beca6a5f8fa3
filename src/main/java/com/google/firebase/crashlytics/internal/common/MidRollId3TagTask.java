/*
 * Runnable that carries a long offset and a string tag and does one of two jobs, picked by the
 * type code its constructor sets. Type 0 only writes the tag to the CrashlyticsCore log. The
 * player path treats the tag as an ID3 payload. It toggles debug overlays, parses JSON fields into
 * the PlayerLayout's timing and section state, and fills an SmrInfo ad request from the on-air ad
 * settings. Then, depending on whether start and stop times were present, it either requests a
 * mid-roll ad or schedules mid-roll playback. All state is read from and written back to the
 * shared PlayerLayout, so each tag builds on values left by earlier ones.
 */
package com.google.firebase.crashlytics.internal.common;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.AdInfo;
import kr.co.raltalin.videoplayer.player.data.MidRollAdHelper;
import kr.co.raltalin.videoplayer.player.data.OnAirInfo;
import kr.co.raltalin.videoplayer.player.data.SmrAdInfo;
import kr.co.raltalin.videoplayer.player.data.SmrInfo;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;

import app.player2.PlayerLayout;
import app.player.ui.PlayerController;
import app.api.UserProfile;
import app.auth.AuthManager;
import app.prefs.DeviceInfo2;
import app.prefs.PrefsHelper;
import app.util.DeviceIdUtils;
import app.util.MediaUtils;
import app.util.NetworkUtils;
import app.util.Prefs;
import app.util.TextDeviceUtils;

import util.StringUtils;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public final class MidRollId3TagTask implements Runnable {
    /**
     * Discriminator set only by the constructors: 0 for the CrashlyticsCore logging job, 1 for the
     * PlayerLayout ID3 job.
     */
    public final int type;
    public final Object target;
    /**
     * Offset reported with the tag; only the player path reads it, where it becomes an int and is
     * compared with the live stream position.
     */
    public final long offset;
    public final String tag;

    /**
     * Player job; note the parameter order (tag before offset) differs from the logging
     * constructor.
     */
    public MidRollId3TagTask(PlayerLayout playerLayout, String tag, long offset) {
        this.type = 1;
        this.target = playerLayout;
        this.tag = tag;
        this.offset = offset;
    }

    /**
     * Logging job; the offset is stored but never read on this path.
     */
    public MidRollId3TagTask(CrashlyticsCore crashlyticsCore, long offset, String tag) {
        this.type = 0;
        this.target = crashlyticsCore;
        this.offset = offset;
        this.tag = tag;
    }

    @Override
    public final void run() {
        long offset = this.offset;
        String tag = this.tag;
        switch (this.type) {
            // Type 0 ends here after logging; every other type value falls through to the player
            // path and casts target to PlayerLayout.
            case 0: {
                ((CrashlyticsCore) this.target).log(tag);
                return;
            }
            default:
                break;
        }
        PlayerLayout playerLayout = (PlayerLayout) this.target;
        PlayerController playerController = playerLayout.playerController;
        // Without a controller there is no player view to query, so the tag is dropped before any
        // UI or state change.
        if (playerController == null) {
            return;
        }
        // All four debug views are hidden first and then shown again only if a dev preference asks
        // for them, so they end up visible exactly when a flag is on.
        View viewLiveId3Tag = playerLayout.findViewById(R.id.test_live_id3_scroll);
        if (viewLiveId3Tag != null) {
            if (viewLiveId3Tag.getVisibility() == View.VISIBLE) {
                viewLiveId3Tag.setVisibility(View.GONE);
            }
        }
        TextView id3TagText = (TextView) playerLayout.findViewById(R.id.test_live_id3_tag);
        if (id3TagText != null) {
            if (id3TagText.getVisibility() == View.VISIBLE) {
                id3TagText.setVisibility(View.GONE);
            }
        }

        View streamView = playerLayout.findViewById(R.id.test_live_stream_scroll);
        if (streamView != null) {
            if (streamView.getVisibility() == View.VISIBLE) {
                streamView.setVisibility(View.GONE);
            }
        }

        TextView streamText = (TextView) playerLayout.findViewById(R.id.test_live_stream);
        if (streamText != null) {
            if (streamText.getVisibility() == View.VISIBLE) {
                streamText.setVisibility(View.GONE);
            }
        }
        boolean showId3Tag = Prefs.getBoolean(playerLayout.getContext(), "sbs_dev_live_show_id3_tag", false);
        boolean showMidroll = Prefs.getBoolean(playerLayout.getContext(), "sbs_dev_live_show_xc_midroll_response", false);
        if (showId3Tag || showMidroll) {
            if (viewLiveId3Tag != null) {
                if (viewLiveId3Tag.getVisibility() != View.VISIBLE) {
                    viewLiveId3Tag.setVisibility(View.VISIBLE);
                }
            }
            if (id3TagText != null) {
                if (id3TagText.getVisibility() != View.VISIBLE) {
                    id3TagText.setVisibility(View.VISIBLE);
                }
            }
            // The stream response views are shown only for the mid-roll response flag; the ID3
            // flag alone shows just the tag views.
            if (showMidroll) {
                if (streamView != null) {
                    if (streamView.getVisibility() != View.VISIBLE) {
                        streamView.setVisibility(View.VISIBLE);
                    }
                }
                if (streamText != null) {
                    if (streamText.getVisibility() != View.VISIBLE) {
                        streamText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The raw tag text is written only when the ID3 flag is set; the mid-roll flag alone
        // leaves the text view showing its old content.
        if (showId3Tag) {
            if (id3TagText != null) {
                id3TagText.setText(tag);
                if (streamText != null) {
                    if (streamText.getVisibility() == View.VISIBLE) {
                        streamText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        ExoPlayerView exoPlayerView = playerController.playerView.getExoPlayerView();
        // Mid-roll handling runs only while playback is active; debug views were already updated
        // above even if playback is paused.
        if (exoPlayerView == null || !exoPlayerView.isPlayerPlaying()) {
            return;
        }
        // Narrowing cast keeps only the low 32 bits of the offset, so offsets beyond int range
        // wrap.
        int offsetMs = (int) offset;
        Logger2.debug("     >> [플레이어레이아웃!] setID3Tag value: %s, offset: %s<<", tag, offsetMs);
        OnAirInfo onAirInfo = playerLayout.onAirInfo;
        if (onAirInfo == null) {
            return;
        }
        String channelId = onAirInfo.channelId;
        // Tags on a null channel, on the two listed channel ids, or with an empty body are
        // ignored.
        if (channelId == null || channelId.equals("S07") || playerLayout.onAirInfo.channelId.equals("S08")
                || tag == null || tag.length() == 0) {
            return;
        }
        long currentLiveStreamPosition = playerLayout.playerController.playerView.getExoPlayerView()
                .getCurrentLiveStreamPosition();
        // elapsedTime is the tag offset minus the current live position, e.g. offset 5000 and
        // position 4000 give 1000; it later corrects mediaTime.
        playerLayout.elapsedTime = offsetMs - currentLiveStreamPosition;
        Logger2.info("     ++ [플레이어레이아웃!] setID3Tag currentTime: %s, id3_offset: %s",
                currentLiveStreamPosition, playerLayout.elapsedTime);

        JSONObject j;
        try {
            // A tag that is not a JSON object leaves j null, which sets all four text fields to ""
            // and leaves start and stop at 0, so the tag becomes Type0.
            j = new JSONObject(tag);
        } catch (JSONException e) {
            Logger2.error(e);
            j = null;
        }
        String startTime = null;
        String stopTime = null;
        String programId;
        String section;
        String sectionType;
        String programName;
        if (j != null) {
            String mediaTime;
            try {
                mediaTime = j.has("mediaTime") ? j.getString("mediaTime") : null;
            } catch (JSONException | NullPointerException e) {
                Logger2.error(e);
                mediaTime = null;
            }
            try {
                if (j.has("startTime")) {
                    // The stored start time is cleared as soon as the key is seen and only set
                    // again after parsing below, so an empty startTime value leaves it 0.
                    playerLayout.lastUpdateTime3 = 0L;
                    startTime = j.getString("startTime");
                }
            } catch (JSONException | NullPointerException e) {
                Logger2.error(e);
                startTime = null;
            }
            try {
                if (j.has("stopTime")) {
                    playerLayout.initViews = 0L;
                    stopTime = j.getString("stopTime");
                }
            } catch (JSONException | NullPointerException e) {
                Logger2.error(e);
            }

            try {
                // Outside content-section mode programId comes only from "programId". In
                // content-section mode an "id" key wins: it sets currentUrl only when the tag has
                // neither start nor stop time, and programId stays "". Otherwise "programId" is
                // used and currentUrl is cleared.
                if (!playerLayout.contentSection) {
                    programId = j.has("programId") ? j.getString("programId") : "";
                } else if (j.has("id")) {
                    if (startTime == null && stopTime == null) {
                        playerLayout.currentUrl = j.getString("id");
                    }
                    programId = "";
                } else if (j.has("programId")) {
                    programId = j.getString("programId");
                    playerLayout.currentUrl = "";
                } else {
                    programId = "";
                }
                OnAirInfo onAirInfo2 = playerLayout.onAirInfo;
                if (onAirInfo2 != null) {
                    // The chosen program id is also stored on the on-air info, including "".
                    onAirInfo2.id3ProgramId = programId;
                }
            } catch (JSONException | NullPointerException e) {
                Logger2.error(e);
                programId = "";
            }

            try {
                section = j.has("section") ? j.getString("section") : "";
            } catch (JSONException | NullPointerException e) {
                Logger2.error(e);
                section = "";
            }

            try {
                if (playerLayout.contentSection) {
                    // A missing sectionType defaults to SB_CM in content-section mode and to ""
                    // otherwise; a present value is always used, and the inner re-read below
                    // yields the same value.
                    sectionType = !j.has("sectionType") ? "SB_CM" : j.getString("sectionType");
                } else {
                    sectionType = j.has("sectionType") ? j.getString("sectionType") : "";
                }
                try {
                    if (j.has("sectionType")) {
                        sectionType = j.getString("sectionType");
                    }
                } catch (JSONException | NullPointerException e) {
                    Logger2.error(e);
                }
            } catch (JSONException | NullPointerException e) {
                Logger2.error(e);
                sectionType = "";
            }

            try {
                if (j.has("programName")) {
                    programName = j.getString("programName");
                } else {
                    programName = "";
                }
            } catch (JSONException | NullPointerException e) {
                // On a parse failure the previously decoded name is also cleared, not just the
                // local value.
                playerLayout.decodedProgramName = "";
                Logger2.error(e);
                programName = "";
            }

            // The three times are parsed only when non-empty; mediaTime feeds adStartTime,
            // startTime feeds lastUpdateTime3 and stopTime feeds initViews.
            if (!TextUtils.isEmpty(mediaTime)) {
                playerLayout.adStartTime = PlayerLayout.parseTime(mediaTime);
            }

            if (!TextUtils.isEmpty(startTime)) {
                playerLayout.lastUpdateTime3 = PlayerLayout.parseTime(startTime);
            }

            if (!TextUtils.isEmpty(stopTime)) {
                playerLayout.initViews = PlayerLayout.parseTime(stopTime);
            }
        } else {
            programName = "";
            section = "";
            sectionType = "";
            programId = "";
        }

        // A tag without startTime or stopTime resets the stored value to 0, so stale times from an
        // earlier tag never affect the signal type below.
        if (startTime == null) {
            playerLayout.lastUpdateTime3 = 0L;
        }

        if (stopTime == null) {
            playerLayout.initViews = 0L;
        }

        // A new request object is built per tag; it is filled only when there is no secondary clip
        // info, and otherwise passed on with its defaults.
        SmrInfo smrInfo2 = new SmrInfo();

        // MID_CM sections use the content-targeting site and every other section type, including
        // "", uses the random-targeting site; the helper keeps the value and it is read back
        // below.
        String site = sectionType != null && sectionType.equals("MID_CM")
                ? playerLayout.onAirInfo.smrAd31Info.contentTargetingSite
                : playerLayout.onAirInfo.smrAd31Info.randomTargetingSite;
        MidRollAdHelper midRollAdHelper = playerLayout.midRollAdHelper;
        midRollAdHelper.setSite(site);

        SmrAdInfo smrAdInfo52 = playerLayout.onAirInfo.smrAd31Info;
        String midrollAdType = smrAdInfo52.midrollAdType;
        String customKeyword = smrAdInfo52.midrollCustomKeyword;
        if (playerLayout.smrClipInfoSecondary == null) {
            smrInfo2.version = smrAdInfo52.cmdataVersion;
            smrInfo2.platform = smrAdInfo52.cmdataPlatform;
            smrInfo2.adtype = midrollAdType;

            smrInfo2.customkeyword = StringUtils.concat(customKeyword, "_ANDROID_3.18.0");
            if (!TextUtils.isEmpty(smrAdInfo52.midrollLink)) {
                smrInfo2.url = smrAdInfo52.midrollLink;
            }
            String carrierName = TextDeviceUtils.getCarrierName(playerLayout.getContext(), false);
            smrInfo2.media = smrAdInfo52.cmdataMedia;

            smrInfo2.site = midRollAdHelper.getSite();

            // Section from the tag is used first but is replaced by the on-air cmdata section
            // further down when that one is non-empty.
            if (section != null && section.length() > 0) {
                smrInfo2.section = section;
            }

            Calendar calendar = Calendar.getInstance();
            DecimalFormat decimalFormat = new DecimalFormat("00");
            // Builds the request time as the year followed by two-digit month, day, hour, minute
            // and second; MONTH is zero-based, so +1 turns index 0 into "01".
            String requestTime = calendar.get(Calendar.YEAR) + decimalFormat.format(calendar.get(Calendar.MONTH) + 1)
                    + decimalFormat.format(calendar.get(Calendar.DAY_OF_MONTH))
                    + decimalFormat.format(calendar.get(Calendar.HOUR_OF_DAY))
                    + decimalFormat.format(calendar.get(Calendar.MINUTE))
                    + decimalFormat.format(calendar.get(Calendar.SECOND));
            smrInfo2.requesttime = requestTime;

            // Falls back to the "uuid" preference when no advertising id is held yet.
            if (TextUtils.isEmpty(playerLayout.advertisingId)) {
                PrefsHelper.getInstance(playerLayout.getContext());
                playerLayout.advertisingId = PrefsHelper.getString("uuid", "");
            }

            // The transaction id seed is created once per layout from advertising id, request time
            // and a random string, then reused for later tags; tid is its MD5.
            if (TextUtils.isEmpty(playerLayout.channelId) && !TextUtils.isEmpty(playerLayout.advertisingId)) {
                try {
                    String randomPart = NetworkUtils.randomString();
                    playerLayout.channelId = playerLayout.advertisingId + requestTime + randomPart;
                } catch (Throwable th) {
                    Logger2.warn(th);
                }
            }
            smrInfo2.tid = MediaUtils.md5(playerLayout.channelId);

            smrInfo2.uniqueid = playerLayout.advertisingId;

            smrInfo2.clientip = DeviceIdUtils.getLocalIpAddress();
            // Defaults mean unknown: gender "3" and age "99", replaced only for a logged-in user
            // with gender F (2), M (1) or an age other than -1.
            smrInfo2.gender = "3";
            smrInfo2.age = "99";

            if (AuthManager.INSTANCE.isLoggedIn()) {
                String gender = UserProfile.getGender();
                if (gender.equals("F")) {
                    smrInfo2.gender = "2";
                } else if (gender.equals("M")) {
                    smrInfo2.gender = "1";
                }

                int age = UserProfile.getAge();
                if (age != -1) {
                    smrInfo2.age = Integer.toString(age);
                }
            }
            smrInfo2.os = "Android " + Build.VERSION.RELEASE;
            smrInfo2.devicemodel = DeviceInfo2.getDeviceModel();
            smrInfo2.devicetelco = carrierName;
            // Each cmdata value is copied only when non-empty, so fields without a value keep
            // whatever SmrInfo sets by default.
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataCpId)) {
                smrInfo2.cpid = smrAdInfo52.cmdataCpId;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataChannelId)) {
                smrInfo2.channelid = smrAdInfo52.cmdataChannelId;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataCategory)) {
                smrInfo2.category = smrAdInfo52.cmdataCategory;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataSection)) {
                smrInfo2.section = smrAdInfo52.cmdataSection;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataProgramId)) {
                smrInfo2.programid = smrAdInfo52.cmdataProgramId;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataClipId)) {
                smrInfo2.clipid = smrAdInfo52.cmdataClipId;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataContentNumber)) {
                smrInfo2.contentnumber = smrAdInfo52.cmdataContentNumber;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataTargetNation)) {
                smrInfo2.targetnation = smrAdInfo52.cmdataTargetNation;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataIsOnAir)) {
                smrInfo2.isonair = smrAdInfo52.cmdataIsOnAir;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataIsPay)) {
                smrInfo2.ispay = smrAdInfo52.cmdataIsPay;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataVodType)) {
                smrInfo2.vodtype = smrAdInfo52.cmdataVodType;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataFirstPlay)) {
                smrInfo2.firstplay = smrAdInfo52.cmdataFirstPlay;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataBroadDate)) {
                smrInfo2.broaddate = smrAdInfo52.cmdataBroadDate;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataPlayTime)) {
                String playTime = smrAdInfo52.cmdataPlayTime;
                // A play time of "0" is sent as "1500"; any other non-empty value is passed
                // through as text.
                if (playTime == null || playTime.equals("0")) {
                    smrInfo2.playtime = "1500";
                } else {
                    smrInfo2.playtime = "" + smrAdInfo52.cmdataPlayTime;
                }
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataStartTime)) {
                smrInfo2.starttime = smrAdInfo52.cmdataStartTime;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataEndTime)) {
                smrInfo2.endtime = smrAdInfo52.cmdataEndTime;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataReferer)) {
                smrInfo2.referrer = smrAdInfo52.cmdataReferer;
            }
            if (!TextUtils.isEmpty(smrAdInfo52.cmdataAdLink)) {
                smrInfo2.adlink = smrAdInfo52.cmdataAdLink;
            }
        }

        // The helper is updated only with non-empty values, so an empty field in this tag leaves
        // the previous program id or section in place.
        if (programId != null && programId.length() > 0) {
            midRollAdHelper.setProgramId(programId);
        }

        if (section != null && section.length() > 0) {
            midRollAdHelper.setSection(section);
        }

        // The section type reaches the helper only when the tag set both a start and a stop time.
        if (playerLayout.lastUpdateTime3 != 0L && playerLayout.initViews != 0L) {
            midRollAdHelper.setSectionType(sectionType);
        }

        // Names of one character or less are not decoded; longer ones are URL-decoded, so "%20"
        // and "+" become spaces, and the old decoded name stays if the new one is too short.
        if (programName != null && programName.length() > 1) {
            try {
                playerLayout.decodedProgramName = URLDecoder.decode(programName, "UTF-8");
            } catch (UnsupportedEncodingException e2) {
                playerLayout.decodedProgramName = "";
                Logger2.error(e2);
            }
        }

        // Signal type from which of start/stop time the tag carried.
        long start = playerLayout.lastUpdateTime3;
        String signalType;
        // Type0 has neither time, Type1 has both, Type2 has only a start time and Type3 has only a
        // stop time.
        if (start == 0L && playerLayout.initViews == 0L) {
            signalType = "Type0";
        } else if (playerLayout.initViews == 0L) {
            signalType = "Type2";
        } else if (start == 0L) {
            signalType = "Type3";
        } else {
            signalType = "Type1";
        }

        SmrInfo lastSmrInfo = playerLayout.smrInfo;
        // A change of section type from the last request resets the skip flag and error count, so
        // a new section can request ads again.
        if (lastSmrInfo != null && !lastSmrInfo.sectionType.equals(sectionType)) {
            playerLayout.adSkippable = false;
            playerLayout.adErrorCount = 0;
        }

        int typeIndex = -1;
        // Turns the label into an index for the branch below; the label itself is still passed to
        // the scheduling and logging calls.
        switch (signalType) {
            case "Type0":
                typeIndex = 0;
                break;
            case "Type1":
                typeIndex = 1;
                break;
            case "Type2":
                typeIndex = 2;
                break;
            case "Type3":
                typeIndex = 3;
                break;
            default:
                break;
        }

        if (typeIndex != 0) {
            if (typeIndex != 1 && typeIndex != 2) {
                if (typeIndex == 3) {
                    // The first Type3 signal only clears the first-signal flag and schedules
                    // nothing; later Type3 signals schedule playback.
                    if (playerLayout.autoPlayEnabled) {
                        playerLayout.autoPlayEnabled = false;
                    } else {
                        long stop = playerLayout.initViews;
                        long adjustedMediaTime = playerLayout.adStartTime - playerLayout.elapsedTime;
                        // Duration runs from the corrected media time to the stop time, e.g. stop
                        // 40000 and adjustedMediaTime 24000 give 16000; no remaining time or
                        // sequence index is passed.
                        playerLayout.scheduleLiveMidroll(signalType, (int) (stop - adjustedMediaTime), playerLayout.lastUpdateTime3, stop, adjustedMediaTime,
                                sectionType, 0L, 0);

                        Object[] logArgs = new Object[3];
                        logArgs[0] = "[LIVEMIDROLL] => 신호 타입: %s, 광고 큐 존재 여부: %s";
                        logArgs[1] = signalType;
                        List<AdInfo> onAirAdMidRollQueue = playerLayout.getOnAirAdMidRollQueue();
                        // Logs whether the mid-roll queue currently holds any ads.
                        logArgs[2] = !(onAirAdMidRollQueue == null || onAirAdMidRollQueue.isEmpty());
                        Logger2.info(logArgs);
                    }
                }
            } else {
                // adjustedMediaTime is the media time corrected by elapsedTime. startGap is the gap from adjustedMediaTime to
                // startTime, capped at maxRequestDelay. Example: start 30000, adStartTime 25000
                // and elapsed 1000 give adjustedMediaTime 24000 and startGap 6000.
                long adjustedMediaTime = playerLayout.adStartTime - playerLayout.elapsedTime;
                int startGap = (int) (playerLayout.lastUpdateTime3 - adjustedMediaTime);
                // The gap is capped by maxRequestDelay and turned into whole seconds for the
                // random delay, e.g. a capped 6000 gives 6, and anything under 1000 gives 0.
                int cappedGap = Math.min(startGap, playerLayout.maxRequestDelay);
                // The first signal always requests an ad. Later signals request only when no ads
                // are queued, none has completed and skipping is off. If ads are already queued,
                // playback is scheduled instead.
                if (playerLayout.autoPlayEnabled) {
                    playerLayout.autoPlayEnabled = false;
                    playerLayout.requestMidRollAd(programId, sectionType, section, smrInfo2,
                            PlayerLayout.randomDelay(cappedGap < 1000 ? 0 : cappedGap / 1000), "N");
                    Logger2.info("[LIVEMIDROLL] => 라이브 미드롤 요청 첫신호 신호 타입: %s, 섹션 타입: %s, 프로그램 ID: %s, 섹션: %s",
                            signalType, sectionType, programId, section);
                } else if (playerLayout.adInfoList2.size() == 0 && !playerLayout.adCompleted
                        && !playerLayout.adSkippable) {
                    playerLayout.requestMidRollAd(programId, sectionType, section, smrInfo2,
                            PlayerLayout.randomDelay(cappedGap < 1000 ? 0 : cappedGap / 1000), "N");
                    Logger2.info("[LIVEMIDROLL] => 라이브 미드롤 요청 신호 타입: %s, 섹션 타입: %s, 프로그램 ID: %s, 섹션: %s",
                            signalType, sectionType, programId, section);
                } else if (playerLayout.adInfoList2.size() > 0) {
                    long windowStart = playerLayout.lastUpdateTime3;
                    long remaining;
                    // If adjustedMediaTime lies strictly between start and stop, remaining is the remainder up to
                    // stop. If adjustedMediaTime is before start, remaining is the whole start-to-stop span.
                    // Otherwise it is 0. Example with start 10000 and stop 40000: adjustedMediaTime 25000
                    // gives 15000, 5000 gives 30000, and exactly 10000 or 45000 gives 0.
                    if (adjustedMediaTime > windowStart) {
                        long windowStop = playerLayout.initViews;
                        if (adjustedMediaTime < windowStop) {
                            remaining = windowStop - adjustedMediaTime;
                        } else {
                            remaining = adjustedMediaTime < windowStart ? playerLayout.initViews - windowStart : 0L;
                        }
                    } else {
                        remaining = adjustedMediaTime < windowStart ? playerLayout.initViews - windowStart : 0L;
                    }
                    // Unlike the request paths, scheduling gets the uncapped startGap and the
                    // sequence index stored by the first Type0 request.
                    playerLayout.scheduleLiveMidroll(signalType, startGap, windowStart, playerLayout.initViews, adjustedMediaTime, sectionType, remaining,
                            playerLayout.adSequenceIndex);

                    Logger2.info("[LIVEMIDROLL] => 라이브 미드롤 재생 타이머 시작 신호 타입: %s, 섹션 타입: %s, 프로그램 ID: %s",
                            signalType, sectionType, programId);
                }
            }
        } else if (playerLayout.autoPlayEnabled) {
            playerLayout.autoPlayEnabled = false;
            playerLayout.requestMidRollAd(programId, sectionType, section, smrInfo2,
                    playerLayout.adSequenceIndex = PlayerLayout.randomDelay(playerLayout.maxRequestDelay), "N");
            Logger2.info("[LIVEMIDROLL] => 라이브 미드롤 첫신호 요청 신호 타입: %s, 섹션 타입: %s, 프로그램 ID: %s, 섹션: %s",
                    signalType, sectionType, programId, section);
        } else if (playerLayout.adInfoList2.size() == 0 && !playerLayout.adCompleted && !playerLayout.adSkippable) {
            // Later Type0 signals request with a new random delay only when nothing is queued,
            // completed or skippable, and do not update adSequenceIndex.
            playerLayout.requestMidRollAd(programId, sectionType, section, smrInfo2,
                    PlayerLayout.randomDelay(playerLayout.maxRequestDelay), "N");
            Logger2.info("[LIVEMIDROLL] => 라이브 미드롤 요청 신호 타입: %s, 섹션 타입: %s, 프로그램 ID: %s, 섹션: %s",
                    signalType, sectionType, programId, section);
        }
    }
}

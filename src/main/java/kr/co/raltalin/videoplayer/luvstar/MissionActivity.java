/*
 * Runs a location-based mission screen. It gets a position (a fixed default in time mode,
 * otherwise from a fused location controller), sends it with the launch URI's query values as a
 * discovery request, and on a non-empty reply shuffles the missions, loads star thumbnails and
 * shows the title and timer. clickSearchMission, runRevealTask and the recreation path call
 * startMission, which resets timers, progress and animations, checks location settings in location
 * mode, then plays the hearts, the search drawable and either the star reveal or a circular
 * reveal. A star tap confirms and routes a camera intent carrying the chosen mission, and
 * mission-complete broadcasts update the OK marks and the collection badge. UI work is funnelled
 * through postToHandler on one main-looper Handler, and releaseResources undoes receivers, pending
 * tasks, location updates and animations.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.google.android.gms.common.api.Status;

import login.LoginManager;
import base.BaseActivity;
import config.PlatformConfig;
import bf.AuthEvent;
import bf.AuthEventListener;
import router.AuthResultRouter;
import navigation.IntentBuilder;
import bf.UrlUtil;
import location.HandleTypeMapper;
import location.LocationController;
import location.LocationEventListener;
import locationapi.ApiClient;
import locationapi.LocationCallback;
import logging.Logger;
import parser.JsonParser;
import request.RequestManager;
import ui.AuthFailDialogListener;
import df.CameraParams;
import ui.CancelClickListener;
import ui.ChkLuvstarAuthListener;
import df.DialogUtils;
import ui.ExpiredDialogListener;
import ui.ExpiredOkListener;
import ui.ImageLoadCallback;
import ui.ProgressAnimatorListener;
import ui.RevealAnimatorListener;
import ui.RevealEndListener;
import ui.RevealStartListener;
import ui.StarAnimationEndListener;
import ui.StarRevealCallback;
import ui.StarSetEndListener;
import image.ImageLoader;
import util.LocaleUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarAchievement;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarImage;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionInformation;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionList;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.luvstar.view.SearchCircleView;
import kr.co.raltalin.videoplayer.luvstar.view.StarCircleView;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.view.SBSTimerLayout;

/**
 * Mission Activity
 * 미션 화면
 */
public final class MissionActivity extends BaseActivity implements android.location.LocationListener {

    /*
     * static
     */

    public static final Object LOCK = new Object();


    /*
     * member
     */

    // 약속별자리 현위치 클라이언트
    public LocationController locationClient;

    // 위치정보 처리 핸들링
    public final LocationEventListener locationCallback = new LocationEventListener() {
        // Maps the numeric event through HandleTypeMapper and acts on just two types,
        // RESOLUTION_REQUIRED and CONNECTION_FAILED. The start, stop and location-changed branches
        // are empty; positions reach this class through locationListener and
        // locationUpdateListener instead.
        @Override
        public void onEvent(final int what, final Object... objects) {
            // 핸들링 타입 가져오기.
            final MetaData.HandleType handleType = HandleTypeMapper.fromValue(what);

            // Check status.
            if (handleType.equals(MetaData.HandleType.START_SERVICE)) {
                // 서비스 시작 알림
            } else if (handleType.equals(MetaData.HandleType.STOP_SERVICE)) {
                // 서비스 종료 알림
            } else if (handleType.equals(MetaData.HandleType.LOCATION_CHANGED)) {
                // 위치 정보 변경 알림
            } else {
                if (handleType.equals(MetaData.HandleType.RESOLUTION_REQUIRED)) {
                    // 문제를 해결하기 위해 사용자의 동의 요청
                    try {
                        // For a resolution event, objects[0] is expected to be an Object[] holding
                        // a Status and then an ApiClient. An empty array or a different shape
                        // throws inside this try, the catch below only logs it, and no dialog
                        // appears.
                        if (objects[0] != null) {
                            final Object[] objs2 = (Object[]) objects[0];
                            final Status status = (Status) objs2[0];
                            final ApiClient apiClient = (ApiClient) objs2[1];

                            // 문제 해결을 위한 대화상자 요청.
                            if (status.hasResolution()) {
                                // Request code 1005 comes back through onActivityResult. RESULT_OK
                                // posts updateLocationTask to start location again; any other
                                // result shows a cancel toast and closes the mission.
                                status.startResolutionForResult(MissionActivity.this, 1005);
                            }
                        }
                    } catch (final Exception e) {
                        Logger.exception(e);
                    }
                } else if (handleType.equals(MetaData.HandleType.CONNECTION_FAILED)) {
                    // 서비스 프로바이더 접속 실패 알림
                    postToHandler(0, networkErrorRunnable);
                }
            }
        }
    };

    /**
     * Adapter for the controller's callback interface. It forwards each fix to the activity's own
     * onLocationChanged, so both delivery paths share one handler and one state check.
     */
    public final LocationCallback locationUpdateListener = new LocationCallback() {
        @Override
        public void onLocationChanged(final Location location) {
            MissionActivity.this.onLocationChanged(location);
        }
    };

    /**
     * Position sent with the discovery request and handed to the camera screen. updateLocationTask
     * sets it in time mode and onLocationChanged sets it otherwise; a null fix from
     * onLocationChanged overwrites it with null.
     */
    public Location lastLocation;    // 약속별자리 좌표

    /**
     * Platform LocationListener given to the controller in updateLocationTask. Only position
     * changes are used; the status and provider hooks do nothing.
     */
    public final android.location.LocationListener locationListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            MissionActivity.this.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Last parsed discovery reply. Every response replaces it, it is null when the status is not
     * 200 or 304, and it is saved and restored through the instance-state bundle. Its missions
     * list is shuffled in place once loaded, so star i always stands for missions.get(i).
     */
    public LuvStarMissionList missionList;    // 미션 모델

    /**
     * Cached lookup of the bottom flipper. resetMessageFlipper sets it back to null, and
     * screenOnReceiver rebuilds the flipper only while this is non-null.
     */
    public ViewFlipper messageFlipper;    // Flipper 뷰 object
    /**
     * The intent isLaunchedFromBrowser inspects. onCreate sets it and onNewIntent replaces it, so
     * the browser check follows the most recent intent, including the ones built by
     * runCollectionsActivity and runMissionMapActivity.
     */
    public Intent currentIntent;
    /**
     * True when the launch URI's type matches TIME or STAR, ignoring case. It makes
     * updateLocationTask use DialogUtils.DEFAULT_COORDINATES and lets startMission skip the
     * location-setting and permission checks.
     */
    public boolean timeMode;    // 시간 모드 플래그

    /**
     * stopProgressThread stops this thread and clears the field; startMission and both discovery
     * failure paths call it before going on.
     */
    public ProgressThread progressThread;    // 프로그레스 thread
    public ProgressRunner progressUpdater;
    /**
     * Read from the KEY_LUVSTAR_TAB_ID extra, or else from the URI's callbackmaintabid parameter
     * on a fresh start.
     */
    public String tabId;
    /**
     * Main-looper Handler that postToHandler creates lazily. releaseResources removes every
     * pending task and sets it to null; the next post then creates a fresh one.
     */
    public Handler handler;

    /**
     * Circular or fade reveal started by startMission. An existing one is cancelled and stripped
     * of listeners before a new one is built, and releaseResources does the same.
     */
    public AnimatorSet revealAnimator;
    /**
     * Latest value pushed by freeZoneReceiver. Together with the mission information's freezone
     * flag it makes closeMission finish without a transition.
     */
    public boolean freeZone;    // 망 분리 대응 플래그
    public FreeZoneReceiver freeZoneReceiver;    // 프리존 상태값 변경 브로드캐스트 리시버

    /**
     * Receives the app's MISSION_COMPLETE broadcast while the screen exists. It is registered in
     * onCreate and unregistered and nulled in releaseResources.
     */
    public MissionCompleteReceiver resultReceiver;

    /**
     * In this class only startMission sets it. While it is true, runCollectionsActivity and
     * runMissionMapActivity return at once.
     */
    public boolean navigating;

    /**
     * Id returned to the caller as KEY_SUCCEEDED_MISSION_ID by closeMission. It starts from the
     * launch intent and is overwritten by every updateCollectionBadge call.
     */
    public String succeededMissionId;

    /**
     * startMission zeroes both counters before a run.
     */
    public int elapsedTicks;
    public int searchSteps;

    /**
     * Launch URI whose query parameters supply type, event, program, person and group ids. When it
     * is null, getWaitTime returns 0 and the discovery request carries only the coordinates.
     */
    public Uri dataUri;

    // 서치 버튼 리소스 아이디
    public int searchButtonDrawableId;

    // views and animation objects
    public View missionContentView;
    /**
     * The ten StarCircleView cells filled in onCreate. Each is tagged with its index, so clickStar
     * maps a tap to missions.get(i).
     */
    public View[] starViews;
    /**
     * Translation X and Y of each star as laid out, captured in onCreate and restored by
     * resetStarViews after the scale animations move them.
     */
    public float[][] starOriginTransforms;
    /**
     * Scale X and Y of each star as laid out; resetStarViews restores them after animateStar
     * enlarges the cells.
     */
    public float[][] starOriginScales;
    /**
     * Built once per reveal and reused while non-null. cancelStarRevealAnimations sets it to null,
     * so the next reveal is rebuilt with a new random order.
     */
    public AnimatorSet starRevealSet;
    /**
     * Built by animateStar when null and reused otherwise. cancelStarAnimations sets it to null,
     * which forces a rebuild with a new order and fresh scale targets.
     */
    public AnimatorSet starAnimatorSet;
    /**
     * Toggle state for animateStar: a call while this is true cancels and resets the stars instead
     * of animating them again.
     */
    public boolean starsAnimating;

    /**
     * Heart views in the order animateHearts fades them in: heart1, heart3, heart2, heart4.
     */
    public final int[] heartIds = new int[]{R.id.heart1, R.id.heart3, R.id.heart2, R.id.heart4};
    public View[] heartViews;
    public float[][] heartOriginScales;
    /**
     * Sequential fade-in of the four hearts; cancelHeartAnimations cancels it and sets it to null
     * so animateHearts rebuilds it.
     */
    public AnimatorSet heartAnimatorSet;

    /**
     * One looping listener per heart, created together with heartAnimatorSet.
     * cancelHeartAnimations clears their looping flag to stop the fade cycle.
     */
    public HeartAnimationListener[] heartListeners;

    /**
     * True once a star reveal has started. A second startStarReveal call while it is set cancels
     * and resets instead of replaying.
     */
    public boolean revealing;


    /*
     * functions
     */

    /**
     * Reveal 애니메이션 Task 트리거
     */
    public final Runnable runRevealTask = new Runnable() {
        // Restarts the mission with the star reveal and no end callback. onActivityResult posts it
        // after a successful check (1000) or a non-browser login result (1003), and onCreate posts
        // it for a non-browser launch with check=true.
        @Override
        public void run() {
            startMission(true, null, null);
        }
    };

    /**
     * 미션 버튼 상태 초기화용 Runnable
     */
    public final Runnable runResetSearchTask = new Runnable() {
        // Puts the normal circle drawable back only when another one is showing;
        // startSearchAnimation sets the id to 0, so this fires after each search animation. The
        // button is then enabled only if at most 500 ms of wait remain. Without a launch URI the
        // wait is 0 and the button is enabled.
        @SuppressWarnings("deprecation")
        @Override
        public void run() {
            final long waitTime = getWaitTime();
            if (searchButtonDrawableId != R.drawable.luvstar_btn_mission_circle_normal) {
                SearchCircleView mainButtonView = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
                if (mainButtonView != null) {
                    searchButtonDrawableId = R.drawable.luvstar_btn_mission_circle_normal;
                    mainButtonView.setImageDrawable(getResources().getDrawable(R.drawable.luvstar_btn_mission_circle_normal));
                }
            }
            setSearchEnabled(waitTime <= 500L);
        }
    };

    /**
     * 미션 완료 메시지 표시 Runnable
     */
    public final Runnable runStartMissionTask = new Runnable() {

        // Tears down the flipper and shows the bottom text with the completed wording, since
        // updateBottomMessage(true, true) picks luvstar_mission_completed.
        @Override
        public void run() {
            resetMessageFlipper();
            updateBottomMessage(true, true);
        }
    };

    /**
     * 위치 정보 요청 트리거
     */
    public final Runnable updateLocationTask = new Runnable() {
        // Produces the position for the discovery request. In time mode it uses fixed coordinates
        // and requests at once; otherwise it starts a fused controller whose fixes arrive later
        // through onLocationChanged.
        @Override
        public void run() {
            // Time and deadline events need no device fix. A Location named after the fused
            // provider is filled with DialogUtils.DEFAULT_COORDINATES (latitude first, longitude
            // second) and sent straight to discovery.
            if (timeMode) {
                // 시간 기반/마감 기반 요청은 기본 좌표 사용
                lastLocation = new Location("fused");

                final double[] coordinates = DialogUtils.DEFAULT_COORDINATES;
                lastLocation.setLatitude(coordinates[0]);
                lastLocation.setLongitude(coordinates[1]);

                requestMissionList();
            } else {
                int mode = 0;
                try {
                    // Any running controller is stopped and dropped first, so running this task
                    // again replaces the controller rather than adding a second one that would
                    // also deliver fixes.
                    if (locationClient != null) {
                        locationClient.stop(getApplicationContext());
                        locationClient = null;
                    }
                    // Always true after the block above. The new fused controller is wired to the
                    // platform listener, the callback adapter and locationCallback for resolution
                    // and connection events.
                    if (locationClient == null) {
                        LocationController controller = LocationController.create(MetaData.ControllerType.FUSED)
                                .init()
                                .setLocationListener(locationListener)
                                .setLocationCallback(locationUpdateListener);
                        controller.setEventHandler(locationCallback);
                        locationClient = controller;
                    }
                    // start returns a state code. If anything in the block throws, mode stays 0
                    // and only the log records the failure.
                    mode = locationClient.start(getApplicationContext());
                } catch (Exception e) {
                    Logger.exception(e);
                }
                // A CANCEL state from start shows the location-service dialog instead of waiting
                // for a fix.
                if (mode == MetaData.LocationServiceState.CANCEL.getValue()) {
                    DialogUtils.showLocationServiceDialog(MissionActivity.this);
                }
            }
        }
    };

    /**
     * Keeps freeZone in step with the free-zone broadcast; the auth-update callback is ignored.
     */
    public final FreeZoneReceiver.Listener freeZoneListener = new FreeZoneReceiver.Listener() {
        @Override
        public void onFreeZoneChanged(boolean free) {
            freeZone = free;
        }

        @Override
        public void onFreeZoneAuthUpdated(boolean success, String action, String checkUrl, String returnUrl) {

        }
    };

    /**
     * Listener with no overridden methods, registered on the search button in onCreate.
     */
    public final SearchCircleView.ProgressChangedListener searchProgressListener = new SearchCircleView.ProgressChangedListener() {
    };

    /**
     * Returns true only for an ACTION_VIEW intent that carries the BROWSABLE category and has a
     * URI whose scheme is exactly "siapp". For example, VIEW plus BROWSABLE plus a siapp URI gives
     * true, while the same URI without BROWSABLE, or an intent with an empty action, gives false.
     */
    public final boolean isLaunchedFromBrowser() {
        // Falls back to getIntent when no intent has been recorded yet, and caches it for later
        // calls.
        if (currentIntent == null) {
            currentIntent = getIntent();
        }

        final Intent intent = currentIntent;

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        boolean fromBrowser = false;
        boolean browsable = false;

        Set<String> categoriesSet = intent.getCategories();
        if (categoriesSet != null) {
            Iterator<String> iterator = categoriesSet.iterator();
            while (iterator.hasNext()) {
                String category = iterator.next();
                if (TextUtils.isEmpty(category)) {
                    continue;
                }
                // The category comparison ignores case, but the scheme check below is
                // case-sensitive, so "SIAPP" would not count.
                if ("android.intent.category.BROWSABLE".equalsIgnoreCase(category)) {
                    browsable = true;
                    break;
                }
            }
        }
        Logger.debug("++ action: [%s]", action);
        Logger.debug("++ categoriesSet: [%s]", categoriesSet);
        if (action.equals(Intent.ACTION_VIEW) && browsable) {
            Uri uri = intent.getData();
            if (uri == null) {
                return false;
            }
            Logger.debug("++ data: [%s]", uri);
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme)) {
                return false;
            }
            if (scheme.equals("siapp")) {
                fromBrowser = true;
            }
        }
        Logger.debug("++ fromBrowser: [%s]", fromBrowser);

        return fromBrowser;
    }

    /**
     * Asks TimeManager how long this URI's type and event id must still wait. The event id key is
     * lower-cased before the lookup. It returns 0 without a URI, which every 500 ms check in this
     * class treats as ready.
     */
    public final long getWaitTime() {
        if (dataUri != null) {
            final String type = dataUri.getQueryParameter(MetaData.Api.Query.TYPE.getKey());
            final String eventid = dataUri.getQueryParameter(MetaData.Api.Query.EVENT_ID.getKey().toLowerCase());

            return TimeManager.getInstance().getWaitTime(getApplicationContext(), type, eventid);
        }

        return 0L;
    }

    /**
     * With a URI, the event timer is reset; without one, the general timer is reset. Both
     * discovery failure paths and startMission call this before retrying or restarting.
     */
    public final void resetTimerState() {
        if (dataUri != null) {
            dataUri.getQueryParameter(MetaData.Api.Query.TYPE.getKey());
            dataUri.getQueryParameter(MetaData.Api.Query.EVENT_ID.getKey().toLowerCase());

            final TimeManager clock = TimeManager.getInstance();
            getApplicationContext();
            clock.resetEventTimer();
        } else {
            TimeManager.getInstance().resetTimer();
        }
    }

    /**
     * 좌표 기반 미션 목록 요청
     */
    public final void requestMissionList() {

        // Builds the discovery query: latitude and longitude first, then, when a URI exists, type,
        // event, program, an optional person and the group id, with empty strings for missing
        // values. lastLocation must be set before this runs; both callers set it first.
        final ArrayList<String> params = new ArrayList<>();
        params.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.LATITUDE, Double.valueOf(lastLocation.getLatitude())));
        params.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.LONGITUDE, Double.valueOf(lastLocation.getLongitude())));

        if (dataUri != null) {
            final String type = dataUri.getQueryParameter(MetaData.Api.Query.TYPE.getKey());
            final String eventid = dataUri.getQueryParameter("eventid".toLowerCase());
            final String programId = dataUri.getQueryParameter("programid".toLowerCase());
            final String personId = dataUri.getQueryParameter("personid".toLowerCase());
            final String groupId = dataUri.getQueryParameter("groupid".toLowerCase());

            params.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.TYPE, TextUtils.isEmpty(type) ? "" : type));
            params.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.EVENT_ID, TextUtils.isEmpty(eventid) ? "" : eventid));
            params.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.PROGRAM_ID, TextUtils.isEmpty(programId) ? "" : programId));

            // 그룹 타입인 경우 personId 파라미터 제외
            if (TextUtils.isEmpty(groupId)) {
                // personid is sent only when groupid is missing or empty. With a group, the person
                // parameter is left out while groupid is still sent.
                params.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.PERSON_ID, TextUtils.isEmpty(personId) ? "" : personId));
            }

            params.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.GROUP_ID, TextUtils.isEmpty(groupId) ? "" : groupId));

        }

        // 기존 요청이 여전히 취소되지 않고 살아 있다면 제거.
        final String tag = MetaData.Api.url(MetaData.Api.Type.DISCOVERY, null);
        // The discovery URL without parameters serves as the request tag. Cancelling it drops an
        // earlier discovery call still in flight, and releaseResources cancels with the same tag.
        RequestManager.getInstance().cancel(tag);

        // Caching is turned off, so each search asks the server again instead of reusing an
        // earlier mission set.
        new RBARequest.Builder().setURL(MetaData.Api.url(MetaData.Api.Type.DISCOVERY, params)).setTag(tag).setShouldCache(false).setListener(new RBARequest.Listener() {
            @Override
            public void onErrorResponse(final RBARequest request, final VolleyError error) {
                // On a transport error the timer and progress are reset, and a
                // RetryRequestRunnable holding this request is posted to the main thread.
                resetTimerState();
                stopProgressThread();

                postToHandler(0, new RetryRequestRunnable(MissionActivity.this, request));
            }

            @Override
            public void onResponse(final RBARequest request, final int statusCode, final byte[] bytes) {
                final LuvStarMissionList list;
                // Only 200 and 304 are parsed. Any other status leaves the list null, which clears
                // missionList and falls through to the retry path below.
                if (statusCode != 200 && statusCode != 304) {
                    list = null;
                } else {
                    list = JsonParser.parseMissionList(bytes);
                }
                missionList = list;
                // A reply counts as a success only with a non-empty missions list; an empty or
                // missing list goes the same way as an error status.
                if (list != null && list.missions != null && !list.missions.isEmpty()) {
                    // For browser launches the clock is aligned to server_time before the expiry
                    // check below uses it.
                    if (isLaunchedFromBrowser()) {
                        // 웹에서 넘어온 경우 서버 시간으로 정상화
                        TimeManager.getInstance().setServerTime(list.server_time);
                    }

                    postToHandler(0, titleUpdateRunnable);

                    // 마감 시간 체크
                    if (list.mission_information != null && TimeManager.getInstance().isExpired(list.mission_information.expired_time)) {
                        // An expired mission stops here: only the title and the expired dialog are
                        // posted, so no star images are loaded.
                        postToHandler(0, expiredRunnable);
                        return;
                    }

                    // mission_wait_time is in seconds and is stored on TimeManager in milliseconds
                    // under the clock's monitor; for example, 30 becomes 30000. Zero or a negative
                    // value leaves the previous wait in place.
                    if (list.mission_wait_time > 0) {
                        final TimeManager clock = TimeManager.getInstance();
                        final int missionWaitTime = list.mission_wait_time;
                        synchronized (clock) {
                            TimeManager.missionWaitMillis = missionWaitTime * 1000;
                        }
                    }

                    if (missionList != null && missionList.missions != null) {
                        // Shuffling here decides which mission each star shows, because
                        // loadStarImages, clickStar and updateMissionProgress all index missions
                        // by star position.
                        Collections.shuffle(missionList.missions);
                        loadStarImages();
                    }
                    return;
                }

                // A network response built from the status code is attached when none is present,
                // so the retried request carries the failing status.
                if (request.getNetworkResponse() == null) {
                    request.setNetworkResponse(new NetworkResponse(statusCode, null, null, false));
                }

                new VolleyError(request.getNetworkResponse());

                // Same recovery as a transport error: reset the timer, stop progress, and post a
                // retry for the same request.
                resetTimerState();
                stopProgressThread();

                postToHandler(0, new RetryRequestRunnable(MissionActivity.this, request));
            }
        }).request(this, RequestManager.getInstance());
    }

    /**
     * Shows the mission title. For TIME-type URIs it also gives the timer bar the expiry and
     * server time strings and makes the bar visible; other types leave the timer untouched.
     */
    public final Runnable titleUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateTitleView(MissionActivity.this, false);

            boolean isTimeEvent = false;
            if (dataUri != null) {
                final String type = dataUri.getQueryParameter(MetaData.Api.Query.TYPE.getKey());
                isTimeEvent = MetaData.Api.Value.TIME.getValue().equalsIgnoreCase(type);
            }
            if (isTimeEvent && missionList != null && missionList.mission_information != null) {
                final String expiredTime = missionList.mission_information.expired_time;
                final String serverTime = missionList.server_time;
                final SBSTimerLayout timerBar = (SBSTimerLayout) findViewById(R.id.TIMER_MISSION_TITLE);
                if (timerBar != null) {
                    timerBar.setExpiredTime(expiredTime);
                    timerBar.setServerTime(serverTime);
                    timerBar.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Posted when the location controller reports CONNECTION_FAILED; it only shows a network-error
     * toast.
     */
    public final Runnable networkErrorRunnable = new Runnable() {
        @Override
        public void run() {
            DialogUtils.showToast(MissionActivity.this, getString(R.string.popup_message_network_error), 0);
        }
    };

    public final Runnable expiredRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted for an expired reply and when the timer bar finishes. It does nothing if the
            // activity is already finishing; otherwise it shows a dialog whose button and dismiss
            // listeners take over.
            if (isFinishing()) {
                return;
            }

            AlertDialog.Builder builder = DialogUtils.dialogBuilder(MissionActivity.this);
            builder.setMessage(R.string.luvstar_message_mission_expired);
            AlertDialog.Builder positiveBuilder = builder.setPositiveButton(R.string.luvstar_btn_time_event_over, new ExpiredOkListener());
            positiveBuilder.setOnDismissListener(new ExpiredDialogListener(MissionActivity.this));
            positiveBuilder.show();
        }
    };

    /**
     * Plays the one-shot search drawable, restores the button 1560 ms later, and reposts itself
     * after 4760 ms, so it loops until startMission or releaseResources removes it. postToHandler
     * removes pending copies first, so the loop never queues twice.
     */
    public final Runnable searchAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            startSearchAnimation(R.drawable.luvstar_anim_search_mission_oneshot);
            postToHandler(1560, runResetSearchTask);
            postToHandler(4760, searchAnimationRunnable);
        }
    };


    /*
     * static functions
     */

    // 미션 이미지 프리로드
    public static void preloadMissionImages(MissionActivity instance) {

        // Starts an image load for each mission whose content_url is valid, using
        // ImageLoadCallback on the activity; missions or image sets that are null are skipped.
        if (instance.missionList != null && instance.missionList.missions != null) {
            for (int i = 0; i < instance.missionList.missions.size(); i++) {
                LuvStarMission ms = instance.missionList.missions.get(i);
                if (ms != null) {
                    LuvStarImage images = ms.images;
                    if (images != null && LocaleUtil.isValidUrl(images.content_url)) {
                        ImageLoader.load(instance, ms.images.content_url, new ImageLoadCallback(instance));
                    }
                }
            }
        }
    }

    /**
     * With reset, or when there is no non-empty title, hides the title and clears its selected
     * state. With a title it shows it, sets the text and selects it. Visibility and selection are
     * changed only when they differ.
     */
    public static void updateTitleView(MissionActivity instance, boolean reset) {

        final TextView mainTitle = (TextView) instance.findViewById(R.id.TV_MISSION_TITLE);
        if (mainTitle != null) {
            final int visibility = mainTitle.getVisibility();
            if (reset) {
                if (visibility == View.VISIBLE) {
                    mainTitle.setVisibility(View.GONE);
                }
                if (mainTitle.isSelected()) {
                    mainTitle.setSelected(false);
                }
            } else {
                if (instance.missionList != null && instance.missionList.mission_information != null) {
                    final String title = instance.missionList.mission_information.title;
                    if (!TextUtils.isEmpty(title)) {
                        if (visibility != View.VISIBLE) {
                            mainTitle.setVisibility(View.VISIBLE);
                        }
                        mainTitle.setText(title);
                        if (!mainTitle.isSelected()) {
                            mainTitle.setSelected(true);
                        }
                        return;
                    }
                }
                if (visibility == View.VISIBLE) {
                    mainTitle.setVisibility(View.GONE);
                }
                if (mainTitle.isSelected()) {
                    mainTitle.setSelected(false);
                }
            }
        }
    }


    /*
     * nested class
     */

    public final class ProgressRunner implements Runnable {

        /**
         * Amount added to progress on each ProgressThread tick; zero or a negative value leaves
         * progress unchanged.
         */
        public int step;
        /**
         * Running total that the thread advances and updateProgressRunnable passes to the search
         * button on the main thread.
         */
        public int progress;
        public Handler handler;
        /**
         * Pushes the current progress to the search button on the main thread; setProgressIfNeeded
         * receives the raw accumulated value.
         */
        public final Runnable updateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                SearchCircleView mainButtonView = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
                if (mainButtonView != null) {
                    mainButtonView.setProgressIfNeeded(progress);
                }
            }
        };

        /**
         * Runs on the ProgressThread each tick and only hops to the main thread. Removing any
         * pending update first leaves at most one update queued, even when the UI falls behind.
         */
        @Override
        public void run() {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.removeCallbacks(updateProgressRunnable);
            handler.postDelayed(updateProgressRunnable, 0L);
        }
    }

    public final class ProgressThread extends Thread {

        /**
         * stopProgressThread clears this flag together with interrupting the thread.
         */
        public boolean running;
        public int intervalMs;
        public final ProgressRunner progressRunner;

        /**
         * The runner is both the thread's target, so super.run() in the loop executes it, and a
         * field the loop uses to advance its progress.
         */
        public ProgressThread(ProgressRunner runnable) {
            super(runnable);
            progressRunner = runnable;
        }

        @Override
        public void run() {

            try {
                // Each pass runs the runner, adds step to progress and sleeps intervalMs
                // milliseconds. An interrupt during the sleep throws InterruptedException, which
                // ends the loop through the catch. For example, step 2 with intervalMs 50 raises
                // progress by 40 per second.
                while (!isInterrupted() || running) {
                    super.run();
                    if (progressRunner != null) {
                        if (progressRunner.step > 0) {
                            progressRunner.progress += progressRunner.step;
                        }
                    }
                    Thread.sleep(intervalMs);
                }
            } catch (Exception e) {
                Logger.exception(e);
            }
        }
    }

    public final class HeartAnimationListener extends AnimatorListenerAdapter {

        /**
         * Weak reference, so a pending animation callback does not keep a heart view alive after
         * the activity releases it.
         */
        public final WeakReference<View> viewRef;
        /**
         * While true, the end of a fade-in starts a fade-out, and the end of that starts the
         * fade-in again; cancelHeartAnimations sets it to false.
         */
        public boolean looping;
        /**
         * The fade-out set, built on first use and reused for each later cycle;
         * cancelHeartAnimations cancels it and sets it to null.
         */
        public AnimatorSet loopSet;

        /**
         * One listener per heart; animateHearts creates it with looping already on.
         */
        public HeartAnimationListener(ImageView targetView) {
            viewRef = new WeakReference<View>(targetView);
        }

        /**
         * When a heart's 250 ms fade-in ends, it fades out over 2000 ms. If looping is still set
         * when that ends, the original fade-in is started again, and its end comes back here,
         * giving a repeating pulse. Nothing happens once the activity is finishing or the view has
         * been collected.
         */
        @Override
        public void onAnimationEnd(final Animator animation) {
            if (isFinishing()) {
                return;
            }
            if (animation != null) {
                final View target = viewRef == null ? null : viewRef.get();
                if (target == null) {
                    return;
                }
                if (looping) {
                    if (loopSet == null) {
                        ObjectAnimator fadeoutAnimator = ObjectAnimator.ofFloat(target, View.ALPHA.getName(), new float[]{1.0F, 0.0F});
                        fadeoutAnimator.setDuration(2000L);
                        fadeoutAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                if (looping) {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // 페이드인 애니메이션을 다시 시작해 반복
                                    if (animation != null) {
                                        animation.start();
                                    }
                                }
                            }
                        });
                        loopSet = new AnimatorSet();
                        loopSet.playTogether(fadeoutAnimator);
                    }
                    loopSet.start();
                }
            }
        }
    }

    /**
     * Entry point for animateStar from a posted task; the null view is unused there.
     */
    public final Runnable runStarAnimationTask = new Runnable() {
        @Override
        public void run() {
            animateStar(null);
        }
    };

    /**
     * Posted by startMission after the hearts are cleared, so the heart sequence starts on the
     * next main-thread pass.
     */
    public final Runnable heartAnimationTask = new Runnable() {
        @Override
        public void run() {
            animateHearts(null);
        }
    };

    /**
     * 하단 메시지 플리퍼 애니메이션 Runnable
     */
    public final Runnable messageRunnable = new Runnable() {
        // Replaces the bottom message with a fresh flipper layout and starts it flipping every
        // 1560 ms with push-up animations. resetMessageFlipper has just set the cached field to
        // null, so the lookup finds the newly inflated flipper.
        @Override
        public void run() {
            resetMessageFlipper();
            // init flipper
            final FrameLayout msgLayout = (FrameLayout) findViewById(R.id.FL_MISSION_BOTTOM_MESSAGE);
            if (msgLayout != null) {
                msgLayout.removeAllViews();
                final View flipperView = View.inflate(msgLayout.getContext(), R.layout.luvstar_layout_mission_text_flipper, null);
                msgLayout.addView(flipperView);
                // start animation
                if (messageFlipper == null) {
                    messageFlipper = (ViewFlipper) findViewById(R.id.VF_MISSION_BOTTOM_MESSAGE);
                }

                if (messageFlipper != null) {
                    messageFlipper.startFlipping();
                    messageFlipper.setFlipInterval(1560);
                    messageFlipper.setInAnimation(AnimationUtils.loadAnimation(MissionActivity.this, R.anim.luvstar_push_up_in));
                    messageFlipper.setOutAnimation(AnimationUtils.loadAnimation(MissionActivity.this, R.anim.luvstar_push_up_out));
                }
            }
        }
    };

    /**
     * 미션 완료 broadcast observer
     */
    public final MissionCompleteReceiver.Listener missionCompleteListener = new MissionCompleteReceiver.Listener() {

        // A completion broadcast marks the matching mission, bumps counts for the same person and
        // refreshes the badge.
        @Override
        public void onMissionCompleted(String missionId, String personId) {
            updateMissionProgress(missionId, personId);
        }

        // Passes the current id back, so updateCollectionBadge refreshes the count without
        // changing succeededMissionId.
        @Override
        public void onCollectionChanged() {
            updateCollectionBadge(succeededMissionId);
        }
    };

    /**
     * 별 선택 시 카메라 처리
     *
     * @param view
     */
    public void clickStar(View view) {

        // onCreate and resetStarViews disable every star, so taps are ignored until a star has
        // been enabled.
        if (!view.isEnabled()) {
            return;
        }

        final Object tag = view.getTag();
        // The tag is the star's index from onCreate; any other tag type ends the tap.
        if (tag == null || !(tag instanceof Integer)) {
            return;
        }

        final int questionIndex = (Integer) tag;
        if (missionList == null || missionList.missions == null) {
            return;
        }

        // The tag selects the mission at the same index. An index past the list, for example tag 7
        // with five missions, returns without a dialog.
        final LuvStarMission choice = (!missionList.missions.isEmpty() && missionList.missions.size() > questionIndex) ? missionList.missions.get(questionIndex) : null;
        if (choice == null) {
            return;
        }

        final String title = getString(R.string.luvstar_camera_notice_title);
        final String message = getString(R.string.luvstar_camera_notice);

        // popup confirm
        AlertDialog.Builder builder = DialogUtils.confirmDialogBuilder(
                this,
                title,
                message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Runs after the user confirms: gathers the camera parameters, builds an
                        // internal camera intent and lets AuthResultRouter decide whether to open
                        // it.
                        final MissionActivity context = MissionActivity.this;
                        CameraParams params = new CameraParams();
                        long remainTime = 0L;
                        // The remaining time shown by the title timer goes to the camera. If the
                        // bar is missing or throws, 0 is sent.
                        try {
                            final SBSTimerLayout timer = (SBSTimerLayout) context.findViewById(R.id.TIMER_MISSION_TITLE);
                            if (timer != null) {
                                remainTime = timer.getDeltaMillis();
                            }

                        } catch (final Exception e) {
                            Logger.exception(e);
                        }

                        params.remainTime = remainTime;
                        params.location = context.lastLocation;    // 위도, 경도
                        // missionList is read again here, when the dialog is confirmed, not when
                        // the star was tapped.
                        params.missionInformation = context.missionList.mission_information;
                        params.completion = context.missionList.completion;
                        params.mission = choice;

                        // selectedIndex is always -1; the chosen mission travels separately in
                        // params.mission alongside the whole list.
                        params.selectedIndex = -1;
                        params.missions = context.missionList.missions;

                        IntentBuilder.Params intentParams = new IntentBuilder.Params();
                        intentParams.url = null;
                        intentParams.title = null;
                        intentParams.host = "internalcamera";
                        intentParams.programId = null;
                        intentParams.episodeId = null;
                        intentParams.clipId = null;
                        intentParams.channelId = null;
                        intentParams.eventId = null;
                        intentParams.missionId = null;
                        intentParams.personId = null;
                        intentParams.autoPlay = false;
                        intentParams.groupId = null;
                        intentParams.tabId = null;
                        intentParams.query = null;
                        intentParams.callbackUrl = null;
                        intentParams.referrer = null;
                        intentParams.section = null;
                        intentParams.menuId = null;
                        intentParams.type = null;
                        intentParams.extra = null;
                        Intent cameraIntent = IntentBuilder.build(intentParams);
                        Bundle b = new Bundle();
                        // The parameters are wrapped in an inner bundle under "inner_bundle"
                        // rather than placed directly in the intent extras.
                        b.putParcelable("extra_camera_intent_parameters", params);
                        cameraIntent.putExtra("inner_bundle", b);

                        // Only a LUVSTAR_CAMERA_INTERNAL event starts the camera, with request
                        // code 1002 and no transition animation. onActivityResult finishes this
                        // screen when that request returns -1000.
                        AuthResultRouter.route(context, cameraIntent, null, new AuthEventListener() {
                            @Override
                            public void onAuthEvent(AuthEvent e, Intent i) {
                                if (e.equals(UrlUtil.AuthAction.LUVSTAR_CAMERA_INTERNAL)) {
                                    ActivityCompat.startActivityForResult(context, i, 1002, null);
                                    context.overridePendingTransition(0, 0);
                                }
                            }
                        });

                    }
                }
        );

        // The confirm dialog can be dismissed with back or an outside tap, which leaves the screen
        // unchanged.
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * 별 애니메이션 set 구성
     *
     * @param revealCallback
     */
    public final void startStarReveal(final StarRevealCallback revealCallback) {

        // Clears reveal state and the star views, then returns, when there are not exactly ten
        // stars or a reveal has already started. Calling it twice in a row therefore alternates
        // between playing and resetting.
        if (starViews == null || starViews.length != 10 || revealing) {
            cancelStarRevealAnimations();
            resetStarViews();
            revealing = false;
            return;
        }

        // The check above fixes questionCount at 10, so all ten stars are revealed whatever the
        // mission count.
        final int questionCount = starViews.length;

        if (questionCount <= 0) {
            return;
        }

        final ArrayList<Integer> questionOrders = new ArrayList<Integer>(questionCount);
        for (int i = 0; i < questionCount; i++) {
            questionOrders.add(i);
        }

        // The shuffled positions decide the order in which stars appear, not which mission each
        // star holds.
        Collections.shuffle(questionOrders);        // 출현 순서 랜덤

        // The set is built only when absent; because cancelStarRevealAnimations sets it to null,
        // each fresh reveal gets a new random order.
        if (starRevealSet == null) {
            starRevealSet = new AnimatorSet();

            AnimatorSet[] animSets = new AnimatorSet[questionCount];
            for (int i = 0; i < questionCount; i++) {

                final int order = questionOrders.get(i);
                final StarCircleView cellView = (StarCircleView) starViews[order];

                ValueAnimator fadeinAnimator = ObjectAnimator.ofFloat(cellView, View.ALPHA.getName(), new float[]{0F, 1.0F});
                fadeinAnimator.setDuration(250);

                ValueAnimator scaleAnimatorX = ObjectAnimator.ofFloat(cellView, View.SCALE_X.getName(), new float[]{0F, 1.0F});
                scaleAnimatorX.setDuration(250);

                ValueAnimator scaleAnimatorY = ObjectAnimator.ofFloat(cellView, View.SCALE_Y.getName(), new float[]{0F, 1.0F});
                scaleAnimatorY.setDuration(250);

                AnimatorSet revealSet = new AnimatorSet();
                // Staggered start: shuffled position i begins after i*50 ms. The tenth star
                // therefore starts at 450 ms and ends at 700 ms, given the 250 ms fade and scale
                // from zero.
                revealSet.setStartDelay(i * 50);
                revealSet.setInterpolator(new AccelerateDecelerateInterpolator());
                revealSet.playTogether(fadeinAnimator, scaleAnimatorX, scaleAnimatorY);

                // Only the set that starts last carries StarAnimationEndListener with the
                // callback. All sets last 250 ms, so it fires once, after the final star has
                // appeared.
                if (i == (questionCount - 1)) {
                    revealSet.addListener(new StarAnimationEndListener(this, revealCallback));
                }

                animSets[i] = revealSet;
            }

            // 개수가 맞지 않는 경우 남는 뷰 숨김
            final int invalidRange = 10 - questionCount;
            if (invalidRange > 0) {
                for (int i = 0; i < invalidRange; i++) {
                    View targetView = starViews[(questionCount + i)];
                    if (targetView != null) {
                        targetView.setVisibility(View.GONE);
                    }
                }
            }

            starRevealSet.playTogether(animSets);
        }

        // The flag goes up only after start, so a reveal that is still building is not treated as
        // running.
        if (starRevealSet != null) {
            starRevealSet.start();
            revealing = true;
        }
    }

    /**
     * 별 animation
     *
     * @param view
     */
    public void animateStar(View view) {

        // Acts as a toggle: with other than ten stars, or while stars are already animating, it
        // cancels and resets instead of starting.
        if (starViews == null || starViews.length != 10) {
            cancelStarAnimations();
            resetStarViews();
            starsAnimating = false;
            return;
        }

        if (starsAnimating) {
            cancelStarAnimations();
            resetStarViews();
            starsAnimating = false;
            return;
        }

        // Unlike the reveal, this counts missions, so only stars 0 to count-1 animate. With no
        // missions nothing runs and starsAnimating stays false.
        final int questionCount = missionList != null && missionList.missions != null ? missionList.missions.size() : 0;

        if (questionCount <= 0) {
            return;
        }

        final ArrayList<Integer> questionOrders = new ArrayList<Integer>(questionCount);
        for (int i = 0; i < questionCount; i++) {
            questionOrders.add(i);
        }

        Collections.shuffle(questionOrders);        // 출현 순서 랜덤

        if (starAnimatorSet == null) {
            starAnimatorSet = new AnimatorSet();

            final float scalingRate = 1.2F;

            AnimatorSet[] animSets = new AnimatorSet[questionCount];
            for (int i = 0; i < questionCount; i++) {
                final int order = questionOrders.get(i);
                final StarCircleView cellView = (StarCircleView) starViews[order];

                // The target scale is the dimen_260 size divided by the cell's current width; for
                // example, 520 px over 200 px gives 2.6. The star grows to 1.2 times that (3.12)
                // and then settles back to 2.6.
                int viewWidth = cellView.getWidth();
                final float initScaleX = (float) getResources().getDimensionPixelSize(R.dimen.dimen_260) / viewWidth;
                final float initScaleY = initScaleX;

                // The question face fades out while the star face fades in, in the same 250 ms as
                // the growth.
                ValueAnimator questionAnimatorX = ObjectAnimator.ofFloat(cellView.getQuestionView(), View.ALPHA.getName(), new float[]{1F, 0F});
                questionAnimatorX.setDuration(250);

                ValueAnimator starAnimatorX = ObjectAnimator.ofFloat(cellView.getStarContainerView(), View.ALPHA.getName(), new float[]{0F, 1.0F});
                starAnimatorX.setDuration(250);

                ValueAnimator scaleAnimatorX = ObjectAnimator.ofFloat(cellView, View.SCALE_X.getName(), new float[]{1.0F, initScaleX * scalingRate});
                scaleAnimatorX.setDuration(250);

                ValueAnimator scaleAnimatorY = ObjectAnimator.ofFloat(cellView, View.SCALE_Y.getName(), new float[]{1.0F, initScaleY * scalingRate});
                scaleAnimatorY.setDuration(250);


                ObjectAnimator restoreAnimatorX = ObjectAnimator.ofFloat(cellView, View.SCALE_X.getName(), new float[]{initScaleX * scalingRate, initScaleX});
                restoreAnimatorX.setDuration(250);

                ObjectAnimator restoreAnimatorY = ObjectAnimator.ofFloat(cellView, View.SCALE_Y.getName(), new float[]{initScaleY * scalingRate, initScaleY});
                restoreAnimatorY.setDuration(250);


                // set0 accelerates the face swap and the overshoot; set1 decelerates back to the
                // target scale. Played in sequence, each star takes 500 ms.
                AnimatorSet set0 = new AnimatorSet();
                set0.setInterpolator(new AccelerateInterpolator());
                set0.playTogether(questionAnimatorX, starAnimatorX, scaleAnimatorX, scaleAnimatorY);

                AnimatorSet set1 = new AnimatorSet();
                set1.setInterpolator(new DecelerateInterpolator());
                set1.playTogether(restoreAnimatorX, restoreAnimatorY);

                AnimatorSet set = new AnimatorSet();
                // Stars start 100 ms apart in shuffled order; with six missions the last starts at
                // 500 ms and ends at 1000 ms.
                set.setStartDelay(i * 100);    // 순차 애니메이션
                set.playSequentially(set0, set1);

                if (i == (questionCount - 1)) {
                    // StarSetEndListener sits on the set that starts last, which is also the last
                    // to end, so it fires once for the whole group.
                    set.addListener(new StarSetEndListener(MissionActivity.this));
                }

                animSets[i] = set;
            }

            // 개수가 맞지 않는 경우 남는 뷰 숨김
            final int invalidRange = 10 - questionCount;
            // Stars beyond the mission count are hidden; for example, six missions hide stars 6 to
            // 9. resetStarViews makes them visible again.
            if (invalidRange > 0) {
                for (int i = 0; i < invalidRange; i++) {
                    View targetView = starViews[(questionCount + i)];
                    if (targetView != null) {
                        targetView.setVisibility(View.GONE);
                    }
                }
            }

            starAnimatorSet.playTogether(animSets);
        }

        if (starAnimatorSet != null) {
            starAnimatorSet.start();
        }

        // Set even when a reused set was started, so the next call takes the cancel-and-reset
        // branch.
        starsAnimating = true;
    }

    public final void setSearchEnabled(boolean value) {
        SearchCircleView searchButton = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
        if (searchButton != null) {
            // Only changes state when it differs, so repeated calls do not re-enable or re-disable
            // the button.
            if (value != searchButton.isEnabled()) {
                searchButton.setEnabled(value);
            }
        }
    }

    public final void hideSearchBackground() {
        SearchCircleView searchCircleView = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
        if (searchCircleView != null) {
            // INVISIBLE rather than GONE keeps the button's layout size while the background is
            // hidden.
            searchCircleView.setBgViewVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stops whatever drawable the button is animating, then starts the new one. When it starts,
     * searchButtonDrawableId is set to 0, so runResetSearchTask later restores the normal
     * drawable. An OutOfMemoryError or other exception from start is logged, and the animation is
     * stopped again.
     */
    public final void startSearchAnimation(int drawableId) {
        {
            SearchCircleView mainButtonView = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
            if (mainButtonView != null) {
                mainButtonView.stopAnimation();
            }
        }
        SearchCircleView mainButtonView = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
        if (mainButtonView != null && mainButtonView.startAnimation(drawableId)) {
            searchButtonDrawableId = 0;    // reset state

            AnimationDrawable animationDrawable = mainButtonView.animationDrawable;
            if (animationDrawable != null) {
                try {
                    animationDrawable.start();
                    return;
                } catch (OutOfMemoryError e) {
                    Logger.error(e);
                } catch (Exception e) {
                    Logger.exception(e);
                }
                mainButtonView.stopAnimation();
            }
        }
    }

    /**
     * Clears running and interrupts, so a sleeping thread leaves through its catch. The field is
     * dropped at once, without waiting for the thread to end.
     */
    public final void stopProgressThread() {

        if (progressThread != null) {
            progressThread.running = false;
            try {
                progressThread.interrupt();
            } catch (Exception e) {
                Logger.exception(e);
            }

            progressThread = null;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogUtils.initWindow(this);

        // On recreation releaseResources runs before the layout is set. Its receiver and animation
        // steps handle null fields, and failures such as unregistering a receiver that was never
        // registered are only logged.
        if (savedInstanceState != null) {
            releaseResources();
        }

        setContentView(R.layout.luvstar_activity_mission);

        Intent intent = getIntent();
        currentIntent = intent;

        // Intent data, tab id and transition names are read only on a fresh start. After
        // recreation, dataUri and missionList come back through onRestoreInstanceState, which the
        // framework calls after onStart, so they are still null here.
        if (savedInstanceState == null) {
            // init members
            if (intent == null) {
                intent = getIntent();
            }
            dataUri = intent.getData();

            if (intent.hasExtra("KEY_SUCCEEDED_MISSION_ID")) {
                succeededMissionId = intent.getStringExtra("KEY_SUCCEEDED_MISSION_ID");
            }
            if (intent.hasExtra("KEY_LUVSTAR_TAB_ID")) {
                tabId = intent.getStringExtra("KEY_LUVSTAR_TAB_ID");
            } else if (dataUri != null) {
                tabId = dataUri.getQueryParameter("callbackmaintabid");
            }

            if (dataUri != null) {
                final String type = dataUri.getQueryParameter("type".toLowerCase());

                // TIME and STAR types both switch to fixed coordinates; any other or missing type
                // keeps device location.
                timeMode = MetaData.Api.Value.TIME.getValue().equalsIgnoreCase(type) || MetaData.Api.Value.STAR.getValue().equalsIgnoreCase(type);
            }

            SearchCircleView mainButtonView = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
            View bottomBar = findViewById(R.id.RL_MISSION_BOTTOM);
            View collectionView = findViewById(R.id.RV_BUTTON_COLLECTION);
            View missionMapBtn = findViewById(R.id.IV_BUTTON_MISSION_MAP);

            // Transition names let shared-element transitions pair these views across screens;
            // "collectionButton" is also the name iIntentCallback uses when it opens collections.
            ViewCompat.setTransitionName(mainButtonView, "button");
            ViewCompat.setTransitionName(bottomBar, "bottom");
            ViewCompat.setTransitionName(collectionView, "collectionButton");
            ViewCompat.setTransitionName(missionMapBtn, "missionMapButton");
        }

        // Runs before the stars exist, so here it only refreshes the collection badge and records
        // succeededMissionId.
        updateMissionProgress(succeededMissionId, "");

        {
            SearchCircleView mainButtonView = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
            if (mainButtonView != null) {
                Intent transitionIntent = getIntent();
                if (transitionIntent != null) {
                    transitionIntent.getStringExtra("ViewTransitionValues:id");
                    // A launching screen can pass the drawable it was showing as
                    // ViewTransitionValues:resourceId, so the button keeps the same image. A value
                    // of 0 or a missing extra falls back to the action drawable.
                    final int resourceId = transitionIntent.getIntExtra("ViewTransitionValues:resourceId", 0);
                    if (resourceId > 0) {
                        searchButtonDrawableId = resourceId;
                        mainButtonView.setImageDrawable(getResources().getDrawable(searchButtonDrawableId));
                    } else {
                        searchButtonDrawableId = R.drawable.luvstar_btn_mission_circle_action;
                        mainButtonView.setImageDrawable(getResources().getDrawable(searchButtonDrawableId));
                    }

                } else {
                    searchButtonDrawableId = R.drawable.luvstar_btn_mission_circle_action;
                    mainButtonView.setImageDrawable(getResources().getDrawable(searchButtonDrawableId));
                }
                mainButtonView.setProgressChangedListener(searchProgressListener);
            }
        }

        final ViewStubCompat missionStub = (ViewStubCompat) findViewById(R.id.STUB_MISSION_CONTENT);
        if (missionStub != null) {

            // 뷰 참조와 애니메이션 관련 객체 할당
            missionContentView = missionStub.inflate();

            starViews = new View[10];
            starOriginTransforms = new float[10][2];
            starOriginScales = new float[10][2];

            for (int i = 0; i < 10; i++) {
                starViews[i] = missionContentView.findViewById(2131363767 + i);
                System.out.println("" + starViews[i].getId());

                // initialize each star's images
                {
                    // Each star's laid-out translation and scale are stored for resetStarViews.
                    // The star is then disabled and tagged with its index for clickStar.
                    StarCircleView targetStar = (StarCircleView) starViews[i];
                    starOriginTransforms[i][0] = targetStar.getTranslationX();
                    starOriginTransforms[i][1] = targetStar.getTranslationY();
                    starOriginScales[i][0] = targetStar.getScaleX();
                    starOriginScales[i][1] = targetStar.getScaleY();

                    targetStar.setEnabled(false);
                    targetStar.setTag(i);
                }
            }

            heartViews = new View[4];
            heartOriginScales = new float[4][2];

            for (int i = 0; i < 4; i++) {

                // Hearts are looked up on the activity, not inside the inflated mission content.
                heartViews[i] = findViewById(heartIds[i]);
                System.out.println("" + heartViews[i].getId());

                // initialize heart images
                {
                    View targetHeart = heartViews[i];
                    heartOriginScales[i][0] = targetHeart.getScaleX();
                    heartOriginScales[i][1] = targetHeart.getScaleY();
                }
            }

            // Hearts and stars start fully transparent; startMission fades the hearts in and
            // startStarReveal fades the stars in.
            setHeartsAlpha(0F);

            hideStars();
            updateRevealVisibility();

            setSearchEnabled(true);

            final SBSTimerLayout timerBar = (SBSTimerLayout) findViewById(R.id.TIMER_MISSION_TITLE);
            if (timerBar != null) {
                // When the title timer runs out, expiredRunnable is posted.
                timerBar.setTimeFinishedListener(timerFinishListener);
            }

            starsAnimating = false;
            revealing = false;

            // 미션 결과 브로드캐스팅 수신처리
            try {
                if (resultReceiver == null) {
                    resultReceiver = new MissionCompleteReceiver();
                    resultReceiver.listener = missionCompleteListener;
                }
                final IntentFilter resultFilter = new IntentFilter();
                resultFilter.addAction("kr.co.raltalin.videoplayer.luvstar.action.MISSION_COMPLETE");

                // Registered as not exported, so broadcasts from other apps do not reach the
                // mission-complete listener.
                ContextCompat.registerReceiver(this, resultReceiver, resultFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            } catch (final Exception e) {
                Logger.exception(e);
            }

            // 프리존 상태값 변경 브로드캐스트 수신
            try {
                if (freeZoneReceiver == null) {
                    freeZoneReceiver = new FreeZoneReceiver();
                    freeZoneReceiver.listener = freeZoneListener;
                }
                final IntentFilter filter = new IntentFilter();
                filter.addAction("kr.co.raltalin.videoplayer.luvstar.action.UPDATE_FREE_ZONE_AUTH");
                // Each registration has its own try, so one failure is logged without skipping the
                // next receiver or the mission start.
                registerReceiver(freeZoneReceiver, filter);
            } catch (final Exception e) {
                Logger.exception(e);
            }

            // 스크린 on
            try {
                final IntentFilter screenFilter = new IntentFilter();
                screenFilter.addAction(Intent.ACTION_SCREEN_ON);
                registerReceiver(screenOnReceiver, screenFilter);
            } catch (final Exception e) {
                Logger.exception(e);
            }


            // On recreation the shared singletons get the application context again, and the
            // mission restarts with a reveal that ends in StarRevealCallback, skipping the check
            // flow.
            if (savedInstanceState != null) {
                Context context = getApplicationContext();
                PlatformConfig.getInstance().context = context;

                LoginManager.init(context);
                RequestManager.init(context);

                final StarRevealCallback postCallback = new StarRevealCallback(this);
                startMission(true, null, postCallback);
            } else {

                final String checkMissionValue = dataUri != null ? dataUri.getQueryParameter("check") : null;

                boolean checkMission = false;
                if (checkMissionValue != null) {
                    // The comparison is case-sensitive: check=true starts directly, while
                    // check=TRUE or a missing value goes through the check flow.
                    if (checkMissionValue.equals("true")) {
                        checkMission = true;
                    }
                }

                // Only a non-browser launch with check=true starts straight away. A browser
                // launch, or one without check=true, first routes the LUVSTAR_CHECK URL through
                // AuthResultRouter with ChkLuvstarAuthListener.
                final boolean cold = !isLaunchedFromBrowser();
                if (cold && checkMission) {
                    postToHandler(0, runRevealTask);
                } else {
                    AuthResultRouter.route(this, new android.content.Intent("android.intent.action.VIEW", Uri.parse(UrlUtil.AuthAction.LUVSTAR_CHECK.url)), null, new ChkLuvstarAuthListener(this));
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request codes: 1000 is the check flow, 1002 the camera, 1003 login, 1004 collections or
        // mission map, and 1005 location resolution.
        switch (requestCode) {
            case 1000:
                if (resultCode == RESULT_OK) {
                    postToHandler(0, runRevealTask);
                } else {
                    final DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MissionActivity.this.finish();
                        }
                    };
                    // A failed check shows the auth-failure dialog. Cancelling it, or dismissing
                    // it in any other way, finishes the activity.
                    AlertDialog.Builder builder = DialogUtils.authFailedDialogBuilder(this, null);
                    builder.setNegativeButton(R.string.button_cancel, cancelListener);
                    builder.show().setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            MissionActivity.this.finish();
                        }
                    });
                }
                break;

            case 1004:
                // no-op
                break;
            case 1003:
                // After login, a browser launch repeats the check flow and waits for result 1000;
                // any other launch restarts the mission directly.
                if (isLaunchedFromBrowser()) {
                    AuthResultRouter.route(this, new android.content.Intent("android.intent.action.VIEW", Uri.parse(UrlUtil.AuthAction.LUVSTAR_CHECK.url)), null, new AuthEventListener() {
                        @Override
                        public void onAuthEvent(AuthEvent e, Intent i) {
                            if (e.equals(UrlUtil.AuthAction.LUVSTAR_CHECK)) {
                                ActivityCompat.startActivityForResult(MissionActivity.this, i, 1000, null);
                            }
                        }
                    });
                } else {
                    postToHandler(0, runRevealTask);
                }
                break;
            // OK from the location resolution dialog retries the location start. A refusal shows a
            // toast and closes the screen as if the close button had been pressed.
            case 1005:
                if (resultCode == RESULT_OK) {
                    postToHandler(0, updateLocationTask);
                } else {
                    // 사용자 취소: 미션 진행 취소
                    DialogUtils.showToast(this, getString(R.string.luvstar_message_mission_cancel), 0);
                    closeMission(findViewById(R.id.IV_MISSION_CLOSE));
                }
                break;
            case 1002:
                // -1000 is the camera's signal for this screen to finish as well; other camera
                // results leave the mission screen open.
                if (resultCode == -1000) {
                    finish();
                }
                break;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent replaces currentIntent before routing, so isLaunchedFromBrowser reflects
        // it from now on.
        currentIntent = intent;
        AuthResultRouter.route(this, intent, null, iIntentCallback);
    }

    public final AuthEventListener iIntentCallback = new AuthEventListener() {
        @Override
        public void onAuthEvent(AuthEvent e, Intent i) {
            // A discovery link opened from a browser reruns the check flow, and result 1000
            // restarts the mission on success. A discovery event from any other source does
            // nothing.
            if (e.equals(UrlUtil.AuthAction.LUVSTAR_DISCOVERY)) {

                if (isLaunchedFromBrowser()) {
                    AuthResultRouter.route(MissionActivity.this, new android.content.Intent("android.intent.action.VIEW", Uri.parse(UrlUtil.AuthAction.LUVSTAR_CHECK.url)), null, new AuthEventListener() {
                        @Override
                        public void onAuthEvent(AuthEvent e, Intent i) {
                            if (e.equals(UrlUtil.AuthAction.LUVSTAR_CHECK)) {
                                ActivityCompat.startActivityForResult(MissionActivity.this, i, 1000, null);
                            }
                        }
                    });
                }

            } else if (e.equals(UrlUtil.AuthAction.LOG_IN)) {
                // Login runs for result 1003, which onActivityResult turns into a restart or a
                // check flow.
                ActivityCompat.startActivityForResult(MissionActivity.this, i, 1003, null);

            } else if (!e.equals(UrlUtil.AuthAction.LUVSTAR_COLLECTIONS) && !e.equals(UrlUtil.AuthAction.LUVSTAR_COLLECTION_V2) && !e.equals(UrlUtil.AuthAction.LUVSTAR_MISSION_MAP)) {
                // Any event other than collections, collection v2 and mission map just starts its
                // activity, without a result.
                ContextCompat.startActivity(MissionActivity.this, i, null);

            } else {
                Bundle options = null;
                // Collections and the mission map open for result 1004. The shared-element
                // transition on the collection button is used only when the user is logged in;
                // otherwise the options are null.
                if (LoginManager.getInstance().isLoggedIn()) {
                    Pair[] sharedElements = new Pair[1];
                    View targets = findViewById(R.id.RV_BUTTON_COLLECTION);
                    sharedElements[0] = new Pair<View, String>(targets, "collectionButton");
                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(MissionActivity.this, sharedElements).toBundle();
                }
                ActivityCompat.startActivityForResult(MissionActivity.this, i, 1004, options);
                // The slide-in overrides the default transition only when the scene transition is
                // not used.
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold);
            }
        }
    };

    /**
     * 시간 종료 시 만료 처리
     */
    public final SBSTimerLayout.TimeFinishedListener timerFinishListener = new SBSTimerLayout.TimeFinishedListener() {
        @Override
        public void onTimeFinished() {
            // Runs on the timer's callback, so the dialog is posted instead of shown inline.
            postToHandler(0, expiredRunnable);
        }
    };

    /**
     * Star i gets the thumbnail of mission i through StarImageLoadCallback, which also receives
     * the mission. Missions without a valid thumbnail URL keep their star's current image.
     */
    public final void loadStarImages() {
        if (missionList == null || missionList.missions == null) {
            return;
        }
        for (int i = 0; i < missionList.missions.size(); i++) {
            LuvStarMission missionInfo = missionList.missions.get(i);
            final View view = starViews == null ? null : starViews[i];

            if (view != null) {
                final StarCircleView starView = (StarCircleView) view;
                if (missionInfo != null && missionInfo.images != null && LocaleUtil.isValidUrl(missionInfo.images.thumbnail_url)) {
                    ImageLoader.load(
                            starView.getContext(),
                            missionInfo.images.thumbnail_url,
                            new StarImageLoadCallback(this, starView, missionInfo));
                }
            }
        }
    }

    /**
     * 검색 버튼에 의한 미션 시작.
     *
     * @param view
     */
    public void clickSearchMission(View view) {
        // Search button path: the stars are not reset, and the tapped view becomes the centre of
        // the circular reveal.
        startMission(false, view, null);
    }

    /**
     * 미션 시작
     *
     * @param reset          별 reveal 애니메이션으로 시작할지 여부
     * @param centerView     reset false 일 경우 원형 reveal 의 중심 뷰
     * @param revealCallback reset true 일 경우 별 reveal 종료 후 콜백
     */
    public final void startMission(boolean reset, View centerView, StarRevealCallback revealCallback) {

        // A browser launch still inside its wait window (more than 500 ms left) gets a
        // non-cancelable not-yet dialog, and nothing else is touched.
        if (isLaunchedFromBrowser() && getWaitTime() > 500L) {
            if (isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = DialogUtils.dialogBuilder(this);
            builder.setMessage(R.string.luvstar_message_mission_not_yet);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.str_ok, new AuthFailDialogListener(this)).show();
            return;
        }
        resetTimerState();

        stopProgressThread();

        {
            // 진행 표시 초기화
            SearchCircleView searchButton = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
            // The progress arc and value are zeroed directly on the view, and postInvalidate
            // redraws it.
            if (searchButton != null) {
                if (searchButton.sweepAngle != 0.0F) {
                    searchButton.sweepAngle = 0.0F;
                }
                if (searchButton.progressValue != 0) {
                    searchButton.progressValue = 0;
                }
                searchButton.postInvalidate();
            }
        }
        // Stops the repeating one-shot search loop before the continuous search animation below
        // replaces it.
        if (handler != null) {
            handler.removeCallbacks(searchAnimationRunnable);
        }

        if (!timeMode) {
            // In location mode, location turned off shows a settings dialog, and missing
            // permission returns after checkLocationPermission handles it with code 0. In both
            // cases the button keeps its state.
            if (!DialogUtils.isLocationEnabled(getApplicationContext())) {

                AlertDialog.Builder builder = DialogUtils.locationUnavailableDialogBuilder(this, 0);
                builder.setNegativeButton(R.string.button_cancel, new CancelClickListener());
                builder.show();

                return;
            } else if (!DialogUtils.checkLocationPermission(this, 0)) {
                return;
            }
        }

        {
            // A disabled button, set by an earlier startMission or by runResetSearchTask while a
            // wait remains, only stops the progress arc and returns. Otherwise the button is
            // disabled for this run.
            SearchCircleView searchButton = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
            if (searchButton != null && !searchButton.isEnabled()) {
                setSearchActive(false);
                return;
            }
            setSearchEnabled(false);
        }

        hideSearchBackground();

        // Hearts are cancelled and hidden before the heart task is posted, so the sequence always
        // restarts from heart1.
        cancelHeartAnimations();
        setHeartsAlpha(0F);
        postToHandler(0, heartAnimationTask);

        resetMessageFlipper();

        // The bottom text switches to the loading wording while the search runs.
        updateBottomMessage(true, false);

        searchSteps = 0;
        elapsedTicks = 0;

        // A reset run clears both star animations and restores each star before the reveal starts.
        if (reset) {
            cancelStarRevealAnimations();
            cancelStarAnimations();
            resetStarViews();
        }

        // start search animation
        startSearchAnimation(R.drawable.luvstar_anim_search_mission);

        // start reveal animation
        if (reset) {
            // The reveal callback is passed on to StarAnimationEndListener on the last star.
            startStarReveal(revealCallback);
        } else {
            // Without reset and without a centre view, no reveal of either kind plays.
            if (centerView != null) {

                final RevealStartListener revealStartListener = new RevealStartListener(this);
                final RevealEndListener revealEndListener = new RevealEndListener(this);

                try {

                    // Any previous reveal is cancelled with its listeners removed first, so its
                    // end listener cannot act on this run.
                    if (revealAnimator != null) {
                        revealAnimator.cancel();
                        revealAnimator.removeAllListeners();
                        revealAnimator = null;
                    }

                    final View rootView = findViewById(R.id.INFLATED_REVEAL);

                    // The circular reveal needs Lollipop; older versions use a fade in and out of
                    // the same root view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        revealAnimator = createCircularReveal(centerView, rootView, revealStartListener, revealEndListener);
                    } else {
                        revealAnimator = createPreLollipopReveal(rootView, revealStartListener, revealEndListener);
                    }

                    revealAnimator.start();
                } catch (Exception e) {
                    Logger.exception(e);
                }
            }
        }
        navigating = true;

        // The collection and mission map buttons slide out of view while the mission runs.
        animateViewVisibility(R.id.RV_BUTTON_COLLECTION, false);
        animateViewVisibility(R.id.IV_BUTTON_MISSION_MAP, false);

    }

    // 검색 버튼 진행 상태 표시 on/off
    public final void setSearchActive(boolean flag) {
        // false also zeroes the sweep, so the button redraws with no arc.
        final SearchCircleView searchButton = (SearchCircleView) findViewById(R.id.SC_SEARCH_MISSION);
        if (searchButton != null) {
            searchButton.animating = flag;
            if (!flag) {
                searchButton.sweepAngle = 0.0F;
            }
            searchButton.invalidate();
        }
    }

    /**
     * Rebuilds the bottom area with the plain text layout, dropping any flipper. progress=false
     * hides the text; progress=true shows the completed wording when changed is true and the
     * loading wording otherwise.
     */
    public final void updateBottomMessage(boolean progress, boolean changed) {

        final FrameLayout msgLayout = (FrameLayout) findViewById(R.id.FL_MISSION_BOTTOM_MESSAGE);
        if (msgLayout != null) {
            msgLayout.removeAllViews();
            final View messageView = View.inflate(msgLayout.getContext(), R.layout.luvstar_layout_mission_text_normal, null);
            msgLayout.addView(messageView);

            TextView bottomStatus = (TextView) findViewById(R.id.TV_MISSION_BOTTOM_MESSAGE);
            if (bottomStatus != null) {
                final int visibility = progress ? View.VISIBLE : View.GONE;
                if (visibility != bottomStatus.getVisibility()) {
                    bottomStatus.setVisibility(visibility);
                }
                if (!progress) {
                    return;
                }
                int resId = changed ? R.string.luvstar_mission_completed : R.string.luvstar_mission_loading;
                bottomStatus.setText(resId);
            }
        }
    }

    /**
     * 컬렉션 개수 뱃지 갱신
     *
     * @param person_id
     */
    public final void updateCollectionBadge(String person_id) {
        // Shows the stored collection count, capped for display; for example, 120 shows "99+" and
        // 0 hides the badge. It also records the given id as succeededMissionId.
        TextView collectionBadge = (TextView) findViewById(R.id.TV_BUTTON_COLLECTION_COUNT);
        if (collectionBadge != null) {
            final int count = DialogUtils.getCollectionCount(collectionBadge.getContext());
            if (count > 0) {
                collectionBadge.setVisibility(View.VISIBLE);
                collectionBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            } else {
                collectionBadge.setVisibility(View.GONE);
            }
        }
        succeededMissionId = person_id;
    }

    /**
     * 결과 브로드캐스트에 따른 뷰 상태 및 미션 데이터 갱신
     *
     * @param missionId
     * @param personId
     */
    public final void updateMissionProgress(String missionId, String personId) {

        if (starViews != null && missionList != null && missionList.missions != null) {

            final int questionSize = starViews.length;
            final int missionSize = missionList.missions.size();

            // Progress is applied when there are at least as many stars as missions. Star i and
            // mission i are paired by position.
            if (missionSize > 0 && questionSize >= missionSize) {
                for (int i = 0; i < missionSize; i++) {

                    final StarCircleView cell = (StarCircleView) starViews[i];
                    LuvStarMission state = missionList.missions.get(i);
                    if (cell == null || state == null) {
                        continue;
                    }

                    // Matching ignores case. The completed mission gets success set and one more
                    // success; other missions of the same person only get their count raised,
                    // without the OK mark.
                    final boolean matchMissionId = state.id.equalsIgnoreCase(missionId);

                    if (matchMissionId) {    // 최근 완료 미션에 대한 OK 마크 처리

                        LuvStarAchievement achievement = state.achievement;
                        if (achievement != null) {
                            achievement.success = true;
                            achievement.success_count++;
                        }

                    } else if (!TextUtils.isEmpty(personId) && state.person.id.equalsIgnoreCase(personId)) {    // 같은 인물의 다른 미션

                        if (state.achievement != null) {
                            state.achievement.success_count++;
                        }
                    }

                    // The OK mark is recomputed for each paired star, so marks from earlier
                    // broadcasts stay while achievement.success holds.
                    cell.setMissionOkVisibility(state.achievement != null && state.achievement.success);
                }
            }
        }

        // updateCollectionBadge also overwrites succeededMissionId with this argument. A
        // collection-changed broadcast passes the current id and so keeps the one closeMission returns.
        updateCollectionBadge(missionId);
    }

    /**
     * Removes animations, returns to child 0 and stops flipping, then sets the field to null, even
     * after an exception, so the next messageRunnable looks the flipper up again.
     */
    public final void resetMessageFlipper() {
        try {

            if (messageFlipper != null) {
                messageFlipper.setInAnimation(null);
                messageFlipper.setOutAnimation(null);

                messageFlipper.setDisplayedChild(0);    // 0 번 인덱스부터 보여지도록
                messageFlipper.stopFlipping();
                messageFlipper.clearAnimation();

                // sub-views
                for (int i = 0; i < messageFlipper.getChildCount(); i++) {
                    final View subView = messageFlipper.getChildAt(i);
                    if (subView != null) {
                        subView.clearAnimation();
                    }
                }
            }
        } catch (Exception e) {
            Logger.exception(e);
        }

        messageFlipper = null;
    }

    /**
     * Returns all ten stars to their laid-out translation and scale, shows the question face,
     * hides the star face, and makes each star visible and disabled. It reads the origin arrays
     * filled in onCreate.
     */
    public final void resetStarViews() {
        if (starViews != null) {
            for (int i = 0; i < 10; i++) {
                View view = starViews[i];
                if (view != null) {
                    StarCircleView targetStar = (StarCircleView) view;
                    if (targetStar != null) {
                        targetStar.clearAnimation();
                        targetStar.getStarContainerView().setAlpha(0F);
                        targetStar.getQuestionView().setAlpha(1F);
                        targetStar.setTranslationX(starOriginTransforms[i][0]);
                        targetStar.setTranslationY(starOriginTransforms[i][1]);
                        targetStar.setScaleX(starOriginScales[i][0]);
                        targetStar.setScaleY(starOriginScales[i][1]);
                        targetStar.setVisibility(View.VISIBLE);
                        targetStar.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * Sets the same alpha on all four hearts; startMission uses 0 before replaying, and location
     * failures use 1 to leave them visible.
     */
    public final void setHeartsAlpha(float value) {
        if (heartViews != null) {
            for (int i = 0; i < 4; i++) {
                View view = heartViews[i];
                if (view != null) {
                    ImageView target = (ImageView) view;
                    if (target != null) {
                        target.setAlpha(value);
                    }
                }
            }
        }
    }

    /**
     * Only the cell's own alpha is zeroed; startStarReveal fades it back to 1.
     */
    public final void hideStars() {
        if (starViews != null) {
            for (int i = 0; i < 10; i++) {
                View view = starViews[i];
                if (view != null) {
                    StarCircleView targetStar = (StarCircleView) view;
                    targetStar.setAlpha(0F);
                }
            }
        }
    }

    /**
     * Builds the set once: four 250 ms fade-ins played one after another, heart1 at 0 ms, heart3
     * at 250, heart2 at 500 and heart4 at 750. Each heart enters its own fade-out and fade-in loop
     * when its fade-in ends.
     */
    public void animateHearts(View view) {

        if (heartViews == null || heartViews.length != 4) {
            cancelHeartAnimations();
            return;
        }

        if (heartAnimatorSet == null) {
            heartAnimatorSet = new AnimatorSet();

            heartListeners = new HeartAnimationListener[4];
            AnimatorSet[] animSets = new AnimatorSet[4];
            for (int i = 0; i < 4; i++) {
                ImageView imageView = (ImageView) heartViews[i];

                // init animation listener.
                HeartAnimationListener heartListener = heartListeners[i];
                if (heartListener == null) {
                    heartListener = new HeartAnimationListener(imageView);
                    heartListener.looping = true;
                    heartListeners[i] = heartListener;
                }
                heartListener = heartListeners[i];

                // init animations
                ObjectAnimator fadeinAnimator = ObjectAnimator.ofFloat(imageView, View.ALPHA.getName(), new float[]{0.0F, 1.0F});
                fadeinAnimator.setDuration(250L);
                fadeinAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeinAnimator.addListener(heartListener);

                AnimatorSet heartAnimSet = new AnimatorSet();
                heartAnimSet.playTogether(fadeinAnimator);
                animSets[i] = heartAnimSet;
            }

            heartAnimatorSet.playSequentially(animSets);

        }
        if (heartAnimatorSet != null) {
            heartAnimatorSet.start();

        }

    }

    /**
     * looping is cleared on every listener before heartAnimatorSet.cancel(), because cancelling
     * delivers onAnimationEnd to running fade-ins, which would otherwise start a new fade-out. The
     * set is then set to null so animateHearts rebuilds it, and the original scales are restored.
     * Alpha is left to the caller.
     */
    public final void cancelHeartAnimations() {

        if (heartListeners != null) {
            for (int i = 0; i < heartListeners.length; i++) {
                HeartAnimationListener heartListener = heartListeners[i];
                heartListener.looping = false;

                AnimatorSet loopSet = heartListener.loopSet;
                if (loopSet != null) {
                    loopSet.cancel();
                    ArrayList<Animator> sets = heartListener.loopSet.getChildAnimations();
                    int count = sets.size();
                    for (int j = 0; j < count; j++) {
                        ((ValueAnimator) sets.get(j)).cancel();
                    }
                    heartListener.loopSet = null;
                }
            }
        }
        if (heartAnimatorSet != null) {
            heartAnimatorSet.cancel();
            ArrayList<Animator> animations = heartAnimatorSet.getChildAnimations();
            if (animations != null) {
                for (int i = 0, size = animations.size(); i < size; i++) {
                    if (animations.get(i) != null && animations.get(i) instanceof AnimatorSet) {
                        AnimatorSet set = (AnimatorSet) animations.get(i);

                        if (set != null) {
                            ArrayList<Animator> values = set.getChildAnimations();
                            for (int j = 0, count = values.size(); j < count; j++) {
                                if (values.get(j) != null && values.get(j) instanceof ValueAnimator) {
                                    ValueAnimator value = (ValueAnimator) values.get(j);
                                    if (value != null) {
                                        value.removeAllListeners();
                                        value.cancel();
                                    }
                                }
                            }
                            set.removeAllListeners();
                            set.cancel();
                        }
                    }
                }
            }
            heartAnimatorSet = null;
        }

        if (heartViews != null) {
            for (int i = 0; i < 4; i++) {
                View view = heartViews[i];
                if (view != null) {
                    ImageView imageView = (ImageView) view;
                    imageView.clearAnimation();
                    imageView.setScaleX(heartOriginScales[i][0]);
                    imageView.setScaleY(heartOriginScales[i][1]);

                }
            }
        }
    }

    /**
     * Walks the three levels built by animateStar (outer set, per-star sequence, set0 and set1)
     * and removes listeners from the value animators before cancelling them. Inner sets lose their
     * listeners before end(), so StarSetEndListener does not fire. The field is set to null so the
     * next animateStar rebuilds it.
     */
    public final void cancelStarAnimations() {
        if (starAnimatorSet != null) {
            ArrayList<Animator> sets1 = starAnimatorSet.getChildAnimations();
            if (sets1 != null) {
                for (int i = 0, size1 = sets1.size(); i < size1; i++) {
                    AnimatorSet set1 = (AnimatorSet) sets1.get(i);
                    if (set1 != null) {
                        ArrayList<Animator> sets2 = set1.getChildAnimations();
                        for (int j = 0, size2 = sets2.size(); j < size2; j++) {
                            AnimatorSet set2 = (AnimatorSet) sets2.get(j);
                            if (set2 != null) {
                                ArrayList<Animator> sets3 = set2.getChildAnimations();
                                for (int k = 0, size3 = sets3.size(); k < size3; k++) {
                                    final ValueAnimator anim = (ValueAnimator) sets3.get(k);
                                    if (anim != null) {
                                        anim.removeAllListeners();
                                        anim.cancel();
                                    }
                                }
                            }
                            set2.removeAllListeners();
                            try {
                                set2.end();
                            } catch (Exception e) {
                                Logger.exception(e);
                            }
                        }
                        set1.removeAllListeners();
                        try {
                            set1.end();
                        } catch (Exception e) {
                            Logger.exception(e);
                        }
                    }
                }
            }
            starAnimatorSet.cancel();
            starAnimatorSet = null;
        }
        starsAnimating = false;
    }

    /**
     * Two levels are walked here, matching the per-star reveal sets. The field is set to null and
     * revealing cleared, so the next startStarReveal rebuilds with a new order.
     */
    public final void cancelStarRevealAnimations() {
        if (starRevealSet != null) {
            starRevealSet.cancel();
            ArrayList<Animator> sets1 = starRevealSet.getChildAnimations();
            if (sets1 != null) {
                for (int i = 0, size1 = sets1.size(); i < size1; i++) {
                    if (sets1.get(i) != null && sets1.get(i) instanceof AnimatorSet) {
                        AnimatorSet set1 = (AnimatorSet) sets1.get(i);
                        if (set1 != null) {
                            ArrayList<Animator> sets2 = set1.getChildAnimations();
                            for (int j = 0, size2 = sets2.size(); j < size2; j++) {
                                if (sets2.get(j) != null && sets2.get(j) instanceof ValueAnimator) {
                                    ValueAnimator set2 = (ValueAnimator) sets2.get(j);
                                    if (set2 != null) {
                                        set2.removeAllListeners();
                                        set2.cancel();
                                    }
                                }
                            }
                            set1.removeAllListeners();
                            try {
                                set1.end();

                            } catch (Exception e) {
                                Logger.exception(e);
                            }
                        }
                    }
                }
            }
            starRevealSet = null;
        }
        revealing = false;
    }

    /**
     * On Lollipop and later CR_REVEAL is hidden; on older versions it is shown. Each branch
     * returns early when the view is already in that state.
     */
    public final void updateRevealVisibility() {
        View view =
                findViewById(R.id.CR_REVEAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (view.getVisibility() != View.VISIBLE) {

                return;
            }
            view.setVisibility(View.GONE);
        } else {

            if (view.getVisibility() == View.VISIBLE) {

                return;
            }
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 버튼 슬라이드 애니메이션 구성
     *
     * @param viewId
     * @param in
     */
    public final void animateViewVisibility(final int viewId, final boolean in) {

        // Slides the view by its height over 300 ms. Going out, it moves from 0 to its height and
        // becomes GONE at the end; coming in, it becomes VISIBLE at the start and moves from its
        // height to 0. A view already in the target state is left alone, so repeated calls do not
        // replay.
        final View target = findViewById(viewId);
        if (target != null) {
            final int currentVisibility = in ? View.VISIBLE : View.GONE;
            if (currentVisibility == target.getVisibility()) {
                return;
            }
            ObjectAnimator slide = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y.getName(), new float[]{in ? target.getHeight() : 0F, !in ? target.getHeight() : 0F});
            slide.setDuration(300L);

            slide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (!in) {
                        return;
                    }
                    final View target = findViewById(viewId);
                    if (target != null) {
                        final int currentVisibility = in ? View.VISIBLE : View.GONE;
                        if (currentVisibility != target.getVisibility()) {
                            target.setVisibility(currentVisibility);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (in) {
                        return;
                    }
                    final View target = findViewById(viewId);
                    if (target != null) {
                        final int currentVisibility = in ? View.VISIBLE : View.GONE;
                        if (currentVisibility != target.getVisibility()) {
                            target.setVisibility(currentVisibility);
                        }
                    }
                }
            });
            slide.start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Location updates stop whenever the screen leaves the foreground. updateLocationTask must
        // run again to restart them; nothing here restarts them on return.
        if (locationClient != null) {
            locationClient.stop(getApplicationContext());
            locationClient = null;

        }
    }

    /**
     * Builds a collection intent and feeds it through onNewIntent, so it passes through
     * AuthResultRouter and iIntentCallback like an external intent and also replaces
     * currentIntent.
     */
    public void runCollectionsActivity(View view) {

        if (navigating) {
            return;
        }

        IntentBuilder.Params intentParams = new IntentBuilder.Params();
        intentParams.url = null;
        intentParams.title = null;
        intentParams.host = "collection";
        intentParams.programId = null;
        intentParams.episodeId = null;
        intentParams.clipId = null;
        intentParams.channelId = null;
        intentParams.eventId = null;
        intentParams.missionId = null;
        intentParams.personId = null;
        intentParams.autoPlay = false;
        intentParams.groupId = null;
        intentParams.tabId = null;
        intentParams.query = null;
        intentParams.callbackUrl = null;
        intentParams.referrer = null;
        intentParams.section = null;
        intentParams.menuId = null;
        intentParams.type = null;
        intentParams.extra = null;
        final Intent intent = IntentBuilder.build(intentParams);
        onNewIntent(intent);

    }

    /**
     * Same path as runCollectionsActivity, with the missionmap host. It is blocked once a mission
     * has started.
     */
    public void runMissionMapActivity(View view) {

        if (navigating) {
            return;
        }

        IntentBuilder.Params intentParams = new IntentBuilder.Params();
        intentParams.url = null;
        intentParams.title = null;
        intentParams.host = "missionmap";
        intentParams.programId = null;
        intentParams.episodeId = null;
        intentParams.clipId = null;
        intentParams.channelId = null;
        intentParams.eventId = null;
        intentParams.missionId = null;
        intentParams.personId = null;
        intentParams.autoPlay = false;
        intentParams.groupId = null;
        intentParams.tabId = null;
        intentParams.query = null;
        intentParams.callbackUrl = null;
        intentParams.referrer = null;
        intentParams.section = null;
        intentParams.menuId = null;
        intentParams.type = null;
        intentParams.extra = null;
        final Intent intent = IntentBuilder.build(intentParams);
        onNewIntent(intent);

    }

    // 화면 켜짐 시 메시지 플리퍼 재구성
    public final BroadcastReceiver screenOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flipper is rebuilt only when one was active; the cached field is null whenever
            // the bottom area shows plain text.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

                if (messageFlipper != null) {
                    postToHandler(0, messageRunnable);
                }
            }
        }
    };

    /**
     * Removes any pending copy of the same Runnable before posting, so each task is queued at most
     * once. The delay is in milliseconds, and 0 still runs after the current message.
     */
    public final void postToHandler(int delay, Runnable task) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.removeCallbacks(task);
        handler.postDelayed(task, delay);
    }

    @Override
    public final void onLocationChanged(Location location) {

        // The provider's state is read on each fix. With no controller, or if the read throws,
        // mode is 0.
        int mode;
        try {
            if (locationClient != null) {
                mode = locationClient.getProvider().getState(getApplicationContext());
            } else {
                mode = 0;
            }
        } catch (Exception e) {
            Logger.exception(e);
            mode = 0;
        }

        // A CANCEL state stops and resets the stars, leaves the hearts fully visible without
        // animation, and shows the location-service dialog instead of requesting missions.
        if (mode == MetaData.LocationServiceState.CANCEL.getValue()) {

            cancelStarRevealAnimations();
            cancelStarAnimations();
            resetStarViews();

            cancelHeartAnimations();
            setHeartsAlpha(1.0F);

            DialogUtils.showLocationServiceDialog(this);

            return;
        }

        // Stored before the null check, so a null fix also clears lastLocation.
        lastLocation = location;

        // A null fix resets the stars and hearts the same way, but shows no dialog and sends no
        // request.
        if (location == null) {
            cancelStarRevealAnimations();
            cancelStarAnimations();
            resetStarViews();

            cancelHeartAnimations();
            setHeartsAlpha(1.0F);
            return;
        }

        // Each non-null fix sends a discovery request; requestMissionList cancels any earlier one
        // that is still pending.
        requestMissionList();
    }

    /**
     * lollipop 하위 버전 reveal 효과 구성
     *
     * @param rootView
     * @param startListener
     * @param endListener
     * @return
     */
    public final AnimatorSet createPreLollipopReveal(View rootView, RevealStartListener startListener, RevealEndListener endListener) {
        // Fades the root in over 1 s and out over 1 s with an accelerate curve of factor 3. The
        // start listener is on the fade-in and the end listener, wrapped in
        // ProgressAnimatorListener, on the fade-out. The root is made visible before the set is
        // returned, so the fade-in can be seen.
        rootView.setBackgroundColor(getResources().getColor(R.color.luvstar_background));

        ObjectAnimator alphaInAnimator = ObjectAnimator.ofFloat(rootView, View.ALPHA.getName(), new float[]{0.0F, 1.0F});
        ObjectAnimator alphaOutAnimator = ObjectAnimator.ofFloat(rootView, View.ALPHA.getName(), new float[]{1.0F, 0.0F});

        alphaInAnimator.addListener(startListener);
        alphaOutAnimator.addListener(new ProgressAnimatorListener(this, endListener));
        alphaInAnimator.setDuration(1000L);
        alphaOutAnimator.setDuration(1000L);

        AnimatorSet preLOverrideSet = new AnimatorSet();
        preLOverrideSet.setInterpolator(new AccelerateInterpolator(3.0F));
        preLOverrideSet.playSequentially(alphaInAnimator, alphaOutAnimator);

        if (rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }

        return preLOverrideSet;
    }

    /**
     * lollipop 이상 circular reveal 애니메이션
     *
     * @param centerView
     * @param rootView
     * @param startListener
     * @param endListener
     * @return
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final AnimatorSet createCircularReveal(View centerView, View rootView, RevealStartListener startListener, RevealEndListener endListener) {

        // The centre is the midpoint of the tapped view's frame; for example, left 100 and right
        // 300 give x 200. The reveal opens from radius 0 to the larger of the root's width and
        // height over 1 s, then closes from the root's height to 0 over 1 s.
        rootView.setBackgroundColor(getResources().getColor(R.color.luvstar_background));

        final int left = centerView.getLeft();
        final int centerX = (centerView.getRight() + left) / 2;
        final int top = centerView.getTop();
        final int centerY = (centerView.getBottom() + top) / 2;
        final int rootHeight = rootView.getHeight();
        Animator animator1 = android.view.ViewAnimationUtils.createCircularReveal(rootView, centerX, centerY, 0f, Math.max(rootView.getWidth(), rootView.getHeight()));
        Animator animator2 = android.view.ViewAnimationUtils.createCircularReveal(rootView, centerX, centerY, rootHeight, 0f);

        animator1.setDuration(1000L);
        animator2.setDuration(1000L);

        animator1.addListener(startListener);
        animator2.addListener(new RevealAnimatorListener(this, endListener));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator1, animator2);
        if (rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }

        return animatorSet;
    }


    /*
     * override
     */

    @Override
    public final void onBackPressed() {
        // Back goes through the same close path as the close button, returning result 1001.
        closeMission(null);
    }

    /**
     * Clears the bottom message and search state, then returns result code 1001 with the intent
     * carrying KEY_SUCCEEDED_MISSION_ID. A freezone mission while freeZone is set finishes without
     * animation; otherwise finishAfterTransition runs the shared-element return.
     */
    public void closeMission(View view) {
        resetMessageFlipper();

        updateBottomMessage(false, false);
        hideSearchBackground();
        setSearchActive(false);

        final Intent intent = getIntent();
        intent.putExtra("KEY_SUCCEEDED_MISSION_ID", succeededMissionId);
        setResult(1001, intent);

        if (missionList != null && missionList.mission_information != null
                && missionList.mission_information.freezone && freeZone) {
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        releaseResources();
    }

    public final void releaseResources() {
        // The pending discovery request is cancelled first, so no response arrives on a screen
        // whose views are being released.
        RequestManager.getInstance().cancel(MetaData.Api.url(MetaData.Api.Type.DISCOVERY, null));

        // Each receiver is unregistered in its own try, so one failure is logged without skipping
        // the rest.
        try {
            if (resultReceiver != null) {
                unregisterReceiver(resultReceiver);
            }
        } catch (Exception e) {
            Logger.exception(e);
        } finally {
            resultReceiver = null;
        }

        try {
            if (freeZoneReceiver != null) {
                unregisterReceiver(freeZoneReceiver);
            }
        } catch (Exception e) {
            Logger.exception(e);
        }

        // screenOnReceiver is unregistered unconditionally; if it was never registered, the
        // exception is caught and logged.
        try {
            unregisterReceiver(screenOnReceiver);
        } catch (Exception e) {
            Logger.exception(e);
        }

        stopProgressThread();

        hideSearchBackground();
        setSearchActive(false);

        // All pending tasks, including the search loop and any retries, are dropped before the
        // handler is discarded.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (revealAnimator != null) {
            revealAnimator.cancel();
            revealAnimator.removeAllListeners();
            revealAnimator = null;
        }

        if (locationClient != null) {
            locationClient.stop(getApplicationContext());
            locationClient = null;

        }

        // Animations are cancelled and the stars reset before the view arrays are set to null,
        // because both cancel paths and resetStarViews read starViews and heartViews.
        cancelStarRevealAnimations();
        cancelStarAnimations();
        resetStarViews();

        cancelHeartAnimations();

        if (starViews != null) {
            for (int i = 0; i < starViews.length; i++) {
                starViews[i] = null;
            }
            starViews = null;
        }
        if (heartViews != null) {
            for (int i = 0; i < heartViews.length; i++) {
                heartViews[i] = null;
            }
            heartViews = null;
        }
        missionContentView = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the URI and the parsed mission list are saved; timers, animations and location
        // state are rebuilt after recreation.
        if (dataUri != null) {
            outState.putParcelable("KEY_DATA_URI", dataUri);
        }
        if (missionList != null) {
            outState.putParcelable("KEY_LIST_DATA", missionList);
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after the recreated onCreate and onStart, so these fields are still unset while
        // onCreate restarts the mission.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("KEY_DATA_URI")) {
                dataUri = (Uri) savedInstanceState.getParcelable("KEY_DATA_URI");
            }
            if (savedInstanceState.containsKey("KEY_LIST_DATA")) {
                missionList = (LuvStarMissionList) savedInstanceState.getParcelable("KEY_LIST_DATA");
            }
        }
    }

    /**
     * The activity's own LocationListener hooks for provider and status changes do nothing; only
     * onLocationChanged is used.
     */
    @Override
    public final void onProviderEnabled(String provider) {

    }

    @Override
    public final void onProviderDisabled(String provider) {

    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {

    }


}

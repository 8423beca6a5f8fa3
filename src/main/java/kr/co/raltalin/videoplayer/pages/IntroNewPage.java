/*
 * Runs the launch screen. On a fresh start it checks Google Play services, stores a hashed launch
 * id, passes through the permission prompts, fetches the intro response, and then moves to the
 * tutorial, an interstitial ad or the main page. When an intro response is already cached, it
 * instead forwards the launching intent to the delegate or main screen and finishes at once. Each
 * step is a handler message code processed in handleMessage; handleData and onRequestError feed
 * network results back into that chain. startFlow runs again after every permission prompt or
 * permission screen returns, so it runs several times per launch. adShown, timedOut and exiting
 * coordinate the ad path with the back-press exit dialog.
 */
package kr.co.raltalin.videoplayer.pages;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import b7.Sha256Hasher;

import bf.AuthEvent;
import bf.AuthEventListener;
import router.AuthResultRouter;
import navigation.IntentBuilder;
import bf.UrlUtil;

import com.android.volley.VolleyError;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.common.GoogleApiAvailability;

import logging.Logger;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import ge.AppVersion;
import app.prefs.PrefsHelper;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ad.data.IntroAdInfo;
import kr.co.raltalin.videoplayer.ad.data.IntroAds;
import kr.co.raltalin.videoplayer.main.AVMainPage;
import kr.co.raltalin.videoplayer.network.datatype.CommonIntroType;
import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.network.datatype.common.Notice;
import kr.co.raltalin.videoplayer.permission.PermissionActivity;
import kr.co.raltalin.videoplayer.push.IntentDelegateActivity;

import qe.Cleaner;
import qe.Releaser;

import request.RequestManager;
import request.RequestTags;

import base.BaseActivity;
import tg.DialogCancelListener;
import tg.NoticeDismissListener;

import ye.NoticeDialogFragment;

import zh.CheckPermissionAndActivation;
import util.NetworkChecker;
import zh.RandomStrings;
import util.PreferenceUtil;

public class IntroNewPage extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Step codes processed by handleMessage. The retry dialogs and the exit dialog re-send earlier
     * codes, so the same step can run more than once in one launch.
     */
    private static final int HANDLER_CODE_INITIALIZE             = 5000;
    private static final int HANDLER_CODE_REQUEST_REMAINING      = 5001;
    private static final int HANDLER_CODE_FINISHING              = 5002;
    private static final int HANDLER_CODE_STORE                  = 5003;
    private static final int HANDLER_CODE_TUTORIAL               = 5004;
    private static final int HANDLER_CODE_NEXT_STEP              = 5005;
    private static final int HANDLER_CODE_VERSION_CHECK_FAILED   = 5006;
    private static final int HANDLER_CODE_NOTICE_POPUP_NEXT_STEP = 5007;
    private static final int HANDLER_CODE_REQUEST_FAILED         = 5008;
    private static final int HANDLER_CODE_NOTICE_POPUP           = 5009;
    private static final int HANDLER_CODE_CHECK_TUTORIAL         = 5011;

    /**
     * The first three codes belong to runtime permission prompts and all lead back to startFlow.
     * The rest identify activity results handled in onActivityResult.
     */
    private static final int REQUEST_CODE_INIT                 = 1000;
    private static final int REQUEST_CODE_LOCATION             = 1001;
    private static final int REQUEST_CODE_EXTERNAL_STORAGE     = 1002;
    private static final int REQUEST_CODE_PERMISSION_ACTIVITY  = 2000;
    private static final int REQUEST_CODE_GOOGLE_PLAY_SERVICES = 9000;
    private static final int REQUEST_CODE_INTERSTITIAL         = 9001;

    /**
     * The notice popup on screen, if any. It is kept so that a later notice dismisses it and
     * replaces it instead of stacking a second dialog.
     */
    public NoticeDialogFragment noticeDialog;
    public ProgressBar loadingBar = null;
    /**
     * The Google Play services error dialog shown in onCreate. A leftover one is dismissed before
     * the check runs again.
     */
    public AlertDialog alertDialog;

    public boolean exiting;

    @Deprecated
    public final Runnable launchMainTask = new Runnable() {
        @Override
        public void run() {
            if (exiting) return;
            Intent mainIntent = createForwardIntent(AVMainPage.class, getIntent(), true);
            startActivity(mainIntent);
            finish();
        }
    };

    /**
     * Becomes true once the five-second ad timeout has fired. onAdLoaded then leaves the late ad
     * unshown, because showAdThenMain has already moved on. It is never reset on this instance.
     */
    public final AtomicBoolean timedOut = new AtomicBoolean();

    /**
     * Posted by loadAdmobInterstitial and removed by both load callbacks and by onBackPressed. If
     * it fires first, it marks the timeout and resumes the ad-then-main step, which finds adShown
     * set and opens the main page.
     */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            timedOut.set(true);
            showAdThenMain();
        }
    };

    /**
     * Main-looper handler that carries timeoutTask and launchMainTask, so both can be removed by
     * reference.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set once showAdThenMain has started an ad path. After that, every later showAdThenMain call
     * goes straight to the main page, whether it comes from the timeout, a failed load or the
     * returning ad screen.
     */
    public boolean adShown = false;

    public IntroNewPage() {
        ArrayList<String> list = new ArrayList<>();
        list.add("partner.example");
        list.add("www.partner.example");
    }

    /**
     * Returns true only when nothing is pending. Each time it asks for something, it returns
     * false, and the result callback re-enters startFlow to run the whole check again from the
     * top.
     */
    public final boolean checkPermissions() {
        if (!CheckPermissionAndActivation.check(this, REQUEST_CODE_INIT, true, null)) {
            return false;
        }
        boolean permission_location;
        PrefsHelper.getInstance(this);
        // Because && binds tighter than ||, location counts as satisfied if the stored flag is set
        // or both location permissions are granted. The flag is stored before the request, so on
        // the next pass this branch passes even if the user denied, and the prompt appears at most
        // once.
        if (PrefsHelper.getBoolean("siapp://permission/location", false)
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            permission_location = true;
        } else {
            // 위치 정보 요청 플래그 설정
            PrefsHelper.putBoolean("siapp://permission/location", true);

            String[] permissions = new String[2];
            permissions[0] = android.Manifest.permission.ACCESS_FINE_LOCATION;
            permissions[1] = android.Manifest.permission.ACCESS_COARSE_LOCATION;
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_LOCATION);
            permission_location = false;
        }

        if (!permission_location) {
            return false;
        }

        boolean external_storage;
        // Storage permissions are requested only below Android 10 (API Q). From that version on,
        // this step passes unconditionally.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PrefsHelper.getInstance(this);
            // The prompt is made only when the flag is unset and at least one of the two storage
            // permissions is missing. The flag is then stored, so after one prompt the re-entered
            // check takes the else branch.
            if (!PrefsHelper.getBoolean("siapp://permission/external_storage", false)
                    && (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // 저장소 권한 요청 플래그 설정
                PrefsHelper.putBoolean("siapp://permission/external_storage", true);

                String[] permissions = new String[2];
                permissions[0] = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
                permissions[1] = android.Manifest.permission.READ_EXTERNAL_STORAGE;
                ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_EXTERNAL_STORAGE);
                external_storage = false;
            } else {
                external_storage = true;
            }
        } else
            external_storage = true;

        if (!external_storage) {
            return false;
        }

        return true;
    }

    /**
     * 앱 초기화
     */
    public final void startFlow() {
        // When NetworkChecker.check returns true, preferences are reset and only the permission
        // checks gate initialization. Otherwise the tutorial flag decides whether the permission
        // screen must be shown first.
        if (NetworkChecker.check(getApplicationContext())) {
            PreferenceUtil.reset(getApplicationContext());
            if (checkPermissions() == false)
                return;
        } else {
            boolean tutoral_completed = false;
            Context context = getApplicationContext();
            // The read is locked on the PreferenceUtil class, as in the tutorial step of
            // handleMessage. A failed read leaves the flag false, which leads to the permission
            // screen.
            synchronized (PreferenceUtil.class) {
                try {
                    tutoral_completed = PreferenceUtil.getBoolean(context, "KEY_TUTORIAL_V3", false);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            if (tutoral_completed == false) {
                try {
                    // 권한 안내 화면 실행
                    Intent intent = new Intent()
                            .setComponent(new ComponentName(getApplicationContext(), PermissionActivity.class))
                            .setPackage(getPackageName());
                    // Its result comes back to onActivityResult as
                    // REQUEST_CODE_PERMISSION_ACTIVITY, which calls startFlow again. Returning
                    // here keeps initialization from starting twice.
                    startActivityForResult(intent, REQUEST_CODE_PERMISSION_ACTIVITY, null);
                } catch (Exception e) {
                    Logger.error(e);
                }
                return;
            }
            if (checkPermissions() == false)
                return;

        }
        // Reached only when every permission check passed. This starts the intro request.
        sendHandlerMessage(HANDLER_CODE_INITIALIZE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A Play services result finishes the screen whatever resultCode says. A returning
        // interstitial resumes showAdThenMain, which opens the main page because adShown is
        // already set. A returning permission screen restarts the flow.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQUEST_CODE_GOOGLE_PLAY_SERVICES) {
                // 최신 Google Play Service 설치 요청 후 처리
                Logger.debug("-- 구글 플레이 지원 안됨 팝업!");
                Logger.debugFormat("++ resultCode: [%s]", resultCode);
                finish();
            } else if (requestCode == REQUEST_CODE_INTERSTITIAL) {
                showAdThenMain();
            } else if (requestCode == REQUEST_CODE_PERMISSION_ACTIVITY) {
                startFlow();
            }
        } catch (Exception e) {
            Logger.error(e);
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not inspected. The stored request flags in checkPermissions let
        // the repeated startFlow move past a denied prompt.
        switch (requestCode) {
            case REQUEST_CODE_INIT:
            case REQUEST_CODE_LOCATION:
            case REQUEST_CODE_EXTERNAL_STORAGE:
                startFlow();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A cached intro response is treated as a relaunch into an app that is already set up. The
        // intent is forwarded without running the intro again, and this screen finishes in every
        // case through the finally block.
        if (RequestManager.getInstance().getCached(RequestTags.INTRO) != null) {
            boolean continue_statement = true;
            try {
                boolean flag = isSchemeLaunch();
                if (flag == true) {
                    openDelegateActivity(); // 스킴 처리용 대리자 실행
                } else {
                    // 푸시가 존재 할 경우 처리
                    {
                        Intent intent = getIntent();
                        Bundle bundle = null;
                        if (intent != null)
                            bundle = intent.getBundleExtra("inner_bundle");
                        // A non-empty push type inside the inner bundle routes to the delegate,
                        // the same way a siapp link does.
                        if (bundle != null && !TextUtils.isEmpty(bundle.getString("KEY_PUSH_TYPE"))) {
                            flag = true;
                        }
                    }

                    if (flag == true) {
                        openDelegateActivity(); // 스킴 처리용 대리자 실행
                    } else if (isTaskOnTop()) {
                        openMainPage();
                    }
                }
                continue_statement = false;
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                finish();
            }
            // The flag is cleared only when the try block completed. The early return therefore
            // happens only then, and after an exception the normal setup below still runs.
            if (continue_statement == false) {
                return;
            }
        }

        Intent intent = getIntent();
        // Reopening from recent tasks replays the original intent. Its push bundle and link data
        // are removed so createForwardIntent does not deliver them a second time.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            // 최근 실행 목록에서 다시 실행된 경우 남아 있는 푸시 정보와 데이터를 제거
            if (intent.hasExtra("inner_bundle")) {
                intent.removeExtra("inner_bundle");
            }

            if (intent.getData() != null) {
                intent.setData(null);
            }

        }

        setContentView(R.layout.page_intro);


        Logger.debugFormat("++ intent: [%s]", getIntent());

        loadingBar = (ProgressBar) findViewById(R.id.PB_LOADING);

        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        // 구글 플레이 서비스 체크
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(this);
        boolean enabled;
        // Zero means Play services are usable. The four listed codes get the library's resolvable
        // error dialog, whose cancel is handled by DialogCancelListener. Any other nonzero code
        // logs and still starts the flow, but the method then returns before creating the tid.
        if (resultCode != 0) {
            if (resultCode == 1 || resultCode == 2 || resultCode == 3 || resultCode == 9) {
                (alertDialog = (AlertDialog) availability.getErrorDialog(this, resultCode, REQUEST_CODE_GOOGLE_PLAY_SERVICES, null))
                        .setOnCancelListener(new DialogCancelListener(this));
                alertDialog.show();
            } else {
                Logger.debug("This device is not supported.");
                startFlow();
            }
            enabled = false;
        } else {
            enabled = true;
        }
        Logger.debugFormat("-- checkPlayServices: [%s]", enabled);

        // 지원 가능 기기 아닌 경우
        if (enabled == false) {
            return;
        }

    {
        // 실행 시각과 5자리 랜덤 문자열을 조합해 tid 생성
        Calendar calendar = Calendar.getInstance();
        // The timestamp is a four-digit year followed by two-digit month, day, hour, minute and
        // second. Calendar months start at 0, so 1 is added: month index 0 is formatted as "01".
        NumberFormat format = new DecimalFormat("00");
        String date_time = "" + calendar.get(Calendar.YEAR);
        date_time += format.format(calendar.get(Calendar.MONTH) + 1);
        date_time += format.format(calendar.get(Calendar.DAY_OF_MONTH));
        date_time += format.format(calendar.get(Calendar.HOUR_OF_DAY));
        date_time += format.format(calendar.get(Calendar.MINUTE));
        date_time += format.format(calendar.get(Calendar.SECOND));

        String str_rand = RandomStrings.randomString(5);
        PrefsHelper.getInstance(getApplicationContext());
        String tid = PrefsHelper.getString("recommend_uuid", "");
        tid += date_time;
        tid += str_rand;
        // The input is the stored recommend_uuid (empty if unset), then the timestamp, then 5
        // random characters. Only the SHA-256 result is saved under "tid".
        tid = Sha256Hasher.hash(tid);
        PrefsHelper.putString("tid", tid);
    }
        startFlow();
    }

    /**
     * Returns false without loading when the link has no "amcode" query parameter or the device is
     * below KitKat. Returning true means a load has started and a five-second timeout is armed, so
     * the caller must not open the main page itself.
     */
    public final boolean loadAdmobInterstitial(Uri uri) {
        final String keyAdCode = "amcode";
        String admobCode = uri.getQueryParameter(keyAdCode);
        final int MIN_SUPPORT_LEVEL = Build.VERSION_CODES.KITKAT;

        if (Build.VERSION.SDK_INT < MIN_SUPPORT_LEVEL)
            return false;
        if (TextUtils.isEmpty(admobCode))
            return false;

        // The ad unit id travels URL-encoded in the query, so it is decoded before it is passed to
        // the ad loader.
        String admobKey = Uri.decode(admobCode);
        AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
        AdManagerAdRequest request = requestBuilder.build();
        final AdManagerInterstitialAdLoadCallback callback = new AdManagerInterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                try {
                    // Whichever comes first, load result or timeout, decides the outcome. Removing
                    // the timeout here stops it from also resuming the flow.
                    handler.removeCallbacks(timeoutTask);
                    if (!timedOut.get()) {
                        interstitialAd.setFullScreenContentCallback(new IntroAdContentCallback(IntroNewPage.this));
                        interstitialAd.show(IntroNewPage.this);
                    }
                } catch (Exception ignored) {
                    showAdThenMain();
                }
            }
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                handler.removeCallbacks(timeoutTask);
                showAdThenMain();
            }
        };

        Preconditions.checkNotNull(admobKey, "AdUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        AdManagerInterstitialAd.load(this, admobKey, request, callback);
        // The timeout is posted after the load call returns on the main thread, and the load
        // callbacks are also delivered there. Removing the timeout in the callbacks therefore
        // cannot miss it.
        handler.postDelayed(timeoutTask, 5000L);
        return true;
    }

    /**
     * Returns false when the stored "interstitial" preference suppresses the ad, and true once the
     * ad's action has been handed to the router. The preference has the form "word/value": "never"
     * always suppresses the ad, and "today/value" suppresses it unless
     * PreferenceUtil.isNotToday(value) is true. Any other word shows the ad.
     */
    public final boolean showInterstitial(IntroAdInfo adInfo) {
        // 인트로 광고 실행부

        String intervalOption = PreferenceUtil.getString(this, "interstitial");
        if (TextUtils.isEmpty(intervalOption) == false) {
            try {
                String[] parts = intervalOption.split("/");
                String periodWord = parts[0];
                if (TextUtils.isEmpty(periodWord) == false) {
                    if (periodWord.equals("never")) {
                        return false;
                    } else if (periodWord.equals("today")) {
                        try {
                            String periodSecond = parts[1];
                            // If "today" has no "/value" part, parts[1] throws. The error is
                            // logged and the ad is shown anyway.
                            boolean show = PreferenceUtil.isNotToday(periodSecond);
                            if (show == false) {
                                return false;
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        String type = adInfo.action_type;
        String url = adInfo.action_url;

        IntentBuilder.Params params = new IntentBuilder.Params();
        params.title = null;
        params.label = null;
        params.source = "interstitial";
        params.actionType = type;
        params.actionUrl = url;
        // The resolved intent is started for a result, so closing the ad screen returns to
        // onActivityResult with REQUEST_CODE_INTERSTITIAL. True is returned even if the listener
        // is never called.
        AuthResultRouter.resolve(this, IntentBuilder.build(params), null, new AuthEventListener() {
            @Override
            public final void onAuthEvent(AuthEvent event, Intent intent) {
                startActivityForResult(intent, REQUEST_CODE_INTERSTITIAL);
            }
        });

        return true;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case HANDLER_CODE_INITIALIZE: {
                Logger.debug("-- 버전 확인!");
                long time_start = System.currentTimeMillis();
                // 로딩바 표시
                loadingBar.setVisibility(View.VISIBLE);
                addRequestTag("TAG_REQUEST_GET_INTRO");
                RequestManager.getInstance().request(RequestTags.INTRO, "TAG_REQUEST_GET_INTRO", false, this);
                break;
            }
            case HANDLER_CODE_REQUEST_REMAINING: {
                Logger.debug("-- 버전확인 완료 후 나머지 데이터 확인!");
                // 나머지 데이터 확인!
                addRequestTag("TAG_MEDIA_GET_PROGRAM");
                addRequestTag("TAG_TICKET_GET_MY_TICKET");
                break;
            }
            case HANDLER_CODE_FINISHING:
                if (loadingBar != null) loadingBar.setVisibility(View.GONE);
                // 모든 실행중인 작업들을 취소
                RequestManager.getInstance().cancelAll();
                Cleaner.cleanUp();
                Releaser.release();
                finish();
                break;

            // 스토어로 이동
            case HANDLER_CODE_STORE: {
                if (!isFinishing()) {
                    RequestManager.getInstance().cancelAll();
                    // The store link comes from the cached intro response. If it is missing or
                    // empty, this app's package name is passed to AppVersion.openStore. If the
                    // package lookup fails, an empty string is passed instead.
                    CommonIntroType common = (CommonIntroType) getResponse(RequestTags.INTRO);
                    String url = null;
                    if (common != null)
                        url = common.app_info.android.store_url;
                    try {
                        if (TextUtils.isEmpty(url)) {
                            String packageName;
                            try {
                                packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                packageName = "";
                            }
                            AppVersion.openStore(this, packageName);
                        } else {
                            Uri uri = Uri.parse(url);
                            Logger.debug("uri=" + uri.toString());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                    finish();
                }
                break;
            }

            case HANDLER_CODE_TUTORIAL: {
                startActivity(createForwardIntent(TutorialPage.class, getIntent(), true));
                finish();
                break;
            }
            case HANDLER_CODE_NEXT_STEP: {
                // Any queued tutorial check is removed before a new one is sent, so repeated
                // next-step messages lead to one tutorial check.
                removeHandlerMessages(HANDLER_CODE_CHECK_TUTORIAL);
                sendHandlerMessage(HANDLER_CODE_CHECK_TUTORIAL);
                break;
            }
            // 버전 확인 실패 시 Alert 표시
            case HANDLER_CODE_VERSION_CHECK_FAILED: {
                DialogInterface.OnClickListener onOkClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry repeats the whole intro request, because without its response no
                        // later step has data.
                        sendHandlerMessage(HANDLER_CODE_INITIALIZE);
                    }
                };
                DialogInterface.OnClickListener onExitClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendHandlerMessage(HANDLER_CODE_FINISHING);
                    }
                };
                showRetryDialog(onOkClickListener, onExitClickListener);
                break;
            }
            case HANDLER_CODE_NOTICE_POPUP_NEXT_STEP:
                Logger.debug("-- 공지 팝업 다음단계 실행!");
                break;
            // 통신오류 표시
            case HANDLER_CODE_REQUEST_FAILED: {
                DialogInterface.OnClickListener onOkClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the version failure, retry here skips re-requesting and continues
                        // to the tutorial check with what was already received.
                        sendHandlerMessage(HANDLER_CODE_NEXT_STEP);
                    }
                };
                DialogInterface.OnClickListener onExitClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendHandlerMessage(HANDLER_CODE_FINISHING);
                    }
                };
                showRetryDialog(onOkClickListener, onExitClickListener);
                break;
            }
            // 공지 팝업
            case HANDLER_CODE_NOTICE_POPUP: {
                Logger.debug("-- 공지 팝업!");
                boolean available = false;
                try {
                    String value = ((CommonIntroType) getResponse(RequestTags.INTRO)).notice.available;
                    // Only "true" or "yes", in any letter case, turns the notice on. A missing
                    // response or notice field is caught and counts as off.
                    if ("true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value)) {
                        available = true;
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                if (available) {
                    try {
                        Notice notice = ((CommonIntroType) getResponse(RequestTags.INTRO)).notice;
                        // The description arrives URL-encoded and is decoded as UTF-8 before
                        // display.
                        String noticeMsg = URLDecoder.decode(notice.description, "UTF-8");
                        String buttonAction = notice.button_action;
                        String buttonText = "";
                        // An action containing "continue" gets an OK label, and any other action
                        // gets an Exit label. What the button does is left to
                        // NoticeDismissListener with the raw action.
                        if (buttonAction.contains("continue")) {
                            buttonText = getString(R.string.str_ok);
                        } else {
                            buttonText = getString(R.string.str_exit);
                        }
                        // Replace exist dialog
                        {
                            if (noticeDialog != null) {
                                noticeDialog.dismiss();
                                noticeDialog = null;
                            }
                            NoticeDialogFragment dialogFragment = new NoticeDialogFragment();
                            Bundle dialogInit = new Bundle();
                            dialogInit.putString("KEY_NOTICE", noticeMsg);
                            dialogInit.putString("KEY_BUTTON_TEXT", buttonText);
                            dialogFragment.setArguments(dialogInit);
                            noticeDialog = dialogFragment;
                        }

                        noticeDialog.buttonListener = new NoticeDismissListener(this, buttonAction);
                        noticeDialog.show(getSupportFragmentManager(), "TAG_NOTICE");
                        // The notice cannot be dismissed with back or an outside tap, so the flow
                        // continues only through its button listener.
                        noticeDialog.setCancelable(false);

                    } catch (Exception e) {
                        Logger.debugException(e);
                    }
                } else {
                    // Without a notice the flow goes straight to the tutorial check.
                    removeHandlerMessages(HANDLER_CODE_NEXT_STEP);
                    sendHandlerMessage(HANDLER_CODE_NEXT_STEP);
                }
                break;
            }

            case HANDLER_CODE_CHECK_TUTORIAL: {
                boolean isTutorialPageOpen = false;
                synchronized (PreferenceUtil.class) {
                    try {
                        // This step reads KEY_TUTORIAL_REV2_V1, while startFlow reads
                        // KEY_TUTORIAL_V3. The two flags are separate preferences.
                        isTutorialPageOpen = PreferenceUtil.getBoolean(this, "KEY_TUTORIAL_REV2_V1", false);
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
                // 튜토리얼 이동 여부를 결정
                if (isTutorialPageOpen == false) {
                    Logger.debug("-- 튜토리얼!");
                    // The tutorial opens one second later. onBackPressed removes this pending
                    // message if the user backs out first.
                    sendHandlerMessageDelayed(HANDLER_CODE_TUTORIAL, 1000);
                } else {
                    showAdThenMain();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean handleData(String url, BaseType data) {
        // When the base handling reports success, the flow advances to the next step. Any intro
        // response also refreshes the shared exception URL list, even when the base result is
        // false.
        boolean response = super.handleData(url, data);

        Logger.debugFormat("++ url: [%s]", url);
        Logger.debugFormat("++ handleData: [%s]", response);

        if (data != null && data instanceof CommonIntroType) {
            try {
                ArrayList<String> hosts = ((CommonIntroType) data).exception_urls;
                ArrayList<String> exceptionUrls = UrlUtil.exceptionUrls;
                if (exceptionUrls == null) {
                    // The list is created on first use and emptied afterwards, then filled with
                    // the new hosts. A response with no hosts therefore leaves it empty rather
                    // than stale.
                    UrlUtil.exceptionUrls = new ArrayList<>();
                } else {
                    exceptionUrls.clear();
                }
                if (hosts != null) {
                    UrlUtil.exceptionUrls.addAll(hosts);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        if (response == true) {
            removeHandlerMessages(HANDLER_CODE_NEXT_STEP);
            sendHandlerMessage(HANDLER_CODE_NEXT_STEP);
        }
        return response;
    }

    /**
     * Asks for up to 30 running tasks and returns true if any of them has one of this package's
     * activities on top and holds at most one activity. A null service or an empty list gives
     * false.
     */
    public final boolean isTaskOnTop() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks;
        if (activityManager == null) {
            tasks = null;
        } else {
            tasks = activityManager.getRunningTasks(30);
        }
        if (tasks != null && !tasks.isEmpty()) {
            int size = tasks.size();
            for (int i = 0; i < size; i++) {
                ActivityManager.RunningTaskInfo info = tasks.get(i);
                if (info.topActivity.getPackageName().equals(getPackageName()) && info.numActivities < 2) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isSchemeLaunch() {
        Intent intent = getIntent();
        boolean scheme = false;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null && "siapp".equalsIgnoreCase(data.getScheme()) && !"open".equalsIgnoreCase(data.getHost())) {
                scheme = true;
            }
        }
        return scheme;
    }

    /**
     * Copies the parts of the launching intent that the next screen needs. A link that
     * AuthResultRouter classifies as WEBVIEW_NO_VISIBLE keeps only its action and data, without
     * the push bundle, categories or flags.
     */
    public final Intent createForwardIntent(Class<?> target, Intent intent, boolean clearTop) {
        if (AuthResultRouter.getLinkType(getApplicationContext(), intent).equals(UrlUtil.LinkType.WEBVIEW_NO_VISIBLE)) {
            return new Intent(getApplicationContext(), target).setAction(intent.getAction()).setData(intent.getData());
        }
        Intent forwardIntent = new Intent();
        forwardIntent.setComponent(new ComponentName(getApplicationContext(), target));
        // The push bundle is re-wrapped under the same key, so the target reads it exactly as this
        // screen did.
        if (intent.hasExtra("inner_bundle")) {
            Bundle innerBundle = intent.getBundleExtra("inner_bundle");
            Bundle extras = new Bundle();
            extras.putBundle("inner_bundle", innerBundle);
            forwardIntent.putExtras(extras);
        }
        Uri data = intent.getData();
        if (data != null) {
            forwardIntent.setData(data);
        }
        String action = intent.getAction();
        // The launcher's MAIN action is dropped. For example, a plain launcher start yields a
        // forward intent with no action and no categories.
        if (!TextUtils.isEmpty(action) && !action.equals(Intent.ACTION_MAIN)) {
            forwardIntent.setAction(action);
        }
        Set<String> categories = intent.getCategories();
        // At most one category is copied, and only BROWSABLE.
        if (categories != null) {
            // BROWSABLE 카테고리만 전달
            for (String category : categories) {
                if (TextUtils.isEmpty(category) || !Intent.CATEGORY_BROWSABLE.equalsIgnoreCase(category)) {
                    continue;
                }
                forwardIntent.addCategory(category);
                break;
            }
        }
        if (clearTop) {
            // setFlags replaces the flags rather than adding to them, so no flag from the
            // launching intent is carried over.
            forwardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return forwardIntent;
    }

    public final void openDelegateActivity() {
        // This screen is not finished here; the caller in onCreate closes it in its finally block.
        if (isFinishing()) return;
        Intent pushIntent = createForwardIntent(IntentDelegateActivity.class, getIntent(), false);
        startActivity(pushIntent);
    }

    public final void openMainPage() {
        try {
            // The isFinishing guard keeps a second caller from starting the main page again once
            // one navigation has begun.
            if (isFinishing()) return;
            boolean launchMain = true;
            Intent mainIntent = createForwardIntent(AVMainPage.class, getIntent(), launchMain);
            startActivity(mainIntent);
            finish();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 광고로 진입한다.
     * 광고를 띄우지 못하면 메인으로 이동한다.
     */
    public final void showAdThenMain() {
        // The work is posted with zero delay, so it runs after the current callback returns. A
        // fresh handler is created on each call, which is why onBackPressed relies on the exiting
        // flag instead of removing this runnable.
        Handler newHandler = new Handler(Looper.getMainLooper());
        Runnable newRunnable = new Runnable() {
            @Override
            public void run() {
                if (exiting) return;
                if (!adShown) {
                    boolean success = false;
                    try {
                        // The cached intro response decides the ad. An "admob" scheme loads an Ad
                        // Manager interstitial, and any other action URL goes through the router.
                        // A missing section or empty URL, or any exception, opens the main page.
                        CommonIntroType response = (CommonIntroType)
                                RequestManager.getInstance().getCached(RequestTags.INTRO);
                        if (response != null) {
                            IntroAds ads = response.ads_info.android;
                            if (ads != null) {
                                IntroAdInfo interstitial = ads.interstitial;
                                if (!TextUtils.isEmpty(interstitial.action_url)) {
                                    Uri uri = Uri.parse(interstitial.action_url);
                                    String scheme = uri.getScheme();
                                    if ("admob".equalsIgnoreCase(scheme)) {
                                        success = loadAdmobInterstitial(uri);
                                    } else {
                                        success = showInterstitial(interstitial);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        success = false;
                        Logger.error(e);
                    }
                    // A started ad path sets adShown and returns. The flow continues from the ad
                    // callbacks, the timeout or the returning ad screen, and each of these calls
                    // this method again.
                    if (success) {
                        adShown = true;
                        return;
                    }
                }
                openMainPage();
            }
        };
        newHandler.postDelayed(newRunnable, 0);
    }

    /**
     * 실행 중인 작업 종료
     */
    @Override
    public final void onBackPressed() {
        if (isFinishing())
            return;
        // exiting makes launchMainTask and a pending showAdThenMain step do nothing while the
        // exit dialog is up. The dismiss listener clears it, whichever way the dialog closes.
        exiting = true;
        // Each pending step that could leave this screen is removed, so nothing navigates while
        // the user decides.
        handler.removeCallbacks(launchMainTask);
        removeHandlerMessages(HANDLER_CODE_NEXT_STEP);
        removeHandlerMessages(HANDLER_CODE_CHECK_TUTORIAL);
        removeHandlerMessages(HANDLER_CODE_TUTORIAL);
        handler.removeCallbacks(timeoutTask);
        // 모든 실행 중인 작업들을 취소
        RequestManager.getInstance().stop();

        // 서비스 종료 Alert 표시
        androidx.appcompat.app.AlertDialog.Builder builder =
                new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogStyle);
        // Exit finishes the app screen. Cancel, or dismissing the dialog with back, restarts from
        // the intro request because the requests were stopped above. The dismiss listener runs
        // after each of these.
        builder.setTitle(R.string.title_notice_common);
        builder.setMessage(R.string.str_exit_message)
                .setPositiveButton(R.string.str_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        sendHandlerMessage(HANDLER_CODE_FINISHING);
                    }
                })
                .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        sendHandlerMessage(HANDLER_CODE_INITIALIZE);
                    }
                });

        {
            DialogInterface.OnCancelListener listener = new AlertDialog.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    sendHandlerMessage(HANDLER_CODE_INITIALIZE);
                }
            };
            builder.setOnCancelListener(listener);
        }

        {
            DialogInterface.OnDismissListener listener = new AlertDialog.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    exiting = false;
                }
            };
            builder.setOnDismissListener(listener);
        }

        builder.show();
    }

    @Override
    public final void onRequestError(String url, VolleyError error) {
        super.onRequestError(url, error);
        // A failed intro request leads to the version-failure retry, which requests again. Any
        // other failed request leads to the generic retry, which moves on.
        sendHandlerMessage(url.equals(RequestTags.INTRO) ? HANDLER_CODE_VERSION_CHECK_FAILED : HANDLER_CODE_REQUEST_FAILED);
    }

    @Override
    public final int getNoticeHandlerCode() {
        // These overrides report which local message code stands for the notice, initialize,
        // finish and store steps.
        return HANDLER_CODE_NOTICE_POPUP;
    }

    @Override
    public final int getInitializeHandlerCode() {
        return HANDLER_CODE_INITIALIZE;
    }

    @Override
    public final int getFinishHandlerCode() {
        return HANDLER_CODE_FINISHING;
    }

    @Override
    public final int getStoreHandlerCode() {
        return HANDLER_CODE_STORE;
    }
}

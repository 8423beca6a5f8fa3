/*
 * An activity that runs a chain of checks on the main thread before returning to its caller:
 * sign-in, agreement to the usage and location terms, and GPS being enabled. Each entry point
 * (creation, a new intent, a returning activity result or the permission result) shows the loading
 * view and posts one shared delayed check task, so triggers that come close together collapse into
 * a single run. The check either jumps to the GPS step in location-only mode or hands the sign-in
 * state to a SignInFlow. Terms responses fill termsData and locationTerms, which the terms dialog
 * reads. Agreeing saves both flags, then either finishes with RESULT_OK or moves on to the GPS
 * check.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.VolleyError;

import df.DialogUtils;
import logging.Logger;
import parser.TermsParser;
import request.RequestManager;
import login.LoginManager;
import base.BaseActivity;
import check.CheckStepHandler;
import kr.co.raltalin.videoplayer.R;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarLocationTerms;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarTerms;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

/**
 * 동의서 화면 처리 액티비티.
 */
public final class CheckActivity extends BaseActivity {
    /**
     * Delay in milliseconds for postTask. Zero still goes through the handler, so the task runs on
     * a later looper turn rather than inline.
     */
    public static final int DELAY_NONE = 0;

    /**
     * Parsed terms response, stored by TermsResponseListener even when parsing gave null, and
     * passed to the dialog by showTermsDialog.
     */
    public LuvStarTerms termsData;
    /**
     * Parsed location terms, set to null when decoding or parsing fails, and passed to the dialog
     * by showTermsDialog.
     */
    public LuvStarLocationTerms locationTerms;
    public TermsDialog termsDialog;
    /**
     * When true, the delayed check skips sign-in and terms and goes straight to
     * checkLocationService.
     */
    public boolean locationOnlyMode;
    /**
     * True only when the intent's data URI has a "type" query value equal, ignoring case, to the
     * TIME or STAR value; agreeing then finishes with RESULT_OK instead of checking GPS. It stays
     * false when the intent has no data.
     */
    public boolean returnOnAgree;
    /**
     * Main-looper handler for every posted task, created on demand wherever needed and nulled in
     * onDestroy.
     */
    public Handler handler;

    /**
     * Each task is one long-lived instance, so postTask can remove a pending copy of the same
     * runnable before posting it again.
     */
    public final ShowLoadingRunnable showLoadingTask = new ShowLoadingRunnable();
    public final HideLoadingRunnable hideLoadingTask = new HideLoadingRunnable();
    public final SignInCheckRunnable delayedCheckTask = new SignInCheckRunnable();
    public final NetworkErrorRunnable networkErrorTask = new NetworkErrorRunnable();
    public final TermsDialogListenerAdapter termsDialogListener = new TermsDialogListenerAdapter();
    /**
     * Older listener that stores agreement flags in the "config" preferences rather than reporting
     * to a CheckCallback; it passes itself on when it chains the location terms request.
     */
    @Deprecated
    public final TermsRequestListener requestListener = new TermsRequestListener();

 @Override
 public final void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);

     // Called after super.onCreate but before setContentView, since window features must be
     // requested before content is added.
     this.requestWindowFeature(Window.FEATURE_NO_TITLE);
     final Window window = this.getWindow();
     final WindowManager.LayoutParams lp = window.getAttributes();
     // The dim-behind flag with a dim amount of 0 leaves the window behind visible and undarkened.
     lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
     lp.dimAmount = 0.0f;

     final DisplayMetrics dm = this.getResources().getDisplayMetrics();
     // The window is sized to the display in pixels, so a 1080x1920 screen gives a 1080x1920
     // window.
     lp.width = dm.widthPixels;
     lp.height = dm.heightPixels;

     window.setAttributes(lp);

     this.setContentView(R.layout.layout_loading_center_common);

     final Intent i = this.getIntent();

     // Without an intent, both modes keep their false defaults.
     if (i == null) {
         this.locationOnlyMode = false;
         this.returnOnAgree = false;
     } else {
         this.locationOnlyMode = i.getBooleanExtra("extra_location_only_mode", false);

         Uri uri = i.getData();
         if (uri != null) {
             final String sType = uri.getQueryParameter("type".toLowerCase());
             this.returnOnAgree = MetaData.Api.Value.TIME.getValue().equalsIgnoreCase(sType)
                     || MetaData.Api.Value.STAR.getValue().equalsIgnoreCase(sType);
         }
     }

     if (this.handler == null) {
          this.handler = new Handler(Looper.getMainLooper());
     }

     // The loading view is posted with no delay, while the check waits 500 ms.
     this.scheduleLoading();
     this.scheduleDelayedCheck();
 }

    /**
     * Only reruns the check. The new intent's extras and data are not read, so both mode flags
     * keep their values from onCreate.
     */
    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }

        this.scheduleLoading();
        this.scheduleDelayedCheck();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1003 goes on only if LoginManager reports a login, and 1002 (the code given to
        // the GPS dialog) only if GPS is now on. Either failure finishes with RESULT_CANCELED.
        // Request 1004 always goes on, and any other code is ignored.
        switch (requestCode) {
            case 1003:
                if (!LoginManager.getInstance().isLoggedIn()) {
                    this.setResult(RESULT_CANCELED, null);
                    this.finish();
                    return;
                }
                break;

            case 1004:
                break;

            case 1002:
                if (!DialogUtils.isGpsEnabled(this.getApplicationContext())) {
                    this.setResult(RESULT_CANCELED, null);
                    this.finish();
                    return;
                }
                break;

            default:
                return;
        }

        // Surviving results restart the whole chain from the sign-in check, so earlier steps are
        // verified again.
        this.scheduleLoading();
        this.scheduleDelayedCheck();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request 1001, a single denied entry finishes without setting a result. An empty
        // grantResults array counts as all granted and reruns the check.
        if (requestCode == 1001) {
            boolean isPermissionDenied = false;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    isPermissionDenied = true;
                    break;
                }
            }

            if (isPermissionDenied) {
                finish();
            } else {
                this.scheduleLoading();
                this.scheduleDelayedCheck();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Removing every callback stops a pending check or network-error task from running after
        // destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // hideLoading goes through postTask, which creates a new handler because the old one was
        // just nulled, and posts the hide task on it.
        hideLoading();

        if (termsDialog != null) {
            termsDialog.dismiss();
            termsDialog = null;
        }
    }

    /**
     * Removing before posting keeps at most one pending copy of each task: two
     * scheduleDelayedCheck calls 200 ms apart run the check once, 500 ms after the second call.
     */
    public final void postTask(final int delay, final Runnable task) {
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }

        this.handler.removeCallbacks(task);
        this.handler.postDelayed(task, delay);
    }

    public final void scheduleLoading() {
        this.postTask(DELAY_NONE, this.showLoadingTask);
    }

    public final void hideLoading() {
        this.postTask(DELAY_NONE, this.hideLoadingTask);
    }

    public final void scheduleDelayedCheck() {
        final int delay = 500;

        this.postTask(delay, this.delayedCheckTask);
    }

    /**
     * Requests the location terms for the current LoginManager user id and sends the response to
     * the given listener, uncached.
     */
    public final void requestLocationTerms(final RBARequest.Listener listener) {
        final ArrayList<String> queryList = new ArrayList<String>();

        queryList.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.USER_ID, LoginManager.getInstance().getUserId()));

        final String sTermsUrl = MetaData.Api.url(MetaData.Api.Type.LOCATION_TERMS_QUERY, queryList);
        // The tag is the query-less URL plus "/GET", e.g. "<location-terms url>/GET". cancel
        // therefore drops any earlier location-terms request whatever its user id, and the
        // response listeners match on this same tag to tell the two request kinds apart.
        final String sTermsTag = MetaData.Api.url(MetaData.Api.Type.LOCATION_TERMS_QUERY, null) + "/GET";

        RequestManager.getInstance().cancel(sTermsTag);

        (new RBARequest.Builder()).setTag(sTermsTag).setURL(sTermsUrl).setShouldCache(false).setListener(listener).request(this, RequestManager.getInstance());
    }

    /**
     * Replaces any open terms dialog with a new one wired to termsDialogListener and the current
     * terms data.
     */
    public static void showTermsDialog(final CheckActivity activity) {
        if (activity.termsDialog != null) {
            activity.termsDialog.dismiss();
            activity.termsDialog = null;
        }

        // termsDialog is assigned before show. If show throws, the exception is logged, the field
        // is cleared and the activity finishes with RESULT_CANCELED.
        try {
            final TermsDialog dialog = new TermsDialog();

            dialog.listener = activity.termsDialogListener;
            dialog.terms = activity.termsData;
            dialog.locationTerms = activity.locationTerms;

            activity.termsDialog = dialog;
            dialog.show(activity.getSupportFragmentManager(), "TAG_TOS_DIALOG");
        } catch (final Exception e) {
            Logger.error(e);
            activity.termsDialog = null;
            activity.setResult(RESULT_CANCELED, null);
            activity.finish();
        }
    }

    /**
     * Returns a copy of the launching intent with RESULT_OK, so the caller gets its own extras and
     * data back.
     */
    public static void finishWithResult(final CheckActivity activity) {
        activity.hideLoading();

        final Intent i = new Intent(activity.getIntent());
        activity.setResult(RESULT_OK, i);
        activity.finish();
    }

    /**
     * Reports the GPS state to a GpsCheck callback. When GPS is off, it also shows the dialog
     * built for code 1002, whose outcome comes back through onActivityResult.
     */
    public static void checkLocationService(final CheckActivity activity) {
        final GpsCheck cb = new GpsCheck(activity);
        final boolean gpsEnabled = DialogUtils.isGpsEnabled(activity.getApplicationContext());
        final Context context = activity.getApplicationContext();

        // Reads the current location settings; the values are not used.
        try {
            final ContentResolver resolver = context.getContentResolver();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Settings.Secure.getInt(resolver, "location_mode", 0);
            } else {
                DialogUtils.isProviderEnabled(context, "network");
                DialogUtils.isProviderEnabled(context, "gps");

                try {
                    Settings.Secure.getInt(resolver, "assisted_gps_enabled", 2);
                } catch (final Exception e) {
                    Logger.error(e);
                }
            }
        } catch (final Exception e) {
            Logger.error(e);
        }

        // The callback is told about GPS_NOT_ENABLED before the dialog is shown.
        if (gpsEnabled) {
            cb.onResult(CheckStep.GPS_ENABLED, CheckResult.OK);
        } else {
            cb.onResult(CheckStep.GPS_ENABLED, CheckResult.GPS_NOT_ENABLED);

            final AlertDialog.Builder builder = DialogUtils.createDialog(activity, 1002);

            // A null builder shows no dialog, and nothing else here finishes the activity.
            if (builder != null) {
                builder.setNegativeButton(R.string.button_cancel, new GpsCancelListener(activity)).setCancelable(false).show();
            }
        }
    }

    /**
     * Receives the outcome of one check step.
     */
    public interface CheckCallback {
        void onResult(final CheckStep step, final CheckResult result);
    }

    /**
     * Shown callers report SIGN_IN from the delayed check, USAGE_AGREEMENT from
     * TermsResponseListener and GPS_ENABLED from checkLocationService.
     */
    public enum CheckStep {
        SIGN_IN,
        USAGE_AGREEMENT,
        GPS_ENABLED,
        PERMISSION_GRANTED
    }

    /**
     * UNKNOWN covers a failed request, a status other than 200 or 304, an unparseable body or an
     * unmatched tag.
     */
    public enum CheckResult {
        OK,
        UNKNOWN,
        SIGNED_OUT,
        SERVICE_NOT_AGREED,
        GPS_NOT_ENABLED,
        PERMISSION_DENIED,
    }

    private final class TermsDialogListenerAdapter implements TermsDialog.Listener {
        @Override
        public void onAgreeClick(final BaseDialog dialog) {
            final TermsDialog d = (TermsDialog)dialog;
            final Context context = DialogUtils.getDefContext(CheckActivity.this);

            // Both flags are saved from the dialog's state before either branch, so they persist
            // even when the GPS check follows.
            DialogUtils.savePreference(context, d.isAgreed(), DialogUtils.Key.USAGE_AGREE);
            DialogUtils.savePreference(context, d.isAgreedForLocation(), DialogUtils.Key.USAGE_LOCATION_AGREE);

            if (returnOnAgree) {
                d.dismiss();

                finishWithResult(CheckActivity.this);
            } else {
                checkLocationService(CheckActivity.this);
            }
        }

        @Override
        public void onCancelClick(final BaseDialog dialog) {
            dialog.dismiss();

            CheckActivity.this.setResult(RESULT_CANCELED, null);
            CheckActivity.this.finish();
        }

    }

    private final class ShowLoadingRunnable implements Runnable {
        @Override
        public void run() {
            final View pb = CheckActivity.this.findViewById(R.id.VIEW_PB_LOADING);

            // The view may be missing from the layout, so null is tolerated.
            if (pb != null && pb.getVisibility() != View.VISIBLE) {
                pb.setVisibility(View.VISIBLE);
            }
        }
    }

    private final class HideLoadingRunnable implements Runnable {
        @Override
        public void run() {
            final View pb = CheckActivity.this.findViewById(R.id.VIEW_PB_LOADING);

            if (pb != null && pb.getVisibility() == View.VISIBLE) {
                // GONE rather than INVISIBLE, so the spinner also gives up its layout space.
                pb.setVisibility(View.GONE);
            }
        }
    }

    private final class NetworkErrorRunnable implements Runnable {
        @Override
        public void run() {
            // The result is set and finish is requested before the toast, which still uses this
            // activity as its context.
            CheckActivity.this.setResult(RESULT_CANCELED, null);
            CheckActivity.this.finish();

            DialogUtils.showToast(CheckActivity.this, CheckActivity.this.getString(R.string.toast_message_network_error), Toast.LENGTH_SHORT);
        }
    }

    private final class SignInCheckRunnable implements Runnable {
        @Override
        public void run() {
            // Runs 500 ms after scheduleDelayedCheck and dispatches either to the GPS check or to
            // a SignInFlow with OK or SIGNED_OUT.
            if (CheckActivity.this.locationOnlyMode) {
                checkLocationService(CheckActivity.this);
            } else {
                final boolean signedIn = LoginManager.getInstance().isLoggedIn();
                (new SignInFlow(CheckActivity.this)).onResult(CheckStep.SIGN_IN, (signedIn ? CheckResult.OK : CheckResult.SIGNED_OUT));
            }
        }
    }

    @Deprecated
    private final class TermsRequestListener implements RBARequest.Listener {
        @Override
        public void onResponse(final RBARequest req, final int resCode, final byte[] bytes) {
            // Any status other than 200 or 304 falls through to the network-error task at the end.
            if (resCode != 200 && resCode != 304) {
                if (req == null || req.getNetworkResponse() == null) {
                    new VolleyError("resCode: " + resCode);
                } else {
                    new VolleyError(req.getNetworkResponse());
                }
            } else {
                if (req != null) {
                    final String sTag = (String)req.getTag();
                    final String sTermsTag = MetaData.Api.url(MetaData.Api.Type.TERMS, null) + "/GET";
                    final String sLocationTermsTag = MetaData.Api.url(MetaData.Api.Type.LOCATION_TERMS_QUERY, null) + "/GET";

                    // Tags are compared ignoring case here, while TermsResponseListener compares
                    // them exactly.
                    if (sTermsTag.equalsIgnoreCase(sTag)) {
                        LuvStarTerms terms;

                        terms = TermsParser.parseTerms(bytes);

                        if (terms != null && terms.terms != null) {
                            final Context context = CheckActivity.this.getApplicationContext();
                            final boolean agreed = terms.terms.agreement;

                            try {
                                final SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                                editor.putBoolean(DialogUtils.getPrefKey("usage_agree"), agreed);
                                editor.commit();
                            } catch (final Exception e) {
                                Logger.error(e);
                            }
                        }

                        // Until location agreement is stored as true, the location terms request
                        // is chained through this same listener and the combined decision is
                        // deferred to its response.
                        if (!DialogUtils.getPrefBoolean(CheckActivity.this.getApplicationContext(), "usage_location_agree")) {
                            CheckActivity.this.requestLocationTerms(CheckActivity.this.requestListener);
                            return;
                        }
                    } else if (sLocationTermsTag.equalsIgnoreCase(sTag)) {
                        try {
                            CheckActivity.this.locationTerms = TermsParser.parseLocationTerms(RequestManager.decode(bytes));
                        } catch (final Exception e) {
                            Logger.error(e);
                            CheckActivity.this.locationTerms = null;
                        }

                        if (CheckActivity.this.locationTerms != null) {
                            final Context context = CheckActivity.this.getApplicationContext();
                            final boolean agreed = CheckActivity.this.locationTerms.DL;

                            try {
                                final SharedPreferences.Editor editor = context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                                editor.putBoolean(DialogUtils.getPrefKey("usage_location_agree"), agreed);
                                editor.commit();
                            } catch (final Exception e) {
                                Logger.error(e);
                            }
                        }
                    } else {
                        // A success response with an unrecognised tag is treated as a network
                        // error.
                        if (req.getNetworkResponse() == null) {
                            new VolleyError("resCode: " + resCode);
                        } else {
                            new VolleyError(req.getNetworkResponse());
                        }

                        CheckActivity.this.postTask(CheckActivity.DELAY_NONE, CheckActivity.this.networkErrorTask);
                        return;
                    }

                    // Both stored flags must be true. For example, usage true and location false
                    // gives SERVICE_NOT_AGREED, which hides loading and shows the terms dialog.
                    boolean isTermsAgreed = DialogUtils.getPrefBoolean(CheckActivity.this.getApplicationContext(), "usage_location_agree");
                    isTermsAgreed &= DialogUtils.getPrefBoolean(CheckActivity.this.getApplicationContext(), "usage_agree");

                    final CheckResult result = (isTermsAgreed ? CheckResult.OK : CheckResult.SERVICE_NOT_AGREED);

                    if (result.equals(CheckResult.OK)) {
                        if (returnOnAgree) {
                            finishWithResult(CheckActivity.this);
                        } else {
                            checkLocationService(CheckActivity.this);
                        }
                    } else if (result.equals(CheckResult.SERVICE_NOT_AGREED)) {
                        CheckActivity.this.hideLoading();
                        CheckActivity.showTermsDialog(CheckActivity.this);
                    } else {
                        CheckActivity.this.finish();
                    }

                    return;
                }

                // Reached on success codes when req is null; this also ends in the network-error
                // task.
                new VolleyError("resCode: " + resCode);
            }

            CheckActivity.this.postTask(CheckActivity.DELAY_NONE, CheckActivity.this.networkErrorTask);
        }

        @Override
        public void onErrorResponse(final RBARequest req, final VolleyError e) {
            CheckActivity.this.postTask(CheckActivity.DELAY_NONE, CheckActivity.this.networkErrorTask);
        }
    }

    /**
     * The constructor takes a CheckStepHandler and stores it in a CheckCallback field, so that
     * type must implement CheckCallback. Every outcome reports USAGE_AGREEMENT, and a null
     * callback silently drops results.
     */
    public final class TermsResponseListener implements RBARequest.Listener {
        public final CheckCallback callback;

        public TermsResponseListener(final CheckStepHandler callback) {
            this.callback = callback;
        }

        @Override
        public final void onResponse(final RBARequest req, final int resCode, final byte[] bytes) {
            // Status codes other than 200 and 304 report UNKNOWN to the callback.
            if (resCode == 200 || resCode == 304) {
                // The tag is cast to String and dereferenced, so req and its tag must be non-null.
                final String sTag = (String)req.getTag();
                final String sTermsTag = MetaData.Api.url(MetaData.Api.Type.TERMS, null) + "/GET";
                final String sLocationTermsTag = MetaData.Api.url(MetaData.Api.Type.LOCATION_TERMS_QUERY, null) + "/GET";

                if (sTag.equals(sTermsTag)) {
                    LuvStarTerms terms;

                    terms = TermsParser.parseTerms(bytes);
                    // termsData is overwritten even when parsing gives null, so a later dialog
                    // sees no terms.
                    CheckActivity.this.termsData = terms;

                    if (terms != null && terms.terms != null) {
                        // An agreed terms response chains the location terms request with this
                        // same listener, so the second response lands in the location branch
                        // below.
                        if (terms.terms.agreement) {
                            CheckActivity.this.requestLocationTerms(this);
                        } else if (this.callback != null) {
                            this.callback.onResult(CheckStep.USAGE_AGREEMENT, CheckResult.SERVICE_NOT_AGREED);
                        }

                        return;
                    }
                } else if (sTag.equals(sLocationTermsTag)) {
                    LuvStarLocationTerms locationTerms = null;

                    try {
                        locationTerms = TermsParser.parseLocationTerms(RequestManager.decode(bytes));
                    } catch (final Exception e) {
                        Logger.error(e);
                    }

                    // A failed decode or parse leaves null here, replacing any earlier location
                    // terms.
                    CheckActivity.this.locationTerms = locationTerms;

                    // Only a code of 1 counts as a valid answer. For example, code 1 with DL false
                    // gives SERVICE_NOT_AGREED, while code 0 falls through to UNKNOWN.
                    if (locationTerms != null && locationTerms.code == 1) {
                        if (this.callback != null) {
                            this.callback.onResult(CheckStep.USAGE_AGREEMENT, (locationTerms.DL ? CheckResult.OK : CheckResult.SERVICE_NOT_AGREED));
                        }
                        return;
                    }
                }

                // Reached when the terms or their inner terms are null, the location terms are
                // null or have a code other than 1, or the tag matches neither URL.
                if (this.callback != null) {
                    this.callback.onResult(CheckStep.USAGE_AGREEMENT, CheckResult.UNKNOWN);
                }
            } else if (this.callback != null) {
                this.callback.onResult(CheckStep.USAGE_AGREEMENT, CheckResult.UNKNOWN);
            }
        }

        @Override
        public final void onErrorResponse(final RBARequest req, final VolleyError e) {
            // Any transport error reports UNKNOWN for the agreement step.
            if (this.callback != null) {
                this.callback.onResult(CheckStep.USAGE_AGREEMENT, CheckResult.UNKNOWN);
            }
        }
    }
}

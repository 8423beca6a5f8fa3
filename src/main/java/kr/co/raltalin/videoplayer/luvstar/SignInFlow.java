/*
 * Handles the sign-in step of the check screen. On an OK result it requests the user's terms
 * status, and the response goes to the activity's TermsResponseListener with a CheckStepHandler.
 * Otherwise it routes a login view intent through AuthResultRouter and, on the log-in event,
 * starts the login screen for result 1003. Callbacks for any other step are ignored.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import bf.AuthEvent;
import bf.AuthEventListener;
import bf.UrlUtil;

import check.CheckStepHandler;

import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import login.LoginManager;

import request.RequestManager;

import router.AuthResultRouter;

/**
 * First step of the check: a signed-in user goes on to the terms (CheckStepHandler gets their
 * result); a signed-out user is sent to the login page (result 1003).
 */
public final class SignInFlow implements CheckActivity.CheckCallback {

    public final CheckActivity activity;

    public SignInFlow(CheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CheckActivity.CheckStep step, CheckActivity.CheckResult result) {
        if (step != CheckActivity.CheckStep.SIGN_IN) {
            return;
        }
        if (result == CheckActivity.CheckResult.OK) {
            requestTerms();
        } else {
            AuthResultRouter.route(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtil.AuthAction.LOG_IN.url)), null, new AuthEventListener() {
                @Override
                public void onAuthEvent(AuthEvent event, Intent intent) {
                    // Only the log-in event starts the activity; other auth events from the router
                    // are dropped.
                    if (UrlUtil.AuthAction.LOG_IN.equals(event)) {
                        ActivityCompat.startActivityForResult(activity, intent, 1003, null);
                    }
                }
            });
        }
    }

    public void requestTerms() {
        ArrayList<String> queryList = new ArrayList<>();
        queryList.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.USER_ID, LoginManager.getInstance().getUserId()));
        // The response listener tells the terms response by this tag.
        String tag = MetaData.Api.url(MetaData.Api.Type.TERMS, null) + "/GET";
        // Cancelling by the same tag first keeps a repeated call from leaving two terms requests
        // in flight.
        RequestManager.getInstance().cancel(tag);
        // With caching off, the agreement state comes from the server rather than from a cached
        // answer.
        new RBARequest.Builder().setTag(tag).setURL(MetaData.Api.url(MetaData.Api.Type.TERMS, queryList)).setShouldCache(false)
                .setListener(activity.new TermsResponseListener(new CheckStepHandler(activity))).request(activity, RequestManager.getInstance());
    }
}

/*
 * Runs the web login screen, passes a login result back to the caller, and can rebuild a redirect
 * URI with the user's credentials. onCreate reads the tutorial flag and redirect URI from the
 * launch extras, and resolveUrl picks the page to load. Closing the page calls startLogin.
 * startLogin either reports an error, finishes through finishWithResult, or starts push-token
 * registration. Integer message codes are handled in handleMessage: 5802 closes, 5803 and 5804
 * hide and show the progress bar, 5805 shows an error dialog, and 5806 reloads the login URL.
 */
package kr.co.raltalin.videoplayer.pages;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;

import urls.PlayerUrlBuilder;
import bf.UrlUtil;

import java.util.Iterator;

import kr.co.raltalin.library.common.utility.CryptorUtil;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.push.PushRegistry;
import kr.co.raltalin.videoplayer.push.PushTokenListener;

import login.LoginManager;

import logging.Logger;

import callbacks.CloseHandler;
import callbacks.ReloadHandler;
import callbacks.TokenCallback;

import util.LocaleUtil;
import util.LoginStateHelper;
import util.UrlParams;
import util.UrlProcessor;

public class LoginWebPage extends WebPage {

    public static final int RESULT_NONE = 0;

    /**
     * Set from the "KEY_LOGIN_TUTORIAL" extra. When true, back always closes the page, and closing
     * passes the launch intent's data to handleIntentUri.
     */
    public boolean tutorialMode;
    /**
     * Taken from the extra named by settings.urlKey. finishWithResult uses it as the callback URI
     * only when its scheme is "sbsplayer".
     */
    public String redirectUri;

    public static void startLogin(LoginWebPage page) {
        try {
            LoginManager loginManager = LoginManager.getInstance();
            // Read before clear() so the emptiness check below sees the token held when this call
            // began.
            String oldAccessToken = loginManager.getAccessToken();
            loginManager.clear();

            String userId = LoginStateHelper.getToken(page);

            // With no prior access token this counts as a login error (5805), and the login state
            // flags are left untouched.
            if (TextUtils.isEmpty(oldAccessToken)) {
                Logger.info("-- 로그인 안되어 있음!");
                page.sendMessage(5805);
                return;
            }

            LoginManager.getInstance().setLoggedIn(true);

            if (TextUtils.isEmpty(userId)) {
                Logger.info("-- 토큰 없음! 로그인 API는 안쏨!");
                LoginStateHelper.setLoggedIn(page, false);
                LoginStateHelper.setLoginPending(page, false);
                page.finishWithResult();
            } else {
                TokenCallback tokenCallback = new TokenCallback(page);

                Context appContext = page.getApplicationContext();
                PushTokenListener tokenListener = new PushTokenListener(appContext, tokenCallback);

                PushRegistry.execute(appContext, tokenListener);

                new Thread(() -> LoginManager.init(appContext)).start();
            }
        } catch (Exception e) {
            Logger.error(e);
            // Any failure here takes the same error path as a missing token.
            page.sendMessage(5805);
        }
    }

    public static String appendLoginParams(Context ctx, String strURI) {
        try {
            Logger.debug("++ PlayerPage 에서 로그인 하기 전의 재생 URI: [%s]", strURI);

            if ("undefined".equalsIgnoreCase(strURI)) {
                strURI = strURI.replace("undefined", "");
            }

            // Strings accepted by PlayerUrlBuilder.isAbsolute come back unchanged; only the others
            // get login values.
            if (PlayerUrlBuilder.isAbsolute(strURI)) {
                return strURI;
            }

            String baseUri = strURI;
            if (strURI.contains("?")) {
                baseUri = strURI.substring(0, strURI.indexOf("?"));
            }

            LoginManager loginManager = LoginManager.getInstance();
            String accessToken = loginManager.getAccessToken();

            // The encrypted access token becomes the "sbs_id" value.
            String userId = CryptorUtil.encrypt(ctx, accessToken);
            String userValue = loginManager.getUserValue();
            String userName = loginManager.getUserName();
            String token = loginManager.jwtToken;

            try {
                // Fills %s placeholders in order with the id, value and name. A stray % that
                // breaks formatting is only logged, and the unformatted string is then parsed.
                strURI = String.format(strURI, userId, userValue, userName);
            } catch (java.util.IllegalFormatException formatEx) {
                Logger.error(formatEx);
            }
            Uri uri = Uri.parse(strURI);

            // Uri returns each parameter name once and getQueryParameter gives its first value, so
            // a repeated key appears once in the rebuilt query.
            Iterator<String> iterator = uri.getQueryParameterNames().iterator();

            StringBuilder stringBuilder = new StringBuilder(baseUri);

            while (iterator.hasNext()) {
                String key = iterator.next();

                String value = uri.getQueryParameter(key);

                if ("sbs_id".equalsIgnoreCase(key)) {
                    value = userId;
                } else if ("sbs_val".equalsIgnoreCase(key)) {
                    value = userValue;
                } else if ("sbs_un".equalsIgnoreCase(key)) {
                    value = userName;
                } else if ("jwt-token".equalsIgnoreCase(key) || "token".equalsIgnoreCase(key)) {
                    value = token;
                }

                if (!TextUtils.isEmpty(key)) {
                    if (!stringBuilder.toString().contains("?")) {
                        stringBuilder.append("?");
                    }
                    // A null or empty value is still written as "key=" so the parameter is kept.
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    stringBuilder.append(Uri.encode(key));
                    stringBuilder.append("=");
                    stringBuilder.append(Uri.encode(value));

                    if (iterator.hasNext()) {
                        stringBuilder.append("&");
                    }
                }
            }

            strURI = stringBuilder.toString();
        } catch (Exception ex) {
            Logger.error(ex);
        }

        // On an exception, the string is returned as it stood at that point, possibly already
        // formatted but not rebuilt.
        return strURI;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        try {
            switch (what) {
                case 5802:
                    Logger.info("-- 종료!");
                    setProgressVisible(false);

                    // In tutorial mode the launch URI is handled before the page finishes, so its
                    // target is still acted on.
                    if (tutorialMode) {
                        Intent intent = getIntent();
                        handleIntentUri(intent != null ? intent.getData() : null);
                    }

                    finish();
                    break;

                case 5803:
                    Logger.info("-- 로딩 종료!");
                    setProgressVisible(false);
                    break;

                case 5804:
                    Logger.info("-- 로딩 시작!");
                    setProgressVisible(true);
                    break;

                case 5805:
                    Logger.info("-- 로그인 에러!");
                    setProgressVisible(false);

                    setProgressVisible(false);
                    showErrorDialog(
                            new ReloadHandler(this),
                            new CloseHandler(this));
                    break;

                case 5806:
                    Logger.info("-- 로그인 다시!");
                    // Loads a fresh login URL into the existing web view without recreating the
                    // page.
                    String url = LoginManager.getLoginUrl(this);
                    webFragment.webView.loadUrl(url);
                    break;

                default:
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    public final void finishWithResult() {
        String strURI = redirectUri;

        Uri uri = null;

        try {
            if (!TextUtils.isEmpty(strURI)) {
                uri = Uri.parse(strURI);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        Intent intent = null;

        // A missing or non-"sbsplayer" redirect falls back to the launch intent's data. An
        // app-scheme URI is returned as is. Otherwise its "fallback" query parameter is used, and
        // if that is empty the result carries no intent.
        if (uri == null || uri.getScheme() == null || !uri.getScheme().equals("sbsplayer")) {
            Uri uriLaunch = getIntent().getData();
            if (uriLaunch != null) {
                strURI = uriLaunch.toString();
                if (UrlUtil.isAppScheme(strURI)) {
                    intent = new Intent().setData(Uri.parse(strURI));
                } else {
                    String fallback = uriLaunch.getQueryParameter("fallback");
                    if (!TextUtils.isEmpty(fallback)) {
                        intent = new Intent().setData(Uri.parse(fallback));
                    }
                }
            }
        } else {
            try {
                if (TextUtils.isEmpty(strURI)) {
                    Logger.info("-- 콜백할 URI는 없음!");
                } else if (!strURI.startsWith("sbsplayer://")) {
                    Logger.info("-- uri 유효하지 않음!");
                } else {
                    strURI = appendLoginParams(this, strURI);

                    intent = new Intent();
                    uri = Uri.parse(strURI);
                    intent.setData(uri);
                }
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }

        // The result code is RESULT_OK on every path, even when the intent is null, so callers
        // must check the data.
        setResult(RESULT_OK, intent);

        // Finishing goes through message 5802 rather than a direct finish(), so the tutorial-mode
        // handling in handleMessage also runs.
        sendMessage(5802);
    }

    @Override
    public final void onBackPressed() {
        try {
            String defaultUrl = LoginManager.getInstance().settings.defaultUrl;
            String currentUrl = webFragment.webView.getUrl();

            // On the default URL, or in tutorial mode, back closes the page instead of navigating
            // back in the web history. If getUrl() returns null, the exception is logged and the
            // default back behaviour runs.
            if (currentUrl.equals(defaultUrl) || tutorialMode) {
                sendMessage(5802);
                return;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        super.onBackPressed();
    }

    @Override
    public final boolean shouldOverrideUrl(WebView webView, Uri uri) {
        return super.shouldOverrideUrl(webView, uri);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the tutorial flag and redirect URI are set
        // before the base class's creation runs. The flag is only ever set to true here, never
        // cleared.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            boolean tutorial = bundle.getBoolean("KEY_LOGIN_TUTORIAL");
            if (tutorial) {
                this.tutorialMode = tutorial;
            }

            if (bundle.containsKey(LoginManager.getInstance().settings.urlKey)) {
                this.redirectUri = bundle.getString(LoginManager.getInstance().settings.urlKey);
            }
        }

        // Only a non-empty redirect is normalized; null stays null.
        if (!TextUtils.isEmpty(redirectUri)) {
            redirectUri = LocaleUtil.normalizeUrl(redirectUri);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public final int getToolbarId() {
        return R.id.LOGIN_WEB_TB_BAR;
    }

    @Override
    public final int getContentId() {
        return R.id.LOGIN_WEB_RL_CONTENT;
    }

    @Override
    public final String getPageType() {
        return "login";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.page_login_web;
    }

    @Override
    public final int getProgressBarId() {
        return R.id.LOGIN_WEB_CPB_LOADING;
    }

    @Override
    public final int getCloseButtonId() {
        return R.id.LOGIN_WEB_IV_BAR_CLOSE;
    }

    @Override
    public final String resolveUrl() {
        Bundle bundle = getIntent().getExtras();
        String fromKey = null;
        String url;
        if (bundle == null) {
            url = null;
        } else {
            url = bundle.getString("KEY_URL");
        }
        // A missing or non-http(s) "KEY_URL" is replaced by the login URL from LoginManager.
        if (!URLUtil.isNetworkUrl(url)) {
            url = LoginManager.getLoginUrl(getApplicationContext());
        }
        String from;
        // The "lf" key is added only when "BUNDLE_KEY_FROM" is present. Otherwise both key and
        // value passed to UrlParams.append are null.
        if (bundle != null && bundle.containsKey("BUNDLE_KEY_FROM")) {
            from = bundle.getString("BUNDLE_KEY_FROM");
            fromKey = "lf";
        } else {
            from = null;
        }
        return UrlProcessor.process(UrlParams.append(url, fromKey, from));
    }

    @Override
    public final int getSubTitleId() {
        return 0;
    }

    @Override
    public final int getTitleId() {
        return R.id.LOGIN_WEB_TV_BAR_TITLE;
    }

    @Override
    public final String getPageTitle() {
        return getString(R.string.title_login);
    }

    @Override
    public final int getShareButtonId() {
        return R.id.LOGIN_WEB_IV_BAR_SHARE;
    }

    @Override
    public final void onCloseRequest() {
        Logger.info("-- 로그인창 닫기!");

        // After a 400 ms delay on the main thread, closing shows the progress bar and re-runs
        // startLogin. The close button therefore checks the login state instead of closing
        // directly.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                sendMessage(5804);
                startLogin(LoginWebPage.this);
            }
        }, 400L);
    }

    @Override
    public final void updateProgress() {
        // The bar is always indeterminate, so page load percentages are never shown.
        progressBar.setIndeterminate(true);
    }

    @Override
    public final void onPageStarted(String strURL) {
        sendMessage(5804);
    }

    @Override
    public final void setTitleFromPage2(String strURL) {
        // Progress stays visible when this one redirect page loads, and is hidden for every other
        // URL.
        if (!strURL.equals("https://static.cloud.example/app/player/app_user_additional_info_redirect.html")) {
            sendMessage(5803);
        }
    }

    @Override
    public final boolean isEucKrRequested() {
        // Always true for this page.
        return true;
    }

    @Override
    public final void close() {
        Logger.info("-- 종료!");
        // Closing takes the same 5802 path as finishWithResult, but sets no result first.
        sendMessage(5802);
    }

    @Override
    public final void onRetryLogin() {
        // Not Used.
    }

    @Override
    public final void onEmptyEvent() {
        // Not Used.
    }

    @Override
    public final void dismissLoading() {
        hideProgress();
    }

    @Override
    public final void hideLoadingIndicator() {
        hideProgress();
    }
}

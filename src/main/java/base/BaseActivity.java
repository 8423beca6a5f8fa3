package base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.main.AVMainPage;
import kr.co.raltalin.videoplayer.network.datatype.CommonIntroType;
import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.pages.AuthPage;
import kr.co.raltalin.videoplayer.pages.LoginWebPage;

import login.LoginManager;

import kr.co.raltalin.library.common.utility.CryptorUtil;

import request.RequestManager;
import request.RequestTags;

import rg.TMoneyCallback;

import router.AuthResultRouter;

import util.LocaleUtil;

/**
 * Base of the older Java screens (pages, luvstar, search, my tabs). It gives each screen a
 * message handler (handleMessage), the content steps run from onCreate for a screen that names
 * its layout (onIntentReceived, getLayoutId, onPrepareLayout, initViews, onSetupViews,
 * onLoadData), the request callbacks of
 * RequestManager (handleData, onRequestError) with the tags to cancel, and the login pages.
 */
public class BaseActivity extends AppCompatActivity implements TMoneyCallback {

    /** Messages sent with sendHandlerMessage and the other send methods arrive in handleMessage. */
    public final Handler pageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
        }
    };

    /** Tags of the requests this screen started; they are cancelled when it is destroyed. */
    public final ArrayList<String> requestTags = new ArrayList<>();

    /** Intro response held back while its notice is shown, and whether the notice was accepted. */
    public String noticeUrl;
    public BaseType noticeData;
    public boolean noticeConfirmed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
    }

    public void onCreateContent(Bundle savedInstanceState) {
        onIntentReceived(getIntent());
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        int titleLayoutId = getTitleLayoutId();
        if (layoutId != 0 && titleLayoutId != 0) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            getLayoutInflater().inflate(titleLayoutId, root, true);
            View content = getLayoutInflater().inflate(layoutId, root, false);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        } else if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Screens that set their own content in onCreate run these steps themselves.
        if (layoutId != 0) {
            onPrepareLayout();
            initViews();
            onSetupViews();
            onLoadData();
        }
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    /** Layout of the screen's title bar, put above the content; 0 for none. */
    public int getTitleLayoutId() {
        return 0;
    }

    public void onIntentReceived(Intent intent) {
    }

    public void onPrepareLayout() {
    }

    public void initViews() {
    }

    public void onSetupViews() {
    }

    public void onLoadData() {
    }

    public void onResumeContent() {
    }

    public void onPauseContent() {
    }

    public void onStopContent() {
    }

    public void onReloadContent() {
    }

    public void onFinishAnimation() {
    }

    public void onRefresh() {
    }

    public void onPageReset() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onIntentReceived(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeContent();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseContent();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopContent();
    }

    @Override
    public void onDestroy() {
        pageHandler.removeCallbacksAndMessages(null);
        for (String tag : requestTags) {
            RequestManager.getInstance().cancel(tag);
        }
        requestTags.clear();
        super.onDestroy();
    }

    @Override
    public void finish() {
        onFinish();
        super.finish();
        onFinishAnimation();
    }

    public void onFinish() {
    }

    /*
     * Handler
     */

    public void handleMessage(Message msg) {
    }

    public void sendHandlerMessage(int what) {
        pageHandler.sendEmptyMessage(what);
    }

    public void sendHandlerMessageDelayed(int what, long delayMillis) {
        pageHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void postHandlerMessage(int what, int delayMillis) {
        sendHandlerMessageDelayed(what, delayMillis);
    }

    public void removeHandlerMessages(int what) {
        pageHandler.removeMessages(what);
    }

    public void sendMessage(int what) {
        sendHandlerMessage(what);
    }

    public void sendMessageDelayed(int what, int delayMillis) {
        sendHandlerMessageDelayed(what, delayMillis);
    }

    public void sendPageMessage(int what) {
        sendHandlerMessage(what);
    }

    public void sendPageMessageDelayed(int what, long delayMillis) {
        sendHandlerMessageDelayed(what, delayMillis);
    }

    /*
     * Requests
     */

    public void addRequestTag(String tag) {
        if (!requestTags.contains(tag)) {
            requestTags.add(tag);
        }
    }

    public void cancelRequest(String tag) {
        requestTags.remove(tag);
        RequestManager.getInstance().cancel(tag);
    }

    /**
     * The ticket entries of one sort (all, win, lose, progress) of a member ("yes": user is the
     * member key, sent encrypted) or of a non-member key.
     */
    public void requestMyTicketEntry(Context context, String user, String isMember, String sort, TMoneyCallback callback) {
        String id = "yes".equals(isMember) ? CryptorUtil.encrypt(context, user) : user;
        String url = Uri.parse(RequestTags.MY_TICKET_ENTRY).buildUpon()
                .appendQueryParameter("user", id)
                .appendQueryParameter("member", isMember)
                .appendQueryParameter("sort", sort)
                .appendQueryParameter("lang", LocaleUtil.getLanguage(context))
                .build().toString();
        addRequestTag("TAG_TICKET_GET_MY_ENTRY");
        RequestManager.getInstance().request(url, "TAG_TICKET_GET_MY_ENTRY", false, callback);
    }

    public Object getResponse(String url) {
        return RequestManager.getInstance().getCached(url);
    }

    public Object getCachedResponse(String url) {
        return getResponse(url);
    }

    @Override
    public void onResponse(Object response, String url) {
        handleData(url, response instanceof BaseType ? (BaseType) response : null);
    }

    /**
     * Returns true when the data lets the screen move on. An intro response with a notice to
     * show returns false and sends the notice message instead; the notice leads on.
     */
    public boolean handleData(String url, BaseType data) {
        if (data == null) {
            return false;
        }
        if (data instanceof CommonIntroType) {
            CommonIntroType intro = (CommonIntroType) data;
            String available = intro.notice != null ? intro.notice.available : null;
            if (!noticeConfirmed && getNoticeHandlerCode() != 0 && ("true".equalsIgnoreCase(available) || "yes".equalsIgnoreCase(available))) {
                noticeUrl = url;
                noticeData = data;
                sendHandlerMessage(getNoticeHandlerCode());
                return false;
            }
        }
        return true;
    }

    /** The notice was accepted: the intro response held back is handled again. */
    public void onNoticeConfirmed() {
        noticeConfirmed = true;
        if (noticeData != null) {
            handleData(noticeUrl, noticeData);
        }
    }

    @Override
    public void onRequestError(String url, VolleyError error) {
    }

    public int getNoticeHandlerCode() {
        return 0;
    }

    public int getInitializeHandlerCode() {
        return 0;
    }

    public int getFinishHandlerCode() {
        return 0;
    }

    public int getStoreHandlerCode() {
        return 0;
    }

    public void showRetryDialog(DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener exitListener) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.title_notice_common)
                .setMessage(R.string.popup_message_network_error)
                .setCancelable(false)
                .setPositiveButton(R.string.popup_btn_retry, retryListener)
                .setNegativeButton(R.string.str_exit, exitListener)
                .show();
    }

    /** A request failed: retry or cancel. */
    public void showErrorDialog(DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.title_notice_common)
                .setMessage(R.string.popup_message_network_error)
                .setCancelable(false)
                .setPositiveButton(R.string.popup_btn_retry, retryListener)
                .setNegativeButton(R.string.str_cancel, cancelListener)
                .show();
    }

    /** A login failed: retry or cancel. */
    public void showLoginErrorDialog(DialogInterface.OnClickListener retryListener, DialogInterface.OnClickListener cancelListener) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.title_notice_common)
                .setMessage(R.string.title_invalid_login)
                .setCancelable(false)
                .setPositiveButton(R.string.popup_btn_retry, retryListener)
                .setNegativeButton(R.string.str_cancel, cancelListener)
                .show();
    }

    /*
     * Pages
     */

    public void startPageForResult(int requestCode, Bundle bundle, Class<?> page) {
        Intent intent = new Intent(this, page);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startPageWithExtras(Bundle extras, Class<?> page) {
        Intent intent = new Intent(this, page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** Back to the main page, closing the pages above it. */
    public void goHome(View view) {
        Intent intent = new Intent(this, AVMainPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void startPageWithIntent(Class<?> page, Intent intent) {
        intent.setClass(this, page);
        startActivity(intent);
    }

    /** Ends the screen through its handler: code says how (handleMessage runs the close). */
    public void finishWithCode(int code) {
        sendHandlerMessage(code);
    }

    /**
     * Renews the login session of a member (mid, session id sid, token) at the login host's
     * auto-login; auto is "yes" to keep it. The answer goes to callback under TAG_COMMON_LOGIN.
     */
    public static void performLogin(String mid, String auto, String sid, String token, TMoneyCallback callback) {
        String loginUrl = LoginManager.getInstance().settings.defaultUrl;
        String url = Uri.parse(loginUrl.substring(0, loginUrl.lastIndexOf('/') + 1) + "appAutoLogin.do").buildUpon()
                .appendQueryParameter("mid", mid != null ? mid : "")
                .appendQueryParameter("auto", auto)
                .appendQueryParameter("sid", sid != null ? sid : "")
                .appendQueryParameter("token", token)
                .build().toString();
        RequestManager.getInstance().request(url, "TAG_COMMON_LOGIN", false, callback);
    }

    /** Opens the screen a link stands for (an app or web link), if it stands for one; without a link, the main page. */
    public void handleIntentUri(Uri uri) {
        if (uri == null) {
            goHome(null);
            return;
        }
        AuthResultRouter.openUri(this, uri, (event, intent) -> {
            if (intent != null && event != AuthResultRouter.NONE && event != AuthResultRouter.DEFAULT_EVENT) {
                startActivity(intent);
            }
        });
    }

    public FragmentManager getPagerFragmentManager() {
        return getSupportFragmentManager();
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The login page (member or guest); bundle goes with it. */
    public Intent createLoginIntent(Bundle bundle) {
        Intent intent = new Intent(this, AuthPage.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Member or guest login; the result comes back with code 50001, which its callers reload on
     * (MyVodPage, MyTicketPage). A page that starts the login page itself may use 50002.
     */
    public void showLogin() {
        startActivityForResult(createLoginIntent(null), 50001);
    }

    public void startLogin() {
        showLogin();
    }

    /** Member login page; the result comes back with code 50001. */
    public void startMemberLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", LoginManager.getLoginUrl(this));
        startPageForResult(50001, bundle, LoginWebPage.class);
    }
}

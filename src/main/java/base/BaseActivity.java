package base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.CommonIntroType;
import kr.co.raltalin.videoplayer.network.datatype.base.BaseType;
import kr.co.raltalin.videoplayer.pages.AuthPage;
import kr.co.raltalin.videoplayer.pages.LoginWebPage;

import login.LoginManager;

import request.RequestManager;

import rg.TMoneyCallback;

/**
 * Base of the older Java screens (pages, luvstar, search, my tabs). It gives each screen a
 * message handler (handleMessage), the content steps run from onCreate (onIntentReceived,
 * getLayoutId, onPrepareLayout, initViews, onSetupViews, onLoadData), the request callbacks of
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
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        onPrepareLayout();
        initViews();
        onSetupViews();
        onLoadData();
    }

    public int getLayoutId() {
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
        super.finish();
        onFinishAnimation();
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

    public void startPageWithIntent(Class<?> page, Intent intent) {
        intent.setClass(this, page);
        startActivity(intent);
    }

    public FragmentManager getPagerFragmentManager() {
        return getSupportFragmentManager();
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Member or guest login (AuthPage); the result comes back with code 50002. */
    public void showLogin() {
        startPageForResult(50002, null, AuthPage.class);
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

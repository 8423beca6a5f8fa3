/*
 * Hosts a web page in a WebFragment built from the launching Intent, and runs the toolbar, title,
 * progress bar, share and close buttons around it. onCreate calls initPage, which sets the layout
 * and runs setupPage. setupPage binds views, reads the extras, creates the fragment with its
 * listeners and adds it to the content container. initPage then registers this activity with the
 * FileChooserManager singleton. Page callbacks such as onPageStarted and setTitleFromPage2 update
 * the title, host subtitle, share button and progress, while handleMessage and requestLogin handle
 * finish codes and login refresh. finish and onDestroy both call releaseWebView, which destroys
 * the web view and unregisters this page from the chooser manager.
 */
package kr.co.raltalin.videoplayer.pages;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bf.AuthEvent;
import bf.AuthEventListener;
import router.AuthResultRouter;

import cb.BundleHelper;

import cf.LoginListener;
import login.LoginManager;

import de.FileChooserManager;
import de.FileChooserRequest;
import de.FilePathResolver;

import ei.WebFrame;
import ei.WebIntentHandler;
import ei.FileChooserSession;
import ei.WebPageHost;
import ei.WebFragment;

import logging.Logger;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedList;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.iap.BillingActivity;

import base.BaseActivity;
import tg.ChromeListener;
import tg.ErrorListener;
import tg.LoadListener;
import tg.LoginResultCallback;
import tg.UrlListener;

import th.ZenvitixManager;

import accessibility.AccessibilityUtils;
import util.LoginStateHelper;
import zh.PageUrlBuilder;
import zh.UrlEncoder;

import request.RequestManager;
import a8.ShareHelper;
import zd.ZenvitixShareRunnable;

public class WebPage extends BaseActivity implements View.OnClickListener, WebPageHost, LoginListener, FileChooserManager.Listener {

    public static final int DEFAULT_CODE = 0;

    public Toolbar    toolbar;     // 타이틀 막대
    public ImageView  closeButton; // 닫기 버튼
    public ImageView  shareButton; // 공유 버튼
    public TextView   titleView;   // 타이틀 텍스트 뷰
    public TextView   subtitleView;   // 서브 타이틀 텍스트 뷰
    public ProgressBar progressBar; // 로딩 화면
    public WebFragment        webFragment; // 뷰 프래그먼트
    public WebFrame webFrame;  // 웹뷰 프레임
    public WebIntentHandler  intentHandler;  // Intent 핸들러
    /**
     * Set from the KEY_TITLE extra. Empty means the web view's title and host are shown. Non-empty
     * means a fixed centered title, a hidden share button and an indeterminate progress bar.
     */
    public String title  = ""; // 제목
    /**
     * Filled by onUserInfo and onUserInfoFull, which replace empty or null inputs with an empty
     * string.
     */
    public String email  = "";
    public String userName = "";
    public String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All page setup happens in initPage, after the base class has run its own onCreate.
        super.onCreate(savedInstanceState);

        // 처리를 합니다.
        this.initPage();
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        // getIntent is not updated here, so setupPage and resolveUrl keep reading the extras of
        // the first Intent; the new one only reaches the intent handler, if one is set.
        super.onNewIntent(intent);

        // Intent 핸들러인 경우...
        WebIntentHandler intentHandler = this.intentHandler;
        if (intentHandler != null) {
            intentHandler.handleIntent(intent);
        }
    }

    @Override
    public void shouldReLogin() {

    }

    public void initPage() {
        // The layout must be set before setupPage looks up any view. A failure inside setupPage is
        // only logged, so the chooser registration below still runs.
        this.setContentView(this.getLayoutId());

        try {
            // 추가 뷰를 설정합니다.
            this.setupPage();
        } catch (Exception exception) {
            Logger.logError(exception);
        }

        // 파일 선택기를 추가합니다.
        FileChooserManager manager = FileChooserManager.getInstance();
        // The list keeps registration order. This page becomes current, and releaseWebView later
        // removes it and makes the last remaining listener current again.
        manager.listeners.add(this);
        manager.currentListener = this;
    }


    /**
     * Configures views, then creates and adds the WebFragment only while none exists yet, and
     * finally switches the progress bar mode through updateProgress.
     */
    public void setupPage() {
        // 뷰를 설정합니다.
        this.bindViews();

        // 콘텐츠 여백을 설정합니다.
        int contentPadding = this.getResources().getDimensionPixelSize(R.dimen.dimen_13);
        // The same dimen_13 padding is used for both the start and end insets.
        this.toolbar.setContentInsetsRelative(contentPadding, contentPadding);

        // 타이틀 막대를 설정합니다.
        this.setToolbar(this.toolbar);

        // 자세히 읽기 기능이 켜진 경우
        if (AccessibilityUtils.isEnabled(this)) {
            // 제목을 설정합니다.
            TextView subtitleView = this.subtitleView;
            // With accessibility on, the subtitle is announced as a heading and the two icon
            // buttons get spoken labels.
            if (subtitleView != null) {
                AccessibilityUtils.markAsHeading(subtitleView);
            }

            // 자세히 읽기 텍스트를 설정합니다.
            AccessibilityUtils.setContentDescription(this.closeButton, this.getString(R.string.accessibility_close));
            AccessibilityUtils.setContentDescription(this.shareButton, this.getString(R.string.accessibility_player_program_share));
        }

        // Intent 에서 타이틀을 가져옵니다.
        String title = "";
        // The title stays empty when there are no extras or no KEY_TITLE key; a null from
        // getString is also treated as empty by TextUtils.isEmpty below.
        if(this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            if(extras.containsKey("KEY_TITLE")) {
                title = extras.getString("KEY_TITLE");
            }
        }
        this.title = title;

        // 타이틀이 지정된 경우
        if (!TextUtils.isEmpty(this.title)) {
            // A fixed title replaces the two-line title layout with the centered title view and
            // hides the share button.
            View titleLayout = this.findViewById(R.id.WEB_RL_BAR_TITLE);

            // 타이틀 레이아웃을 숨깁니다.
            if (titleLayout != null && titleLayout.getVisibility() == View.VISIBLE) {
                titleLayout.setVisibility(View.GONE);
            }

            // 중앙 타이틀 텍스트를 가져옵니다.
            TextView titleTextView = (TextView) this.findViewById(R.id.WEB_TV_BAR_TITLE_CENTRE);

            // 텍스트를 보이도록 설정합니다.
            if (titleTextView != null) {
                if(titleTextView.getVisibility() != View.VISIBLE) {
                    titleTextView.setVisibility(View.VISIBLE);
                }
                titleTextView.setText(this.title);
            }

            // 공유 버튼을 숨깁니다.
            if (this.shareButton != null && this.shareButton.getVisibility() == View.VISIBLE) {
                this.shareButton.setVisibility(View.GONE);
            }
        }
        // 클릭 리스너를 추가합니다.
        this.bindClickListeners();

        // 프래그먼트가 없는 경우
        if (this.webFragment == null) {
            // URL을 가져옵니다.
            String url = this.resolveUrl();

            // 이전 URL을 가져옵니다.
            String originalUrl = "";
            // The referer falls back to "" only when there are no extras at all. With extras but
            // no key, getString gives null, which TextUtils.isEmpty also treats as empty.
            if(this.getIntent().getExtras() != null) {
                originalUrl = this.getIntent().getExtras().getString("KEY_REFERER_URL");
            }

            // EUC-KR 페이지 처리 여부를 가져옵니다.
            boolean eucKr = this.isEucKrRequested();

            // a_href설정
            boolean arefOpenBrowser = false;
            if(this.getIntent().getExtras() != null) {
                // Defaults to false, so a missing key keeps links inside the web view as far as
                // this page is concerned.
                arefOpenBrowser = this.getIntent().getExtras().getBoolean("KEY_A_HREF_OPEN_BROWSER");
            }

            // User Agent 설정, default == true
            boolean setUserAgent = true;
            // KEY_SET_USER_AGENT defaults to true when absent; it is forwarded to the fragment
            // only when false.
            if(this.getIntent().getExtras() != null) {
                Bundle extras = this.getIntent().getExtras();
                if(extras.containsKey("KEY_SET_USER_AGENT")) {
                    setUserAgent = extras.getBoolean("KEY_SET_USER_AGENT");
                }
            }

            // 추가 타이틀 설정
            String addTitle = "";
            // The same KEY_TITLE value read earlier in setupPage; here it is only logged.
            if(this.getIntent().getExtras() != null) {
                Bundle extras = this.getIntent().getExtras();
                if(extras.containsKey("KEY_TITLE")) {
                    addTitle = extras.getString("KEY_TITLE");
                }
            }

            // 특정 URL관련
            ArrayList<String> exception_urls = null;
            if(this.getIntent().getExtras() != null) {
                Bundle extras = this.getIntent().getExtras();
                // Null when the key is missing; the value is logged only and is not placed in the
                // fragment arguments.
                exception_urls = extras.getStringArrayList("KEY_EXCEPTION_URLS");
            }

            Logger.logFormat("++ url: [%s]", url);
            Logger.logFormat("++ originalUrl: [%s]", originalUrl);
            Logger.logFormat("++ eucKr: [%s]", eucKr);
            Logger.logFormat("++ arefOpenBrowser: [%s]", arefOpenBrowser);
            Logger.logFormat("++ setUserAgent: [%s]", setUserAgent);
            Logger.logFormat("++ title: [%s]", addTitle);
            Logger.logFormat("++ exception_urls: [%s]", exception_urls);

            // 웹뷰 리스너를 생성합니다.
            LoadListener  loadListener = new LoadListener(this);
            // Each listener is constructed with this page, and all four are attached to the
            // fragment before the transaction is committed.
            UrlListener   urlListener = new UrlListener(this);
            ErrorListener errorListener = new ErrorListener(this);
            ChromeListener chromeListener = new ChromeListener(this);

            // 뷰 생성, 초기화
            WebFragment fragment;
            // Both branches build the same KEY_URL bundle, adding KEY_EUC_KR only when true; the
            // second branch also adds KEY_REFERER_URL. Example: an empty referer gives {KEY_URL},
            // while a referer set gives {KEY_URL, KEY_REFERER_URL}.
            if (TextUtils.isEmpty(originalUrl)) {
                fragment = new WebFragment();
                Bundle bundle = BundleHelper.of("KEY_URL", url);
                if(eucKr) {
                    bundle.putBoolean("KEY_EUC_KR", eucKr);
                }
                fragment.setArguments(bundle);
            }
            else {
                fragment = new WebFragment();
                Bundle bundle = BundleHelper.of("KEY_URL", url);
                if(eucKr) {
                    bundle.putBoolean("KEY_EUC_KR", eucKr);
                }
                fragment.setArguments(bundle);

                if (!TextUtils.isEmpty(originalUrl)) {
                    Bundle args = fragment.getArguments();
                    args.putString("KEY_REFERER_URL", originalUrl);
                    fragment.setArguments(args);
                }
            }

            // Assigned before the optional flags below, which read back the same argument bundle,
            // extend it and set it again.
            this.webFragment = fragment;

            // a_href 설정
            if(arefOpenBrowser) {
                // Only a true value is stored; when false, the key is left out of the arguments.
                Bundle args = fragment.getArguments();
                args.putBoolean("KEY_A_HREF_OPEN_BROWSER", arefOpenBrowser);
                this.webFragment.setArguments(args);
            }

            // setUserAgent 설정
            if(!setUserAgent) {
                // Only false is stored, matching the true default read from the Intent above.
                Bundle args = this.webFragment.getArguments();
                args.putBoolean("KEY_SET_USER_AGENT", setUserAgent);
                this.webFragment.setArguments(args);
            }

            WebFragment webFragment = this.webFragment;
            webFragment.loadListener = loadListener;
            webFragment.urlListener = urlListener;
            webFragment.errorListener = errorListener;
            webFragment.chromeListener = chromeListener;

            // 파일 선택기 콜백을 설정합니다.
            webFragment.fileChooserListener = this;
            webFragment.shareListener = this;

            // 다중 윈도우 사용이 아닌 경우
            Bundle multiWindowExtras = this.getIntent().getExtras();
            // getBoolean defaults to true here, so only an explicit false in the extras turns
            // multi-window support off for the fragment.
            if (multiWindowExtras != null && !multiWindowExtras.getBoolean("KEY_SUPPORT_MULTI_WINDOW", true)) {
                Bundle args = this.webFragment.getArguments();
                if (args == null) {
                    args = new Bundle();
                }
                args.putBoolean("KEY_SUPPORT_MULTI_WINDOW", false);
                this.webFragment.setArguments(args);
            }

            // 프래그먼트 관리자를 생성합니다.
            FragmentManager fragmentManager = this.getSupportFragmentManager();

            // 트랜잭션을 생성합니다.
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // 정보를 설정합니다.
            int contentId = this.getContentId();
            // The page type doubles as the fragment tag. getContentId and getPageType are
            // overridable hooks that decide where the fragment is placed and how it is tagged.
            String pageType = this.getPageType();

            // 트랜잭션을 추가합니다.
            transaction.add(contentId, this.webFragment, pageType);

            // 트랜잭션을 커밋합니다.
            transaction.commit();
        }

        // 프로그래스바 보이도록 설정
        this.updateProgress();
    }


    /**
     * Returns false unless the extras contain KEY_EUC_KR; that value decides whether the fragment
     * receives the EUC-KR flag.
     */
    public boolean isEucKrRequested() {
        boolean euc = false;
        if(this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            if(extras.containsKey("KEY_EUC_KR")) {
                euc = extras.getBoolean("KEY_EUC_KR");
            }
        }
        return euc;
    }

    /**
     * The Intent data's targeturl query parameter wins, then its url parameter, then the KEY_URL
     * extra. An intent: scheme URL is replaced by its data URI, and the result always passes
     * through PageUrlBuilder and UrlEncoder. Example: data carrying only a url parameter overrides
     * KEY_URL, and KEY_URL is used only when both parameters are empty or missing.
     */
    public String resolveUrl() {
        // 인텐트에서 URL을 가져옵니다.
        String url = null;
        if(this.getIntent() != null) {
            Intent intent = this.getIntent();

            Uri uri = intent.getData();

            String targetUrl = (uri == null) ? null : uri.getQueryParameter("targeturl");
            if (TextUtils.isEmpty(targetUrl)) {
                targetUrl = (uri == null) ? null : uri.getQueryParameter("url");
            }

            String extraUrl = null;
            Bundle extras = intent.getExtras();
            if(extras != null) {
                extraUrl = extras.getString("KEY_URL");
            }

            // An empty target parameter falls back to the extra, which may itself be null; the
            // null case skips the intent parsing below.
            url = TextUtils.isEmpty(targetUrl) ? extraUrl : targetUrl;
        }

        // URL 이 필요한 경우
        if (url != null) {
            // An intent: URL is parsed as an Intent and its data URI is used instead. Any parse
            // failure, including a URL without a scheme, is logged and the URL is kept unchanged.
            try {
                // URI를 생성합니다.
                Uri uri = Uri.parse(url);

                // 인텐트 값이 존재한 경우
                if (uri != null && uri.getScheme().equals("intent")) {
                    // 인텐트를 생성합니다.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                    // 인텐트가 존재한 경우
                    if (intent != null) {
                        // 데이터를 가져옵니다.
                        uri = intent.getData();

                        // URI를 가져옵니다.
                        if (uri != null) {
                            url = uri.toString();
                        }
                    }
                }
            } catch (Exception exception) {
                Logger.logError(exception);
            }
        }

        // 인코딩을 합니다.
        url = UrlEncoder.encode(PageUrlBuilder.buildUrl(getApplicationContext(), url, this instanceof ApplyVisitWebPage));

        // URL을 반환합니다.
        return url;
    }

    /**
     * The id getters are hooks used by bindViews and onClick; an override returning 0 or less
     * makes bindViews leave that field null.
     */
    public int getTitleId() {
        return R.id.WEB_TV_BAR_TITLE;
    }

    public String getPageType() {
        return "web";
    }

    public int getToolbarId() {
        return R.id.WEB_TB_BAR;
    }

    public int getCloseButtonId() {
        return R.id.WEB_IV_BAR_CLOSE;
    }

    public int getShareButtonId() {
        return R.id.WEB_IV_BAR_SHARE;
    }

    public int getSubTitleId() {
        return R.id.WEB_TV_BAR_SUB_TITLE;
    }

    public int getProgressBarId() {
        return R.id.WEB_PB_LOADING;
    }

    public int getContentId() {
        return R.id.WEB_RL_CONTENT;
    }

    /**
     * Inflated by initPage before any view lookup happens.
     */
    public int getLayoutId() {
        return R.layout.page_web;
    }

    /**
     * Each view is looked up only when its id is positive. The buttons and subtitle are
     * null-checked wherever they are used later.
     */
    public void bindViews() {
        int toolbarId = this.getToolbarId();
        int closeButtonId = this.getCloseButtonId();
        int shareButtonId = this.getShareButtonId();
        int titleId = this.getTitleId();
        int subTitleId = this.getSubTitleId();
        int progressBarId = this.getProgressBarId();

        // 툴바가 존재하는 경우
        if (toolbarId > 0) {
            this.toolbar = (Toolbar) this.findViewById(toolbarId);
        }

        // 닫기 버튼이 존재하는 경우
        if (closeButtonId > 0) {
            this.closeButton = (ImageView) this.findViewById(closeButtonId);
        }

        // 공유 버튼이 존재하는 경우
        if (shareButtonId > 0) {
            this.shareButton = (ImageView) this.findViewById(shareButtonId);
        }

        // 타이틀 뷰가 존재하는 경우
        if (titleId > 0) {
            this.titleView = (TextView) this.findViewById(titleId);
        }

        // 서브 타이틀 뷰가 존재하는 경우
        if (subTitleId > 0) {
            this.subtitleView = (TextView) this.findViewById(subTitleId);
        }

        // 프로그래스바 뷰가 존재하는 경우
        if (progressBarId > 0) {
            this.progressBar = (ProgressBar) this.findViewById(progressBarId);
        }
    }

    /**
     * Both buttons go to onClick, which tells them apart by comparing view ids with the same
     * getters.
     */
    public void bindClickListeners() {
        // 닫기 버튼 클릭 이벤트를 추가합니다.
        View closeButton = this.closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        // 공유 버튼 클릭 이벤트를 추가합니다.
        View shareButton = this.shareButton;
        if (shareButton != null) {
            shareButton.setOnClickListener(this);
        }
    }

    /**
     * With a fixed title, the default bar is hidden and replaced by the WEB_CPB_LOADING_INFINITE
     * view. That view becomes this.progressBar, which setProgressVisible then toggles, in
     * indeterminate mode. Without a title, the default bar is kept and set to determinate.
     */
    public void updateProgress() {
        // 프로그래스 바의 모드를 업데이트합니다.
        String title = this.title;
        ProgressBar progressBar = this.progressBar;
        boolean indefinite = false;

        // 제목이 지정된 경우
        if (!TextUtils.isEmpty(title)) {
            // 표시 여부를 설정합니다.
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }

            // 프로그래스 바 뷰를 가져옵니다.
            progressBar = (ProgressBar) this.findViewById(R.id.WEB_CPB_LOADING_INFINITE);
            // From here on, every show or hide call affects the infinite bar instead of the
            // default one.
            this.progressBar = progressBar;
            indefinite = true;
        }

        // 무한 여부를 설정합니다.
        progressBar.setIndeterminate(indefinite);
    }

    @Override
    public void openUrl(String url) {
        // Sharing below still happens if reading the web view title throws, because that error is
        // only logged.
        try {
            this.webFragment.webView.getTitle();
        } catch (Exception exception) {
            Logger.logError(exception);
        }

        // The given URL is shared with a null title.
        ShareHelper.sharePage(this, null, url);
    }

    /**
     * Shares the current web view title and URL. If the fragment or web view is missing, the
     * exception is logged, both values stay null, and sharing still runs with them.
     */
    public void sharePage2() {
        String title = null;
        String url = null;

        try {
            title = this.webFragment.webView.getTitle();
            url = this.webFragment.webView.getUrl();
        } catch (Exception exception) {
            Logger.logError(exception);
        }

        ShareHelper.sharePage(this, title, url);
    }

    /**
     * handleMessage handles this same 5702 code, together with 5703, by finishing the page.
     */
    public void close() {
        // 종료 코드를 설정합니다.
        this.finishWithCode(5702);
    }

    /**
     * Falls back to the untitled string when there is no fragment, no web view, or an empty page
     * title.
     */
    public String getPageTitle() {
        WebFragment fragment = this.webFragment;
        if (fragment != null) {
            IAWebView webView = fragment.webView;
            if (webView != null) {
                String title = webView.getTitle();

                return TextUtils.isEmpty(title) ? this.getString(R.string.title_untitled) : title;
            }
        }

        return this.getString(R.string.title_untitled);
    }

    @Override
    public void onBackPressed() {
        // 웹뷰 프레임이 존재하는 경우
        WebFrame webFrame = this.webFrame;
        // While the web frame reports itself active, the back press is consumed here and the page
        // stays open.
        if (webFrame != null && webFrame.isActive()) {
            Logger.logInfo("-- 웹 프레그먼트에서 동작 중!");
            return;
        }

        // 작업을 합니다.
        if (!LoginManager.getInstance().isLoggedIn()) {
            // A logged-out user leaves with result 11000, the same result handleMessage sets on
            // close.
            this.setResult(11000);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        try {
            // 닫기 버튼인 경우
            if (id == this.getCloseButtonId()) {
                this.close();
            }
            // 공유 버튼인 경우
            else if (id == this.getShareButtonId()) {
                this.sharePage2();
            }
        } catch (Exception exception) {
            Logger.logError(exception);
        }
    }

    public void hideLoadingIndicator() {
        // Same as dismissLoading: both delegate to hideProgress, which posts the change to the UI
        // thread.
        this.hideProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Completes a pending web file chooser. Lollipop and later hand a Uri array to callback,
        // while older versions hand one file: URI to uploadMessage. Each complete() call follows
        // the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 웹뷰가 존재하는 경우
            IAWebView webView = this.webFragment.webView;
            if (webView != null) {
                // 파일 선택기를 가져옵니다.
                FileChooserSession chooser = (FileChooserSession) webView.getOpenFileChooser();

                // 파일 선택기가 존재하는 경우
                if (chooser != null && chooser.awaiting) {
                    // 파일 선택이 끝났습니다.
                    chooser.awaiting = false;

                    // 데이터를 가져옵니다.
                    Uri[] results = null;
                    // Only an OK result with data is parsed; a cancelled pick still sends null, so
                    // the waiting web page gets an answer.
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    }

                    // 파일 선택기를 가져옵니다.
                    FileChooserRequest request = (FileChooserRequest) webView.getOpenFileChooser();

                    // 데이터를 반환합니다.
                    request.callback.onReceiveValue(results);

                    // 요청을 초기화합니다.
                    request.complete();
                }
            }
        } else {
            // 웹뷰가 존재하는 경우
            IAWebView webView = this.webFragment.webView;
            if (webView != null) {
                // 파일 선택기를 가져옵니다.
                FileChooserSession chooser = (FileChooserSession) webView.getOpenFileChooser();

                // 파일 선택기가 존재하는 경우
                if (chooser != null && chooser.awaiting) {
                    // 파일 선택이 끝났습니다.
                    chooser.awaiting = false;

                    // 데이터가 존재한 경우
                    Uri result = null;
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        // The picked content URI is resolved to a file path and prefixed with
                        // "file:". Example: a resolved path P is sent as "file:" followed by P.
                        result = Uri.parse("file:" + FilePathResolver.resolve(this, data.getData()));
                    }

                    FileChooserRequest request = (FileChooserRequest) webView.getOpenFileChooser();
                    request.uploadMessage.onReceiveValue(result);
                    request.complete();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // 리소스를 해제합니다.
        this.releaseWebView();

        // 작업을 합니다.
        super.onDestroy();
    }

    @Override
    public final void finish() {
        // 리소스를 해제합니다.
        this.releaseWebView();

        // 작업을 합니다.
        super.finish();
    }


    /**
     * Destroys the web view once, then removes this page from the chooser listeners. The most
     * recently added remaining listener becomes current, or null if none is left. Example:
     * listeners [A, this, B] become [A, B], with B current. Any error is logged.
     */
    public final void releaseWebView() {
        try {
            // 웹뷰가 존재하는 경우
            WebFragment webFragment = this.webFragment;
            if (webFragment != null) {
                // 웹뷰를 정리합니다.
                webFragment.destroyWebView();

                // 자원을 해제합니다.
                this.webFragment = null;
            }

            // 파일 선택기를 제거합니다.
            FileChooserManager manager = FileChooserManager.getInstance();
            LinkedList<FileChooserManager.Listener> listeners = manager.listeners;
            listeners.remove(this);
            manager.currentListener = !listeners.isEmpty() ? listeners.get(listeners.size() - 1) : null;
        } catch (Exception exception) {
            Logger.logError(exception);
        }
    }

    /**
     * Codes 5702 and 5703 finish the page; 5703 first sets result 11001. For a logged-out user,
     * 11000 is set afterwards and wins. Code 5706 starts a login refresh, and other codes are
     * ignored. Example: 5703 while logged out finishes with 11000.
     */
    @Override
    public void handleMessage(final Message message) {
        int code = message.what;

        try {
            switch (code) {
                // 기본 종료!
                case 5702:
                // 웹 종료!
                case 5703: {
                    Logger.logInfo("-- 종료!");

                    boolean loggedIn = LoginManager.getInstance().isLoggedIn();

                    // 웹 종료 인경우
                    if (code == 5703) {
                        this.setResult(11001);
                    }

                    if (!loggedIn) {
                        this.setResult(11000);
                    }
                    this.finish();
                }
                break;

                // 로그인 업데이트
                case 5706: {
                    Logger.logInfo("-- 웹에서 업데이트 토큰!");
                    // 업데이트를 합니다.
                    this.requestLogin();
                }
                break;
            }
        } catch (Exception exception) {
            // 예외 상황이 발생한 경우
            Logger.logError(exception);
        }
    }

    @Override
    public void onCloseRequest() {
        // 현재 페이지를 종료합니다.
        Logger.logInfo("-- 닫기!");
        this.finishWithCode(5703);
    }

    @Override
    public void onRetryLogin() {
        // 업데이트를 합니다.
        this.requestLogin();
    }

    /**
     * Without a stored token, no request is sent and the logged-in and pending flags are both
     * cleared. Otherwise the request is tagged TAG_COMMON_LOGIN, progress is shown, and the login
     * is sent with the user id, session id and token. Any exception shows the error dialog for
     * 5706, whose confirm button finishes with that code.
     */
    public final void requestLogin() {
        try {
            // 로그인 매니저 정보를 가져옵니다.
            LoginManager manager = LoginManager.getInstance();

            // 사용자 정보를 가져옵니다.
            String mid = manager.getUserId();
            String sid = manager.getSessionId();
            String token = LoginStateHelper.getToken(this);

            // 토큰이 존재하지 않은 경우
            if (TextUtils.isEmpty(token)) {
                Logger.logInfo("-- 토큰 없음! 로그인 API는 안쏨!");
                LoginStateHelper.setLoggedIn(this, false);
                LoginStateHelper.setLoginPending(this, false);
                return;
            }

            // 로그인 콜백 정보를 생성합니다.
            LoginResultCallback callback = new LoginResultCallback(this);
            Logger.logFormat("++ locale: [%s]", RequestManager.getLocale(this));

            // 로딩 화면을 보여줍니다.
            this.addRequestTag("TAG_COMMON_LOGIN");
            this.showProgress();

            // 로그인 업데이트를 요청합니다.
            BaseActivity.performLogin(mid, "yes", sid, token, callback);
        } catch (Exception exception) {
            Logger.logError(exception);
            this.showErrorDialog(5706);
        }
    }

    @Override
    public void onUserInfo(final String mpoint, final String mEmail, final String mName) {
        try {
            this.email = mEmail;
            this.userName = mName;
            this.userId = "";

            if(TextUtils.isEmpty(mEmail)) this.email = "";
            if(TextUtils.isEmpty(this.userName)) this.userName = "";

            // 이름은 URL 인코딩된 값으로 전달되므로 디코딩합니다.
            this.userName = URLDecoder.decode(this.userName, "UTF-8");

            Logger.logFormat("++ mEmail: [%s]", this.email);
            Logger.logFormat("++ mName: [%s]", this.userName);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onUserInfoFull(final String mpoint, final String mUserID, final String mEmail, final String mName) {
        try {
            this.email = mEmail;
            this.userName = mName;
            this.userId = mUserID;
            if(TextUtils.isEmpty(mEmail)) this.email = "";
            if(TextUtils.isEmpty(this.userName)) this.userName = "";
            if(TextUtils.isEmpty(this.userId)) this.userId = "";

            Logger.logFormat("++ mEmail: [%s]", this.email);
            Logger.logFormat("++ mName: [%s]", this.userName);
            Logger.logFormat("++ mUserId: [%s]", this.userId);
        } catch (Exception exception) {
            // 예외 상황이 발생한 경우
            Logger.logError(exception);
        }
    }

    @Override
    public final void sendZenvitixInfo(String email, String name, String mid) {
        ZenvitixManager.getInstance().send(email, name, mid);
    }

    @Override
    public final void onZenvitixIdle() {
    }

    @Override
    public void onZenvitixReady(boolean result, String title, String artistNameKor, final String shareUrl, String urlScheme) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    webFragment.webView.getTitle();
                } catch (Exception exception) {
                    Logger.logError(exception);
                }

                ShareHelper.sharePage(WebPage.this, null, shareUrl);
            }
        });
    }

    @Override
    public final void onZenvitixToggle(boolean result) {

    }

    @Override
    public final void onZenvitixShare(final String title, final String url) {
        // Zenvitix 공유
        this.runOnUiThread(new ZenvitixShareRunnable(this, title, url));
    }

    @Override
    public final void onZenvitixError(final String error) {
    }

    @Override
    public void onEmptyEvent() {
    }

    /**
     * Resets the web view's scroll position to 0,0; a missing fragment or web view makes this a
     * no-op.
     */
    @Override
    public final void scrollToTop() {
        try {
            // 웹뷰가 존재하는 경우
            WebFragment webFragment = this.webFragment;
            if (webFragment != null) {
                IAWebView webView = webFragment.webView;
                if (webView != null) {
                    // 최상단으로 이동합니다.
                    Logger.logInfo("-- 스크롤 탑 자바 스크립트!");
                    webView.scrollTo(0, 0);
                }
            }
        } catch (Exception exception) {
            Logger.logError(exception);
        }
    }

    @Override
    public final void openBillingWithOptions(String productId, String title, String price, String productType, String period) {
        // Both billing launchers start BillingActivity with no transition animation; openBilling
        // below keeps the default one.
        Intent intent = BillingActivity.createPaymentIntent(this, productId, title, price, productType, period);
        this.startActivity(intent);
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final void loadBillingWithPayment(String productId, String title, String price, String productType, String packageName, int iExtraParam1, String productCode) {
        Intent intent = BillingActivity.IntentFactory.create(this, productId, title, price, productType, packageName, iExtraParam1, productCode);
        this.startActivity(intent);
        this.overridePendingTransition(0, 0);
    }

    /**
     * Shows only the host of the URL in the subtitle, or the untitled string when there is none.
     * Nothing happens without a subtitle view.
     */
    public final void setHostTitle(String url) {
        if (this.subtitleView != null) {
            Uri uri = Uri.parse(url);
            String host = null;

            if(uri != null) {
                host = uri.getHost();
            }

            if (TextUtils.isEmpty(host)) {
                host = this.getString(R.string.title_untitled);
            }

            this.subtitleView.setText(host);
        }
    }

    @Override
    public final void onFinishRequest() {
        // 진행을 합니다.
        this.setResult(13000);
        this.finish();
    }

    public void setTitleFromPage() {
        String title = this.getPageTitle();

        titleView.setText(title);
    }

    /**
     * A URL equal to the login settings' default URL triggers requestLogin and returns before any
     * title update. Otherwise, without a fixed title, the page title, host subtitle and an enabled
     * share button are shown. Progress is hidden in either non-login case, and with accessibility
     * on, focus moves to the title view.
     */
    public void setTitleFromPage2(String url) {
        // 페이지 URL이 로그인 URL인 경우
        if (url.equals(LoginManager.getInstance().settings.defaultUrl)) {
            this.requestLogin();
            return;
        }

        // 제목이 지정되지 않은 경우
        if (TextUtils.isEmpty(this.title)) {
            this.setTitleFromPage();
            this.setHostTitle(url);

            // 공유 버튼이 존재한 경우
            View shareButton = this.shareButton;
            if (shareButton != null) {
                shareButton.setEnabled(true);
            }
        }

        // 로딩 화면을 숨깁니다.
        this.setProgressVisible(false);

        // 페이지 제목이 존재하지 않는 경우
        if (AccessibilityUtils.isEnabled(this) && TextUtils.isEmpty(this.title)) {
            // 타이틀 뷰가 존재한 경우
            View titleView = this.titleView;
            if (titleView != null) {
                titleView.requestFocus();
            }
        }
    }

    /**
     * Only siapp scheme URLs are taken over: a VIEW Intent is routed through AuthResultRouter. The
     * default event starts nothing, and any other event starts the Intent the router hands back.
     * Returns true so the web view does not load the URL; other schemes, or a failure, return
     * false.
     */
    public boolean shouldOverrideUrl(WebView view, Uri url) {
        try {
            if ("siapp".equalsIgnoreCase(url.getScheme())) {
                // siapp 스킴은 외부 앱으로 전달합니다.
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                AuthResultRouter.route(this, intent, null, new AuthEventListener() {
                    @Override
                    public final void onAuthEvent(AuthEvent event, Intent intent) {
                        if (event.equals(AuthResultRouter.DEFAULT_EVENT)) {
                            return;
                        }
                        WebPage.this.startActivity(intent);
                    }
                });
                return true;
            }
        } catch (Exception exception) {
            Logger.logError(exception);
        }

        return false;
    }

    /**
     * Counterpart to setTitleFromPage2. Without a fixed title, it shows the loading text and host
     * while the page loads. It disables sharing, which setTitleFromPage2 re-enables only when no
     * fixed title is set, and shows progress.
     */
    public void  onPageStarted(String url) {
        // 제목이 지정되지 않은 경우
        if (TextUtils.isEmpty(this.title)) {
            // 로딩 중 문구를 보여줍니다.
            String temporary = this.getString(R.string.title_web_title_loading);
            this.titleView.setText(temporary);
            this.setHostTitle(url);
        }

        // 공유 버튼이 존재한 경우
        View shareButton = this.shareButton;
        if (shareButton != null) {
            shareButton.setEnabled(false);
        }

        // 로딩 화면을 보여줍니다.
        this.setProgressVisible(true);
    }

    @Override
    public final void onPageResume() {
    }

    @Override
    public final void loadUrl(String url) {
        this.webFragment.webView.loadUrl(url);
    }

    @Override
    public final void openBilling(String productId) {
        Intent intent = BillingActivity.createBillingIntent(this, productId);
        this.startActivity(intent);
    }

    @Override
    public final void sharePage(final String title, final String url) {
        Logger.logInfo("++ sharePage([%s], [%s])", title, url);
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ShareHelper.sharePage(WebPage.this, title, url);
            }
        });
    }

    /**
     * Switches between VISIBLE and GONE, touching the view only when visibility actually changes;
     * a null bar is ignored. The view must be changed on the UI thread, which is why showProgress
     * and hideProgress post this call.
     */
    public final void setProgressVisible(boolean shouldShow) {
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            int oldVisibility = progressBar.getVisibility();
            int newVisibility = shouldShow ? View.VISIBLE : View.GONE;

            if (newVisibility != oldVisibility) {
                this.progressBar.setVisibility(newVisibility);
            }
        }
    }

    @Override
    public final void shareZenvitix(String title, String url) {
        this.runOnUiThread(new ZenvitixShareRunnable(this, title, url));
    }

    @Override
    public final void showProgress() {
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                WebPage.this.setProgressVisible(true);
            }
        });
    }

    @Override
    public final void hideProgress() {
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                WebPage.this.setProgressVisible(false);
            }
        });
    }

    @Override
    public final void closeZenvitix() {
        // Runs close on the UI thread, so the finish request starts there.
        this.runOnUiThread(this::close);
    }

    public void dismissLoading() {
        this.hideProgress();
    }

    @Override
    public final boolean shouldLoadOnResume() {
        return false;
    }

    /**
     * Hides progress on the UI thread, then shows the base dialog. The confirm button finishes
     * with the given code only when it is positive, and the second button just dismisses. Example:
     * showErrorDialog(0) gives a dialog that finishes nothing.
     */
    public final void showErrorDialog(final int code) {
        // 로딩 화면을 숨깁니다.
        this.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                WebPage.this.setProgressVisible(false);
            }
        });

        // 대화 상자 팩토리를 생성합니다.
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                // 종료 코드가 지정된 경우
                if (code > 0) {
                    WebPage.this.finishWithCode(code);
                }
            }
        };

        // 대화 상자를 보여줍니다.
        this.showErrorDialog(positiveListener, new DismissClickListener());
    }

}

/*
 * Hosts the visit-application web flow in a WebPage screen. initPage and setupPage read a title
 * and a PossibleProgram from the launching intent, and getPageTitle and setTitleFromPage choose
 * and apply the bar title. Web callbacks such as onUserInfo, onUserInfoFull and close post numeric
 * message codes through sendMessage, and handleMessage turns each code into a dialog, a login
 * start, a page switch or finish. onZenvitixReady stores decoded share data and loads a URL back
 * into the page on the UI thread.
 */
package kr.co.raltalin.videoplayer.pages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.ticket.PossibleProgram;

import logging.Logger;
import tg.ApplyOkListener;
import tg.ApplyCancelListener;
import tg.LoginOkListener;
import util.AlertDialogHelper;
import zh.WebPageHelper;

public class ApplyVisitWebPage extends WebPage {

    /**
     * Set in setupPage from the KEY_PROGRAM extra. While it has a non-empty name, getPageTitle
     * uses that name over every other title source.
     */
    public PossibleProgram mPossibleProgram;
    @Deprecated
    public ImageView applyVisitBack;
    /**
     * Passed unchanged as KEY_NON_MEMBER_USER when code 5907 opens MyTicketEntryPage.
     */
    public final String nonMemberUser = "";
    /**
     * Title taken from the KEY_TITLE extra or from the data URI's title query parameter; it stays
     * null when both are empty.
     */
    public String mTitleString;
    /**
     * onZenvitixReady fills this field and the three below from its URL-decoded string arguments,
     * in argument order after the boolean flag.
     */
    public String ep_no;
    public String thumb_url;
    public String link_url;
    public String webview_title;
    public boolean enabledApplink;

    @Override
    public final String getPageType() {
        return "apply";
    }

    @Override
    public final int getToolbarId() {
        return R.id.APPLY_VISIT_WEB_TB_BAR;
    }

    @Override
    public final int getContentId() {
        return R.id.APPLY_VISIT_WEB_RL_CONTENT;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.page_apply_visit_web;
    }

    @Override
    public final int getCloseButtonId() {
        return R.id.APPLY_VISIT_WEB_IV_BAR_CLOSE;
    }

    @Override
    public final int getShareButtonId() {
        return R.id.APPLY_VISIT_WEB_IV_BAR_SHARE;
    }

    @Override
    public final int getTitleId() {
        return R.id.APPLY_VISIT_WEB_TV_BAR_TITLE;
    }

    @Override
    public final int getSubTitleId() {
        return 0;
    }

    @Override
    public final int getProgressBarId() {
        return R.id.APPLY_VISIT_WEB_CPB_LOADING;
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        // The back button is bound here, apart from the base class's views, and gets its listener
        // in bindClickListeners.
        applyVisitBack = findViewById(R.id.APPLY_VISIT_WEB_IV_BAR_BACK);
    }

    @Override
    public final void initPage() {
        // A non-empty KEY_TITLE extra wins, and the data URI's title query parameter is tried only
        // when that extra is missing or empty. For example, launching with data ending in
        // ?title=Quiz and no extra sets mTitleString to Quiz.
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            String title;
            if (extras != null && extras.containsKey("KEY_TITLE")
                    && !TextUtils.isEmpty(title = extras.getString("KEY_TITLE"))) {
                mTitleString = title;
                Logger.debug("++ mTitleString: [%s]", mTitleString);
            } else {
                Uri uri = intent.getData();
                if (uri != null) {
                    String queryTitle = uri.getQueryParameter("title");
                    if (!TextUtils.isEmpty(queryTitle)) {
                        mTitleString = queryTitle;
                        Logger.debug("++ mTitleString: [%s]", mTitleString);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while reading the intent is only logged, so super.initPage still runs,
            // possibly with mTitleString null.
            Logger.error(e);
        }
        super.initPage();

    }

    @Override
    public final void setupPage() {
        Bundle extras = getIntent().getExtras();
        // The program is read before the title refresh two lines below, so getPageTitle can prefer
        // the program name at that point.
        if (extras != null && extras.containsKey("KEY_PROGRAM")) {
            mPossibleProgram = extras.getParcelable("KEY_PROGRAM");
        }
        super.setupPage();
        // Refreshes the title after the base setup; the override below skips the refresh when the
        // bar already shows mTitleString.
        setTitleFromPage();
    }

    @Override
    public final void updateProgress() {
        // The bar always spins indeterminately instead of tracking load progress.
        progressBar.setIndeterminate(true);
    }

    @Override
    public final void bindClickListeners() {
        super.bindClickListeners();
        applyVisitBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Goes back only within the WebView history. With no history, the tap does nothing beyond
        // what super.onClick does.
        if (view.getId() == R.id.APPLY_VISIT_WEB_IV_BAR_BACK) {
            Logger.debug("++ 뒤로가기");
            WebView webView = webFragment.webView;
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            }
        }
    }

    @Override
    public final void close() {
        Logger.info("-- 종료!");
        // Closing goes through message 5902, so finish runs from handleMessage rather than
        // directly.
        sendMessage(5902);
    }

    @Override
    public final void onZenvitixReady(boolean b, String description, String thumbUrl, String shareUrl, String linkUrl) {
        // Each argument is URL-decoded. A decoding failure is only printed, and any fields not yet
        // assigned keep their previous values.
        enabledApplink = b;
        try {
            ep_no = URLDecoder.decode(description, "UTF-8");
            thumb_url = URLDecoder.decode(thumbUrl, "UTF-8");
            link_url = URLDecoder.decode(shareUrl, "UTF-8");
            webview_title = URLDecoder.decode(linkUrl, "UTF-8");

            Logger.debug("++ mEnabledApplink: [%s]", enabledApplink);
            Logger.debug("++ mDescription: [%s]", ep_no);
            Logger.debug("++ mThumbUrl: [%s]", thumb_url);
            Logger.debug("++ mShareUrl: [%s]", link_url);
            Logger.debug("++ mApplinkUrl: [%s]", webview_title);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // WebView work has to run on the UI thread. The URL loaded is link_url, which holds the
        // decoded shareUrl argument.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                String url = link_url;
                WebPageHelper.load(ApplyVisitWebPage.this, null, url);
            }
        });

    }

    @Override
    public final void openUrl(String url) {
        WebPageHelper.load(this, null, url);
    }

    @Override
    public final String getPageTitle() {
        // Title order is the decoded program name, then mTitleString, then the WebView's current
        // title, then the untitled string resource. For example, with no program, mTitleString
        // null and a page titled Apply, the result is Apply. If the program name fails to decode,
        // the result is an empty string, not a fallback.
        if (mPossibleProgram != null && !TextUtils.isEmpty(mPossibleProgram.name)) {
            String title;
            try {
                title = URLDecoder.decode(mPossibleProgram.name, "UTF-8");
            } catch (Exception e) {
                Logger.error(e);
                title = "";
            }
            return title;
        }
        if (TextUtils.isEmpty(mTitleString)) {
            WebView webView = webFragment.webView;
            if (webView != null) {
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    return title;
                }
            }
            return getString(R.string.title_apply_visit_untitled);
        }
        return mTitleString;
    }


    @Override
    public final void setTitleFromPage() {
        // The base refresh is skipped only when titleView exists, mTitleString is non-empty and
        // the shown text already matches it ignoring case, for example Quiz shown with
        // mTitleString QUIZ. Otherwise super.setTitleFromPage runs.
        if (titleView != null) {
            String currentTitle = "";
            if (titleView.getText() != null) {
                currentTitle = titleView.getText().toString();
            }

            // 이미 같은 제목이 표시되어 있으면 갱신하지 않는다
            if (!TextUtils.isEmpty(mTitleString)) {
                if (currentTitle.equalsIgnoreCase(mTitleString)) {
                    return;
                }
            }
        }
        super.setTitleFromPage();
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        try {
            // Each case maps one message code to an action. An exception from any action is
            // logged, and the message is dropped.
            switch (what) {
                case 5902:
                    Logger.info("-- 종료!");
                    finish();
                    break;

                // This code is only logged; 5911 is the code that reports the failure, by showing
                // the error dialog with code 5906.
                case 5906:
                    Logger.info("-- 방청신청 업데이트 토큰 실패해서 재시도!");
                    break;

                case 5907:
                    Logger.info("-- 방청신청 업데이트 토큰 성공!");
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_NON_MEMBER_USER", nonMemberUser);
                    // Opens MyTicketEntryPage and then finishes this page, so it is not left
                    // behind under the ticket page.
                    startPageWithExtras(bundle, MyTicketEntryPage.class);
                    finish();
                    break;

                case 5908:
                    Logger.info("-- 로그인 필요!");
                    // OK passes the page to LoginOkListener, and Cancel uses ApplyCancelListener.
                    AlertDialogHelper.create(this,
                            getString(R.string.str_confirm_title),
                            getString(R.string.popup_message_apply_visit_need_to_login))
                            .setPositiveButton(R.string.str_ok, new LoginOkListener(this))
                            .setNegativeButton(R.string.str_cancel, new ApplyCancelListener())
                            .show();
                    break;

                case 5909:
                    Logger.info("-- 로그인 화면!");
                    startMemberLogin();
                    break;

                case 5910:
                    Logger.info("-- 신청 성공!");
                    setProgressVisible(false);
                    AlertDialog.Builder builder = AlertDialogHelper.create(this,
                            getString(R.string.str_confirm_title),
                            getString(R.string.popup_message_apply_visit_success))
                            .setPositiveButton(R.string.str_ok, new ApplyOkListener(this));
                    // The dialog is not cancelable, so back or an outside tap cannot dismiss it;
                    // it closes only through OK and ApplyOkListener.
                    builder.setCancelable(false);

                    builder.show();
                    break;

                case 5911:
                    Logger.info("-- 방청신청 업데이트 토큰 실패!");
                    showErrorDialog(5906);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 50001 only logs whether login returned RESULT_OK; the page takes no further
        // action here.
        switch (requestCode) {
            case 50001:
                if (resultCode == Activity.RESULT_OK) {
                    Logger.info("-- 로그인 완료!");
                } else {
                    Logger.info("-- 로그인 안됨!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageStarted(String url) {
        // A new page load refreshes the title and shows the spinner; setTitleFromPage2 below
        // refreshes the title again and hides the spinner.
        setTitleFromPage();
        setProgressVisible(true);
    }

    @Override
    public final void setTitleFromPage2(String url) {
        setTitleFromPage();
        setProgressVisible(false);
    }

    @Override
    public final void onUserInfo(String pdCode, String ucCode, String userid) {
        super.onUserInfo(pdCode, ucCode, userid);
        // Success needs a non-empty pdCode plus either ucCode or userid. For example, pdCode P1
        // with ucCode empty and userid u1 sends 5910, while an empty pdCode always sends 5911.
        if (!TextUtils.isEmpty(pdCode) &&
                (!TextUtils.isEmpty(ucCode) || !TextUtils.isEmpty(userid))) {
            sendMessage(5910);
        } else {
            sendMessage(5911);
        }
    }

    @Override
    public final void onUserInfoFull(String cookie, String userId, String openId, String pd_code) {
        super.onUserInfoFull(cookie, userId, openId, pd_code);
        // Same rule as onUserInfo, with cookie as the required value and openId or pd_code as the
        // alternative.
        if (!TextUtils.isEmpty(cookie) && (!TextUtils.isEmpty(openId) || !TextUtils.isEmpty(pd_code))) {
            sendMessage(5910);
        } else {
            sendMessage(5911);
        }
    }

    @Override
    public final void sharePage2() {
    }

    @Override
    public final boolean isEucKrRequested() {
        return false;
    }
}

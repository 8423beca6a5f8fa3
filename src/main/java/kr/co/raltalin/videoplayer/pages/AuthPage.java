/*
 * Login choice screen. It offers member login, which is delegated to startMemberLogin and answered
 * in onActivityResult, and non-member login, which slides in a form for a name and an email
 * address. Success and cancel both end by setting the activity result and sending handler code
 * 5502, which handleMessage answers with finish(). The non-member name and email are URL-encoded
 * or joined and then stored in the LoginManager singleton. handleLoginResult turns a login
 * response into ticket flags and marks the session as logged in.
 */
package kr.co.raltalin.videoplayer.pages;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.net.URLEncoder;

import login.LoginManager;

import logging.Logger;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.CommonLoginType;
import kr.co.raltalin.videoplayer.network.datatype.common.PushTicketSetting;

import request.RequestManager;

import base.BaseActivity;
import ui.DomainInputTouchListener;
import ui.EmailInputFilter;
import ui.NoticeOkClickListener;
import ui.LoginCancelListener;
import ui.LoginRetryListener;
import ui.NonMemberInfoAnimationListener;

import util.LocaleUtil;
import util.LoginStateHelper;

/**
 * 로그인 인증 페이지
 */
public class AuthPage extends BaseActivity implements View.OnClickListener {

    /** 취소 */
    public static final int RESULT_NONE = Activity.RESULT_CANCELED;
    public RelativeLayout memberLayout, nonMemberLayout, emailDomainSelectLayout;
    public LinearLayout nonMemberInfoLayout;
    public TextView noticeText, nameText, emailAccountText, emailDomainInput, emailDomainSelect, applyButton, cancelButton;

    public ImageView closeButton;
    public Toolbar toolbar;
    /**
     * Guards against overlapping form animations: show and hide return at once while this is true,
     * but neither sets it; only the shared animationListener, which is given this page, can change
     * it.
     */
    public boolean animating;
    public NonMemberInfoAnimationListener animationListener;
    /**
     * Index of the last row tapped in the domain dialog; the OK button reads it, so tapping a row
     * alone changes nothing on screen.
     */
    public int selectedDomainIndex;
    /**
     * Built on the first showEmailDomainDialog call and kept for reuse, so the item list is
     * inflated once per activity.
     */
    public AlertDialog domainDialog;

    public final void initViews() {
        // 상단바
        toolbar = findViewById(R.id.LOGIN_NATIVE_TB_BAR);
        closeButton = findViewById(R.id.LOGIN_NATIVE_IV_BAR_CLOSE);
        noticeText = findViewById(R.id.LOGIN_NATIVE_TV_NOTICE);

        // 바디
        nameText = findViewById(R.id.LOGIN_NATIVE_TV_NAME);
        emailAccountText = findViewById(R.id.LOGIN_NATIVE_TV_EMAIL_ACCOUNT);
        emailDomainInput = findViewById(R.id.LOGIN_NATIVE_TV_EMAIL_DOMAIN_INPUT);
        emailDomainSelect = findViewById(R.id.LOGIN_NATIVE_TV_EMAIL_DOMAIN_SELECT);
        cancelButton = findViewById(R.id.LOGIN_NATIVE_TV_BTN_CANCEL);
        applyButton = findViewById(R.id.LOGIN_NATIVE_TV_BTN_APPLY);
        memberLayout = findViewById(R.id.LOGIN_NATIVE_RL_MEMBER);
        nonMemberLayout = findViewById(R.id.LOGIN_NATIVE_RL_NON_MEMBER);
        emailDomainSelectLayout = findViewById(R.id.LOGIN_NATIVE_RL_EMAIL_DOMAIN_SELECT);
        nonMemberInfoLayout = findViewById(R.id.LOGIN_NATIVE_LL_NON_MEMBER_INFO);

        // 에니메이션 리스너
        animationListener = new NonMemberInfoAnimationListener(this);

        // 상단바
        final int inset = getResources().getDimensionPixelSize(R.dimen.dimen_13);
        // Uses the same dimen_13 inset at both start and end so the close button and title keep
        // equal side margins.
        toolbar.setContentInsetsRelative(inset, inset);
        setSupportActionBar(toolbar);
        closeButton.setOnClickListener(this);

        // 로그인 뷰
        cancelButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        nonMemberLayout.setOnClickListener(this);

        // 도메인 선택 뷰
        emailDomainSelectLayout.setOnClickListener(this);

        // 이용 조건
        final String wholeContent = getString(R.string.title_login_notice);
        final String loginText = getString(R.string.title_login_notice_item_login);
        final String nonloginText = getString(R.string.title_login_notice_item_non_menber);
        // Both offsets come from the full notice text, so each highlighted phrase must appear
        // verbatim inside title_login_notice for the spans below to cover it.
        int loginStart = wholeContent.indexOf(loginText);// 문구에서 로그인 인덱스
        int nonloginStart = wholeContent.indexOf(nonloginText); // 문구에서 비회원 로그인 인덱스
        int loginEnd = loginStart + loginText.length();
        int nonloginEnd = nonloginStart + nonloginText.length();

        // 로그인과 비회원 로그인 강조.
        SpannableStringBuilder builder = new SpannableStringBuilder(wholeContent);
        final String lang = LocaleUtil.getLanguage(this);
        // 한국어에서만 적용.
        if("ko".equalsIgnoreCase(lang)) {
            StyleSpan loginbSspan = new StyleSpan(Typeface.BOLD);// Span to make text bold
            StyleSpan nologinbSpan = new StyleSpan(Typeface.BOLD);// Span to make text bold
            builder.setSpan(loginbSspan, loginStart, loginEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(nologinbSpan, nonloginStart, nonloginEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        noticeText.setText(builder);

        // 비회원 뷰
        emailDomainInput.setOnTouchListener(new DomainInputTouchListener(this));
        // The two fields share one filter instance, so the account and the typed domain accept the
        // same characters.
        InputFilter allowFilter = new EmailInputFilter();
        emailAccountText.setFilters(new InputFilter[]{allowFilter});
        emailDomainInput.setFilters(new InputFilter[]{allowFilter});
    }

    /** 이메일 도메인 선택 다이얼로그 표시 */
    public final void showEmailDomainDialog() {
        // The keyboard is closed first so the single-choice dialog is not partly hidden behind it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); // 소프트 키보드
        imm.hideSoftInputFromWindow(nameText.getWindowToken(), 0); // 키보드를 감춤

        // The dialog is built once and reused; later calls reset the index and the checked entry
        // to the first domain and show it again.
        if (null == domainDialog) {
            AlertDialog.Builder b = new AlertDialog.Builder(AuthPage.this, R.style.SingleChoiceDialog);
            DialogInterface.OnClickListener domainClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger.debugFormat("++ which: [%s]", which);
                    // The dialog stays open on a row tap, because only the buttons dismiss it.
                    selectedDomainIndex = which;
                }
            };
            b.setSingleChoiceItems(R.array.login_non_member_domain, 0, domainClickListener); // 도메인 단일 선택, 첫 항목 선택됨
            b.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final AuthPage activity = AuthPage.this;
                    int index = activity.selectedDomainIndex;
                    String[] domains = activity.getResources().getStringArray(R.array.login_non_member_domain);
                    String domain = domains[index];
                    // Clearing the typed domain is needed because getEmailAddress prefers typed
                    // text; without this, the picked domain would be ignored whenever something
                    // had been typed.
                    activity.emailDomainInput.setText("");
                    activity.emailDomainSelect.setText(domain);
                }
            }).setNegativeButton(R.string.str_cancel, new NoOpClickListener());

            domainDialog = b.show();
        } else {
            selectedDomainIndex = 0;
            domainDialog.getListView().setItemChecked(0, true);
            domainDialog.show();
        }
    }

    @Override
    public final void handleMessage(Message message) {
        // Any exception thrown while finishing or showing the dialog is logged and not rethrown,
        // so a bad message cannot crash the page.
        final int what = message.what;
        try {
            if (what == 5502) {
                Logger.debug("-- 종료!");
                finish();

            } else if (what == 5503) {
                Logger.debug("-- 로그인 에러!");
                showLoginErrorDialog(new LoginRetryListener(AuthPage.this), new LoginCancelListener(AuthPage.this));
            }

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        try {
            if (id == R.id.LOGIN_NATIVE_IV_BAR_CLOSE) {
                Logger.debug("-- 닫기!");
                // Close sets the cancel result and then falls through to the shared 5502 send
                // below; the other non-submit branches return early and keep the page open.
                setResult(RESULT_NONE);

            } else if (id == R.id.LOGIN_NATIVE_RL_MEMBER) {
                Logger.debug("-- 회원!");
                startMemberLogin();
                return;

            } else if (id == R.id.LOGIN_NATIVE_RL_NON_MEMBER) {
                Logger.debug("-- 비회원!");

                // The form is only animated in when hidden, so repeated taps on the non-member row
                // do nothing.
                if (nonMemberInfoLayout.getVisibility() != View.VISIBLE) {
                    showNonMemberInfo();
                }
                return;

            } else if (id == R.id.LOGIN_NATIVE_RL_EMAIL_DOMAIN_SELECT) {
                Logger.debug("-- 선택하세요!");
                showEmailDomainDialog();
                return;

            } else if (id == R.id.LOGIN_NATIVE_TV_BTN_CANCEL) {
                Logger.debug("-- 취소!");
                if (nonMemberInfoLayout.getVisibility() == View.VISIBLE) {
                    hideNonMemberInfo();
                }
                return;

            } else if (id == R.id.LOGIN_NATIVE_TV_BTN_APPLY) {
                Logger.debug("-- 인증하기!");

                // The name is read before the email, and each getter stores its value in
                // LoginManager, so the name is saved even when the email check below fails.
                final String token = getEncodedName(); // 비회원 로그인 다국어 처리 (이름)
                final String email = getEmailAddress(); // 이메일 주소
                // 비회원 로그인 이름이나 이메일 주소 입력이 없으면 에러.
                if (TextUtils.isEmpty(token) || TextUtils.isEmpty(email)) {
                    Logger.debug("-- 인증 정보 부족!");
                    AlertDialog.Builder alert = new AlertDialog.Builder(AuthPage.this, R.style.AlertDialogStyle);
                    alert.setTitle(R.string.popup_title_guide).setMessage(R.string.popup_message_invalid_nonmember_info);
                    alert.setPositiveButton(R.string.str_ok, new NoticeOkClickListener());
                    alert.show();
                    return;
                }

                // Submitting the form only sets RESULT_OK and closes the page; no network request
                // is made in this branch.
                setResult(RESULT_OK);
            } else {
                return;
            }

            sendHandlerMessage(5502);

        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /** 비회원 로그인 화면 표시 */
    public final void showNonMemberInfo() {
        if (animating) {
            return;
        }
        nonMemberInfoLayout.clearAnimation();
        // Moves from one own height above to its rest position (Y from -1.0 to 0.0 of the layout's
        // height) while fading in up to half opacity, over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 0.5f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        final int duration = 200;
        animationSet.setDuration(duration);
        // fillAfter false: once the slide ends the layout drops the animation's alpha and offset
        // and is drawn in its normal state.
        animationSet.setFillAfter(false);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(animationListener);

        nonMemberInfoLayout.startAnimation(animationSet);
    }

    /** 이메일 주소 가져오기 */
    public final String getEmailAddress() {
        CharSequence cs = emailAccountText.getText();
        if (TextUtils.isEmpty(cs)) {
            Logger.debug("-- 계정 없음!");
            return "";
        }

        CharSequence domainName = emailDomainInput.getText();
        if (TextUtils.isEmpty(domainName)) {
            domainName = emailDomainSelect.getText();
        }
        if (TextUtils.isEmpty(domainName)) {
            Logger.debug("-- 도메인 없음!");
            return "";
        }

        StringBuilder sb = new StringBuilder(64);
        sb.append(cs).append('@').append(domainName);
        // trim() only removes whitespace at the two ends, so leading spaces of the account or
        // trailing spaces of the domain; inner spaces stay.
        String email = sb.toString().trim();
        // The address is stored on every successful call, so a later call overwrites the stored
        // value.
        LoginManager.getInstance().setNonMemberEmail(email);
        return email;
    }

    /** 비회원 로그인 다국어 처리 (이름) */
    public final String getEncodedName() {
        try {
            CharSequence cs = nameText.getText();
            if (TextUtils.isEmpty(cs)) {
                Logger.debug("-- 이름 없음!");
                return "";
            }

            // The name is trimmed, then form-encoded with UTF-8, so "Kim A" becomes "Kim+A" and
            // non-ASCII letters become %XX sequences.
            String token = URLEncoder.encode(cs.toString().trim(), "UTF-8");
            LoginManager.getInstance().setNonMemberName(token);
            return token;

        } catch (Exception e) {
            Logger.error(e);
        }
        // Reached only when encoding throws; the caller treats the empty string as a missing name.
        return "";
    }

    /** 비회원 로그인 화면 숨김 */
    public final void hideNonMemberInfo() {
        if (animating) {
            return;
        }

        nonMemberInfoLayout.clearAnimation();
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);

        final int duration = 200;
        animationSet.setDuration(duration);
        // fillAfter true keeps the layout in its moved, transparent end state after the animation;
        // this is unlike the show animation.
        animationSet.setFillAfter(true);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.setAnimationListener(animationListener);

        nonMemberInfoLayout.startAnimation(animationSet);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 50001 request is handled; a cancelled member login leaves this page open with
        // the cancel result set, so the user can choose again.
        if (requestCode == 50001) {
            Logger.debug("-- 회원 로그인!");
            if (resultCode == RESULT_OK) {
                Logger.debug("-- 완료!");
                setResult(RESULT_OK);
                sendHandlerMessage(5502);
            } else {
                Logger.debug("-- 취소!");
                setResult(RESULT_NONE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back reports success whenever LoginManager already holds a logged-in state, even if the
        // login did not finish on this screen.
        boolean result = LoginManager.getInstance().isLoggedIn(); // true: 인증됨, false: 그대로
        setResult(result ? RESULT_OK : RESULT_NONE);
        super.onBackPressed();
    }

    /**
     * Converts the untyped query to JSON and parses it with Gson into CommonLoginType;
     * settings.ticket must then be present for the field reads below.
     */
    public static void handleLoginResult(final AuthPage page, Object query) {
        final String s = RequestManager.toJson(query);
        final CommonLoginType commonLoginType = RequestManager.getGson(CommonLoginType.class).fromJson(s, CommonLoginType.class);
        final PushTicketSetting pushTicketSetting = commonLoginType.settings.ticket;

        final String daybefore = pushTicketSetting.daybefore;
        final String lastest = pushTicketSetting.lastest;
        Logger.debugFormat("++ daybefore: [%s]", daybefore);
        Logger.debugFormat("++ isNew: [%s]", lastest);

        // Only the exact lowercase "yes" counts as true; null, "YES" or any other value is stored
        // as false.
        final boolean yesno1 = daybefore != null && daybefore.equals("yes");
        final boolean yesno2 = lastest != null && lastest.equals("yes");
        LoginStateHelper.setTicketDayBefore(page, yesno1);
        LoginStateHelper.setTicketLatest(page, yesno2);

        // 로그인 완료
        LoginManager.getInstance().setLoggedIn(true);
        page.setResult(RESULT_OK);
        page.sendHandlerMessage(5502);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_login_native);
        try {
            final Intent intent = getIntent();
            final Uri uri = intent.getData();
            if (null != uri) {
                final String queryText = uri.getQuery();
                // The from parameter is only looked up and logged when the raw query contains the
                // substring "from"; it has no other effect.
                if (null != queryText && queryText.contains("from")) {
                    Logger.debugFormat("++ from: [%s]", uri.getQueryParameter("from"));
                }
            }

            // initViews runs inside the try, so a failure there is logged and the activity stays
            // open with only the layout set.
            initViews();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}

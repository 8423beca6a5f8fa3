/*
 * Runs the first-launch tutorial: a ViewPager whose page set depends on whether the device is
 * online, with an indicator and screen-name logging. onCreate calls loadEntries to record that the
 * tutorial was seen and to build one TutorialEntry per page, then attaches the adapter and logs
 * the first page. Clicks and Back don't navigate directly; they send message codes that
 * handleMessage acts on. Code 6302 opens the login web page, 6301 opens the main page carrying the
 * launch intent's deep-link data, and 6300 finishes. goNext sends 6301 before 6300.
 */
package kr.co.raltalin.videoplayer.pages;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Set;

import analytics.tracking.EventTracker;
import kr.co.raltalin.eventanalytics.model.ClickType;
import kr.co.raltalin.eventanalytics.model.ParameterModel;
import kr.co.raltalin.eventanalytics.model.ScreenModel;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.main.AVMainPage;
import kr.co.raltalin.videoplayer.network.datatype.CommonIntroType;
import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

import login.LoginManager;

import logging.Logger;

import request.RequestManager;
import request.RequestTags;

import base.BasePage;

import adapter.TutorialPagerAdapter;

import util.NetworkChecker;
import util.PreferenceUtil;
import util.ClickLogger;

/** Tutorial 페이지 */
public class TutorialPage extends BasePage implements View.OnClickListener {
    /**
     * Controls whether the adapter shows the next button, and also makes Back behave like next; it
     * stays true unless the launch extras say otherwise.
     */
    public boolean showNextButton;
    public final ArrayList<TutorialEntry> entries;
    public ViewPager tutorialPager;
    public CircleIndicator tutorialIndicator;
    public TutorialPagerAdapter pagerAdapter;

    /**
     * Pairs a page's screen name with whether its screen view has been logged; onCreate sets the
     * flag for the first page.
     */
    public static final class TutorialEntry {
        public final String name;
        public boolean visited;

        public TutorialEntry(String name) {
            visited = false;
            this.name = name;
        }
    }

    public TutorialPage() {
        showNextButton = true;
        entries = new ArrayList<>();
    }

    @Override
    public final void handleMessage(Message msg) {
        // 6302 and 6300 fall to the finish at the end, while 6301 returns so this page stays until
        // the 6300 message closes it; unknown codes return without finishing.
        switch (msg.what) {
            case 6302: {
                Logger.log("-- 로그인화면 가기!");
                Bundle params = new Bundle();

                try {
                    // Exception URLs come from the cached intro response; with no cache entry they
                    // stay null, and the login page receives a null list.
                    CommonIntroType resType = (CommonIntroType) RequestManager.getInstance().getCached(RequestTags.COMMON_INTRO);
                    ArrayList<String> exceptions = null;

                    if (resType != null) {
                        exceptions = resType.exception_urls;
                    }

                    String loginUrl = LoginManager.getLoginUrl(this);

                    params.putString("KEY_URL", loginUrl);
                    params.putStringArrayList("KEY_EXCEPTION_URLS", exceptions);
                    params.putString("BUNDLE_KEY_FROM", "tutorial");
                } catch (Exception e) {
                    Logger.logException(e);
                }

                params.putBoolean("KEY_LOGIN_TUTORIAL", true);

                Intent i = new Intent();
                i.putExtras(params);

                // 딥링크로 전달된 파라미터가 있다면 유지
                Intent currentIntent = getIntent();
                if (currentIntent != null) {
                    Uri data = currentIntent.getData();
                    if (data != null) {
                        i.setData(data);
                    }
                }

                startPageWithIntent(LoginWebPage.class, i);
                break;
            }

            case 6301: {
                Logger.log("-- 메인화면 가기!");

                Intent currentIntent = getIntent();
                Intent intent = new Intent();
                // A fresh explicit intent for the main page copies only selected parts of the
                // launch intent, not its full extras.
                intent.setComponent(new ComponentName(getApplicationContext(), AVMainPage.class));

                // Of the launch extras, only the nested inner_bundle is forwarded.
                if (currentIntent.hasExtra("inner_bundle")) {
                    Bundle innerBundle = currentIntent.getBundleExtra("inner_bundle");
                    Bundle extras = new Bundle();
                    extras.putBundle("inner_bundle", innerBundle);
                    intent.putExtras(extras);
                }

                Uri data = currentIntent.getData();
                if (data != null) {
                    intent.setData(data);
                }

                String action = currentIntent.getAction();
                // The launcher's MAIN action is dropped, so only a deep-link action reaches the
                // main page.
                if (!TextUtils.isEmpty(action) && !action.equals(Intent.ACTION_MAIN)) {
                    intent.setAction(action);
                }

                // Only the BROWSABLE category is copied, matched case-insensitively, and the loop
                // stops at the first match.
                Set<String> categories = currentIntent.getCategories();
                if (categories != null) {
                    for (String category : categories) {
                        if (!TextUtils.isEmpty(category) && Intent.CATEGORY_BROWSABLE.equalsIgnoreCase(category)) {
                            intent.addCategory(category);
                            break;
                        }
                    }
                }

                // SINGLE_TOP with CLEAR_TOP reuses an existing main page in the task and clears
                // the pages above it, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return;
            }

            case 6300: {
                Logger.log("-- 종료!");
                break;
            }

            default: {
                return;
            }
        }

        finish();
    }

    public final void loadEntries() {
        // The seen flag is written before the page list is built or the extras are read; a write
        // failure is only logged.
        synchronized(PreferenceUtil.class) {
            try {
                PreferenceUtil.putBoolean(this, "KEY_TUTORIAL_REV2_V1", true);
            } catch(Exception e) {
                Logger.logException(e);
            }
        }

        // Online and offline tutorials use different page arrays and matching name arrays; labels
        // is indexed up to the page count, so each name array must be at least as long as its page
        // array.
        boolean isOnline = NetworkChecker.isOnline(getApplicationContext());

        int count = 0;
        String[] labels = null;

        if (isOnline) {
            count = TutorialPagerAdapter.ONLINE_PAGES.length;
            labels = TutorialPagerAdapter.ONLINE_SCREEN_NAMES;
        } else {
            count = TutorialPagerAdapter.OFFLINE_PAGES.length;
            labels = TutorialPagerAdapter.OFFLINE_SCREEN_NAMES;
        }

        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                entries.add(new TutorialEntry(labels[i]));
            }
        }

        // Without extras, or with extras that lack KEY_BUTTON_VISIBILITY, showNextButton keeps its
        // default of true.
        Bundle data = getIntent().getExtras();
        if (data == null) {
            Logger.log("-- 번들 데이터 없음!");
            return;
        }

        if (data.containsKey("KEY_BUTTON_VISIBILITY")) {
            showNextButton = data.getBoolean("KEY_BUTTON_VISIBILITY");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_tutorial);

        // loadEntries must run before the adapter is configured, because it sets showNextButton,
        // which is then copied into the adapter.
        try {
            tutorialPager = findViewById(R.id.TUTORIAL_VP_CONTENT);
            tutorialIndicator = findViewById(R.id.TUTORIAL_CI_INDICATOR);
            loadEntries();
            pagerAdapter = new TutorialPagerAdapter(getApplicationContext(), getPagerFragmentManager());
            pagerAdapter.buttonVisible = showNextButton;

            // Connectivity is checked again here; only online mode gets the pager configuration
            // and an offscreen limit of 2.
            final boolean isOnline = NetworkChecker.isOnline(getApplicationContext());

            if (isOnline) {
                NetworkChecker.configurePager(tutorialPager);
                tutorialPager.setOffscreenPageLimit(2);
            }

            tutorialPager.addOnPageChangeListener(new PageChangeListener(this, isOnline));
            tutorialPager.setAdapter(pagerAdapter);
            tutorialIndicator.setViewPager(tutorialPager);

            // 첫 페이지의 화면 로그
            TutorialEntry first = null;
            if (entries.size() > 0) {
                first = entries.get(0);
                if (first != null && !first.visited) {
                    first.visited = true;

                    String label = first.name;
                    EventTracker.INSTANCE.logScreenName2(new ScreenModel(label, 1000L));
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /** 메인화면으로 이동 후 종료 */
    public final void goNext() {
        // Sends 6301 to open the main page, then 6300 so handleMessage finishes this page.
        Handler handler = pageHandler;
        Message message = handler.obtainMessage(6301);
        message.obj = 0L;
        handler.sendMessage(message);

        sendPageMessage(6300);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 40000, any result other than RESULT_OK clears LoginManager's logging-in
        // flag, so a cancelled login does not leave it set.
        if (requestCode == 40000) {
            if (resultCode != RESULT_OK) {
                LoginManager.getInstance().setLoggingIn(false);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // When the next button is visible, Back goes to the main page through goNext instead of
        // the default back behaviour.
        if (showNextButton) {
            goNext();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.TUTORIAL_ITEM_TV_NEXT) {
            Logger.log("-- 다음에!");
            goNext();
        }

        else if (id == R.id.TUTORIAL_ITEM_TV_LOGIN) {
            Logger.log("-- 로그인!");
            try
            {
                LoginManager manager = LoginManager.getInstance();
                // An already logged-in user skips the login page and goes to main; otherwise 6302
                // is sent, and the click is logged with a ParameterModel whose first value is
                // "tutorial".
                if (manager.isLoggedIn()) {
                    goNext();
                } else {
                    sendPageMessage(6302);
                    ParameterModel bundle = new ParameterModel("tutorial", null, null, null, null);
                    ClickLogger.logClick(ClickType.LOGIN, "로그인", bundle);
                }
            }
            catch (Exception e)
            {
                Logger.logException(e);
            }
        }
    }
}

/*
 * A version screen that replaces the usual menu list with its own layout. It has no presenter and
 * no items, so setupVersionView builds the screen. It adds a version layout to contentLayout and
 * reads the cached intro response. When that response is present, it fills in the installed
 * version, styles the update guide from VersionChecker's result, and listens for taps on the title
 * bar. A tap on the guide opens the store address from the intro response. Counted title taps open
 * DebugActivity. requestExit finishes at once, with no page message.
 */
package kr.co.raltalin.videoplayer.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.CommonIntroType;
import kr.co.raltalin.videoplayer.pages.DebugActivity;
import logging.Logger;
import request.RequestTags;
import settingpage.BaseSettingPage;
import settingpage.MenuItem;
import settingpresenter.Presenter;
import ge.AppVersion;
import version.VersionChecker;

/**
 * 설정 - 버전 페이지
 */
public class SettingVersionPage extends BaseSettingPage {
    public View updateGuideLayout;
    public TextView currentVersionText;
    public TextView updateGuideText;
    public View updateDimView;
    public CommonIntroType introInfo;
    /**
     * Counts title-bar taps toward opening DebugActivity, and is reset to 0 once it opens.
     */
    public int debugCount;

    @Override
    public final Presenter createPresenter(Map<Integer, MenuItem> items) {
        // No presenter, because this page shows a fixed layout instead of a menu list.
        return null;
    }

    @Override
    public final void setupVersionView() {
        try {
            @SuppressLint("InflateParams") View v = View.inflate(this, R.layout.layout_setting_version, null);
            this.contentLayout.addView(v);
            this.contentLayout.setVisibility(View.VISIBLE);
            // The view was inflated without a parent, so its params may be null. They then default
            // to -1 by -1, which is MATCH_PARENT in both directions.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();

            if (params == null) {
                params = new RelativeLayout.LayoutParams(-1, -1);
            }

            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            v.setLayoutParams(params);
            // Read from the response cache only. Nothing is requested from the network here.
            this.introInfo = (CommonIntroType) this.getCachedResponse(RequestTags.COMMON_INTRO);
            if (this.introInfo == null) {
                Logger.log("-- 인트로 정보 없음!");
            }

            // Without intro info the layout stays as inflated: no version text, no update styling,
            // and title taps are not counted.
            if (this.introInfo == null) {
                return;
            }

            this.updateGuideLayout = v.findViewById(R.id.VERSION_RL_UPDATE_GUIDE);
            this.currentVersionText = v.findViewById(R.id.VERSION_TV_CUR_VERSION);
            this.updateGuideText = v.findViewById(R.id.VERSION_TV_UPDATE_GUIDE);
            this.updateDimView = v.findViewById(R.id.VERSION_V_UPDATE_DIM);
            this.showVersionInfo();
            // Uses the same intro object as showVersionInfo, so the server version is read from
            // one source.
            this.updateVersionStatus(this.introInfo.app_info.android.version);
            View titleView = this.findViewById(R.id.SETTING_TV_BAR_TITLE);
            if (titleView != null) {
                // Title taps go to this page's onClick, which passes each tap to the superclass
                // first.
                titleView.setOnClickListener(this);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    /**
     * Needs introInfo and currentVersionText set, which setupVersionView does before calling it.
     * The server version string is only logged and not shown.
     */
    public final void showVersionInfo(){
        //버전 정보
        String appVersion = AppVersion.getVersionName(this);
        String serverVersion = this.introInfo.app_info.android.version;
        String appDesc = this.getString(R.string.title_setting_version_app_format, appVersion);
        String serverDesc = this.getString(R.string.title_setting_version_server_format, serverVersion);

        Logger.logFormat("++ appVersion: [%s]", appDesc);
        Logger.logFormat("++ serverVersion: [%s]", serverDesc);
        this.currentVersionText.setText(appDesc);
    }

    public final void updateVersionStatus(String serverVer) {
        int needUpdate = VersionChecker.checkUpdate(this, serverVer);
        // Results 1, 2 and 3 are all treated as "update needed". Any other result shows the
        // newest-version state.
        if (needUpdate == 1 || needUpdate == 2 || needUpdate == 3) {
            this.updateGuideText.setTextColor(Color.parseColor("#ffffff"));
            this.updateGuideText.setText(R.string.title_version_need_to_update);
            this.updateGuideLayout.setBackgroundColor(Color.parseColor("#007eff"));
            // Only in this state does tapping the guide reach onClick and open the store.
            this.updateGuideLayout.setOnClickListener(this);
            int visible = this.updateDimView.getVisibility();
            if (visible != View.VISIBLE) {
                this.updateDimView.setVisibility(View.VISIBLE);
            }
        } else {
            this.updateGuideText.setTextColor(Color.parseColor("#333333"));
            this.updateGuideText.setText(R.string.title_version_newest);
            this.updateGuideLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            // setOnClickListener makes the view clickable even with a null listener, so
            // setClickable(false) must follow it.
            this.updateGuideLayout.setOnClickListener((View.OnClickListener) null);
            this.updateGuideLayout.setClickable(false);
            int invisible = this.updateDimView.getVisibility();
            if (invisible == View.VISIBLE) {
                this.updateDimView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // The superclass handles the tap first, so shared page handling still runs for these
        // views.
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.VERSION_RL_UPDATE_GUIDE) {
            Logger.log("-- 업그레이드!");

            try {
                // A bad or missing address, or no app able to open it, throws, and the exception
                // is logged.
                Uri uri = Uri.parse(this.introInfo.app_info.android.store_url);
                startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e) {
                Logger.logException(e);
            }
        } else if (id == R.id.SETTING_TV_BAR_TITLE) {
            // Counting from 0, taps 1 to 11 raise the counter to 11. The 12th tap sees 11 > 10 and
            // opens DebugActivity.
            if (this.debugCount > 10) {
                this.debugCount = 0;

                try {
                    Intent intent = new Intent(this, DebugActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            } else {
                ++this.debugCount;
                Logger.logFormat("++ mDebugCount: [%s]", this.debugCount);
            }
        }

    }

    @Override
    public final Map<Integer, MenuItem> createItems() {
        // No items, so no menu list is built for this page.
        return null;
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_version;
    }

    @Override
    public final void requestExit(){
        // Finishes directly instead of posting a page message like the other pages.
        this.finish();
    }
}

/*
 * The top-level settings screen. It builds its menu rows from a table that depends on the device
 * mode and hands them to MainSettingPresenter, with extra space above the first row. Exit and the
 * push refresh run through page messages: requestExit posts 6000, which finishes the page. A
 * successful return from request 50001 posts 6001 after 400 ms, which tells the presenter to
 * reload the push setting. Between onCreate and onDestroy the page is a login listener, and a
 * login redraws the row at position 2.
 */
package kr.co.raltalin.videoplayer.settings;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import kr.co.raltalin.videoplayer.R;
import logging.Logger;
import login.LoginListener;
import login.LoginManager;
import settingpage.BaseSettingPage;
import settingpage.MenuItem;
import settingpresenter.MainSettingPresenter;
import settingpresenter.Presenter;
import util.DeviceMode;

public class SettingMainPage extends BaseSettingPage implements LoginListener {
    @Override
    public final Presenter createPresenter(Map<Integer, MenuItem> items) {
        return new MainSettingPresenter(this, items);
    }

    @NonNull
    @Override
    public final Map<Integer, MenuItem> createItems() {
        Map<Integer, MenuItem> result = new HashMap<>();
        // Each row is {id, type, titleRes}. Type 1 is used only for the version row.
        final int viewItems[][];
        // 제한 모드에서는 가이드, 푸시 이벤트 설정 항목을 제외
        if (DeviceMode.isRestricted(this)) {
            viewItems = new int[][]{
                    {1, 0, R.string.title_usage_lte},
                    {4, 0, R.string.title_faq},
                    {5, 0, R.string.title_qna},
                    {6, 0, R.string.title_settings_terms},
                    {7, 1, R.string.title_version}
            };
        } else {
            viewItems = new int[][]{
                    {0, 0, R.string.title_guide},
                    {1, 0, R.string.title_usage_lte},
                    {3, 0, R.string.label_push_event_setting},
                    {4, 0, R.string.title_faq},
                    {5, 0, R.string.title_qna},
                    {6, 0, R.string.title_settings_terms},
                    {7, 1, R.string.title_version}
            };
        }

        // Rows are keyed by their index j, not by their id. In restricted mode key 0 holds id 1
        // (LTE usage) and key 4 holds id 7 (version). Otherwise key 2 holds id 3 (push event).
        for(int j = 0; j < viewItems.length; ++j) {
            MenuItem item = new MenuItem();
            item.id = viewItems[j][0];
            item.type = viewItems[j][1];
            item.titleRes = viewItems[j][2];
            result.put(j, item);
        }

        return result;
    }

    @Nullable
    @Override
    public final RecyclerView.ItemDecoration createItemDecoration() {
        return new MainSpacingDecoration();
    }

    public final class MainSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public MainSpacingDecoration() {
            Resources res = SettingMainPage.this.getResources();
            res.getDimensionPixelSize(R.dimen.dimen_126);
            res.getDimensionPixelSize(R.dimen.dimen_200);
            // Only dimen_10 is kept, as the gap above the first row.
            this.spacing = res.getDimensionPixelSize(R.dimen.dimen_10);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only adapter position 0 gets a top offset. Every other row gets no extra space.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = this.spacing;
            }
        }
    }

    @Override
    public final int getTitleRes() {
        return R.string.title_setting;
    }

    @Override
    public final void requestExit() {
        // Finishing is done later by handleMessage, through the page's message queue.
        this.sendPageMessage(6000);
    }

    @Override
    public final void handleMessage(Message msg) {
        int messageId = msg.what;

        // Any exception while handling a message is logged and not rethrown.
        try {
            if (messageId == 6000) {
                Logger.log("-- 종료!");
                this.finish();
            } else if (messageId == 6001) {
                Logger.log("-- 푸시 설정!");
                ((MainSettingPresenter) listAdapter).updatePushSetting();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result code -1 is Activity.RESULT_OK. The 400 ms delay lets the push refresh run after
        // this page has resumed.
        if (requestCode == 50001 && resultCode == -1) {
            this.sendPageMessageDelayed(6001, 400);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the singleton does not keep calling a
        // destroyed page.
        LoginManager.getInstance().addListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().removeListener(this);
    }

    @Override
    public final void onLogin() {
        Logger.log("-- 로그인!");
        // Only the row at adapter position 2 is redrawn on login. Other rows keep their current
        // content.
        this.listAdapter.notifyItemChanged(2);
    }

    @Override
    public final void onLogout() {
        // Logout is only logged and no row is redrawn.
        Logger.log("-- 로그아웃!");
    }
}

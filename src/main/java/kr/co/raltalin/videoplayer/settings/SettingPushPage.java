/*
 * Push notification settings page. It shows two rows of type 2, each with a title and a
 * description, through PushSettingPresenter. createItems and getTitleRes are left overridable so
 * that a subclass can swap in its own rows and title while keeping the presenter, the exit
 * handling and the permission prompt. requestExit posts message 6100, which finishes the page. A
 * denied result for permission request 1000 shows a notice dialog.
 */
package kr.co.raltalin.videoplayer.settings;

import android.os.Message;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import kr.co.raltalin.videoplayer.R;
import logging.Logger;
import settingpage.BaseSettingPage;
import settingpage.MenuItem;
import settingpresenter.Presenter;
import settingpresenter.PushSettingPresenter;

import util.AlertDialogHelper;

public class SettingPushPage extends BaseSettingPage {
    @Override
    public final Presenter createPresenter(Map<Integer, MenuItem> items){
        return new PushSettingPresenter(this, items);
    }

    @NonNull
    @Override
    public Map<Integer, MenuItem> createItems() {
        Map<Integer, MenuItem> result = new HashMap<Integer, MenuItem>();
        // Rows are {id, type, titleRes, descRes}. Type 2 rows carry a description string.
        final int viewItems[][] = {
                //{ viewId, itemType, titleRes, descRes },
                { 0, 2, R.string.title_push_day_before, R.string.title_sub_day_before },
                { 1, 2, R.string.title_push_new, R.string.title_sub_new },
        };

        for(int i = 0; i< viewItems.length; ++i) {
            MenuItem item = new MenuItem();
            item.id = viewItems[i][0];
            item.type = viewItems[i][1];
            item.titleRes = viewItems[i][2];
            item.descRes = viewItems[i][3];
            // Keyed by id. Ids 0 and 1 also match their positions.
            result.put(item.id, item);
        }
        return result;
    }

    @Override
    public int getTitleRes() {
        return R.string.title_push_setting;
    }

    @Override
    public final void requestExit(){
        // Message 6100 is handled only by this page's handleMessage. Any other code is ignored
        // there.
        this.sendPageMessage(6100);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 6100) {
            try {
                Logger.log("-- 종료!");
                this.finish();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled. Other permission results go only to the superclass.
        if (requestCode == 1000) {
            // A value other than 0 (PERMISSION_GRANTED) means denied. An empty result array, as
            // from an interrupted request, shows nothing.
            if (grantResults.length > 0 && grantResults[0] != 0) {
                // 알림 권한이 거부되면 안내 팝업을 보여줌.
                AlertDialogHelper.build(this,
                        this.getString(R.string.title_notice_common),
                        this.getString(R.string.popup_message_disable_show_notification))
                        .setPositiveButton(R.string.str_ok, null).show();
            }
        }
    }
}

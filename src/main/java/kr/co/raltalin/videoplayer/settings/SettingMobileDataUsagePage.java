/*
 * A settings page with a single mobile-data (LTE) usage row, shown through
 * MobileDataUsagePresenter. requestExit posts message 6200, and handleMessage finishes the page
 * when that message arrives. Every other message is ignored.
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
import settingpresenter.MobileDataUsagePresenter;
import settingpresenter.Presenter;

/**
 * 설정 - LTE 데이터 사용 페이지..
 */
public class SettingMobileDataUsagePage extends BaseSettingPage {
    @Override
    public final Presenter createPresenter(Map<Integer, MenuItem> items){
        return new MobileDataUsagePresenter(this, items);
    }

    @NonNull
    @Override
    public final Map<Integer, MenuItem> createItems() {
        Map<Integer, MenuItem> result = new HashMap<Integer, MenuItem>();
        MenuItem item;

        // Unlike the main page, each row here also carries a description string as a fourth
        // column.
        final int viewItems[][] = {
                //{ viewId, itemType, titleRes, descRes},
                { 0, 2, R.string.title_usage_lte, R.string.NETWORK_SET_MESSAGE_DESC},
        };

        for(int i = 0; i < viewItems.length; ++i) {
            item = new MenuItem();
            item.id = viewItems[i][0];
            item.type = viewItems[i][1];
            item.titleRes = viewItems[i][2];
            item.descRes = viewItems[i][3];
            // Keyed by id. With one row of id 0, the key also equals its position.
            result.put(item.id, item);
        }
        return result;
    }

    @Override
    public final int getTitleRes(){
        return R.string.title_usage_lte;
    }

    @Override
    public final void requestExit(){
        this.sendPageMessage(6200);
    }

    @Override
    public final void handleMessage(Message msg){
        int messageId = msg.what;

        if(messageId == 6200){
            // A failure to finish is logged rather than thrown.
            try {
                Logger.log("-- 종료!");
                this.finish();
            }catch(Exception e){
                Logger.logException(e);
            }
        }
    }
}

/*
 * Push settings page for event notifications. It reuses SettingPushPage's presenter, exit handling
 * and notification-permission prompt, but shows one event row under its own title.
 */
package kr.co.raltalin.videoplayer.settings;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import kr.co.raltalin.videoplayer.R;
import settingpage.MenuItem;

/**
 * 설정 - 푸시 페이지
 */
public final class SettingPushEventPage extends SettingPushPage {

    @NonNull
    @Override
    public final Map<Integer, MenuItem> createItems() {
        Map<Integer, MenuItem> result = new HashMap<>();
        MenuItem item = new MenuItem();
        item.id = 2;
        item.type = 2;
        item.titleRes = R.string.label_push_event_setting_subject;
        item.descRes = R.string.label_push_event_setting_info;
        // Stored under key 0 while its id is 2. The parent page keys rows by id instead.
        result.put(0, item);
        return result;
    }

    @Override
    public final int getTitleRes() {
        return R.string.label_push_event_setting;
    }
}

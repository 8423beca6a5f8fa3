/*
 * Push switches save like the base, then ask for the notification permission on Android 13 and
 * later when it is not granted. The request is made only when a switch is turned on, and row taps
 * take the same path.
 */
package settingpresenter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Map;

import settingpage.BaseSettingPage;
import settingpage.MenuItem;

/**
 * Push switches. Turning one on asks for the notification permission when it is missing (result
 * code 1000).
 */
public class PushSettingPresenter extends Presenter {

    public PushSettingPresenter(BaseSettingPage page, Map<Integer, MenuItem> items) {
        super(page, items);
    }

    @Override
    public void onSwitchChanged(MenuItem item, boolean checked) {
        super.onSwitchChanged(item, checked);
        if (checked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(page, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1000 comes back to the page's permission result callback; the stored
            // value stays on whatever the user answers.
            ActivityCompat.requestPermissions(page, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1000);
        }
    }

    @Override
    public void onItemClick(MenuItem item) {
        if (item.type == 2) {
            onSwitchChanged(item, !isChecked(item));
            notifyDataSetChanged();
        }
    }
}

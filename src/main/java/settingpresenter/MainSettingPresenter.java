/*
 * Turns taps on the main settings rows into screen launches, chosen by the row's id. Id 0 opens
 * the tutorial with its button hidden. Ids 4 and 5 send an in-app link that carries the row title.
 * Ids 1, 3, 6 and 7 pick a settings page and share one explicit launch at the end. Any other id,
 * such as 2, does nothing, and every value row shows the app's version name whatever the item.
 */
package settingpresenter;

import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import ge.AppVersion;

import kr.co.raltalin.videoplayer.pages.TutorialPage;
import kr.co.raltalin.videoplayer.settings.SettingMobileDataUsagePage;
import kr.co.raltalin.videoplayer.settings.SettingPushEventPage;
import kr.co.raltalin.videoplayer.settings.SettingTermsPage;
import kr.co.raltalin.videoplayer.settings.SettingVersionPage;

import settingpage.BaseSettingPage;
import settingpage.MenuItem;

/**
 * Rows of the main settings: guide, mobile data, push events, FAQ, Q&amp;A, terms and version.
 */
public class MainSettingPresenter extends Presenter {

    public MainSettingPresenter(BaseSettingPage page, Map<Integer, MenuItem> items) {
        super(page, items);
    }

    /** The push event row follows the login state. */
    public void updatePushSetting() {
        // Only redraws the rows, so each switch row reads its state from preferences again when it
        // is bound.
        notifyDataSetChanged();
    }

    @Override
    public String getValue(MenuItem item) {
        return AppVersion.getVersionName(page);
    }

    @Override
    public void onItemClick(MenuItem item) {
        Class<?> target = null;
        switch (item.id) {
            case 0:
                page.startActivity(new Intent(page, TutorialPage.class).putExtra("KEY_BUTTON_VISIBILITY", false));
                return;
            case 1:
                target = SettingMobileDataUsagePage.class;
                break;
            case 3:
                target = SettingPushEventPage.class;
                break;
            case 4:
            case 5:
                // setPackage keeps the view intent inside this app, and encoding the title stops
                // spaces or & in it from breaking the query.
                page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://qa?title=" + Uri.encode(page.getString(item.titleRes))))
                        .setPackage(page.getPackageName()));
                return;
            case 6:
                target = SettingTermsPage.class;
                break;
            case 7:
                target = SettingVersionPage.class;
                break;
            default:
                return;
        }
        page.startActivity(new Intent(page, target));
    }
}

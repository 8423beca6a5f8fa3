/*
 * Opens each terms row's url in the app's web view through an in-app link built from the row title
 * and the url, both URI-encoded. Rows whose url is null do nothing, and the url may be any object,
 * which String.valueOf turns into text.
 */
package settingpresenter;

import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import settingpage.BaseSettingPage;
import settingpage.MenuItem;

/**
 * Terms rows: each opens its page in the app's web view.
 */
public class TermsPresenter extends Presenter {

    public TermsPresenter(BaseSettingPage page, Map<Integer, MenuItem> items) {
        super(page, items);
    }

    @Override
    public void onItemClick(MenuItem item) {
        if (item.url == null) {
            return;
        }
        Uri link = Uri.parse("siapp://webview?title=" + Uri.encode(page.getString(item.titleRes)) + "&targeturl=" + Uri.encode(String.valueOf(item.url)));
        page.startActivity(new Intent(Intent.ACTION_VIEW, link).setPackage(page.getPackageName()));
    }
}

package og;

import android.app.Activity;
import android.view.View;

import kr.co.raltalin.videoplayer.my.tabs.MyTabEditPage;

/**
 * Save: the chosen tabs are kept and the page closes with RESULT_OK.
 */
public final class SaveClickListener implements View.OnClickListener {

    private final MyTabEditPage page;

    public SaveClickListener(MyTabEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (MyTabEditPage.saveSelection(page)) {
            page.setResult(Activity.RESULT_OK);
            page.finish();
        }
    }
}

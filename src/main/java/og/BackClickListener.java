package og;

import android.view.View;

import kr.co.raltalin.videoplayer.my.tabs.MyTabEditPage;

/**
 * The title bar's back button acts as the back key (asking to save unsaved edits).
 */
public final class BackClickListener implements View.OnClickListener {

    private final MyTabEditPage page;

    public BackClickListener(MyTabEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.onBackPressed();
    }
}

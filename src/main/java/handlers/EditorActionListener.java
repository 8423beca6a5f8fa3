package handlers;

import android.view.KeyEvent;
import android.widget.TextView;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvStarSearchActivity;

/**
 * The keyboard's search key on the search box starts the search.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    private final LuvStarSearchActivity activity;

    public EditorActionListener(LuvStarSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return activity.submitSearch();
    }
}

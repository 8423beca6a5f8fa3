/*
 * Editor action listener on the star name box that hands the keyboard toggle to the popup whenever
 * the action key is pressed.
 */
package rf;

import android.widget.EditText;
import android.widget.TextView;
import android.view.KeyEvent;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvStarApplicationPopup;

/**
 * The keyboard's action key on the star name box puts the keyboard away.
 */
public final class StarNameEditorActionListener implements TextView.OnEditorActionListener {

    private final LuvStarApplicationPopup popup;

    public StarNameEditorActionListener(LuvStarApplicationPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The view that fired is used when it is an EditText; otherwise the popup's star name box
        // is used.
        popup.toggleKeyboard(v instanceof EditText ? (EditText) v : popup.starNameEdit);
        // Returning true marks the action as handled, so the default handling of the key does not
        // run.
        return true;
    }
}

/*
 * Touch handler for the domain input: when a finger goes down on it, the page's picked-domain
 * field is emptied.
 */
package ui;

import android.view.MotionEvent;
import android.view.View;

import kr.co.raltalin.videoplayer.pages.AuthPage;

/**
 * Typing a domain replaces the one picked from the list.
 */
public final class DomainInputTouchListener implements View.OnTouchListener {

    public final AuthPage page;

    public DomainInputTouchListener(AuthPage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            page.emailDomainSelect.setText("");
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling, such as
        // focus and cursor, still runs.
        return false;
    }
}

/*
 * Re-applies hidden system bars whenever the system reports the navigation bar shown again.
 */
package app.player2;

import android.view.View;

public final class SystemUiRestoreListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;

    public SystemUiRestoreListener(View rootView) {
        view = rootView;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        View rsc = view;
        // Bit 2 is View.SYSTEM_UI_FLAG_HIDE_NAVIGATION. When it clears, 6 sets it again together
        // with SYSTEM_UI_FLAG_FULLSCREEN (4).
        if ((visibility & 2) == 0) {
            rsc.setSystemUiVisibility(6);
        }
    }
}

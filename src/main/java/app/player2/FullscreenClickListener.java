/*
 * Takes the player out of fullscreen on click. It clears the window's fullscreen visibility, turns
 * off the cutout safe-area inset, and then asks the layout to leave fullscreen with exitMode.
 */
package app.player2;

import android.view.View;
import android.view.Window;

public final class FullscreenClickListener implements View.OnClickListener {

    public final PlayerLayout layout;
    public final Window window;
    public final int exitMode;

    public FullscreenClickListener(PlayerLayout layout, Window window) {
        this.layout = layout;
        this.window = window;
        // exitMode is fixed at 0 here, so every click passes 0 to exitFullScreen.
        exitMode = 0;
    }

    @Override
    public final void onClick(View v) {
        PlayerLayout me = layout;
        me.getClass();
        PlayerLayout.setFullscreenVisibility(window, false);
        me.setCutOutInsetSafeArea(false);
        me.exitFullScreen(exitMode);
    }
}

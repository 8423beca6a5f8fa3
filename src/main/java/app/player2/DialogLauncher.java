/*
 * Opens a Dialog2 with a title, a message and one positive button on the player's activity. The
 * given PopupClickListener is wrapped in a DelegatingListener so that button events reach it. The
 * constructor fixes the close button off, the tag empty and the dialog cancelable. Because the
 * dialog needs the support FragmentManager, run does nothing unless the player's context is a
 * FragmentActivity.
 */
package app.player2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dialog.Dialog2;
import dialog.DialogListener;

public final class DialogLauncher implements Runnable {
    public final boolean cancelable;
    public final DialogListener callback;
    public final String message;
    public final PlayerLayout player;
    public final boolean showCloseButton;
    public final String tagName;
    public final String title;
    public final String buttonText;

    public DialogLauncher(PlayerLayout player, String title, String message, String buttonText, PlayerLayout.PopupClickListener callback) {
        this.player = player;
        this.showCloseButton = false;
        this.tagName = "";
        this.cancelable = true;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.player.getContext();
        // A context of any other type, such as an application context, skips the dialog without
        // any error.
        if (context instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            Dialog2 dialog2 = new Dialog2();
            dialog2.showCloseButton = this.showCloseButton;
            dialog2.tagName = this.tagName;
            dialog2.cancelable = this.cancelable;
            dialog2.setTitle(this.title);
            dialog2.setMessage(this.message);
            dialog2.setPositiveButton(this.buttonText);
            dialog2.listener = new DelegatingListener(this.callback);
            dialog2.showDialog(supportFragmentManager, false);
        }
    }
}

package rf;

import android.content.DialogInterface;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvStarApplicationPopup;

/**
 * Closes the empty-name guide and brings the keyboard back to the star name box.
 */
public final class EditBoxGuideClickListener implements DialogInterface.OnClickListener {

    private final LuvStarApplicationPopup popup;

    public EditBoxGuideClickListener(LuvStarApplicationPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        popup.toggleKeyboard(popup.starNameEdit);
    }
}

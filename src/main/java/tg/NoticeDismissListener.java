package tg;

import android.content.DialogInterface;

import base.BaseActivity;

/**
 * Button of the intro notice, by its button_action: "continue" goes on with the intro, "store"
 * or "update" opens the store, anything else ends the app.
 */
public final class NoticeDismissListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;
    public final String action;

    public NoticeDismissListener(BaseActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String value = action != null ? action : "";
        if (value.contains("continue")) {
            activity.onNoticeConfirmed();
        } else if (value.contains("store") || value.contains("update")) {
            activity.sendHandlerMessage(activity.getStoreHandlerCode());
        } else {
            activity.sendHandlerMessage(activity.getFinishHandlerCode());
        }
    }
}

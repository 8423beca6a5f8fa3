/*
 * Click handler for the ad popup that finishes the given BeaconAdPopup and then opens the stored
 * URL through BeaconAdPopup.openUrl. target and url are kept as Object and cast on click, so they
 * must be a BeaconAdPopup and a String or null.
 */
package kr.co.raltalin.videoplayer.beacon;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    final int type;
    final Object target;
    final Object url;


    ButtonClickListener(int type, Object target, Object url) {
        this.type = type;
        this.target = target;
        this.url = url;
    }

    @Override
    public final void onClick(View c) {
        // Types 0 and 1 act the same; finish() only schedules the activity to close, so the
        // following startActivity call still runs from it.
        switch (type) {
            case 0:
                ((BeaconAdPopup) target)
                .finish();
                BeaconAdPopup.openUrl((BeaconAdPopup) target,(String) url);
                break;

            case 1:
                ((BeaconAdPopup) target)
                .finish();
                BeaconAdPopup.openUrl((BeaconAdPopup) target,(String) url);
                break;

            default:
                throw null;

        }
    }
}

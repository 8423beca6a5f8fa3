package mission;

import android.view.View;

/**
 * Takes the taps on the loading cover, so nothing below it can be tapped.
 */
public final class LoadingClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}

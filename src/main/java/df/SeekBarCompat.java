package df;

import android.os.Build;
import android.widget.SeekBar;

/**
 * Sets a seek bar's progress, animated where the platform can.
 */
public final class SeekBarCompat {

    private SeekBarCompat() {
    }

    public static void setProgress(SeekBar seekBar, int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(progress, true);
        } else {
            seekBar.setProgress(progress);
        }
    }
}

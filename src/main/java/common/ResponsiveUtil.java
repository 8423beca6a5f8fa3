package common;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.prefs.DeviceInfo2;
import kr.co.raltalin.videoplayer.R;

/**
 * Tablet adjustments of the sub home headers.
 */
public final class ResponsiveUtil {

    private ResponsiveUtil() {
    }

    public static boolean isTablet(Context context) {
        return DeviceInfo2.isTablet(context);
    }

    /** Insets the title frame from both sides by dimen_40. */
    public static void setupTitleInset(View view) {
        if (view == null) {
            return;
        }
        int inset = view.getResources().getDimensionPixelSize(R.dimen.dimen_40);
        ViewCompat.setPaddingRelative(view, inset, view.getPaddingTop(), inset, view.getPaddingBottom());
    }

    /** Gives the text the Typeface style (1 = bold). */
    public static void setTextStyle(TextView view, int style) {
        if (view != null) {
            view.setTypeface(view.getTypeface(), style);
        }
    }
}

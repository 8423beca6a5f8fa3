/*
 * A TextView that reports it cannot scroll horizontally in either direction, so a ViewPager's
 * canScroll check treats it as non-scrollable and can page on swipes over it.
 */
package kr.co.raltalin.videoplayer.sub.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CanNotScrollHorizontallyTextView extends TextView{

    public CanNotScrollHorizontallyTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        return false;
    }
}

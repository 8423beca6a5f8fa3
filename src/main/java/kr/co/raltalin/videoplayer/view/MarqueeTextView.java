/*
 * Single-line text that scrolls as a marquee without end, reporting focus at all times so the
 * scroll runs without real focus.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }


    @Override
    public final boolean isFocused() {
        return true;
    }


    /**
     * Only focus gains reach TextView, so losing window focus never halts the marquee.
     */
    @Override
    public final void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }
}

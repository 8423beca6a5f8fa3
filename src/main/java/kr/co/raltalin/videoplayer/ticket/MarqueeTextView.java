/*
 * Single-line text view that scrolls overflowing text as an endlessly repeating marquee. It always
 * reports itself focused, since TextView runs a marquee only for a focused or selected view, and
 * it passes only window focus gain to the base class.
 */
package kr.co.raltalin.videoplayer.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setMarqueeRepeatLimit(-1);
    }

    @Override
    public final boolean isFocused() {
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean focused) {
        if(focused) {
            super.onWindowFocusChanged(focused);
        }
    }
}

/*
 * A LinearLayout subclass that adds nothing but a toString reporting the view's tag, printing
 * {tag:null} when no tag is set.
 */
package kr.co.raltalin.videoplayer.my.tabs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EditTabLayout extends LinearLayout {

    public EditTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final String toString() {
        return "{tag:" + getTag() + "}";
    }
}

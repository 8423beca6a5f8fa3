/*
 * A FrameLayout that gives itself a fixed view ID and a white background when inflated.
 */
package kr.co.raltalin.videoplayer.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kr.co.raltalin.videoplayer.R;

public class MenuDrawerLayout extends FrameLayout {

    public MenuDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the super constructor, so it replaces any android:id from the layout XML.
        setId(R.id.ID_MENU_LAYOUT_DRAWER);
        setBackgroundColor(Color.WHITE);
    }
}

/*
 * A BaseDrawerLayout that gives itself a fixed ID and a white background, and finds its title
 * buttons by ID.
 */
package kr.co.raltalin.videoplayer.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import drawer.BaseDrawerLayout;

public class SBSDrawerLayout extends BaseDrawerLayout {

    public SBSDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(kr.co.raltalin.videoplayer.R.id.ID_DRAWER_LAYOUT);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Searches this layout's descendants and returns null when no view with that ID is found.
     */
    public View getLeftButton() {
        return findViewById(kr.co.raltalin.videoplayer.R.id.ID_TITLE_LAYOUT_LEFT);
    }

    /**
     * Works like getLeftButton but for the right-side ID.
     */
    public View getRightButton() {
        return findViewById(kr.co.raltalin.videoplayer.R.id.ID_TITLE_LAYOUT_RIGHT);
    }

}

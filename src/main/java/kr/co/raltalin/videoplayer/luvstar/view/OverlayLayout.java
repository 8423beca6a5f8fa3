/*
 * A RelativeLayout that, on construction, reads the screen size through DialogUtils and creates a
 * SafeImageView; neither is added to the view hierarchy here.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import df.DialogUtils;

import kr.co.raltalin.videoplayer.view.SafeImageView;

public class OverlayLayout extends RelativeLayout
{
    public Point screenSize;
    public SafeImageView imageView = null;

    public OverlayLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        imageView = new SafeImageView(context);
        screenSize = DialogUtils.getScreenSize(context);
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }
}

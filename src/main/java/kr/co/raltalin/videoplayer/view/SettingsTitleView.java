/*
 * TextView that can draw a "new" badge after the end of its text. setText records the last text
 * set; setNew builds the badge once, places it using the measured text width and a fixed vertical
 * offset, and toggles it; onDraw paints it over the text.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import badge.NewBadge;

import kr.co.raltalin.videoplayer.R;

public class SettingsTitleView extends TextView {

    public NewBadge newBadge;

    public SettingsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Kept so that setNew can measure the text most recently passed through setText.
        lastText = text;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // new badge
        if (newBadge != null && newBadge.visible) {
            Drawable drawable = newBadge.drawable;
            if (drawable != null) {
                canvas.save();
                // The badge drawable already has bounds from 0,0, so translating the canvas is
                // what places it.
                canvas.translate(newBadge.offsetX, newBadge.offsetY);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    // last text
    public CharSequence lastText;
    /**
     * New icon display/hide.
     */
    public void setNew(boolean visible) {
        Resources res = getResources();
        // prepare
        if (newBadge == null) {
            Context context = getContext();
            NewBadge created = new NewBadge();
            Resources contextRes = context.getResources();
            if (contextRes != null) {
                if (created.drawable == null) {
                    created.drawable = contextRes.getDrawable(R.drawable.new_icon);
                }
                if (created.drawable != null) {
                    int iconSize = contextRes.getDimensionPixelSize(R.dimen.dimen_36);
                    created.drawable.setBounds(0, 0, iconSize, iconSize);
                }
            }
            newBadge = created;
            // set offset
            int newIconOffsetY = res.getDimensionPixelSize(R.dimen.dimen_24);
            newBadge.offsetY = newIconOffsetY;
        }
        // measure text at end
        int spacing = res.getDimensionPixelSize(R.dimen.dimen_12);
        // offsetX is whatever NewBadge.measureWidth returns for the text and dimen_12 spacing;
        // getText is used when lastText is empty.
        float measuredTextWidth = NewBadge.measureWidth(this,
                TextUtils.isEmpty(lastText) ? getText() : lastText,
                spacing);
        newBadge.offsetX = (int)measuredTextWidth;
        newBadge.visible = visible;
        invalidate();
    }
}

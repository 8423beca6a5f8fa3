/*
 * Draws its icon at a size given through setIconWidth and setIconHeight and can overlay a badge at
 * the top right. The constructor keeps layout_width and layout_height only when the XML gives
 * positive pixel sizes; otherwise they stay -1. setNew builds the badge once, shifts the icon
 * inside the layout area the first time icon sizes are known, and sets badge visibility. onDraw
 * then bounds the drawable to the icon size and draws the badge on top. The icon sizes must be set
 * before setNew for the shift to happen.
 */
package kr.co.raltalin.videoplayer.menu;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import badge.NewBadge;

import kr.co.raltalin.videoplayer.R;

public class MenuButtonImageView extends ImageView {

    public NewBadge newBadge;
    public Matrix iconMatrix;
    public int iconWidth;
    public int iconHeight;

    /**
     * -1 means the XML gave no positive pixel size, such as match_parent or wrap_content.
     */
    public int layoutWidth = -1;
    public int layoutHeight = -1;

    public MenuButtonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.layout_width,
                    android.R.attr.layout_height
            });

            if (attributes != null) {
                if (attributes.hasValue(0)) {
                    int layoutWidth = attributes.getLayoutDimension(0, "layout_width");
                    // getLayoutDimension returns negative constants for match_parent and
                    // wrap_content, and this check drops them.
                    if (layoutWidth > 0) {
                        this.layoutWidth = layoutWidth;
                    }
                }

                if (attributes.hasValue(1)) {
                    int layoutHeight = attributes.getLayoutDimension(1, "layout_height");
                    if (layoutHeight > 0) {
                        this.layoutHeight = layoutHeight;
                    }
                }

                attributes.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Set on every draw so the icon keeps the size given by setIconWidth and
            // setIconHeight.
            drawable.setBounds(0, 0, iconWidth, iconHeight);
        }

        super.onDraw(canvas);

        if (newBadge != null && newBadge.visible) {
            Drawable newIconDrawable = newBadge.drawable;

            if (newIconDrawable != null) {
                canvas.save();
                // With a known layout width the precomputed offset is used; otherwise the badge is
                // right-aligned to the actual view width.
                canvas.translate(layoutWidth > 0 ? newBadge.offsetX : getWidth() - newIconDrawable.getBounds().right, newBadge.offsetY);
                newIconDrawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    public void setNew(boolean visible) {
        if (newBadge == null) {
            Context context = getContext();
            NewBadge badge = new NewBadge();
            Resources resources = context.getResources();
            if (resources != null) {
                if (badge.drawable == null) {
                    badge.drawable = resources.getDrawable(R.drawable.new_icon);
                }
                if (badge.drawable != null) {
                    int size = resources.getDimensionPixelSize(R.dimen.dimen_36);
                    badge.drawable.setBounds(0, 0, size, size);
                }
            }
            newBadge = badge;

            // the badge sits at the top right corner of the layout area
            int newIconWidth = newBadge.drawable != null ? newBadge.drawable.getBounds().right : -1;
            // For example, layoutWidth 120 and a 36-pixel badge give offsetX 84; when layoutWidth
            // is -1, onDraw does not use this value.
            newBadge.offsetX = layoutWidth - newIconWidth;
            newBadge.offsetY = 0;
        }

        if (iconMatrix == null) {

            if (iconWidth > 0 && iconHeight > 0) {
                iconMatrix = getImageMatrix();
                // Centers the icon horizontally and pushes it to the bottom: a 120 by 120 layout
                // with a 60 by 60 icon shifts it by (30, 60).
                iconMatrix.postTranslate(
                        layoutWidth > 0 && layoutWidth > iconWidth ? (layoutWidth - iconWidth) / 2 : 0,
                        layoutHeight > 0 && layoutHeight > iconHeight ? (layoutHeight - iconHeight) : 0);
                setImageMatrix(iconMatrix);
            } else {
                // Left null so a later setNew call tries again once the sizes are set.
                iconMatrix = null;
            }
        }

        newBadge.visible = visible;

        invalidate();
    }

    public void setIconWidth(int width) {
        this.iconWidth = width;
    }

    public void setIconHeight(int height) {
        this.iconHeight = height;
    }

}

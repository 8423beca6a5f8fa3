/*
 * Inflates a star-circle layout into this FrameLayout and exposes its image views by id: star,
 * question placeholder, mission-ok badge and container. The constructor copies exact XML
 * layout_width and layout_height values onto the inflated root child. It also sets the question
 * image from a styled attribute, falling back to a loading icon. setImageBitmap shows a circle
 * drawable instead of a null or recycled bitmap. The enabled state is kept in its own field.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import styles.StyleAttrs;

import kr.co.raltalin.videoplayer.R;

public class StarCircleView extends FrameLayout
{
    /**
     * setEnabled stores only this flag, and isEnabled reads it back.
     */
    public boolean enabled;
    public int width;
    public int height;


    public StarCircleView(Context context, AttributeSet attr)
    {
        super(context, attr);
        // getLayoutDimension returns -1 for MATCH_PARENT and -2 for WRAP_CONTENT, and so does this
        // default, so the size check below keeps only exact dimensions such as 48dp.
        width = -1;
        height = -1;
        // Passing this as the root attaches the layout as children, which is what the findViewById
        // getters rely on.
        inflate(getContext(), R.layout.luvstar_star_circle_view, this);

        if (attr != null) {
            Context ctx = getContext();
            TypedArray ta = ctx.obtainStyledAttributes(attr, new int[] {
                android.R.attr.layout_width, android.R.attr.layout_height });
            if (ta != null) {
                if (ta.hasValue(0)) {
                    width = ta.getLayoutDimension(0, "layout_width");
                }
                if (ta.hasValue(1)) {
                    height = ta.getLayoutDimension(1, "layout_height");
                }
                ta.recycle();
            }

            TypedArray ta2 = ctx.obtainStyledAttributes(attr, StyleAttrs.starCircleView);
            if (ta2 != null) {
                ImageView imageView;

                if (ta2.hasValue(0)) {
                    imageView = getQuestionView();
                    if (imageView != null) {
                        imageView.setImageDrawable(ta2.getDrawable(0));
                    }
                } else {
                    imageView = getQuestionView();
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.luvstar_icon_loading);
                    }
                }
                ta2.recycle();
            }

        }

        View rootView = getRootViewInternal();
        if (rootView != null && width > 0 && height > 0) {
            // The root is a child of this FrameLayout, so its params are FrameLayout.LayoutParams;
            // they are edited in place during construction, before the first layout pass.
            LayoutParams lp = (LayoutParams) rootView.getLayoutParams();
            if (lp == null) {
                rootView.setLayoutParams(new LayoutParams(width, height));
            } else {
                lp.width = width;
                lp.height = height;
            }
        }

        enabled = true;
    }

    /**
     * Stops animations on the star and question images as well as on this view itself.
     */
    @Override
    public final void clearAnimation()
    {
        View view = getStarView();
        if (view != null) {
            view.clearAnimation();
        }
        view = getQuestionView();
        if (view != null) {
            view.clearAnimation();
        }
        super.clearAnimation();
    }

    /**
     * Each getter looks the view up again on every call and returns null if the id is absent.
     */
    public ImageView getStarView()
    {
        return findViewById(R.id.star);
    }

    public ImageView getQuestionView()
    {
        return findViewById(R.id.question);
    }

    public ImageView getStarMissionOkView()
    {
        return findViewById(R.id.mission_ok);
    }

    public FrameLayout getStarContainerView()
    {
        return findViewById(R.id.star_container);
    }

    private RelativeLayout getRootViewInternal() {
        return findViewById(R.id.root);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * A null or recycled bitmap is replaced by the circle drawable, because drawing a recycled
     * bitmap throws at draw time.
     */
    public void setImageBitmap(Bitmap bitmap)
    {
        ImageView imageView = getStarView();
        if(imageView == null)
            return;
        if(bitmap == null || bitmap.isRecycled()){
            imageView.setImageResource(R.drawable.luvstar_circle);
        }
        else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * GONE also removes the badge from layout; visibility is set only when it changes.
     */
    public void setMissionOkVisibility(boolean okBlinkEnabled)
    {
        ImageView missionOkView = getStarMissionOkView();
        if (missionOkView == null) {
            return;
        }
        int newVisibility;
        int visibility = missionOkView.getVisibility();
        if (okBlinkEnabled) {
            newVisibility = View.VISIBLE;
        } else {
            newVisibility = View.GONE;
        }
        if (visibility != newVisibility) {
            missionOkView.setVisibility(newVisibility);
        }
    }
}

/*
 * Holds the views of the fragment_allvod layout: a CoordinatorLayout, an AppBarLayout, a
 * CollapsingToolbarLayout, a ConstraintLayout, back, cast, share and two toolbar images, and a
 * MediaRouteButton. Four abstract setters take the back, cast, more and share click listeners, and
 * the four matching public fields start null. inflate builds the binding for fragment_allvod with
 * DataBindingUtil's default component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class CollapsingHeaderBinding extends binding.BindingInflater {

    public static final int sDefaultIndex = 0;

    public final AppBarLayout ewAppBar;

    public final ImageView ewBack;

    public final ConstraintLayout ewBaseLayout;

    public final ImageView ewCast;

    public final MediaRouteButton ewCastButton;

    public final CollapsingToolbarLayout ewCollapsingToolbar;

    public final CoordinatorLayout ewCoordinatorLayout;

    public final ImageView ewShare;

    public final ImageView ewToolbarImageAnchor;

    public final ImageView ewToolbarImageReference;

    /**
     * None of the four listener fields is assigned in the constructor, so each stays null until
     * set.
     */
    public View.OnClickListener mBackListener;

    public View.OnClickListener mCastListener;

    public View.OnClickListener mMoreListener;

    public View.OnClickListener mShareListener;

    /**
     * The parameter order differs from the field order: ewShare comes before ewCollapsingToolbar
     * and ewCastButton comes last. Callers must pass the views in this signature's order, or views
     * of the same type end up in the wrong field without any error.
     */
    public CollapsingHeaderBinding(Object _bindingComponent, View _root, AppBarLayout ewAppBar, ImageView ewBack, ConstraintLayout ewBaseLayout, ImageView ewCast, ImageView ewShare, CollapsingToolbarLayout ewCollapsingToolbar, CoordinatorLayout ewCoordinatorLayout, ImageView ewToolbarImageAnchor, ImageView ewToolbarImageReference, MediaRouteButton ewCastButton) {
        super(sDefaultIndex, _root, _bindingComponent);

        this.ewAppBar = ewAppBar;
        this.ewBack = ewBack;
        this.ewBaseLayout = ewBaseLayout;
        this.ewCast = ewCast;
        this.ewShare = ewShare;
        this.ewCollapsingToolbar = ewCollapsingToolbar;
        this.ewCoordinatorLayout = ewCoordinatorLayout;
        this.ewToolbarImageAnchor = ewToolbarImageAnchor;
        this.ewToolbarImageReference = ewToolbarImageReference;
        this.ewCastButton = ewCastButton;
    }

    /**
     * All four setters are abstract, and this class has no code that attaches a listener to a
     * view.
     */
    public abstract void setBackListener(View.OnClickListener backListener);

    public abstract void setCastListener(View.OnClickListener castListener);

    public abstract void setMoreListener(View.OnClickListener moreListener);

    public abstract void setShareListener(View.OnClickListener shareListener);

    /**
     * The caller gives only the inflater, the parent and the attach choice. The layout and the
     * default component are fixed here.
     */
    public static CollapsingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_allvod, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Gathers the views of a collapsing toolbar screen: an AppBarLayout with a CollapsingToolbarLayout
 * inside a CoordinatorLayout, several icons, and a MediaRouteButton. inflate builds it from the
 * fragment_my layout with DataBindingUtil's default component, after which a concrete subclass
 * receives each view through the constructor. Four listener fields back the back, logo, share and
 * setting setters. setLongClickListener takes no argument, so whatever it installs has to come
 * from the subclass itself.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractToolbarBinding extends BindingInflater {

    public final AppBarLayout appBarLayout;
    public final ImageView menuIcon;
    public final ConstraintLayout rootLayout;
    public final ImageView shareIcon;
    public final ImageView logoIcon;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView backIcon;
    public final ImageView refreshToolbar;
    public final MediaRouteButton castButton;
    public View.OnClickListener mBackClickListener;
    public View.OnClickListener mLogoClickListener;
    public View.OnClickListener mShareClickListener;
    public View.OnClickListener mSettingClickListener;

    public AbstractToolbarBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
                                  ImageView menuIcon, ConstraintLayout rootLayout, ImageView shareIcon,
                                  ImageView logoIcon, CollapsingToolbarLayout collapsingToolbar,
                                  CoordinatorLayout coordinatorLayout, ImageView backIcon,
                                  ImageView refreshToolbar, MediaRouteButton castButton) {
        // Passes 0, the root and the component up. The ten views are then kept exactly as handed
        // in, and six of them are ImageViews, so the subclass must call with them in this exact
        // order or icons end up in the wrong fields.
        super(0, root, bindingComponent);
        this.appBarLayout = appBarLayout;
        this.menuIcon = menuIcon;
        this.rootLayout = rootLayout;
        this.shareIcon = shareIcon;
        this.logoIcon = logoIcon;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.backIcon = backIcon;
        this.refreshToolbar = refreshToolbar;
        this.castButton = castButton;
    }

    public abstract void setBackClickListener(View.OnClickListener backClickListener);

    /**
     * Unlike the other setters, this one has no parameter and no matching listener field.
     */
    public abstract void setLongClickListener();

    public abstract void setLogoClickListener(View.OnClickListener logoClickListener);

    public abstract void setShareClickListener(View.OnClickListener shareClickListener);

    public abstract void setSettingClickListener(View.OnClickListener settingClickListener);

    public static AbstractToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The returned binding is whatever inflateInternal makes for fragment_my; the parent and
        // attach flag are forwarded unchanged.
        return inflateInternal(inflater, R.layout.fragment_my, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}

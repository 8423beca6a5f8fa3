/*
 * Declares the views and four click listeners of a collapsing toolbar screen, leaving the binding
 * of them to subclasses. The constructor stores ten views, passed in order, in final fields. Four
 * abstract setters take share, back, close and play listeners, which ToolbarPlayerBinding stores
 * in the fields here and applies on rebind. The static inflate builds the fragment_news layout
 * with the default binding component.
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

public abstract class ToolbarBaseBinding extends BindingInflater {

  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * Holds the listener passed to setBackClickListener.
   */
  public View.OnClickListener mBackClickListener;

  /**
   * Holds the listener passed to setShareClickListener.
   */
  public View.OnClickListener shareClickListener;

  /**
   * Holds the listener passed to setPlayClickListener.
   */
  public View.OnClickListener disableDoubleClickListenerPlay;

  /**
   * Holds the listener passed to setCloseClickListener.
   */
  public View.OnClickListener disableDoubleClickListenerClose;

  /**
   * The ten arguments are positional, and five of them are ImageViews, so swapping any two of
   * those (share, close, play, back, logo) still compiles; the order must match the subclass's
   * call.
   */
  public ToolbarBaseBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
      ImageView shareButton, ConstraintLayout toolbarContainer, ImageView closeButton,
      ImageView playButton, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, ImageView backButton, ImageView logoImage,
      MediaRouteButton chromecastButton2) {
    super(0, root, bindingComponent);
    this.appBarLayout = appBarLayout;
    this.shareButton = shareButton;
    this.toolbarContainer = toolbarContainer;
    this.closeButton = closeButton;
    this.playButton = playButton;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.backButton = backButton;
    this.logoImage = logoImage;
    this.chromecastButton = chromecastButton2;
  }

  public final AppBarLayout appBarLayout;

  public final ImageView shareButton;

  public final ConstraintLayout toolbarContainer;

  public final ImageView closeButton;

  public final ImageView playButton;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final ImageView backButton;

  public final ImageView logoImage;

  public final MediaRouteButton chromecastButton;

  public abstract void setShareClickListener(View.OnClickListener shareClickListener);

  public abstract void setBackClickListener(View.OnClickListener backClickListener);

  public abstract void setCloseClickListener(View.OnClickListener closeClickListener);

  public abstract void setPlayClickListener(View.OnClickListener playClickListener);

  public static ToolbarBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflateInternal(inflater, R.layout.fragment_news, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}

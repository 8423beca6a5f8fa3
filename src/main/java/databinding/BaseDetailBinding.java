/*
 * Abstract binding for a detail screen laid out as a coordinator with a collapsing app bar, a
 * nested scroll view, image buttons, two progress bars and text views, plus two nested bindings (a
 * header and a loading view). Every view reference is final and set once in the constructor. Three
 * mutable click-handler fields sit beside three abstract setters that subclasses implement to
 * route those handlers to views. Unlike some of the other base bindings here, it offers no static
 * inflate, so an instance comes only from a subclass constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import binding.BindingInflater;

import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

public abstract class BaseDetailBinding extends BindingInflater  {

    public final AppBarLayout appBarLayout;
    public final FrameLayout containerLayout;
    public final Suit400View descriptionText;
    public final ConstraintLayout actionLayout;
    public final ListItemBinding2 headerContainer;
    public final ContentLoadingProgressBar progressBar;
    public final ConstraintLayout bottomLayout;
    public final CollapsingToolbarLayout toolbarLayout;
    public final ImageView closeImage;
    public final LottieBinding loadingView;
    public final Suit400View subtitleText;
    public final ContentLoadingProgressBar secondProgressBar;
    public final Suit700View titleText;
    public final NestedScrollView scrollView;
    public final ImageView backImage;
    public final ImageView shareImage;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout progressContainer;
    /**
     * Public and non-final, unlike the view fields; the abstract setters below are the intended
     * way to change them, since a subclass may also need to rebind views.
     */
    public View.OnClickListener clickHandler;
    public View.OnClickListener secondClickHandler;
    public View.OnClickListener thirdClickHandler;

    /**
     * Eighteen view arguments whose order differs from the field declarations. Several share a
     * type (four ImageView-compatible slots, two FrameLayouts, two ConstraintLayouts, two
     * ContentLoadingProgressBars, two Suit400Views), so swapping two of them still compiles and
     * only shows up at run time.
     */
    public BaseDetailBinding(Object bindingComponent, View root, AppBarLayout appBarLayout
        , FrameLayout containerLayout
        , CollapsingToolbarLayout toolbarLayout
        , CoordinatorLayout coordinatorLayout
        , ListItemBinding2 headerContainer
        , NestedScrollView scrollView
        , LottieBinding loadingView
        , ImageView closeImage
        , ImageView backImage
        , FrameLayout progressContainer
        , ContentLoadingProgressBar progressBar
        , ContentLoadingProgressBar secondProgressBar
        , ConstraintLayout bottomLayout
        , ImageView shareImage
        , Suit700View titleText
        , ConstraintLayout actionLayout
        , Suit400View subtitleText
        , Suit400View descriptionText
        ) {
        // Passes 2 as the local field count, where the simpler bindings in this package pass 0.
        super(2, root, bindingComponent);
        this.appBarLayout = appBarLayout;
        this.containerLayout = containerLayout;
        this.toolbarLayout = toolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.headerContainer = headerContainer;
        this.scrollView = scrollView;
        this.loadingView = loadingView;
        this.closeImage = closeImage;
        this.backImage = backImage;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.secondProgressBar = secondProgressBar;
        this.bottomLayout = bottomLayout;
        this.shareImage = shareImage;
        this.titleText = titleText;
        this.actionLayout = actionLayout;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }
    public static final int layoutIndex = 0;

    /**
     * Subclasses decide which views each of the three handlers is attached to.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public abstract void setSecondClickHandler(View.OnClickListener secondClickHandler);
    public abstract void setThirdClickHandler(View.OnClickListener thirdClickHandler);

}

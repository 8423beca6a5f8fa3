/*
 * Defines the home screen's view handles and the contract for wiring their click listeners. The
 * constructor stores each view once, while the four listener fields hold whatever HomeBinding's
 * setters last stored and are read when that subclass applies its bindings. refresh and the four
 * set*ClickListener methods are left to subclasses, and inflate builds an instance from
 * R.layout.fragment_home with the default component.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

/**
 * Base binding for the home screen with its toolbar buttons and list.
 */
public abstract class AbstractHomeBinding extends BindingInflater {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView chromecastButton;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RecyclerView homeList;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final MediaRouteButton mediaRouteButton;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * These listener fields are public and not final; assigning one directly skips the dirty bit
     * its setter raises, so the view picks it up only on a later pass whose mask includes that
     * bit, such as after invalidateAll.
     */
    public View.OnClickListener backListener;
    public View.OnClickListener chromecastListener;
    public View.OnClickListener logoListener;
    public View.OnClickListener searchListener;

    /**
     * Parameter order differs from field declaration order (logoView second, mediaRouteButton
     * last); since many parameters are ImageViews, the compiler can't catch a swapped argument,
     * and position alone decides each field.
     */
    public AbstractHomeBinding(Object component,
                               View view,
                               AppBarLayout appBar,
                               ImageView logoView,
                               ConstraintLayout contentLayout,
                               ImageView searchButton,
                               ImageView backButton,
                               CoordinatorLayout coordinatorLayout,
                               FrameLayout frameContainer,
                               RecyclerView homeList,
                               ImageView chromecastButton,
                               ImageView menuButton,
                               SwipeRefreshLayout swipeRefreshLayout,
                               MediaRouteButton mediaRouteButton) {
        super(0, view, component);
        this.appBar = appBar;
        this.logoView = logoView;
        this.contentLayout = contentLayout;
        this.searchButton = searchButton;
        this.backButton = backButton;
        this.coordinatorLayout = coordinatorLayout;
        this.frameContainer = frameContainer;
        this.homeList = homeList;
        this.chromecastButton = chromecastButton;
        this.menuButton = menuButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.mediaRouteButton = mediaRouteButton;
    }

    /**
     * HomeBinding implements refresh with an empty body, so calling it there neither marks flags
     * nor rebinds.
     */
    public abstract void refresh();

    /**
     * In HomeBinding each of these setters ORs in its own bit: 0x01 for back, 0x20 for chromecast,
     * 0x08 for logo and 0x04 for search.
     */
    public abstract void setBackClickListener(View.OnClickListener listener);

    public abstract void setChromecastClickListener(View.OnClickListener listener);

    public abstract void setLogoClickListener(View.OnClickListener listener);

    public abstract void setSearchClickListener(View.OnClickListener listener);

    public static AbstractHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}

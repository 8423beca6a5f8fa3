/*
 * Base binding for a screen with an app bar, tabs, a list, an error frame, a no-item panel, an
 * included loading binding and two image buttons, plus two click listener slots.
 * MainContentBinding fills the views from its bindings array. It attaches primaryClickListener to
 * imageFirst and headerView, and secondaryClickListener to imageSecond. Both inflate overloads
 * build the binding from the activity_alarm layout with the default binding component.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class MainBaseBinding extends binding.BindingInflater {

    // views
    public final AppBarLayout appBar;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout frameContainer;
    public final RecyclerView recyclerList;
    public final LottieBinding includedBinding;
    public final Suit500View headerListener;
    public final ConstraintLayout containerLayout;
    public final TabLayout tabs;
    public final Suit700View headerView;

    // variables
    public View.OnClickListener primaryClickListener;
    public View.OnClickListener secondaryClickListener;

    /**
     * Several parameters are stored under other names: errorContainer becomes frameContainer,
     * loadingContainer becomes includedBinding, noDataText becomes headerListener and noItem
     * becomes containerLayout, so trace a view by parameter position rather than by name.
     */
    public MainBaseBinding(Object bindingComponent, View root, AppBarLayout appBarLayout, ImageView imageFirst, ImageView imageSecond,
                           CoordinatorLayout coordinatorLayout, FrameLayout errorContainer, RecyclerView recyclerList,
                           LottieBinding loadingContainer, Suit500View noDataText, ConstraintLayout noItem, TabLayout tabLayout, Suit700View headerView) {
        // Passes the literal 1 as the first BindingInflater argument, where the sibling base
        // classes pass BINDING_INDEX; BINDING_INDEX below stays 0.
        super(1, root, bindingComponent);
        this.appBar = appBarLayout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.coordinatorLayout = coordinatorLayout;
        this.frameContainer = errorContainer;
        this.recyclerList = recyclerList;
        this.includedBinding = loadingContainer;
        this.headerListener = noDataText;
        this.containerLayout = noItem;
        this.tabs = tabLayout;
        this.headerView = headerView;
    }

    /**
     * Primary 클릭 리스너를 설정합니다.
     * @param primaryListener 클릭 리스너
     * */
    public abstract void setPrimaryClickListener(View.OnClickListener primaryListener);

    /**
     * Secondary 클릭 리스너를 설정합니다.
     * @param secondaryListener 클릭 리스너
     * */
    public abstract void setSecondaryClickListener(View.OnClickListener secondaryListener);

    public final static int BINDING_INDEX = 0;

    public static MainBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.activity_alarm, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Behaves as the three-argument overload called with parent null and attachToParent false.
     */
    public static MainBaseBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_alarm, null, false, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Base binding for the main activity layout that holds the ad layout, navigation bar, six frame
 * containers, three nested bindings, two image views and a toast view as final fields, plus three
 * mutable listener fields. Subclasses must implement the three abstract setters that take
 * listeners for the layout. The static inflate method inflates R.layout.activity_main with the
 * default binding component.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.view.View.OnClickListener;
import com.kakao.adfit.ads.na.AdFitBizBoardAdTemplateLayout;

import kr.co.raltalin.videoplayer.MainClickListener;
import kr.co.raltalin.videoplayer.player.view.PlayerToastView;
import kr.co.raltalin.videoplayer.ui.main.NavigationBarView;

import binding.BindingInflater;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractMainBinding extends BindingInflater {

    public static final int sDefaultFlags = 0;
    /**
     * The listener fields stay mutable after construction, unlike every view reference declared
     * below them.
     */
    public View.OnClickListener clickListener;
    public View.OnClickListener dateItem;
    public View.OnClickListener eventHandler;
    public final AdFitBizBoardAdTemplateLayout adFitLayout;
    public final RelativeLayout rootLayout;
    public final NavigationBarView navigationBar;
    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final FrameLayout frameThree;
    /**
     * Nested bindings for included layouts sit among the plain views: headerBinding, footerBinding
     * and bottomBarBinding are the three of them.
     */
    public final ListScreenBinding headerBinding;
    public final FrameLayout frameFour;
    public final RelativeLayout relativeLayoutTwo;
    public final FrameLayout frameFive;
    public final LinearLayout linearContainer;
    public final ImageOverlayBinding footerBinding;
    public final FrameLayout frameSix;
    public final ImageView imageButton;
    public final AbstractIconBinding bottomBarBinding;
    public final PlayerToastView toastView;
    public final ImageView imageClose;

    public AbstractMainBinding(Object _bindingComponent, View _root
          , AdFitBizBoardAdTemplateLayout adFitLayout
          , RelativeLayout rootLayout
          , NavigationBarView navigationBar
          , FrameLayout frameOne
          , FrameLayout frameTwo
          , FrameLayout frameThree
          , ListScreenBinding headerBinding
          , FrameLayout frameFour
          , RelativeLayout relativeLayoutTwo
          , FrameLayout frameFive
          , LinearLayout linearContainer
          , ImageOverlayBinding footerBinding
          , FrameLayout frameSix
          , ImageView imageButton
          , AbstractIconBinding bottomBarBinding
          , PlayerToastView toastView
          , ImageView imageClose
    ) {
        // Passes 3 as the first BindingInflater constructor argument, where the sibling bindings
        // without listeners pass 0.
        super(3, _root, _bindingComponent);
        this.adFitLayout = adFitLayout;
        this.rootLayout = rootLayout;
        this.navigationBar = navigationBar;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.headerBinding = headerBinding;
        this.frameFour = frameFour;
        this.relativeLayoutTwo = relativeLayoutTwo;
        this.frameFive = frameFive;
        this.linearContainer = linearContainer;
        this.footerBinding = footerBinding;
        this.frameSix = frameSix;
        this.imageButton = imageButton;
        this.bottomBarBinding = bottomBarBinding;
        this.toastView = toastView;
        this.imageClose = imageClose;
    }

    /**
     * The three setters are abstract, so each concrete main binding decides how a new listener is
     * stored and applied to its views.
     */
    public abstract void setEventHandler(MainClickListener eventHandler);

    public abstract void setDateItem(View.OnClickListener dateItem);

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Inflates with a null parent and attachToParent false, so the returned root is attached to
     * nothing.
     */
    public static AbstractMainBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
    }
}

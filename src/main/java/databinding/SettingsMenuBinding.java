/*
 * Abstract binding for the item_list_media_header_my_vod layout. It exposes fifteen views and
 * declares six click-listener setters and an adapter setter for a subclass to implement. It keeps
 * the views as final fields and holds seven listener fields that it never reads or writes itself,
 * and inflate builds it with the default DataBindingComponent.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListClickListener;
import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class SettingsMenuBinding extends BindingInflater {

    /**
     * Argument types repeat: seven Suit700View, four Suit500View and three FrameLayout. Swapping
     * two arguments of the same type compiles and binds the wrong view. After the row, each
     * FrameLayout is followed by one menu and one label (frame, menuFour, labelOne; frameTwo,
     * menuFive, labelTwo; frameThree, menuSix, labelThree), and labelFour comes last.
     */
    public SettingsMenuBinding(Object bindingComponent, View root, Suit700View playButton, Suit700View menuOne, Suit700View menuTwo, Suit700View menuThree, LinearLayout row, FrameLayout frame, Suit700View menuFour, Suit500View labelOne, FrameLayout frameTwo, Suit700View menuFive, Suit500View labelTwo, FrameLayout frameThree, Suit700View menuSix, Suit500View labelThree, Suit500View labelFour) {
        super(0, root, bindingComponent);
        this.playButton = playButton;
        this.menuOne = menuOne;
        this.menuTwo = menuTwo;
        this.menuThree = menuThree;
        this.row = row;
        this.frame = frame;
        this.menuFour = menuFour;
        this.labelOne = labelOne;
        this.frameTwo = frameTwo;
        this.menuFive = menuFive;
        this.labelTwo = labelTwo;
        this.frameThree = frameThree;
        this.menuSix = menuSix;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
    public static final int sIncludedCount = 0;

    // Views

    public final Suit700View playButton;
    /**
     * Fields are declared in the same order as the constructor parameters, which makes it easy to
     * check a subclass call against them.
     */
    public final Suit700View menuOne;
    public final Suit700View menuTwo;
    public final Suit700View menuThree;
    public final LinearLayout row;
    public final FrameLayout frame;
    public final Suit700View menuFour;
    public final Suit500View labelOne;
    public final FrameLayout frameTwo;
    public final Suit700View menuFive;
    public final Suit500View labelTwo;
    public final FrameLayout frameThree;
    public final Suit700View menuSix;
    public final Suit500View labelThree;
    public final Suit500View labelFour;

    // Variables
    public abstract void setOneClickListener(android.view.View.OnClickListener OneClickListener);

    /**
     * Each listener field sits under the setter with the same number; setAdapter has no matching
     * field in this class.
     */
    public android.view.View.OnClickListener mOneClickListener;

    public abstract void setTwoClickListener(android.view.View.OnClickListener TwoClickListener);

    public android.view.View.OnClickListener mTwoClickListener;

    public abstract void setThreeClickListener(android.view.View.OnClickListener ThreeClickListener);

    public android.view.View.OnClickListener mThreeClickListener;

    public abstract void setAdapter(HomeListClickListener adapter);

    public abstract void setFourClickListener(android.view.View.OnClickListener FourClickListener);

    public android.view.View.OnClickListener mFourClickListener;

    public abstract void setFiveClickListener(android.view.View.OnClickListener FiveClickListener);

    public android.view.View.OnClickListener mFiveClickListener;

    public abstract void setSixClickListener(android.view.View.OnClickListener SixClickListener);

    public android.view.View.OnClickListener mSixClickListener;

    public android.view.View.OnClickListener mSevenClickListener;

    public static SettingsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_list_media_header_my_vod, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}

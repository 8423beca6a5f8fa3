/*
 * Abstract binding for a sort menu with four Suit700View sort labels, a LinearLayout and four
 * groups (new, alphabetical, old, popular), each made of a FrameLayout, a selected-state
 * Suit700View and a Suit500View text. It declares seven abstract setters: six take a
 * View.OnClickListener and setAdapter takes a HomeListClickListener. Seven public listener fields
 * sit beside them. The view fields are final and set once in the constructor, and there is no
 * inflate method.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListClickListener;

public abstract class SortMenuLayoutBinding extends binding.BindingInflater {

    /**
     * The seven listener fields are not final and start null, and no code in this class writes
     * them.
     */
    public View.OnClickListener mOneClickListener;

    public View.OnClickListener mTwoClickListener;

    public View.OnClickListener mThreeClickListener;

    public View.OnClickListener mFourClickListener;

    public View.OnClickListener mFiveClickListener;

    public View.OnClickListener mSixClickListener;

    public View.OnClickListener mClickListener;

    public final Suit700View ewSortNewView;

    public final Suit700View ewSortAlphabeticalView;

    public final Suit700View ewSortOldView;

    public final Suit700View ewSortPopularView;

    public final LinearLayout ewSortLayout;

    public final FrameLayout ewSortAlphabeticalFrame;

    public final Suit700View ewSortAlphabeticalSelectedView;

    public final Suit500View ewSortSecondText;

    public final FrameLayout ewSortNewFrame;

    public final Suit700View ewSortNewSelectedView;

    public final Suit500View ewSortFirstText;

    public final FrameLayout ewSortOldFrame;

    public final Suit700View ewSortOldSelectedView;

    public final Suit500View ewSortThirdText;

    public final FrameLayout ewSortPopularFrame;
    public final Suit700View ewSortPopularSelectedView;
    public final Suit500View ewSortFourthText;

    /**
     * Each group is passed as frame, selected view, text. The groups arrive in alphabetical, new,
     * old, popular order, while their text views are numbered second, first, third, fourth, so
     * callers must follow this signature exactly.
     */
    public SortMenuLayoutBinding(Object _bindingComponent, View _root, Suit700View ewSortNewView, Suit700View ewSortAlphabeticalView, Suit700View ewSortOldView, Suit700View ewSortPopularView, LinearLayout ewSortLayout, FrameLayout ewSortAlphabeticalFrame, Suit700View ewSortAlphabeticalSelectedView, Suit500View ewSortSecondText, FrameLayout ewSortNewFrame, Suit700View ewSortNewSelectedView, Suit500View ewSortFirstText, FrameLayout ewSortOldFrame, Suit700View ewSortOldSelectedView, Suit500View ewSortThirdText, FrameLayout ewSortPopularFrame, Suit700View ewSortPopularSelectedView, Suit500View ewSortFourthText) {
        // Passes 0 as the superclass's first argument.
        super(0, _root, _bindingComponent);

        this.ewSortNewView = ewSortNewView;
        this.ewSortAlphabeticalView = ewSortAlphabeticalView;
        this.ewSortOldView = ewSortOldView;
        this.ewSortPopularView = ewSortPopularView;
        this.ewSortLayout = ewSortLayout;
        this.ewSortAlphabeticalFrame = ewSortAlphabeticalFrame;
        this.ewSortAlphabeticalSelectedView = ewSortAlphabeticalSelectedView;
        this.ewSortSecondText = ewSortSecondText;
        this.ewSortNewFrame = ewSortNewFrame;
        this.ewSortNewSelectedView = ewSortNewSelectedView;
        this.ewSortFirstText = ewSortFirstText;
        this.ewSortOldFrame = ewSortOldFrame;
        this.ewSortOldSelectedView = ewSortOldSelectedView;
        this.ewSortThirdText = ewSortThirdText;
        this.ewSortPopularFrame = ewSortPopularFrame;
        this.ewSortPopularSelectedView = ewSortPopularSelectedView;
        this.ewSortFourthText = ewSortFourthText;
    }

    /**
     * All setters are abstract, so the subclass decides which view each listener reaches.
     */
    public abstract void setFiveClickListener(View.OnClickListener fiveClickListener);

    public abstract void setTwoClickListener(View.OnClickListener twoClickListener);

    public abstract void setThreeClickListener(View.OnClickListener threeClickListener);

    public abstract void setAdapter(HomeListClickListener clickListener);

    public abstract void setFourClickListener(View.OnClickListener fourClickListener);

    public abstract void setOneClickListener(View.OnClickListener oneClickListener);

    public abstract void setSixClickListener(View.OnClickListener sixClickListener);

}

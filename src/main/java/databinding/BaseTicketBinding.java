/*
 * Abstract binding for a header card with an icon, a title and subtitle, and four identical
 * blocks. Each block is a FrameLayout container holding a Suit700View title and a Suit500View
 * subtitle. All views are final and set in the constructor. Five mutable click-handler fields pair
 * with five abstract setters that subclasses implement to attach them to views. The static inflate
 * builds an instance from item_list_media_header.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import binding.BindingInflater;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class BaseTicketBinding extends BindingInflater  {

    public final LinearLayout rootLayout;
    public final ImageView iconImage;
    public final Suit500View titleText;
    public final Suit700View subtitleText;
    public final FrameLayout firstContainer;
    public final Suit700View firstTitleText;
    public final Suit500View firstSubtitleText;
    public final FrameLayout secondContainer;
    public final Suit700View secondTitleText;
    public final Suit500View secondSubtitleText;
    public final FrameLayout thirdContainer;
    public final Suit700View thirdTitleText;
    public final Suit500View thirdSubtitleText;
    public final FrameLayout fourthContainer;
    public final Suit700View fourthTitleText;
    public final Suit500View fourthSubtitleText;
    /**
     * There are five handler fields but only four containers plus the root and icon, so which view
     * each handler reaches is decided entirely by the subclass setters.
     */
    public View.OnClickListener clickHandler;
    public View.OnClickListener secondClickHandler;
    public View.OnClickListener thirdClickHandler;
    public View.OnClickListener fourthClickHandler;
    public View.OnClickListener fifthClickHandler;

    /**
     * Each block's arguments run container, title, subtitle, and blocks come first through fourth.
     * The title and subtitle types alternate between Suit700View and Suit500View, so swapping a
     * title with a subtitle fails to compile, but swapping two blocks does not.
     */
    public BaseTicketBinding(Object bindingComponent, View root, LinearLayout rootLayout
        , ImageView iconImage
        , Suit500View titleText
        , Suit700View subtitleText
        , FrameLayout firstContainer
        , Suit700View firstTitleText
        , Suit500View firstSubtitleText
        , FrameLayout secondContainer
        , Suit700View secondTitleText
        , Suit500View secondSubtitleText
        , FrameLayout thirdContainer
        , Suit700View thirdTitleText
        , Suit500View thirdSubtitleText
        , FrameLayout fourthContainer
        , Suit700View fourthTitleText
        , Suit500View fourthSubtitleText
        ) {
        // Passes 0 as the local field count.
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstContainer = firstContainer;
        this.firstTitleText = firstTitleText;
        this.firstSubtitleText = firstSubtitleText;
        this.secondContainer = secondContainer;
        this.secondTitleText = secondTitleText;
        this.secondSubtitleText = secondSubtitleText;
        this.thirdContainer = thirdContainer;
        this.thirdTitleText = thirdTitleText;
        this.thirdSubtitleText = thirdSubtitleText;
        this.fourthContainer = fourthContainer;
        this.fourthTitleText = fourthTitleText;
        this.fourthSubtitleText = fourthSubtitleText;
    }
    public static final int layoutIndex = 0;

    /**
     * Abstract setters; a subclass must store the handler and rebind whichever views it controls.
     */
    public abstract void setClickHandler(View.OnClickListener clickHandler);
    public abstract void setSecondClickHandler(View.OnClickListener secondClickHandler);
    public abstract void setThirdClickHandler(View.OnClickListener thirdClickHandler);
    public abstract void setFourthClickHandler(View.OnClickListener fourthClickHandler);
    public abstract void setFifthClickHandler(View.OnClickListener fifthClickHandler);

    /**
     * Uses the default DataBindingUtil component, which may be null.
     */
    public static BaseTicketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_list_media_header, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}

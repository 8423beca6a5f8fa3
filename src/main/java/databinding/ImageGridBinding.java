/*
 * Abstract binding for the item_navigation layout. It holds six image views, six Suit500View
 * titles, a row LinearLayout and a ConstraintLayout container, all passed in by a subclass and
 * kept as final fields. It declares no variables, so it only exposes views, and inflate builds it
 * with the default DataBindingComponent.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ImageGridBinding extends BindingInflater {

    /**
     * The parameters come as the six images, then rowLayout and container, then the six titles.
     * Images and titles are each six arguments of one type, so swapping two within either group
     * still compiles and quietly stores the wrong view.
     */
    public ImageGridBinding(Object bindingComponent, View root, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageSex, LinearLayout rowLayout, ConstraintLayout container, Suit500View titleOne, Suit500View titleTwo, Suit500View titleThree, Suit500View titleFour, Suit500View titleFive, Suit500View titleSex) {
        super(0, root, bindingComponent);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSex = imageSex;
        this.rowLayout = rowLayout;
        this.container = container;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
        this.titleFour = titleFour;
        this.titleFive = titleFive;
        this.titleSex = titleSex;
    }
    public static final int sIncludedCount = 0;

    // Views

    public final ImageView imageOne;
    /**
     * Fields are declared in the same order as the constructor parameters, which makes it easy to
     * check a subclass call against them.
     */
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final ImageView imageSex;
    public final LinearLayout rowLayout;
    public final ConstraintLayout container;
    public final Suit500View titleOne;
    public final Suit500View titleTwo;
    public final Suit500View titleThree;
    public final Suit500View titleFour;
    public final Suit500View titleFive;
    public final Suit500View titleSex;

    public static ImageGridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_navigation, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}

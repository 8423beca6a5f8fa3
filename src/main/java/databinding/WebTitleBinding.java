/*
 * Abstract binding that holds three ImageViews and a ConstraintLayout passed in by a subclass,
 * with no variables or inflate method.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingInflater;

public abstract class WebTitleBinding extends BindingInflater {

    /**
     * container sits between imageTwo and imageThree, and the three ImageView arguments can be
     * swapped without a compile error.
     */
    public WebTitleBinding(Object bindingComponent, View root, ImageView imageOne, ImageView imageTwo, ConstraintLayout container, ImageView imageThree) {
        super(0, root, bindingComponent);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.container = container;
        this.imageThree = imageThree;
    }
    // Views

    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ConstraintLayout container;
    public final ImageView imageThree;

}

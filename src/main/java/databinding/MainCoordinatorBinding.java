/*
 * Holds a CoordinatorLayout and four image buttons; MainCoordinatorBindingImpl sets each button's
 * click listener to null during a full pass.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import binding.BindingInflater;

public abstract class MainCoordinatorBinding extends BindingInflater {

    public final CoordinatorLayout coordinator;

    public final ImageView sortButtonOne;

    public final ImageView sortButtonTwo;

    public final ImageView sortButtonThree;

    public final ImageView sortButtonFour;

    /**
     * coordinator sits between sortButtonThree and sortButtonFour in the parameter list, unlike
     * the field order. The four buttons share one type, so mixed-up button arguments compile.
     */
    public MainCoordinatorBinding(
        Object component, View root, ImageView sortButtonOne, ImageView sortButtonTwo,
        ImageView sortButtonThree, CoordinatorLayout coordinator, ImageView sortButtonFour
    ) {
        super(0, root, component);
        this.sortButtonOne = sortButtonOne;
        this.sortButtonTwo = sortButtonTwo;
        this.sortButtonThree = sortButtonThree;
        this.coordinator = coordinator;
        this.sortButtonFour = sortButtonFour;
    }
}

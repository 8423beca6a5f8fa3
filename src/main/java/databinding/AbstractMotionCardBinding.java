/*
 * Base binding for a card built on a MotionLayout, holding a frame container, an image view and
 * the MotionLayout as final fields. It passes 0 as the first BindingInflater argument and has no
 * inflate helper, so instances come from subclass constructors such as MotionCardBinding.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import binding.BindingInflater;

public abstract class AbstractMotionCardBinding extends BindingInflater {

    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final MotionLayout motionLayout;

    public AbstractMotionCardBinding(Object _bindingComponent, View _root
          , FrameLayout frameLayout
          , ImageView imageView
          , MotionLayout motionLayout
    ) {
        super(0, _root, _bindingComponent);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.motionLayout = motionLayout;
    }
}

/*
 * Abstract binding that keeps a single FrameLayout from the inflated layout, fixed at
 * construction, with no listener slots or setters.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class ContainerBinding2 extends binding.BindingInflater {

    public final FrameLayout frameContainer;

    public ContainerBinding2(Object _bindingComponent, View _root, FrameLayout frameContainer) {
        super(0, _root, _bindingComponent);
        this.frameContainer = frameContainer;
    }

}

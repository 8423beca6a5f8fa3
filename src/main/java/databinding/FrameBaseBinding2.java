package databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Base for bindings whose layout exposes a single FrameLayout, held as frameContainer.
 */
public abstract class FrameBaseBinding2 extends binding.BindingInflater {

    public static final int VERSION;

    public final FrameLayout frameContainer;

    static {
        VERSION = 0;
    }

    public FrameBaseBinding2(Object bindingComponent, View root, FrameLayout frameContainer) {
        super(0, root, bindingComponent);
        this.frameContainer = frameContainer;
    }
}

/*
 * Stores one ImageView from a subclass's mapped views as iconView, passing the root view and
 * component on to the superclass.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import binding.BindingInflater;

/**
 * Base binding holding a single image.
 */
public abstract class AbstractIconBinding extends BindingInflater {
    @NonNull
    public final ImageView iconView;

    public AbstractIconBinding(Object component, View view, ImageView imageView) {
        super(0, view, component);
        this.iconView = imageView;
    }
}

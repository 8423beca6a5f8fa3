package databinding;

import android.view.View;
import android.widget.ImageView;

import binding.BindingInflater;

/**
 * Base with no observable fields that keeps one ImageView as passed.
 */
public abstract class ImageBinding extends BindingInflater {
   public final ImageView imageView;

   public ImageBinding(Object bindingComponent, View root, ImageView imageView) {
      super(0, root, bindingComponent);
      this.imageView = imageView;
   }
}

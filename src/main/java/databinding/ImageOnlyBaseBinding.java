/*
 * Base for bindings that hold a single ImageView: it passes the root and component up and keeps
 * the view in a final field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import binding.BindingInflater;

public abstract class ImageOnlyBaseBinding extends BindingInflater {

  public ImageOnlyBaseBinding(Object bindingComponent, View root, ImageView imageView) {
    super(0, root, bindingComponent);
    this.imageView = imageView;
  }

  public final ImageView imageView;
}

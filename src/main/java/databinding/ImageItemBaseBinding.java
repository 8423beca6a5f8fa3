/*
 * Base for bindings that expose one ImageView: it passes the root and binding component up and
 * keeps the view in a final field.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import binding.BindingInflater;

public abstract class ImageItemBaseBinding extends BindingInflater {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public ImageItemBaseBinding(Object bindingComponent, View root, ImageView imageView) {
    super(0, root, bindingComponent);
    this.imageView = imageView;
  }

  public final ImageView imageView;
}

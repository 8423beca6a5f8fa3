/*
 * Abstract binding base that passes a count of 0, the root and the component to BindingInflater,
 * and keeps the single RecyclerView a subclass supplies.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingInflater;

public abstract class RecyclerBinding extends BindingInflater {
   public static final int DEFAULT_VALUE;
   public final RecyclerView recyclerView;

   static {
      DEFAULT_VALUE = 0;
   }

   public RecyclerBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
      super(0, root, bindingComponent);
      this.recyclerView = recyclerView;
   }
}

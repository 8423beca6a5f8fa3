/*
 * Abstract binding for the fragment_shortple_new layout that holds an ImageView and a
 * RecyclerView. Storing a sort click listener is left to a subclass through setSortClickListener.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

/**
 * Base with no observable fields that keeps the ImageView and the list as passed.
 */
public abstract class ImageBinding extends BindingInflater {
   public final ImageView imageView;
   public final RecyclerView recyclerView;
   /**
    * Public and not final; this base never reads it, and setSortClickListener is the declared way
    * for a subclass to set it.
    */
   public View.OnClickListener mSortClickListener;

   public ImageBinding(Object bindingComponent, View root, ImageView imageView, RecyclerView recyclerView) {
      super(0, root, bindingComponent);
      this.imageView = imageView;
      this.recyclerView = recyclerView;
   }

   public abstract void setSortClickListener(View.OnClickListener sortClickListener);

   /**
    * Inflates with DataBindingUtil's default binding component, passing the parent and attach flag
    * through unchanged.
    */
   public static ImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflateInternal(inflater, R.layout.fragment_shortple_new, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }
}

/*
 * Holds an image, a RecyclerView, a title and two side ConstraintLayouts, plus a public
 * click-listener field whose abstract setter subclasses implement.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;

public abstract class ListScreenBinding extends BindingInflater {

    public final ConstraintLayout leftLayout;

    public final ConstraintLayout rightLayout;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final Suit800View titleText;

    public View.OnClickListener clickListener;

    /**
     * leftLayout and rightLayout are adjacent ConstraintLayout parameters, and the order differs
     * from the fields, so a swap compiles and exchanges the two sides.
     */
    public ListScreenBinding(
        Object component, View root, ImageView imageView, RecyclerView recyclerView,
        Suit800View titleText, ConstraintLayout leftLayout, ConstraintLayout rightLayout
    ) {
        super(0, root, component);
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}

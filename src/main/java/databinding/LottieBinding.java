/*
 * Abstract binding storing a LottieAnimationView and a LinearLayout container, with no listeners;
 * RecyclerBinding2 holds one as its headerView.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import binding.BindingInflater;

public abstract class LottieBinding extends BindingInflater {

    public final LottieAnimationView animView;
    public final LinearLayout containerLayout;

    public LottieBinding(Object bc, View root, LottieAnimationView animView, LinearLayout containerLayout) {
        super(0, root, bc);

        this.animView = animView;
        this.containerLayout = containerLayout;
    }
}

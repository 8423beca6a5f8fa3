/*
 * Base binding for a list screen with a RecyclerView, a toast view and three nested bindings used
 * as dialog, loading and no-data views. A mutable click listener is set by subclasses through
 * setClickListener, and inflate builds R.layout.fragment_my_badge into the given parent with the
 * default component.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.player.view.PlayerToastView;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractPlayerBinding extends BindingInflater {

    public static final int sDefaultFlags = 0;
    /**
     * PlayerBinding.executeBindings reads this field when it applies the listener to the retry
     * button.
     */
    public View.OnClickListener clickListener;
    public final RecyclerView recyclerView;
    public final LteSetBinding dialogBinding;
    public final LottieBinding loadingBinding;
    public final UserCardBaseBinding noDataBinding;
    public final PlayerToastView toastView;

    public AbstractPlayerBinding(Object _bindingComponent, View _root
          , RecyclerView recyclerView
          , LteSetBinding dialogBinding
          , LottieBinding loadingBinding
          , UserCardBaseBinding noDataBinding
          , PlayerToastView toastView
    ) {
        // Passes 3 as the first BindingInflater constructor argument, the same value
        // AbstractMainBinding uses.
        super(3, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.dialogBinding = dialogBinding;
        this.loadingBinding = loadingBinding;
        this.noDataBinding = noDataBinding;
        this.toastView = toastView;
    }

    /**
     * PlayerBinding stores the listener, sets dirty bit 0x8 and applies it to the retry button on
     * its next executeBindings pass.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public static AbstractPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_my_badge, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}

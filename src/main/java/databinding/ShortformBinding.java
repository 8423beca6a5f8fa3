/*
 * Inflates the shortform layout and keeps its pager, back button, error frame and mobile-data
 * notice views. Both inflate overloads end in the private constructor, which looks up every view
 * by id in the inflated root and groups the three notice views into a Datause. getRoot returns the
 * same FrameLayout the constructor cast from root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.raltalin.videoplayer.R;

/**
 * View binding of shortform: the vertical shortform pager, its back button and the frame the
 * network error dialog is shown in, and the mobile-data notice (ShortformActivity, NewShortformFragment).
 */
public final class ShortformBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final ImageView back;
    @NonNull public final FrameLayout errorContainer;
    @NonNull public final Datause datause;

    /** The mobile-data notice over the pager: its frame, close button and settings link. */
    public static final class Datause {
        @NonNull public final FrameLayout container;
        @NonNull public final ImageView closeButton;
        @NonNull public final TextView settingsButton;

        /**
         * Package-private, so a Datause is built only inside this package, here by the binding's
         * constructor.
         */
        Datause(@NonNull FrameLayout container, @NonNull ImageView closeButton, @NonNull TextView settingsButton) {
            this.container = container;
            this.closeButton = closeButton;
            this.settingsButton = settingsButton;
        }
    }

    private ShortformBinding(View root) {
        // The layout's root view must be a FrameLayout; any other type makes this cast throw
        // ClassCastException.
        rootView = (FrameLayout) root;
        viewPager = root.findViewById(R.id.viewPager);
        back = root.findViewById(R.id.back);
        errorContainer = root.findViewById(R.id.error_container);
        // The notice views are found directly in root, not through a nested binding, and bundled
        // in container, close, settings order.
        datause = new Datause(root.findViewById(R.id.datause_container), root.findViewById(R.id.datause_close),
                root.findViewById(R.id.datause_settings));
    }

    @NonNull
    public static ShortformBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShortformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view afterwards, so the root is always the
        // inflated view rather than parent; when attaching, parent must be non-null.
        View root = inflater.inflate(R.layout.shortform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ShortformBinding(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}

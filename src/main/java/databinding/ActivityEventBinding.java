/*
 * Inflates activity_event without a parent and looks up its child views once, keeping them in
 * final fields. Callers can then reach the content frame, the bottom toolbar with its check,
 * description and close controls, and the loading bar. inflate is the only way in: it creates the
 * view tree and passes its root to the private constructor, and getRoot hands back that same root
 * frame.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import kr.co.raltalin.videoplayer.R;

/**
 * View binding of activity_event, the event participation popup.
 */
public final class ActivityEventBinding implements ViewBinding {
    @NonNull public final FrameLayout idEventRoot;
    @NonNull public final FrameLayout idEventContent;
    @NonNull public final LinearLayout idBottomToolbar;
    @NonNull public final ImageView idBottomCheck;
    @NonNull public final TextView idBottomDescription;
    @NonNull public final ImageView idBottomClose;
    @NonNull public final Loading idLoading;

    /** The loading indicator of the popup. */
    public static final class Loading {
        @NonNull public final ContentLoadingProgressBar progressBar;

        Loading(@NonNull ContentLoadingProgressBar progressBar) {
            this.progressBar = progressBar;
        }
    }

    private ActivityEventBinding(View root) {
        // The root is cast, not looked up, so the layout's top view must be a FrameLayout or this
        // throws ClassCastException.
        idEventRoot = (FrameLayout) root;
        idEventContent = root.findViewById(R.id.id_event_content);
        idBottomToolbar = root.findViewById(R.id.id_bottom_toolbar);
        idBottomCheck = root.findViewById(R.id.id_bottom_check);
        idBottomDescription = root.findViewById(R.id.id_bottom_description);
        idBottomClose = root.findViewById(R.id.id_bottom_close);
        // The progress bar is wrapped in Loading, so callers reach it as idLoading.progressBar
        // rather than directly.
        idLoading = new Loading(root.findViewById(R.id.id_loading));
    }

    @NonNull
    public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false for attach, the tree comes back detached, and the caller
        // has to attach getRoot() itself.
        return new ActivityEventBinding(inflater.inflate(R.layout.activity_event, (ViewGroup) null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return idEventRoot;
    }
}

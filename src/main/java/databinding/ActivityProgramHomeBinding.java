/*
 * Inflates activity_program_home with no parent, finds each child view by id once in the private
 * constructor and exposes them as final fields. getRoot returns the cast root frame.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kr.co.raltalin.videoplayer.R;

/**
 * View binding of activity_program_home: the program home container with its back/share bar,
 * the talk web view frame and the frame the network error dialog is shown in.
 */
public final class ActivityProgramHomeBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final LinearLayout container;
    @NonNull public final ImageView back;
    @NonNull public final ImageView share;
    @NonNull public final FrameLayout webview;
    @NonNull public final FrameLayout errorContainer;

    private ActivityProgramHomeBinding(View root) {
        // Casting requires the layout's top view to be a FrameLayout; any other type fails here
        // with ClassCastException.
        rootView = (FrameLayout) root;
        container = root.findViewById(R.id.container);
        back = root.findViewById(R.id.back);
        share = root.findViewById(R.id.share);
        webview = root.findViewById(R.id.webview);
        errorContainer = root.findViewById(R.id.error_container);
    }

    @NonNull
    public static ActivityProgramHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false for attach leave the tree detached, so the caller must attach
        // getRoot() itself, for instance through setContentView.
        return new ActivityProgramHomeBinding(inflater.inflate(R.layout.activity_program_home, (ViewGroup) null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}

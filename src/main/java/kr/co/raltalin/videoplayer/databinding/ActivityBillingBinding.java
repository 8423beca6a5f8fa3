/*
 * Inflates activity_billing with no parent and looks up its four views by id once, in the
 * constructor. The screen then reads the public fields and passes getRoot to setContentView. The
 * root is cast to FrameLayout, so the layout's root element must be one, or inflate throws.
 */
package kr.co.raltalin.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kr.co.raltalin.videoplayer.R;

/**
 * View binding of activity_billing, the purchase screen: the payment choices and the loading
 * cover with its status text.
 */
public final class ActivityBillingBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final View paymentSelectionLayout;
    @NonNull public final View loadingBackground;
    @NonNull public final ProgressBar loading;
    @NonNull public final TextView loadingText;

    private ActivityBillingBinding(@NonNull View root) {
        rootView = (FrameLayout) root;
        paymentSelectionLayout = root.findViewById(R.id.payment_selection_layout);
        loadingBackground = root.findViewById(R.id.loading_background);
        loading = root.findViewById(R.id.loading);
        loadingText = root.findViewById(R.id.loading_text);
    }

    @NonNull
    public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the view unattached, so the caller decides
        // where it goes.
        return new ActivityBillingBinding(inflater.inflate(R.layout.activity_billing, (ViewGroup) null, false));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}

/*
 * Shows the app loading layout and hands the launching intent's extras, data, action and
 * categories, copied into a fresh Intent, to AuthResultRouter. onCreate binds the layout by hand,
 * checks that both progress bars and the web view exist and throws a NullPointerException naming
 * the first missing one. onDestroy hides the loading circle and destroys the bound web view.
 */
package kr.co.raltalin.videoplayer.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.ContentLoadingProgressBar;

import callback.ActivityCallback;

import databinding.LayoutAppLoadingBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.Set;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.view.SBSConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import router.AuthResultRouter;

import util.ViewUtils;

public final class IntentDelegateActivity extends AppCompatActivity {
    public static final int flagValue;
    public LayoutAppLoadingBinding binding;

    static {
        flagValue = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = this.getLayoutInflater().inflate(R.layout.layout_app_loading, null, false);

        // Every view of the loading layout must be present, otherwise the missing one is reported
        int missingId = R.id.app_loading_bar;
        // Views are checked in the order bar, circle, web view, and missingId always holds the
        // next one to check. If the bar exists but the circle does not, for example, the message
        // names app_loading_circle.
        if ((ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.app_loading_bar) != null) {
            missingId = R.id.app_loading_circle;
            if ((ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.app_loading_circle) != null) {
                SBSConstraintLayout layout = (SBSConstraintLayout) view;
                IAWebView webView = (IAWebView) ViewBindings.findChildViewById(view, R.id.app_loading_webview);
                if (webView != null) {
                    this.binding = new LayoutAppLoadingBinding(layout, webView);
                    this.setContentView(layout);
                    // The loading circle is hidden as soon as the content view is set.
                    ViewUtils.setVisibility(View.GONE, findViewById(R.id.app_loading_circle), true);
                    Intent intent = this.getIntent();
                    // With a null intent every part is null and the routed intent stays empty.
                    Bundle extras = intent != null ? intent.getExtras() : null;
                    Uri data = intent != null ? intent.getData() : null;
                    String action = intent != null ? intent.getAction() : null;
                    Set categories = intent != null ? intent.getCategories() : null;
                    // Only extras, data, action and categories are copied; flags, component and
                    // other fields of the incoming intent are not carried over.
                    Intent destIntent = new Intent();
                    if (extras != null) {
                        destIntent.putExtras(extras);
                    }
                    if (data != null) {
                        destIntent.setData(data);
                    }
                    if (action != null) {
                        destIntent.setAction(action);
                    }
                    if (categories != null) {
                        Iterator iterator = categories.iterator();

                        while (iterator.hasNext()) {
                            String category = (String) iterator.next();
                            destIntent.addCategory(category);
                        }
                    }

                    AuthResultRouter.route(this, destIntent, null, new ActivityCallback(this, 2));
                    return;
                }
                missingId = R.id.app_loading_webview;
            }
        }
        // Reached only when one of the three views is missing; missingId names it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        ViewUtils.setVisibility(View.GONE, findViewById(R.id.app_loading_circle), false);
        LayoutAppLoadingBinding binding = this.binding;
        // binding is null when onCreate threw before assigning it, and this call then throws
        // Kotlin's UninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The web view is destroyed before super.onDestroy, while the activity still exists.
        binding.appLoadingWebview.destroy();
        super.onDestroy();
    }
}

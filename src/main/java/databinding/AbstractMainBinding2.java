/*
 * Holds the main screen's coordinator layout and five image buttons for direct access. The
 * constructor stores each reference once and declares no setters or listener fields. MainBinding
 * uses these fields in executeBindings only to set their click listeners to null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import binding.BindingInflater;

/**
 * Base binding for the tabbed main screen with its toolbar buttons.
 */
public abstract class AbstractMainBinding2 extends BindingInflater {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView chromecastButton;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView toastIcon;

    /**
     * Callers must pass views in this parameter order, which differs from the field order
     * (menuButton first, toastIcon last); the five ImageView arguments are interchangeable to the
     * compiler.
     */
    public AbstractMainBinding2(Object component,
                                View view,
                                ImageView menuButton,
                                ImageView searchButton,
                                ImageView backButton,
                                CoordinatorLayout coordinatorLayout,
                                ImageView chromecastButton,
                                ImageView toastIcon) {

        super(0, view, component);
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        this.backButton = backButton;
        this.coordinatorLayout = coordinatorLayout;
        this.chromecastButton = chromecastButton;
        this.toastIcon = toastIcon;
    }
}

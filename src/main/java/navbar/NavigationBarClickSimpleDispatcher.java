/*
 * Forwards a click to one of two static IABNavigationBar methods, chosen by the constructor's
 * action code, passing the bar and the clicked view.
 */
package navbar;

import android.view.View;

import com.kakao.adfit.common.inappbrowser.widget.IABNavigationBar;

public final class NavigationBarClickSimpleDispatcher implements View.OnClickListener {
    public final int action;
    public final IABNavigationBar navigationBar;

    public NavigationBarClickSimpleDispatcher(IABNavigationBar navigationBar, int action) {
        this.action = action;
        this.navigationBar = navigationBar;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects k; every other value, 1 included, calls i.
        switch (this.action) {
            case 0:
                IABNavigationBar.k(this.navigationBar, view);
                return;
            default:
                IABNavigationBar.i(this.navigationBar, view);
        }
    }
}

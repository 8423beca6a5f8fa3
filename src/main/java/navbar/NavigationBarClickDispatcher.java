/*
 * Forwards a click to one of three static methods on IABNavigationBar, chosen by the action code
 * fixed at construction, passing both the bar and the clicked view.
 */
package navbar;

import android.view.View;

import com.kakao.adfit.common.inappbrowser.widget.IABNavigationBar;

public final class NavigationBarClickDispatcher implements View.OnClickListener {
    public final int action;
    public final IABNavigationBar navigationBar;

    public NavigationBarClickDispatcher(IABNavigationBar navigationBar, int action) {
        this.action = action;
        this.navigationBar = navigationBar;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls p, 1 calls l, and any other value, negative ones too, falls through to n.
        switch (this.action) {
            case 0:
                IABNavigationBar.p(this.navigationBar, view);
                return;
            case 1:
                IABNavigationBar.l(this.navigationBar, view);
                return;
            default:
                IABNavigationBar.n(this.navigationBar, view);
        }
    }
}

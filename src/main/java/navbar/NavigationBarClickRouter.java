/*
 * Forwards each click to one of three static IABNavigationBar methods, picked by the action code
 * given to the constructor, with the bar and the clicked view as arguments.
 */
package navbar;

import android.view.View;

import com.kakao.adfit.common.inappbrowser.widget.IABNavigationBar;

public final class NavigationBarClickRouter implements View.OnClickListener {
    public final int action;
    public final IABNavigationBar navigationBar;

    public NavigationBarClickRouter(IABNavigationBar navigationBar, int action) {
        this.action = action;
        this.navigationBar = navigationBar;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls o, 1 calls j, and any other value, negative ones too, calls m.
        switch (this.action) {
            case 0:
                IABNavigationBar.o(this.navigationBar, view);
                return;
            case 1:
                IABNavigationBar.j(this.navigationBar, view);
                return;
            default:
                IABNavigationBar.m(this.navigationBar, view);
        }
    }
}

package navigation;

import android.view.View;

import kr.co.raltalin.videoplayer.luvstar.view.LuvStarBottomNavigationView;

/**
 * A button of the luvstar bottom bar: its index goes to the bar's button listener.
 */
public final class ThirdButtonClickListener implements View.OnClickListener {

    public final LuvStarBottomNavigationView view;
    public final int index;

    public ThirdButtonClickListener(LuvStarBottomNavigationView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (view.buttonClickListener != null) {
            view.buttonClickListener.onClick(null, index);
        }
    }
}

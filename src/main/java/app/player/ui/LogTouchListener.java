package app.player.ui;

import android.view.MotionEvent;
import android.view.View;

import app.util.AnalyticsLogger;

public final class LogTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // This logs once per lift. Returning false leaves the touch to the view's own handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsLogger.INSTANCE.logLabel("크롬캐스트");
        }

        return false;
    }
}

package app.debug;

import android.view.MotionEvent;
import android.view.View;

import logging.Logger;
import analytics.tracking.EventTracker;
import kr.co.raltalin.eventanalytics.model.ClickType;

public final class ClickLogListener implements View.OnTouchListener {
    /**
     * Logs a Chromecast click when the touch is released.
     *
     * @param view instance of {@link View}
     * @param motionEvent instance of {@link MotionEvent}
     * @return always false, so the event is not consumed.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {

        ClickType clickType;
        // Only the release is logged, so a tap gives one log entry rather than one each for down,
        // move and up.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            clickType = ClickType.NORMAL;
            if (clickType == null) {
                Logger.error("-- [EA-LOG-APP] Label is wrong: 크롬캐스트 or type: " + clickType);
            } else {
                EventTracker.INSTANCE.logClick2("크롬캐스트", clickType, null, true);
            }
        }
        // The view's own click handling still receives this touch.
        return false;
    }
}

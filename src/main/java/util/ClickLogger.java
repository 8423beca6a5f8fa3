package util;

import analytics.tracking.EventTracker;
import kr.co.raltalin.eventanalytics.model.ClickType;
import kr.co.raltalin.eventanalytics.model.ParameterModel;

/**
 * Click logging of the older pages.
 */
public final class ClickLogger {

    private ClickLogger() {
    }

    public static boolean logClick(ClickType type, String label, ParameterModel parameter) {
        return EventTracker.INSTANCE.logClick2(label, type, parameter, false);
    }
}

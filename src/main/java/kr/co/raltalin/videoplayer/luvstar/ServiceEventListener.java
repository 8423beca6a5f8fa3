/*
 * Receives location service events and turns each code into a HandleType, then returns without
 * acting for start, stop, location-changed or any other type.
 */
package kr.co.raltalin.videoplayer.luvstar;

import kr.co.raltalin.videoplayer.luvstar.data.MetaData;

import location.LocationServiceListener;
import location.LocationServiceUtils;

public final class ServiceEventListener implements LocationServiceListener {

    @Override
    public final void onServiceEvent(int what, Object... params) {
        MetaData.HandleType type = LocationServiceUtils.toHandleType(what);
        if (type.equals(MetaData.HandleType.START_SERVICE)) {
            return;
        }

        if (type.equals(MetaData.HandleType.STOP_SERVICE)) {
            return;
        }

        if (type.equals(MetaData.HandleType.LOCATION_CHANGED)) {
            return;
        }
    }
}

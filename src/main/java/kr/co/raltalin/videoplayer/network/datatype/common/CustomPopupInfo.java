package kr.co.raltalin.videoplayer.network.datatype.common;

import androidx.appcompat.app.b_2;

/**
 * A plain holder, not Parcelable, so it cannot be put in a Bundle as a whole.
 */
public class CustomPopupInfo {
    public b_2 popup = null;
    public String param;

    public CustomPopupInfo() {
    }
}

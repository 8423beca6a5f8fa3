/*
 * Pairs an AlertDialog, null until assigned, with a string param in one holder.
 */
package kr.co.raltalin.videoplayer.network.datatype.common;

import androidx.appcompat.app.AlertDialog;

public class CustomPopupInfo {
    public AlertDialog popup = null;
    public String param;

    public CustomPopupInfo() {
    }
}

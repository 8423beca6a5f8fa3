package com.fennovik.lib.listener;

import com.fennovik.lib.bluetooth.YBeacon;
import com.fennovik.lib.dto.lms.LmsResDto;

import java.util.ArrayList;

/**
 * Stand-in for the beacon library's scan listener (not in the tree): told when a scan cycle ends
 * and when scanning must pause.
 */
public interface ScanListener {

    void onScanComplete2(int resultCode, String reason, LmsResDto result, ArrayList<YBeacon> scannedList, String pattern);

    void onWaitRequested();
}

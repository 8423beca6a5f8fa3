package com.fennovik.lib;

import android.content.Context;
import android.content.Intent;

import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.service.ScanService;

/**
 * Stand-in for the beacon library's public scanner handle (not in the tree): asks ScanService to
 * start (101) or stop (102) through its start command. Starting also records that the host app
 * wants scanning, which the restart receivers read.
 */
public class YapScanner {

    private final Context context;

    public YapScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startScanService() {
        LocationPrefs.setScanRequested(context, true);
        request(101);
    }

    public void stopScanService() {
        request(102);
    }

    private void request(int status) {
        Intent intent = new Intent(context, ScanService.class);
        intent.putExtra("yap.lib.service.REQUEST", status);
        context.startService(intent);
    }
}

/*
 * Passes an LMS save request on to LmsDataSaver, unpacking the scan result, beacon list, pattern
 * and LMS data extras from the intent. Broadcasts with any other action are ignored.
 */
package com.fennovik.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fennovik.lib.LibComponent;
import com.fennovik.lib.worker.LmsDataSaver;

import java.util.ArrayList;

/**
 * 수신된 lms 데이터를
 * 저장하도록 전달한다.
 */
public class LmsDataReceiver extends BroadcastReceiver implements LibComponent {

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent == null) {
            return;
        }

        // Comparing from the constant side also handles a null action without throwing.
        if(!"yap.lib.service.LMS_SEND_TO_SAVE".equals(intent.getAction())) {
            return;
        }

        try {
            // A missing scan result arrives as -1, and the beacon list is cast unchecked. Any
            // exception during saving, including a ClassCastException from a non-list extra, is
            // logged and swallowed so onReceive never crashes.
            new LmsDataSaver().save(intent.getIntExtra("com.fennovik.lib.extra.SCAN_RESULT", -1),
                    (ArrayList) intent.getSerializableExtra("com.fennovik.lib.extra.BEACON_LIST"),
                    intent.getStringExtra("com.fennovik.lib.extra.PATTERN"),
                    intent.getStringExtra("com.fennovik.lib.extra.LMS_DATA")
                    );
        } catch (Exception e) {
            Log.e("LmsDataReceiver", "failed to save lms data", e);
        }
    }
}

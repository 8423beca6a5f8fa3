/*
 * WorkManager job that takes a scan result from input data, with the LMS response and beacon list
 * passed as JSON strings, rebuilds both objects and hands them to LmsDispatcher.handleResult. A
 * missing or non-Integer result code becomes -1, and an empty or unparsable JSON string leaves the
 * matching object as newly constructed, so handleResult is still called. Success is returned once
 * handleResult returns.
 */
package com.fennovik.lib.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fennovik.lib.LibComponent;
import com.fennovik.lib.dto.YBeaconList;
import com.fennovik.lib.dto.lms.LmsResDto;
import com.fennovik.lib.lms.LmsDispatcher;

import org.json.JSONObject;

public class LmsDataWorker extends Worker implements LibComponent {

	@NonNull
	@Override
	public ListenableWorker.Result doWork() {

		Context context = getApplicationContext() ;

		int scanResult = -1 ;
		Object scanResultExtra = getInputData().getKeyValueMap().get("com.fennovik.lib.extra.SCAN_RESULT") ;
		if (scanResultExtra instanceof Integer) {
			scanResult = (int) scanResultExtra ;
		}

		String pattern = getInputData().getString("com.fennovik.lib.extra.PATTERN") ;
		String lmsResDto = getInputData().getString("com.fennovik.lib.extra.LMS_DATA") ;
		String scanDto =
				getInputData().getString("com.fennovik.lib.extra.BEACON_LIST_STRING") ;

		// Built before parsing so a failed parse still passes a non-null object; any exception
		// from JSON parsing or importFromJson is only printed.
		LmsResDto resDto = new LmsResDto() ;

		if (!TextUtils.isEmpty(lmsResDto)) {
			try {
				JSONObject jsonObject =
						new JSONObject(lmsResDto) ;
				resDto.importFromJson(jsonObject);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		YBeaconList scanResultDto = new YBeaconList() ;

		if (!TextUtils.isEmpty(scanDto)) {
			try {
				JSONObject jsonObject =
						new JSONObject(scanDto) ;
				scanResultDto.importFromJson(jsonObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// pattern is null here when the input had no such key, since getString returns null for an
		// absent key.
		LmsDispatcher.getInstance(context).handleResult(context, scanResult, resDto, scanResultDto.getBeaconList(), pattern);

		return ListenableWorker.Result.success();
	}

	public LmsDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
		super(context, workerParameters);
	}
}

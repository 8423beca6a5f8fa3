/*
 * WorkManager job that rebuilds a geofence event from its input data and sends it with
 * GeofenceEventSender. Latitude and longitude are read only when stored as Double and the type
 * only when stored as Integer, so a value of another type counts as missing. Every path that
 * completes returns success, including skipped input and a failed send.
 */
package com.fennovik.lib.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fennovik.lib.LibComponent;
import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.remote.data.event.GeofenceEvent;
import com.fennovik.remote.sender.GeofenceEventSender;

public class GeoDataWorker extends Worker implements LibComponent {

	public GeoDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
		super(context, workerParameters);
	}

	@NonNull
	@Override
	public ListenableWorker.Result doWork() {

		Context context = getApplicationContext() ;
		LocationPrefs.applyLogSetting(context,
						LocationPrefs.getLogSetting(context));

		String id = getInputData().getString("com.fennovik.data.GEO_ID") ;
		Object lat = getInputData().getKeyValueMap().get("com.fennovik.data.GEO_LAT") ;
		double dLat = 0;
		double dLng = 0 ;

		if (lat instanceof Double) {
			dLat = (Double)lat ;
		}

		Object lng = getInputData().getKeyValueMap().get("com.fennovik.data.GEO_LNG") ;
		if (lng instanceof Double) {
			dLng = (Double)lng ;
		}

		Object geoType = getInputData().getKeyValueMap().get("com.fennovik.data.GEO_TYPE") ;
		int nGeoType = -1 ;

		if (geoType instanceof Integer) {
			nGeoType = (int)geoType ;
		}

		// All four checks must pass; a coordinate of exactly 0.0 counts as missing, so a point at
		// latitude 0.0 on the equator is skipped.
		if (!TextUtils.isEmpty(id)
		&& nGeoType != -1
		&& dLat != 0
		&& dLng != 0) {

			GeofenceEvent data = null ;

			// Only types 1 and 2 build an event; any other value leaves data null and nothing is
			// sent.
			if (nGeoType
			== 1) {
				data = new GeofenceEvent(
						id,
						dLat,
						dLng,
						1) ;

			} else if (nGeoType
					== 2) {
				data = new GeofenceEvent(
						id,
						dLat,
						dLng,
						2) ;
			}

			if (data != null) {
				// The callback ignores the outcome, so the send result never changes what doWork
				// returns.
				new GeofenceEventSender().send(context, data, new GeofenceEventSender.Callback() {
					@Override
					public void onResult(boolean success) {
					}
				});
			}
		}

		return ListenableWorker.Result.success();

	}
}

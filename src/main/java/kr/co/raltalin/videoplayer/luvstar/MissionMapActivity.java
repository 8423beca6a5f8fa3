/*
 * Lists mission stages fetched from the server, lets the user pick one, gets a location fix, and
 * then opens the region screen for the nearest region. StageLoadTask requests the stage list and
 * blocks its worker on a semaphore until the response arrives. It then fills a RecyclerView
 * adapter with one item per stage plus a trailing placeholder, and the adapter reports taps back
 * through onFilterSelected. That callback records selectedStageIndex, checks location settings and
 * permissions, and starts a location controller whose fixes arrive in onLocationChanged. Each
 * usable fix starts a RegionLoadTask, which asks for the region near the chosen program and
 * coordinates and passes the stage, region and location on to MissionMapRegionActivity.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FilterAdapter;
import base.BaseActivity;
import filter.FilterItem;
import filter.FilterItemBase;
import androidx.core.app.ActivityCompat;
import listener.FilterSelectListener;
import location.LocationController;
import locationapi.LocationUpdateListener;
import logging.Logger;
import androidx.core.content.ContextCompat;
import request.RequestManager;
import task.BackgroundTask;
import ui.CancelClickListener;
import df.DialogUtils;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarRegion;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarStage;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

/**
 * StageLoadTask registers this activity with the stage adapter as its FilterSelectListener, and
 * locationListener forwards the controller's fixes into onLocationChanged here.
 */
public class MissionMapActivity extends BaseActivity implements FilterSelectListener, LocationListener {

    /**
     * Shared spinner, shown while stages load or while a fix is awaited; every use here and in
     * both tasks checks it for null first.
     */
    public ProgressBar loadingView;
    /**
     * Holds the loaded stage list that adapter positions and selectedStageIndex index into; it is
     * created once in onCreate.
     */
    public StageLoadTask stageLoader;

    /**
     * Latest fix from onLocationChanged, forwarded as an extra to the region screen; it is null
     * after a null fix.
     */
    public Location currentLocation;
    public final ServiceEventListener serviceEventListener = new ServiceEventListener();
    /**
     * Null while no updates run; requestLocationUpdates builds it and stopLocationUpdates stops
     * and clears it.
     */
    public LocationController locationController;
    /**
     * Bridges the controller's listener type to this activity's own onLocationChanged.
     */
    public final LocationUpdateListener locationListener = new LocationUpdateListener() {
        @Override
        public final void onLocationChanged(Location location) {
            MissionMapActivity.this.onLocationChanged(location);
        }
    };
    /**
     * Position tapped in the stage list, kept below stages.size() by the placeholder check; it is
     * read when a fix arrives and again when the region result is shown.
     */
    public int selectedStageIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogUtils.setupWindow(this);

        setContentView(R.layout.luvstar_activity_mission_map);

        loadingView = (ProgressBar)findViewById(R.id.loading_pb);

        RecyclerView stageView = (RecyclerView)findViewById(R.id.stages_rv);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.scrollToPosition(0);
        stageView.setLayoutManager(manager);
        stageView.setHasFixedSize(true);

        // Started from onCreate, so the list loads once per activity instance; the task keeps
        // references to the views it updates.
        stageLoader = new StageLoadTask(this, stageView, loadingView);
        stageLoader.execute();
    }

    @Override
    public final void onFilterSelected(FilterItemBase item, int position, boolean isChecked) {
        // The placeholder sits at index stages.size(), past the end of stages, so it must never
        // reach stages.get in onLocationChanged.
        // The last item is the "coming soon" placeholder.
        if (stageLoader.stages.size() == position) {
            return;
        }
        selectedStageIndex = position;

        // With location services off, a dialog is shown and no updates are requested; picking a
        // stage again retries the check.
        if (!DialogUtils.isLocationEnabled(getApplicationContext())) {
            DialogUtils.createDialog(this, 0).setNegativeButton(R.string.button_cancel, new CancelClickListener()).show();
        }
        else {
            // Fine and coarse permission must both be granted; otherwise CheckActivity runs in
            // location-only mode and reports back to onActivityResult under request code 1000.
            String[] locationPermissions = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
            boolean hasFinePermission = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            boolean hasSystemPermission = hasFinePermission && DialogUtils.hasPermission(this, locationPermissions[1]);
            if (hasSystemPermission) {
                requestLocationUpdates();
            }
            else {
                Intent intent = new Intent(this, CheckActivity.class);
                intent.putExtra("extra_location_only_mode", true);
                ActivityCompat.startActivityForResult(this, intent, 1000, null);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Only an OK result for request 1000 starts updates; a cancelled check leaves the
        // selection without a fix.
        if ((requestCode == 1000) && resultCode == RESULT_OK) {
            requestLocationUpdates();
        }
    }

    public void closeMap(View view) {
        finish();
        // The closing animation is skipped on API 19 (KitKat).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            overridePendingTransition(0, R.anim.activity_popup_close);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        closeMap(null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Called from both onStop and onDestroy; the first call clears locationController, so a
        // second call only hides the spinner.
        stopLocationUpdates();
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopLocationUpdates();
    }

    @Override
    public final void onProviderEnabled(String provider) { }

    @Override
    public final void onProviderDisabled(String provider) { }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) { }

    @Override
    public final void onLocationChanged(Location location) {
        // status stays 0 when there is no controller or checkState throws, so only an explicit
        // CANCEL state rejects the fix.
        int status = 0;
        try {
            if (locationController != null) {
                status = locationController.getLocationService().checkState(getApplicationContext());
            }
        }
        catch (Exception e) {
            Logger.error(e);
        }

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        // A CANCEL state from the service shows the unavailable dialog and ignores this fix.
        if (status == MetaData.LocationServiceState.CANCEL.getValue()) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            DialogUtils.showLocationUnavailable(this);
            return;
        }

        currentLocation = location;
        if (currentLocation == null) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            DialogUtils.showLocationUnavailable(this);
            return;
        }

        Logger.debug("++ provider : " + currentLocation.getProvider());
        Logger.debug("++ accuracy : " + currentLocation.getAccuracy());
        Logger.debug("++ longitude : " + currentLocation.getLongitude());
        Logger.debug("++ latitude : " + currentLocation.getLatitude());
        Logger.debug("++ altitude : " + currentLocation.getAltitude());
        Logger.debug("++ bearing : " + currentLocation.getBearing());
        Logger.debug("++ speed : " + currentLocation.getSpeed());

        // Every fix that reaches this point starts a new region request for the chosen stage's
        // program at the fix's coordinates.
        LuvStarStage selectedStage = stageLoader.stages.get(selectedStageIndex);
        RegionLoadTask regionLoader = new RegionLoadTask(loadingView, selectedStage.program.id, currentLocation.getLatitude(), currentLocation.getLongitude());
        regionLoader.execute();
    }

    public final void requestLocationUpdates() {
        int status = 0;
        try {
            // Any running controller is stopped and cleared first, so every call builds a fresh
            // FUSED controller wired to both listeners.
            stopLocationUpdates();
            if (locationController == null) {
                locationController = LocationController.create(MetaData.ControllerType.FUSED).init().setActivity(this).setLocationListener(locationListener);
                locationController.setServiceEventListener(serviceEventListener);
            }
            // If building or starting throws, status keeps 0, which is not treated as CANCEL.
            status = locationController.start(getApplicationContext());
        }
        catch (Exception e) {
            Logger.error(e);
        }

        // A CANCEL result shows the unavailable dialog; any other value shows the spinner until a
        // fix hides it.
        if (status == MetaData.LocationServiceState.CANCEL.getValue()) {
            DialogUtils.showLocationUnavailable(this);
        }
        else {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void stopLocationUpdates() {
        if (locationController != null) {
            locationController.stop(getApplicationContext());
            locationController = null;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public final class StageLoadTask extends BackgroundTask<Void, Void, ArrayList<LuvStarStage>> {

        /**
         * Starts with zero permits, so the acquire in doInBackground blocks until something
         * releases a permit.
         */
        public final Semaphore loadSemaphore = new Semaphore(0);

        public final Activity activity;
        public final RecyclerView recyclerView;
        public final ProgressBar progressBar;
        /**
         * Starts empty rather than null, so the size check in onFilterSelected works before
         * loading ends; doInBackground returns this same list.
         */
        public ArrayList<LuvStarStage> stages = new ArrayList<>();

        public StageLoadTask(Activity activity, RecyclerView recyclerView, ProgressBar progressBar) {
            this.activity = activity;
            this.recyclerView = recyclerView;
            this.progressBar = progressBar;
        }

        @Override
        public final void onPreExecute() {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final ArrayList<LuvStarStage> doInBackground(Void... params) {

            RequestManager requestManager = RequestManager.getInstance();
            RBARequest.Builder builder = new RBARequest.Builder();

            // The URL and the tag are the same string, built from the STAGES endpoint with no
            // query.
            builder.setURL(MetaData.Api.url(MetaData.Api.Type.STAGES, null))
                    .setTag(MetaData.Api.url(MetaData.Api.Type.STAGES, null)).setShouldCache(false)
                    .setListener(new StagesResponseListener(this))
                    .request(MissionMapActivity.this, requestManager);

            // Wait until the request listener has delivered the response.
            try { loadSemaphore.acquire(); }
            catch (InterruptedException e) { Logger.error(e); }

            // If the wait is interrupted, whatever stages holds at that moment is returned, which
            // may be empty.
            return stages;
        }

        @Override
        public final void onPostExecute(ArrayList<LuvStarStage> stages) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            // A null or empty result shows the error dialog and leaves the list without an
            // adapter.
            if (stages == null || stages.size() == 0) {
                DialogUtils.showErrorDialog(activity, new StageLoadFailListener());
                return;
            }

            ArrayList<FilterItemBase> items = new ArrayList<>();
            for (LuvStarStage item : stages) {
                FilterItem filter = new FilterItem();
                filter.title = item.program.name;
                filter.imageUrl = item.imageUrl;
                // Stage items get type 1 and the placeholder gets type 0, so the adapter receives
                // both kinds.
                filter.type = 1;

                items.add(filter);
            }
            FilterAdapter adapter = new FilterAdapter(items);

            FilterItem filter = new FilterItem();
            filter.title = getString(R.string.txt_coming_soon);
            filter.type = 0;

            int comingSoonImgWidth = DialogUtils.getScreenSize(activity).x;
            // The placeholder height keeps a 1080:930 ratio to the screen width and is truncated
            // to an int: a 1080 px wide screen gives 930, and a 720 px one gives 720/1080*930 =
            // 620.
            int comingSoonImgHeight = (int)((float)comingSoonImgWidth / (float)1080 * (float)930);
            Point size = DialogUtils.getScreenSize(activity);
            Rect bounds = new Rect(0, 0, size.x,comingSoonImgHeight);

            // A black ARGB_8888 bitmap, screen width by that height, is the placeholder image; it
            // is appended last, so its position equals stages.size().
            Bitmap blank = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(blank);
            Paint paint = new Paint();
            paint.setColor(Color.argb(255, 0, 0, 0));
            canvas.drawRect(bounds, paint);
            filter.bitmap = blank;
            items.add(filter);

            // The activity passed in must implement FilterSelectListener or this cast throws; here
            // it is MissionMapActivity.
            adapter.listener = (FilterSelectListener)activity;
            adapter.selectable = true;

            recyclerView.setAdapter(adapter);

            adapter.notifyDataSetChanged();
        }
    }

    public final class RegionLoadTask extends BackgroundTask<Void, Void, LuvStarRegion> {

        public final Semaphore loadSemaphore = new Semaphore(0);

        public final ProgressBar progressBar;
        public final String programId;
        public final double latitude;
        public final double longitude;
        public LuvStarRegion region;

        /**
         * The program id and coordinates are fixed at construction, so each fix gets its own task.
         */
        public RegionLoadTask(ProgressBar progressBar, String programId, double latitude, double longitude) {
            this.progressBar = progressBar;
            this.programId = programId;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public final void onPreExecute() {
            // The spinner is set only when not already visible, since requestLocationUpdates
            // usually left it showing.
            if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final LuvStarRegion doInBackground(Void... params) {

            // Program id, latitude and longitude become query strings on the NEAR_REGION URL,
            // while the tag leaves them out.
            ArrayList<String> querys = new ArrayList<>();
            querys.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.PROGRAM_ID, programId));
            querys.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.LATITUDE, String.valueOf(latitude)));
            querys.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.LONGITUDE, String.valueOf(longitude)));

            RequestManager requestManager = RequestManager.getInstance();
            RBARequest.Builder builder = new RBARequest.Builder();
            builder.setURL(MetaData.Api.url(MetaData.Api.Type.NEAR_REGION, querys))
                    .setTag(MetaData.Api.url(MetaData.Api.Type.NEAR_REGION, null)).setShouldCache(false)
                    .setListener(new NearRegionResponseListener(this))
                    .request(MissionMapActivity.this, requestManager);

            // Wait until the request listener has delivered the response.
            try { loadSemaphore.acquire(); }
            catch (InterruptedException e) { Logger.error(e); }

            return region;
        }

        @Override
        public final void onPostExecute(LuvStarRegion region) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            // The parameter and this.region hold the same result, because doInBackground returned
            // the field; a null region is still passed on.
            LuvStarRegion nearRegion = this.region;
            LuvStarStage selectedStage = stageLoader.stages.get(selectedStageIndex);

            final Intent intent = new Intent(MissionMapActivity.this, MissionMapRegionActivity.class);
            // These extra keys must match the ones read in MissionMapRegionActivity.onCreate.
            intent.putExtra("extra_selected_stage", selectedStage);
            intent.putExtra("extra_stage_near_region", nearRegion);
            intent.putExtra("extra_current_location_parameter", currentLocation);
            ContextCompat.startActivity(MissionMapActivity.this, intent, null);
            // The next screen slides in while this one pushes out to the left; this activity is
            // not finished and stays on the back stack.
            MissionMapActivity.this.overridePendingTransition(R.anim.activity_enter_next, R.anim.push_left_out);
        }
    }
}

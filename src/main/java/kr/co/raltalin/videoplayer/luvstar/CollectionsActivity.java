/*
 * Shows a two-tab screen of missions and a photo album, and first makes sure the user is logged
 * in. onCreate posts a loading task; a logged-out user gets a login-required intent routed through
 * onNewIntent. LoginResultListener starts the login screen under request code 1000, and
 * onActivityResult then either asks for the person list or closes the screen. Requests go through
 * sendRequest, which tags each request with its query-less URL so a newer request of the same type
 * cancels the older one. All delayed work runs on one main-looper handler that cancelRequests
 * clears.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;

import bf.AuthEvent;
import bf.AuthEventListener;
import router.AuthResultRouter;
import navigation.IntentBuilder;
import bf.UrlUtil;
import login.LoginManager;
import df.DialogUtils;
import ui.LoadingTask;
import ui.MetaDataResponseListener;
import ui.TitleIconTask;
import adapter.CollectionsPagerAdapter;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import base.BaseActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.data.CollectionsInfo;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionList;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPhotoList;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.luvstar.view.CommonTitleLayout;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import request.RequestManager;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

public final class CollectionsActivity extends BaseActivity {
    /**
     * Handed to the pager adapter when the tabs are set up; each call builds a new info object
     * from the activity's list fields as they are at that moment.
     */
    public final CollectionsInfoProvider collectionsInfoProvider = new CollectionsInfoProvider();
    public final EmptyPageChangeListener pageChangeListener = new EmptyPageChangeListener();
    public final SetupTabsRunnable setupTabsTask = new SetupTabsRunnable();
    public final LoginResultListener loginResultListener = new LoginResultListener();

    /**
     * Created lazily by postDelayed and set back to null by cancelRequests, so a post made after
     * cancelling gets a fresh handler.
     */
    public Handler handler;
    public AlertDialog dialog;

    /**
     * These lists are read by createInfo at tab-setup time; onRequestError sets completedMissions
     * or photoAlbum to null when its request fails.
     */
    public LuvStarMissionList allMissions;
    public LuvStarMissionList completedMissions;
    public LuvStarPhotoList photoAlbum;

    /**
     * Returns null for any type other than MISSIONS or PHOTO_ALBUM. Missions info carries both the
     * completed and the full mission lists, while photo album info carries only photoData.
     */
    public static CollectionsInfo createInfo(CollectionsActivity activity, CollectionsInfo.CollectionType collectionType) {
        CollectionsInfo collectionsInfo = null;
        if (collectionType.equals(CollectionsInfo.CollectionType.MISSIONS)) {
            collectionsInfo = new CollectionsInfo();
            collectionsInfo.index = collectionType.getIndex();
            collectionsInfo.type = collectionType;
            collectionsInfo.title = activity.getString(R.string.luvstar_title_missions);
            collectionsInfo.completedData = activity.completedMissions;
            collectionsInfo.allData = activity.allMissions;
        } else if (collectionType.equals(CollectionsInfo.CollectionType.PHOTO_ALBUM)) {
            collectionsInfo = new CollectionsInfo();
            collectionsInfo.index = collectionType.getIndex();
            collectionsInfo.type = collectionType;
            collectionsInfo.title = activity.getString(R.string.luvstar_title_photo_album);
            collectionsInfo.photoData = activity.photoAlbum;
        }
        return collectionsInfo;
    }

    public final class CollectionsInfoProvider {
        public final CollectionsInfo missionsInfo() {
            return CollectionsActivity.createInfo(CollectionsActivity.this, CollectionsInfo.CollectionType.MISSIONS);
        }

        public final CollectionsInfo photoAlbumInfo() {
            return CollectionsActivity.createInfo(CollectionsActivity.this, CollectionsInfo.CollectionType.PHOTO_ALBUM);
        }
    }

    private final class SetupTabsRunnable implements Runnable {
        @Override
        public final void run() {
            // Inflating removes the stub from the layout, so a second run finds null here, skips
            // the pager setup and only posts the loading task.
            ViewStubCompat stubContent = (ViewStubCompat) findViewById(R.id.STUB_COLLECTIONS_CONTENT);
            if (stubContent != null) {
                stubContent.inflate();
                ViewPager viewPager = (ViewPager) findViewById(R.id.VP_COLLECTIONS_CONTENT);
                if (viewPager != null) {
                    CollectionsPagerAdapter adapter = new CollectionsPagerAdapter(CollectionsActivity.this, CollectionsActivity.this.collectionsInfoProvider);
                    // Clearing before setupWithViewPager leaves exactly the TabLayout's own
                    // listener and pageChangeListener attached, even if this code runs again.
                    viewPager.clearOnPageChangeListeners();
                    viewPager.setAdapter(adapter);
                    TabLayout tabLayout = (TabLayout) findViewById(R.id.TL_COLLECTIONS_CONTENT);
                    if (tabLayout != null) {
                        tabLayout.setupWithViewPager(viewPager);
                    }
                    viewPager.addOnPageChangeListener(pageChangeListener);
                }
            }
            // Posted whether or not the pager was built, so the loading state is always updated
            // after the attempt.
            CollectionsActivity.this.postDelayed(0, new LoadingTask(CollectionsActivity.this, false));
        }
    }

    public final void requestList(MetaData.Api.Type type, int limit) {
        // Always asks for the first page, offset 0.
        sendRequest(type, 0, limit, new MetaDataResponseListener(this));
    }

    /**
     * The PERSON type adds a sort-by-count query before offset and limit; other types send only
     * offset and limit.
     */
    public final void sendRequest(final MetaData.Api.Type type, int offset, int limit, final RBARequest.Listener listener) {
        ArrayList<String> queries = new ArrayList<String>();

        if (type.equals(MetaData.Api.Type.PERSON)) {
            queries.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.SORT, MetaData.Api.Value.COUNT.getValue()));
        }
        queries.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.OFFSET, offset));
        queries.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.LIMIT, limit));

        String url = MetaData.Api.url(type, queries);
        // The URL without queries serves as the request tag. Cancelling by it stops any earlier
        // request of this type, whatever its offset or limit.
        String exceptUrl = MetaData.Api.url(type, null);
        // If the type has no URL, no cancel is attempted.
        if (!TextUtils.isEmpty(exceptUrl)) {
            RequestManager.getInstance().cancel(exceptUrl);
        }

        new RBARequest.Builder()
                .setTag(exceptUrl)
                .setURL(url)
                .setShouldCache(false)
                .setListener(new RBARequest.Listener() {
                    @Override
                    public final void onResponse(RBARequest request, int statusCode, byte[] data) {
                        // Replies that arrive once the activity is finishing are dropped, so the
                        // caller's listener never touches a closing screen.
                        if (!isFinishing() && listener != null) {
                            listener.onResponse(request, statusCode, data);
                        }
                    }

                    @Override
                    public final void onErrorResponse(RBARequest request, VolleyError error) {
                        if (!isFinishing() && listener != null) {
                            listener.onErrorResponse(request, error);
                        }
                    }
                }).request(this.getApplicationContext(), RequestManager.getInstance());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.init(CollectionsActivity.this);
        setContentView(R.layout.luvstar_activity_collections);
        // A delay of 0 still defers the task until after onCreate returns.
        postDelayed(0, new LoadingTask(this, true));
        if (LoginManager.getInstance().isLoggedIn()) {
            View titleIcon = findViewById(R.id.IV_LUVSTAR_COMMON_TITLE_ICON);
            if (titleIcon != null) {
                ViewCompat.setTransitionName(titleIcon, "collectionButton");
            }
            // Runs the title icon task 400 ms after the view is created.
            postDelayed(400, new TitleIconTask(this));
        } else {
            // A logged-out user is sent down the same routing path as an incoming intent, by
            // calling onNewIntent directly with a login-required intent.
            IntentBuilder.Builder builder = new IntentBuilder.Builder().setLoginRequired(true);
            onNewIntent(IntentBuilder.build(builder));
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AuthResultRouter.route(this, intent, null, loginResultListener);
    }

    private final class LoginResultListener implements AuthEventListener {
        @Override
        public final void onAuthEvent(AuthEvent event, Intent resultIntent) {
            // Only a login is started for a result, under code 1000, which is the only code
            // onActivityResult acts on; other auth actions start with no result expected.
            if (event.equals(UrlUtil.AuthAction.LOG_IN)) {
                ActivityCompat.startActivityForResult(CollectionsActivity.this, resultIntent, 1000, null);
            } else {
                ContextCompat.startActivity(CollectionsActivity.this, resultIntent, null);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1000) {
            return;
        }

        // After a successful login, the icon is swapped and the first 50 persons are requested 400
        // ms later. Otherwise the screen closes.
        if (LoginManager.getInstance().isLoggedIn()) {
            postDelayed(400, new Runnable() {
                @Override
                public final void run() {
                    CommonTitleLayout layout = findViewById(R.id.RL_COLLECTIONS_TITLE);
                    if (layout != null) {
                        layout.setIconResource(R.drawable.luvstar_icon_header_collection_legacy);
                    }
                    requestList(MetaData.Api.Type.PERSON, 50);
                }
            });
        } else {
            // The view is passed only to fit the method's signature; closeCollections does not
            // read it.
            closeCollections(findViewById(R.id.IV_LUVSTAR_COMMON_CLOSE));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here also drops pending handler posts, so no task runs against the destroyed
        // activity.
        cancelRequests();
    }

    /**
     * Cancels PERSON and MISSIONS requests by their query-less tags, then discards every queued
     * callback along with the handler.
     */
    public final void cancelRequests() {
        RequestManager.getInstance().cancel(MetaData.Api.url(MetaData.Api.Type.PERSON, null));
        RequestManager.getInstance().cancel(MetaData.Api.url(MetaData.Api.Type.MISSIONS, null));

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public final void postDelayed(int delay, Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Removing first keeps a reused runnable such as setupTabsTask from being queued twice.
        // Each new LoadingTask is a distinct object, so those are not deduplicated.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
    }

    public void closeCollections(View v) {
        cancelRequests();
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * A failure is matched to its request type by its tag. A PERSON failure clears
     * completedMissions and falls back to loading 48 missions. A MISSIONS failure updates the
     * loading state and schedules a MetaDataLoadTask. A PHOTOS failure clears the album and builds
     * the tabs without it.
     */
    public final void onRequestError(RBARequest request, VolleyError error) {
        String tag = request != null ? (String) request.getTag() : null;
        if (!TextUtils.isEmpty(tag)) {
            if (MetaData.Api.validTag(MetaData.Api.Type.PERSON, tag)) {
                completedMissions = null;
                requestList(MetaData.Api.Type.MISSIONS, 48);
            } else if (MetaData.Api.validTag(MetaData.Api.Type.MISSIONS, tag)) {
                postDelayed(0, new LoadingTask(this, false));
                postDelayed(0, new MetaDataLoadTask(this, MetaData.Api.Type.MISSIONS));
            } else if (MetaData.Api.validTag(MetaData.Api.Type.PHOTOS, tag)) {
                photoAlbum = null;
                postDelayed(0, setupTabsTask);
            }
        }
    }
}

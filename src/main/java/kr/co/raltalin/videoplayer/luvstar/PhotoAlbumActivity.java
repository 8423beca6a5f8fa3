/*
 * Shows a photo album screen that slides in, shows a loading indicator, and after 400 ms runs a
 * collections task on the main-thread handler. The task is one for logged-in users or one for
 * guests. When showContentRunnable runs, it inflates the content stub and adds a
 * CollectionsFragment fed by CollectionsInfoProvider, which wraps the activity's photoList.
 * loadPhotos requests a page of photos and tags the request with the API URL without queries, so a
 * newer request of the same type cancels the older one. A login started through authEventListener
 * returns to onActivityResult, which reloads photos or closes the screen. cancelPending drops
 * requests and queued runnables on close and destroy.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ViewStubCompat;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import bf.AuthEvent;
import bf.AuthEventListener;
import bf.UrlUtil;
import router.AuthResultRouter;

import login.LoginManager;

import df.DialogUtils;
import df.GuestCollectionsTask;
import df.LoggedInCollectionsTask;
import df.PhotoListListener;

import ff.CollectionsFragment;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.data.CollectionsInfo;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPhotoList;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.luvstar.view.CommonTitleLayout;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import request.RequestManager;

import androidx.core.view.ViewCompat;

public final class PhotoAlbumActivity extends BaseActivity {

    public static final int DEFAULT_INDEX;

    /**
     * Not assigned in this class; whatever it references when CollectionsInfoProvider.get runs
     * becomes the fragment's photo data.
     */
    public LuvStarPhotoList photoList;

    /**
     * Created on the main looper the first time postDelayedRunnable needs it. cancelPending resets
     * it to null, so a post after that creates a fresh handler.
     */
    public Handler handler;

    public final CollectionsInfoProvider collectionsInfoProvider = new CollectionsInfoProvider();

    /**
     * Not posted in this class. When run, it inflates the stub, queues hiding of the loading view,
     * and adds the fragment only if the content root exists.
     */
    public final Runnable showContentRunnable = new Runnable() {

        @Override
        public final void run() {
            PhotoAlbumActivity activity = PhotoAlbumActivity.this;

            ViewStubCompat stub = (ViewStubCompat) activity.findViewById(R.id.STUB_COLLECTIONS_CONTENT);

            if (stub != null) {
                // Once inflated, the stub is removed from the hierarchy, so a later run finds null
                // and skips inflation.
                stub.inflate();
            }

            // Routed through postDelayedRunnable with delay 0, so the loading view hides on a
            // later main-loop pass, not right here.
            activity.setLoadingVisible(false);

            if ((FrameLayout) activity.findViewById(R.id.luvstar_photo_album_content_root) != null) {
                // The info holds the photoList reference as it stands at this moment.
                CollectionsInfo info = activity.collectionsInfoProvider.get();
                androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                CollectionsFragment fragment = new CollectionsFragment();
                fragment.setCollectionsInfo(info);
                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.luvstar_photo_album_content_root, fragment, null);
                // commit() is asynchronous; the fragment attaches on a later main-loop pass.
                ft.commit();
            }
        }

    };

    /**
     * Receives auth events routed from onNewIntent. A LOG_IN event opens its intent for a result;
     * any other event starts it plainly.
     */
    public final AuthEventListener authEventListener = new AuthEventListener() {
        @Override
        public final void onAuthEvent(AuthEvent event, Intent openIntent) {
            if (event.equals(UrlUtil.AuthAction.LOG_IN)) {
                // The result comes back to onActivityResult with request code 1000
                ActivityCompat.startActivityForResult(PhotoAlbumActivity.this, openIntent, 1000, null);
            } else {
                ContextCompat.startActivity(PhotoAlbumActivity.this, openIntent, null);
            }
        }
    };

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Builds the CollectionsInfo that showContentRunnable hands to the fragment.
     */
    public final class CollectionsInfoProvider {

        /**
         * Returns a new object on each call. With PHOTO_ALBUM the index becomes 1, and photoData
         * shares the activity's current photoList.
         */
        public final CollectionsInfo get() {
            CollectionsInfo.CollectionType type = CollectionsInfo.CollectionType.PHOTO_ALBUM;

            CollectionsInfo info;

            if (type.equals(type)) {
                info = new CollectionsInfo();
                info.index = type.getIndex();
                info.type = type;
                info.title = PhotoAlbumActivity.this.getString(R.string.luvstar_title_photo_album);
                info.photoData = PhotoAlbumActivity.this.photoList;
            } else {
                info = null;
            }

            return info;
        }
    }

    /**
     * Cancels in-flight PERSON and MISSIONS requests by tag, which is the API URL built with no
     * queries, the same form loadPhotos uses. It then clears queued runnables and drops the
     * handler.
     */
    public final void cancelPending() {
        RequestManager.getInstance().cancel(MetaData.Api.url(MetaData.Api.Type.PERSON, null));
        RequestManager.getInstance().cancel(MetaData.Api.url(MetaData.Api.Type.MISSIONS, null));
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every callback and message, including delayed load tasks and
            // pending loading-visibility changes.
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogUtils.setUp(PhotoAlbumActivity.this);

        setContentView(R.layout.luvstar_activity_photo_album);

        setLoadingVisible(true);

        View owner = findViewById(R.id.IV_LUVSTAR_COMMON_TITLE_ICON);
        if (owner != null) {
            // Gives the title icon the shared-element transition name "collectionButton" so an
            // activity transition can match it by that name.
            ViewCompat.setTransitionName(owner, "collectionButton");
        }

        CommonTitleLayout title = (CommonTitleLayout) findViewById(R.id.RL_COLLECTIONS_TITLE);
        if (title != null) {
            title.setTitleText(R.string.luvstar_title_photo_album);
            title.setIconResource(R.drawable.luvstar_icon_header_album);
        }

        // Login state is read once here; a login made later arrives through onActivityResult
        // instead.
        boolean isLoggedIn = LoginManager.getInstance().isLoggedIn();

        Runnable delayLoad;
        if (isLoggedIn) {
            delayLoad = new LoggedInCollectionsTask(PhotoAlbumActivity.this);
        } else {
            delayLoad = new GuestCollectionsTask(PhotoAlbumActivity.this);
        }

        // postDelayedRunnable first removes an earlier posting of this same task object, then
        // queues it.
        postDelayedRunnable(400, delayLoad);

        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.hold);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();

        // Forwards low-memory signals to Glide so it can release its caches.
        Glide.get(this).onLowMemory();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Auth results delivered to this already-running activity go to authEventListener.
        AuthResultRouter.route(this, intent, null, authEventListener);
    }

    @Override
    public final void onTrimMemory(int memoryLevel) {
        super.onTrimMemory(memoryLevel);

        // Lets Glide trim its caches to the level the system reports.
        Glide.get(this).trimMemory(memoryLevel);
    }

    /**
     * The delay is in milliseconds. Removing the task first means that posting the same Runnable
     * object twice keeps only the latest schedule. Distinct Runnable objects, such as the new ones
     * setLoadingVisible creates, all stay queued and run in posting order.
     */
    public final void postDelayedRunnable(int delay, Runnable task) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(task);
        handler.postDelayed(task, delay);
    }

    /**
     * Builds the URL from the API type and query strings. PERSON adds a sort by count first. Every
     * type adds offset and limit. Person id and name come from the launching intent's data URI and
     * are added only when both are non-empty. For example, PHOTOS with offset 0 and a URI holding
     * both parameters yields offset, limit, person id and person name.
     */
    public final void loadPhotos(MetaData.Api.Type type, int offset, int limit, RBARequest.Listener listener) {
        ArrayList<String> queries = new ArrayList<>();
        if (type.equals(MetaData.Api.Type.PERSON)) {
            queries.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.SORT, MetaData.Api.Value.COUNT.getValue()));
        }
        queries.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.OFFSET, Integer.valueOf(offset)));
        // The page size is always 48, whatever limit is passed in
        queries.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.LIMIT, Integer.valueOf(48)));
        Intent intent = getIntent();
        Uri uri;
        if (intent == null) {
            uri = null;
        } else {
            uri = intent.getData();
        }
        // With no URI, both values stay empty and the person filter is skipped. getQueryParameter
        // can also return null, which TextUtils.isEmpty treats as empty.
        String personName = "";
        String personId;
        if (uri == null) {
            personId = "";
        } else {
            personId = uri.getQueryParameter("personid");
        }
        if (uri != null) {
            personName = uri.getQueryParameter("personname");
        }
        if (!TextUtils.isEmpty(personId) && !TextUtils.isEmpty(personName)) {
            queries.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.PERSON_ID, personId));
            queries.add(MetaData.Api.Query.getQueryString(MetaData.Api.Query.PERSON_NAME, personName));
        }
        String url = MetaData.Api.url(type, queries);
        // Because the tag ignores queries, cancelling it drops any earlier request of this type
        // whatever its offset.
        String tag = MetaData.Api.url(type, null);
        if (!TextUtils.isEmpty(tag)) {
            RequestManager.getInstance().cancel(tag);
        }
        // Caching is off, so each page is fetched from the network.
        new RBARequest.Builder().setTag(tag).setURL(url).setShouldCache(false).setListener(new RBARequest.Listener() {
            @Override
            public final void onErrorResponse(RBARequest request, VolleyError error) {
                // Responses arriving after finish() are dropped, so the caller's listener never
                // acts on a closing screen.
                if (!PhotoAlbumActivity.this.isFinishing()) {
                    RBARequest.Listener callback = listener;
                    if (callback != null) {
                        callback.onErrorResponse(request, error);
                    }
                }
            }

            @Override
            public final void onResponse(RBARequest request, int statusCode, byte[] body) {
                if (!PhotoAlbumActivity.this.isFinishing()) {
                    RBARequest.Listener callback = listener;
                    if (callback != null) {
                        callback.onResponse(request, statusCode, body);
                    }
                }
            }
        }).request(getApplicationContext(), RequestManager.getInstance());
    }

    /**
     * Its View parameter matches the click-handler signature. Pending work is cancelled before
     * finishing, so no queued task runs against the closing activity.
     */
    public void closeCollections(View view) {

        cancelPending();

        // Reverses an active shared-element transition before the activity finishes.
        ActivityCompat.finishAfterTransition(PhotoAlbumActivity.this);
    }

    @Override
    public final void finish() {
        // Picks the exit animation by API level. On KitKat the screen slides down over a held
        // screen below. Every other level plays activity_popup_close with no animation for the
        // screen below.
        super.finish();

        int inAnim;
        int closeAnim;
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            inAnim = 0;
            closeAnim = R.anim.activity_popup_close;
        } else {
            inAnim = R.anim.hold;
            closeAnim = R.anim.slide_out_to_bottom;
        }

        overridePendingTransition(inAnim, closeAnim);
    }

    /**
     * The change is posted with zero delay instead of being applied directly, so it runs after
     * work already queued on the handler. Each call posts a new Runnable, so changes apply in call
     * order, and cancelPending discards any still waiting.
     */
    public final void setLoadingVisible(final boolean visible) {

        postDelayedRunnable(0, new Runnable() {

            @Override
            public final void run() {

                View view = PhotoAlbumActivity.this.findViewById(R.id.PB_LOADING);

                if (view != null) {

                    int curVisibility = view.getVisibility();

                    int wantedVisibility;
                    if (visible) {
                        wantedVisibility = View.VISIBLE;
                    } else {
                        wantedVisibility = View.GONE;
                    }
                    // Touches the view only when its visibility actually differs.
                    if (wantedVisibility != curVisibility) {
                        view.setVisibility(wantedVisibility);
                    }
                }
            }
        });
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only 1000, the code authEventListener uses to start a login, is handled.
        switch (requestCode) {
        case 1000:
            // Success is judged by LoginManager state, not resultCode. A logged-in user gets the
            // icon swap and the first PHOTOS page 400 ms later; otherwise the screen closes.
            if (LoginManager.getInstance().isLoggedIn()) {

                postDelayedRunnable(400, new Runnable() {

                    @Override
                    public final void run() {
                        PhotoAlbumActivity activity = PhotoAlbumActivity.this;

                        CommonTitleLayout labelUsage = (CommonTitleLayout) activity.findViewById(R.id.RL_COLLECTIONS_TITLE);
                        if (labelUsage != null) {
                            labelUsage.setIconResource(R.drawable.luvstar_icon_header_collection_legacy);
                        }

                        // Offset 0 requests the first page, and PhotoListListener handles the
                        // response for this activity.
                        activity.loadPhotos(MetaData.Api.Type.PHOTOS, 0, 48, new PhotoListListener(activity));
                    }
                });

            } else {
                // The close button view is passed only to satisfy closeCollections' signature.
                closeCollections(findViewById(R.id.IV_LUVSTAR_COMMON_CLOSE));
            }
            break;
        default:
            break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ensures no request callback or queued runnable outlives the activity.
        cancelPending();
    }
}

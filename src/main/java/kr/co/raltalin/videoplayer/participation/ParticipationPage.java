/*
 * Shows a vertical list of participation banners fetched from the "listdataurl" query parameter of
 * the launching intent's data URI, with the "title" parameter shown in the toolbar. onCreate binds
 * the views and starts a BannerLoadTask. The task shows the loading bar, issues a URL-tagged
 * request from its background thread and blocks on a semaphore until the response listener
 * releases it. Back on the main thread it keeps only banners for this platform, then either
 * installs a BannerAdapter or shows the no-content layout. onDestroy cancels the task and any
 * request still tagged with the URL.
 */
package kr.co.raltalin.videoplayer.participation;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import banner.BackClickListener;
import banner.BannerAdapter;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerInfo;
import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerList;

import base.BaseActivity;

import request.RequestManager;

import util.AccessibilityHelper;


public class ParticipationPage extends BaseActivity {
    public RecyclerView recyclerView;
    public RelativeLayout noContentLayout;
    public ContentLoadingProgressBar loadingBar;

    /**
     * Both start as "" so a missing data URI leaves them empty. A missing query parameter assigns
     * null instead, and the TextUtils.isEmpty checks treat that like empty.
     */
    public String title = "", listDataUrl = "";
    private BannerLoadTask bannerLoadTask;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.page_participation);
        // Any exception while reading the URI, such as getData returning null, is swallowed and
        // the defaults stay.
        try {
            Intent intent = getIntent();
            this.title = intent.getData().getQueryParameter("title");
            this.listDataUrl = intent.getData().getQueryParameter("listdataurl");
        } catch (Exception unused) {
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.PARTICIPATION_RV_CONTENT);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.scrollToPosition(0);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setHasFixedSize(true);
        TextView textView = (TextView) findViewById(R.id.PARTICIPATION_TV_BAR_TITLE);
        // With no title the toolbar keeps the text set in the layout.
        if (!TextUtils.isEmpty(this.title)) {
            textView.setText(this.title);
        }
        this.noContentLayout = (RelativeLayout) findViewById(R.id.PARTICIPATION_RL_NO_CONTENT);
        ImageView imageView = (ImageView) findViewById(R.id.PARTICIPATION_IV_BAR_BACK);
        imageView.setOnClickListener(new BackClickListener(this));
        this.loadingBar = (ContentLoadingProgressBar) findViewById(R.id.PARTICIPATION_PB_LOADING);
        Toolbar toolbar = (Toolbar) findViewById(R.id.PARTICIPATION_TB_BAR);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.dimen_13);
        toolbar.setContentInsetsAbsolute(dimensionPixelSize, dimensionPixelSize);
        setSupportActionBar(toolbar);
        if (AccessibilityHelper.isEnabled(this)) {
            AccessibilityHelper.setContentDescription(findViewById(R.id.PARTICIPATION_IV_BAR_BACK), getString(R.string.accessibility_go_back));
        }
        // The task is kept in a field so onDestroy can cancel it; execute has to be called on the
        // main thread.
        this.bannerLoadTask = new BannerLoadTask(this, this.listDataUrl);
        this.bannerLoadTask.execute();
    }

    @Override
    public final void onDestroy() {
        // cancel(true) interrupts the background thread, so a blocked semaphore.acquire throws and
        // the task sets failed. AsyncTask then calls onCancelled instead of onPostExecute, so the
        // views are not touched.
        if (this.bannerLoadTask != null) {
            this.bannerLoadTask.cancel(true);
            this.bannerLoadTask = null;
        }
        // Requests are tagged with their URL, so this drops a banner request that is still
        // pending.
        if (!TextUtils.isEmpty(this.listDataUrl)) {
            RequestManager.getInstance().cancel(this.listDataUrl);
        }
        super.onDestroy();
    }

    /**
     * Loads the banner list off the main thread and renders it on the main thread. The semaphore
     * hands control from the response listener back to doInBackground.
     */
    public final class BannerLoadTask extends AsyncTask<Void, Void, ParticipationBannerList> {
        public final Context context;
        /**
         * Set only when waiting for the response is interrupted; the task then returns null.
         */
        public boolean failed;
        public ParticipationBannerList result;
        /**
         * Created with zero permits, so acquire blocks until the listener releases one.
         */
        public final Semaphore semaphore;
        public final String url;

        @Override
        public final ParticipationBannerList doInBackground(Void... voidArr) {
            // An empty or null URL sends no request and returns null, which onPostExecute shows as
            // no content.
            if (!TextUtils.isEmpty(this.url)) {
                // Drops any earlier request with the same tag before issuing this one, so only one
                // is in flight per URL.
                RequestManager.getInstance().cancel(this.url);
                // Caching and revalidation are off, so the list is fetched from the network every
                // time.
                RBARequest.Builder responseCallback = new RBARequest.Builder()
                        .setURL(this.url)
                        .setTag(this.url)
                        .setShouldCache(false)
                        .setNeedToCheckModifiedFromNetwork(false)
                        .setRevalidation(false)
                        .setListener(new BannerResponseListener(this));
                // request returns without waiting; the response reaches the task only through the
                // listener.
                responseCallback.request(this.context, RequestManager.getInstance());
                // The listener releases the semaphore once the response has been handled
                try {
                    this.semaphore.acquire();
                } catch (Exception unused) {
                    this.failed = true;
                }
                // Returns whatever result holds once the permit arrives; it starts as the empty
                // list made in the constructor.
                if (!this.failed) {
                    return this.result;
                }
            }
            return null;
        }

        public BannerLoadTask(Context context2, String str) {
            this.context = context2;
            this.semaphore = new Semaphore(0);
            this.result = new ParticipationBannerList();
            this.failed = false;
            this.url = str;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            loadingBar.show();
        }

        @Override
        public final void onPostExecute(ParticipationBannerList key) {
            super.onPostExecute(key);
            loadingBar.hide();
            // A null list, a null banner list or an empty one all show the no-content layout.
            if (key == null || key.banners == null || key.banners.size() == 0) {
                noContentLayout.setVisibility(View.VISIBLE);
                return;
            }
            ParticipationBannerList bannerListFromOrigin = new ParticipationBannerList();
            bannerListFromOrigin.banners = new ArrayList<>();
            // Keeps a banner only when supported_platform is exactly "all" or "android", and the
            // flag is true only then. For example "android" is kept, while "ios", "Android", null
            // and "" are dropped.
            for (ParticipationBannerInfo participationBannerInfo : key.banners) {
                String str = participationBannerInfo.supported_platform;
                boolean isEmpty = (TextUtils.isEmpty(str) || (!"all".equals(str) && !"android".equals(str))) ? false : true;
                if (isEmpty) {
                    bannerListFromOrigin.banners.add(participationBannerInfo);
                }
            }
            // If filtering removed every banner, the page shows the same empty state as an empty
            // response.
            if (bannerListFromOrigin.banners.size() == 0) {
                noContentLayout.setVisibility(View.VISIBLE);
                return;
            }
            BannerAdapter adapter = new BannerAdapter(bannerListFromOrigin);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}

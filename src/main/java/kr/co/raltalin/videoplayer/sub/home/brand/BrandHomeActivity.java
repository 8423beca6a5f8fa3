/*
 * Shows a brand home screen whose content comes from the list URL in the launch URI. parseIntent
 * takes the decoded listdataurl and the raw tabposition from the intent's data, onCreate requests
 * that URL without caching, and onContentResponse parses the body with Gson into brandInfo. A
 * parse error goes to onRequestError. Otherwise a posted runnable shows the brand logo and its
 * click action, keeps only tabs meant for this platform, builds tabAdapter once, binds the tab
 * layout and calls updateLayout. onTabSwitched later reads tabAdapter's models to refresh the
 * fragments of the old and new tab.
 */
package kr.co.raltalin.videoplayer.sub.home.brand;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import brandpage.BrandTabPagerAdapter;
import brandpage.IntentClickListener;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import config.PlatformConfig;

import homepage.BaseHomeActivity;
import homepage.FallbackRunnable;
import homepage.Refreshable;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.menu.SBSDrawerLayout;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.network.datatype.sub.BrandHomeInfo;
import kr.co.raltalin.videoplayer.network.datatype.sub.BrandHomeTabInfo;
import kr.co.raltalin.videoplayer.sub.home.model.BrandHomeFragmentModel;
import kr.co.raltalin.videoplayer.sub.home.model.SubHomeActivityModel;

import logging.Logger;

import navigation.IntentBuilder;

import request.RequestManager;

import image.ImageLoader;
import util.LocaleUtil;
import util.StringUtils;
import util.TabLayoutBinder;
import util.TabSizeConfig;

public class BrandHomeActivity extends BaseHomeActivity {

    /**
     * Zero. Used as the postWithDelay delay, the tab loop start, the page-count threshold and the
     * leading space when a logo is shown.
     */
    public static final int DEFAULT_VALUE=0x0;

    /**
     * Built once, on the first successful response; later responses reuse it and do not rebuild
     * the tab list.
     */
    public BrandTabPagerAdapter tabAdapter;
    /**
     * Last parsed response. Its tabs list is replaced by the platform-filtered list before the
     * adapter reads it.
     */
    public BrandHomeInfo brandInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // No request is sent without a model or with an empty list URL. The request bypasses the
        // cache, is tagged with its own URL and reports to requestListener.
        if( activityModel != null && StringUtils.isNotEmpty(activityModel.listDataUrl) ) {
            final String listDataUrl = activityModel.listDataUrl;
            new RBARequest.Builder()
                            .setURL( listDataUrl )
                            .setTag( listDataUrl )
                            .setShouldCache( false )
                            .setNeedToCheckModifiedFromNetwork( false )
                            .setRevalidation( false )
                            .setListener( requestListener )
                            .request(getApplicationContext(), RequestManager.getInstance());
        }
    }

    @Override
    public final void initViews() {
        // Each view is looked up only while its field is still null, so repeated calls keep
        // existing references.
        if( drawerLayout == null ) drawerLayout = (SBSDrawerLayout) findViewById( R.id.ID_DRAWER_LAYOUT );
        if( toolbar == null ) toolbar = (Toolbar) findViewById( R.id.homeBrandToolbar );
        if( appBarLayout == null ) appBarLayout = (AppBarLayout) findViewById( R.id.homeBrandAppBarLayout );
        if( viewPager == null ) viewPager = (ViewPager) findViewById( R.id.homeBrandMainViewPager );
        if( tabLayout == null ) tabLayout = (TabLayout) findViewById( R.id.homeBrandTabLayout );
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_home_brand;
    }

    @Override
    public final SubHomeActivityModel parseIntent(Intent intent) {
        // Null is returned when there is no intent, no data URI or no decoded listdataurl.
        // tabposition is optional, is not decoded, and is stored as the raw string, possibly null.
        if( intent == null ) return null;
        Uri uri = intent.getData();
        if( uri == null ) return null;
        String listDataUrl = StringUtils.decode( uri.getQueryParameter("listdataurl") );
        if( listDataUrl == null ) return null;
        String tabPosition = uri.getQueryParameter("tabposition");
        SubHomeActivityModel model = new SubHomeActivityModel();
        model.listDataUrl = listDataUrl;
        model.tabPosition = tabPosition;
        return model;
    }

    @Override
    public final void onContentResponse(RBARequest request, int statusCode, byte[] response) {
         BrandHomeInfo parsedInfo = null;
         Exception exception = null;
         try{
             // Any exception from decoding or parsing is logged and wrapped in a VolleyError for
             // onRequestError, and then nothing is posted.
             Gson mapper = RequestManager.getGson(BrandHomeInfo.class );
             String json = RequestManager.decode(response);
             parsedInfo = mapper.fromJson(json, BrandHomeInfo.class);
         }catch (Exception e){
             Logger.error( e );
             exception = e;
         }
         if( exception!=null ) {
             onRequestError(request, new VolleyError( exception ));
             return;
         }
         this.brandInfo = parsedInfo;
         // The UI work is posted through postWithDelay with a zero delay rather than done inline.
         postWithDelay(DEFAULT_VALUE,new Runnable() {
             @Override
             public final void run() {
                 // A null result is handed to FallbackRunnable and skips the rest, including
                 // updateLayout. Gson yields null for an empty body.
                 if( brandInfo ==null ) {
                     postWithDelay(DEFAULT_VALUE, new FallbackRunnable(BrandHomeActivity.this));
                     return;
                 }
                 // The logo and its parent are made visible only for a non-empty brand image_url;
                 // otherwise they are left as they are.
                 if ( brandInfo.brand != null ) {
                     final String imageUrl = brandInfo.brand.image_url;
                     if ( StringUtils.isNotEmpty(imageUrl) ) {
                         ImageView homeBrandTabLogoView = (ImageView)findViewById( R.id.homeBrandTabLogoView );
                         if (homeBrandTabLogoView != null ) {
                             View logoLinearLayout = ( View ) homeBrandTabLogoView.getParent();
                             if (logoLinearLayout != null ) {
                                 if ( logoLinearLayout.getVisibility() != View.VISIBLE )
                                     logoLinearLayout.setVisibility( View.VISIBLE );
                             }
                             if ( homeBrandTabLogoView.getVisibility() != View.VISIBLE )
                                 homeBrandTabLogoView.setVisibility( View.VISIBLE );
                             // Glide's override requests the image at dimen_168 by dimen_68
                             // pixels.
                             ImageLoader.Companion.load( homeBrandTabLogoView, imageUrl, new RequestOptions().override( getResources().getDimensionPixelSize(R.dimen.dimen_168), getResources().getDimensionPixelSize(R.dimen.dimen_68)) );
                             // A non-empty action_url makes the logo open an intent built from it
                             // and the parsed action_type; without one, any earlier click listener
                             // is removed and the logo is not clickable.
                             if (StringUtils.isNotEmpty(brandInfo.brand.action_url)) {
                                 int actionType = LocaleUtil.parseLinkType(brandInfo.brand.action_type);
                                 final String actionUrl = brandInfo.brand.action_url;
                                 final Intent clickIntent = IntentBuilder.build(new IntentBuilder.IntentParams(2, actionType, null, null, actionUrl, null, false, null, null));
                                 homeBrandTabLogoView.setOnClickListener(new IntentClickListener(BrandHomeActivity.this, clickIntent));
                             } else {
                                 homeBrandTabLogoView.setOnClickListener(null);
                                 homeBrandTabLogoView.setClickable(false);
                             }
                         }
                     }
                 }
                 // Tabs and adapter are set up only on the first response that reaches here;
                 // brandInfo cannot be null at this point because the null case returned above.
                 if( brandInfo!=null && tabAdapter == null ) {
                     if( brandInfo.tabs!=null && !brandInfo.tabs.isEmpty() ) {
                         ArrayList<BrandHomeTabInfo> existingTabs = new ArrayList<>();
                         for( int i=DEFAULT_VALUE; i< brandInfo.tabs.size(); i++ ) {
                             BrandHomeTabInfo tabs = brandInfo.tabs.get( i );
                             if( tabs!=null ) {
                                 final String supportedPlatform = tabs.supported_platform;
                                 // A tab is kept when its platform is null, or when it equals all,
                                 // android or android_new and also passes the freezone check. For
                                 // example, null and android are kept, ios is dropped.
                                 if ( (supportedPlatform==null) || (supportedPlatform.equals("all") || tabs.supported_platform.equals("android") || tabs.supported_platform.equals("android_new")) && (!tabs.supported_platform.contains( "freezone" ) || PlatformConfig.getInstance().isFreezone()) )
                                     existingTabs.add( tabs );
                             }
                         }
                         // The filtered list replaces brandInfo.tabs and may be empty if no tab
                         // matched.
                         brandInfo.tabs = existingTabs;
                     }
                     tabAdapter = new BrandTabPagerAdapter(getSupportFragmentManager());
                     ArrayList<BrandHomeTabInfo> tabs	= brandInfo.tabs;
                     // tabModels ends up with one BrandHomeFragmentModel per kept tab, in order;
                     // with null or no tabs it stays empty.
                     if ( tabAdapter.tabModels == null ) tabAdapter.tabModels = new ArrayList<>();
                     else tabAdapter.tabModels.clear();
                     if(  tabs != null	&&	tabs.size() >= 1 	) {
                         for(	int i = 0;	i < tabs.size();  i++	)  {
                             tabAdapter.tabModels.add( new BrandHomeFragmentModel( tabs.get(i) ) );
                         }
                     }
                 }
                 // The pager gets the adapter whenever one exists, including one built on an
                 // earlier response.
                 if (tabAdapter != null) {
                     viewPager.setAdapter( tabAdapter );
                     viewPager.addOnPageChangeListener( pageChangeListener );
                 }
                 // Tabs are bound only when the adapter's getCount() returns more than 0. Otherwise a
                 // visible tab layout becomes INVISIBLE, which keeps its space in the layout.
                 if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > DEFAULT_VALUE ) {
                     TabSizeConfig sizeConfig = new TabSizeConfig();
                     sizeConfig.screenWidth = getResources().getDisplayMetrics().widthPixels;
                     sizeConfig.enabled = true;
                     // Leading space is 0 when the brand has a non-empty image_url, the same test
                     // that shows the logo, and dimen_38 otherwise.
                     sizeConfig.leadingSpace = ( brandInfo != null && brandInfo.brand != null && StringUtils.isNotEmpty( brandInfo.brand.image_url ) ) ? DEFAULT_VALUE: getResources().getDimensionPixelSize( R.dimen.dimen_38 );
                     sizeConfig.trailingSpace = getResources().getDimensionPixelSize( R.dimen.dimen_40 );
                     sizeConfig.tabPadding = getResources().getDimensionPixelSize( R.dimen.dimen_40 );
                     TabLayoutBinder binder = new TabLayoutBinder();
                     // 3 aligns the tabs to the left
                     binder.alignment = 3;
                     binder.sizeConfig = sizeConfig;
                     binder.bind( tabLayout, viewPager );
                 }else {
                     if( tabLayout.getVisibility() == View.VISIBLE )
                         tabLayout.setVisibility( View.INVISIBLE );
                 }
                 // The bottom line view follows its parent: VISIBLE when the parent is visible,
                 // GONE when it is not. A missing view or parent leaves it untouched.
                 View bottomNavigationSpaceViewBottomLineBox = (View)findViewById( R.id.homeBrandTabBottomLineView );
                 if ( bottomNavigationSpaceViewBottomLineBox != null ) {
                     View parent = (View) bottomNavigationSpaceViewBottomLineBox.getParent();
                     if ( parent != null ) {
                         if ( parent.getVisibility() == View.VISIBLE ) {
                             if ( bottomNavigationSpaceViewBottomLineBox.getVisibility() != View.VISIBLE )
                                 bottomNavigationSpaceViewBottomLineBox.setVisibility( View.VISIBLE );
                         } else {
                             if ( bottomNavigationSpaceViewBottomLineBox.getVisibility() == View.VISIBLE )
                                 bottomNavigationSpaceViewBottomLineBox.setVisibility( View.GONE );
                         }
                     }
                 }
                 // Called last, after the logo, adapter, tab layout and line view changes.
                 updateLayout();
             }
         });
    }

    @Override
    public final void onTabSwitched(int previousPosition, int newPosition) {
       // The app bar is expanded, with animation, on every tab switch.
       if( appBarLayout!=null ) appBarLayout.setExpanded(true,true);
        if( tabAdapter!=null ) {
            // Both positions must be valid indexes into tabModels, or get throws. Entries that are
            // not BrandHomeFragmentModel, have no fragment, or hold a fragment that is not
            // Refreshable are skipped; the rest are refreshed, the previous tab first.
            BrandHomeTabInfo beforeTabModel = tabAdapter.tabModels.get( previousPosition );
            BrandHomeFragmentModel before = ( beforeTabModel !=null && beforeTabModel instanceof BrandHomeFragmentModel) ? (BrandHomeFragmentModel)beforeTabModel : null;
            Fragment beforeFrag = ( before != null ) ? before.getFragment() : null;
            if ( beforeFrag!=null && beforeFrag instanceof Refreshable)
                ( (Refreshable) beforeFrag ).refresh();
            BrandHomeTabInfo afterTabModel = tabAdapter.tabModels.get( newPosition );
            BrandHomeFragmentModel after = ( afterTabModel != null && afterTabModel instanceof BrandHomeFragmentModel ) ? ( BrandHomeFragmentModel ) afterTabModel : null;
            Fragment afterFrag	= ( after != null ) ? after.getFragment() : null;
            if( afterFrag!=null && afterFrag instanceof Refreshable )
                ( (Refreshable) afterFrag ).refresh();
        }
    }
}

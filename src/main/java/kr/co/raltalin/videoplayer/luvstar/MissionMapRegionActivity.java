/*
 * Shows the regions of one stage as tabbed pages, one RegionFragment per region name, and opens on
 * the region reported as nearest. onCreate reads the stage, the near region and the location from
 * the intent extras. It builds fragments keyed by position, hands them to RegionPagerAdapter and
 * links the tabs to the pager. The start page is the index in stage.regionsList whose id equals
 * the near region's id, so regionsList and regions are assumed to share one order.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import base.BaseActivity;
import androidx.collection.SparseArrayCompat;
import fragment.RegionFragment;
import df.DialogUtils;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarRegion;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarStage;

import widget.ViewUtils;

public class MissionMapRegionActivity extends BaseActivity {

    public Location currentLocation;
    public ViewPager viewPager;

    public LuvStarStage stage;
    public LuvStarRegion region;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DialogUtils.setupWindow(this);

        setContentView(R.layout.luvstar_activity_mission_map_region);

        Intent intent = getIntent();
        stage = intent.getParcelableExtra("extra_selected_stage");
        region = intent.getParcelableExtra("extra_stage_near_region");
        // The location may be null; each fragment then falls back to the fixed coordinates below.
        currentLocation = intent.getParcelableExtra("extra_current_location_parameter");

        viewPager = (ViewPager)findViewById(R.id.region_vp);
        SparseArrayCompat<RegionFragment> fragments = new SparseArrayCompat<RegionFragment>();
        for (int i = 0; i < stage.regions.size(); i++) {
            String title =  stage.regions.get(i);
            RegionFragment v = new RegionFragment();
            v.regionName = title;
            v.program = stage.program;
            v.latitude = currentLocation != null ? currentLocation.getLatitude() : 37.5797122;
            v.longitude = currentLocation != null ? currentLocation.getLongitude() : 126.8926605;
            // Keys run from 0 to n-1, matching pager positions, so getPageTitle and getItem find a fragment for
            // every position below getCount().
            fragments.put(i, v);

        }
        RegionPagerAdapter adapter = new RegionPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);


        TabLayout mRegionTab = (TabLayout)findViewById(R.id.regions_tl);
        ViewUtils.setupTabs(mRegionTab, viewPager, getResources().getDimensionPixelSize(R.dimen.dimen_38));

        int defaultRegionIndex = 0;
        try {
            if (region != null) {
                // No match leaves page 0, and any exception in this search, such as a null item
                // id, is swallowed with the same result.
                for (int i = 0, size = stage.regionsList.size(); i < size; i++) {
                    LuvStarRegion item = stage.regionsList.get(i);
                    if (item.id.equals(region.id)) {
                        defaultRegionIndex = i;
                        break;
                    }
                }
            }
        }
        catch (Exception e) { }

        viewPager.setCurrentItem(defaultRegionIndex);
    }

    public void closeMapRegion(View view) {
        finish();
        // Closing uses the back animations on every API level, unlike MissionMapActivity.closeMap.
        overridePendingTransition(R.anim.activity_enter_back, R.anim.activity_exit_back);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        closeMapRegion(null);
    }

    public final class RegionPagerAdapter extends FragmentStatePagerAdapter {
        public SparseArrayCompat<RegionFragment> fragments = new SparseArrayCompat<RegionFragment>();

        public RegionPagerAdapter(FragmentManager fm) {
            // Behavior flag 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT.
            super(fm, 0);
        }

        /**
         * Replaces the adapter's table: it is cleared, then replaced by a clone of the given table
         * when that table has entries, so later changes to the caller's table do not reach the
         * adapter. An empty argument leaves an empty table and zero pages.
         */
        private void setFragments(SparseArrayCompat<RegionFragment> fragments) {
            if (this.fragments == null) {
                this.fragments = new SparseArrayCompat<>();
            }
            else {
                this.fragments.clear();
            }
            if (fragments.size() > 0) {
                this.fragments = fragments.clone();
            }
        }

        // Tab title of the page at the given position.
        @Override
        public final CharSequence getPageTitle(int position) {
            return fragments.get(position, null).regionName;
        }

        // Fragment shown at the given position.
        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position, null);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Do nothing
        }

        // Number of pages.
        @Override
        public final int getCount() {
            return fragments.size();
        }
    }
}

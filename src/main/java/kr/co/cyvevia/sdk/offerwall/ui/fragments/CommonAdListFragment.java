/*
 * Shows either an ad list or the user's join history in a RecyclerView wrapped in a
 * swipe-to-refresh layout. onCreate reads the display and ad kind from the arguments, onCreateView
 * inflates the layout, binds the views and sets the refresh and back-to-top listeners, and every
 * onResume calls loadAdList. loadAdList clears the old rows, installs a new one-column layout
 * manager and adapter, then asks a PointClickViewModel owned by the main activity for data and
 * hands the LiveData result to an observer that receives this fragment. onPause records the scroll
 * position and onDestroyView releases the ButterKnife bindings.
 */
package kr.co.cyvevia.sdk.offerwall.ui.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.internal.ads.a2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;



import kr.co.cyvevia.sdk.offerwall.core.consts.OFFERWALL_DISPLAY_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.REQUEST_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.PointClickViewModel;
import kr.co.cyvevia.sdk.offerwall.ui.activities.ActionMoreActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;

import listtasks.AdListObserver;
import listtasks.AdListRefreshListener;

import observers.JoinHistoryObserver;
import api.ApiHolder;

public class CommonAdListFragment extends Fragment {
    // region General Fields
    public static final int DEFAULT_VALUE = 0;

    /**
     * Read once from ApiHolder when the fragment object is built; loadAdList uses it as the
     * view-model owner and for placementUid and pickerUid, so it must be non-null by the first
     * resume.
     */
    public final PointClickOfferwallMainActivity mainActivity = ApiHolder.mainActivity;
    public final ActionMoreActivity actionMoreActivity = ApiHolder.actionMoreActivity;
    public Unbinder unbinder;
    /**
     * Both stay null when no arguments were given; loadAdList calls ordinal() on displayKind, so
     * the fragment needs arguments like those ActionMoreTabAdapter supplies.
     */
    public OFFERWALL_DISPLAY_KIND displayKind;
    public PARAM_AD_KIND adKind;

    @BindView(kr.co.raltalin.videoplayer.R.id.rv_offerwall_ad_list)
    @SuppressLint("NonConstantResourceId")
    public RecyclerView recyclerView;

    @BindView(kr.co.raltalin.videoplayer.R.id.tv_error_message)
    @SuppressLint("NonConstantResourceId")
    public TextView tvErrorMessage;

    @BindView(kr.co.raltalin.videoplayer.R.id.swprl_refresh_offerwall_ad_list)
    @SuppressLint("NonConstantResourceId")
    public SwipeRefreshLayout swprlRefreshOfferwallAdList;

    @BindView(kr.co.raltalin.videoplayer.R.id.fab_back_to_top)
    @SuppressLint("NonConstantResourceId")
    public FloatingActionButton fabBackToTop;
    // endregion

    // region RecyclerView Fields
    public GridLayoutManager layoutManager;
    public adlist.AdItemListAdapter adapter;
    /**
     * Written in onPause: the adapter position of the first visible row and that row's top edge
     * relative to the list's top padding.
     */
    public int savedFirstVisiblePosition, savedTopOffset;
    // endregion

    // region Fragment Lifecycle Method
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            displayKind = (OFFERWALL_DISPLAY_KIND) getArguments().getSerializable("OFFERWALL_DISPLAY_KIND");
            adKind = (PARAM_AD_KIND) getArguments().getSerializable("PARAM_AD_KIND");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting UI Components
        final View view = inflater.inflate(kr.co.raltalin.videoplayer.R.layout.fragment_common_ad_list, container, false);
        // Keep the unbinder so onDestroyView() can release the bound views.
        this.unbinder = ButterKnife.bind(this, view);

        this.swprlRefreshOfferwallAdList.setOnRefreshListener(new AdListRefreshListener(this));

        // Fab back-to-top clicked
        this.fabBackToTop.setOnClickListener(new clickactions.BackToTopClickListener(this, 1));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The unbinder is null if no view was ever created. unbind() must run at most once per binding.
        if (this.unbinder != null) {
            this.unbinder.unbind();
            a2.q("ButterKnife unbinded successfully.");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // layoutManager is null until loadAdList first runs, so a pause before any load leaves the
        // saved values unchanged.
        if (this.layoutManager != null) {
            // Save off the saved scroll position
            this.savedFirstVisiblePosition = this.layoutManager.findFirstVisibleItemPosition();

            // Capture the current view position
            View v = recyclerView.getChildAt(DEFAULT_VALUE);
            // With no child the offset is 0; otherwise, for example, a first child at top 40 in a
            // list with top padding 16 gives 24.
            this.savedTopOffset = (v == null) ? DEFAULT_VALUE : v.getTop() - recyclerView.getPaddingTop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the fragment rebuilds the list and requests data
        // again.
        CommonAdListFragment.this.loadAdList(this.displayKind, this.adKind);
    }
    // endregion

    // region Public Custom Method
    public void loadAdList(OFFERWALL_DISPLAY_KIND displayKind, PARAM_AD_KIND adKind) {
        // Init RecyclerView
        CommonAdListFragment.this.clearAdList();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        recyclerView.setHasFixedSize(true);
        CommonAdListFragment.this.layoutManager = new GridLayoutManager(requireContext(), 1);
        recyclerView.setLayoutManager(CommonAdListFragment.this.layoutManager);

        // Set Adapter
        CommonAdListFragment.this.adapter = new adlist.AdItemListAdapter();
        CommonAdListFragment.this.adapter.displayKind = displayKind;
        recyclerView.setAdapter(CommonAdListFragment.this.adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // Request API with differ display kind
        switch (this.displayKind.ordinal()) {
            // The branch follows the field this.displayKind while the adapter and request use the
            // parameters; onResume passes the fields, so both agree there. Ordinals 1 and 2 fetch
            // the ad list, 4 fetches join history, and any other ordinal requests nothing and
            // leaves the list empty.
            case 1:
            case 2: {
                // Stays null for any ad kind not listed below; switching on a null adKind throws
                // NullPointerException.
                REQUEST_KIND requestKind = null;

                switch (adKind) {
                    case ALL:
                        requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_ALL; break;
                    case PARTICIPATE:
                        requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_PARTICIPATE; break;
                    case SHOPPING:
                        requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_SHOPPING; break;
                    case CPI:
                        requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_CPI; break;
                    case CPE:
                        requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_CPE; break;
                    case CPA:
                        requestKind = REQUEST_KIND.BASIC_GET_LIST_AOS_CPA; break;
                    default:
                        break;
                }

                // With the main activity as owner, every caller using that owner gets the same
                // PointClickViewModel, created by NewInstanceFactory through its no-argument
                // constructor on first use.
                PointClickViewModel pointClickViewModel = new ViewModelProvider(this.mainActivity, new ViewModelProvider.NewInstanceFactory()).get(PointClickViewModel.class);
                // Results are observed with the view lifecycle owner, so the observer stops
                // receiving updates once this fragment's view is destroyed.
                pointClickViewModel.getAdList(
                        requestKind,
                        ApiHolder.getAppKey(),
                        this.mainActivity.placementUid,
                        ApiHolder.getUserKey(),
                        this.mainActivity.pickerUid,
                        ApiHolder.getDeviceInfo()).observe(getViewLifecycleOwner(), new AdListObserver(CommonAdListFragment.this, adKind));

                break;
            }

            case 4: {
                // Loading Ad Join History from server
                PointClickViewModel pointClickViewModel = new ViewModelProvider(this.mainActivity, new ViewModelProvider.NewInstanceFactory()).get(PointClickViewModel.class);
                // Here the fragment itself is the lifecycle owner, and the keys go in the order
                // placementUid, pickerUid, user key, unlike the ad-list call.
                pointClickViewModel.getJoinHistoryList(REQUEST_KIND.BASIC_HISTORY_LIST, ApiHolder.getAppKey(), this.mainActivity.placementUid, this.mainActivity.pickerUid, ApiHolder.getUserKey()).observe(this, new JoinHistoryObserver(CommonAdListFragment.this));

                break;
            }

            default:
                break;
        }

    }

    /**
     * Tears the list down in three steps: detach the layout manager's children, remove all views
     * from the RecyclerView, then empty the adapter's items and report the removal. Each step is
     * skipped while its object is null, so it can run before the first load.
     */
    public void clearAdList() {
        // Detach every child view from the layout manager
        if (this.layoutManager != null) {
            // Indices count down from getChildCount() - 1 to 0, so removing one index never shifts the ones
            // still to visit.
            int index = this.layoutManager.getChildCount();
            while (--index >= 0)
                this.layoutManager.detachViewAt(index);
        }

        if (this.recyclerView != null)
            this.recyclerView.removeAllViews();

        // clear adapter
        if (this.adapter != null) {
            // The size must be read before clear(); with 5 items the call becomes
            // notifyItemRangeRemoved(0, 5), and with none, a range of 0.
            int removedCount = this.adapter.adItems.size();
            this.adapter.adItems.clear();
            this.adapter.notifyItemRangeRemoved(0, removedCount);
        }
    }
    // endregion

}

/*
 * Connects CommonAdListFragment to its layout: the constructor looks up the list, error text,
 * refresh layout and back-to-top button in source as required views of their types, and unbind()
 * drops the target and nulls those four fields.
 */
package kr.co.cyvevia.sdk.offerwall.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.co.raltalin.videoplayer.R;

public class CommonAdListFragment_ViewBinding implements Unbinder {
  public CommonAdListFragment target;

  public CommonAdListFragment_ViewBinding(CommonAdListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // inflated layout must contain all four.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_offerwall_ad_list, "field 'recyclerView'", RecyclerView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.swprlRefreshOfferwallAdList = Utils.findRequiredViewAsType(source, R.id.swprl_refresh_offerwall_ad_list, "field 'swprlRefreshOfferwallAdList'", SwipeRefreshLayout.class);
    target.fabBackToTop = Utils.findRequiredViewAsType(source, R.id.fab_back_to_top, "field 'fabBackToTop'", FloatingActionButton.class);
  }

  @Override
  public final void unbind() {
    CommonAdListFragment target = this.target;
    // A second unbind throws. The fragment calls unbind() once in onDestroyView().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these after the target is cleared leaves the fragment holding none of the views once
    // its view is destroyed.
    target.recyclerView = null;
    target.tvErrorMessage = null;
    target.swprlRefreshOfferwallAdList = null;
    target.fabBackToTop = null;
  }
}

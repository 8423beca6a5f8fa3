/*
 * Turns the inherited event-list screen into a hot star list. loadEvents requests one page of 10
 * stars, passing the inherited currentState, and hands the result to the StarListAdapter. Only one
 * list request is tracked at a time; each load and onDestroy cancel it first. The player is
 * created on first use as a HotStarPreview bound to this activity.
 */
package kr.co.raltalin.videoplayer.luvstar.sub;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.ApiServiceProvider;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarListModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarModel;
import kr.co.raltalin.videoplayer.sub.eventlist.EventListSubActivity;

import logging.Logger;

import player.Player;

import stars.StarListAdapter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mission.HotStarPreview;

public final class LuvStarHotSubActivity extends EventListSubActivity {

	public Call<LuvStarListModel> hotStarsCall;

	public final int pageSize = 10;

	@Override
	public final Player openPlayer() {
		// Created once and kept in the inherited field, so later calls reuse it.
		if (player == null) {
			HotStarPreview preview = new HotStarPreview();
			preview.activity = this;
			player = preview;
		}
		return player;
	}

	@Override
	public final void loadEvents(boolean reset) {

		Call<LuvStarListModel> requested = this.hotStarsCall;
		// A failing cancel is only logged, so the new load still proceeds.
		if (requested != null) {
			try {
				requested.cancel();
			} catch (Exception e) {
				Logger.log(e);
			}
			this.hotStarsCall = null;
		}

		// The old request is cancelled even while finishing, but no new one is started.
		if (isFinishing()) {
			return;
		}

		Context context = getApplicationContext();
		Call<LuvStarListModel> starsListResp = ApiServiceProvider.Factory.createCloudFront(context, ApiServiceProvider.BASE_URL).getHotStarsList(currentState, this.pageSize);
		Callback<LuvStarListModel> callback = new Callback<LuvStarListModel>() {
			@Override
			public final void onResponse(Call<LuvStarListModel> call, Response<LuvStarListModel> response) {
				if (isFinishing()) {
					return;
				}

				// A null response counts as 404. Codes 404 and 500, and any other response with an
				// error body, produce a message; only a response with none of these is processed.
				// The message itself serves only as a flag.
				int code = (response != null) ? response.code() : 404;
				ResponseBody errorBody = (response != null) ? response.errorBody() : null;
				String errorMessage = (code == 404) ? "404 not found" :
						(code == 500) ? "500 internal server error" :
								(errorBody != null) ? "unknown error body" :
										null;

				if (errorMessage != null) {
					setLoading(false);
					refreshContent();
					return;
				}

				LuvStarListModel model = (response != null) ? response.body() : null;
				// With reset true, a null or empty star list only refreshes and stops loading,
				// leaving the adapter unchanged. With reset false, even a null list reaches
				// updateStars.
				boolean preserveList = reset;

				if (preserveList) {
					if ((model != null ? model.getStars() : null) == null) {
						refreshContent();
						setLoading(false);
						return;
					}
					ArrayList<LuvStarModel> stars = model.getStars();
					if (((stars != null) ? stars.size() : 0) <= 0) {
						refreshContent();
						setLoading(false);
						return;
					}
				}

				RecyclerView.Adapter<?> adapter = getCurrentAdapter();
				// Other adapter types are left unchanged, but loading is still cleared.
				if (adapter instanceof StarListAdapter) {
					((StarListAdapter) adapter).updateStars(model != null ? model.getStars() : null, preserveList);
				}
				setLoading(false);
			}

			@Override
			public final void onFailure(Call<LuvStarListModel> call, Throwable th) {
				// Unlike an error response, a network failure does not call refreshContent.
				if (isFinishing()) {
					return;
				}
				setLoading(false);
			}
		};
		// Stored before enqueue so a later load or onDestroy can cancel it.
		this.hotStarsCall = starsListResp;

		starsListResp.enqueue(callback);
	}

	@Override
	public final void onDestroy() {
		Call<LuvStarListModel> requested = this.hotStarsCall;
		if (requested != null) {
			try {
				requested.cancel();
			} catch (Exception e) {
				Logger.log(e);
			}
			this.hotStarsCall = null;
		}
		super.onDestroy();
	}

	@Override
	public final void setupRefresh() {
		super.setupRefresh();
		SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sub_event_list_content_refresh);
		if (swipeRefreshLayout == null) {
			return;
		}
		swipeRefreshLayout.setColorSchemeResources(R.color.luvstar_background);
	}
}

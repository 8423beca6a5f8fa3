package grid;

import retrofit2.Call;

import kr.co.raltalin.videoplayer.network.luvstar.LuvStarListModel;

/**
 * The requests a star grid has in flight, so that a new load or destroy() can cancel them.
 */
public final class StarCallsHolder {
    public Call<LuvStarListModel> starListCall;
    public Call<?> achievementProgramListCall;
    public Call<?> missionListCall;
}

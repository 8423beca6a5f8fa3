package mission;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission;

/**
 * A tap on a star of a grid, with the star as a mission and its position in the grid.
 */
public interface MissionClickListener {
    void onMissionClick(LuvStarMission mission, int position);
}

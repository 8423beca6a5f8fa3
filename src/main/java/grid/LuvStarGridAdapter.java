/*
 * Grid adapter for the stars kept in items; each cell is built in code as a full-width picture
 * above the name. A tap turns the star into a mission and passes it, with its current position, to
 * missionClickListener. loadingVisible is a flag that the search handlers set before asking for
 * more stars and clear when a reply or a failure comes back.
 */
package grid;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import image.ImageLoader;

import kr.co.raltalin.videoplayer.network.luvstar.LuvStarModel;

import mission.MissionClickListener;

/**
 * Stars in a grid: the person's picture and name. A tap hands the star, as a mission, and its
 * position to missionClickListener.
 */
public class LuvStarGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<LuvStarModel> items = new ArrayList<>();
    public MissionClickListener missionClickListener;
    public boolean loadingVisible;

    public void clearItems() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setAdjustViewBounds(true);
        cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // onBindViewHolder reads the picture as child 0 and the name as child 1.
        cell.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LuvStarModel star = items.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        // A star with no person gets a null picture address and no name.
        ImageLoader.load((ImageView) cell.getChildAt(0), star.getPerson() != null ? star.getPerson().getImage() : null);
        ((TextView) cell.getChildAt(1)).setText(star.getPerson() != null ? star.getPerson().getName() : null);
        cell.setOnClickListener(v -> {
            // The position is read at tap time because rows may have moved since binding;
            // NO_POSITION, for a row that was removed or has an update pending, makes the tap do
            // nothing.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (missionClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                missionClickListener.onMissionClick(LuvStarModel.Companion.convertToLuvStarMission(star), adapterPosition);
            }
        });
    }
}

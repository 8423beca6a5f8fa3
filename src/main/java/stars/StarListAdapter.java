/*
 * Holds the stars for a list whose row views subclasses supply. With preserveList false the old
 * stars are cleared first, so a null list empties the adapter. With true the new stars are
 * appended after the old ones, and the whole list is redrawn in every case.
 */
package stars;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.network.luvstar.LuvStarModel;

/**
 * A list of stars; updateStars replaces the list, or appends to it (preserveList).
 */
public abstract class StarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<LuvStarModel> stars = new ArrayList<>();

    public void updateStars(ArrayList<LuvStarModel> list, boolean preserveList) {
        if (!preserveList) {
            stars.clear();
        }
        if (list != null) {
            stars.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stars.size();
    }
}

package hotluvstarlist;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.PagingAdapter;

import component.ResettableAdapter;

import image.ImageLoader;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvMissionQueryPopup;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarModel;

import player.Player;

import stars.StarListAdapter;

/**
 * Hot stars in a grid: the person's picture and name; a tap asks whether to start the person's
 * mission (LuvMissionQueryPopup).
 */
public class LuvStarHotListAdapter extends StarListAdapter implements PagingAdapter, ResettableAdapter {

    public Player player;
    public boolean loadingMore;

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void reset() {
        stars.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        // adjustViewBounds with a wrap-content height lets the picture keep its aspect ratio
        // across the full cell width.
        image.setAdjustViewBounds(true);
        cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LuvStarModel star = stars.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        // A star without a person gets a null URL and null text, and the click below does nothing
        // for it.
        ImageLoader.load((ImageView) cell.getChildAt(0), star.getPerson() != null ? star.getPerson().getImage() : null);
        ((TextView) cell.getChildAt(1)).setText(star.getPerson() != null ? star.getPerson().getName() : null);
        // The lambda captures the star of this bind, so a recycled cell is given a new listener on
        // each bind.
        cell.setOnClickListener(v -> {
            if (star.getPerson() == null) {
                return;
            }
            Uri data = Uri.parse("siapp://luvstar").buildUpon()
                    .appendQueryParameter("type", "star")
                    .appendQueryParameter("personid", star.getPerson().getId())
                    .appendQueryParameter("personname", star.getPerson().getName())
                    .appendQueryParameter("achievement", star.getAchievement() != null ? "true" : "skip")
                    .build();
            v.getContext().startActivity(new Intent(v.getContext(), LuvMissionQueryPopup.class).setData(data));
        });
    }
}

/*
 * Builds a three-column grid of photos from collectionsInfo, which must be set before the view is
 * created because onCreateView takes the photo list only once. Each cell is a square, cropped
 * image. A tap packs the photo into PhotoViewParameters and starts MissionResultActivity with it.
 */
package ff;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import df.PhotoViewParameters;

import image.ImageLoader;

import kr.co.raltalin.videoplayer.luvstar.MissionResultActivity;
import kr.co.raltalin.videoplayer.luvstar.data.CollectionsInfo;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPhoto;

/**
 * The photo album in a grid of three; a photo opens its mission result.
 */
public class CollectionsFragment extends Fragment {

    public CollectionsInfo collectionsInfo;

    public void setCollectionsInfo(CollectionsInfo info) {
        this.collectionsInfo = info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        // A missing info, photoData or photos list gives an empty grid, not an error.
        final ArrayList<LuvStarPhoto> photos = collectionsInfo != null && collectionsInfo.photoData != null && collectionsInfo.photoData.photos != null
                ? collectionsInfo.photoData.photos : new ArrayList<LuvStarPhoto>();
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Square cells a third of the grid's width, so 1080 px gives 360 px; before the
                // grid is measured its width is 0, and the cell then wraps its content.
                int side = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
                image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
                // Crops the image to fill the square instead of stretching it.
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                // The photo is fixed at bind time and reused by the click handler.
                final LuvStarPhoto photo = photos.get(position);
                ImageLoader.load((ImageView) holder.itemView, photo.image_url);
                holder.itemView.setOnClickListener(v -> {
                    PhotoViewParameters params = new PhotoViewParameters();
                    params.mission = photo;
                    startActivity(new Intent(v.getContext(), MissionResultActivity.class).putExtra("extra_photo_view_parameters", params));
                });
            }

            @Override
            public int getItemCount() {
                // Counts the same captured list that onBindViewHolder indexes.
                return photos.size();
            }
        });
        return grid;
    }
}

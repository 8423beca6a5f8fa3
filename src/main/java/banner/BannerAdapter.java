package banner;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import image.ImageLoader;
import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerInfo;
import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerList;
import logging.Logger;

/**
 * One image per participation banner; a tap opens the banner's link.
 */
public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerHolder> {
    private final ParticipationBannerList list;

    public BannerAdapter(ParticipationBannerList list) {
        this.list = list;
    }

    public static final class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        BannerHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @Override
    public BannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BannerHolder(image);
    }

    @Override
    public void onBindViewHolder(BannerHolder holder, int position) {
        ParticipationBannerInfo banner = list.banners.get(position);
        String imageUrl = banner.content != null ? banner.content.image_url : null;
        String actionUrl = banner.content != null ? banner.content.action_url : null;
        ImageLoader.Companion.load(holder.image, imageUrl);
        if (banner.voiceover_available) {
            holder.image.setContentDescription(banner.voiceover_text);
        } else {
            holder.image.setContentDescription(null);
        }
        holder.image.setOnClickListener(v -> {
            if (TextUtils.isEmpty(actionUrl)) return;
            try {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)));
            } catch (Exception e) {
                Logger.exception(e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.banners != null ? list.banners.size() : 0;
    }
}

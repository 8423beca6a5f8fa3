package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.cyvevia.sdk.offerwall.ui.activities.AdItemDetailActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;
import kr.co.raltalin.videoplayer.R;

/**
 * Stand-in for the offerwall SDK's full-screen ad pager (not in the tree): one page an ad, with
 * its front image, name and reward; a tap opens the ad's detail screen.
 */
public class InterstitialAdPagerAdapter extends PagerAdapter {

    public final List<AdItem> items = new ArrayList<>();

    private final PointClickOfferwallMainActivity activity;

    public InterstitialAdPagerAdapter(PointClickOfferwallMainActivity activity, ViewPager viewPager) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AdItem adItem = items.get(position);
        View page = LayoutInflater.from(activity).inflate(R.layout.offerwall_item_ad_interstitial, container, false);
        ImageView image = page.findViewById(R.id.iv_ad_icon);
        ((TextView) page.findViewById(R.id.tv_ad_title)).setText(adItem.getAdName());
        ((TextView) page.findViewById(R.id.tv_join_ad_profit)).setText(adItem.getRewardView());
        ((TextView) page.findViewById(R.id.tv_join_ad_profit_unit)).setText(adItem.getRewardUnit());
        String imageUrl = adItem.getCreativeFrontImg() != null && !adItem.getCreativeFrontImg().isEmpty() ? adItem.getCreativeFrontImg() : adItem.getCreativeIcon();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.get().load(imageUrl).into(image);
        }
        page.setOnClickListener(v -> activity.startActivity(new Intent(activity, AdItemDetailActivity.class).putExtra("selected_ad_item", adItem)));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

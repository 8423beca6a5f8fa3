/*
 * Glide target for the search page's ad banner image. When the drawable arrives, it is placed in
 * the ImageView, the page's progress bar is hidden and the banner layout is made visible. If
 * click_url is valid, the banner also gets a tap handler that opens that URL with ACTION_VIEW. A
 * failed load asks the page to hide its ad views, and clearing does nothing.
 */
package kr.co.raltalin.videoplayer.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kr.co.raltalin.videoplayer.ad.data.AdResource;
import kr.co.raltalin.videoplayer.ad.data.IntroAdInfo;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import logging.Logger;
import util.LocaleUtil;

/**
 * The search banner's image: once loaded it is shown in the banner, whose tap opens the ad's
 * click_url; a failed load hides the ad views.
 */
public final class AdImageCallback extends CustomTarget<Drawable> {

    private final SearchPage1_5 page;
    private final ImageView imageView;
    private final AdResource adResource;
    private final View parentLayout;

    public AdImageCallback(SearchPage1_5 page, ImageView imageView, IntroAdInfo adInfo, AdResource adResource,
                           View parentLayout, RBARequest request) {
        this.page = page;
        this.imageView = imageView;
        this.adResource = adResource;
        this.parentLayout = parentLayout;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        // Glide can deliver after the page has started finishing, so its views are left alone
        // then.
        if (page.isFinishing()) {
            return;
        }
        imageView.setImageDrawable(resource);
        page.setViewVisible(page.adProgressBar, false);
        page.setViewVisible(parentLayout, true);
        // Without a valid URL the banner still shows, but no click listener is set, so taps do
        // nothing.
        if (LocaleUtil.isValidUrl(adResource.click_url)) {
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startActivity throws when no app can handle the URI; the error is logged and
                    // the tap has no effect.
                    try {
                        page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adResource.click_url)));
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        page.hideAdViews();
    }

    /**
     * Nothing is reset when Glide clears the request.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}

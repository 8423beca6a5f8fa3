package listeners;

import android.text.TextUtils;

import com.android.volley.VolleyError;

import image.ImageLoader;
import kr.co.raltalin.videoplayer.ad.data.AdResource;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.search.SearchPage;
import logging.Logger;
import parsing.AdResponseParser;
import request.RequestManager;

/**
 * Answer of the search page's banner request: an AdResource whose image is shown in the banner.
 * An answer without an image, or an error, hides the banner. The loading view goes either way.
 */
public final class AdBannerRequestListener implements RBARequest.Listener {

    private final SearchPage page;

    public AdBannerRequestListener(SearchPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] data) {
        AdResource adResource = null;
        try {
            adResource = AdResponseParser.parseAdResource(RequestManager.decode(data));
        } catch (Exception e) {
            Logger.error(e);
        }
        page.adResource = adResource;
        if (adResource != null && !TextUtils.isEmpty(adResource.image_url) && page.adBannerImage != null) {
            ImageLoader.load(page.adBannerImage, adResource.image_url);
            page.setBannerVisible(true);
        } else {
            page.setBannerVisible(false);
        }
        page.setLoadingVisible(false);
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        page.setBannerVisible(false);
        page.setLoadingVisible(false);
    }
}

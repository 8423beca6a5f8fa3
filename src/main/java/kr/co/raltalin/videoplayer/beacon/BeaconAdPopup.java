/*
 * Activity that shows one beacon ad image from a parcelable extra and lets the user close it or
 * follow the ad's target URL. onCreate walks the nested model with null and empty checks, so any
 * missing level gives null instead of an exception, and stops early when there is no image path.
 * The detail button and the image both get a ButtonClickListener, which finishes this activity and
 * then opens the URL through openUrl. View lookups go through findCachedView, which keeps found
 * views in viewCache.
 */
package kr.co.raltalin.videoplayer.beacon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.beacon.model.BeaconAdModel;
import kr.co.raltalin.videoplayer.beacon.model.BeaconContentModel;
import kr.co.raltalin.videoplayer.beacon.model.BeaconImageModel;
import image.ImageLoader;

public final class BeaconAdPopup extends AppCompatActivity {

    /**
     * A null or empty URL does nothing; otherwise an ACTION_VIEW intent for the parsed URI is
     * started from target.
     */
    public static final void openUrl(BeaconAdPopup target, String url) {
        boolean cancel;
        if (url != null && url.length() != 0) {
            cancel = false;
        } else {
            cancel = true;
        }
        if (!cancel) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            target.startActivity(intent);
        }
    }

    /**
     * 액티비티가 생성될 때 호출된다. 
     * 화면은 page_beacon_ad_popup을 사용하고 전달 받은 beacon-ad-content(BeaconAdModel)를 이용해서 광고를 표시한다. 
     * 이미지는 content배열의 첫번째 값의 infoAd의 image 중 첫번째 값의 path를 이용하고 
     * content 배열의 첫번째 값의 infoAd의 targetUrl을 이용해서 이동한다.  
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.page_beacon_ad_popup);

        final BeaconAdModel data = (BeaconAdModel) getIntent().getParcelableExtra("beacon-ad-content");

        final BeaconContentModel content
                = data == null ? null
                : data.getContent() == null || data.getContent().isEmpty() ? null
                : data.getContent().get(0);

        final BeaconImageModel image
                = content == null ? null
                : content.getInfoAd() == null ? null
                : content.getInfoAd().getImage() == null || content.getInfoAd().getImage().isEmpty() ? null
                : content.getInfoAd().getImage().get(0);

        final String path = image == null ? null
                : image.getPath();

        final boolean cancel
                = path == null ? true
                : path.length() == 0 ? true
                : false;

        // url can be null while an image is still shown; openUrl then does nothing, so both click
        // handlers only close the popup.
        final String url
                =  content == null ? null
                : content.getInfoAd() == null ? null
                : content.getInfoAd().getTargetUrl();
        
        // Returning here leaves the layout on screen with no image loaded and no click listeners
        // attached.
        if (cancel) return;

        final ImageView beaconAdImage
                = (ImageView) findCachedView(R.id.beaconAdImage);

        ImageLoader
                .Companion
                .load(beaconAdImage, path);


        final ImageView closeButton = (ImageView) findCachedView(R.id.beaconAdCloseButton);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View c) {
                        finish();
                        overridePendingTransition(0,0);
                    }
                });
        }

        final TextView detailButton = (TextView) findCachedView(R.id.beaconAdDetailButton);
        if (detailButton != null) {
            detailButton.setOnClickListener(new ButtonClickListener(0,this,url));
        }

        // Same id as beaconAdImage above, so findCachedView returns the cached instance and this
        // listener lands on the image that was loaded.
        final ImageView adImage = (ImageView) findCachedView(R.id.beaconAdImage);
        if (adImage != null) {
            adImage.setOnClickListener(new ButtonClickListener(1,this,url));
        }
    }

    /**
     * Found views are cached by id, but a null from findViewById reads back the same as an absent
     * key, so a missing id is looked up again on every call.
     */
    public View findCachedView(int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(resId);

        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId,view);
        }

        return view;
    }

    /**
     * Created lazily on the first findCachedView call; keys are view ids and values the views
     * found for them.
     */
    public HashMap viewCache;
}

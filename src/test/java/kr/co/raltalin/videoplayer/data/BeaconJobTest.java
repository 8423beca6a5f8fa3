package kr.co.raltalin.videoplayer.data;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.beacon.BeaconAdPopup;
import kr.co.raltalin.videoplayer.beacon.model.BeaconAdModel;
import kr.co.raltalin.videoplayer.beacon.model.BeaconContentModel;
import kr.co.raltalin.videoplayer.beacon.model.BeaconImageModel;
import kr.co.raltalin.videoplayer.beacon.model.BeaconInfoAdModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The beacon ad popup as a beacon hit opens it: its detail button closes it and opens the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconJobTest {

    @Test
    public void detailButtonOpensTheAdsPage() {
        BeaconAdModel ad = new BeaconAdModel(List.of(new BeaconContentModel(
                new BeaconInfoAdModel(List.of(new BeaconImageModel("https://static.cloud.example/ad.png")), "https://event.example/beacon"))));
        Intent intent = new Intent().putExtra("beacon-ad-content", ad);
        BeaconAdPopup popup = Robolectric.buildActivity(BeaconAdPopup.class, intent).setup().get();

        View detail = popup.findViewById(R.id.beaconAdDetailButton);
        detail.performClick();

        assertTrue(popup.isFinishing());
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://event.example/beacon", opened.getDataString());
    }
}

package qf;

import android.app.Activity;
import android.content.Intent;

/**
 * Sharing of a mission result (mission id, success page, photo). requestCode is the code of the
 * share screen's result; Integer.MIN_VALUE for none. callbackManager is the share SDK's result
 * callbacks when one is used; none here.
 */
public final class ResultRequester {

    /** Result callbacks of a share SDK. */
    public interface CallbackManager {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public final Activity activity;
    public final String missionId;
    public final String successUrl;
    public final String imageUrl;
    public ResultHost listener;
    public int requestCode = Integer.MIN_VALUE;
    public CallbackManager callbackManager;
    public int resultCount;

    public ResultRequester(Activity activity, String missionId, String successUrl, String imageUrl) {
        this.activity = activity;
        this.missionId = missionId;
        this.successUrl = successUrl;
        this.imageUrl = imageUrl;
    }
}

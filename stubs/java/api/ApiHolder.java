package api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

import database.PartnerDao;
import kr.co.cyvevia.sdk.offerwall.core.PointClickAd;
import kr.co.cyvevia.sdk.offerwall.ui.activities.ActionMoreActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.AdItemDetailActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickSplashActivity;

/**
 * Stand-in for the offerwall SDK's ApiHolder, which is not in the tree: the SDK's shared state.
 * It holds the open screens, the SDK's preferences, the partner table, the keys sent with each
 * request and the ad service (a stand-in, see PointClickApi).
 */
public class ApiHolder {

    public static ApiHolder instance;
    public static Context context;
    public static SharedPreferences PrefManager;
    public static PartnerDao partnerDao;
    public static PointClickApi api = new PointClickApi();

    public static PointClickOfferwallMainActivity mainActivity;
    public static PointClickSplashActivity splashActivity;
    public static ActionMoreActivity actionMoreActivity;
    public static AdItemDetailActivity adItemDetailActivity;

    public ApiHolder(Context context) {
        ApiHolder.context = context.getApplicationContext();
        PrefManager = ApiHolder.context.getSharedPreferences("pointclick_offerwall", Context.MODE_PRIVATE);
        partnerDao = new PartnerDao(ApiHolder.context);
    }

    /** The app that shows the offerwall: its package name. */
    public static String getAppKey() {
        return context.getPackageName();
    }

    /** The media (this app) as the service knows it: its package name. */
    public static String getMediaKey() {
        return getAppKey();
    }

    /** The user's id given through PointClickAd.setUserInfo, else an id made once for this install. */
    public static String getUserKey() {
        if (PointClickAd.getUserInfo() != null) {
            return PointClickAd.getUserInfo().getId();
        }
        String userKey = PrefManager.getString("user_key", null);
        if (userKey == null) {
            userKey = UUID.randomUUID().toString();
            PrefManager.edit().putString("user_key", userKey).apply();
        }
        return userKey;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceKey() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}

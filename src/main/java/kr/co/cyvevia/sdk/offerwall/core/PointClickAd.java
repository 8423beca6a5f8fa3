/*
 * Keeps the placement and picker ids in static state and opens the offerwall main activity with
 * them. init must run first: it validates both ids and stores them, and every showOfferwall
 * overload checks the activity, then re-validates the stored ids, before building the Intent. The
 * overloads form a ladder in which each adds one argument that replaces a fixed default: the
 * title, display kind CARD_MODE, splash visible true and tab visible true. A failed check throws
 * before any field is written or any activity is started.
 */
package kr.co.cyvevia.sdk.offerwall.core;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.internal.ads.a2;

import kr.co.cyvevia.sdk.offerwall.core.consts.OFFERWALL_DISPLAY_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.UserInfo;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;

public class PointClickAd {

    /**
     * Private, so the class is used only through its static members.
     */
    private PointClickAd() {

    }

    // Properties
    private static String placementUid;
    /**
     * Both ids stay null until init succeeds; showOfferwall reads them on each call, so a later
     * successful init changes what later calls send.
     */
    private static String pickerUid;
    /**
     * Stored and returned as given, with no null check; no showOfferwall overload puts it in the
     * Intent.
     */
    private static UserInfo user;

    public static UserInfo getUserInfo() {
        return user;
    }

    public static void setUserInfo(UserInfo user) {
        PointClickAd.user = user;
    }

    /**
     * Both arguments are validated before either field is assigned, so a failing call leaves
     * earlier values in place. The checker takes pickerUid first, the reverse of this method's
     * order, and isInitStep true makes its messages point to registration rather than to init.
     * Example: init("p1", "") throws UnsupportedOperationException for the empty picker id and
     * keeps the old ids.
     */
    public static void init(String placementUid, String pickerUid) {
        checkInputValidation(pickerUid, placementUid, true);
        PointClickAd.placementUid = placementUid;
        PointClickAd.pickerUid = pickerUid;
    }

    /**
     * The activity is checked before the stored ids, so a null activity fails first even if init
     * was never called. The extra keys are string literals repeated in every overload, so a key
     * renamed in one must be renamed in all.
     */
    public static void showOfferwall(Activity activity) {
        checkInputValidation(activity);
        checkInputValidation(pickerUid, placementUid, false);

        Intent intent = new Intent(activity, PointClickOfferwallMainActivity.class);
        intent.putExtra("placement_uid", placementUid);
        intent.putExtra("main_title", "PointClick");
        intent.putExtra("picker_uid", pickerUid);

        // offerwall display type
        intent.putExtra("offerwall_display_type", OFFERWALL_DISPLAY_KIND.CARD_MODE);

        // show splash screen : true or false
        intent.putExtra("is_splash_screen_visible", true);

        // add tab menu : true or false
        intent.putExtra("is_ad_type_tab_visible", true);

        activity.startActivity(intent);
    }

    /**
     * Same as the one-argument form but with the caller's title; mainTitle is not checked, so a
     * null title goes into the Intent as is.
     */
    public static void showOfferwall(Activity activity, String mainTitle) {
        checkInputValidation(activity);
        checkInputValidation(pickerUid, placementUid, false);

        Intent intent = new Intent(activity, PointClickOfferwallMainActivity.class);
        intent.putExtra("placement_uid", placementUid);
        intent.putExtra("main_title", mainTitle);
        intent.putExtra("picker_uid", pickerUid);

        // offerwall display type
        intent.putExtra("offerwall_display_type", OFFERWALL_DISPLAY_KIND.CARD_MODE);

        // show splash screen : true or false
        intent.putExtra("is_splash_screen_visible", true);

        // add tab menu : true or false
        intent.putExtra("is_ad_type_tab_visible", true);

        activity.startActivity(intent);
    }

    /**
     * The enum goes in as a Serializable extra; splash and tab stay true.
     */
    public static void showOfferwall(Activity activity, String mainTitle, OFFERWALL_DISPLAY_KIND displayType) {
        checkInputValidation(activity);
        checkInputValidation(pickerUid, placementUid, false);

        Intent intent = new Intent(activity, PointClickOfferwallMainActivity.class);
        intent.putExtra("placement_uid", placementUid);
        intent.putExtra("main_title", mainTitle);
        intent.putExtra("picker_uid", pickerUid);

        // offerwall display type
        intent.putExtra("offerwall_display_type", displayType);

        // show splash screen : true or false
        intent.putExtra("is_splash_screen_visible", true);

        // add tab menu : true or false
        intent.putExtra("is_ad_type_tab_visible", true);

        activity.startActivity(intent);
    }

    /**
     * The caller chooses splash visibility; the ad-type tab stays visible.
     */
    public static void showOfferwall(Activity activity, String mainTitle, OFFERWALL_DISPLAY_KIND displayType, boolean isSplashScreenVisible) {
        checkInputValidation(activity);
        checkInputValidation(pickerUid, placementUid, false);

        Intent intent = new Intent(activity, PointClickOfferwallMainActivity.class);
        intent.putExtra("placement_uid", placementUid);
        intent.putExtra("main_title", mainTitle);
        intent.putExtra("picker_uid", pickerUid);

        // offerwall display type
        intent.putExtra("offerwall_display_type", displayType);

        // show splash screen : true or false
        intent.putExtra("is_splash_screen_visible", isSplashScreenVisible);

        // add tab menu : true or false
        intent.putExtra("is_ad_type_tab_visible", true);

        activity.startActivity(intent);
    }

    /**
     * Every extra comes from the caller except the two stored ids.
     */
    public static void showOfferwall(Activity activity, String mainTitle, OFFERWALL_DISPLAY_KIND displayType, boolean isSplashScreenVisible, boolean isAdTypeTabVisible) {
        checkInputValidation(activity);
        checkInputValidation(pickerUid, placementUid, false);

        Intent intent = new Intent(activity, PointClickOfferwallMainActivity.class);
        intent.putExtra("placement_uid", placementUid);
        intent.putExtra("main_title", mainTitle);
        intent.putExtra("picker_uid", pickerUid);

        // offerwall display type
        intent.putExtra("offerwall_display_type", displayType);

        // show splash screen : true or false
        intent.putExtra("is_splash_screen_visible", isSplashScreenVisible);

        // add tab menu : true or false
        intent.putExtra("is_ad_type_tab_visible", isAdTypeTabVisible);

        activity.startActivity(intent);
    }

    /**
     * 파라메터 유효성을 사전 체크하여 예외 발생 시킨다.
     */
    private static void checkInputValidation(Activity activity) {
        // Only null is rejected, and with UnsupportedOperationException rather than
        // NullPointerException.
        if( activity == null ){
            StringBuffer msgSb = new StringBuffer();

            msgSb.append("Activity object is required.");

            a2.o(msgSb.toString());
            throw new UnsupportedOperationException(msgSb.toString());
        }
    }

    /**
     * 파라메터 유효성을 사전 체크하여 예외 발생 시킨다.
     * @param isInitStep true : init step, false : showOfferwall step
     */
    private static void checkInputValidation(String pickerUid, String placementUid, boolean isInitStep) {
        // Checks run in a fixed order (pickerUid null, pickerUid empty, placementUid null,
        // placementUid empty) and the first failure throws, so one call reports one problem. The
        // message tail depends on isInitStep: during init it asks for registration, later it says
        // init must be called first.
        StringBuffer msgSb = new StringBuffer();

        // Only this case throws NullPointerException; the three later cases throw
        // UnsupportedOperationException.
        if(pickerUid == null) {
            msgSb.append("picker uid value is required. ");
            if( isInitStep ) {
                msgSb.append("To register picker uid, please contact with support@vendor.example.");
            } else {
                msgSb.append("init() method should be called first.");
            }

            a2.o(msgSb.toString());
            throw new NullPointerException(msgSb.toString());
        }

        // isEmpty tests length only, so a blank id such as " " passes.
        if (pickerUid.isEmpty()) {
            msgSb.append("picker uid value should not be empty. ");
            if( isInitStep ) {
                msgSb.append("To register picker uid, please contact with support@vendor.example.");
            } else {
                msgSb.append("init() method should be called first.");
            }

            a2.o(msgSb.toString());
            throw new UnsupportedOperationException(msgSb.toString());
        }

        if(placementUid == null) {
            msgSb.append("placementUid value is required.");
            if( isInitStep ) {
                msgSb.append("To register placementUid, please contact with support@vendor.example.");
            } else {
                msgSb.append("init() method should be called first.");
            }

            a2.o(msgSb.toString());
            throw new UnsupportedOperationException(msgSb.toString());
        }

        if(placementUid.isEmpty()) {
            msgSb.append("placementUid value should not be empty.");
            if( isInitStep ) {
                msgSb.append("To register placementUid, please contact with support@vendor.example.");
            } else {
                msgSb.append("init() method should be called first.");
            }

            a2.o(msgSb.toString());
            throw new UnsupportedOperationException(msgSb.toString());
        }
    }
}

/*
 * Groups stateless Android helpers. Two connectivity checks query the ConnectivityManager for
 * wifi, ethernet, mobile and WiMAX. The rest build a six-letter random string and an HS256-signed
 * JWT, test for version "1.5", read the orientation and navigation-bar height, and check whether a
 * service is running. Each method reads only what it needs from the context, resources or
 * arguments passed in.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import logging.Logger2;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>Network Util</p>
 * <p>네트워크 상태 및 JWT 토큰 생성관련 util</p>
 * 
 */
@SuppressWarnings("unused")
public final class NetworkUtils {
    /**
     * Returns true when any of the four transports reports a connection, or, on Android 6.0 and
     * later, when the active network has validated internet access; a null context gives false.
     */
    public static boolean isNetworkAvailable2(Context ctx) {
        Logger2.e(">> isNetworkAvailable()");
        boolean available = false;
        boolean wifiAvailable = false;
        boolean ethernetAvailable = false;
        boolean mobileAvailable = false;
        boolean wimaxAvailable = false;

        if (ctx == null) {
            return false;
        }
        ConnectivityManager conMan = (ConnectivityManager) ctx.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // check the network permissions
        NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo ethernetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wimaxInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

        // The capability result goes into wifiAvailable even when the active network is mobile or
        // ethernet, so a validated mobile network also makes this true. The wifi-specific check
        // below runs only when the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Android 6.x 이상인 경우
            Network network = conMan.getActiveNetwork();
            NetworkCapabilities networkCapabilities = conMan.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                // 인터넷이 가능하고 검증된 활성 네트워크가 있으면 연결됨으로 본다
                wifiAvailable = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }

        if (!wifiAvailable && wifiInfo != null) {
            wifiAvailable = wifiInfo.isConnected();
        }

        if (ethernetInfo != null) {
            ethernetAvailable = ethernetInfo.isConnected();
        }

        if (mobileInfo != null) {
            mobileAvailable = mobileInfo.isConnected();
        }

        if (wimaxInfo != null) {
            wimaxAvailable = wimaxInfo.isConnected();
        }

        if (wifiAvailable || ethernetAvailable || mobileAvailable || wimaxAvailable) {
            available = true;
        }

        return available;
    }

    /**
     * 네트워크 상태 확인.
     *
     * @param ctx 컨텍스트
     * @return 상태값<br>
     * -1: 에러<br>
     * 0: 그 외<br>
     * 1: LTE연결됨 + prefs저장값이 설정하지 않음<br>
     */
    public static int checkNetworkState2(Context ctx) {
        // Returns 1 only when neither wifi nor ethernet is connected, mobile or WiMAX is, and
        // Prefs.isUseMobileNetwork returns false; every other case with a context returns 0. For
        // example, wifi off, LTE on and the setting off gives 1, while wifi on gives 0 whatever
        // the setting.
        Logger2.e(">> checkNetworkState()");
        boolean wifiAvailable = false;
        boolean ethernetAvailable = false;
        boolean mobileAvailable = false;
        boolean wimaxAvailable = false;

        if (ctx == null) {
            return -1;
        }

        // Starts true, so the stored setting is read only on a mobile-only connection; with no
        // connection at all the result is 0, not -1.
        boolean useMobileNetwork = true;
        ConnectivityManager conMan = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // check the network permissions
        NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo ethernetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wimaxInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);

        if (wifiInfo != null) {
            wifiAvailable = wifiInfo.isConnected();
        }

        if (ethernetInfo != null) {
            ethernetAvailable = ethernetInfo.isConnected();
        }

        if (mobileInfo != null) {
            mobileAvailable = mobileInfo.isConnected();
        }

        if (wimaxInfo != null) {
            wimaxAvailable = wimaxInfo.isConnected();
        }

        if (!wifiAvailable && !ethernetAvailable) {
            if (mobileAvailable || wimaxAvailable) {
                useMobileNetwork = Prefs.isUseMobileNetwork(ctx);
            }
        }

        if (!useMobileNetwork) {
            return 1; // 와이파이 아닌경우 모바일연결됨을 사용자에게 bypass.
        }

        return 0;
    }

    /**
     * Builds six characters, each drawn independently and uniformly from the 26 lowercase letters
     * through nextInt(26), so letters can repeat.
     */
    public static String randomString() {
        StringBuffer retBuffer = new StringBuffer();
        Random rand = new Random();
        String[] customPattern = "a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p,q,r,s,t,u,v,w,x,y,z".split(",");
        int loopCnt = 6; // 6자리를 뽑아내겠다는 뜻
        int customPatternLengeth = customPattern.length;

        for (int i = 0; i < loopCnt; i++) {
            int getRandomNum = rand.nextInt(customPatternLengeth);
            retBuffer.append(customPattern[getRandomNum]);
        }

        return retBuffer.toString();
    }


    /**
     * Builds a compact JWT from two Base64url segments, the header and the payload, joined by a
     * dot, and adds an HMAC-SHA256 of that text as a third segment. data is encoded exactly as
     * given, so the caller supplies the claims JSON; it must not be null. A missing algorithm or a
     * rejected key yields an empty string.
     */
    public static String createSignedToken(String data) {
        String token = "";

        // URL-safe, 줄바꿈/패딩 없는 Base64
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        // The header text is fixed, so the first segment is identical in every token.
        String header = "{\"typ\":\"JWT\",\"alg\":\"HS256\"}";
        // Header and data bytes use the platform default charset, while the signing input and the
        // key use UTF-8; for ASCII payloads the two agree.
        token = String.format("%s.%s", Base64.encodeToString(header.getBytes(), flags), Base64.encodeToString(data.getBytes(), flags));

        String secret = "YOUR_JWT_SECRET";
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec key = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
            sha256_HMAC.init(key);
            // The MAC is computed over the two-segment token before token is reassigned, so the
            // signature covers the header and payload but not itself.
            token = String.format("%s.%s", token, Base64.encodeToString(sha256_HMAC.doFinal(token.getBytes(StandardCharsets.UTF_8)), flags));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            Logger2.c(e);
            return "";
        }

        return token;
    }

    /**
     * True only for "1.5", ignoring case; null, empty or other text such as "1.50" gives false.
     */
    public static boolean isVersion15(String tvVersion) {
        if (TextUtils.isEmpty(tvVersion)) return false;
        return tvVersion.equalsIgnoreCase("1.5");
    }

    /**
     * Returns Configuration.orientation, or 0 when the context, resources or configuration is
     * null. Since 0 is also ORIENTATION_UNDEFINED, callers cannot tell those cases apart.
     */
    public static int getOrientation(Context centext) {
        if (centext == null)
            return 0;
        Resources resources = centext.getResources();
        if (resources == null)
            return 0;

        Configuration configuration = resources.getConfiguration();
        if (configuration == null)
            return 0;

        return configuration.orientation;
    }

    /**
     * 공백 UI 높이 가져오기
     * @param resources 리소스
     * @return 높이값
     */
    public static int getNavigationBarHeight(Resources resources) {
        boolean hasMenuKey = true;
        boolean hasBackKey = true;
        // hasMenuKey stays true, so a height is returned only when the platform bool
        // config_showNavigationBar exists and is true; if that resource is missing, the result is
        // 0.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        if (id > 0) {
            hasBackKey = !resources.getBoolean(id);
        }

        if (hasMenuKey && hasBackKey) {
            return 0;
        }

        String navBarIdentifier = "navigation_bar_height";
        int orientation =  resources.getConfiguration().orientation;
        // Any orientation other than portrait, including undefined, looks up
        // navigation_bar_height_landscape instead.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) { // 가로모드
            navBarIdentifier += "_landscape";
        }

        int navBarHeightId = resources.getIdentifier(navBarIdentifier, "dimen", "android");
        // An identifier of 0 means the platform defines no such dimension, which also yields 0.
        if (navBarHeightId > 0) {
            return resources.getDimensionPixelSize(navBarHeightId);
        }

        return 0;
    }

    /**
     * Compares the fully qualified class name with each running service the ActivityManager
     * reports, and Integer.MAX_VALUE requests the list without a size cap. A null classname throws
     * NullPointerException once any service is listed.
     */
    public static boolean isServiceRunning(Context context, String classname) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (classname.equals(service.service.getClassName()))
                return true;
        }

        return false;
    }
}

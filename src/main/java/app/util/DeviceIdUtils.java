/*
 * Supplies device identifiers. When Google Play services returns an advertising ID, that ID is
 * used. Otherwise the result is an MD5 hash built from a fixed text or salt, the current time to
 * the second and the device's first IPv4 address, which getLocalIpAddress provides. Because the
 * time is part of that fallback, two calls a second apart give different IDs.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import logging.Logger2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <p>디바이스 관련 ID Util</p>
 * <p>IP주소와 UUID 가져오기</p>
 *
 * 
 */
public final class DeviceIdUtils {

    public static String getLocalIpAddress() {
        final String PATTERN =
                "^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$"; // Ip 주소 패턴

        try {
            // Interfaces and their addresses are scanned in the order the platform lists them, and
            // the first non-loopback IPv4 address wins. Any exception, or no match at all, ends in
            // an empty string.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            Pattern pattern = Pattern.compile(PATTERN);

            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase();
                        if (pattern.matcher(sAddr).matches()) {

                            Logger2.a("# getIPAddress()=" + sAddr);
                            return sAddr;
                        }
                    }
                }
            }
        } catch (Exception ignored) {}

        Logger2.a("# getIPAddress()=");
        return "";
    }

    /**
     * 광고아이디 획득처리.
     * @param ctx 컨텍스트
     * @param salt 솔트
     * @return uuid
     */
    public static String getUuid(Context ctx, String salt) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            // Any of the four caught failures leaves adInfo null, so the method falls through to
            // the generated ID instead of throwing.
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
        } catch (IllegalStateException e) {
            Logger2.c(e);
        } catch (GooglePlayServicesRepairableException e) {
            Logger2.c(e);
        } catch (IOException e) {
            Logger2.c(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Logger2.c(e);
        }

        String uuid = null;
        if (adInfo != null) {
            uuid = adInfo.getId();
        }

        // With a non-empty salt the hash input is the salt, then the timestamp, then the IP
        // address, so the result changes every second and with the network address.
        if (uuid == null || "".equals(uuid)) {
            // Two-digit zero padding gives a fixed-width timestamp of year, month, day, hour,
            // minute and second. The month is raised by one because Calendar months start at zero,
            // so March at 9:05:07 contributes "03", "09", "05" and "07".
            DecimalFormat format = new DecimalFormat("00");
            Calendar cal = Calendar.getInstance();
            StringBuilder sb = new StringBuilder();
            sb.append(cal.get(Calendar.YEAR))//
                    .append(format.format(cal.get(Calendar.MONTH) + 1))//
                    .append(format.format(cal.get(Calendar.DAY_OF_MONTH))) //
                    .append(format.format(cal.get(Calendar.HOUR_OF_DAY))) //
                    .append(format.format(cal.get(Calendar.MINUTE))) //
                    .append(format.format(cal.get(Calendar.SECOND))); //
            // 솔트가 없으면 고정 문자열만 해시한다
            uuid = MediaUtils.md5(TextUtils.isEmpty(salt) ? "DEMO_MEMBERS"
                    : new StringBuilder().append(salt).append(sb.toString()).append(getLocalIpAddress()).toString());
        }

        Logger2.a("# getUUID() returns" + uuid);

        return uuid;
    }

    /**
     * 광고아이디 획득처리.
     * <p>광고아이디가 없거나 0으로만 된 값이면 현재 시각과 IP로 만든 해시값을 반환한다.
     */
    public static String getAdvertisingId(Context context) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IllegalStateException e) {
            Logger2.c(e);
        } catch (GooglePlayServicesRepairableException e) {
            Logger2.c(e);
        } catch (IOException e) {
            Logger2.c(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Logger2.c(e);
        }
        String advertisingId = null;
        if (adInfo != null) {
            advertisingId = adInfo.getId();
        }

        if (advertisingId == null || advertisingId.equals("")
                || advertisingId.equals("00000000-0000-0000-0000-000000000000")) {

            final String salt = "";
            DecimalFormat format = new DecimalFormat("00");
            Calendar cal = Calendar.getInstance();
            StringBuilder sb = new StringBuilder();
            sb.append(cal.get(Calendar.YEAR))//
                    .append(format.format(cal.get(Calendar.MONTH) + 1))//
                    .append(format.format(cal.get(Calendar.DAY_OF_MONTH))) //
                    .append(format.format(cal.get(Calendar.HOUR_OF_DAY))) //
                    .append(format.format(cal.get(Calendar.MINUTE))) //
                    .append(format.format(cal.get(Calendar.SECOND))); //
            // The hash input is the prefix or salt, then the timestamp, then the IP address.
            // Unlike getUuid called without a salt, this fallback therefore always varies with the
            // time.
            advertisingId =
                    MediaUtils.md5(new StringBuilder()
                            .append(TextUtils.isEmpty(salt) ? "DEMO_MEMBERS" : salt)
                            .append(sb.toString()).append(getLocalIpAddress()).toString());
        }

        // Logged with the same text as getUuid, so log lines do not show which of the two methods
        // produced the ID.
        Logger2.a("# getUUID() returns" + advertisingId);

        return advertisingId;
    }
}

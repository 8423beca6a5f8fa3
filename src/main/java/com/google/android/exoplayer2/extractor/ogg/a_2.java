package com.google.android.exoplayer2.extractor.ogg;

/**
 * Builds the URL of one of the app's own API services at run time (luvstar/data/MetaData): the
 * service name gives the host, the dev flag picks the development host.
 * Example: b("luvstar-api", false, sb, "/1.0/tab") gives "https://luvstar-api.example/1.0/tab",
 * and with the dev flag "https://dev-luvstar-api.example/1.0/tab".
 */
public final class a_2 {

    private a_2() {
    }

    public static String b(String service, boolean isDev, StringBuilder sb, String path) {
        sb.append("https://");
        if (isDev) {
            sb.append("dev-");
        }
        sb.append(service).append(".example").append(path);
        return sb.toString();
    }
}

package qe;

import bf.UrlUtil;

/**
 * On leaving the app from the intro: the values kept from the intro response are dropped.
 */
public final class Cleaner {

    private Cleaner() {
    }

    public static void cleanUp() {
        if (UrlUtil.exceptionUrls != null) {
            UrlUtil.exceptionUrls.clear();
        }
    }
}

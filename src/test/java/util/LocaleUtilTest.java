package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The text rules the older screens rest on: the language sent with requests, the request time
 * the OLAP log checks before sending, and the dates the lists show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocaleUtilTest {

    // RBARequest puts "(Lang;<language>)" in its User-Agent and pages pick Korean texts by "ko".
    @Test
    @Config(qualifiers = "ko")
    public void koreanDeviceIsKo() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("ko", LocaleUtil.getLanguage(context));
    }

    @Test
    @Config(qualifiers = "en")
    public void otherDeviceIsEn() {
        assertEquals("en", LocaleUtil.getLanguage(RuntimeEnvironment.getApplication()));
    }

    // OLAPController sends only a request time that reads as yyyyMMddHHmmss.
    @Test
    public void requestTimeMustBeAFullDate() {
        assertTrue(LocaleUtil.isValidRequestTime("20240110093015"));
        assertFalse(LocaleUtil.isValidRequestTime("2024011009301"));
        assertFalse(LocaleUtil.isValidRequestTime("20241310093015"));
        assertFalse(LocaleUtil.isValidRequestTime(null));
    }

    // AVAbsLinearContentView shows the three server date forms as a date; other text stays.
    @Test
    public void listDatesOfEachFormReadAsTheirDay() {
        assertTrue(LocaleUtil.isIsoZulu("2021-07-21T02:53:23.000Z"));
        assertTrue(LocaleUtil.isIsoWithOffset("2021-07-21T02:53:23.000+0900"));
        assertEquals("2021.07.21", LocaleUtil.reformatDate("2021-07-21T02:53:23.000Z", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        assertEquals("2024.01.10", LocaleUtil.reformatDate("20240110060000", "yyyyMMddHHmmss"));
        assertEquals("soon", LocaleUtil.reformatDate("soon", "yyyyMMddHHmmss"));
        // MainItemInfo orders items by regdatetime and keeps unreadable ones equal (null).
        assertTrue(LocaleUtil.parseDate("2024-01-10 06:00:00").before(LocaleUtil.parseDate("20240110070000")));
        assertNull(LocaleUtil.parseDate("yesterday"));
    }
}

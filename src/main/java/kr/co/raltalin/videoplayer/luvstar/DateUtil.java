/*
 * Parses a luvstar time into a Calendar by trying three patterns in order, with the Korean locale
 * and the device time zone. The first that parses wins; if none does, the last pattern's
 * ParseException is thrown. "20240501183000" fails the first two patterns and matches only the
 * third.
 */
package kr.co.raltalin.videoplayer.luvstar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Times of the luvstar API ("2024-05-01 18:30:00", or with a 'T' between date and time).
 */
public final class DateUtil {

    private static final String[] PATTERNS = new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyyMMddHHmmss"};

    private DateUtil() {
    }

    public static Calendar toCalendar(String value) throws ParseException {
        ParseException failure = new ParseException("Unparseable date: " + value, 0);
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.KOREA);
                // Strict parsing rejects a value such as month 13 instead of rolling it into the
                // next year.
                format.setLenient(false);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(format.parse(value));
                return calendar;
            } catch (ParseException e) {
                failure = e;
            }
        }
        throw failure;
    }
}

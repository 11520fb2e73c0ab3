/*
 * Turns the server's date texts into Date values and back, and derives calendar spans from them:
 * day counts, Monday-to-Sunday weeks, and month bounds offset from today. Parsing tries each known
 * pattern strictly, one after another. The span helpers all work from startOfDay, so the time of
 * day never changes their result.
 */
package com.velvenor.manageproject.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具。Dates are read in the forms the server writes: "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
 * "yyyy-MM-dd".
 */
public class MyDateUtil {
    /**
     * Besides the three dash forms, the same three forms with slashes are read too.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm", "yyyy/MM/dd"};

    /**
     * A null date gives "".
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance is ever shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The date in text, or null when text is null, empty or in none of the known forms.
     */
    public static Date parseDate(String text) {
        if (MyStringUtil.isBlank(text)) {
            return null;
        }
        String value = text.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Non-lenient, so "2017-02-30" is rejected instead of rolling over into March.
            format.setLenient(false);
            try {
                // The length check below also requires zero-padded fields: "2017-5-1" parses, but
                // it formats back as "2017-05-01", 10 characters against 8, so the result is null.
                Date date = format.parse(value);
                // The whole text must match, so "2017-05-01 10:30" is not read as just the day.
                if (format.format(date).length() == value.length()) {
                    return date;
                }
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * Whole days from start to end (negative when end is earlier), counted on calendar days;
     * 0 when either is not a date.
     */
    public static long daysBetween(String start, String end) {
        Date startDate = parseDate(start);
        Date endDate = parseDate(end);
        if (startDate == null || endDate == null) {
            return 0;
        }
        long startDay = startOfDay(startDate).getTimeInMillis();
        long endDay = startOfDay(endDate).getTimeInMillis();
        // Rounding absorbs days that are not 24 hours long: a 23-hour day across a clock change
        // gives 0.96 and counts as 1. Times are dropped first, so "2017-05-01 23:00" to
        // "2017-05-02 01:00" also counts as 1.
        return Math.round((endDay - startDay) / (24d * 60 * 60 * 1000));
    }

    /**
     * Monday 00:00 of the week date lies in (weeks start on Monday).
     */
    public static Date getWeekStart(Date date) {
        Calendar calendar = startOfDay(date);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Wednesday (4) steps back 4-2=2 days and
        // Sunday steps back 6 days to the Monday before it.
        int fromMonday = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return calendar.getTime();
    }

    /**
     * Sunday of the week date lies in.
     */
    public static Date getWeekEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getWeekStart(date));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTime();
    }

    /**
     * First day of the month monthOffset months from this one (0 = this month), "yyyy-MM-dd".
     */
    public static String getMonthStart(int monthOffset) {
        Calendar calendar = startOfDay(new Date());
        // Moving to day 1 before adding months means the result is always the first of the target
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        return formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * Last day of the month monthOffset months from this one (0 = this month), "yyyy-MM-dd".
     */
    public static String getMonthEnd(int monthOffset) {
        Calendar calendar = startOfDay(new Date());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        // With offset 1 on 31 January, the day becomes the 1st, then the month becomes February,
        // then the day becomes February's actual maximum: 28, or 29 in a leap year.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return formatDate(calendar.getTime(), "yyyy-MM-dd");
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}

/*
 * Gathers the null-tolerant text handling the screens share, so callers can pass raw view or
 * server values without checking them first. Numbers that arrive as text are parsed with a
 * fallback value and formatted through BigDecimal, which adds no floating-point rounding.
 * joinField reads item fields by name through LocalSearch, joinResStrings needs the application
 * instance, and getPinyin supplies the pinyin that FirstLetterUtil turns into index letters.
 */
package com.velvenor.manageproject.utils;

import android.icu.text.Transliterator;
import android.widget.TextView;

import com.velvenor.manageproject.common.MyApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字符串工具。Every method is null-safe: null reads as "".
 */
public class MyStringUtil {
    /**
     * Built on the first getPinyin call and reused afterwards. It stays null if building fails, so
     * every later call tries again.
     */
    private static Transliterator pinyinTransliterator;

    /**
     * null or "" (whitespace is not empty; see isBlank).
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * null, "" or whitespace only.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Two nulls are equal; null never equals a text.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /**
     * Case-insensitive, e.g. ("a.JPG", "jpg") is true.
     */
    public static boolean hasSuffix(String text, String suffix) {
        return text != null && suffix != null && text.toLowerCase().endsWith(suffix.toLowerCase());
    }

    /**
     * text itself, or defaultText when text is null or "".
     */
    public static String defaultIfEmpty(String text, String defaultText) {
        return isEmpty(text) ? defaultText : text;
    }

    /**
     * Joins the parts with nothing between them; null parts are left out.
     */
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Joins the items with separator between them; null items count as "".
     */
    public static String join(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // A null separator joins the items back to back. The separator goes only between
                // items, so a single item gets none.
                if (i > 0 && separator != null) {
                    sb.append(separator);
                }
                sb.append(list.get(i) == null ? "" : list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Joins one field of every item (read by name through LocalSearch) with separator between them,
     * e.g. the "stageName" of each stage. Items without the field are left out.
     */
    public static <T> String joinField(List<T> list, String field, String separator) {
        ArrayList<String> values = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                // getFieldValue gives null both for a missing field and for a null value, so
                // either way the item adds no entry and no extra separator.
                String value = LocalSearch.getFieldValue(item, field);
                if (value != null) {
                    values.add(value);
                }
            }
        }
        return join(values, separator);
    }

    /**
     * The string resources one after another, e.g. {"手机号", "不能为空"} gives "手机号不能为空".
     */
    public static String joinResStrings(int[] resIds) {
        StringBuilder sb = new StringBuilder();
        if (resIds != null) {
            for (int id : resIds) {
                // Needs MyApplication.getInstance() to be set, because every resource is read
                // through it.
                sb.append(MyApplication.getInstance().getString(id));
            }
        }
        return sb.toString();
    }

    /**
     * Splits at every separator (taken literally); null or "" gives an empty list.
     */
    public static ArrayList<String> splitToList(String text, String separator) {
        ArrayList<String> list = new ArrayList<>();
        if (isEmpty(text)) {
            return list;
        }
        // An empty separator returns the whole text as a single item.
        if (isEmpty(separator)) {
            list.add(text);
            return list;
        }
        // quote makes the separator literal, so "." or "|" split as themselves. Limit -1 keeps
        // empty pieces, so "a,,b," split on "," gives ["a", "", "b", ""].
        list.addAll(Arrays.asList(text.split(java.util.regex.Pattern.quote(separator), -1)));
        return list;
    }

    /**
     * Like String.substring, but indexes are clamped to the text and end before start gives "",
     * e.g. substring("ab", 0, -1) is "" and substring("张三", 0, 1) is "张".
     */
    public static String substring(String text, int start, int end) {
        if (text == null) {
            return "";
        }
        // Clamping happens before the comparison: substring("abc", 2, 10) gives "c", and
        // substring("abc", 5, 9) gives "" because end 3 is not past start 5.
        start = Math.max(0, start);
        end = Math.min(text.length(), end);
        if (end <= start) {
            return "";
        }
        return text.substring(start, end);
    }

    /**
     * The text of a TextView (or EditText), trimmed; a null view gives "".
     */
    public static String getText(TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        return view.getText().toString().trim();
    }

    /**
     * A null view, or one whose text is empty after trimming.
     */
    public static boolean isTextEmpty(TextView view) {
        return isEmpty(getText(view));
    }

    /**
     * The whole number in text, or defaultValue when it is not one ("12.0" counts as 12).
     */
    public static int toInt(String text, int defaultValue) {
        if (isBlank(text)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            try {
                // Fallback for decimal text. The cast drops the fraction toward zero, so "12.7"
                // gives 12 and "-1.5" gives -1, and a value beyond int range, such as "1e10",
                // becomes Integer.MAX_VALUE.
                return (int) Double.parseDouble(text.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    /**
     * A Number as it is, a text parsed; null or not a number gives 0.
     */
    public static double toDouble(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            // Any other object is read through its toString, so a StringBuilder holding " 3.5 "
            // gives 3.5.
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Always a text Double.parseDouble accepts: a number stays, anything else becomes "0".
     */
    public static String toNumberString(String text) {
        if (isBlank(text)) {
            return "0";
        }
        try {
            Double.parseDouble(text.trim());
            // The trimmed text is returned as written, so any form Double.parseDouble accepts,
            // such as "1e3" or "5.", passes through unchanged.
            return text.trim();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * A number for display without needless zeros: "12.0" gives "12", "3.50" gives "3.5". null, "" and
     * "null" give ""; a text that is not a number comes back as it is.
     */
    public static String formatNumber(String text) {
        if (isBlank(text) || "null".equals(text.trim())) {
            return "";
        }
        try {
            // stripTrailingZeros can leave an exponent, turning "100" into 1E+2; toPlainString
            // writes that back as "100".
            BigDecimal number = new BigDecimal(text.trim()).stripTrailingZeros();
            // Zero is answered directly, so "0.00" or "-0" always gives "0", whatever scale
            // stripTrailingZeros leaves it with.
            if (number.signum() == 0) {
                return "0";
            }
            return number.toPlainString();
        } catch (NumberFormatException e) {
            // For text that is not a number, the original is returned without trimming.
            return text;
        }
    }

    /**
     * The value set apart by a space on each side, so a number stands out in a sentence,
     * e.g. "提前" + highlight("3") + "天" reads "提前 3 天".
     */
    public static String highlight(String text) {
        return " " + (text == null ? "" : text) + " ";
    }

    /**
     * String.valueOf, except that null gives "".
     */
    public static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Chinese characters spelled in pinyin without tones, e.g. "项目" gives "xiang mu"; other
     * characters stay. Falls back to the text itself where no transliteration is available.
     */
    public static String getPinyin(String text) {
        if (isEmpty(text)) {
            return "";
        }
        try {
            if (pinyinTransliterator == null) {
                // Han-Latin produces pinyin with tone marks, and Latin-ASCII then strips those
                // marks down to plain letters.
                pinyinTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return pinyinTransliterator.transliterate(text);
        } catch (Throwable e) {
            return text;
        }
    }
}

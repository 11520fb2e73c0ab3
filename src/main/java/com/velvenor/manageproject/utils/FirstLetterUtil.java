/*
 * Turns a name's first non-space character into an index letter, going through pinyin when that
 * character is not ASCII.
 */
package com.velvenor.manageproject.utils;

/**
 * 取首字母（用于按字母分组的通讯录）：英文字母取大写，汉字取拼音首字母，其他为 "#"。
 */
public class FirstLetterUtil {
    public static String getFirstLetter(String name) {
        if (MyStringUtil.isBlank(name)) {
            return "#";
        }
        String first = name.trim().substring(0, 1);
        char c = first.charAt(0);
        if (c < 128) {
            return Character.isLetter(c) ? first.toUpperCase() : "#";
        }
        // For example, "张" transliterates to "zhang" and gives "Z"; if getPinyin hands the
        // character back unchanged, the ASCII check below fails and "#" results.
        String pinyin = MyStringUtil.getPinyin(first).trim();
        if (pinyin.length() > 0 && pinyin.charAt(0) < 128 && Character.isLetter(pinyin.charAt(0))) {
            return pinyin.substring(0, 1).toUpperCase();
        }
        return "#";
    }
}

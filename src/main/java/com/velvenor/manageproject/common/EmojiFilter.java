/*
 * Removes every code point above U+FFFF and a few BMP symbol ranges from a string; all other
 * characters, Chinese text included, pass through in order.
 */
package com.velvenor.manageproject.common;

/**
 * 过滤表情符号（服务器数据库存不了四字节字符）：去掉辅助平面字符和常见的表情、杂项符号。
 */
public class EmojiFilter {
    /**
     * The text without emoji; null gives null.
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        // Sized to the input, which is the largest the result can be.
        StringBuilder sb = new StringBuilder(source.length());
        int i = 0;
        while (i < source.length()) {
            // Reads a surrogate pair as one code point; a lone surrogate comes back as its own
            // value, which is at most 0xFFFF, and is kept.
            int codePoint = source.codePointAt(i);
            if (!isEmoji(codePoint)) {
                sb.appendCodePoint(codePoint);
            }
            // Moves on by one or two chars: for "a" followed by U+1F600, i goes 0, then 1, then 3,
            // keeping "a" and dropping U+1F600.
            i += Character.charCount(codePoint);
        }
        return sb.toString();
    }

    private static boolean isEmoji(int codePoint) {
        // Everything above 0xFFFF is dropped, whether it is an emoji or not.
        return codePoint > 0xFFFF                               // supplementary planes (most emoji)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // misc symbols, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)  // arrows and stars
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // variation selectors
                || codePoint == 0x200D                           // zero width joiner
                || codePoint == 0x20E3;                          // keycap
    }
}

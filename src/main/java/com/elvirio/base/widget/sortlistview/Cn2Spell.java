package com.elvirio.base.widget.sortlistview;

import java.nio.charset.Charset;

/**
 * First letters for sorted lists: the upper-case first letter of Latin text, the pinyin initial
 * of the common (GB2312 level-1) Chinese characters, and "#" for anything else.
 */
public class Cn2Spell {
    /** First GB2312 code of each pinyin initial (level-1 characters are sorted by pinyin). */
    private static final int[] GB_BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
            0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ".toCharArray();

    /** The sort letter of text's first character, e.g. "B" for "brazil", "#" for "" or "1a". */
    public static String getPinYinFirstLetter(String text) {
        if (text == null) {
            return "#";
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return "#";
        }
        char c = trimmed.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return chineseInitial(c);
        }
        return "#";
    }

    private static String chineseInitial(char c) {
        try {
            byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
                for (int i = GB_LETTERS.length - 1; i >= 0; i--) {
                    if (code >= GB_BOUNDS[i] && code < GB_BOUNDS[i + 1]) {
                        return String.valueOf(GB_LETTERS[i]);
                    }
                }
            }
        } catch (RuntimeException e) {
            // No GB2312 charset here: fall through.
        }
        return "#";
    }
}

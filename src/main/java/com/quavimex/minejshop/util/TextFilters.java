/*
 * Supplies Android InputFilters that block spaces, surrogate characters, listed symbols, or text
 * beyond a length. It also holds a pair of methods: one escapes characters outside XML's valid
 * ranges as {hex} tokens, and the other turns such tokens back into characters. Each filter
 * follows the InputFilter contract: null keeps the inserted text, "" drops it, and a subsequence
 * keeps only that part.
 */
package com.quavimex.minejshop.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFilters {
    /**
     * Drops the whole insertion if it contains a space anywhere, or if it is exactly one newline.
     * A longer paste that holds a newline but no space passes.
     */
    public static InputFilter createSpaceFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().contains(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };
    }

    /**
     * Replaces each {hex} token with the character of that code, so "a{9}b" becomes a, tab, b. A
     * token whose content isn't hex is printed and left as it is.
     */
    public static String decodeHexTokens(Context context, String text) {
        Pattern pattern = Pattern.compile("\\{(.*?)\\}");
        Matcher matcher = pattern.matcher(text);
        String sourceHex;
        String targetHex;
        while (matcher.find()) {
            sourceHex = matcher.group().toString();
            targetHex = sourceHex.substring(1, sourceHex.length() - 1);
            try {
                char tmp = (char) Integer.valueOf(targetHex, 16).intValue();
                text = text.replace(sourceHex, String.valueOf(tmp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * 转 \{16进制\} 形式
     */
    public static String encodeHexTokens(String str) {
        // Inverse of decodeHexTokens: each character that isInvalidXmlChar flags becomes lowercase
        // hex in braces with no padding, so 0x1 becomes "{1}" and 0xFFFE becomes "{fffe}". All
        // other characters are copied as they are.
        int i = 0;
        int len = str.length();
        String ret = "";
        String hex;
        while (i < len) {
            char c = str.charAt(i);
            if (isInvalidXmlChar(c)) {
                hex = "{" + Integer.toHexString(c) + "}";
                ret += hex;
            } else ret += c;
            i++;
        }
        return ret;
    }

    // True for characters outside the valid XML character ranges.
    private static boolean isInvalidXmlChar(char c) {
        if (c == 0x0 || c == 0x9 || c == 0xA || c == 0xD ||
                (c >= 0x20 && c <= 0xD7FF) ||
                (c >= 0xE000 && c <= 0xFFFD) ||
                (c >= 0x10000 && c <= 0x10FFFF)) {
            return false;
        }
        return true;
    }

    public static class LengthLimitFilter implements InputFilter {

        private final int maxLength;

        public LengthLimitFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Room left once the replaced span is removed. With maxLength 10, an 8-character dest
            // and nothing replaced, this is 2, so a 5-character insertion keeps only its first 2.
            int measurement = maxLength - (dest.length() - (dend - dstart));
            if (measurement <= 0) {
                return "";
            }
            if (measurement >= end - start) {
                return null;
            } else {
                int adjust = measurement + start;
                // If the cut would leave a high surrogate without its pair, it moves back one; if
                // that leaves nothing, the insertion is dropped.
                if (Character.isHighSurrogate(source.charAt(adjust - 1))) {
                    --adjust;
                    if (adjust == start) {
                        return "";
                    }
                }
                return source.subSequence(start, adjust);
            }
        }
    }


    // Rejects input containing surrogate characters.
    public static InputFilter specialCharFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // One surrogate anywhere shows a toast and drops the whole insertion, not just that
            // character.
            for (int i = start; i < end; ++i) {
                if (Character.getType(source.charAt(i)) == Character.SURROGATE) {
                    ScreenUtils.showErrorToast("无法输入特殊字符");
                    return "";
                }
            }
            return null;
        }
    };

    public static InputFilter createSymbolFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return filterSymbols(source.toString());
            }
        };
    }

    /**
     * Returns "" after a toast if any single character is in the class below, which also takes
     * whitespace, hyphen and underscore; otherwise it returns null. As a filter result, this drops
     * or keeps the whole insertion.
     */
    public static String filterSymbols(String s) {
        for (int i = 0; i < s.length(); ++i) {
            Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\\-\\s\uff5e\u02c9_(\u0437\u300d\u2220)\u300a\u300b]");
            Matcher m = p.matcher(s.substring(i, i + 1));
            if (m.matches()) {
                ScreenUtils.showErrorToast("请不要输入特殊字符");
                return "";
            }
        }
        return null;
    }
}

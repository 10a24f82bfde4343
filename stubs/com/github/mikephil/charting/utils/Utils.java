package com.github.mikephil.charting.utils;

import android.os.Build;

/** Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls. */
public final class Utils {
    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The number rounded to digitCount decimals; with separateThousands, groups of three integer
     * digits are joined by separateChar.
     */
    public static String formatNumberSpan(float number, int digitCount, boolean separateThousands, char separateChar) {
        String plain = String.format(java.util.Locale.US, "%." + Math.max(0, digitCount) + "f", number);
        if (!separateThousands) {
            return plain;
        }
        int dot = plain.indexOf('.');
        String integer = dot < 0 ? plain : plain.substring(0, dot);
        String rest = dot < 0 ? "" : plain.substring(dot);
        boolean negative = integer.startsWith("-");
        if (negative) {
            integer = integer.substring(1);
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < integer.length(); i++) {
            if (i > 0 && (integer.length() - i) % 3 == 0) {
                grouped.append(separateChar);
            }
            grouped.append(integer.charAt(i));
        }
        return (negative ? "-" : "") + grouped + rest;
    }
}

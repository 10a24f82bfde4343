package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * Stand-in for MPAndroidChart's Utils (with the number formatting of the fork the app was built
 * with): the SDK level, dp to pixels and number formatting.
 */
public final class Utils {

    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The number rounded to digitCount decimals. With separateThousands, groups of three digits are
     * split by separateChar and the decimals then follow a ',' when separateChar is '.' (or a '.'
     * otherwise); without it the decimals follow a '.'.
     */
    public static String formatNumberSpan(float number, int digitCount, boolean separateThousands, char separateChar) {
        String plain = String.format(java.util.Locale.US, "%." + Math.max(0, digitCount) + "f", number);
        String sign = plain.startsWith("-") ? "-" : "";
        String digits = sign.isEmpty() ? plain : plain.substring(1);
        int dot = digits.indexOf('.');
        String whole = dot < 0 ? digits : digits.substring(0, dot);
        String decimals = dot < 0 ? "" : digits.substring(dot + 1);
        if (!separateThousands) {
            return sign + whole + (decimals.isEmpty() ? "" : "." + decimals);
        }
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < whole.length(); i++) {
            if (i > 0 && (whole.length() - i) % 3 == 0) {
                grouped.append(separateChar);
            }
            grouped.append(whole.charAt(i));
        }
        char decimalChar = separateChar == '.' ? ',' : '.';
        return sign + grouped + (decimals.isEmpty() ? "" : decimalChar + decimals);
    }
}

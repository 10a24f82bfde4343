package com.dorrelix.mine.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActivityUtils {

    /**
     * Opens the screen that declares the given scheme address (e.g. "joke://user_data").
     */
    public static void jump2ActivityByScheme(Context context, String scheme) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        context.startActivity(intent);
    }
}

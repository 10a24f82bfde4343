package com.dorrelix.location.utils;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between the track screens: the screen points of the last played track and the
 * last map snapshot.
 */
public class Staits {
    public static List<Point> mPoints = new ArrayList<>();
    public static Bitmap shootcut;
}

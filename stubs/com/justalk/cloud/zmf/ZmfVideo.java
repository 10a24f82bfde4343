package com.justalk.cloud.zmf;

/**
 * Stand-in for the Juphoon media engine's video settings (host, not served): it keeps the
 * rotations it is given; nothing is captured or rendered.
 */
public class ZmfVideo {
    private static int screenOrientation;
    private static int captureRotation;
    private static int renderRotation;

    public static void screenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    public static void captureListenRotation(int rotation, int screenRotation) {
        captureRotation = rotation;
    }

    public static void renderListenRotation(int rotation, int screenRotation) {
        renderRotation = rotation;
    }
}

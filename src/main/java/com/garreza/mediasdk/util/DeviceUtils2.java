package com.garreza.mediasdk.util;

/**
 * The clock the audio players poll their play state with.
 */
public class DeviceUtils2 {
    private static final DeviceUtils2 INSTANCE = new DeviceUtils2();

    public static DeviceUtils2 getInstance() {
        return INSTANCE;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}

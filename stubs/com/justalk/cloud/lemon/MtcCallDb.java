package com.justalk.cloud.lemon;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Juphoon call settings database (host, not served): each setter keeps its
 * values under the setting's name and returns 0 (done); no call uses them.
 */
public class MtcCallDb {
    private static final Map<String, String> settings = new HashMap<>();

    public static int Mtc_CallDbSetAnUsePresetVideoParams(boolean enable) {
        return put("AnUsePresetVideoParams", String.valueOf(enable));
    }

    public static int Mtc_CallDbSetAudioCodecEnable(String codec, boolean enable) {
        return put("AudioCodecEnable." + codec, String.valueOf(enable));
    }

    public static int Mtc_CallDbSetAudioCodecByPriority(String codec, short priority) {
        return put("AudioCodecByPriority." + codec, String.valueOf(priority));
    }

    public static int Mtc_CallDbSetVideoCodecEnable(String codec, boolean enable) {
        return put("VideoCodecEnable." + codec, String.valueOf(enable));
    }

    public static int Mtc_CallDbSetArsEnable(boolean enable) {
        return put("ArsEnable", String.valueOf(enable));
    }

    public static int Mtc_CallDbSetRxAnrEnable(boolean enable) {
        return put("RxAnrEnable", String.valueOf(enable));
    }

    public static int Mtc_CallDbSetSrtpCryptoType(int type) {
        return put("SrtpCryptoType", String.valueOf(type));
    }

    public static int Mtc_CallDbSetAecMode(short mode) {
        return put("AecMode", String.valueOf(mode));
    }

    public static int Mtc_CallDbSetResolutionControl(boolean enable) {
        return put("ResolutionControl", String.valueOf(enable));
    }

    public static int Mtc_CallDbSetVideoArs(boolean enable) {
        return put("VideoArs", String.valueOf(enable));
    }

    public static int Mtc_CallDbSetAnVideoSendFramerate(int framerate) {
        return put("AnVideoSendFramerate", String.valueOf(framerate));
    }

    public static int Mtc_CallDbSetVideoRedFec(boolean enable) {
        return put("VideoRedFec", String.valueOf(enable));
    }

    public static int Mtc_CallDbSetVideoFramerate(int framerate) {
        return put("VideoFramerate", String.valueOf(framerate));
    }

    public static int Mtc_CallDbSetAnVideoRecvResolution(int width, int height) {
        return put("AnVideoRecvResolution", String.valueOf(width + "," + height));
    }

    public static int Mtc_CallDbSetVideoArsParm(int maxBitrate, int minBitrate, int maxFramerate, int minFramerate) {
        return put("VideoArsParm", String.valueOf(maxBitrate + "," + minBitrate + "," + maxFramerate + "," + minFramerate));
    }

    public static int Mtc_CallDbSetVideoArsFixBitrate(int bitrate) {
        return put("VideoArsFixBitrate", String.valueOf(bitrate));
    }

    public static int Mtc_CallDbSetFullScreen(boolean enable) {
        return put("FullScreen", String.valueOf(enable));
    }

    private static int put(String key, String value) {
        settings.put(key, value);
        return 0;
    }
}

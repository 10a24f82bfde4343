package com.midezo.deviceinfo.utils;

/**
 * Helper of the voice-remind settings; the screens that hold one call nothing on it.
 */
public class AddVoiceRemindUtils {
}

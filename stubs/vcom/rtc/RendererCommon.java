package vcom.rtc;

/**
 * Stand-in for the VCOM RTC SDK's renderer constants (host, not served).
 */
public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }
}

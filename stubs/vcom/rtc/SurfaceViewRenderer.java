package vcom.rtc;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the VCOM RTC SDK's video renderer (host, not served): a SurfaceView that keeps its
 * scaling type and draws no video.
 */
public class SurfaceViewRenderer extends SurfaceView {
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }
}

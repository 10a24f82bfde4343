package com.juphoon.cloud;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the Juphoon cloud SDK's video canvas (host, not served): a SurfaceView on which
 * nothing is drawn.
 */
public class JCMediaDeviceVideoCanvas {
    private final String videoSource;
    private final SurfaceView videoView;

    JCMediaDeviceVideoCanvas(Context context, String videoSource) {
        this.videoSource = videoSource;
        this.videoView = new SurfaceView(context);
    }

    public String getVideoSource() {
        return videoSource;
    }

    public SurfaceView getVideoView() {
        return videoView;
    }
}

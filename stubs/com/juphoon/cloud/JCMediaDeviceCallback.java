package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud SDK (host, not served): what the media device reports.
 */
public interface JCMediaDeviceCallback {
    void onCameraUpdate();

    void onAudioOutputTypeChange(int audioOutputType);

    void onRenderReceived(JCMediaDeviceVideoCanvas canvas);

    void onRenderStart(JCMediaDeviceVideoCanvas canvas);
}

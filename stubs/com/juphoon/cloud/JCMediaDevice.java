package com.juphoon.cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Juphoon cloud SDK's media device (host, not served). It opens no camera or
 * audio hardware; it keeps the camera, speaker and canvas state the app sets and reports camera
 * and audio output changes to the callback.
 */
public class JCMediaDevice {
    public static final int AUDIO_OUTPUT_RECEIVER = 0;
    public static final int AUDIO_OUTPUT_SPEAKER = 1;

    private static JCMediaDevice sMediaDevice;

    private final JCClient client;
    private final JCMediaDeviceCallback callback;
    private final List<JCMediaDeviceVideoCanvas> canvases = new ArrayList<>();
    private boolean cameraOpen;
    private boolean frontCamera = true;
    private boolean speakerOn;
    private int videoAngle;
    private int cameraWidth;
    private int cameraHeight;
    private int cameraFramerate;

    private JCMediaDevice(JCClient client, JCMediaDeviceCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public static JCMediaDevice create(JCClient client, JCMediaDeviceCallback callback) {
        sMediaDevice = new JCMediaDevice(client, callback);
        return sMediaDevice;
    }

    public static void destroy() {
        sMediaDevice = null;
    }

    public void setlVideoAngle(int angle) {
        this.videoAngle = angle;
    }

    public void setCameraProperty(int width, int height, int framerate) {
        this.cameraWidth = width;
        this.cameraHeight = height;
        this.cameraFramerate = framerate;
    }

    public void enableSpeaker(boolean enable) {
        if (speakerOn != enable) {
            speakerOn = enable;
            callback.onAudioOutputTypeChange(enable ? AUDIO_OUTPUT_SPEAKER : AUDIO_OUTPUT_RECEIVER);
        }
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    /** Opens the (absent) camera and returns the local preview canvas. */
    public JCMediaDeviceVideoCanvas startCameraVideo(int renderType) {
        if (!cameraOpen) {
            cameraOpen = true;
            callback.onCameraUpdate();
        }
        return addCanvas(frontCamera ? "front" : "back");
    }

    /** Returns the canvas of a remote video stream. */
    public JCMediaDeviceVideoCanvas startVideo(String renderId, int renderType) {
        return addCanvas(renderId);
    }

    public void stopVideo(JCMediaDeviceVideoCanvas canvas) {
        canvases.remove(canvas);
    }

    public boolean stopCamera() {
        if (!cameraOpen) {
            return false;
        }
        cameraOpen = false;
        callback.onCameraUpdate();
        return true;
    }

    public boolean switchCamera() {
        frontCamera = !frontCamera;
        if (cameraOpen) {
            callback.onCameraUpdate();
        }
        return true;
    }

    private JCMediaDeviceVideoCanvas addCanvas(String source) {
        JCMediaDeviceVideoCanvas canvas = new JCMediaDeviceVideoCanvas(client.context, source);
        canvases.add(canvas);
        return canvas;
    }
}

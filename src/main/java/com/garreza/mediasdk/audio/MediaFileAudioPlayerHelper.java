/*
 * Wraps one AudioTrackPlayer for media-file playback and serializes access to it with a lock on
 * the helper class. The expected order is create, which makes the player and attaches the system
 * AudioManager, then start, then repeated inputAudioData calls interleaved with updatePlayState,
 * then stop, which releases the player so create must run again. updatePlayState is what moves the
 * player's cached play state to playing, and only that lets queued data reach the track.
 */
package com.garreza.mediasdk.audio;

import android.content.Context;
import android.media.AudioManager;

import com.garreza.mediasdk.util.DeviceUtils2;
import com.garreza.mediasdk.util.Logger;

public class MediaFileAudioPlayerHelper {
    public AudioTrackPlayer audioPlayer = null;

    public MediaFileAudioPlayerHelper() {
    }

    /**
     * Does no setup and always returns 0.
     */
    public static int init() {
        int ret = 0;
        Logger.info("VComMediaFileAudioPlayerHelper", "Init media file audio player. ret: " + ret);
        return ret;
    }

    /**
     * Returns 106 if no AudioManager could be obtained, for example when context is null; the
     * player stays assigned in that case, so a later create logs already created and returns 0.
     */
    public final int create(Context context) {
        int ret = 0;
        String info = "Media file audio player already created.";
        synchronized (MediaFileAudioPlayerHelper.class) {
            if (null == this.audioPlayer) {
                this.audioPlayer = new AudioTrackPlayer();
                if (null == this.audioPlayer.audioCache) {
                    ret = 106;
                } else {
                    if (null != context && null == this.audioPlayer.audioManager) {
                        // "audio" is the value of Context.AUDIO_SERVICE.
                        this.audioPlayer.audioManager = (AudioManager) context.getSystemService("audio");
                    }

                    if (null == this.audioPlayer.audioManager) {
                        ret = 106;
                    }
                }

                info = "Create media file audio player success.";
            }

            Logger.info("VComMediaFileAudioPlayerHelper", info);
            return ret;
        }


    }

    /**
     * Returns 125 before create has run, otherwise the player's own result.
     */
    public final int inputAudioData(byte[] data, int dataSize) {
        synchronized (MediaFileAudioPlayerHelper.class) {
            if (null == this.audioPlayer) {
                Logger.error("VComMediaFileAudioPlayerHelper", "Input media file audio data: audio player is not opened. ret:" + 125);
                return 125;
            } else {
                return this.audioPlayer.inputAudioData(data, dataSize);
            }
        }
    }

    /**
     * Polls at most once per 20 ms: with lastCheckTime starting at 0 the first call always polls,
     * while a call 15 ms after a poll does nothing. The helper lock is taken before the player
     * lock, the same order used by inputAudioData, start and stop.
     */
    public final void updatePlayState() {
        synchronized (MediaFileAudioPlayerHelper.class) {
            if (null != this.audioPlayer) {
                AudioTrackPlayer player = this.audioPlayer;
                if (DeviceUtils2.getCurrentTimeMillis() - player.lastCheckTime > 20L) {
                    player.lastCheckTime = DeviceUtils2.getCurrentTimeMillis();
                    synchronized (AudioTrackPlayer.class) {
                        if (null != player.audioTrack) {
                            int curState = player.audioTrack.getPlayState();
                            if (player.playState != curState) {
                                player.playState = curState;
                                Logger.info("VComAudioTrackPlayer", "Audio track player play state change, status:" + player.playState);
                            }
                        }
                    }
                }
            }

        }
    }

    public final boolean isPlaying() {
        synchronized (MediaFileAudioPlayerHelper.class) {
            return null != this.audioPlayer && this.audioPlayer.isOpened();
        }
    }

    /**
     * Returns -1 when create has not run; when the track is already open it returns 0 without
     * restarting it.
     */
    public final int start() {
        int ret = 0;
        synchronized (MediaFileAudioPlayerHelper.class) {
            if (null == this.audioPlayer) {
                Logger.info("VComMediaFileAudioPlayerHelper", "StartAudioPlayer: audio player had been started.");
                ret = -1;
            } else if (!this.audioPlayer.isOpened()) {
                ret = this.audioPlayer.start();
            }
        }

        Logger.info("VComMediaFileAudioPlayerHelper", "Start media file audio player: ret:" + ret);
        return ret;
    }

    /**
     * Stops and then releases the player and drops it, so start afterwards returns -1 until create
     * runs again.
     */
    public final int stop() {
        synchronized (MediaFileAudioPlayerHelper.class) {
            if (null != this.audioPlayer) {
                this.audioPlayer.stop();
                this.audioPlayer.release();
                this.audioPlayer = null;
            }
        }

        Logger.info("VComMediaFileAudioPlayerHelper", "Stop media file audio player: ret:" + 0);
        return 0;
    }
}

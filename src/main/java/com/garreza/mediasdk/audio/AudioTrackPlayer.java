/*
 * Plays 16-bit PCM through an Android AudioTrack in streaming mode, buffering incoming frames
 * until the track is known to be playing. start builds and plays the track and queues a few silent
 * frames; inputAudioData either caches data or, once playState equals the playing state, flushes
 * the cache and then writes the new frame; stop and release tear the track down. playState and
 * lastCheckTime are not updated here but by a caller polling the track, so delivery depends on
 * that poll. Every method that touches the track or cache locks on the class object, so all
 * instances share one lock.
 */
package com.garreza.mediasdk.audio;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.garreza.mediasdk.util.DeviceUtils2;
import com.garreza.mediasdk.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AudioTrackPlayer {
    DeviceUtils2 clock;
    AudioTrack audioTrack;
    private int channels;
    private int sampleRate;
    private int bitsPerSample;
    /**
     * Lets only the first frame written after a start be logged; stop sets it back to true.
     */
    private boolean firstFrame;
    /**
     * Lets the not-playing warning log once per start; stop sets it back to true.
     */
    private boolean cacheWarned;
    private int minBufferSize;
    /**
     * Last polled AudioTrack play state; it is -1 until the first poll, and inputAudioData writes
     * directly only when it is 3 (PLAYSTATE_PLAYING).
     */
    int playState;
    /**
     * Time of the last play-state poll, used by the caller to throttle polling.
     */
    long lastCheckTime;
    /**
     * Frames held while the track is not yet playing; release sets it to null.
     */
    List<byte[]> audioCache;
    /**
     * Silent prefill of 5 frames of 320 bytes is 1600 bytes, which at 16000 Hz mono 16-bit (32000
     * bytes per second) is 50 ms.
     */
    private int cacheFrameSize;
    private int cacheFrameCount;
    /**
     * Assigned from outside; when it is null, start skips audio focus.
     */
    AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusListener;

    public AudioTrackPlayer() {
        this.clock = null;
        this.audioTrack = null;
        this.channels = 1;
        this.sampleRate = 16000;
        this.bitsPerSample = 16;
        this.firstFrame = true;
        this.cacheWarned = true;
        this.minBufferSize = 0;
        this.playState = -1;
        this.lastCheckTime = 0L;
        this.audioCache = new ArrayList();
        this.cacheFrameSize = 320;
        this.cacheFrameCount = 5;
        this.audioManager = null;
        this.focusListener = null;
        this.clock = DeviceUtils2.getInstance();
    }
    /**
     * Abandons focus only if a listener is held; clearing the listener makes repeated calls do
     * nothing.
     */
    private void releaseAudioFocus() {
        if (this.audioManager != null && null != this.focusListener) {
            this.audioManager.abandonAudioFocus(this.focusListener);
            this.focusListener = null;
        }
    }

    public final int inputAudioData(byte[] data, int dataSize) {
        // This class-level lock is shared with start, stop, release and the helper's state poll,
        // so a write never overlaps a track being created or released.
        synchronized (AudioTrackPlayer.class) {
            if (null == this.audioTrack) {
                Logger.error("VComAudioTrackPlayer", "InputAudioData: audio player is not opened. ret:" + 125);
                return 125;
            } else if (this.playState != 3) {
                if (this.cacheWarned) {
                    Logger.warn("VComAudioTrackPlayer", "InputAudioData: audio player is not playing, will cache audio data. size:" + dataSize);
                    this.cacheWarned = false;
                }

                this.audioCache.add(data);
                return 0;
            } else {
                int ret = 104;
                // Cached frames, starting with the silent prefill from start, are written in order
                // before the new frame so playback keeps arrival order.
                if (this.audioCache.size() > 0) {
                    Logger.info("VComAudioTrackPlayer", "Audio track player write cache audio data. count:" + this.audioCache.size());

                    for (int i = 0; i < this.audioCache.size(); ++i) {
                        ret = 0;
                        int writeSize = this.audioTrack.write(this.audioCache.get(i), 0, this.audioCache.get(i).length);
                        if (this.firstFrame) {
                            Logger.info("VComAudioTrackPlayer", "Audio track player play first cache audio frame. size:" + this.audioCache.get(i).length);
                            this.firstFrame = false;
                        }

                        // A count below the frame length, including a negative error code from
                        // write, is only logged.
                        if (writeSize != this.audioCache.get(i).length) {
                            Logger.error("VComAudioTrackPlayer", "Audio track player write cache audio data fail, buff is small. writeSize:" + writeSize + ", dataSize:" + this.audioCache.get(i).length);
                            ret = 104;
                        }

                        if (ret != 0) {
                            Logger.error("VComAudioTrackPlayer", "Audio track player write cache audio data fail. ret:" + ret);
                        }
                    }

                    // The cache is cleared whatever the per-frame results, and ret is reset to 0
                    // below, so cache write failures show only in the log.
                    this.audioCache.clear();
                }

                ret = 0;
                int writeSize = this.audioTrack.write(data, 0, dataSize);
                if (this.firstFrame) {
                    Logger.info("VComAudioTrackPlayer", "Audio track player play first audio frame. size:" + dataSize);
                    this.firstFrame = false;
                }

                // Returns 104 when fewer bytes than dataSize were accepted, otherwise 0.
                if (writeSize != dataSize) {
                    Logger.error("VComAudioTrackPlayer", "Audio track player write audio data fail, buff is small. writeSize:" + writeSize + ", dataSize:" + dataSize);
                    ret = 104;
                }

                if (ret != 0) {
                    Logger.error("VComAudioTrackPlayer", "Audio track player write audio data fail. ret:" + 104);
                }

                return ret;
            }
        }
    }

    /**
     * Unlike stop, release also sets the cache list to null and resets the format fields to 16000
     * Hz mono 16-bit; that reset runs after the lock is released.
     */
    public final void release() {
        synchronized (AudioTrackPlayer.class) {
            this.releaseAudioFocus();
            if (null != this.audioTrack) {
                this.audioTrack.stop();
                this.audioTrack.release();
            }

            this.audioTrack = null;
            if (null != this.audioCache) {
                this.audioCache.clear();
            }

            this.audioCache = null;
        }

        this.channels = 1;
        this.sampleRate = 16000;
        this.bitsPerSample = 16;
        this.minBufferSize = 0;
    }

    public final boolean isOpened() {
        return null != this.audioTrack;
    }

    /**
     * Returns -1 if a track already exists, 105 for an unsupported sample width or a buffer-size
     * failure, 110 if the track fails to initialize, else 0.
     */
    public final int start() {
        int ret = 0;
        int channel = 0;
        int bitsPerSample = 0;
        synchronized (AudioTrackPlayer.class) {
            if (null != this.audioTrack) {
                Logger.info("VComAudioTrackPlayer", "StartAudioPlayer: audio player had been started.");
                ret = -1;
            } else if (16 == this.bitsPerSample) {
                // Focus is requested only on API 26 and later with an AudioManager set; any
                // earlier listener is abandoned first so one at most is held, and the new listener
                // ignores focus changes.
                if (Build.VERSION.SDK_INT >= 26 && null != this.audioManager) {
                    if (null != this.focusListener) {
                        this.releaseAudioFocus();
                    }

                    this.focusListener = new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                        }
                    };
                    // Stream 3 is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN; the result is logged, not
                    // checked.
                    int result = this.audioManager.requestAudioFocus(this.focusListener, 3, 1);
                    Logger.info("VComAudioTrackPlayer", "Request music audio focus success. result:" + result);
                }

                // Legacy channel configuration: 3 for stereo, 2 for mono
                channel = 3;
                if (this.channels != 2) {
                    channel = 2;
                }

                // 2 is ENCODING_PCM_16BIT.
                bitsPerSample = 2;
                this.minBufferSize = AudioTrack.getMinBufferSize(this.sampleRate, channel, bitsPerSample);
                // getMinBufferSize returns a negative error code for unsupported parameters; the
                // track is sized to exactly this minimum.
                if (this.minBufferSize < 0) {
                    Logger.error("VComAudioTrackPlayer", "StartAudioPlayer: Get mini buffer size fail. ret:" + this.minBufferSize);
                    ret = 105;
                } else {
                    // Stream type 3 is music and mode 1 is streaming, so data is pushed later
                    // through write.
                    this.audioTrack = new AudioTrack(3, this.sampleRate, channel, bitsPerSample, this.minBufferSize, 1);
                    // 1 is STATE_INITIALIZED; a failed track is released at once so isOpened stays
                    // false.
                    if (this.audioTrack.getState() != 1) {
                        Logger.error("VComAudioTrackPlayer", "StartAudioPlayer: Audiotrack is not initialized.");
                        this.audioTrack.release();
                        this.audioTrack = null;
                        ret = 110;
                    } else {
                        this.audioTrack.play();

                        // Prefill the cache with silent frames
                        for (int i = 0; i < this.cacheFrameCount; ++i) {
                            byte[] blankData = new byte[this.cacheFrameSize];
                            Arrays.fill(blankData, (byte) 0);
                            this.audioCache.add(blankData);
                        }
                    }
                }
            } else {
                Logger.error("VComAudioTrackPlayer", "StartAudioPlayer: PlayBitsPerSampleint is invalid. BitsPerSample:" + this.bitsPerSample);
                ret = 105;
            }
        }

        // On the already-started and invalid-width paths, channel and bitsPerSample log as 0.
        Logger.info("VComAudioTrackPlayer", "Start audio track player, ret:" + ret + ", PlaySamplesPerSec:" + this.sampleRate + ", Channels:" + channel + ", BitsPerSample:" + bitsPerSample + ", MinPlayBufSize:" + this.minBufferSize);
        return ret;
    }

    /**
     * Resets the per-start log flags and empties the cache but keeps the list, so start can be
     * called again.
     */
    public final int stop() {
        synchronized (AudioTrackPlayer.class) {
            this.releaseAudioFocus();
            if (null != this.audioTrack) {
                this.audioTrack.stop();
                this.audioTrack.release();
                this.audioTrack = null;
                this.firstFrame = true;
                this.cacheWarned = true;
                this.minBufferSize = 0;
            }

            if (null != this.audioCache) {
                this.audioCache.clear();
            }
        }

        Logger.info("VComAudioTrackPlayer", "Stop audio track player, ret:" + 0);
        return 0;
    }
}

/*
 * Gates stopping a shared AudioTrackPlayer on a list of users: stop halts the player only when
 * that list is empty, and isPlaying reports whether the player currently holds an open track.
 */
package com.garreza.mediasdk.audio;

import com.garreza.mediasdk.util.Logger;

import java.util.LinkedList;

public final class AudioPlayerHelper {
    public AudioTrackPlayer audioPlayer = new AudioTrackPlayer();
    public LinkedList<String> users = null;

    public AudioPlayerHelper() {
    }
    public final boolean isPlaying() {
        return null != this.audioPlayer && this.audioPlayer.isOpened();
    }

    /**
     * Checks the user list under its own monitor; the result is 0 whether or not the player was
     * actually stopped.
     */
    public final int stop() {
        boolean inUse;
        synchronized (this.users) {
            inUse = this.users.size() != 0;
            if (inUse) {
                Logger.info("VComAudioPlayerHelper", "Someone use player, can not stop audio player.");
            }
        }

        // The player is only stopped when nobody uses it
        if (!inUse && null != this.audioPlayer) {
            this.audioPlayer.stop();
        }

        Logger.info("VComAudioPlayerHelper", "StopAudioPlayer: ret:" + 0);
        return 0;
    }
}

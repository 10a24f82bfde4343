package com.lk.baselibrary.dao;

/**
 * A voice message that has not been played yet.
 */
public class ChatUnplay {
    private Long id;
    private String audio_url;

    public ChatUnplay(Long id, String audio_url) {
        this.id = id;
        this.audio_url = audio_url;
    }

    public ChatUnplay() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAudio_url() {
        return this.audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }
}

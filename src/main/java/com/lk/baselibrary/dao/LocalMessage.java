package com.lk.baselibrary.dao;

/**
 * A picture or voice message being sent from this phone: the local file, and the server id once
 * the upload succeeded.
 */
public class LocalMessage {
    private String message_id;
    private String file_path;
    private int type;
    private float duration;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }
}

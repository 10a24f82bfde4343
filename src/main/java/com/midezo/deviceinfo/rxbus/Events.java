package com.midezo.deviceinfo.rxbus;

/**
 * EventBus event carrying a code and an optional content.
 */
public class Events<T> {
    private int code;
    private T content;

    public Events(int code) {
        this.code = code;
    }

    public Events(int code, T content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }
}

package com.lk.chatlibrary.adapter;

import com.lk.baselibrary.dao.ChatMessage;

/**
 * Callbacks of the chat rows: send again a message that failed, and act on a tapped cloud-album
 * message (types 100 and 101).
 */
public interface ResendCallBack {
    void send(ChatMessage message);

    void isOK(ChatMessage message);
}

package com.lk.baselibrary.bean;

/**
 * EventBus event: the chat changed, so the chat group members and unread count are fetched again.
 */
public class GetCharNumber {
}

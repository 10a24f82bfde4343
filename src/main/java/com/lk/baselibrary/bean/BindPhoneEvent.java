package com.lk.baselibrary.bean;

/**
 * EventBus event: a phone number was bound to the account.
 */
public class BindPhoneEvent {
}

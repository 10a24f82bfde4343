package com.soltelix.tongxin.base;

/**
 * Kinds of watch the "more" screen lays its tiles out for.
 */
public enum WatchType {
    WITH_OUT_VIDEOCALL
}

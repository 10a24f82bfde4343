package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud SDK (host, not served): an account and its online status
 * (3 is online).
 */
public class JCAccountItem {
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 3;

    public String userId;
    public int status;

    JCAccountItem(String userId, int status) {
        this.userId = userId;
        this.status = status;
    }
}

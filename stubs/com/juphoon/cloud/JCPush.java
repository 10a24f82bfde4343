package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud SDK's push module; no push service is reached (host, not served).
 */
public class JCPush {
    private static JCPush sPush;

    public static JCPush create(JCClient client) {
        sPush = new JCPush();
        return sPush;
    }

    public static void destroy() {
        sPush = null;
    }
}

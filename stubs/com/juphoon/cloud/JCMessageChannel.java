package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud SDK's message channel module, never created here (host, not served).
 */
public class JCMessageChannel {
    public static void destroy() {
    }
}

package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud SDK's media channel module, never created here (host, not served).
 */
public class JCMediaChannel {
    public static void destroy() {
    }
}

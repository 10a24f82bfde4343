package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud SDK's storage module, never created here (host, not served).
 */
public class JCStorage {
    public static void destroy() {
    }
}

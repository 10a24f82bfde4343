package com.justalk.cloud.zmf;

/**
 * Stand-in for the Juphoon media engine (host, not served).
 */
public class Zmf {
    public static String getVersion() {
        return "stand-in";
    }
}

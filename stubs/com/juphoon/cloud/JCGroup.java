package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud SDK's group module, never created here (host, not served).
 */
public class JCGroup {
}

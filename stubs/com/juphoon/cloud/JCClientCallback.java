package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud SDK (host, not served): what the client reports to its owner.
 */
public interface JCClientCallback {
    void onLogin(boolean result, int reason);

    void onLogout(int reason);

    void onClientStateChange(int oldState, int newState);
}

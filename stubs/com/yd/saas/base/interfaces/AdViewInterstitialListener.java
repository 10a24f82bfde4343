// Stand-in for the YD ad SDK's interstitial ad callbacks (an ad service, not rebuilt).
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface AdViewInterstitialListener {
    void onAdReady();

    void onAdDisplay();

    void onAdClosed();

    void onAdClick(String clickUrl);

    void onAdFailed(YdError error);
}

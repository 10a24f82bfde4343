// Stand-in for the YD ad SDK's splash ad callbacks (an ad service, not rebuilt).
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface AdViewSpreadListener {
    void onAdFailed(YdError ydError);

    void onAdDisplay();

    void onAdClose();

    void onAdClick(String clickUrl);
}

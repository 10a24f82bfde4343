// Stand-in for the YD ad SDK's splash load callback (an ad service, not rebuilt).
package com.yd.saas.base.interfaces;

import android.view.ViewGroup;

public interface SpreadLoadListener {
    void onADLoaded(SpreadAd ad);

    interface SpreadAd {
        void show(ViewGroup container);
    }
}

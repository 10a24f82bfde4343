// Stand-in for the YD ad SDK's splash ad (an ad service, not rebuilt): every request reports that
// there is no ad, on the main thread, as the SDK's callbacks arrive.
package com.yd.saas.ydsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.config.exception.YdError;

public class YdSpread {
    private final AdViewSpreadListener spreadListener;

    private YdSpread(Builder builder) {
        this.spreadListener = builder.spreadListener;
    }

    public void requestSpread() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (spreadListener != null) {
                spreadListener.onAdFailed(new YdError(-1, "no ad"));
            }
        });
    }

    public void destroy() {
    }

    public static class Builder {
        private AdViewSpreadListener spreadListener;

        public Builder(Context context) {
        }

        public Builder setKey(String key) {
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            return this;
        }

        public Builder setSpreadLoadListener(SpreadLoadListener listener) {
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            this.spreadListener = listener;
            return this;
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}

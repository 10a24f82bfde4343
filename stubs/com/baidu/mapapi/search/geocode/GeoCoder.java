// Stand-in for the Baidu Search SDK's GeoCoder (no registry serves the SDK): a plain geocoder with
// no map service behind it. A reverse lookup answers, on the main thread, with the coordinates it
// was given written out as the address; a lookup without a location reports RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        LatLng location = option.getLocation();
        final ReverseGeoCodeResult result;
        if (location == null) {
            result = new ReverseGeoCodeResult(null, null, null);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            String text = String.format(Locale.US, "%.6f,%.6f", location.latitude, location.longitude);
            result = new ReverseGeoCodeResult(location, text, "");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}

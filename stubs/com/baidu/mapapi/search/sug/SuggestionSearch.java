// Stand-in for the Baidu Search SDK's SuggestionSearch (no registry serves the SDK): with no place
// service behind it, it answers from what it is given. The keyword comes back as the one
// suggestion, in the city asked for; when the keyword holds a "latitude,longitude" pair that pair
// is its position, otherwise it has none. An empty keyword reports RESULT_NOT_FOUND.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuggestionSearch {
    private static final Pattern LAT_LON =
            Pattern.compile("(-?\\d{1,2}(?:\\.\\d+)?)\\s*,\\s*(-?\\d{1,3}(?:\\.\\d+)?)");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        String keyword = option.getKeyword() == null ? "" : option.getKeyword().trim();
        final SuggestionResult result;
        if (keyword.isEmpty()) {
            result = new SuggestionResult(null);
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            LatLng pt = null;
            Matcher matcher = LAT_LON.matcher(keyword);
            if (matcher.find()) {
                pt = new LatLng(Double.parseDouble(matcher.group(1)), Double.parseDouble(matcher.group(2)));
            }
            List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
            list.add(new SuggestionResult.SuggestionInfo(keyword, option.getCity(), "", "", pt));
            result = new SuggestionResult(list);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}

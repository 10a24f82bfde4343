// Stand-in for the Baidu Search SDK's OnGetSuggestionResultListener (no registry serves the SDK).
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}

// Stand-in for the Baidu Search SDK's SearchResult (no registry serves the SDK).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_KEYWORD,
        SEARCH_SERVER_INTERNAL_ERROR,
        NETWORK_ERROR
    }
}

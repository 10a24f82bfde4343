package com.lk.baselibrary.utils;

/**
 * Builds the "query" parameter of the paged list requests: a JSON filter on the id of the last
 * message shown, or on a timestamp.
 */
public class QueryStringUtil {

    /** Messages after the given id. */
    public static String getQueryIdGT(String id) {
        return "{\"_id\":{\"$gt\":\"" + id + "\"}}";
    }

    /** Messages before the given id. */
    public static String getQueryIdLT(String id) {
        return "{\"_id\":{\"$lt\":\"" + id + "\"}}";
    }

    /** Messages older than the given timestamp (seconds). */
    public static String getQueryIdTimestamp(double timestamp) {
        return "{\"timestamp\":{\"$lt\":" + timestamp + "}}";
    }
}

package com.dorrelix.location.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON "query" parameters of the track requests.
 */
public class QueryUtils {
    /**
     * Time stamps (seconds) from start inclusive to end exclusive.
     */
    public static String getTimeQuery(long start, long end) {
        JSONObject range = new JSONObject();
        JSONObject query = new JSONObject();
        try {
            range.put("$gte", start);
            range.put("$lt", end);
            query.put("timestamp", range);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query.toString();
    }

    /**
     * Ids compared with the given operator (for example "$lt"), for paging by id.
     */
    public static String getIdQuery(String id, String sortby) {
        JSONObject compare = new JSONObject();
        JSONObject query = new JSONObject();
        try {
            compare.put(sortby, id);
            query.put("_id", compare);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return query.toString();
    }
}

package com.dorrelix.location.retrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * The last known position of a watch; a location without an id means there is none.
 */
public class LastLocationResponse extends BaseResponse {
    private Location location;

    public Location getLocation() {
        return location;
    }

    public static class Location {
        private String id;
        private double lat;
        private double lon;
        private double timestamp;

        public String getId() {
            return id;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public double getTimestamp() {
            return timestamp;
        }
    }
}

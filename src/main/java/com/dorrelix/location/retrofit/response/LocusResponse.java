package com.dorrelix.location.retrofit.response;

import com.dorrelix.location.bean.Locus;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The track points of one day.
 */
public class LocusResponse extends BaseResponse {
    private List<Locus> locations;

    public List<Locus> getLocations() {
        return locations;
    }

    public void setLocations(List<Locus> locations) {
        this.locations = locations;
    }
}

package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;
import java.util.Map;

/**
 * The last heart-rate or temperature reading, the alarm limits, the measuring switch and report
 * frequency, and the readings of each day keyed "yyyy-MM-dd".
 */
public class TempOrHeartResponse extends BaseResponse {
    private String frequency;
    private int switchOption;
    private String lastData;
    private long lastDataTime;
    private String lower;
    private String upper;
    private Map<String, List<DataBean>> dataListDict;

    public String getFrequency() {
        return frequency;
    }

    public int getSwitchOption() {
        return switchOption;
    }

    public String getLastData() {
        return lastData;
    }

    public long getLastDataTime() {
        return lastDataTime;
    }

    public String getLower() {
        return lower;
    }

    public String getUpper() {
        return upper;
    }

    public Map<String, List<DataBean>> getDataListDict() {
        return dataListDict;
    }

    /**
     * One reading: the value and its time in seconds.
     */
    public static class DataBean {
        private String data;
        private long timestamp;

        public String getData() {
            return data;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public String toString() {
            return "DataBean{data='" + data + "', timestamp=" + timestamp + "}";
        }
    }
}

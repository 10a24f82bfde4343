package com.dorrelix.mine.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Answer of the update check: the newest package version and where its apk is.
 */
public class UpdateBean extends BaseResponse {
    private String apkURL;
    private String packageVersion;

    public String getApkURL() {
        return apkURL;
    }

    public String getPackageVersion() {
        return packageVersion;
    }
}

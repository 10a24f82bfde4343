package com.lk.baselibrary.utils.deviceid;

import java.util.UUID;

/**
 * 随机生成设备标识。
 */
public class UUIDUtils {

    public static String createUUID() {
        return UUID.randomUUID().toString();
    }
}

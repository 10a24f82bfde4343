package com.midezo.deviceinfo.utils;

/**
 * The module's preferences helper; its holders read nothing through it (the app's preferences go
 * through com.lk.baselibrary.utils.SpHelper).
 */
public class SpHelper {
}

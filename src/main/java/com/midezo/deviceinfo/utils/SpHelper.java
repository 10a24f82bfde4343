package com.midezo.deviceinfo.utils;

/**
 * The module's name for the app's shared-preferences helper.
 */
public class SpHelper extends com.lk.baselibrary.utils.SpHelper {
}

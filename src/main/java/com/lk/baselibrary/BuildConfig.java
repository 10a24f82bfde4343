package com.lk.baselibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lk.baselibrary";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final String URL = "https://api.example/";
  public static final String URL_TEST = "http://apitest.example/";
  public static final String BUGCRASH = "tongxin.apk";
  public static final String APK_NAME = "tongxin.apk";
  public static final String BASE_URL_TEST = "http://apitest.example/getway/";
  public static final String BASE_URL = "https://api.example/getway/";
  public static final String MOB_APPKEY = "YOUR_MOB_APPKEY";
  public static final String MQTT_TCP_TEST = "tcp://apitest.example:1883";
  public static final String MQTT_TCP = "tcp://push.example:1883";
}

package com.jalmerex.jalmerex_m;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.jalmerex.jalmerex_m";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 179;
  public static final String VERSION_NAME = "18.8";
  // Fields from build type: release
  public static final long TIMESTAMP = 1645729892142L;
}

package com.symevio.itunesmusicvideos;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.symevio.itunesmusicvideos";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "8";
  public static final int VERSION_CODE = 8;
}

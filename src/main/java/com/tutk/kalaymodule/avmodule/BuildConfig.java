package com.tutk.kalaymodule.avmodule;

/**
 * Automatically generated file. Do not modify!
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.tutk.kalaymodule.avmodule";
  public static final String BUILD_TYPE = "release";
}

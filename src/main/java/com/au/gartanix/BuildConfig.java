package com.au.gartanix;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "jp.co.jcom.jcomhome.iot";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "jhome_prd";

  public static final int VERSION_CODE = 2140800;

  public static final String VERSION_NAME = "2.14.8-65159458809e";

  public static final int EULA_VERSION_CODE = 3030000;

  public static final String SHORT_VERSION = "6.3.12";

  public static final boolean DISABLE_AST = true;

  public static final boolean IS_DEVELOPMENT = false;

  public static final String PRODUCT_TYPE = "JCOM_HOME";

  public static final String TEST_COCOA_ENV = "K1";
}

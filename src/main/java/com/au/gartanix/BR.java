/*
 * Assigns each bindable property or layout variable name a fixed integer id. Binding classes
 * compare these ids in setVariable and receive them as fieldId in change callbacks.
 */
package com.au.gartanix;

public class BR {
  /**
   * _all (0) is the id a change callback receives when the whole observed object changed.
   * ActivityAddSceneBindingImpl marks its dirty bits only for this id.
   */
  public static final int _all = 0;

  public static final int auAppLinkVisibility = 1;

  public static final int corporationBackgroundColor = 2;

  public static final int corporationColor = 3;

  public static final int corporationLogo = 4;

  public static final int corporationLogoHeight = 5;

  public static final int device = 6;

  public static final int deviceCategory = 7;

  public static final int devicePurchaseVisibility = 8;

  public static final int externalConnectVisibility = 9;

  public static final int inquiryIcon = 10;

  public static final int inquiryTitle = 11;

  public static final int inquiryVisibility = 12;

  public static final int isVisible = 13;

  public static final int item = 14;

  public static final int itemView = 15;

  public static final int learningRemocon = 16;

  public static final int operation = 17;

  public static final int ownersSiteIcon = 18;

  public static final int ownersSiteTitle = 19;

  public static final int ownersSiteVisibility = 20;

  /**
   * scene (21) is the only id that ActivityAddSceneBindingImpl.setVariable accepts, and it routes
   * the value to setScene.
   */
  public static final int scene = 21;

  public static final int sceneAppliance = 22;

  public static final int serviceInfoHeaderVisibility = 23;

  public static final int troubleSupportMenuVisibility = 24;

  public static final int troubleSupportVisibility = 25;

  public static final int vm = 26;
}

/*
 * Reads and writes CorporationUIConfig for the platform Parcel. Three strings come first, then two
 * flags as ints, then three ConfigurableUiElementConfig values and two more strings. The element
 * configs use their own CREATOR through one shared adapter. CREATOR reads every value in exactly
 * the order writeToParcel writes it. Because the three configs share a type, swapping two of them
 * on one side fails silently, giving the wrong value for each instead of an error.
 */
package com.au.gartanix.withhome;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

/**
 * Parcel layout of CorporationUIConfig, in constructor order; the flags travel as ints and the
 * three element configs inline.
 */
final class PaperParcelCorporationUIConfig {

  /**
   * One adapter serves ownersSiteMenu, banner and inquiry, so each config's own field layout
   * applies inside its slot.
   */
  static final TypeAdapter<ConfigurableUiElementConfig> ELEMENT_CONFIG_PARCELABLE_ADAPTER = new ParcelableAdapter<>(ConfigurableUiElementConfig.CREATOR);

  static final Parcelable.Creator<CorporationUIConfig> CREATOR = new Parcelable.Creator<CorporationUIConfig>() {
    @Override
    public CorporationUIConfig createFromParcel(Parcel source) {
      String serviceId = STRING_ADAPTER.readFromParcel(source);
      String corporationColorHex = STRING_ADAPTER.readFromParcel(source);
      String corporationLogoUrl = STRING_ADAPTER.readFromParcel(source);
      // isSecom and isTroubleSupport follow the three strings. An int of 1 reads as true and any
      // other as false.
      boolean isSecom = source.readInt() == 1;
      boolean isTroubleSupport = source.readInt() == 1;
      ConfigurableUiElementConfig ownersSiteMenu = ELEMENT_CONFIG_PARCELABLE_ADAPTER.readFromParcel(source);
      ConfigurableUiElementConfig banner = ELEMENT_CONFIG_PARCELABLE_ADAPTER.readFromParcel(source);
      ConfigurableUiElementConfig inquiry = ELEMENT_CONFIG_PARCELABLE_ADAPTER.readFromParcel(source);
      // The last two strings follow the third element config.
      String devicePurchaseUrl = STRING_ADAPTER.readFromParcel(source);
      String applianceDisplayType = STRING_ADAPTER.readFromParcel(source);
      return new CorporationUIConfig(serviceId, corporationColorHex, corporationLogoUrl, isSecom,
          isTroubleSupport, ownersSiteMenu, banner, inquiry, devicePurchaseUrl, applianceDisplayType);
    }

    @Override
    public CorporationUIConfig[] newArray(int size) {
      return new CorporationUIConfig[size];
    }
  };

  private PaperParcelCorporationUIConfig() {
  }

  static void writeToParcel(CorporationUIConfig value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getServiceId(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getCorporationColorHex(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getCorporationLogoUrl(), dest, flags);
    // The flags are written as 1 or 0, in the same order they are read.
    dest.writeInt(value.isSecom() ? 1 : 0);
    dest.writeInt(value.isTroubleSupport() ? 1 : 0);
    // Each config writes its full layout in place, so everything written after it lands after that
    // config's fields.
    ELEMENT_CONFIG_PARCELABLE_ADAPTER.writeToParcel(value.getOwnersSiteMenu(), dest, flags);
    ELEMENT_CONFIG_PARCELABLE_ADAPTER.writeToParcel(value.getBanner(), dest, flags);
    ELEMENT_CONFIG_PARCELABLE_ADAPTER.writeToParcel(value.getInquiry(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getDevicePurchaseUrl(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getApplianceDisplayType(), dest, flags);
  }
}

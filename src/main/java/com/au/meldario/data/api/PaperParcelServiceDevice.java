/*
 * Moves a ServiceDevice into and out of an Android Parcel as twelve fields in a fixed order: four
 * URL strings, three booleans, a nested ServiceDeviceModel, then four more strings.
 * createFromParcel reads in exactly the sequence writeToParcel writes and passes the values to the
 * constructor in that same order. The Parcel has no field names, so inserting or moving a field
 * needs the same change on both sides.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

final class PaperParcelServiceDevice {
  private PaperParcelServiceDevice() {
  }

  static final TypeAdapter<ServiceDeviceModel> SERVICE_DEVICE_MODEL_PARCELABLE_ADAPTER = new ParcelableAdapter <ServiceDeviceModel>(null);

  static final Parcelable.Creator<ServiceDevice> CREATOR = new Parcelable.Creator<ServiceDevice>() {
    @Override
    public ServiceDevice createFromParcel(Parcel in) {
      String auwalletMarketUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String detachGuideUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String deviceImageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String iconImageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // Booleans travel as ints, and only an exact 1 reads back as true: 1 gives true, while 0 or
      // any other int gives false.
      boolean _operationCheck = in.readInt() == 1;
      boolean _sceneCondition = in.readInt() == 1;
      boolean _showDetail = in.readInt() == 1;
      // The nested model sits between the booleans and the remaining strings and is read through
      // the Parcelable adapter declared above.
      ServiceDeviceModel model = SERVICE_DEVICE_MODEL_PARCELABLE_ADAPTER.readFromParcel(in);
      String pairingGuideUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String purchaseGuideUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String purchasePageUrl = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String type = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      return new ServiceDevice(auwalletMarketUrl, detachGuideUrl, deviceImageUrl, iconImageUrl, _operationCheck, _sceneCondition, _showDetail, model, pairingGuideUrl, purchaseGuideUrl, purchasePageUrl, type);
    }

    @Override
    public ServiceDevice[] newArray(int size) {
      return new ServiceDevice[size];
    }
  };

  static void writeToParcel(final ServiceDevice value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAuwallet_market_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDetach_guide_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getDevice_image_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getIcon_image_url(), dest, flags);
    // Each flag is written as 1 or 0 in the order operation check, scene condition, show detail,
    // matching the three readInt calls in createFromParcel.
    dest.writeInt(value.is_operation_check() ? 1 : 0);
    dest.writeInt(value.is_scene_condition() ? 1 : 0);
    dest.writeInt(value.is_show_detail() ? 1 : 0);
    SERVICE_DEVICE_MODEL_PARCELABLE_ADAPTER.writeToParcel(value.getModel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPairing_guide_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPurchase_guide_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPurchase_page_url(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getType(), dest, flags);
  }
}

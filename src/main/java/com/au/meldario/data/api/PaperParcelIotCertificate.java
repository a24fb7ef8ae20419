/*
 * Carries an IotCertificate through a Parcel as four strings: root CA, client certificate, private
 * key and endpoint. They are written and then read back in that fixed order into the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelIotCertificate {

  private PaperParcelIotCertificate() { }

  static final Parcelable.Creator<IotCertificate> CREATOR = new Parcelable.Creator<IotCertificate>() {
    @Override
    public IotCertificate createFromParcel(Parcel parcel) {
      // Position alone decides which string lands in which constructor argument, so this read list
      // and the four writes must change together. For example, swapping the client certificate and
      // private key writes would exchange those values on the reading side, with no exception.
      IotCertificate value = new IotCertificate(
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel),
        StaticAdapters.STRING_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public IotCertificate[] newArray(int size) {
      return new IotCertificate[size];
    }
  };

  static void writeToParcel(IotCertificate $$value,
      Parcel $$parcel,
      int $$flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getRoot_ca(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getClient_cert(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getPrivate_key(), $$parcel, $$flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel($$value.getAws_iot_endpoint(), $$parcel, $$flags);
  }
}

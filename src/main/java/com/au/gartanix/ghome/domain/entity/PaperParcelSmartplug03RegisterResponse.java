/*
 * Parcels Smartplug03RegisterResponse, a record of two long ids followed by ten strings. The
 * strings hold the plug's name, MAC address, certificate and key material, endpoint, client id and
 * three topic names. writeToParcel and createFromParcel walk the fields in the same fixed order,
 * and the creator passes them to the twelve-argument constructor in that order. All ten strings
 * share one type, so swapping two of them on either side would not fail. Instead, it would quietly
 * put one value into another's field.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelSmartplug03RegisterResponse {
  static final Parcelable.Creator<Smartplug03RegisterResponse> CREATOR = new Parcelable.Creator<Smartplug03RegisterResponse>() {
    @Override
    public Smartplug03RegisterResponse createFromParcel(Parcel parcel) {
      // The two longs come first, id and then smartplugTypeId; both are written with writeLong, so
      // the widths match.
      long id = parcel.readLong();
      long smartplugTypeId = parcel.readLong();
      String name = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String macAddress = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String rootCa = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String clientCert = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String privateKey = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String awsIotEndpoint = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String clientId = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String publishTopicName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String reportPublishTopicName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      String subscribeTopicName = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
      // The argument order here must follow the constructor's parameter order, which matches the
      // read order above.
      return new Smartplug03RegisterResponse(id, smartplugTypeId, name, macAddress, rootCa, clientCert, privateKey, awsIotEndpoint, clientId, publishTopicName, reportPublishTopicName, subscribeTopicName);
    }

    @Override
    public Smartplug03RegisterResponse[] newArray(int size) {
      return new Smartplug03RegisterResponse[size];
    }
  };

  private PaperParcelSmartplug03RegisterResponse() {
  }

  static void writeToParcel(Smartplug03RegisterResponse value, Parcel parcel, int flags) {
    // Each write pairs with the read at the same position in createFromParcel, starting with the
    // two longs and then the ten strings.
    parcel.writeLong(value.getId());
    parcel.writeLong(value.getSmartplugTypeId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMacAddress(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRootCa(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getClientCert(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPrivateKey(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAwsIotEndpoint(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getClientId(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPublishTopicName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getReportPublishTopicName(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSubscribeTopicName(), parcel, flags);
  }
}

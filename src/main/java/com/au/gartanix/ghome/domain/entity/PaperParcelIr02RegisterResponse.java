/*
 * Transfers an Ir02RegisterResponse through a Parcel as eleven fields: a string id, a long remocon
 * type id, and then nine strings. Those strings hold the name, MAC address, certificate and key
 * material, endpoint, client id and the two topic names. writeToParcel emits them in constructor
 * order, and CREATOR reads them back in that order before calling the eleven-argument constructor.
 */
package com.au.gartanix.ghome.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

@SuppressWarnings("all")
final class PaperParcelIr02RegisterResponse {

  static final Parcelable.Creator<Ir02RegisterResponse> CREATOR = new Parcelable.Creator<Ir02RegisterResponse>() {
    @Override
    public Ir02RegisterResponse createFromParcel(Parcel source) {
      // Unlike the other entities in this package, the id here is a string, so the first entry
      // read is a string rather than a long.
      String _id = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      long _remoconTypeId = source.readLong();
      // Nine strings follow in a row. Because they share one type, reordering them would not throw
      // but would, for example, put the client certificate into the root CA field.
      String _name = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _macAddress = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _rootCa = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _clientCert = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _privateKey = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _awsIotEndpoint = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _clientId = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _publishTopicName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String _subscribeTopicName = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new Ir02RegisterResponse(_id, _remoconTypeId, _name, _macAddress, _rootCa, _clientCert, _privateKey, _awsIotEndpoint, _clientId, _publishTopicName, _subscribeTopicName);
    }

    @Override
    public Ir02RegisterResponse[] newArray(int size) {
      return new Ir02RegisterResponse[size];
    }
  };

  private PaperParcelIr02RegisterResponse() {
  }

  static void writeToParcel(Ir02RegisterResponse value, Parcel dest, int flags) {
    // The write sequence starts with the string id and then the long, matching the first two reads
    // in createFromParcel.
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getId(), dest, flags);
    dest.writeLong(value.getRemoconTypeId());
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getMacAddress(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getRootCa(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getClientCert(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPrivateKey(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAwsIotEndpoint(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getClientId(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getPublishTopicName(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getSubscribeTopicName(), dest, flags);
  }
}

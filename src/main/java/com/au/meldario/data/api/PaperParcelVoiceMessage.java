/*
 * Parcels a VoiceMessage as its single text string; writeToParcel writes it and CREATOR reads it
 * back into the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link VoiceMessage}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelVoiceMessage {
  static final Parcelable.Creator<VoiceMessage> CREATOR = new Parcelable.Creator<VoiceMessage>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public VoiceMessage createFromParcel(Parcel source) {
      // One string is written and one is read, so a new field must be added at the same position
      // in both this read sequence and writeToParcel.
      String text = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new VoiceMessage(
          text
      );
    }

    @Override
    public VoiceMessage[] newArray(int size) {
      return new VoiceMessage[size];
    }
  };

  /**
   * Private, so the class serves only as a holder for CREATOR and writeToParcel.
   */
  private PaperParcelVoiceMessage() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(VoiceMessage value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getText(), dest, flags);
  }
}

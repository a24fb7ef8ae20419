/*
 * Parcels a FirebaseAnalyticsEvent as five strings in a fixed order for both writing and reading:
 * category, action, label, kind_value and input_value.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelFirebaseAnalyticsEvent {

  static final Parcelable.Creator<FirebaseAnalyticsEvent> CREATOR = new Parcelable.Creator<FirebaseAnalyticsEvent>() {
    @Override
    public FirebaseAnalyticsEvent createFromParcel(Parcel source) {
      // All five fields go through the same string adapter, so nothing in the stream tells them
      // apart; only their position separates category from action or label.
      String category = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String action = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String label = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String kind_value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      String input_value = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      return new FirebaseAnalyticsEvent(category, action, label, kind_value, input_value);
    }

    @Override
    public FirebaseAnalyticsEvent[] newArray(int size) {
      return new FirebaseAnalyticsEvent[size];
    }
  };

  private PaperParcelFirebaseAnalyticsEvent() {
  }

  /**
   * Each getter's result is written in the sequence createFromParcel reads, and a new string added
   * anywhere here must be added at the same spot there.
   */
  static void writeToParcel(FirebaseAnalyticsEvent value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getCategory(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getAction(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getLabel(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getKind_value(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getInput_value(), dest, flags);
  }
}

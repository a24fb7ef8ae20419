/*
 * Moves an EventsResult through a Parcel by writing its single list of Event values and reading
 * the list back. The list adapter is built on the per-element Parcelable adapter, so each Event in
 * the list passes through EVENT_PARCELABLE_ADAPTER in both directions.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;

final class PaperParcelEventsResult {

  private PaperParcelEventsResult() { }

  static final TypeAdapter<Event> EVENT_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);

  /**
   * Static fields initialize in textual order. The element adapter must therefore be declared
   * above this line for the list adapter to reference it.
   */
  static final TypeAdapter<List<Event>> EVENT_LIST_ADAPTER = new ListAdapter<>(EVENT_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<EventsResult> CREATOR = new Parcelable.Creator<EventsResult>() {
    @Override
    public EventsResult createFromParcel(Parcel parcel) {
      EventsResult value = new EventsResult(
        EVENT_LIST_ADAPTER.readFromParcel(parcel)
      );
      return value;
    }

    @Override public EventsResult[] newArray(int size) {
      return new EventsResult[size];
    }
  };

  static void writeToParcel(EventsResult $$value,
      Parcel $$parcel,
      int $$flags) {
    EVENT_LIST_ADAPTER.writeToParcel($$value.getData(), $$parcel, $$flags);
  }
}

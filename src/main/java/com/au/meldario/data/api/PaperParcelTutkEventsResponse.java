/*
 * Parcels a TutkEventsResponse as three parts: its streaming domain string, the total page count
 * as a raw int, and its list of TutkEvent items. The list goes through a ListAdapter, which hands
 * each element to a parcelable adapter for TutkEvent. writeToParcel and CREATOR use these same
 * static adapters in the same order.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

/**
 * Paper parcels for {@link TutkEventsResponse}.
 *
 * GENERATED CODE. Do not modify.
 *
 */
final class PaperParcelTutkEventsResponse {
  static final TypeAdapter<TutkEvent> TUTK_EVENT_PARCELABLE_ADAPTER =
        new ParcelableAdapter<>(null);
  /**
   * Wraps the element adapter so that the whole list is written and read as one value at the end
   * of the parcel.
   */
  static final TypeAdapter<List<TutkEvent>>
    TUTK_EVENT_LIST_ADAPTER = new ListAdapter<>(TUTK_EVENT_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<TutkEventsResponse> CREATOR = new Parcelable.Creator<TutkEventsResponse>() {
    @SuppressWarnings({
        "unchecked",
        "rawtypes"
    })
    @Override
    public TutkEventsResponse createFromParcel(Parcel source) {
      String streamingDomain = StaticAdapters.STRING_ADAPTER.readFromParcel(source);
      // The page count is a primitive written with writeInt, so it is read directly without an
      // adapter. It sits between the string and the list and must stay in that slot on both sides.
      int totalPage = source.readInt();
      List<TutkEvent> eventList = TUTK_EVENT_LIST_ADAPTER.readFromParcel(source);
      return new TutkEventsResponse(
          streamingDomain,
          totalPage,
          eventList
      );
    }

    @Override
    public TutkEventsResponse[] newArray(int size) {
      return new TutkEventsResponse[size];
    }
  };

  private PaperParcelTutkEventsResponse() {
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  static void writeToParcel(TutkEventsResponse value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.getStreaming_domain(), dest, flags);
    dest.writeInt(value.getTotal_page());
    TUTK_EVENT_LIST_ADAPTER.writeToParcel(value.getEvent_list(), dest, flags);
  }
}

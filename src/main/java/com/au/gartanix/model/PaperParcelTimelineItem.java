/*
 * Serialises a TimelineItem as an int type, an Event passed through a Parcelable adapter, and an
 * optional Long timestamp. writeToParcel and CREATOR follow that same three-step layout and share
 * the static Event adapter.
 */
package com.au.gartanix.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.au.meldario.data.api.Event;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelTimelineItem {
  static final TypeAdapter<Event> EVENT_PARCELABLE_ADAPTER =
      new ParcelableAdapter<Event>(null);

  static final Parcelable.Creator<TimelineItem> CREATOR = new Parcelable.Creator<TimelineItem>() {
    @Override
    public TimelineItem createFromParcel(Parcel source) {
      int type$value = source.readInt();
      Event event$value = EVENT_PARCELABLE_ADAPTER.readFromParcel(source);
      // timestamp is a boxed Long that can be null, so it uses the nullable helper instead of a
      // plain readLong. writeToParcel must pair it with Utils.writeNullable and the same long
      // adapter.
      Long timestamp$value = Utils.readNullable(source, StaticAdapters.LONG_ADAPTER);
      return new TimelineItem(type$value, event$value, timestamp$value);
    }

    @Override
    public TimelineItem[] newArray(int size) {
      return new TimelineItem[size];
    }
  };

  private PaperParcelTimelineItem() {
  }

  static void writeToParcel(TimelineItem value, Parcel dest, int flags) {
    dest.writeInt(value.getType());
    EVENT_PARCELABLE_ADAPTER.writeToParcel(value.getEvent(), dest, flags);
    Utils.writeNullable(value.getTimestamp(), dest, flags, StaticAdapters.LONG_ADAPTER);
  }
}

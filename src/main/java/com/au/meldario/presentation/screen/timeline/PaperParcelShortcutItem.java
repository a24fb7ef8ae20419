/*
 * Copies a ShortcutItem into a Parcel and back using only primitive Parcel calls and the string
 * adapter, so it declares no adapters of its own. writeToParcel writes twelve fields in
 * constructor order, and createFromParcel reads them in that same order.
 */
package com.au.meldario.presentation.screen.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelShortcutItem {
  static final Parcelable.Creator<ShortcutItem> CREATOR
      = new Parcelable.Creator<ShortcutItem>() {
    @Override
    public ShortcutItem createFromParcel(Parcel source) {
      // Ints and longs are mixed here; each read must use the same width as its write (readInt for
      // writeInt, readLong for writeLong), or every value after it decodes from the wrong bytes.
      int type = source.readInt();
      String iconImageURL = STRING_ADAPTER.readFromParcel(source);
      int resourceID = source.readInt();
      long id = source.readLong();
      String name = STRING_ADAPTER.readFromParcel(source);
      int order = source.readInt();
      // The three longs for model, remocon and kind ids are told apart only by position; swapping
      // two of them in one method but not the other would silently exchange their values.
      long applianceModelId = source.readLong();
      long remoconId = source.readLong();
      long applianceKindId = source.readLong();
      String uid = STRING_ADAPTER.readFromParcel(source);
      String password = STRING_ADAPTER.readFromParcel(source);
      String productName = STRING_ADAPTER.readFromParcel(source);
      return new ShortcutItem(
          type,
          iconImageURL,
          resourceID,
          id,
          name,
          order,
          applianceModelId,
          remoconId,
          applianceKindId,
          uid,
          password,
          productName
      );
    }
    @Override
    public ShortcutItem[] newArray(int size) {
      return new ShortcutItem[size];
    }
  };

  private PaperParcelShortcutItem() {}

  static void writeToParcel(ShortcutItem value, Parcel dest, int flags) {
    dest.writeInt(value.getType());
    STRING_ADAPTER.writeToParcel(value.getIconImageURL(), dest, flags);
    dest.writeInt(value.getResourceID());
    dest.writeLong(value.getId());
    STRING_ADAPTER.writeToParcel(value.getName(), dest, flags);
    dest.writeInt(value.getOrder());
    dest.writeLong(value.getApplianceModelId());
    dest.writeLong(value.getRemoconId());
    dest.writeLong(value.getApplianceKindId());
    STRING_ADAPTER.writeToParcel(value.getUid(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getPassword(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getProductName(), dest, flags);
  }
}

/*
 * Converts a Promotion to and from a Parcel as four strings: image URL, title, text and link URL.
 * Both directions use the same order and the same string adapter.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelPromotion {
  static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
    @Override
    public Promotion createFromParcel(Parcel in) {
      String image_url;
      String title;
      String text;
      String link_url;
      // With four fields of the same type, a reordering on only one side would not throw. It would
      // quietly swap, for example, the title and the text.
      image_url = STRING_ADAPTER.readFromParcel(in);
      title = STRING_ADAPTER.readFromParcel(in);
      text = STRING_ADAPTER.readFromParcel(in);
      link_url = STRING_ADAPTER.readFromParcel(in);
      return new Promotion(
          image_url, 
          title, 
          text, 
          link_url);
    }

    @Override
    public Promotion[] newArray(int size) {
      return new Promotion[size];
    }
  };

  private PaperParcelPromotion() {
  }

  static void writeToParcel(Promotion value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.getImage_url(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getTitle(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getText(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getLink_url(), dest, flags);
  }
}

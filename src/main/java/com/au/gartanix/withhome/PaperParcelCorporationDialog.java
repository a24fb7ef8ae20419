/*
 * Reads and writes CorporationDialog for the platform Parcel. The values are the ID as an int,
 * strings, and two flags each stored as an int of 1 or 0. CREATOR reads them in exactly the order
 * writeToParcel writes them. Moving a field in only one of the two misaligns every field after it.
 */
package com.au.gartanix.withhome;

import android.os.Parcel;
import android.os.Parcelable;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

/**
 * Parcel layout of CorporationDialog, in constructor order; the flags travel as ints.
 */
final class PaperParcelCorporationDialog {

  static final Parcelable.Creator<CorporationDialog> CREATOR = new Parcelable.Creator<CorporationDialog>() {
    @Override
    public CorporationDialog createFromParcel(Parcel source) {
      // The dialog ID is the first int in the parcel and must stay first on both sides.
      int dialogId = source.readInt();
      String displayType = STRING_ADAPTER.readFromParcel(source);
      String text = STRING_ADAPTER.readFromParcel(source);
      String imageUrl = STRING_ADAPTER.readFromParcel(source);
      // havingLink sits between imageUrl and linkUrl; any int but 1 reads as false.
      boolean havingLink = source.readInt() == 1;
      String linkUrl = STRING_ADAPTER.readFromParcel(source);
      // The second flag comes after linkUrl and before scope.
      boolean isShowBrowser = source.readInt() == 1;
      String scope = STRING_ADAPTER.readFromParcel(source);
      return new CorporationDialog(dialogId, displayType, text, imageUrl, havingLink, linkUrl, isShowBrowser, scope);
    }

    @Override
    public CorporationDialog[] newArray(int size) {
      return new CorporationDialog[size];
    }
  };

  private PaperParcelCorporationDialog() {
  }

  static void writeToParcel(CorporationDialog value, Parcel dest, int flags) {
    // The write order below mirrors the reads in createFromParcel one for one.
    dest.writeInt(value.getDialogId());
    STRING_ADAPTER.writeToParcel(value.getDisplayType(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getText(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.getImageUrl(), dest, flags);
    dest.writeInt(value.getHavingLink() ? 1 : 0);
    STRING_ADAPTER.writeToParcel(value.getLinkUrl(), dest, flags);
    // isShowBrowser is written as 1 or 0, the form the reader compares against 1.
    dest.writeInt(value.isShowBrowser() ? 1 : 0);
    STRING_ADAPTER.writeToParcel(value.getScope(), dest, flags);
  }
}

/*
 * Reads and writes a linked account to an Android Parcel as two strings followed by a list of
 * linked devices. Each device goes through the device's own parcel support, by way of a list
 * adapter. The creator and writeToParcel must keep the same order: service contract id, basic
 * contract id, then device list. The parcel carries no field names, so that order is the only
 * thing that ties each value to its field.
 */
package com.au.meldario.presentation.screen.accountlink;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.StaticAdapters;

/**
 * Parcels an {@link AccountLinkData.LinkedAccount} using PaperParcel adapters.
 */
final class PaperParcelAccountLinkData_LinkedAccount {

  private PaperParcelAccountLinkData_LinkedAccount() {}

  /**
   * Built with a null argument and used only as the per-element adapter of the device list adapter
   * below.
   */
  static final TypeAdapter<AccountLinkData.LinkedDevice> ACCOUNT_LINK_DATA__LINKED_DEVICE_PARCELABLE_ADAPTER =
      new ParcelableAdapter<AccountLinkData.LinkedDevice>(null);

  static final TypeAdapter<List<AccountLinkData.LinkedDevice>> ACCOUNT_LINK_DATA__LINKED_DEVICE_LIST_ADAPTER =
      new ListAdapter<AccountLinkData.LinkedDevice>(ACCOUNT_LINK_DATA__LINKED_DEVICE_PARCELABLE_ADAPTER);

  static final Parcelable.Creator<AccountLinkData.LinkedAccount> CREATOR =
      new Parcelable.Creator<AccountLinkData.LinkedAccount>() {

        @Override
        public AccountLinkData.LinkedAccount createFromParcel(Parcel parcel) {
          // These reads must follow the write order in writeToParcel exactly. Swapping the two
          // string reads would quietly exchange the contract ids, because both have the same type.
          String serviceContractId = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
          String basicContractId = StaticAdapters.STRING_ADAPTER.readFromParcel(parcel);
          List<AccountLinkData.LinkedDevice> linkedDeviceList = ACCOUNT_LINK_DATA__LINKED_DEVICE_LIST_ADAPTER.readFromParcel(parcel);
          return new AccountLinkData.LinkedAccount(serviceContractId, basicContractId, linkedDeviceList);
        }

        @Override
        public AccountLinkData.LinkedAccount[] newArray(int size) {
          return new AccountLinkData.LinkedAccount[size];
        }
      };

  /**
   * Must write the fields in the order the creator reads them back.
   */
  static void writeToParcel(AccountLinkData.LinkedAccount linkedAccount, Parcel parcel, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(linkedAccount.getServiceContractId(), parcel, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(linkedAccount.getBasicContractId(), parcel, flags);
    ACCOUNT_LINK_DATA__LINKED_DEVICE_LIST_ADAPTER.writeToParcel(linkedAccount.getLinkedDeviceList(), parcel, flags);
  }
}

/*
 * Converts AccountLinkListResponse to and from an Android Parcel as three strings. writeToParcel
 * emits the linked service contract id, the nickname and the basic contract id in that order, and
 * CREATOR reads them back in the same order into the constructor.
 */
package com.au.meldario.data.api;

import android.os.Parcel;
import android.os.Parcelable;

import paperparcel.internal.StaticAdapters;

final class PaperParcelAccountLinkListResponse {
    static final Parcelable.Creator<AccountLinkListResponse> CREATOR = new Parcelable.Creator<AccountLinkListResponse>() {
        @Override // android.os.Parcelable.Creator
        public AccountLinkListResponse createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the three reads consume the parcel in
            // write order and land on the constructor parameters by position: first string to the
            // linked contract id, second to the nickname, third to the basic contract id.
            return new AccountLinkListResponse(StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel), StaticAdapters.STRING_ADAPTER.readFromParcel(parcel));
        }

        @Override // android.os.Parcelable.Creator
        public AccountLinkListResponse[] newArray(int size) {
            return new AccountLinkListResponse[size];
        }
    };

    private PaperParcelAccountLinkListResponse() {
    }

    static void writeToParcel(AccountLinkListResponse accountLinkListResponse, Parcel parcel, int flags) {
        StaticAdapters.STRING_ADAPTER.writeToParcel(accountLinkListResponse.getLinkedServiceContractId(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(accountLinkListResponse.getNickName(), parcel, flags);
        StaticAdapters.STRING_ADAPTER.writeToParcel(accountLinkListResponse.getBasicContractId(), parcel, flags);
    }
}

/*
 * Holds a device UID, app and firmware version strings, and two flags saying whether each needs an
 * update, and can be passed between Android components as a Parcel.
 */
package com.tutk.kalaymodule.avmodule.object;

import android.os.Parcel;
import android.os.Parcelable;

public class OTAInfo implements Parcelable {
    private String	mUID		= "";
    private String	mAppVer		= "";
    private String	mFWVer		= "";
    private boolean	mAppUpdate	= false;
    private boolean	mFWUpdate	= false;

    /**
     * Fields are read in the exact order that writeToParcel writes them: three strings, then the
     * app flag byte, then the firmware flag byte. Any change to one side needs the same change on
     * the other.
     */
    protected OTAInfo(Parcel in) {
        mUID = in.readString();
        mAppVer = in.readString();
        mFWVer = in.readString();
        mAppUpdate = in.readByte() != 0;
        mFWUpdate = in.readByte() != 0;
    }

    public static final Creator<OTAInfo> CREATOR = new Creator<OTAInfo>() {
        @Override
        public OTAInfo createFromParcel(Parcel in) {
            return new OTAInfo(in);
        }

        @Override
        public OTAInfo[] newArray(int size) {
            return new OTAInfo[size];
        }
    };

    /**
     * Values are stored as given, so null arguments replace the empty-string defaults.
     */
    public OTAInfo(String uid, String appVer, String fwVer, boolean appUpdate, boolean fwUpdate) {
        mUID = uid;
        mAppVer = appVer;
        mFWVer = fwVer;
        mAppUpdate = appUpdate;
        mFWUpdate = fwUpdate;
    }

    public String getUID() {
        return mUID;
    }

    public String getAppVersion() {
        return mAppVer;
    }

    public String getFWVersion() {
        return mFWVer;
    }

    public boolean needUpdateApp() {
        return mAppUpdate;
    }

    public boolean needUpdateFW() {
        return mFWUpdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUID);
        dest.writeString(mAppVer);
        dest.writeString(mFWVer);
        dest.writeByte((byte) (mAppUpdate ? 1 : 0));
        dest.writeByte((byte) (mFWUpdate ? 1 : 0));
    }
}

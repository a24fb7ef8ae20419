/*
 * Carries one device event, with its time, a type code, a thumbnail reference, an ID and sharing
 * details, and can be passed between Android components as a Parcel. The public constructor keeps
 * the time object plus its millisecond value and sets the ID and sharing code to empty strings.
 * The Parcel constructor rebuilds only the fields that writeToParcel writes, in the same order.
 */
package com.tutk.kalaymodule.avmodule.object;

import android.os.Parcel;
import android.os.Parcelable;

import com.tutk.avioctrldefine.AVIOCTRLDEFs;

public class EventInfo implements Parcelable {
    /**
     * Event type codes stored in mEventType. DEF_TYPE_ALL is 0, and the values jump from 9 to 16.
     */
    public static final int DEF_TYPE_ALL				= 0;
    public static final int	DEF_TYPE_MOTION_DECT		= 1;
    public static final int	DEF_TYPE_VIDEO_LOST			= 2;
    public static final int	DEF_TYPE_IO_ALARM			= 3;
    public static final int	DEF_TYPE_MOTION_PASS		= 4;
    public static final int	DEF_TYPE_VIDEO_RESUME		= 5;
    public static final int	DEF_TYPE_IO_ALARM_PASS		= 6;
    public static final int	DEF_TYPE_MOVIE				= 7;
    public static final int	DEF_TYPE_TIME_LAPSE			= 8;
    public static final int	DEF_TYPE_EMERGENCY			= 9;
    public static final int DEF_TYPE_EXPT_REBOOT		= 16;
    public static final int DEF_TYPE_SD_FAULT			= 17;
    public static final int DEF_TYPE_FULLTIME			= 18;

    private AVIOCTRLDEFs.STimeDay	sTimeDay;
    private long            mTime;
    private int				mEventType;
    private String          mThumbnail;
    private String          mID;
    private String          mSharingCode;
    private boolean         mIsSharing;
    /**
     * Mode and device start as empty strings, and nothing shown assigns them or writes them to a
     * Parcel.
     */
    private String			mMode = "";
    private String 			mDevice = "";

    /**
     * After unparceling, getSTimeDay returns null, while getTime still holds the millisecond
     * value.
     */
    protected EventInfo(Parcel in) {
        mIsSharing = false;

        mTime = in.readLong();
        mEventType = in.readInt();
        mThumbnail = in.readString();
        mID = in.readString();
        mSharingCode = in.readString();
        mIsSharing = in.readByte() != 0;
    }

    public EventInfo(AVIOCTRLDEFs.STimeDay time, int event, String thumbnail) {
        sTimeDay = time;
        // time must be non-null, since its millisecond value is read here.
        mTime = time.getTimeInMillis();
        mEventType = event;
        mThumbnail = thumbnail;

        mID = "";
        mSharingCode = "";
        mIsSharing = false;
    }

    public AVIOCTRLDEFs.STimeDay getSTimeDay() {
        return sTimeDay;
    }

    public long getTime() {
        return mTime;
    }

    public int getEventType() {
        return mEventType;
    }

    public String getThumbnailURL() {
        return mThumbnail;
    }

    public String getEventID() {
        return mID;
    }

    public String getSharingCode() {
        return mSharingCode;
    }

    public boolean isSharing() {
        return mIsSharing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mTime);
        dest.writeInt(mEventType);
        dest.writeString(mThumbnail);
        dest.writeString(mID);
        dest.writeString(mSharingCode);
        // The flag is written as a single byte, 1 or 0, and any nonzero byte is read back as true.
        dest.writeByte((byte) (mIsSharing ? 1 : 0));
    }

    public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
        @Override
        public EventInfo createFromParcel(Parcel in) {
            return new EventInfo(in);
        }

        @Override
        public EventInfo[] newArray(int size) {
            return new EventInfo[size];
        }
    };
}

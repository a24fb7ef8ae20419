// Stand-in for the camera SDK's TimeZoneCallback: the time zone the device reports.
package com.tutk.kalaymodule.avmodule.feature;

public interface TimeZoneCallback {
    void getTimeZone(int errorCode, int zoneIndex, String zoneName, String tzDbName);
}

// Stand-in for the camera SDK's EventsListCallback: one page of the device's recorded events.
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.kalaymodule.avmodule.object.EventInfo;

import java.util.ArrayList;

public interface EventsListCallback {
    void getEventsList(int channel, int errorCode, int total, int index, boolean isEnd, ArrayList<EventInfo> events);
}

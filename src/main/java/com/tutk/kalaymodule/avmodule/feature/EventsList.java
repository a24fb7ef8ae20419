/*
 * Searches a camera's event records for a time window and event type and streams the matches back
 * packet by packet. queryEvents marks the channel as searching, stores its callback by channel,
 * registers the shared listener, sends the list request and starts a 60-second timeout. The
 * listener parses each list response, cancels the timeout, turns the packed entries into EventInfo
 * objects and passes them to that channel's callback. A packet with status 1 ends the channel's
 * search, and checkSearching removes the listener once no channel is still searching. One timer
 * field serves all channels, so a new query cancels the timer of any earlier one.
 */
package com.tutk.kalaymodule.avmodule.feature;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.IOTC.OnDownloadEventListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.int32_t;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.avmodule.object.EventInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class EventsList extends Feature {
    private static final String TAG = "EventsList";

    public static final int DEF_EVENTLIST_ERR = -1;

    /**
     * Timeout in milliseconds, so 60 seconds.
     */
    private final int TIMEOUT = 60000;

    private final int SUPPORT_EVENTS_LIST = 0x08;

    private final int STATUS_EXIST_UNREAD = 0x00;

    /**
     * Response header: channel at offset 0, total at 4, index at 8, status at 9 and count at 10;
     * event entries start at offset 12.
     */
    private final int HEADER_SIZE = 12;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;
    private EventsListCallback mCallback = null;
    /**
     * Both maps are keyed by channel, so a second query on the same channel replaces the first
     * one's callback.
     */
    private Map<Integer, EventsListCallback> mCallbackMap = Collections.synchronizedMap(new HashMap<>());
    private Map<Integer, Boolean> mSearchMap = Collections.synchronizedMap(new HashMap<>());
    private Timer mTimer;

    public EventsList(AVDelegate fAVDelegate, Camera fCamera) {
        super(TAG);

        mCamera = new WeakReference<>(fCamera).get();
        mAVDelegate = new WeakReference<>(fAVDelegate).get();
    }

    public boolean getSupported(int fCH) {
        return (mCamera.getChannelServiceType(fCH) & SUPPORT_EVENTS_LIST) == 0;
    }

    /**
     * Call method to search event list for a time interval and type.
     *
     * @param fCH *     Assign channel id (AVChannel) of channel to querying;
     * @param fTimeBegin *     Start time to query;
     * @param fTimeEnd *     End time to query;
     * @param fEvent *     Event type to query;
     * @param fCallback *     Callback function to the calling program.
     */
    public void queryEvents(final int fCH, final long fTimeBegin, final long fTimeEnd, final int fEvent, final EventsListCallback fCallback) {
        if (!mAVDelegate.checkChannel(fCH)) {
            // Each failed check also cancels the shared timer, which may belong to a search on
            // another channel.
            if (mTimer != null) {
                mTimer.cancel();
            }

            sendCallback(fCH, fCallback, -30010, DEF_EVENTLIST_ERR, DEF_EVENTLIST_ERR, true, null);
            return;
        }

        if (!mCamera.isConnected(fCH)) {
            if (mTimer != null) {
                mTimer.cancel();
            }

            sendCallback(fCH, fCallback, -30007, DEF_EVENTLIST_ERR, DEF_EVENTLIST_ERR, true, null);
            return;
        }

        if ((mCamera.getChannelServiceType(fCH) & SUPPORT_EVENTS_LIST) != 0) {
            if (mTimer != null) {
                mTimer.cancel();
            }

            sendCallback(fCH, fCallback, -30009, DEF_EVENTLIST_ERR, DEF_EVENTLIST_ERR, true, null);
            return;
        }

        // The channel is marked before the listener is registered, so a finishing search on
        // another channel calling checkSearching sees this one as active and keeps the listener.
        mSearchMap.put(fCH, true);

        mCallback = fCallback;
        mCallbackMap.put(fCH, fCallback);

        mCamera.registerClientIOTCListener(mCameraListener);

        // 792: list event request
        mCamera.sendIOCtrl(0, 792, AVIOCTRLDEFs.SMsgAVIoctrlListEventReq.parseConent(fCH, fTimeBegin, fTimeEnd, (byte) fEvent, (byte) 0));

        if (mTimer != null) {
            mTimer.cancel();
        }
        // The task captures this local timer and cancels it, not mTimer, which a later query may
        // already have replaced.
        final Timer timer = new Timer();
        mTimer = timer;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // On timeout the channel stops counting as searching, the listener may be removed,
                // and the callback gets -10038 with end set.
                mSearchMap.put(fCH, false);
                checkSearching();
                sendCallback(fCH, fCallback, -10038, DEF_EVENTLIST_ERR, DEF_EVENTLIST_ERR, true, null);
            }
        };
        mTimer.schedule(timerTask, TIMEOUT);
    }

    private void sendCallback(final int fCH, final EventsListCallback fCallback, final int fErr, final int fTotal, final int fIndex, final boolean fEnd, final ArrayList<EventInfo> fList) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (fCallback != null) {
                    fCallback.getEventsList(fCH, fErr, fTotal, fIndex, fEnd, fList);
                }
            }
        }).start();
    }

    private ClientIOTCListener mCameraListener = new ClientIOTCListener() {

        @Override
        public void receiveSessionInfo(Camera fCamera, int fResultCode, boolean fIsLowLV) {

        }

        @Override
        public void receiveIOCtrlData(Camera fCamera, int fAvChannel, int fIOCTRLType, byte[] fData) {
            if (fCamera.equals(mCamera)) {
                // 793: list event response
                if (fIOCTRLType == 793) {
                    // Any list response cancels the timer whatever its channel, so after the first
                    // packet arrives no timeout covers the remaining packets.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }

                    if (fData.length >= HEADER_SIZE) {
                        int channel = int32_t.toInteger(fData, 0);
                        int total = int32_t.toInteger(fData, 4);
                        byte index = fData[8];
                        byte status = fData[9];
                        // The count is a signed byte, so a value above 127 becomes negative and no
                        // entries are read.
                        int count = fData[10];

                        ArrayList<EventInfo> eventList = new ArrayList<EventInfo>();

                        int structSize = AVIOCTRLDEFs.SAvEvent.getTotalSize();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                // Example: with a 12-byte struct, entry 2 starts at 12 + 2 * 12 =
                                // 36 and needs bytes 36 to 44.
                                int offset = HEADER_SIZE + (i * structSize);
                                // The offset below the header catches int overflow, and offset + 9
                                // needs the 8 time bytes plus the result byte; parsing stops at
                                // the first entry that would run past the data.
                                if (offset < HEADER_SIZE || offset + 9 > fData.length) {
                                    break;
                                }

                                byte[] struct = new byte[8];

                                System.arraycopy(fData, offset, struct, 0, 8);
                                byte result = fData[offset + 8];
                                eventList.add(new EventInfo(new AVIOCTRLDEFs.STimeDay(struct), result, ""));
                            }
                        }

                        boolean last = false;

                        // status 1 marks the last packet of the search
                        if (status == 1) {
                            last = true;
                            mSearchMap.put(channel, false);

                            checkSearching();
                        }

                        // The callback is looked up by the channel in the response; if none is
                        // stored, the lookup gives null and nothing is delivered.
                        sendCallback(channel, mCallbackMap.get(channel), 0, total, index, last, eventList);
                    }
                }
            }
        }

        @Override
        public void receiveChannelInfo(Camera fCamera, int fAvChannel, int fResultCode) {

        }
    };

    /**
     * Removes the shared listener only when no channel in mSearchMap is still true, which includes
     * the case of an empty map.
     */
    private void checkSearching() {
        // Iterating a Collections.synchronizedMap requires holding its lock, or a concurrent put
        // could break the loop.
        synchronized (mSearchMap) {
            for (int key : mSearchMap.keySet()) {
                if (mSearchMap.get(key)) {
                    return;
                }
            }
        }

        mCamera.unregisterClientIOTCListener(mCameraListener);
    }

    /**
     * Hands the request straight to the camera's download use case, without the channel,
     * connection or support checks used by queryEvents.
     */
    public void downloadEvent(AVIOCTRLDEFs.STimeDay duration, int channel, OnDownloadEventListener listener) {
        mCamera.downloadEventUseCase.downloadEvent(duration, channel, listener);
    }
}

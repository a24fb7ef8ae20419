/*
 * Plays back recorded video from a camera, either from the device's own storage or from a cloud
 * service, for each caller channel. start and fisheyeStart check the request, then on a worker
 * thread end any earlier session on that channel. They store the screen, event, callbacks and
 * codec choice in per-channel synchronized maps, register the IOTC and frame listeners, and send
 * the start control message. play, pause and offset send further control messages for the stored
 * event, and stop ends a session. stop removes the listeners once every channel in mStateMap is
 * back at DEF_STATUS_START. The frame listener passes frames and statistics to the callbacks on
 * new threads, and errors reach ErrorsCallback asynchronously.
 */
package com.tutk.kalaymodule.avmodule.feature;

import android.graphics.Bitmap;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.IOTC.ReceiveFrameListener;
import com.tutk.avioctrldefine.AVIOCTRLDEFs.SMsgAVIoctrlPlayRecord;
import com.tutk.avioctrldefine.AVIOCTRLDEFs.SMsgAVIoctrlSetVSaaSPlaybackReq;
import com.tutk.avioctrldefine.AVIOCTRLDEFs.SMsgAVIoctrlVSaaSPlayRecordReq;
import com.tutk.avioctrldefine.AVIOCTRLDEFs.STimeDay;
import com.tutk.kalaymodule.avmodule.accessory.IPCamera;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.avmodule.object.EventInfo;
import com.tutk.kalaymodule.avmodule.object.VideoInfo;
import com.tutk.kalaymodule.error.ErrorsCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

public class Playback extends Feature {
    private static final String TAG = "Playback";
    private static final int VIDEO_SUPPORT = 3240000;
    private static final int MAX_FRAMEBUF = 6480000;
    private final String DEFAULT_AV_ACCOUNT = "admin";
    /**
     * mCategory is compared only with these two values; any other value passes validation in
     * playStartFunction but sends no start message, and stop, play and pause then send nothing
     * either.
     */
    private final int CATEGORY_DEVICE = 1;
    private final int CATEGORY_CLOUD = 2;
    /**
     * Values kept in mStateMap: stop sets START, and stop removes the listeners only when all
     * channels are at START; play requires PAUSE, pause requires PLAY, and offset rejects END.
     */
    public static final int DEF_STATUS_START = 0;
    public static final int DEF_STATUS_PLAY = 1;
    public static final int DEF_STATUS_PAUSE = 2;
    public static final int DEF_STATUS_END = 3;
    /**
     * Bit tested against the channel's service type; when it is set, a device-category start is
     * refused with -30009.
     */
    private final int SUPPORT_PLAYBACK = 16;

    private final int MEDIA_STATE_STOPPED = 0x00;
    private final int MEDIA_STATE_PLAYING = 0x01;
    private final int MEDIA_STATE_PAUSED = 0x02;
    private final int MEDIA_STATE_OPENING = 0x03;

    private final int CLOUD_EVENT_TYPE_FULL_TIME = 0;
    private final int CLOUD_EVENT_TYPE_EVENT = 1;
    private final int CLOUD_SUCCESS = 0;

    private final boolean START_SHOW_PLAYBACK = false;
    /**
     * Always true, so every block guarded by it runs.
     */
    private final boolean OPEN_LISTENER = true;

    public static final int DEF_STATUS_CHANNEL_ALREADY = -1;
    public static final int DEF_STATUS_CONNECTING_FULL = -2;

    public static final int ERR_CMD_PLAYBACK_CHANNEL_ALREADY = -40018;

    /**
     * One flag for all channels: both listener methods forward nothing while it is false, so a
     * stop on one channel halts forwarding on every channel until the next start or
     * setPlayStatus(true).
     */
    private boolean mIsPlaying = true;

    Camera mCamera = null;
    IPCamera mIPCam = null;
    /**
     * Reset by each start; the first video frame afterwards calls readyRecording on channel 0's
     * callback, if there is one, and sets it so that the call happens only once.
     */
    public boolean mReceiveFrame = false;

    private Map<Integer, Boolean> mPTZEnableMap = Collections.synchronizedMap(new HashMap<Integer, Boolean>());
    final Map<Integer, Boolean> mScreenReadyMap = Collections.synchronizedMap(new HashMap<Integer, Boolean>());
    final Map<Integer, Boolean> mHWCodecMap = Collections.synchronizedMap(new HashMap<Integer, Boolean>());
    /**
     * Every map below is keyed by the caller's channel; stop writes null values instead of
     * removing keys, so keys stay present after a session ends.
     */
    final Map<Integer, Integer> mStateMap = Collections.synchronizedMap(new HashMap<Integer, Integer>());
    /**
     * Holds the AV channel whose frames belong to each caller channel; onReceiveFrameInfo and
     * getChFromPlaybackCh search it by value to map back.
     */
    final Map<Integer, Integer> mChannelMap = Collections.synchronizedMap(new HashMap<Integer, Integer>());
    final Map<Integer, Integer> mErrIDMap = Collections.synchronizedMap(new HashMap<Integer, Integer>());
    final Map<Integer, Integer> mVideoWidthMap = Collections.synchronizedMap(new HashMap<Integer, Integer>());
    final Map<Integer, Integer> mVideoHeightMap = Collections.synchronizedMap(new HashMap<Integer, Integer>());
    /**
     * Holds the first frame-info timestamp of a session, and start resets it to null; deltaTime is
     * measured from that first stamp, e.g. stamps 1000, 1500, 2000 give 0, 500, 1000.
     */
    private final Map<Integer, Long> mTimeStampMap = Collections.synchronizedMap(new HashMap<Integer, Long>());
    final Map<Integer, EventInfo> mEventMap = Collections.synchronizedMap(new HashMap<Integer, EventInfo>());
    final Map<Integer, ScreenView> mScreenMap = Collections.synchronizedMap(new HashMap<Integer, ScreenView>());
    final Map<Integer, PlaybackCallback> mCBMap = Collections.synchronizedMap(new HashMap<Integer, PlaybackCallback>());
    final Map<Integer, ErrorsCallback> mErrCBMap = Collections.synchronizedMap(new HashMap<Integer, ErrorsCallback>());

    /**
     * Holds this Playback so it can reach the shared maps; start registers it on the camera and
     * stop unregisters it.
     */
    private ClientIOTCListener mIOTCListener = new PlaybackIotcListener(this);

    int mCategory;
    private final ReceiveFrameListener mFrameListener = new ReceiveFrameListener() {

        @Override
        public void onReceiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int frameCount,
            int incompleteFrameCount, long timeStamp) {
            // Ignores statistics from other cameras and everything while playback is stopped.
            if (camera.equals(mCamera) && mIsPlaying) {
                // Width and height are read now, from the sizes the last video frame stored for
                // avChannel, before the worker thread starts.
                Integer width = mVideoWidthMap.get(avChannel);
                Integer height = mVideoHeightMap.get(avChannel);
                int bps = (int) bitRate;
                // Finds the first caller channel mapped to avChannel and reports for that channel
                // only; the return stops the search after one match.
                Runnable runnable = () -> {
                    for (int j : mChannelMap.keySet()) {
                        Integer channel = mChannelMap.get(j);
                        if (channel != null && mChannelMap.get(j) != null && channel == avChannel) {
                            final int ch = j;
                            new Thread(() -> {
                                if (mCBMap.get(ch) != null) {
                                    long deltaTime;
                                    if (mTimeStampMap.get(ch) == null) {
                                        mTimeStampMap.put(ch, timeStamp);
                                        deltaTime = 0;
                                    } else {
                                        Long lastTime = mTimeStampMap.get(ch);
                                        deltaTime = timeStamp - (lastTime == null ? 0 : lastTime);
                                    }
                                    // A channel with no frame seen yet reports 0 x 0.
                                    int videoWidth = width != null ? width : 0;
                                    int videoHeight = height != null ? height : 0;
                                    VideoInfo videoInfo = new VideoInfo(videoWidth, videoHeight, frameRate, bps, onlineNm, deltaTime);
                                    final PlaybackCallback callback = mCBMap.get(ch);
                                    Boolean isHardWareCodec = mHWCodecMap.get(ch);
                                    // The codec flag defaults to false when start never stored one
                                    // for the channel.
                                    if (isHardWareCodec == null) {
                                        isHardWareCodec = false;
                                    }
                                    if (callback != null) {
                                        callback.getVideoInfo(mIPCam, ch, videoInfo, isHardWareCodec);
                                    }
                                }
                            }).start();
                            return;
                        }
                    }
                };
                new Thread(runnable).start();
            }
        }

        @Override
        public void onReceiveVideoFrame(String uid, int channel, byte[] frameData, int size, com.tutk.VALI.util.VideoInfo speed) {
            // Frames for other camera UIDs are dropped.
            if (mIPCam.getUID().equals(uid)) {
                if (mIsPlaying) {
                    // Stored under the channel given here, which onReceiveFrameInfo reads back by
                    // avChannel.
                    mVideoWidthMap.put(channel, speed.getWidth());
                    mVideoHeightMap.put(channel, speed.getHeight());
                    PlaybackCallback videoZero = mCBMap.get(0);
                    if (videoZero != null) {
                        if (!mReceiveFrame) {
                            videoZero.readyRecording();
                            mReceiveFrame = true;
                        }
                    }
                    // Each non-null callback gets every frame, whatever channel the frame came on,
                    // with its own map key as the channel argument; channels nulled by stop are
                    // skipped.
                    new Thread(() -> {
                        for (int j : mCBMap.keySet()) {
                            final PlaybackCallback pCallback = mCBMap.get(j);
                            if (pCallback != null) {
                                pCallback.getFrameData(mIPCam, j, frameData, size, speed);
                            }
                        }
                    }).start();
                }
            }
        }
    };

    /**
     * The category decides whether commands go to device storage (1) or the cloud (2) for the life
     * of this object.
     */
    public Playback(final IPCamera ipCamera, Camera camera, int mCategory) {
        super(TAG);
        WeakReference<Camera> reference = new WeakReference<>(camera);
        WeakReference<IPCamera> ipCameraReference = new WeakReference<>(ipCamera);
        mCamera = reference.get();
        mIPCam = ipCameraReference.get();
        this.mCategory = mCategory;
    }

    /**
     * Returns false when the channel has no AV channel mapped. Otherwise it marks the AV channel
     * as recording, deletes any file already at localPath (a SecurityException is ignored) and
     * starts recording on a worker thread, so true means only that the thread was started.
     */
    @Deprecated(since = "Not support")
    public boolean startRecording(String localPath, final int channel, final boolean hwCodec) {
        final Integer ch = mChannelMap.get(channel);
        if (ch == null) {
            return false;
        }
        mCamera.mRecordingMap.put(ch, true);
        File file = new File(localPath);
        if (file.exists()) {
            try {
                file.delete();
            } catch (java.lang.SecurityException ex) {
            }
        }
        new Thread(() -> {
            mCamera.startRecording(ch, localPath, false, hwCodec);
        }).start();
        return true;
    }

    @Deprecated(since = "Not support")
    public boolean startRecording(String localPath, final int channel) {
        return startRecording(localPath, channel, false);
    }

    @Deprecated(since = "Not support")
    public void stopRecording(final int channel) {
        final Integer ch = mChannelMap.get(channel);
        if (ch == null) {
            return;
        }
        mCamera.mRecordingMap.put(ch, false);
        new Thread(() -> {
            mCamera.stopRecording(ch);
        }).start();
    }

    /**
     * Changes the one flag shared by all channels.
     */
    public void setPlayStatus(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
    }

    /**
     * Returns true when the SUPPORT_PLAYBACK bit is clear in the channel's service type, the same
     * condition under which a device-category start goes ahead.
     */
    public boolean getSupported(int channel) {
        return (mCamera.getChannelServiceType(channel) & SUPPORT_PLAYBACK) == 0;
    }

    /**
     * Skips start's null-screen check, so a null screen is stored and later detach calls are
     * skipped.
     */
    public void fisheyeStart(int channel, EventInfo info, ScreenView screen, boolean hwCodec, PlaybackCallback callback, int userID, ErrorsCallback errCallback) {
        playStartFunction(channel, info, screen, hwCodec, callback, userID, errCallback);
    }

    /**
     * Refuses a null screen with -10027 before the shared path runs.
     */
    public void start(int channel, EventInfo info, ScreenView screen, boolean hwCodec, PlaybackCallback callback, int userID, ErrorsCallback errCallback) {
        if (screen == null) {
            sendCallback(userID, errCallback, -10027);
            return;
        }
        playStartFunction(channel, info, screen, hwCodec, callback, userID, errCallback);
    }

    /**
     * The checks run in the caller's thread in this order: null info gives -10028; a channel not
     * in the camera's list gives -30010; a channel not connected gives -30007; a device category
     * with the playback bit set gives -30009; and a cloud event type other than 1 or 18 gives
     * -10028. Each error is delivered on its own thread.
     */
    private void playStartFunction(final int channel, final EventInfo info, final ScreenView screen, final boolean hwCodec, final PlaybackCallback callback, final int userID, final ErrorsCallback errCallback) {
        if (info == null) {
            sendCallback(userID, errCallback, -10028);
            return;
        }
        boolean channelMatch = false;
        List<Integer> list = mIPCam.getChannelsList();
        for (int pool : list) {
            if (pool == channel) {
                channelMatch = true;
                break;
            }
        }
        if (channelMatch) {
            if (!mCamera.isConnected(channel)) {
                sendCallback(userID, errCallback, -30007);
                return;
            }
            if (mCategory == CATEGORY_DEVICE) {
                long serviceType = mCamera.getChannelServiceType(channel);
                if ((serviceType & SUPPORT_PLAYBACK) != 0) {
                    sendCallback(userID, errCallback, -30009);
                    return;
                }
            }
            // For example, a cloud event of type 18 passes here and is later sent as
            // CLOUD_EVENT_TYPE_FULL_TIME, because only type 1 maps to CLOUD_EVENT_TYPE_EVENT.
            if (mCategory == CATEGORY_CLOUD && ((info.getEventType() != 1) && (info.getEventType() != 18))) {
                sendCallback(userID, errCallback, -10028);
                return;
            }
            // Cleared so that the first frame of this new session triggers readyRecording again.
            mReceiveFrame = false;
            new Thread(() -> {
                // Locking on this Playback runs this setup one at a time with the stop, play,
                // pause and offset worker threads.
                synchronized (Playback.this) {
                    EventInfo oldInfo = mEventMap.get(channel);
                    Integer oldState = mStateMap.get(channel);
                    Integer oldCh = mChannelMap.get(channel);
                    // stop the playback that is still running on this channel
                    if ((null != oldInfo) && (oldState != null) && (oldCh != null) && (oldState != DEF_STATUS_START) && (OPEN_LISTENER)) {
                        mIsPlaying = true;
                        mCamera.stopListening(oldCh);
                        ScreenView oldScreen = mScreenMap.get(channel);
                        if (oldScreen != null) {
                            oldScreen.deattachCamera();
                        }
                        mCamera.stopShow(oldCh);
                        if (mCategory == CATEGORY_DEVICE) {
                            mCamera.disconnect(oldCh);
                        }
                        // The time is split in GMT, and MONTH gets +1 because Calendar months
                        // start at 0. For example, 0 ms gives year 1970, month 1, day 1,
                        // day-of-week 5, 00:00:00.
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                        cal.setTimeInMillis(oldInfo.getTime());
                        byte[] stStartTime = STimeDay.parseContent(cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH) + 1,
                                cal.get(Calendar.DAY_OF_MONTH),
                                cal.get(Calendar.DAY_OF_WEEK),
                                cal.get(Calendar.HOUR_OF_DAY),
                                cal.get(Calendar.MINUTE),
                                cal.get(Calendar.SECOND));
                        // The message carries the caller's channel, while the stopListening,
                        // stopShow and disconnect calls above use the AV channel from mChannelMap.
                        byte[] ioCtrlBuf = SMsgAVIoctrlPlayRecord.parseContent(channel, 1, 0, stStartTime);
                        mCamera.sendIOCtrl(0, 794, ioCtrlBuf);
                    }
                    // A stop() that already ran cleared this, and the branch above is then skipped.
                    mIsPlaying = true;
                    // These entries replace the previous session's values for the channel.
                    mScreenMap.put(channel, screen);
                    mEventMap.put(channel, info);
                    // Forces onReceiveFrameInfo to take the next timestamp as the new base, so
                    // deltaTime restarts at 0.
                    mTimeStampMap.put(channel, null);
                    final PlaybackCallback pCallback = new WeakReference<PlaybackCallback>(callback).get();
                    final ErrorsCallback eCallback = new WeakReference<ErrorsCallback>(errCallback).get();
                    mCBMap.put(channel, pCallback);
                    mErrCBMap.put(channel, eCallback);
                    mErrIDMap.put(channel, userID);
                    // False lets PlaybackIotcListener report monitorHasReady once, on the first
                    // PLAYING status for this start.
                    mScreenReadyMap.put(channel, false);
                    mHWCodecMap.put(channel, hwCodec);
                    if (OPEN_LISTENER) {
                        // Registered on every start; stop unregisters only when no channel is
                        // still in use.
                        mCamera.registerClientIOTCListener(mIOTCListener);
                        mCamera.registerFrameListener(mFrameListener);
                    }
                    if (mCategory == CATEGORY_DEVICE) {
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                        cal.setTimeInMillis(info.getTime());
                        byte[] stStartTime = STimeDay.parseContent(cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH) + 1,
                                cal.get(Calendar.DAY_OF_MONTH),
                                cal.get(Calendar.DAY_OF_WEEK),
                                cal.get(Calendar.HOUR_OF_DAY),
                                cal.get(Calendar.MINUTE),
                                cal.get(Calendar.SECOND));
                        byte[] ioCtrlBuf;
                        // The state is recorded as END before the request goes out; pause and play
                        // need PLAY or PAUSE and answer -60004 while it stays END.
                        mStateMap.put(channel, DEF_STATUS_END);
                        // Same message layout as the stop message, with 16 where stop passes 1.
                        ioCtrlBuf = SMsgAVIoctrlPlayRecord.parseContent(channel, 16, 0, stStartTime);
                        mCamera.sendIOCtrl(0, 794, ioCtrlBuf);
                    } else if (mCategory == CATEGORY_CLOUD) {
                        // The cloud path writes no state, so mStateMap keeps whatever the channel
                        // held before, or no entry on a first start.
                        byte[] ioCtrlBuf = SMsgAVIoctrlSetVSaaSPlaybackReq.parseContent(mIPCam.getUID(), 0,
                                info.getEventType() == 1 ? CLOUD_EVENT_TYPE_EVENT : CLOUD_EVENT_TYPE_FULL_TIME);
                        mCamera.sendIOCtrl(0, 65536, ioCtrlBuf);
                    }
                }
            }).start();
        } else {
            // The channel is not one of the camera's channels.
            sendCallback(userID, errCallback, -30010);
        }
    }

    /**
     * Does nothing to a channel with no AV channel mapped, but still runs the listener check
     * below.
     */
    public void stop(final int channel) {
        new Thread(() -> {
            synchronized (Playback.this) {
                final Integer ch = mChannelMap.get(channel);
                if (ch != null) {
                    // Stops frame forwarding for every channel, not just this one.
                    mIsPlaying = false;
                    if (OPEN_LISTENER) {
                        mCamera.stopListening(ch);
                    }
                    mCamera.stopShow(ch);
                    final ScreenView screen = mScreenMap.get(channel);
                    if (screen != null) {
                        screen.deattachCamera();
                    }
                    if (mCategory == CATEGORY_DEVICE) {
                        // With no stored event, the calendar keeps the current time for the
                        // message.
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                        EventInfo evtInfo = mEventMap.get(channel);
                        if (evtInfo != null) {
                            cal.setTimeInMillis(evtInfo.getTime());
                        }
                        byte[] stStartTime = STimeDay.parseContent(cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH) + 1,
                                cal.get(Calendar.DAY_OF_MONTH),
                                cal.get(Calendar.DAY_OF_WEEK),
                                cal.get(Calendar.HOUR_OF_DAY),
                                cal.get(Calendar.MINUTE),
                                cal.get(Calendar.SECOND));
                        // The AV channel is disconnected before control type 794 with argument 1
                        // goes out on IOTC channel 0.
                        mCamera.disconnect(ch);
                        byte[] ioCtrlBuf = SMsgAVIoctrlPlayRecord.parseContent(channel, 1, 0, stStartTime);
                        mCamera.sendIOCtrl(0, 794, ioCtrlBuf);
                    } else if (mCategory == CATEGORY_CLOUD) {
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                        EventInfo evtInfo = mEventMap.get(channel);
                        if (evtInfo != null) {
                            cal.setTimeInMillis(evtInfo.getTime());
                        }
                        STimeDay stStartTime = new STimeDay(STimeDay.parseContent(cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH) + 1,
                                cal.get(Calendar.DAY_OF_MONTH),
                                cal.get(Calendar.DAY_OF_WEEK),
                                cal.get(Calendar.HOUR_OF_DAY),
                                cal.get(Calendar.MINUTE),
                                cal.get(Calendar.SECOND)));
                        // The cloud stop request uses control type 65538 with first argument 1 and
                        // offset 0.
                        byte[] ioCtrlBuf = SMsgAVIoctrlVSaaSPlayRecordReq.parseContent(1, stStartTime, 0);
                        mCamera.sendIOCtrl(0, 65538, ioCtrlBuf);
                    }
                    if (screen != null) {
                        screen.deattachCamera();
                    }
                    // Only the state, channel, callback and event entries are cleared; the screen,
                    // codec flag and error ID stay until the next start overwrites them.
                    mStateMap.put(channel, DEF_STATUS_START);
                    mChannelMap.put(channel, null);
                    mCBMap.put(channel, null);
                    mErrCBMap.put(channel, null);
                    mEventMap.put(channel, null);
                }
                // keep the listeners while any channel is still playing
                for (Integer integer : mStateMap.keySet()) {
                    // Any state other than START keeps the listeners; for example, states {0:
                    // START, 1: END} return here and nothing is unregistered.
                    int key = integer;
                    int state = mStateMap.get(key);
                    if (state != DEF_STATUS_START) {
                        return;
                    }
                }
                if (OPEN_LISTENER) {
                    mCamera.unregisterClientIOTCListener(mIOTCListener);
                    mCamera.unregisterFrameListener(mFrameListener);
                }
            }
        }).start();
    }

    /**
     * Acts only when the channel's state is PAUSE and otherwise reports -60004. Success (0) is
     * reported as soon as the worker thread starts, not after the camera answers.
     */
    public void play(final int channel, int userID, final ErrorsCallback errCallback) {
        if ((mStateMap.get(channel) != null) && (mStateMap.get(channel) == DEF_STATUS_PAUSE)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (Playback.this) {
                        // The message is built from the stored event's time, the same way stop
                        // builds it.
                        if (mCategory == CATEGORY_DEVICE) {
                            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                            cal.setTimeInMillis(mEventMap.get(channel).getTime());
                            byte[] stStartTime = STimeDay.parseContent(cal.get(Calendar.YEAR),
                                    cal.get(Calendar.MONTH) + 1,
                                    cal.get(Calendar.DAY_OF_MONTH),
                                    cal.get(Calendar.DAY_OF_WEEK),
                                    cal.get(Calendar.HOUR_OF_DAY),
                                    cal.get(Calendar.MINUTE),
                                    cal.get(Calendar.SECOND));
                            byte[] ioCtrlBuf = SMsgAVIoctrlPlayRecord.parseContent(channel, 0, 0, stStartTime);
                            mCamera.sendIOCtrl(0, 794, ioCtrlBuf);
                        } else if (mCategory == CATEGORY_CLOUD) {
                            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                            cal.setTimeInMillis(mEventMap.get(channel).getTime());
                            STimeDay stStartTime = new STimeDay(STimeDay.parseContent(cal.get(Calendar.YEAR),
                                    cal.get(Calendar.MONTH) + 1,
                                    cal.get(Calendar.DAY_OF_MONTH),
                                    cal.get(Calendar.DAY_OF_WEEK),
                                    cal.get(Calendar.HOUR_OF_DAY),
                                    cal.get(Calendar.MINUTE),
                                    cal.get(Calendar.SECOND)));
                            byte[] ioCtrlBuf = SMsgAVIoctrlVSaaSPlayRecordReq.parseContent(0, stStartTime, 0);
                            mCamera.sendIOCtrl(0, 65538, ioCtrlBuf);
                        }
                    }
                }
            }).start();
            sendCallback(userID, errCallback, 0);
        } else {
            sendCallback(userID, errCallback, -60004);
        }
    }

    /**
     * Acts only when the channel's state is PLAY and otherwise reports -60004; as in play, 0 is
     * reported as soon as the thread starts.
     */
    public void pause(final int channel, int userID, final ErrorsCallback errCallback) {
        if ((mStateMap.get(channel) != null) && (mStateMap.get(channel) == DEF_STATUS_PLAY)) {
            new Thread(() -> {
                synchronized (Playback.this) {
                    if (mCategory == CATEGORY_DEVICE) {
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                        cal.setTimeInMillis(mEventMap.get(channel).getTime());
                        byte[] stStartTime = STimeDay.parseContent(cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH) + 1,
                                cal.get(Calendar.DAY_OF_MONTH),
                                cal.get(Calendar.DAY_OF_WEEK),
                                cal.get(Calendar.HOUR_OF_DAY),
                                cal.get(Calendar.MINUTE),
                                cal.get(Calendar.SECOND));
                        byte[] ioCtrlBuf = SMsgAVIoctrlPlayRecord.parseContent(channel, 0, 0, stStartTime);
                        mCamera.sendIOCtrl(0, 794, ioCtrlBuf);
                    } else if (mCategory == CATEGORY_CLOUD) {
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                        cal.setTimeInMillis(mEventMap.get(channel).getTime());
                        STimeDay stStartTime = new STimeDay(STimeDay.parseContent(cal.get(Calendar.YEAR),
                                cal.get(Calendar.MONTH) + 1,
                                cal.get(Calendar.DAY_OF_MONTH),
                                cal.get(Calendar.DAY_OF_WEEK),
                                cal.get(Calendar.HOUR_OF_DAY),
                                cal.get(Calendar.MINUTE),
                                cal.get(Calendar.SECOND)));
                        byte[] ioCtrlBuf = SMsgAVIoctrlVSaaSPlayRecordReq.parseContent(0, stStartTime, 0);
                        mCamera.sendIOCtrl(0, 65538, ioCtrlBuf);
                    }
                }
            }).start();
            sendCallback(userID, errCallback, 0);
        } else {
            sendCallback(userID, errCallback, -60004);
        }
    }

    /**
     * Needs a state other than END and a stored event, or it reports -60004. The device category
     * is refused with -30009 and an offset of 0 or less with -10037. The cloud path sends type
     * 65538 with 16, the event time and the offset, and reports 0 at once.
     */
    public void offset(final int channel, final int offset, int userID, ErrorsCallback errCallback) {
        if ((mStateMap.get(channel) != null) && (mStateMap.get(channel) != DEF_STATUS_END) && (mEventMap.get(channel) != null)) {
            if (mCategory == CATEGORY_DEVICE) {
                sendCallback(userID, errCallback, -30009);
                return;
            }
            if (offset <= 0) {
                sendCallback(userID, errCallback, -10037);
                return;
            }

            new Thread(() -> {
                synchronized (Playback.this) {
                    Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
                    cal.setTimeInMillis(mEventMap.get(channel).getTime());
                    STimeDay stStartTime = new STimeDay(STimeDay.parseContent(cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH) + 1,
                            cal.get(Calendar.DAY_OF_MONTH),
                            cal.get(Calendar.DAY_OF_WEEK),
                            cal.get(Calendar.HOUR_OF_DAY),
                            cal.get(Calendar.MINUTE),
                            cal.get(Calendar.SECOND)));
                    byte[] ioCtrlBuf = SMsgAVIoctrlVSaaSPlayRecordReq.parseContent(
                            16, stStartTime, offset);
                    mCamera.sendIOCtrl(0, 65538, ioCtrlBuf);
                }
            }).start();
            sendCallback(userID, errCallback, 0);
        } else {
            sendCallback(userID, errCallback, -60004);
        }
    }


    /**
     * Returns null unless the channel has an AV channel mapped and that AV channel is connected.
     * The bitmap comes from the screen passed in, not from the one stored for the channel.
     */
    public Bitmap snapshot(ScreenView screen, final int channel) {
        if (mChannelMap.get(channel) == null) {
            return null;
        }
        if (!mCamera.isConnected(mChannelMap.get(channel))) {
            return null;
        }
        return screen.getLastFrameBitmap();
    }

    /**
     * Delivers the code on a new thread so the caller never runs the callback inline; a null
     * callback is ignored.
     */
    private void sendCallback(final int userID, final ErrorsCallback errCallback, final int errCode) {
        new Thread(() -> {
            if (errCallback != null) {
                errCallback.getErrors(userID, errCode);
            }
        }).start();
    }

    /**
     * Delivers a playback status on a new thread; a null callback is ignored.
     */
    private void sendCallback(final int channel, final PlaybackCallback callback, final int status) {
        new Thread(() -> {
            if (callback != null) {
                callback.getStatus(mIPCam, channel, status);
            }
        }).start();
    }

    /**
     * Returns the caller channel whose mapped AV channel equals playCh, skipping entries nulled by
     * stop. It returns 0 when nothing matches, the same value as a match on caller channel 0.
     */
    final int getChFromPlaybackCh(int playCh) {
        for (int i : mChannelMap.keySet()) {
            final Integer ch = i;
            Integer playbackCh = mChannelMap.get(ch);
            if ((playbackCh != null) && (playbackCh == playCh)) {
                return ch;
            }
        }
        return 0;
    }

    /**
     * True when any array element has a uipreset.securities entry whose class is "IOTC Auth", e.g.
     * [{"uipreset":{"securities":[{"class":"IOTC Auth"}]}}]. Malformed JSON or a missing key
     * throws JSONException, which gives false.
     */
    final boolean checkAuth(String content) {
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                JSONArray securities = array.getJSONObject(i).getJSONObject("uipreset").getJSONArray("securities");
                for (int j = 0; j < securities.length(); j++) {
                    if (securities.getJSONObject(j).getString("class").equals("IOTC Auth")) {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
        }
        return false;
    }

}

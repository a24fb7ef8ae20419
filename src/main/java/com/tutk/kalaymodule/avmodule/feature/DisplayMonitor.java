/*
 * Runs live view, snapshots and recordings for the channels of one camera, and keeps the state of
 * each channel in synchronized maps keyed by channel index. startShow checks the channel and
 * connection, resets that channel's state, then on a background thread registers the shared frame
 * listener and starts the stream, optionally attaching a ScreenView player. mCameraListener turns
 * camera frame info and frame data into calls on the channel's DisplayMonitorCallback, each on a
 * new thread. Snapshots and recordings need the channel to have reached the playing state, enough
 * free external storage and a valid target, and report integer status codes. stopShow undoes
 * startShow and stops any active recording first.
 */
package com.tutk.kalaymodule.avmodule.feature;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.CameraListener;
import com.tutk.IOTC.ReceiveFrameListener;
import com.tutk.kalaymodule.avmodule.basis.AVDelegate;
import com.tutk.kalaymodule.avmodule.basis.Feature;
import com.tutk.kalaymodule.avmodule.object.VideoInfo;
import com.tutk.kalaymodule.error.ErrorsCallback;
import com.tutk.mediaplayer.player.PlayerStatus;
import com.tutk.mediaplayer.widget.VideoPlayerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DisplayMonitor extends Feature {

    private final static String TAG = "DisplayMonitor";

    /**
     * Each is passed as the boolean argument of Camera.startShow or Camera.startRecording, and all
     * three are true.
     */
    private final boolean START_SHOW_LIVEVIEW = true;
    private final boolean IS_SW_CODEC = true;
    private final boolean RECORDING_SYNC = true;

    /**
     * Codes passed to getSnapshotStatus: 1 is success, and each negative value names the check
     * that refused the snapshot.
     */
    public static final int DEF_SNAPSHOTSTATUS_SUCCESS = 1;
    public static final int DEF_SNAPSHOTSTATUS_FAIL_SPACE = -1;
    public static final int DEF_SNAPSHOTSTATUS_FAIL_CONNECTION = -2;
    public static final int DEF_SNAPSHOTSTATUS_FAIL_FILE_NAME = -3;
    public static final int DEF_SNAPSHOTSTATUS_FAIL_NO_FRAME = -4;
    public static final int DEF_SNAPSHOTSTATUS_FAIL_FOLDER = -5;

    /**
     * Codes passed to getRecordingStatus: positive values are progress steps (READY, START, STOP,
     * SAVESUCCESS) and negative values are failures.
     */
    public static final int DEF_RECSTATUS_READY = 1;
    public static final int DEF_RECSTATUS_START = 2;
    public static final int DEF_RECSTATUS_STOP = 3;
    public static final int DEF_RECSTATUS_SAVESUCCESS = 4;
    public static final int DEF_RECSTATUS_FAIL = -1;
    public static final int DEF_RECSTATUS_FAIL_CONNECTION = -2;
    public static final int DEF_RECSTATUS_FAIL_FILE_NAME = -3;
    public static final int DEF_RECSTATUS_FAIL_NO_FRAME = -4;
    public static final int DEF_RECSTATUS_FAIL_SPACE = -5;
    public static final int DEF_RECSTATUS_FAIL_TYPE = -6;
    public static final int DEF_RECSTATUS_FAIL_SAVE = -7;
    public static final int DEF_RECSTATUS_FAIL_FOLDER = -8;

    /**
     * Free-space thresholds in megabytes, compared with getAvailaleSize; the snapshot one can be
     * changed through setImgStorageSpace, but recording always uses 300.
     */
    private final int SNAPSHOT_STORAGE_SPACE = 10;
    private final int REC_STORAGE_SPACE = 300;
    /**
     * Last target path set by any snapshot or recording on any channel; stopRecording falls back
     * to it when a channel has no recording path.
     */
    private String mPath = "";
    private int mImgStorageSpace = SNAPSHOT_STORAGE_SPACE;

    private Camera mCamera = null;
    private AVDelegate mAVDelegate = null;

    /**
     * Each map is synchronized on its own, so an update spread over several maps is not one atomic
     * step.
     */
    private Map<Integer, ScreenView> mScreenMap = Collections.synchronizedMap(new HashMap<>());
    private Map<Integer, Context> mContextMap = Collections.synchronizedMap(new HashMap<>());
    private Map<Integer, DisplayMonitorCallback> mStartShowCBMap = Collections.synchronizedMap(new HashMap<>());
    private Map<Integer, DisplayMonitorCallback> mSnapshotCBMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * True once the player reports PLAYING and false after stopShow; snapshot and recording refuse
     * a channel that is not true here.
     */
    private Map<Integer, Boolean> mChannelStartedMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Makes the ready callback fire once per startShow.
     */
    private Map<Integer, Boolean> mScreenReadyMap = Collections.synchronizedMap(new HashMap<>());
    private Map<Integer, Boolean> mHWCodecMap = Collections.synchronizedMap(new HashMap<>());
    private Map<Integer, Boolean> mSkipFirstInfoMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * True while a channel is shown; frame data is forwarded only when true, and stopShow checks
     * it across all channels before removing shared listeners.
     */
    private Map<Integer, Boolean> mManulDisplayMap = Collections.synchronizedMap(new HashMap<>());
    private Map<Integer, Integer> mVideoWidthMap = Collections.synchronizedMap(new HashMap<>());
    private Map<Integer, Integer> mVideoHeightMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Base timestamp for elapsed time in video info; startShow resets it to null so the next
     * reported frame info sets a new base.
     */
    private Map<Integer, Long> mTimeStampMap = Collections.synchronizedMap(new HashMap<>());
    private Map<Integer, String> mRecPathMap = Collections.synchronizedMap(new HashMap<>());

    public DisplayMonitor(AVDelegate aVDelegate, Camera camera) {
        super(TAG);
        mCamera = new WeakReference<Camera>(camera).get();
        mAVDelegate = new WeakReference<AVDelegate>(aVDelegate).get();
    }

    /**
     * Value in megabytes: with 10 and exactly 10 MB free, snapshot reports FAIL_SPACE, because the
     * check uses <=.
     */
    public void setImgStorageSpace(int imgStorageSpace) {
        mImgStorageSpace = imgStorageSpace;
    }

    public int getImgStorageSpace() {
        return mImgStorageSpace;
    }

    private void setPath(String mPath) {
        this.mPath = mPath;
    }

    private String getPath() {
        return mPath;
    }

    /**
     * Only onStatus acts. It reads mScreenReadyMap with unboxing, so startShow must have put false
     * for the channel before this listener fires.
     */
    private void setPlayerStateListener(ScreenView aScreenView, int aChannel) {
        aScreenView.setOnPlayerStatusListener(new VideoPlayerView.OnPlayerStatus(){

            @Override public void onScaleChanged(float aScale) {
            }

            @Override
            public void onVideoSizeChanged(int aFrameWidth, int aFrameHeight) {
            }

            @Override
            public void onInitialFailed(Exception e) {
            }

            @Override
            public void onStatus(PlayerStatus aStatus) {
                // On the first PLAYING after startShow, this marks the channel started, notifies
                // monitorHasReady, and replaces the hardware flag given to startShow with the
                // player's actual type.
                if (aStatus == PlayerStatus.ID_PLAYER_PLAYING) {
                    if (!mScreenReadyMap.get(aChannel)) {
                        mChannelStartedMap.put(aChannel, true);
                        new Thread(() -> {
                            if (mStartShowCBMap.get(aChannel) != null) {
                                mStartShowCBMap.get(aChannel).monitorHasReady(mAVDelegate, aChannel);
                            }
                        }).start();
                        mScreenReadyMap.put(aChannel, true);
                        if (aScreenView.playerType == VideoPlayerView.PlayerType.HardwareDecode) {
                            mHWCodecMap.put(aChannel, true);
                        } else {
                            mHWCodecMap.put(aChannel, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks run in order (null view, channel, connection) and send only the first failing code.
     * The 0 sent at the end means the request was accepted, not that video is playing; readiness
     * arrives later through monitorHasReady.
     */
    public void startShow(int aChannel, ScreenView aScreenView, boolean aIsHw, DisplayMonitorCallback aCB, int aCBID, ErrorsCallback aErrorsCallback) {
        if (aScreenView == null) {
            sendCallback(aCBID, aErrorsCallback, -10027);
            return;
        }
        if (!mAVDelegate.checkChannel(aChannel)) {
            sendCallback(aCBID, aErrorsCallback, -30010);
            return;
        }
        if (!mCamera.isConnected(aChannel)) {
            sendCallback(aCBID, aErrorsCallback, -30007);
            return;
        }

        // State is reset before the thread starts, so listener callbacks for this channel see
        // fresh values.
        mScreenReadyMap.put(aChannel, false);
        mSkipFirstInfoMap.put(aChannel, true);
        mManulDisplayMap.put(aChannel, true);
        mTimeStampMap.put(aChannel, null);
        mHWCodecMap.put(aChannel, aIsHw);
        mVideoWidthMap.put(aChannel, 0);
        mVideoHeightMap.put(aChannel, 0);
        mStartShowCBMap.put(aChannel, aCB);
        ScreenView aScreenViewNew = new WeakReference<ScreenView>(aScreenView).get();
        mScreenMap.put(aChannel, aScreenViewNew);
        mContextMap.put(aChannel, aScreenViewNew.getContext());

        new Thread(() -> {
            // Locking on the monitor keeps this start sequence from interleaving with the teardown
            // thread of stopShow.
            synchronized (this) {
                mCamera.registerFrameListener(mCameraListener);
                mCamera.startShow(aChannel, IS_SW_CODEC);
                // playerType is set before attachCamera because the status listener later reads it
                // to fill mHWCodecMap.
                aScreenViewNew.playerType = aIsHw ? VideoPlayerView.PlayerType.HardwareDecode : VideoPlayerView.PlayerType.SoftwareDecode;
                aScreenViewNew.attachCamera(mCamera, aChannel);

                setPlayerStateListener(aScreenViewNew, aChannel);
            }
        }).start();
        sendCallback(aCBID, aErrorsCallback, 0);
    }

    /**
     * No player view: frames reach the caller only as raw data through getFrameData. Nothing here
     * marks the channel started, so snapshot and recording, which check that, report NO_FRAME for
     * channels started only this way.
     */
    public void startShow(int aChannel, Context aContext, DisplayMonitorCallback aCB, int aCBID, ErrorsCallback aErrorsCallback) {
        if (aContext == null) {
            sendCallback(aCBID, aErrorsCallback, -10001);

            return;
        }
        if (!mAVDelegate.checkChannel(aChannel)) {
            sendCallback(aCBID, aErrorsCallback, -30010);

            return;
        }
        if (!mCamera.isConnected(aChannel)) {
            sendCallback(aCBID, aErrorsCallback, -30007);

            return;
        }

        mManulDisplayMap.put(aChannel, true);
        mScreenReadyMap.put(aChannel, false);
        mSkipFirstInfoMap.put(aChannel, true);
        mTimeStampMap.put(aChannel, null);
        mHWCodecMap.put(aChannel, false);
        mVideoWidthMap.put(aChannel, 0);
        mVideoHeightMap.put(aChannel, 0);
        mStartShowCBMap.put(aChannel, aCB);
        mContextMap.put(aChannel, aContext);

        new Thread(() -> {
            synchronized (this) {
                mCamera.registerFrameListener(mCameraListener);
                mCamera.startShow(aChannel, START_SHOW_LIVEVIEW);
            }
        }).start();
        sendCallback(aCBID, aErrorsCallback, 0);
    }

    /**
     * The frame and snapshot listeners are shared by all channels, so they are removed only when no
     * other channel is still shown; then no frame info or frame data is delivered while the channel
     * shuts down, and any pending snapshot success report is dropped. Active recording is stopped
     * before the camera's stopShow.
     */
    public void stopShow(int aChannel) {
        // Runs on its own thread under the same monitor lock as the start threads.
        new Thread(() -> {
            synchronized (this) {
                mChannelStartedMap.put(aChannel, false);
                mManulDisplayMap.put(aChannel, false);
                // Example: with channels 0 and 1 shown, stopping 0 leaves the listeners, and
                // stopping 1 afterwards removes them.
                if (!mManulDisplayMap.containsValue(true)) {
                    mCamera.unregisterFrameListener(mCameraListener);
                    mCamera.SetCameraListener(null);
                }
                // The recording flag is null for a channel that never recorded, so it is checked
                // before unboxing.
                if (mCamera.mRecordingMap.get(aChannel) != null) {
                    if (mCamera.mRecordingMap.get(aChannel)) {
                        stopRecording(aChannel, null);
                    }
                }
                mCamera.stopShow(aChannel);
                // Only the ScreenView overload of startShow fills mScreenMap, and entries are not
                // removed here.
                if (mScreenMap.get(aChannel) != null)
                    mScreenMap.get(aChannel).deattachCamera();
            }
        }).start();
    }

    /**
     * Validation failures are reported at once; success is reported later through
     * mSnapshotListener when the camera finishes. A second snapshot on the same channel before
     * that replaces the stored callback.
     */
    public void snapshot(int aChannel, String aPath, Bitmap aBMP, DisplayMonitorCallback aCB) {
        if (aPath == null) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_FOLDER);

            return;
        }
        if (!mCamera.isConnected(aChannel)) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_CONNECTION);

            return;
        }
        if (mChannelStartedMap.get(aChannel) == null || !mChannelStartedMap.get(aChannel)) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_NO_FRAME);

            return;
        }

        // Free space is compared in whole megabytes against the adjustable threshold.
        if (getAvailaleSize() <= getImgStorageSpace()) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_SPACE);

            return;
        }

        // The bitmap is checked last, so low space with a null bitmap reports FAIL_SPACE.
        if (aBMP == null) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_NO_FRAME);

            return;
        }

        mSnapshotCBMap.put(aChannel, aCB);
        mCamera.SetCameraListener(mSnapshotListener);
        new Thread(() -> {
            setPath(aPath);
            mCamera.Snapshot(mContextMap.get(aChannel), aChannel, aPath, aBMP);
        }).start();
    }

    /**
     * The file name must be non-empty and contain no dot because ".jpg" is appended. Example:
     * channel 0 with name "a" writes to <folder>/Snapshot/<UID>/CH1/a.jpg.
     */
    public void snapshot(int aChannel, File aFolder, String aFileName, Bitmap aBMP, DisplayMonitorCallback aCB) {
        if (aFolder == null || !aFolder.exists() || !aFolder.isDirectory()) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_FOLDER);

            return;
        }
        if (aFileName == null || aFileName.length() == 0 || aFileName.contains(".")) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_FILE_NAME);

            return;
        }
        if (!mCamera.isConnected(aChannel)) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_CONNECTION);

            return;
        }
        if (mChannelStartedMap.get(aChannel) == null || !mChannelStartedMap.get(aChannel)) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_NO_FRAME);

            return;
        }

        if (getAvailaleSize() <= getImgStorageSpace()) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_SPACE);

            return;
        }

        if (aBMP == null) {
            sendSnapshotCallback(aChannel, aCB, DEF_SNAPSHOTSTATUS_FAIL_NO_FRAME);

            return;
        }
        mSnapshotCBMap.put(aChannel, aCB);
        mCamera.SetCameraListener(mSnapshotListener);
        new Thread(() -> {
            File file = new File(aFolder.getAbsolutePath() + "/Snapshot/");
            File userFile = new File(file.getAbsolutePath() + "/" + mAVDelegate.getUID());
            File chFile = new File(userFile.getAbsolutePath() + "/CH" + (aChannel + 1));

            // Directories are created one level at a time, parent first; the mkdir result and any
            // SecurityException are ignored, so a missing folder is not reported here.
            if (!file.exists()) {
                try {
                    file.mkdir();
                } catch (SecurityException ignored) {
                }
            }
            if (!userFile.exists()) {
                try {
                    userFile.mkdir();
                } catch (SecurityException ignored) {
                }
            }
            if (!chFile.exists()) {
                try {
                    chFile.mkdir();
                } catch (SecurityException ignored) {
                }
            }

            String path = chFile.getAbsoluteFile() + "/"+ aFileName+ ".jpg";

            setPath(path);
            mCamera.Snapshot(mContextMap.get(aChannel), aChannel, path, aBMP);
        }).start();
    }

    /**
     * Synchronous: returns the view's last frame only for a connected, started channel, otherwise
     * null.
     */
    public Bitmap snapshot(ScreenView aScreenView, int aChannel) {
        Bitmap aBitmap = null;

        if (!mCamera.isConnected(aChannel)) {
            return null;
        }

        if (mChannelStartedMap.get(aChannel) != null && mChannelStartedMap.get(aChannel)) {
            aBitmap = aScreenView.getLastFrameBitmap();

            return aBitmap;
        }

        return aBitmap;
    }

    @Deprecated(since = "Not support")
    public void startRecording(int aChannel, String aPath, DisplayMonitorCallback aCB) {
        if (aPath == null) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_FILE_NAME);

            return;
        }
        if (!mCamera.isConnected(aChannel)) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_CONNECTION);

            return;
        }
        if (mChannelStartedMap.get(aChannel) == null || !mChannelStartedMap.get(aChannel)) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_NO_FRAME);

            return;
        }
        // Recording needs more than 300 MB free.
        if (getAvailaleSize() <= REC_STORAGE_SPACE) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_SPACE);

            return;
        }
        // only codec id 78 can be recorded
        if (mCamera.getVideoCodecId(aChannel) != 78) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_TYPE);

            return;
        }
        // The recording flag is set before the attempt; stopShow reads it to decide whether to
        // stop recording.
        mCamera.mRecordingMap.put(aChannel, true);
        boolean isListening = false;
        if (mCamera.mListeningMap.get(aChannel)!=null) {
            isListening = mCamera.mListeningMap.get(aChannel);
        }
        // Passes the channel's current listening flag, or false when none is stored.
        mCamera.startListening(aChannel, isListening);
        sendRecCallback(aChannel, aCB, DEF_RECSTATUS_READY);
        // mPath holds the last path set by either snapshot or recording. stopRecording checks
        // the path this channel's recording was started with.
        setPath(aPath);
        mRecPathMap.put(aChannel, aPath);
        new Thread(() -> {
            if (mCamera.startRecording(mContextMap.get(aChannel), aChannel, aPath, RECORDING_SYNC))
                sendRecCallback(aChannel, aCB, DEF_RECSTATUS_START);
            else
                sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL);
        }).start();
    }

    /**
     * Builds <folder>/Record/<UID>/CH<channel+1>/<name>.mp4. Unlike the snapshot overload, the
     * directories are created on the calling thread.
     */
    @Deprecated(since = "Not support")
    public void startRecording(int aChannel, File aFolder, String aFileName, DisplayMonitorCallback aCB) {
        if (aFolder == null || !aFolder.exists() || !aFolder.isDirectory()) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_FOLDER);

            return;
        }
        if (aFileName == null || aFileName.length() == 0 || aFileName.contains(".")) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_FILE_NAME);

            return;
        }
        if (!mCamera.isConnected(aChannel)) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_CONNECTION);

            return;
        }
        if (mChannelStartedMap.get(aChannel) == null || !mChannelStartedMap.get(aChannel)) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_NO_FRAME);

            return;
        }
        if (getAvailaleSize() <= REC_STORAGE_SPACE) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_SPACE);

            return;
        }
        // only codec id 78 can be recorded
        if (mCamera.getVideoCodecId(aChannel) != 78) {
            sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL_TYPE);

            return;
        }
        File file = new File(aFolder.getAbsolutePath() + "/Record/");
        File userFile = new File(file.getAbsolutePath() + "/" + mAVDelegate.getUID());
        File chFile = new File(userFile.getAbsolutePath() + "/CH" + (aChannel + 1));

        if (!file.exists()) {
            try {
                file.mkdir();
            } catch (SecurityException ignored) {
            }
        }
        if (!userFile.exists()) {
            try {
                userFile.mkdir();
            } catch (SecurityException ignored) {
            }
        }
        if (!chFile.exists()) {
            try {
                chFile.mkdir();
            } catch (SecurityException ignored) {
            }
        }
        mCamera.mRecordingMap.put(aChannel, true);
        boolean isListening = false;
        if (mCamera.mListeningMap.get(aChannel)!=null) {
            isListening = mCamera.mListeningMap.get(aChannel);
        }
        mCamera.startListening(aChannel, isListening);
        sendRecCallback(aChannel, aCB, DEF_RECSTATUS_READY);
        String path = chFile.getAbsoluteFile() + "/"+ aFileName+ ".mp4";

        setPath(path);
        mRecPathMap.put(aChannel, path);
        new Thread(() -> {
            if (mCamera.startRecording(mContextMap.get(aChannel), aChannel, path, RECORDING_SYNC))
                sendRecCallback(aChannel, aCB, DEF_RECSTATUS_START);
            else
                sendRecCallback(aChannel, aCB, DEF_RECSTATUS_FAIL);
        }).start();
    }

    /**
     * The flag is cleared at once and the camera is stopped on a background thread. stopShow calls
     * this with a null callback, so those statuses are dropped.
     */
    @Deprecated(since = "Not support")
    public void stopRecording(int aChannel, DisplayMonitorCallback aCB) {
        mCamera.mRecordingMap.put(aChannel, false);
        new Thread(() -> {
            mCamera.stopRecording(aChannel);
            boolean isExternalListening = false;
            if (mCamera.mListeningMap.get(aChannel)!=null) {
                isExternalListening =mCamera.mListeningMap.get(aChannel);
            }
            // Listening stops only if it was not turned on separately, that is, when the channel's
            // listening flag is false or missing.
            if (!isExternalListening) {
                mCamera.stopListening(aChannel);
            }
            // STOP is always sent. SAVESUCCESS follows only if a file exists at this channel's
            // recording path.
            String recPath = mRecPathMap.get(aChannel);
            // Existence of the file is the only sign of a saved recording; STOP and SAVESUCCESS go
            // out on separate threads, so their order is not fixed.
            File file = new File(recPath != null ? recPath : getPath());
            if (file.exists()) {
                sendRecCallback(aChannel, aCB, DEF_RECSTATUS_STOP);
                sendRecCallback(aChannel, aCB, DEF_RECSTATUS_SAVESUCCESS);
            } else {
                sendRecCallback(aChannel, aCB, DEF_RECSTATUS_STOP);
            }
        }).start();
    }

    /**
     * The camera calls this with the channel once a snapshot completes; it looks up the callback
     * stored by snapshot and reports only success.
     */
    private CameraListener mSnapshotListener = aChannel -> new Thread(() -> {
        if (mSnapshotCBMap.get(aChannel) != null)
            mSnapshotCBMap.get(aChannel).getSnapshotStatus(mAVDelegate, aChannel, DEF_SNAPSHOTSTATUS_SUCCESS);
    }).start();

    /**
     * One listener instance serves every channel; aFCH is the channel index.
     */
    private final ReceiveFrameListener mCameraListener = new ReceiveFrameListener() {

        @Override
        public void onReceiveFrameInfo(Camera aCamera, int aFCH, long aBitRate, int aFrameRate, int aOnlineNum, int aFrameCount, int aIncompleteFrameCount, long aTimeStamp) {
            // Ignores callbacks from any camera other than this monitor's.
            if (!aCamera.equals(mCamera))
                return;
            // Unboxing relies on startShow having put 0; until the first video frame arrives, the
            // reported size stays 0 by 0.
            int videoW = mVideoWidthMap.get(aFCH);
            int videoH = mVideoHeightMap.get(aFCH);
            // Bit rate is narrowed to int for VideoInfo.
            int bps = (int)aBitRate;

            // the first frame info after startShow is not reported
            if(mSkipFirstInfoMap.get(aFCH)!=null && mSkipFirstInfoMap.get(aFCH)) {
                mSkipFirstInfoMap.put(aFCH, false);
                return;
            }

            new Thread(()->{
                if (mStartShowCBMap.get(aFCH) != null) {
                    boolean isHWCodec = (mHWCodecMap.get(aFCH) != null) ? mHWCodecMap.get(aFCH) : false;
                    long timeTamp = 0;

                    // Because the first info is skipped, the second one sets the base and reports
                    // 0. Example: base 1000 and a later 4000 report 3000.
                    if (mTimeStampMap.get(aFCH) == null) {
                        mTimeStampMap.put(aFCH, aTimeStamp);
                    } else {
                        timeTamp = aTimeStamp - mTimeStampMap.get(aFCH);
                    }
                    VideoInfo aVideoInfo = new VideoInfo(videoW, videoH, aFrameRate, bps, aOnlineNum, timeTamp);
                    mStartShowCBMap.get(aFCH).getVideoInfo(mAVDelegate, aFCH, aVideoInfo, isHWCodec);
                }
            }).start();
        }

        @Override
        public void onReceiveVideoFrame(String aUID, int aFCH, byte[] aFrame, int aFrameSize, com.tutk.VALI.util.VideoInfo aVideoInfo) {
            // Each frame updates the size that the next frame info reports.
            mVideoWidthMap.put(aFCH, aVideoInfo.getWidth());
            mVideoHeightMap.put(aFCH, aVideoInfo.getHeight());

            // Unboxing requires startShow to have run for this channel; after stopShow sets false,
            // frames are dropped.
            if(mManulDisplayMap.get(aFCH)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mStartShowCBMap.get(aFCH) != null) {
                            mStartShowCBMap.get(aFCH).getFrameData(mAVDelegate, aFCH, aFrame, aFrameSize, aVideoInfo);
                        }
                    }
                }).start();
            }
        }
    };

    /**
     * Available blocks times block size, then divided by 1024 twice for megabytes. Example: 100000
     * blocks of 4096 bytes give 409600000 bytes, 390 MB after integer division.
     */
    private long getAvailaleSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        return availableBlocks * blockSize / 1024 / 1024;
    }

    /**
     * Error codes go out asynchronously on a new thread; 0 means accepted, and a null callback is
     * ignored.
     */
    private void sendCallback(int aID, ErrorsCallback aCB, int aErrorCode) {
        new Thread(()-> {
            if (aCB!= null) {
                aCB.getErrors(aID, aErrorCode);
            }
        }).start();
    }

    /**
     * Each status runs on a new thread, so several statuses may arrive in any order; a null
     * callback is ignored.
     */
    private void sendSnapshotCallback(int aChannel, DisplayMonitorCallback aCB, int aStatus) {
        new Thread(()-> {
            if (aCB != null)
                aCB.getSnapshotStatus(mAVDelegate, aChannel, aStatus);
        }).start();
    }

    /**
     * Same delivery as snapshot statuses: one thread per status, with no fixed order between them.
     */
    private void sendRecCallback(int aChannel, DisplayMonitorCallback aCB, int aStatus) {
        new Thread(()-> {
            if (aCB != null)
                aCB.getRecordingStatus(mAVDelegate, aChannel, aStatus);
        }).start();
    }
}

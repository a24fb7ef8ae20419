// Stand-in for the camera SDK's IOTC Camera client: a camera that connects, answers IO controls
// from settings it keeps, and sends frames. Each UID is one device whose settings live in memory
// for the run; replies and connection states reach the listeners on a background thread. It
// records a motion clip every full hour, lists those, plays one back on a playback channel and
// sends one for download on a channel of its own (frames made from the recording's time).
// The SDK's licence check stays in force: nothing connects unless `licensed` is set, which only
// tests do (markLicensedForTest); no key is made here.
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.tutk.IOTC.usecase.DownloadEventUseCase;
import com.tutk.VALI.VALIAPIs;
import com.tutk.VALI.ValiInformation;
import com.tutk.VALI.aidl.OnPasswordChangedListener;
import com.tutk.VALI.util.AuthInfo;
import com.tutk.VALI.util.ChannelInfo;
import com.tutk.VALI.util.DeviceInfo;
import com.tutk.VALI.util.VideoInfo;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.SMsgAVIoctrlDownEventReq;
import com.tutk.avioctrldefine.int32_t;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Camera {
    // Codes of receiveSessionInfo / receiveChannelInfo, as ClientAccessory reads them.
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int CHANNEL_WRONG_PASSWORD = 5;
    private static final int SESSION_FAILED = 10;

    private static final int VIDEO_CODEC_H264 = 78;
    private static final int AUDIO_CODEC_PCM = 140;
    private static final int FRAME_WIDTH = 320;
    private static final int FRAME_HEIGHT = 180;
    private static final int FPS = 5;
    /** Playback reply to a start of a time the device holds no recording of. */
    private static final int PLAYBACK_NO_RECORDING = -3;
    private static final long RECORD_EVERY_MS = 3_600_000L;
    /** A recording holds this many frames (three seconds); its thumbnail is one. */
    private static final int RECORDING_FRAMES = 3 * FPS;
    private static final byte EVENT_MOTION = 1;

    /** {GET request, SET request whose payload it answers with, answer size before any SET}. */
    private static final int[][] SETTINGS = {
            {786, 784, 12}, {802, 800, 8}, {806, 804, 8}, {836, 834, 76}, {866, 864, 8}, {882, 880, 8},
            {928, 944, 268}, {1538, 1540, 8}, {1542, 1544, 8},
            // the app's own commands (presentation/screen/camera/ioctrldefines)
            {2304, 2306, 8}, {2308, 2310, 8}, {2312, 2320, 8}, {2322, 2325, 8}, {2323, 2325, 8},
            {2327, 2329, 8}, {2331, 2333, 8}, {2335, 2345, 20}, {2337, 2339, 128}, {2347, 2349, 26},
            {2400, 2402, 8}, {2404, 2406, 8}, {0x8006, 0x8004, 8},
    };

    private static volatile boolean licensed;
    /** Replies and connection states come back after a network round trip, as from a real device. */
    private static final long ROUND_TRIP_MS = 50;
    private static final ScheduledExecutorService NOTIFIER = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "Camera-notify"));
    private static final Map<String, Device> DEVICES = new HashMap<>();
    /** The client made last for each UID: the SDK's native layer (standin.vali) shares its session. */
    private static final Map<String, Camera> CLIENTS = new ConcurrentHashMap<>();

    /** The device behind a UID: what it was set to, and its password and auth key once set. */
    private static final class Device {
        final Map<Integer, byte[]> settings = new HashMap<>();
        String password;
        String authKey;
    }

    public final Map<Integer, Boolean> mRecordingMap = new ConcurrentHashMap<>();
    public final Map<Integer, Boolean> mListeningMap = new ConcurrentHashMap<>();
    public final DownloadEventUseCase downloadEventUseCase;

    private final Context mContext;
    private final String mUid;
    private final Device mDevice;
    private final Set<Integer> mConnected = ConcurrentHashMap.newKeySet();
    private final Map<Integer, ScheduledFuture<?>> mShows = new ConcurrentHashMap<>();
    /** The recording a playback or download channel streams: {its time, its frame count}. */
    private final Map<Integer, long[]> mRecordings = new ConcurrentHashMap<>();
    private final List<ClientIOTCListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<ReceiveFrameListener> mFrameListeners = new CopyOnWriteArrayList<>();
    /** One frame thread per camera: a slow frame listener holds up only its own camera. */
    private final ScheduledThreadPoolExecutor mFrames = new ScheduledThreadPoolExecutor(1, r -> daemon(r, "Camera-frames"));
    private volatile CameraListener mCameraListener;

    /** Test-only: lets cameras connect (true), standing in for a licence key a test cannot have; false takes it back. */
    public static void markLicensedForTest(boolean value) {
        licensed = value;
    }

    public Camera(Context context, String uid) {
        mContext = context;
        mUid = uid;
        synchronized (DEVICES) {
            Device device = DEVICES.get(uid);
            if (device == null) {
                device = new Device();
                DEVICES.put(uid, device);
            }
            mDevice = device;
        }
        downloadEventUseCase = new DownloadEventUseCase(context, new VALIAPIs(context, uid));
        mFrames.setKeepAliveTime(1, TimeUnit.SECONDS);
        mFrames.allowCoreThreadTimeOut(true);
        mFrames.setRemoveOnCancelPolicy(true);
        CLIENTS.put(uid, this);
    }

    /** The client last made for the UID in the application of context, or null. */
    public static Camera client(Context context, String uid) {
        Camera camera = CLIENTS.get(uid);
        return camera != null && camera.mContext.getApplicationContext() == context.getApplicationContext() ? camera : null;
    }

    public Camera(Context context, String uid, TUTKRegion region) {
        this(context, uid);
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    public void registerClientIOTCListener(ClientIOTCListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterClientIOTCListener(ClientIOTCListener listener) {
        mListeners.remove(listener);
    }

    public void registerFrameListener(ReceiveFrameListener listener) {
        if (!mFrameListeners.contains(listener)) {
            mFrameListeners.add(listener);
        }
    }

    public void unregisterFrameListener(ReceiveFrameListener listener) {
        mFrameListeners.remove(listener);
    }

    public void SetCameraListener(CameraListener listener) {
        mCameraListener = listener;
    }

    /** Starts connecting; the outcome reaches the listeners. */
    public boolean connect(int channel, String account, String password) {
        downloadEventUseCase.setAccountAndPassword(account, password);
        start(channel, password, null);
        return true;
    }

    public boolean connectByAuth(int channel, AuthInfo authInfo) {
        downloadEventUseCase.setAuthInfo(authInfo);
        start(channel, authInfo.getPasswordOrToken(), authInfo.getAuthKey());
        return true;
    }

    private void start(int channel, String password, String authKey) {
        boolean byAuthKey = authKey != null;
        NOTIFIER.schedule(() -> {
            if (mConnected.isEmpty()) { // the session starts; a further channel joins it as it is
                for (ClientIOTCListener l : mListeners) l.receiveSessionInfo(this, STATE_CONNECTING, byAuthKey);
            }
            if (!licensed) {
                for (ClientIOTCListener l : mListeners) l.receiveSessionInfo(this, SESSION_FAILED, byAuthKey);
                return;
            }
            boolean accepted;
            synchronized (mDevice) {
                accepted = (mDevice.password == null || mDevice.password.equals(password))
                        && (authKey == null || mDevice.authKey == null || mDevice.authKey.equals(authKey));
            }
            for (ClientIOTCListener l : mListeners) l.receiveSessionInfo(this, STATE_CONNECTED, byAuthKey);
            if (accepted) {
                mConnected.add(channel);
            }
            int state = accepted ? STATE_CONNECTED : CHANNEL_WRONG_PASSWORD;
            for (ClientIOTCListener l : mListeners) l.receiveChannelInfo(this, channel, state);
        }, ROUND_TRIP_MS, TimeUnit.MILLISECONDS);
    }

    public void disconnect() {
        for (Integer channel : mConnected) {
            disconnect(channel);
        }
    }

    public void disconnect(int channel) {
        stopShow(channel);
        mConnected.remove(channel);
        mRecordings.remove(channel);
    }

    public boolean isConnected(int channel) {
        return mConnected.contains(channel);
    }

    /** Bits of services the channel lacks; this camera has all of them. */
    public int getChannelServiceType(int channel) {
        return 0;
    }

    public ChannelInfo getChannelInfo(int channel) {
        Bundle bundle = new Bundle();
        bundle.putInt("channel", channel);
        bundle.putInt("index", channel);
        bundle.putInt("audioCodec", AUDIO_CODEC_PCM);
        bundle.putInt("securityMode", AuthInfo.SecurityMode.Auto.ordinal());
        bundle.putInt("service_type", getChannelServiceType(channel));
        return new ChannelInfo(bundle);
    }

    /** Reached over the local network (session mode 2, LAN). */
    public DeviceInfo getDeviceInfo() {
        Bundle bundle = new Bundle();
        bundle.putString("uid", mUid);
        bundle.putInt("mode", 2);
        return new DeviceInfo(bundle);
    }

    public ValiInformation getInfo() {
        return new ValiInformation(mUid);
    }

    /** Sets a new password when the old one matches, and hands out the device's new auth key. */
    public boolean changePasswordByAuthKey(int channel, String oldPassword, String newPassword, OnPasswordChangedListener listener) {
        NOTIFIER.schedule(() -> {
            String key = null;
            synchronized (mDevice) {
                if (mDevice.password == null || mDevice.password.equals(oldPassword)) {
                    mDevice.password = newPassword;
                    mDevice.authKey = key = UUID.randomUUID().toString().substring(0, 8);
                }
            }
            if (listener == null) return;
            if (key != null) listener.onAuthKey(key);
            else listener.onError(-1);
        }, ROUND_TRIP_MS, TimeUnit.MILLISECONDS);
        return true;
    }

    /** Sends the command; the reply (type + 1) reaches the listeners. Nothing goes out unconnected. */
    public void sendIOCtrl(int channel, int type, byte[] data) {
        if (!isConnected(channel)) {
            return;
        }
        NOTIFIER.schedule(() -> {
            byte[] reply = answer(type, data);
            for (ClientIOTCListener l : mListeners) l.receiveIOCtrlData(this, channel, type + 1, reply);
        }, ROUND_TRIP_MS, TimeUnit.MILLISECONDS);
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] text(String value, int size) {
        byte[] out = new byte[size];
        byte[] in = value.getBytes();
        System.arraycopy(in, 0, out, 0, Math.min(in.length, size - 1));
        return out;
    }

    private static String text(byte[] data, int offset, int size) {
        int end = offset;
        while (end < offset + size && end < data.length && data[end] != 0) end++;
        return new String(data, offset, end - offset);
    }

    private byte[] answer(int type, byte[] data) {
        synchronized (mDevice) {
            switch (type) {
                case 808: // streams: one, index 0 on channel 0
                    return le(12).putInt(1).array();
                case 810: // audio format of channel 0
                    return le(8).putInt(0).putInt(AUDIO_CODEC_PCM).array();
                case 812: // every command asked about is supported
                    return le(12).put(data, 0, 8).put((byte) 1).array();
                case 816: // model, vendor, firmware 0.1.3.0, channel, total and free storage (MB)
                    return le(56).put(text("IPCam", 16)).put(text("StandIn", 16)).putInt(0x00010300)
                            .putInt(0).putInt(32768).putInt(32768).array();
                case 818: { // password change: old (32 bytes), new (32 bytes)
                    boolean ok = mDevice.password == null || mDevice.password.equals(text(data, 0, 32));
                    if (ok) mDevice.password = text(data, 32, 32);
                    return le(8).putInt(ok ? 0 : -1).array();
                }
                case 792: // event list: one page of the recordings inside the window asked for
                    return events(data);
                case 794: { // playback command: a start of a recording (time at 12) opens its playback channel
                    int command = int32_t.toInteger(data, 4);
                    long time = new AVIOCTRLDEFs.STimeDay(Arrays.copyOfRange(data, 12, 20)).getTimeInMillis();
                    int result = command != 16 ? 0 : recorded(time) ? open(time, RECORDING_FRAMES) : PLAYBACK_NO_RECORDING;
                    return le(12).putInt(command).putInt(result).put(data, 0, 4).array();
                }
                case SMsgAVIoctrlDownEventReq.ID: { // download of a recording (time at 4; stream type 1: thumbnail)
                    long time = new AVIOCTRLDEFs.STimeDay(Arrays.copyOfRange(data, 4, 12)).getTimeInMillis();
                    boolean ok = recorded(time);
                    return le(8).putInt(ok ? open(time, data[12] == 0 ? RECORDING_FRAMES : 1) : 0).putInt(ok ? 0 : -1).array();
                }
                case 832:
                    return accessPoints();
                default:
                    break;
            }
            for (int[] setting : SETTINGS) {
                if (type == setting[0]) {
                    byte[] set = mDevice.settings.get(setting[1]);
                    if (set != null) return set.clone();
                    byte[] unset = new byte[setting[2]];
                    System.arraycopy(data, 0, unset, 0, Math.min(data.length, unset.length));
                    return unset;
                }
                if (type == setting[1]) {
                    mDevice.settings.put(type, data.clone());
                }
            }
            byte[] done = new byte[8]; // result 0
            if (type == 864 || type == 880) System.arraycopy(data, 0, done, 0, 4); // these start with the channel
            return done;
        }
    }

    /**
     * The device records a motion clip at every full hour (UTC); a list request gets those from its
     * window's start (channel, then start and end times, at 4 and 12) up to its end or now.
     */
    private static byte[] events(byte[] request) {
        long begin = new AVIOCTRLDEFs.STimeDay(Arrays.copyOfRange(request, 4, 12)).getTimeInMillis();
        long end = Math.min(new AVIOCTRLDEFs.STimeDay(Arrays.copyOfRange(request, 12, 20)).getTimeInMillis(),
                System.currentTimeMillis() + 1);
        List<Long> times = new ArrayList<>();
        for (long t = (begin + RECORD_EVERY_MS - 1) / RECORD_EVERY_MS * RECORD_EVERY_MS; t < end && times.size() < 100; t += RECORD_EVERY_MS) {
            times.add(t);
        }
        ByteBuffer out = le(12 + 12 * times.size()).put(request, 0, 4).putInt(times.size())
                .put((byte) 0).put((byte) 1).put((byte) times.size()).put((byte) 0);
        for (long t : times) out.put(new AVIOCTRLDEFs.STimeDay(t).toByteArray()).put(EVENT_MOTION).put((byte) 0).putShort((short) 0);
        return out.array();
    }

    /** Whether the device holds a recording of that time. */
    private static boolean recorded(long time) {
        return time % RECORD_EVERY_MS == 0 && time <= System.currentTimeMillis();
    }

    /** Opens a channel of its own that streams the recording. */
    private int open(long time, int frames) {
        int channel = 1;
        while (mRecordings.putIfAbsent(channel, new long[]{time, frames}) != null) channel++;
        return channel;
    }

    /** The access points the phone sees are the ones the camera sees; the one it is set to is connected. */
    private byte[] accessPoints() {
        WifiManager wifi = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> seen = wifi == null ? Collections.emptyList() : wifi.getScanResults();
        byte[] set = mDevice.settings.get(834);
        String current = set == null ? "" : text(set, 0, 32);
        ByteBuffer out = le(4 + 36 * seen.size()).putInt(seen.size());
        for (ScanResult ap : seen) {
            String caps = ap.capabilities == null ? "" : ap.capabilities;
            int enctype = caps.contains("WPA2") ? 10 : caps.contains("WPA") ? 8 : caps.contains("WEP") ? 2 : 1;
            out.put(text(ap.SSID, 32)).put((byte) 1).put((byte) enctype)
                    .put((byte) WifiManager.calculateSignalLevel(ap.level, 101))
                    .put((byte) (current.equals(ap.SSID) ? 1 : 0));
        }
        return out.array();
    }

    /**
     * Sends a generated frame every 1/FPS s while the channel is shown, and stream figures every
     * second; a recording's channel sends the recording's frames, the last one tagged, then no more.
     */
    public void startShow(int channel, boolean isCleanBuffer) {
        if (!isConnected(channel) || mShows.containsKey(channel)) {
            return;
        }
        int[] count = {0};
        long[] recording = mRecordings.get(channel);
        mShows.put(channel, mFrames.scheduleAtFixedRate(() -> {
            if (recording != null && count[0] >= recording[1]) return;
            byte[] frame = frame(count[0] + (recording == null ? 0 : (int) (recording[0] / RECORD_EVERY_MS)));
            count[0]++;
            Bundle bundle = new Bundle();
            bundle.putInt("width", FRAME_WIDTH);
            bundle.putInt("height", FRAME_HEIGHT);
            bundle.putInt("codecId", VIDEO_CODEC_H264);
            bundle.putInt("frmNo", count[0]);
            bundle.putInt("frmCount", count[0]);
            bundle.putInt("fps", FPS);
            bundle.putInt("onlineNum", 1);
            bundle.putInt("frameTags", recording != null && count[0] == recording[1] ? 1 : 0);
            VideoInfo info = new VideoInfo(bundle);
            for (ReceiveFrameListener l : mFrameListeners) l.onReceiveVideoFrame(mUid, channel, frame, frame.length, info);
            if (count[0] % FPS == 0) {
                long bitRate = frame.length * 8L * FPS;
                for (ReceiveFrameListener l : mFrameListeners) {
                    l.onReceiveFrameInfo(this, channel, bitRate, FPS, 1, count[0], 0, System.currentTimeMillis());
                }
            }
        }, 0, 1000 / FPS, TimeUnit.MILLISECONDS));
    }

    /** A plain picture whose colour moves on with each frame, compressed as the stream carries it. */
    private static byte[] frame(int number) {
        Bitmap picture = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.HSVToColor(new float[]{(number * 15) % 360, 0.5f, 0.8f}));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
        picture.recycle();
        return out.toByteArray();
    }

    public void stopShow(int channel) {
        ScheduledFuture<?> show = mShows.remove(channel);
        if (show != null) {
            show.cancel(false);
        }
    }

    public int getVideoCodecId(int channel) {
        return mShows.containsKey(channel) ? VIDEO_CODEC_H264 : 0;
    }

    /** Saves the picture as JPEG at path, then tells the camera listener. */
    public void Snapshot(Context context, int channel, String path, Bitmap picture) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        CameraListener listener = mCameraListener;
        if (listener != null) {
            listener.snapshotSaved(channel);
        }
    }

    // The stand-in camera has no microphone or speaker, and, as the SDK's recording here, records
    // nothing: these calls change nothing, and startRecording reports failure.
    public void startListening(int channel, boolean isRecording) {
    }

    public void stopListening(int channel) {
    }

    public void setListeningMute(int channel, boolean mute) {
    }

    public void startSpeaking(int channel) {
    }

    public void stopSpeaking(int channel) {
    }

    public boolean startRecording(Context context, int channel, String path, boolean sync) {
        return false;
    }

    public boolean startRecording(int channel, String path, boolean sync, boolean hwCodec) {
        return false;
    }

    public void stopRecording(int channel) {
    }
}

/*
 * Downloads one recorded event from a device into the app cache as a chained sequence of
 * callbacks. A download request goes out as an IO control message on slot 0, guarded by a
 * 10-second timeout. A successful reply supplies a channel, which is connected with whichever
 * credentials were set last. Once connected, frames from that channel are streamed into a file
 * named after the event time. The command and connect steps hand off to the next step through a
 * main-looper Handler, and a private listener carries each stage's outcome up to the public
 * callback as onSuccess or onFailed.
 */
package com.tutk.IOTC.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.ClientIOTCListener;
import com.tutk.VALI.VALIAPIs;
import com.tutk.VALI.aidl.OnConnectionListener;
import com.tutk.VALI.util.AuthInfo;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.avioctrldefine.SMsgAVIoctrlDownEventReq;
import com.tutk.avioctrldefine.SMsgAVIoctrlDownEventResp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class DownloadEventUseCase {
    /**
     * Only 0 selects an "mp4" file name; every other value, 1 included, gets "jpg".
     */
    private static final int STREAM_TYPE_VIDEO = 0;// 0 is video, 1 is thumbnail
    private static final int STREAM_TYPE_THUMBNAIL = 1;
    /**
     * Message "what" codes for downloadEventHandler; each message carries the channel in its
     * Bundle and the internal listener in obj.
     */
    private final int DOWNLOAD_EVENT_HANDLER_ID_CONNECT_DOWNLOAD_CHANNEL = 100;
    private final int DOWNLOAD_EVENT_HANDLER_ID_RECEIVE_DOWNLOAD_DATA = 101;
    private final VALIAPIs valiapIs;
    private final Context context;
    /**
     * authInfo and accountAndPassword are kept mutually exclusive by the two setters, so the last
     * one called decides how connectDownloadChannel logs in.
     */
    private AuthInfo authInfo = null;
    private Pair<String, String> accountAndPassword = null;
    /**
     * Bound to the main looper, so connect and receive always start on the main thread, whatever
     * thread reported the previous stage.
     */
    private Handler downloadEventHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_EVENT_HANDLER_ID_CONNECT_DOWNLOAD_CHANNEL: {
                    int channel = msg.getData().getInt("channel");
                    OnDownloadEventListener callback = (OnDownloadEventListener) msg.obj;
                    connectDownloadChannel(channel, callback);
                    break;
                }
                case DOWNLOAD_EVENT_HANDLER_ID_RECEIVE_DOWNLOAD_DATA: {
                    int channel = msg.getData().getInt("channel");
                    File file = (File) msg.getData().getSerializable("path");
                    OnDownloadEventListener callback = (OnDownloadEventListener) msg.obj;
                    startReceiveDownloadData(channel, file, callback);
                    break;
                }
            }
        }
    };

    public DownloadEventUseCase(Context context, VALIAPIs valIAPIs) {
        this.valiapIs = valIAPIs;
        this.context = context;
    }

    public final void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
        this.accountAndPassword = null;
    }

    public final void setAccountAndPassword(String account, String password) {
        this.accountAndPassword = new Pair<>(account, password);
        this.authInfo = null;
    }

    /**
     * Registers a one-shot reply listener, arms a 10000 ms timeout and then sends the request.
     * Whichever comes first, reply or timeout, unregisters the listener and reports to
     * onDownloadEventListener.
     */
    private void sendDownloadEventCommand(AVIOCTRLDEFs.STimeDay sTimeDay, int streamType, OnDownloadEventListener onDownloadEventListener) {
        Timer timer = new Timer();
        ClientIOTCListener downloadCommandListener = new ClientIOTCListener() {
            @Override
            public void receiveChannelInfo(Camera camera, int sessionChannel, int resultCode) {

            }

            @Override
            public void receiveIOCtrlData(Camera camera, int sessionChannel, int avIOCtrlMsgType, byte[] bytes) {
                // Cancelling first stops the timeout task from also reporting onCommandFailed
                // after a reply has been handled.
                timer.cancel();
                unregisterClientIOTCListener(this);
                // The reply is parsed without checking avIOCtrlMsgType; the first 8 bytes hold
                // channel and result.
                SMsgAVIoctrlDownEventResp sMsgAVIoctrlDownEventResp = new SMsgAVIoctrlDownEventResp(bytes);
                if (sMsgAVIoctrlDownEventResp.result == 0) {// 0 is success
                    onDownloadEventListener.onCommandSuccess(sMsgAVIoctrlDownEventResp);
                } else {
                    onDownloadEventListener.onCommandFailed();
                }
            }

            @Override
            public void receiveSessionInfo(Camera camera, int resultCode, boolean isSetPassSuccess) {

            }
        };
        // Runs on the Timer's own thread if no reply arrived within the delay.
        TimerTask closeConnectTask = new TimerTask() {
            @Override
            public void run() {
                unregisterClientIOTCListener(downloadCommandListener);
                onDownloadEventListener.onCommandFailed();
            }
        };
        timer.schedule(closeConnectTask, 10000);
        SMsgAVIoctrlDownEventReq sMsgAVIoctrlDownEventReq = new SMsgAVIoctrlDownEventReq(sTimeDay, streamType);
        byte[] avioctrl = sMsgAVIoctrlDownEventReq.getByteData();
        // Registered before sending, so a reply that arrives immediately still finds the listener.
        registerClientIOTCListener(downloadCommandListener);
        Timber.tag("Download").d("Send command request ID --> SMsgAVIoctrlFiledownReq(%s)", SMsgAVIoctrlDownEventReq.ID);
        Timber.tag("Download").d("Send command request content --> %s", sMsgAVIoctrlDownEventReq.toString());
        valiapIs.getIoCtrl().sendIOCtrlData(0, SMsgAVIoctrlDownEventReq.ID, avioctrl, avioctrl.length);
    }

    /**
     * Connects the channel named in the reply. A negative status disconnects and reports
     * onConnectFailed. Reaching VALI_CON_AV_CONNECTED reports onConnected with the session
     * channel. Other non-negative statuses are only logged.
     */
    private void connectDownloadChannel(int channel, OnDownloadEventListener onDownloadEventListener) {
        Timber.tag("Download").d("Download channel connecting... --> channel: %d", channel);
        OnConnectionListener connectionListener = (uid, sessionChannel, connectStatus, isUseAuthKey) -> {
            if (connectStatus < 0) {
                valiapIs.getConnection().disconnect(channel);
                onDownloadEventListener.onConnectFailed(connectStatus);
                return;
            }
            Timber.tag("Download").d("Download channel connecting... --> %d", connectStatus);
            // 50 means the channel is connected
            if (connectStatus == VALIAPIs.VALI_CON_AV_CONNECTED) {
                Timber.tag("Download").d("Download channel connected");
                onDownloadEventListener.onConnected(sessionChannel);
            }
        };
        // If neither credential setter was called, no connect call is made and no listener fires.
        if (authInfo != null) {
            valiapIs.getConnection().connectWithAuth(channel, authInfo, connectionListener);
        } else if (accountAndPassword != null) {
            valiapIs.getConnection().connect(
                    channel,
                    accountAndPassword.first,
                    accountAndPassword.second,
                    connectionListener
            );
        }
    }

    /**
     * Opens the target file, then starts the video stream on the channel and appends each frame's
     * first frameSize bytes. A frame whose tags equal 1 marks the end: the channel is disconnected
     * and the file is finalised.
     */
    private void startReceiveDownloadData(int channel, File file, OnDownloadEventListener onDownloadEventListener) {
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            Timber.tag("Download").d("Open file failed: %s", e.getMessage());
            onDownloadEventListener.onDownloadFailed();
            return;
        }
        // One-element array so the frame lambda can change the flag while capturing an effectively
        // final variable.
        final boolean[] writeFailed = {false};
        boolean isStart = valiapIs.getVideo().startShow(
                channel,
                false,
                (uid, sessionChannel, videoBuffer, frameSize, frameInfo) -> {
                    Timber.tag("Download").d("Downloading... --> size: %d, IsEnd: %d , frameNo: %d", frameSize, frameInfo.getFrameTags(), frameInfo.getFrmNo());
                    try {
                        // After the first write error, later frames are still received but
                        // dropped, so the failure is reported only once.
                        if (!writeFailed[0]) {
                            fileOutputStream.write(videoBuffer, 0, frameSize);
                        }
                    } catch (IOException e) {
                        Timber.tag("Download").d("Write file failed: %s", e.getMessage());
                        writeFailed[0] = true;
                        onDownloadEventListener.onDownloadFailed();
                        file.delete();
                    }
                    if (frameInfo.getFrameTags() == 1) { // if last one frame
                        // The disconnect runs on a separate thread, so the close and success
                        // callback below do not wait on it.
                        new Thread() {
                            @Override
                            public void run() {
                                valiapIs.getConnection().disconnect(channel);
                            }
                        }.start();
                        // A failed write was already reported and the file deleted, so here the
                        // stream is only closed.
                        if (writeFailed[0]) {
                            closeQuietly(fileOutputStream);
                            return;
                        }
                        try {
                            fileOutputStream.flush();
                            // Syncing to the file descriptor before close makes the bytes reach
                            // storage before onDownloadSuccess hands the file out.
                            fileOutputStream.getFD().sync();
                            fileOutputStream.close();
                            onDownloadEventListener.onDownloadSuccess(file);
                        } catch (IOException e) {
                            Timber.tag("Download").d("Close file failed: %s", e.getMessage());
                            onDownloadEventListener.onDownloadFailed();
                            file.delete();
                        }
                    }
                });
        // A failed start closes the file and reports failure.
        if (isStart) {
            Timber.tag("Download").d("Start to download event.");
        } else {
            Timber.tag("Download").d("Start to download event failed.");
            closeQuietly(fileOutputStream);
            onDownloadEventListener.onDownloadFailed();
        }
    }

    private static void closeQuietly(FileOutputStream stream) {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Public entry point. It adapts the private stage listener to the caller's listener: every
     * command, connect or download failure becomes onFailed, and only a finished file becomes
     * onSuccess.
     */
    public final void downloadEvent(AVIOCTRLDEFs.STimeDay sTimeDay, int streamType, com.tutk.IOTC.OnDownloadEventListener onDownloadEventListener) {
        Timber.tag("Download").d("Start download event: %s", sTimeDay.getLocalTime());
        sendDownloadEventCommand(sTimeDay, streamType, new OnDownloadEventListener() {
            @Override
            public void onCommandFailed() {
                Timber.tag("Download").d("command failed");
                onDownloadEventListener.onFailed();
            }

            @Override
            public void onCommandSuccess(SMsgAVIoctrlDownEventResp sMsgAVIoctrlDownEventResp) {
                Message message = Message.obtain();
                message.what = DOWNLOAD_EVENT_HANDLER_ID_CONNECT_DOWNLOAD_CHANNEL;
                // Passing this lets the handler call the next stage back on the same adapter
                // instance.
                message.obj = this;
                Bundle bundle = new Bundle();
                bundle.putInt("channel", sMsgAVIoctrlDownEventResp.channel);
                message.setData(bundle);
                downloadEventHandler.sendMessage(message);
            }

            @Override
            public void onConnected(int channel) {
                // Files go under the cache directory's "downloadEvent" folder, created on first
                // use.
                File directory = new File(context.getCacheDir().getPath() + "/downloadEvent/");
                String fileType = streamType == STREAM_TYPE_VIDEO ? "mp4" : "jpg";
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                // The name is yyyyMMdd-HHmmss built from sTimeDay with zero padding, for example
                // month 3 gives "03", followed by the extension chosen above.
                String path = String.format(
                        Locale.getDefault(),
                        "%s/%04d%02d%02d-%02d%02d%02d.".concat(fileType),
                        directory.getAbsolutePath(),
                        sTimeDay.year,
                        sTimeDay.month,
                        sTimeDay.day,
                        sTimeDay.hour,
                        sTimeDay.minute,
                        sTimeDay.second
                );
                File localStorageFilePath = new File(path);
                Message message = Message.obtain();
                message.what = DOWNLOAD_EVENT_HANDLER_ID_RECEIVE_DOWNLOAD_DATA;
                message.obj = this;
                Bundle bundle = new Bundle();
                bundle.putInt("channel", channel);
                bundle.putSerializable("path", localStorageFilePath);
                message.setData(bundle);
                downloadEventHandler.sendMessage(message);
            }

            @Override
            public void onConnectFailed(int connectStatus) {
                Timber.tag("Download").d("connect failed:%d", connectStatus);
                onDownloadEventListener.onFailed();
            }

            @Override
            public void onDownloadSuccess(File file) {
                onDownloadEventListener.onSuccess(file);
                Timber.tag("Download").d("download success.");
            }

            @Override
            public void onDownloadFailed() {
                Timber.tag("Download").d("download failed.");
                onDownloadEventListener.onFailed();
            }
        });
    }

    /**
     * Wraps the listener for IO control slot 0, passing null for the camera argument.
     */
    public void registerClientIOTCListener(ClientIOTCListener listener) {
        valiapIs.getIoCtrl().setIOCtrlRecvListener(0, (uid, channel, ioType, data, size) -> listener.receiveIOCtrlData(null, channel, ioType, data));
    }

    public void unregisterClientIOTCListener(ClientIOTCListener listener) {
        // Does not remove the given listener; it puts an empty lambda in slot 0, which discards
        // any later data on that slot.
        valiapIs.getIoCtrl().setIOCtrlRecvListener(0, (uid, channel, ioType, data, size) -> { });
    }

    private interface OnDownloadEventListener {
        void onCommandSuccess(SMsgAVIoctrlDownEventResp sMsgAVIoctrlDownEventResp);

        void onCommandFailed();

        void onConnected(int channelId);

        void onConnectFailed(int connectStatus);

        void onDownloadSuccess(File file);

        void onDownloadFailed();
    }
}

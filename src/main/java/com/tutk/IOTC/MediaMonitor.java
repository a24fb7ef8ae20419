/*
 * Displays a camera's live video inside a linear layout and turns swipes into pan-tilt commands.
 * attachCamera and deattachCamera post messages to mHandler, which adds and configures the player
 * view and registers or removes the frame listener on the camera. Frames then arrive in
 * receiveFrameListener. On first use it asks the handler to start the decoder, waits up to five
 * seconds for it to report ready, and then writes frames into it. It restarts the decoder with
 * software decoding when hardware decoding fails or stalls. Player status callbacks are passed on
 * to the listener given to setOnPlayerStatusListener.
 */
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tutk.VALI.util.VideoInfo;
import com.tutk.avioctrldefine.AVIOCTRLDEFs;
import com.tutk.libmediaconvert.VideoDecoder;
import com.tutk.mediaplayer.player.PlayerStatus;
import com.tutk.mediaplayer.widget.VideoPlayerView;

import timber.log.Timber;

/**
 * Acts as its own touch and gesture listener: onTouch feeds every event to mGestureDetector, which
 * calls back onFling and the other gesture methods.
 */
public class MediaMonitor extends LinearLayout implements View.OnTouchListener, GestureDetector.OnGestureListener {
    /**
     * Frame size limit applied to the player each time INIT_PLAYVIEW runs; a setMaxFrameSize call
     * made after that replaces it until the next attach.
     */
    private static final int DEFAULT_FRAME_WIDTH = 1920;
    private static final int DEFAULT_FRAME_HEIGHT = 1088;
    private static final float DEFAULT_MAX_ZOOM_SCALE = 2.0f;
    /**
     * A swipe must travel more than 100 pixels along one axis; with a minimum velocity of 0, any
     * non-zero speed on that axis qualifies.
     */
    private static final int FLING_MIN_DISTANCE = 100;
    private static final int FLING_MIN_VELOCITY = 0;
    /**
     * Speed byte sent with every PTZ command, and the delay in milliseconds before the follow-up
     * stop command.
     */
    private static final int PTZ_SPEED = 8;
    private static final int PTZ_DELAY = 1500;

    /**
     * Monitor shared between the frame thread, which waits on it, and the player start callbacks,
     * which notify it on ready or on initialization failure.
     */
    private final Object mPlayerViewSync;
    private VideoPlayerView mVideoPlayerView;

    /**
     * Message codes handled by mHandler.
     */
    private static final int INIT_PLAYVIEW = 0;
    private static final int START_PLAYVIEW = 1;
    private static final int DEATTACH_CAMERA = 3;

    /**
     * Decoder type applied to the player view on attach; it starts as HardwareDecode and is
     * switched to SoftwareDecode by the frame listener's fallback, which this class never reverts.
     */
    public VideoPlayerView.PlayerType playerType;

    /**
     * AV channel of the attached camera, or -1 when detached; every PTZ send checks that it is
     * non-negative.
     */
    private int mAVChannel;

    public interface IMonitorClickListener {
        void onClick();
    }

    private Camera mCamera;
    private IMonitorClickListener mIMonitorClickListener;
    private VideoPlayerView.OnPlayerStatus mPlayerStatusListener;
    /**
     * Reads mIMonitorClickListener at click time, so a later setClick call takes effect without
     * registering again.
     */
    private View.OnClickListener mClickListener = view -> {
        if (mIMonitorClickListener != null) mIMonitorClickListener.onClick();
    };
    private GestureDetector mGestureDetector;
    /**
     * Time in milliseconds of the last decoder start or successful write; the hardware stall check
     * measures against it.
     */
    private long bufferingTime;

    public MediaMonitor(Context context, AttributeSet attrs) {
        super(context, attrs);

        mVideoPlayerView = null;

        mPlayerViewSync = new Object();

        playerType = VideoPlayerView.PlayerType.HardwareDecode;

        mAVChannel = -1;

        mIMonitorClickListener = null;
        bufferingTime = 0;

        mContext = context;

        // Created here but only added to the layout when INIT_PLAYVIEW runs.
        mVideoPlayerView = new VideoPlayerView(mContext);

        mGestureDetector = new GestureDetector(context, this);
        setOnTouchListener(this);
    }

    public void setMonitorBackgroundColor(int color) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setBackgroundColor(color);
        }
    }

    public Bitmap getLastFrameBitmap() {
        if (mVideoPlayerView != null) {
            return mVideoPlayerView.getFrameBitmap();
        }

        return null;
    }

    /**
     * Applies the visibility to both this layout and the player view, and only when the player
     * view exists.
     */
    public void setViewVisibility(int visibility) {
        if (mVideoPlayerView != null) {
            setVisibility(visibility);
            mVideoPlayerView.setVisibility(visibility);
        }
    }

    /**
     * Always invalidates, but resizes the player layout only once the player is prepared, so calls
     * before the first frame starts the decoder only redraw.
     */
    public void resetZoom(int width, int height) {
        if (mVideoPlayerView != null) {
            invalidate();
            if (mVideoPlayerView.isPrepared()) {
                mVideoPlayerView.setLayoutSize(width, height);
            }
        }
    }

    public void setMaxFrameSize(int width, int height) {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.setMaxFrameSize(width, height);
        }
    }

    public int getViewWidth() {
        return mVideoPlayerView != null ? mVideoPlayerView.getVideoWidth() : 0;
    }

    public int getViewHeight() {
        return mVideoPlayerView != null ? mVideoPlayerView.getVideoHeight() : 0;
    }

    /**
     * The click listener goes on the player view, not on this layout, so taps on the video reach
     * the callback.
     */
    public void setClick(IMonitorClickListener listener) {
        mIMonitorClickListener = listener;
        if (mVideoPlayerView != null) mVideoPlayerView.setOnClickListener(mClickListener);
    }

    public void setOnPlayerStatusListener(VideoPlayerView.OnPlayerStatus listener) {
        mPlayerStatusListener = listener;
    }

    /**
     * camera must be non-null, because INIT_PLAYVIEW registers the frame listener on it. The work
     * is posted to mHandler, so it runs after this method returns.
     */
    public void attachCamera(Camera camera, int avChannel) {
        mCamera = camera;
        mAVChannel = avChannel;
        Message msgStartPlayview = new Message();
        msgStartPlayview.what = INIT_PLAYVIEW;
        mHandler.sendMessage(msgStartPlayview);
    }

    /**
     * Posted like attachCamera, so it runs after any earlier attach message. Setting the channel
     * to -1 also makes a pending delayed PTZ stop skip its send.
     */
    public void deattachCamera() {
        Message msgDeattachCamera = new Message();
        msgDeattachCamera.what = DEATTACH_CAMERA;
        mHandler.sendMessage(msgDeattachCamera);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returns without sending anything when the player view is missing, reports no scale, or
        // is zoomed beyond 1.0.
        if (mVideoPlayerView == null) {
            return false;
        }

        if (mVideoPlayerView.getScale() == null) {
            return false;
        }

        if (mVideoPlayerView.getScale() > 1.0f) {
            return false;
        }

        // PTZ command 4097 with direction byte: 6, 3, 2, 1 per swipe direction, 0 stops
        if ((e1.getX() - e2.getX() > FLING_MIN_DISTANCE) && (Math.abs(velocityX) > FLING_MIN_VELOCITY)) {
            // Example: a swipe from x=400 to x=250 gives e1.x - e2.x = 150 > 100, so direction
            // byte 6 is sent. Horizontal checks run first, so a diagonal swipe past 100 pixels on
            // both axes counts as horizontal.
            if (mCamera != null && mAVChannel >= 0) {
                mCamera.sendIOCtrl(mAVChannel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 6, (byte) PTZ_SPEED, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
            }
        } else if ((e2.getX() - e1.getX() > FLING_MIN_DISTANCE) && (Math.abs(velocityX) > FLING_MIN_VELOCITY)) {
            if (mCamera != null && mAVChannel >= 0) {
                mCamera.sendIOCtrl(mAVChannel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 3, (byte) PTZ_SPEED, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
            }
        } else if ((e1.getY() - e2.getY() > FLING_MIN_DISTANCE) && (Math.abs(velocityY) > FLING_MIN_VELOCITY)) {
            if (mCamera != null && mAVChannel >= 0) {
                mCamera.sendIOCtrl(mAVChannel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 2, (byte) PTZ_SPEED, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
            }
        } else if ((e2.getY() - e1.getY() > FLING_MIN_DISTANCE) && (Math.abs(velocityY) > FLING_MIN_VELOCITY)) {
            if (mCamera != null && mAVChannel >= 0) {
                mCamera.sendIOCtrl(mAVChannel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 1, (byte) PTZ_SPEED, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
            }
        }

        // Posted after every fling that passes the scale checks, whether or not a direction
        // matched; 1500 ms later it sends direction byte 0 if a channel is still attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCamera != null && mAVChannel >= 0) {
                    mCamera.sendIOCtrl(mAVChannel, 4097, AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) 0, (byte) PTZ_SPEED, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                }
            }
        }, PTZ_DELAY);
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Feeds every touch to the gesture detector; returning false leaves the event unconsumed
        // for the view's own handling, such as clicks.
        mGestureDetector.onTouchEvent(motionEvent);
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * Created without a looper argument, so it runs messages on the thread that constructed this
     * view; all player-view setup and starts go through it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_PLAYVIEW:
                    // Removing first lets a repeated attach add the view again without addView
                    // throwing for a child that already has a parent; removing a view that is not
                    // a child does nothing.
                    removeView(mVideoPlayerView);
                    addView(mVideoPlayerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mVideoPlayerView.setMaxFrameSize(DEFAULT_FRAME_WIDTH, DEFAULT_FRAME_HEIGHT);
                    mVideoPlayerView.setRenderTimeout(0);
                    Timber.tag("Media").d("Set video player type = %s", playerType);
                    mVideoPlayerView.setPlayerType(playerType);

                    // Gives the player view the same touch listener, so swipes over the video
                    // reach the gesture detector.
                    mVideoPlayerView.setOnTouchListener(MediaMonitor.this);
                    mCamera.registerFrameListener(receiveFrameListener);
                    break;
                case START_PLAYVIEW:
                    // Resetting the clock here gives the new decoder five seconds of buffering
                    // before the fallback check fires.
                    bufferingTime = System.currentTimeMillis();
                    // Stops any running decoder before starting one with the codec value carried
                    // in arg1.
                    mVideoPlayerView.stop();
                    VideoDecoder.VideoCodec vc = VideoDecoder.VideoCodec.getVideoCodec(msg.arg1);
                    mVideoPlayerView.start(vc, new VideoPlayerView.OnPlayerStatus() {
                        @Override
                        public void onVideoSizeChanged(int width, int height) {
                            if (mPlayerStatusListener != null) {
                                mPlayerStatusListener.onVideoSizeChanged(width, height);
                            }
                        }

                        @Override
                        public void onInitialFailed(Exception e) {
                            if (mPlayerStatusListener != null) {
                                mPlayerStatusListener.onInitialFailed(e);
                            }
                            // Wakes the frame thread blocked in onReceiveVideoFrame or
                            // startSoftwareDecode, so it does not wait the full five seconds.
                            synchronized (mPlayerViewSync) {
                                mPlayerViewSync.notifyAll();
                            }
                        }

                        @Override
                        public void onStatus(PlayerStatus playerStatus) {
                            if (mPlayerStatusListener != null) {
                                mPlayerStatusListener.onStatus(playerStatus);
                            }
                            synchronized (mPlayerViewSync) {
                                // Only the ready status ends the wait; other statuses leave the
                                // frame thread waiting until ready, failure or timeout.
                                if (playerStatus == PlayerStatus.ID_PLAYER_READY) {
                                    mPlayerViewSync.notifyAll();
                                }
                            }
                        }

                        @Override
                        public void onScaleChanged(float scale) {
                            if (mPlayerStatusListener != null) {
                                mPlayerStatusListener.onScaleChanged(scale);
                            }
                        }
                    });
                    break;
                case DEATTACH_CAMERA:
                    // Cleared first, so PTZ sends stop before the listener is removed and the
                    // decoder stopped.
                    mAVChannel = -1;
                    if (mCamera != null) {
                        mCamera.unregisterFrameListener(receiveFrameListener);
                    }
                    if (mVideoPlayerView != null) {
                        mVideoPlayerView.stop();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Context mContext;

    private final ReceiveFrameListener receiveFrameListener = new ReceiveFrameListener() {
        @Override
        public void onReceiveVideoFrame(String uid, int avChannel, byte[] data, int dataSize, VideoInfo videoInfo) {
            // Each frame that finds the player unprepared posts a start and blocks the calling
            // thread for up to 5000 ms, until the start callbacks notify mPlayerViewSync.
            if (!mVideoPlayerView.isPrepared()) {
                Message msgStartPlayview = new Message();
                msgStartPlayview.what = START_PLAYVIEW;
                // Codec id 0 is treated as H264; other ids are passed to the handler unchanged.
                if (videoInfo.getCodecId() == 0) {
                    msgStartPlayview.arg1 = VideoDecoder.VideoCodec.VIDEO_CODEC_H264.getValue();
                } else {
                    msgStartPlayview.arg1 = videoInfo.getCodecId();
                }
                mHandler.sendMessage(msgStartPlayview);
                synchronized (mPlayerViewSync) {
                    try {
                        mPlayerViewSync.wait(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Checked again because the start can time out or fail, and in that case the frame is
            // dropped.
            if (mVideoPlayerView.isPrepared()) {
                if (dataSize > 0) {
                    PlayerStatus ps = mVideoPlayerView.write(data, dataSize, 0);
                    // Write results drive the fallback only in hardware mode; results in software
                    // mode are ignored.
                    if (mVideoPlayerView.getPlayerType() == VideoPlayerView.PlayerType.HardwareDecode) {
                        if (ps == PlayerStatus.ID_FAILED) {
                            Timber.tag("Media").d("Hardware decode failed: %s", ps);
                            startSoftwareDecode(videoInfo);
                        } else if (ps == PlayerStatus.ID_BUFFERING) {
                            // Example: a last start or success at t=10000 ms and a buffering
                            // result at t=15001 ms give 5001 > 5000, so decoding switches to
                            // software.
                            if (System.currentTimeMillis() - bufferingTime > 5000) {
                                Timber.tag("Media").d("Hard decode failed: bufferingTime timeout(" + bufferingTime + "ms )");
                                startSoftwareDecode(videoInfo);
                            }
                        } else if (ps == PlayerStatus.ID_SUCCESS) {
                            // Each successful write resets the stall clock.
                            bufferingTime = System.currentTimeMillis();
                        }
                    }
                }
            }
            return;
        }

        // Switches playerType, then restarts the decoder through START_PLAYVIEW with the same
        // codec mapping, and blocks for up to 5000 ms like the first start.
        private void startSoftwareDecode(VideoInfo videoInfo) {
            playerType = VideoPlayerView.PlayerType.SoftwareDecode;
            Timber.tag("Media").d("Set view player type to %s", playerType);
            mVideoPlayerView.setPlayerType(playerType);
            Message msgStartPlayview = new Message();
            msgStartPlayview.what = START_PLAYVIEW;
            if (videoInfo.getCodecId() == 0) {
                msgStartPlayview.arg1 = VideoDecoder.VideoCodec.VIDEO_CODEC_H264.getValue();
            } else {
                msgStartPlayview.arg1 = videoInfo.getCodecId();
            }
            mHandler.sendMessage(msgStartPlayview);
            synchronized (mPlayerViewSync) {
                try {
                    mPlayerViewSync.wait(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onReceiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int frameCount, int incompleteFrameCount, long timeStamp) {

        }
    };
}

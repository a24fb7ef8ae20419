/*
 * Reacts to the live-view display monitor for one timeline camera item. It implements only the
 * readiness notification and leaves the recording, snapshot, frame and video-info callbacks empty.
 * When the monitor is ready, it switches to the UI thread and clears keep-screen-on. It then hides
 * the loading, progress and reload views and sends a playback analytics event with the camera's
 * product name. In session mode 1 it also schedules the injected disconnectRunnable on
 * disconnectHandler, so the caller-supplied runnable decides what happens when the delay ends.
 */
package com.au.meldario.presentation.screen.timeline

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.api.CameraLiveView
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.util.DebugLog
import com.au.gartanix.databinding.TimelineCameraLiveViewBinding
import com.tutk.VALI.util.VideoInfo
import com.tutk.kalaymodule.avmodule.basis.AVDelegate
import com.tutk.kalaymodule.avmodule.feature.DisplayMonitorCallback

class DisplayMonitorCallbackImpl(
    private val adapter: TimelineAdapter,
    private val itemBinding: TimelineCameraLiveViewBinding,
    private val ipCameraManager: IPCameraManager,
    private val disconnectHandler: Handler,
    private val disconnectRunnable: Runnable,
    private val cameraInfo: CameraLiveView
) : DisplayMonitorCallback {

    override fun getRecordingStatus(avDelegate: AVDelegate, channel: Int, status: Int) {
    }

    override fun getSnapshotStatus(avDelegate: AVDelegate, channel: Int, status: Int) {
    }

    override fun getFrameData(
        avDelegate: AVDelegate?,
        channel: Int,
        msgPktBuf: ByteArray?,
        size: Int,
        info: VideoInfo?
    ) {
    }

    override fun getFrameData(avDelegate: AVDelegate?, channel: Int, bitmap: Bitmap?) {
    }

    override fun getVideoInfo(
        delegate: AVDelegate,
        channel: Int,
        info: com.tutk.kalaymodule.avmodule.`object`.VideoInfo,
        isHWCodec: Boolean
    ) {
    }

    override fun monitorHasReady(avDelegate: AVDelegate, channel: Int) {
        (adapter.context as FragmentActivity).runOnUiThread {
            (adapter.context as FragmentActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            itemBinding.run {
                loadLayout.visibility = View.GONE
                progress.visibility = View.GONE
                reloadLayout.visibility = View.GONE
            }
            DebugLog.d(TimelineAdapter.TAG, "mode: ${ipCameraManager.camera?.sessionMode}")
            // A null camera or sessionMode skips the timer, and only mode 1 schedules it. The
            // delay is 90 * 1000L = 90000 ms, so the runnable fires 90 seconds after readiness
            // unless something removes it from the handler first.
            ipCameraManager.camera?.sessionMode?.let {
                if (it == 1) {
                    disconnectHandler.postDelayed(disconnectRunnable, 90 * 1000L)
                }
            }
            HomeApp.instance.analyticsSender.sendEventTracking(
                "ホームタブ_ネットワークカメラ",
                "表示",
                "再生",
                listOf(FirebaseCustomDimension(cameraInfo.product_name))
            )
        }
    }
}

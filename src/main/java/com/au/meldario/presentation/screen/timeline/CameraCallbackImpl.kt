/*
 * Drives the connect-then-stream lifecycle of one timeline camera item through IPCameraManager
 * callbacks. connectCamera shows the loading views and fetches camera data. On success it stores
 * the result on the manager and asks it to connect. connectCameraCompleted marks the manager
 * connected and starts live view into the item's screenView with the two injected display
 * callbacks. Fetch or connect failures clear the connected flag, disconnect and show the retry
 * layout through showRetryLayout.
 */
package com.au.meldario.presentation.screen.timeline

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.CameraLiveView
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.gartanix.databinding.TimelineCameraLiveViewBinding
import com.tutk.kalaymodule.avmodule.feature.DisplayMonitorCallback
import com.tutk.kalaymodule.error.ErrorsCallback

import io.reactivex.android.schedulers.AndroidSchedulers

class CameraCallbackImpl(
    private val itemBinding: TimelineCameraLiveViewBinding,
    private val ipCameraManager: IPCameraManager,
    private val adapter: TimelineAdapter,
    private val cameraInfo: CameraLiveView,
    private val displayMonitorCallback: DisplayMonitorCallback,
    private val displayMonitorErrorCallback: ErrorsCallback
) : IPCameraManager.CameraCallback {

    override fun connectCamera() {
        DebugLog.d(TimelineAdapter.TAG, "connectCamera")
        itemBinding.run {
            loadLayout.visibility = View.VISIBLE
            progress.visibility = View.VISIBLE
            reloadLayout.visibility = View.GONE
        }
        // Results are observed on the main thread because both handlers touch item views. A fetch
        // error sends an analytics semi-error event naming cameraInfo.product_name, then resets
        // the connected flag, disconnects and offers retry.
        ipCameraManager.fetchCamera().observeOn(AndroidSchedulers.mainThread()).subscribe({
            DebugLog.d(TimelineAdapter.TAG, "connectCamera: fetchCamera success")
            // The fetched camera is stored on the manager before connect, because connect receives
            // only the context and a flag.
            ipCameraManager.gartanixCamera = it!!
            ipCameraManager.connect(adapter.context, true)
        }, {
            HomeApp.instance.faSemiErrorEvent("ネットワークカメラ接続エラー", null, "カメラが見つからない(${cameraInfo.product_name})")
            ipCameraManager.cameraConnected = false
            ipCameraManager.disconnectCamera()
            showRetryLayout(adapter, itemBinding)
        })
    }

    override fun connectCameraCompleted() {
        ipCameraManager.cameraConnected = true
        val screenView = itemBinding.screenView
        ipCameraManager.startLiveView(
            screenView,
            displayMonitorCallback,
            displayMonitorErrorCallback
        )
    }

    override fun cameraConnectErrorHandler() {
        DebugLog.d(TimelineAdapter.TAG, "カメラ接続失敗")
        ipCameraManager.cameraConnected = false
        showRetryLayout(adapter, itemBinding)
        ipCameraManager.disconnectCamera()
    }

    override fun showRequestInitializeCameraDialog() {
        val dialog = CommonBlueButtonDialog.Builder()
            .setMessage("カメラへアクセスできません。お手数ですがカメラの初期化と再登録をお願いします。")
            .setPositiveButton("OK")
            .create()
        // The adapter's context must be a FragmentActivity, or the cast throws before the dialog
        // is shown.
        dialog.show((adapter.context as FragmentActivity).supportFragmentManager, TimelineAdapter.TAG)
    }
}

/*
 * Handles IPCameraManager connection callbacks for CameraViewerListFragment by reading and writing
 * the fragment's shared state: isLoading, the progress spinner, disposables, ipCameraManager and
 * viewModel. connectCamera fetches the camera, stores it on the manager and calls connect.
 * connectCameraCompleted marks the camera connected and draws the playback list, loading firmware
 * and SD card data first when needed. Both connection-failure paths clear the connected flag,
 * disconnect, hide the spinner and show a dialog.
 */
package com.au.meldario.presentation.screen.camera

import android.view.View
import com.au.meldario.data.api.Apis
import com.au.meldario.manager.IPCameraManager
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import io.reactivex.android.schedulers.AndroidSchedulers

// カメラ接続コールバック実装
internal class CameraViewerListCameraCallback(private val fragment: CameraViewerListFragment) : IPCameraManager.CameraCallback {
    override fun connectCamera() {
        // Work runs inside runOnUiThread so that the flag, the spinner and the dialogs are updated
        // on the main thread, whichever thread delivers the callback.
        fragment.requireActivity().runOnUiThread {
            DebugLog.d(CameraViewerListFragment.TAG, "connectAndUpdateCamera")

            fragment.isLoading = true
            fragment.binding.progress.visibility = View.VISIBLE

            // The subscription is kept in the fragment's disposables so it can be disposed with
            // the fragment's other subscriptions, and observeOn returns both handlers to the main
            // thread.
            fragment.disposables.add(
                fragment.ipCameraManager.fetchCamera()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { camera ->
                            DebugLog.d(CameraViewerListFragment.TAG, "connectCamera: fetchCamera success")
                            // The camera is set on the manager before connect is called; isLoading
                            // and the spinner stay on at this point.
                            fragment.ipCameraManager.gartanixCamera = camera!!
                            fragment.ipCameraManager.connect(fragment.requireContext())
                        },
                        { e ->
                            fragment.ipCameraManager.cameraConnected = false
                            fragment.ipCameraManager.disconnectCamera(true)
                            fragment.isLoading = false
                            fragment.binding.progress.visibility = View.GONE
                            // A non-null result opens an error-code dialog with its code and
                            // message; null falls back to a retry message whose OK button calls
                            // back().
                            val result = Apis.convertErrorResult("ネットワークカメラ録画リスト", e!!)
                            if (result != null) {
                                ErrorCodeDialogFragment.create(result.code, result.message)
                                    .show(fragment.requireActivity().supportFragmentManager, CameraViewerListFragment.TAG)
                            } else {
                                CommonBlueButtonDialog.Builder()
                                    .setMessage(fragment.getString(R.string.connect_failed_retry_dialog))
                                    .setPositiveButton(fragment.getString(R.string.ok)) { fragment.back() }
                                    .create()
                                    .show(fragment.parentFragmentManager, CameraViewerListFragment.TAG)
                            }
                        }
                    )
            )
        }
    }

    override fun connectCameraCompleted() {
        fragment.ipCameraManager.cameraConnected = true
        fragment.requireActivity().runOnUiThread {
            // The firmware fetch happens only for an outdoor camera whose firmwareVersion is still
            // null; an indoor camera, or an outdoor one whose version is already set, goes
            // straight to drawPlayBackItemList. If this fetch fails, OK finishes the whole
            // activity.
            if (fragment.viewModel.isOutdoorCamera && fragment.viewModel.firmwareVersion == null) {
                fragment.disposables.add(
                    fragment.getFirmwareVersionAndSDCardCapacity()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { fragment.drawPlayBackItemList() },
                            {
                                CommonBlueButtonDialog.Builder()
                                    .setMessage(fragment.getString(R.string.camera_dialog_failed_to_connect_message_and_return))
                                    .setPositiveButton(fragment.getString(R.string.ok)) { fragment.requireActivity().finish() }
                                    .create().show(fragment.parentFragmentManager, CameraViewerListFragment.TAG)
                            }
                        )
                )
            } else {
                fragment.drawPlayBackItemList()
            }
        }
    }

    /**
     * Does the same cleanup as the fetch error in connectCamera, but always shows the generic
     * failed_to_connect message.
     */
    override fun cameraConnectErrorHandler() {
        fragment.requireActivity().runOnUiThread {
            DebugLog.d(CameraViewerListFragment.TAG, "カメラ接続失敗")
            fragment.ipCameraManager.cameraConnected = false
            fragment.ipCameraManager.disconnectCamera(true)
            fragment.isLoading = false
            fragment.binding.progress.visibility = View.GONE
            CommonBlueButtonDialog.Builder()
                .setMessage(fragment.getString(R.string.failed_to_connect))
                .setPositiveButton(fragment.getString(R.string.ok)) { fragment.back() }
                .create()
                .show(fragment.parentFragmentManager, CameraViewerListFragment.TAG)
        }
    }

    /**
     * Unlike the other callbacks, it skips runOnUiThread and leaves the loading and connection
     * state unchanged.
     */
    override fun showRequestInitializeCameraDialog() {
        CommonBlueButtonDialog.Builder()
            .setMessage(fragment.getString(R.string.camera_connect_request_initialize_message))
            .setPositiveButton(fragment.getString(R.string.ok)) { fragment.back() }
            .create()
            .show(fragment.parentFragmentManager, CameraViewerListFragment.TAG)
    }
}

/*
 * Runs on timeout: it records the CameraViewerListTimeout analytics event, then hides the spinner,
 * clears isLoading and shows a failure toast.
 */
package com.au.meldario.presentation.screen.camera

import android.view.View
import android.widget.Toast
import com.au.meldario.data.analytics.event.CameraFAErrorEvent
import com.au.meldario.data.analytics.sendFAErrorEvent
import com.au.meldario.util.DebugLog

/** 30秒タイムアウト時に実行する処理。 */
internal class CameraViewerListTimeoutRunnable(private val fragment: CameraViewerListFragment) : Runnable {
    override fun run() {
        DebugLog.d(CameraViewerListFragment.TAG, "30秒たったので強制的に切断")
        fragment.sendFAErrorEvent(CameraFAErrorEvent.CameraViewerListTimeout)
        // The event is sent before this check, so it is recorded even when the view is gone and
        // the UI updates are skipped.
        if (fragment.view == null) return
        fragment.binding.progress.visibility = View.GONE
        fragment.isLoading = false
        Toast.makeText(fragment.requireContext(), "通信に失敗しました、もう一度お試しください。", Toast.LENGTH_SHORT).show()
    }
}

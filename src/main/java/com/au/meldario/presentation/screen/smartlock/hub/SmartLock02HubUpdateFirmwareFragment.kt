/*
 * Shows the hub's current firmware version and, when a newer one is known, an update button that
 * opens the update dialog. Each version read goes through the shared activity view model over a
 * single Rx chain guarded by isProcessing, with a progress dialog shown for its duration.
 * onViewCreated, onResume and the update dialog's dismissal all trigger a read, and the guard
 * drops any request made while one is still running. On failure an error dialog offers retry or
 * back, except a 401 error, where both buttons open the main screen.
 */
package com.au.meldario.presentation.screen.smartlock.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.ble.BluetoothLowEnergyRemoteCommandDoingException
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.manager.SmartLockManager.SmartLock02Error
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02HubUpdateFirmwareBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class SmartLock02HubUpdateFirmwareFragment : GHomeFragment() {

  companion object {
    private const val TAG = "SmartLock02HubUpdateFirmwareFragment"
  }

  private val binding: FragmentSmartLock02HubUpdateFirmwareBinding by viewBinding(FragmentSmartLock02HubUpdateFirmwareBinding::bind)

  /**
   * Scoped to the activity, so this fragment reads the same version fields the hub activity's
   * other screens use.
   */
  private val viewModel by lazy {
    ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02HubActivityViewModel::class.java)
  }

  private val progressDialog by lazy { SmartLock02ProgressDialogFragment() }

  /**
   * Set for the length of one read; onViewCreated and onResume both request a read, and this keeps
   * the second from starting a parallel one.
   */
  private var isProcessing = false

  private var subject = BehaviorSubject.create<String>()

  /**
   * Created with the fragment instance, so the same dialog object is reused for every button
   * click.
   */
  private val updateDialog = SmartLock02HubFirmwareUpdateDialogFragment()

  private val disposables = CompositeDisposable()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    setTitle(getString(R.string.smart_lock_02_hub_software_update))
    return inflater.inflate(R.layout.fragment_smart_lock_02_hub_update_firmware, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)


    RxView.clicks(binding.updateBtn)
        .subscribe {
          sendFATrackingEvent(SmartLock02FAEvent.HubSettingFirmwareUpdate)
          updateDialog.show(parentFragmentManager, TAG)
        }

    // Reading again after the dialog closes makes the screen reflect whatever version the hub
    // reports after an update attempt.
    updateDialog.dismissListener = {
      DebugLog.d(TAG, "dialog dismiss")
      getSoftwareVersion()
    }

    getSoftwareVersion()
  }

  override fun onResume() {
    super.onResume()
    // Content stays hidden until a read succeeds, so stale or empty values are not shown while the
    // progress dialog is up.
    binding.contentLayout.visibility = View.GONE
    subject = BehaviorSubject.create<String>()
    (activity as? GHomeActivity)?.setBackFunction {
      back()
    }
    getSoftwareVersion()
  }

  override fun onDestroyView() {
    disposables.clear()
    // A read disposed here never terminates, so a new view may read again.
    isProcessing = false
    super.onDestroyView()
  }

  /**
   * The view model call runs the actual read; this method only handles the guard, the progress
   * dialog and the result on the main thread.
   */
  private fun getSoftwareVersion() {

    if (isProcessing) {
      return
    }
    isProcessing = true
    showProgress()

    disposables.add(viewModel.getSoftwareVersion()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnTerminate {
          hideProgress()
          isProcessing = false
        }
        .subscribe({

          DebugLog.d(
              TAG,
              "getSoftwareVersion 取得成功 currentFirmWare=${viewModel.currentFirmWareVersion}, latestFirmWare=${viewModel.latestFirmWareVersion}"
          )
          binding.contentLayout.visibility = View.VISIBLE

          binding.versionValue.setText(viewModel.currentFirmWareVersion)
          subject.onComplete()

          // Versions are compared part by part, numerically where both parts are numbers. An empty
          // latest version always shows the up-to-date text and hides the button.
          if (viewModel.latestFirmWareVersion.isNotEmpty() && isOlderVersion(viewModel.currentFirmWareVersion, viewModel.latestFirmWareVersion)) {
            binding.updateText.setText(getString(R.string.smart_lock_02_hub_software_not_latest))
            binding.updateBtn.visibility = View.VISIBLE
          } else {
            binding.updateText.setText(getString(R.string.smart_lock_02_hub_software_latest))
            binding.updateBtn.visibility = View.GONE
          }

        }, {
          DebugLog.d(TAG, "getSoftwareVersion 失敗 $it")
            // A remote command already in progress is reported as the version-read timeout; any
            // other error is mapped by SmartLockManager, falling back to the unexpected-update
            // error.
            if (it is BluetoothLowEnergyRemoteCommandDoingException) {
                showErrorMessage(SmartLock02Error.REMOTE_GET_SOFTWARE_VERSION_TIMEOUT)
            } else {
                showErrorMessage(SmartLockManager.getErrorContent(it, SmartLock02Error.HUB_SOFTWARE_UPDATE_UNEXPECTED_ERROR))
            }
        }))
  }

  /**
   * Returns true only when current sorts below latest. For example, "1.9" against "1.10" compares
   * 9 with 10 as numbers and is older, while "1.2" against "1.2.1" pads the missing part with an
   * empty string, which sorts before "1" as text and is also older.
   */
  private fun isOlderVersion(current: String, latest: String): Boolean {
    val c = current.split(".")
    val l = latest.split(".")
    for (i in 0 until maxOf(c.size, l.size)) {
      val x = c.getOrElse(i) { "" }
      val y = l.getOrElse(i) { "" }
      val a = x.toIntOrNull()
      val b = y.toIntOrNull()
      // If either part is not a number, such as "2a" or an empty padding part, both are compared
      // as plain strings.
      val cmp = if (a != null && b != null) a.compareTo(b) else x.compareTo(y)
      if (cmp != 0) return cmp < 0
    }
    // Equal versions, including two empty strings, are not older.
    return false
  }

  private fun showProgress() {
    progressDialog.show(childFragmentManager, "")
  }

  private fun hideProgress() {
    progressDialog.dismiss()
  }

  /**
   * Each error is logged to analytics with its message and code before the dialog is shown.
   */
  private fun showErrorMessage(error: SmartLock02Error) {

    sendFATrackingEvent(
        SmartLock02FAEvent.Error(
            FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.HubSettingFirmwareUpdate.category),
            error.message,
            listOf(FirebaseCustomDimension(error.code))
        )
    )

    CommonBlueButtonDialog.Builder()
        .setMessage("${error.message}\n(${error.code})")
        .setPositiveButton(getString(R.string.smart_lock_02_get_setting_failed_retry)) {
          // After a 401 the user is sent to the main screen whichever button is pressed; for any
          // other error, retry starts a new read, which the guard allows because the failed read
          // has already reset it.
          when (error) {
            SmartLock02Error.SERVER_ERROR_401 -> {
              startActivity(MainActivity.callSingleTop(requireContext()))
            }
            else -> {
              getSoftwareVersion()
            }
          }
        }
        .setNegativeButton(getString(R.string.smart_lock_02_get_setting_failed_back)) {
          when (error) {
            SmartLock02Error.SERVER_ERROR_401 -> {
              startActivity(MainActivity.callSingleTop(requireContext()))
            }
            else -> {
              back()
            }
          }
        }
        .create()
        .show(parentFragmentManager, TAG)
  }

  override fun back() {
    sendFATrackingEvent(SmartLock02FAEvent.HubSettingFirmwareBack)
    parentFragmentManager.popBackStack()
  }
}

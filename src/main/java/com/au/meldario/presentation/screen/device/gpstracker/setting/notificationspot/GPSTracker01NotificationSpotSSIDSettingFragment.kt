/*
 * Lets the user set a Wi-Fi SSID for a GPS tracker, either typed in or picked from a list that the
 * view model fetches. The mode comes from `settingsViewModel.displayType`. In SMART_LOCK_UNLOCK
 * mode the next button registers the paired tracker and lock info with the SSID, then starts
 * HandsFreeService. In the other mode the field is prefilled with the spot's SSID and the next
 * button opens the geofence setting fragment. The Rx subscriptions set up in onViewCreated send
 * text changes to the view model and drive the error text and the button state from it, all held
 * in one CompositeDisposable.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerDialog
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.screen.device.gpstracker.setting.DisplayType
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.smartlock.GpsTracker01SmartLockUnlockSettingFragment
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.meldario.util.KeyboardManager
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01NotificationSpotSsidSettingBinding
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class GPSTracker01NotificationSpotSSIDSettingFragment : GPSTracker01SettingsCommonFragment() {

    companion object {
        private const val TAG = "GPSTracker01NotificationSpotSSIDSettingFragment"

        @JvmStatic
        fun create(): GPSTracker01NotificationSpotSSIDSettingFragment {
            return GPSTracker01NotificationSpotSSIDSettingFragment()
        }
    }

    /**
     * The layout is inflated in onCreateView and bound here from the view, so the binding is only
     * usable between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(FragmentGpsTracker01NotificationSpotSsidSettingBinding::bind)

    /**
     * Scoped to the activity, so this instance and its displayType are shared with the other
     * setting fragments of the same activity.
     */
    private val settingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(GPSTracker01SettingsViewModel::class.java)
    }

    /**
     * Also activity-scoped and built by a factory given the settings view model; lazy so
     * requireActivity runs only after the fragment is attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), GPSTracker01NotificationSpotSSIDSettingViewModel.Factory(settingsViewModel)).get(GPSTracker01NotificationSpotSSIDSettingViewModel::class.java)
    }

    /**
     * One dialog instance is reused by showProgress and hideProgress.
     */
    private val progress by lazy {
        SmartLock02ProgressDialogFragment()
    }

    /**
     * clear() in onDestroyView lets it be reused if the view is recreated, while dispose() in
     * onDestroy makes any later add dispose at once.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        // In SMART_LOCK_UNLOCK mode onViewCreated replaces this title.
        setActionBarTitle(this, getString(R.string.gps_tracker_smart_lock_unlock_setting_notification_ssid_spot_title))
        return inflater.inflate(R.layout.fragment_gps_tracker01_notification_spot_ssid_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lock-unlock mode only relabels the screen and hides the help icon; the field starts
        // empty instead of showing the spot's SSID.
        if (settingsViewModel.displayType.value == DisplayType.SMART_LOCK_UNLOCK) {
            setActionBarTitle(this, getString(R.string.gps_tracker_smart_lock_unlock_setting_title))
            binding.nextButton.text = getString(R.string.gps_tracker_smart_lock_unlock_setting_notification_ssid_spot_complete)
            binding.ssidValue.hint = getString(R.string.gps_tracker_smart_lock_unlock_setting_ssid_value_title)
            binding.questionIcon.visibility = View.GONE
            binding.ssidSelectInformation.visibility = View.VISIBLE
            binding.ssidSettingOver.visibility = View.VISIBLE
            binding.spotTypeSetting.setTextColor(ContextCompat.getColor(requireContext(), R.color.Gray2))
            binding.spotTypeSetting.typeface = Typeface.DEFAULT_BOLD
        } else {
            // This runs before the textChanges subscription below, and RxTextView.textChanges
            // emits the current text on subscribe, so the view model still sees this initial
            // value.
            binding.ssidValue.setText(viewModel.spot.ssid)
        }

        // Tapping the background takes focus off the field, which the focus subscription below
        // turns into hiding the keyboard.
        disposable.add(
            RxView.clicks(binding.rootLayout)
                .subscribe {
                    binding.rootLayout.requestFocus()
                }
        )

        disposable.add(
            RxView.focusChanges(binding.ssidValue)
                .subscribe {
                    if (it) {
                        KeyboardManager.showKeyboard(binding.ssidValue)
                    } else {
                        KeyboardManager.hideKeyboard(binding.ssidValue)
                    }
                }
        )

        // The Done key ends editing the same way, by moving focus to the root layout.
        disposable.add(
            RxTextView.editorActionEvents(binding.ssidValue)
                .map { it.actionId() == EditorInfo.IME_ACTION_DONE }
                .subscribe {
                    if (it) {
                        binding.rootLayout.requestFocus()
                    }
                }
        )

        // throttleFirst drops taps that come within 100 ms of the previous accepted one. Each
        // accepted tap fetches the SSID list as a Result. The analytics event is sent before
        // observeOn, so on whatever thread the Single emits.
        disposable.add(
            RxView.clicks(binding.selectSsidButton)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .flatMapSingle { viewModel.getSSIDList() }
                .doOnNext {
                    if (settingsViewModel.displayType.value == DisplayType.SMART_LOCK_UNLOCK) {
                        sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingSsidSelect)
                    } else {
                        sendFATrackingEvent(GPSTracker01FAEvent.TrackerSsidSettingSelect)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A success opens the picker; a failure goes to the shared error handler.
                    if (it.isSuccess) {
                        showSSIDSelectDialog(it.getOrThrow())
                    }
                    it.exceptionOrNull()?.let { error ->
                        GPSTrackerErrorHandler.handleError(error, requireActivity())
                    }
                }, {
                    // エラーダイアログは出さない
                    throw it
                })
        )

        // Every edit, including a pick from the SSID dialog, goes to the view model, which drives
        // both the error message and the button state below.
        disposable.add(
            RxTextView.textChanges(binding.ssidValue).subscribe {
                viewModel.onSSIDTextChanged(it.toString())
            }
        )

        // SSIDが不正な場合エラーメッセージを表示
        disposable.add(
            viewModel.isInvalidSSIDMessageVisible()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isShow ->
                    binding.textInputSsid.error = if (isShow) getString(R.string.gps_invalid_ssid_message) else null
                }
        )

        // ヘルプダイアログ
        val questionIconObservable = RxView.clicks(binding.questionIcon).map { false }
        // Question-icon taps map to false and the automatic show maps to true, and that flag is
        // passed to the help dialog. A PublishSubject only delivers to subscribers already
        // present, so the onNext below must come after this subscription. throttleFirst(1 s) keeps
        // an automatic show and a quick tap from opening two dialogs.
        val dialogHelpSubject = PublishSubject.create<Unit>()
        disposable.add(
            Observable.merge(questionIconObservable, dialogHelpSubject.map { true })
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Help is shown only in SPOT mode.
                    if (settingsViewModel.displayType.value == DisplayType.SPOT) {
                        GPSTracker01SSIDHelpDialog.create(it).show(parentFragmentManager, null)
                    }
                }
        )

        // ヘルプをこの端末で再度表示しないフラグがなければダイアログを表示
        val installation = Installation(HomeApp.instance.preferences())
        // The never-show flag is read from app preferences on each view creation.
        if (!installation.isGPSSSIDHelpDialogNeverShow) {
            dialogHelpSubject.onNext(Unit)
        }

        // The button follows the view model's validation, so an SSID it rejects can't be
        // submitted.
        disposable.add(
            viewModel.decideButtonEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isDecideButtonEnabled ->
                    binding.nextButton.isEnabled = isDecideButtonEnabled
                }
        )

        binding.nextButton.setOnClickListener {
            // The text is read at tap time, so it is whatever the field holds then, typed or
            // picked.
            val ssid = binding.ssidValue.text.toString()
            if (settingsViewModel.displayType.value == DisplayType.SMART_LOCK_UNLOCK) {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingSsidSetupComplete)
                // Registration shows progress and, on success, a confirmation; see
                // registerPairedGpsTrackerAndLockInfo.
                registerPairedGpsTrackerAndLockInfo(ssid)
            } else {
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerSsidSettingNext)
                (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(GPSTracker01NotificationSpotGeofenceSettingFragment.create(ssid, true))
            }
        }
    }

    /**
     * Sends the back analytics event that matches the current mode after the base handling.
     */
    override fun onBack() {
        super.onBack()
        if (settingsViewModel.displayType.value == DisplayType.SMART_LOCK_UNLOCK) {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSmartLockLinkSettingSsidBack)
        } else {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSsidSettingBack)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are tied to views that are about to go away.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun showProgress() {
        progress.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        // Allowing state loss lets the dismissal run even if the registration finishes after the
        // fragment's state has been saved.
        progress.dismissAllowingStateLoss()
    }

    private fun showSSIDSelectDialog(wifiDetections: List<String>) {
        // An empty list gives an informational OK dialog. Otherwise a list dialog writes the
        // chosen entry into the field, where textChanges passes it to the view model.
        val dialog = if (wifiDetections.isEmpty()) {
            CommonBlueButtonDialog.Builder()
                .setTitle(getString(R.string.gps_tracker_smart_lock_unlock_setting_notification_ssid_spot_empty_ssid))
                .setMessage(getString(R.string.gps_tracker_smart_lock_unlock_setting_notification_ssid_spot_empty_message))
                .setPositiveButton(getString(R.string.ok))
                .create()
        } else {
            GPSTrackerDialog.Builder()
                .setTitle(getString(R.string.gps_tracker_smart_lock_unlock_setting_notification_ssid_spot_choice))
                .setItems(wifiDetections) { dialog, which ->
                    binding.ssidValue.setText(wifiDetections[which])
                }
                .create()
        }
        dialog.show(parentFragmentManager, null)
    }

    /**
     * progress is shown before subscribing and hidden by doOnTerminate, on success or error. On
     * success a confirmation dialog is shown whose OK opens the smart-lock unlock setting screen.
     * HandsFreeService starts right away rather than waiting for OK. Errors go to
     * GPSTrackerErrorHandler.
     */
    private fun registerPairedGpsTrackerAndLockInfo(ssid: String) {
        DebugLog.d(TAG,"registerPairedGpsTrackerAndLockInfo")
        showProgress()
        disposable.add(settingsViewModel.registerPairedGpsTrackerAndLockInfo(ssid)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { hideProgress() }
            .subscribe({
                DebugLog.d(TAG,"registerPairedGpsTrackerAndLockInfo: success")
                CommonBlueButtonDialog.Builder()
                        .setMessage(getString(R.string.gps_tracker_smart_lock_unlock_setting_register_success))
                        .setPositiveButton(getString(R.string.ok)) {
                            (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(GpsTracker01SmartLockUnlockSettingFragment.create())
                        }
                        .create().show(parentFragmentManager, TAG)
                HandsFreeService.start(requireContext())
            }, {
                DebugLog.d(TAG,"registerPairedGpsTrackerAndLockInfo: failed $it")
                GPSTrackerErrorHandler.handleError(it, requireActivity())
            }))
    }
}

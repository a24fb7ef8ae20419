/*
 * Shows and edits a GPS tracker's interval settings: the motion interval, the regular positioning
 * interval in hours and the manual measurement period. Firmware version from the shared view model
 * decides which sections are visible. Each radio group and the hour picker push choices into the
 * view model, which emits deviceConfigSetting back to refresh the checks and the hour text. The
 * save menu item is enabled from isSaveButtonEnabled, and saving sends the config, then pops the
 * screen once the fragment is resumed. Back navigation asks for confirmation while the save button
 * is enabled.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.RadioButton
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerDialog
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.util.delegateClick
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGpsPickerBinding
import com.au.gartanix.databinding.FragmentGpsTracker01SettingIntervalBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import kotlin.Pair

class GPSTracker01SettingsIntervalFragment : GPSTracker01SettingsCommonFragment() {
    private val binding: FragmentGpsTracker01SettingIntervalBinding by viewBinding(FragmentGpsTracker01SettingIntervalBinding::bind)
    private val disposable = CompositeDisposable()
    /**
     * Scoped to the activity, so any fragment in the same activity that requests this class gets
     * the same instance and its state.
     */
    private val viewModel: GPSTracker01SettingsViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            GPSTracker01SettingsViewModel::class.java)
    }
    /**
     * Gates delivery of the save result. It holds true while resumed and false after onPause.
     * Because a BehaviorSubject replays its latest value, a result arriving while resumed passes
     * at once, and one arriving while paused waits for onResume.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(true)

    /**
     * The title and options menu are set before the layout is inflated. The binding delegate reads
     * the view returned here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setActionBarTitle(getString(R.string.gps_tracker_setting_interval_title))
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_gps_tracker01_setting_interval, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the version matches the unsupported regex, the regular interval section and the OFF
        // motion item are hidden. The manual section is shown only when the version matches the
        // manual regex.
        disposable.add(
            viewModel.setting
                .map { it.firmwareVersion }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { version ->
                    setRegularIntervalSettingVisibility(!viewModel.regularPositioningUnsupportedFirmwaresRegex.matches(version))
                    setManualMeasureSettingVisibility(viewModel.isGpsManualMeasureFirmwaresRegex.matches(version))
                })

        // Picker labels for 1 through 24 hours. Index 0 is 1 hour, so picker index and hour differ
        // by one in both directions.
        val regularIntervalChoices = (1..24).map { "$it" + "時間" }.toTypedArray()
        viewModel.initializeDeviceConfigSetting()

        val intervalRadioButtons =  listOf(
            IntervalRadioButton(MotionIntervalTime.POSITIONING_PRIORITY, binding.interval90Item, binding.interval90Radio),
            IntervalRadioButton(MotionIntervalTime.STANDARD, binding.interval180Item, binding.interval180Radio),
            IntervalRadioButton(MotionIntervalTime.BATTERY_PRIORITY, binding.interval300Item, binding.interval300Radio),
            IntervalRadioButton(MotionIntervalTime.OFF, binding.intervalOffItem, binding.intervalOffRadio))
        // Each row container is passed to delegateClick with its radio button. The click streams
        // below listen on the radio button only.
        intervalRadioButtons.forEach { button ->
            button.radioButtonContainer.delegateClick(button.radioButton)
        }
        // Merges one click stream per motion radio button. Each click already carries that
        // button's MotionIntervalTime.
        disposable.add(
            Observable.merge(intervalRadioButtons.makeIntervalRadioButtonClickStreams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ selectedRadioButton ->
                    sendFATrackingEvent(
                        GPSTracker01FAEvent.TrackerSettingUpdateIntervalMotion(
                            listOf(FirebaseCustomDimension(selectedRadioButton.value.toString()))
                        )
                    )
                    // Checks are updated locally before the view model is told, so exactly one
                    // motion button is checked right away. The deviceConfigSetting subscription
                    // re-applies them on its next emission.
                    updateIntervalRadioButtonChecked(intervalRadioButtons, selectedRadioButton)
                    viewModel.setMotionIntervalSetting(selectedRadioButton)
                }, { throw it }))

        // Each tap opens the hour picker. A cancel yields (-1, false) and is dropped by the
        // filter, so only confirmed hours reach the view model.
        disposable.add(
            RxView.clicks(binding.regularIntervalValueItem)
                .flatMapSingle { confirmRegularIntervalSelection(regularIntervalChoices) }
                .filter { (_, ok) -> ok }
                .map { (hour, _) -> hour }
                .subscribe { hour ->
                    sendFATrackingEvent(
                        GPSTracker01FAEvent.TrackerSettingUpdateIntervalRegular(
                            listOf(FirebaseCustomDimension(hour.toString()))
                        )
                    )
                    viewModel.setRegularIntervalValue(hour)
                })

        val manualMeasurePeriodChoices = listOf(
            ManualMeasurePeriodRadioButton(ManualMeasurePeriodTime.NOTICE_ONLY,
                binding.noticeOnlyItem, binding.noticeOnlyRadio),
            ManualMeasurePeriodRadioButton(ManualMeasurePeriodTime.INTERVAL_5_MIN,
                binding.interval5MinItem, binding.interval5MinRadio),
            ManualMeasurePeriodRadioButton(ManualMeasurePeriodTime.INTERVAL_10_MIN,
                binding.interval10MinItem, binding.interval10MinRadio),
            ManualMeasurePeriodRadioButton(ManualMeasurePeriodTime.INTERVAL_20_MIN,
                binding.interval20MinItem, binding.interval20MinRadio)
        )

        // Same row-to-radio wiring as the motion group, for the manual measurement rows.
        manualMeasurePeriodChoices.forEach { button ->
            button.radioButtonContainer.delegateClick(button.radioButton)
        }

        disposable.add(
            Observable.merge(manualMeasurePeriodChoices.makeManualRadioButtonClickStreams())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ selectedPeriod ->
                    sendFATrackingEvent(
                        GPSTracker01FAEvent.TrackerSettingUpdateIntervalManual(
                            listOf(FirebaseCustomDimension(selectedPeriod.value.toString()))
                        )
                    )
                    updateManualRadioButtonChecked(manualMeasurePeriodChoices, selectedPeriod)
                    viewModel.setManualMeasurePeriodSetting(selectedPeriod)
                }, { throw it }))

        // update binding from viewModel.deviceConfigSetting
        disposable.add(
            viewModel.deviceConfigSetting
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setting ->
                    updateIntervalRadioButtonChecked(intervalRadioButtons, setting.motionInterval)
                    // The stored regular interval is passed through convertSecondsToHours before
                    // it is formatted. The text therefore shows whatever hour count the view model
                    // derives.
                    updateManualRadioButtonChecked(manualMeasurePeriodChoices, setting.manualMeasurePeriod)
                    setRegularIntervalText(viewModel.convertSecondsToHours(setting.regularInterval))
                })
    }

    /**
     * Sets isChecked on every button, not only the selected one. This clears the previous
     * selection; if no button matches intervalTime, all end up unchecked.
     */
    private fun updateIntervalRadioButtonChecked(
        radioButtons: List<IntervalRadioButton>,
        intervalTime: MotionIntervalTime) {
        radioButtons.forEach { radio ->
            radio.radioButton.isChecked = radio.interval == intervalTime
        }
    }

    /**
     * Same all-buttons update for the manual group; a period with no matching row leaves every
     * button unchecked.
     */
    private fun updateManualRadioButtonChecked(
        radioButtons: List<ManualMeasurePeriodRadioButton>,
        manualMeasurePeriod: ManualMeasurePeriodTime
    ) {
        radioButtons.forEach { radio ->
            radio.radioButton.isChecked = radio.periodTime == manualMeasurePeriod
        }
    }

    /**
     * The hour is inserted into the localized format string, e.g. 3 with a pattern containing %d.
     */
    private fun setRegularIntervalText(textHour: Int) {
        binding.regularIntervalValue.text = String.format(getString(R.string.gps_tracker_setting_regular_interval_hour), textHour)
    }

    /**
     * Emits (hour, true) on confirm or (-1, false) on cancel. The dialog is built each time the
     * Single is subscribed, which happens once per tap through flatMapSingle.
     */
    private fun confirmRegularIntervalSelection(displayValues: Array<String>): Single<Pair<Int, Boolean>> {
        return Single.create<Pair<Int, Boolean>> { emitter ->
            val body = layoutInflater.inflate(R.layout.dialog_gps_picker, null)
            val bind = DialogGpsPickerBinding.bind(body)
            bind.gpsPicker.minValue = 0
            // Range 0..23 for 24 labels; wrapping is turned off so the wheel stops at 1 and 24
            // hours.
            bind.gpsPicker.maxValue = displayValues.lastIndex
            bind.gpsPicker.displayedValues = displayValues
            bind.gpsPicker.wrapSelectorWheel = false
            // Preselects the current hour, e.g. 3 hours becomes index 2. blockingFirst waits for
            // the first emission on the calling thread.
            bind.gpsPicker.value = viewModel.regularIntervalHours.blockingFirst().toInt() - 1
            GPSTrackerDialog
                .Builder()
                .setView(body)
                .setPositiveButton(getString(R.string.gps_tracker_setting_regular_interval_choice)) { _, _ ->
                    val hour = bind.gpsPicker.value + 1
                    emitter.onSuccess(Pair(hour, true))
                }
                .setNegativeButton(getString(R.string.gps_cancel)) { _, _ ->
                    emitter.onSuccess(Pair(-1, false))
                }
                .create()
                .show(getParentFragmentManager(), null)
        }
    }

    /**
     * Maps each radio's clicks to its own enum value, so the merged stream says which choice was
     * made without looking up the view.
     */
    private fun List<IntervalRadioButton>.makeIntervalRadioButtonClickStreams(): List<Observable<MotionIntervalTime>> =
        this.map { item -> RxView.clicks(item.radioButton).map { item.interval } }

    private fun List<ManualMeasurePeriodRadioButton>.makeManualRadioButtonClickStreams(): List<Observable<ManualMeasurePeriodTime>> =
        this.map { item -> RxView.clicks(item.radioButton).map { item.periodTime } }

    /**
     * The OFF motion option shares visibility with the regular interval section, so both disappear
     * together for unsupported firmware.
     */
    private fun setRegularIntervalSettingVisibility(isRegularIntervalSettingSupport: Boolean) {
        binding.regularIntervalLayout.visibility = if (isRegularIntervalSettingSupport) View.VISIBLE else View.GONE
        binding.intervalOffItem.visibility = if (isRegularIntervalSettingSupport) View.VISIBLE else View.GONE
    }

    private fun setManualMeasureSettingVisibility(isManualMeasureSettingSupport: Boolean) {
        binding.manualMeasurePeriodLayout.visibility = if (isManualMeasureSettingSupport) View.VISIBLE else View.GONE
    }

    /**
     * Only the first menu item is toggled, which is the one from menu_save as inflated here. The
     * subscription lives in the same CompositeDisposable and is cleared with the view.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)

        disposable.add(
            viewModel.isSaveButtonEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { enable ->
                    menu.getItem(0)?.isEnabled = enable
                })
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns the superclass result even when save was handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                disposable.add(
                    viewModel.updateDeviceConfig()
                        .delay { canCommitFragmentTransaction.filter { it } }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { result ->
                                result.onSuccess {
                                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingUpdateIntervalSave)
                                    Toast.makeText(context, R.string.gps_update_setting_success, Toast.LENGTH_SHORT).show()
                                    viewModel.setDisplayDialog(true)
                                    parentFragmentManager.popBackStack()
                                }
                                result.onFailure { throwable ->
                                    GPSTrackerErrorHandler.handleError(throwable, requireActivity())
                                }
                            },
                            { error ->
                                throw error
                            }
                        ))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * While the save button is enabled, leaving needs confirmation. Only the positive button
     * tracks the back event and navigates; the negative button has no listener, so it just closes
     * the dialog.
     */
    override fun onBack() {
        // Reads the current enabled state synchronously on the calling thread.
        if (viewModel.isSaveButtonEnabled.blockingFirst()) {
            GPSTrackerDialog.Builder()
                .setTitle(getString(R.string.discard_confirmation_dialog_title))
                .setMessage(getString(R.string.discard_confirmation_dialog_message))
                .setPositiveButton(getString(R.string.discard_confirmation_dialog_positive_btn_2)) { _, _ ->
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingUpdateIntervalBack)
                    super.onBack()
                }
                .setNegativeButton(getString(R.string.discard_confirmation_dialog_negative_btn))
                .create()
                .show(parentFragmentManager, null)
        } else {
            // With nothing to save, tracks the event and leaves at once.
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingUpdateIntervalBack)
            super.onBack()
        }
    }

    override fun onPause() {
        super.onPause()
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() keeps the container usable, so subscriptions added when the view is recreated
        // still work.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() marks the container as finished; anything added afterwards is disposed
        // immediately.
        disposable.dispose()
    }

    companion object {
        @JvmStatic
        fun create() = GPSTracker01SettingsIntervalFragment()
    }

    /**
     * Links one motion interval value to its row container and radio button. This lets click
     * streams and check updates find each other by value.
     */
    data class IntervalRadioButton(val interval: MotionIntervalTime,
                                   val radioButtonContainer: ConstraintLayout,
                                   val radioButton: RadioButton)

    /**
     * Same pairing for a manual measurement period, used by makeManualRadioButtonClickStreams and
     * updateManualRadioButtonChecked.
     */
    data class ManualMeasurePeriodRadioButton(val periodTime: ManualMeasurePeriodTime,
                                              val radioButtonContainer: ConstraintLayout,
                                              val radioButton: RadioButton)
}

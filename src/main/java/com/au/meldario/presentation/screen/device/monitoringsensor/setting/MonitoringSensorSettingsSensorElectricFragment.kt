/*
 * Lets the user edit the electricity-consumption alert settings: a LOW/HIGH threshold chosen by
 * radio buttons, an on/off switch, and a monitoring period set through start and end time pickers.
 * Every edit is pushed into subjects on an activity-scoped MonitoringSensorSettingsViewModel. The
 * ViewModel's inputSensorElectricSetting stream feeds back into the time labels and the cached end
 * time mEnd. The start picker reads mEnd and the end picker writes it. On back, a pending edit is
 * sent to the server before the screen is popped.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.api.monitoringsensor.MonitoringPeriod
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorSettingSensorElectricBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorSettingsSensorElectricFragment : MonitoringSensorSettingsCommonFragment() {

    /**
     * Pairs a threshold value with its radio button and the row that wraps it, so one list can
     * drive click wiring, the touch-area expansion and the checked state.
     */
    data class SelectedElectricConsumptionRadioButton(
        val electricConsumptionValue: ElectricConsumptionValue,
        val radioButtonContainer: ConstraintLayout,
        val radioButton: RadioButton
    )

    private val disposable = CompositeDisposable()
    /**
     * Holds true only between onResume and onPause, and starts as false.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(false)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        /**
         * Without this call the fragment's options-menu callbacks are not invoked.
         */
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_monitoring_sensor_setting_sensor_electric, container, false)
    }

    private val binding: FragmentMonitoringSensorSettingSensorElectricBinding by viewBinding(FragmentMonitoringSensorSettingSensorElectricBinding::bind)

    /**
     * ViewModel
     */
    private val viewModel: MonitoringSensorSettingsViewModel by lazy {
        // Scoped to the activity rather than the fragment, so the edited values live in the same
        // ViewModel instance that other fragments of this activity obtain.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            MonitoringSensorSettingsViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActionBarTitle(this, getString(R.string.sensor_electric_header))

        val electricConsumptionRadioButtons = listOf(
            SelectedElectricConsumptionRadioButton(
                ElectricConsumptionValue.LOW,
                binding.electricityConsumptionRowSettingArea,
                binding.electricityConsumptionRowSettingRadio
            ),
            SelectedElectricConsumptionRadioButton(
                ElectricConsumptionValue.HIGH,
                binding.electricityConsumptionHighSettingArea,
                binding.electricityConsumptionHighSettingRadio
            )
        )

        // Makes a tap anywhere on each row act as a tap on that row's radio button.
        electricConsumptionRadioButtons.forEach {
            delegateClick(it.radioButtonContainer, it.radioButton)
        }

        val selectedElectricConsumptionRadioButtonClickStreams = makeSelectedElectricConsumptionRadioButtonClickStreams(electricConsumptionRadioButtons)
        // Every radio click becomes its enum value, which then rechecks the buttons and pushes the
        // threshold into the ViewModel; a stream error is rethrown.
        disposable.add(
            Observable.merge(selectedElectricConsumptionRadioButtonClickStreams)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        changeElectricConsumptionRadioDisplay(electricConsumptionRadioButtons, it.value)
                    },
                    { throw it }
                )
        )

        // The initial state comes from the cached setting. The click handler then reads isChecked,
        // which the switch has already toggled by the time the click is delivered.
        binding.switchElectric.isChecked = viewModel.latestSetting.pConsEnabled
        disposable.add(RxView.clicks(binding.switchElectric).subscribe {
            viewModel.pConsEnabled.onNext(binding.switchElectric.isChecked)
        })
        disposable.add(viewModel.inputSensorElectricSetting.observeOn(AndroidSchedulers.mainThread()).subscribe {
            setTimeValue(it)
        })

        disposable.add(
            RxView.clicks(binding.settingStartHourValue)
                .flatMapSingle { showPicker(viewModel.startTimePicker, viewModel.pConsMonitoringPeriod.value!!.start) }
                .filter {
                    it.second
                }
                .map {
                    it.first
                }
                .subscribe {
                    DebugLog.d(TAG, "setting_start_hour_value $it")
                    // Needs pConsMonitoringPeriod to hold a value already, otherwise the !!
                    // throws. The duration is recomputed from the new start and the cached mEnd,
                    // for example calcTotalTime("09:00", "17:00").
                    val before = viewModel.pConsMonitoringPeriod.value!!

                    viewModel.pConsMonitoringPeriod.onNext(
                        MonitoringPeriod(it, viewModel.calcTotalTime(it, mEnd), before.updatedTimestamp)
                    )
                }
        )

        disposable.add(
            RxView.clicks(binding.settingEndHourValue)
                .flatMapSingle {
                    val before = viewModel.pConsMonitoringPeriod.value!!
                    // The picker opens at the current end time, which is derived from start plus
                    // duration because the period stores no end time.
                    val afterTime = viewModel.calcEndTime(before.start, before.duration)
                    showPicker(viewModel.endTimePicker, afterTime)
                }
                .filter {
                    it.second
                }
                .map {
                    it.first
                }
                .subscribe {
                    DebugLog.d(TAG, "setting_end_hour_value $it")
                    val before = viewModel.pConsMonitoringPeriod.value!!
                    // Caching the end time lets a later change of start keep this end and
                    // recompute only the duration. The start and updatedTimestamp are carried over
                    // unchanged.
                    mEnd = it
                    viewModel.pConsMonitoringPeriod.onNext(
                        MonitoringPeriod(
                            before.start,
                            viewModel.calcTotalTime(before.start, it),
                            before.updatedTimestamp
                        )
                    )
                }
        )

        // threshold
        changeElectricConsumptionRadioDisplay(electricConsumptionRadioButtons, viewModel.latestSetting.pConsThreshold)
        // 最新の設定をとってきてフォームを初期化
        viewModel.initializeAlertSetting()
    }

    /**
     * The end time as an "HH:mm"-style string. It is "00:00" until setTimeValue or the end picker
     * replaces it.
     */
    private var mEnd = "00:00"

    private fun delegateClick(container: ConstraintLayout, button: View) {
        // Posted so that it runs after layout. Before layout, getDrawingRect would return an empty
        // rect and the delegate would cover nothing.
        container.post {
            val bounds = Rect()
            container.getDrawingRect(bounds)
            container.touchDelegate = TouchDelegate(bounds, button)
        }
    }

    private fun makeSelectedElectricConsumptionRadioButtonClickStreams(electricConsumptionRadioButtons: List<SelectedElectricConsumptionRadioButton>):
        List<Observable<ElectricConsumptionValue>> {
        return electricConsumptionRadioButtons.map { electricConsumptionRadioButton ->
            RxView.clicks(electricConsumptionRadioButton.radioButton)
                .map { electricConsumptionRadioButton.electricConsumptionValue }
        }
    }

    private fun changeElectricConsumptionRadioDisplay(radios: List<SelectedElectricConsumptionRadioButton>, threshold: String) {
        // Any threshold that is neither the LOW nor the HIGH value falls back to LOW, so a blank
        // value shows LOW as selected.
        val selectedElectricConsumption = when (threshold) {
            ElectricConsumptionValue.LOW.value -> ElectricConsumptionValue.LOW
            ElectricConsumptionValue.HIGH.value -> ElectricConsumptionValue.HIGH
            else -> ElectricConsumptionValue.LOW
        }
        // Exactly one button ends up checked. The selected threshold is pushed to pConsThreshold
        // once per radio in the list.
        radios.forEach {
            it.radioButton.isChecked = it.electricConsumptionValue == selectedElectricConsumption

            if (ElectricConsumptionValue.LOW == selectedElectricConsumption) {
                viewModel.pConsThreshold.onNext(ElectricConsumptionValue.LOW.value)
            } else {
                viewModel.pConsThreshold.onNext(ElectricConsumptionValue.HIGH.value)
            }
        }
    }

    /**
     * 合計時間の表示切り替え
     */
    private fun setTimeValue(electricAlertConfig: ElectricAlertConfig) {
        // The ViewModel supplies the start and the duration. The displayed end and mEnd are
        // derived from them through calcEndTime.
        binding.settingStartHourValue.text = electricAlertConfig.pConsMonitoringPeriod.start
        mEnd = viewModel.calcEndTime(
            electricAlertConfig.pConsMonitoringPeriod.start,
            electricAlertConfig.pConsMonitoringPeriod.duration
        )
        binding.settingEndHourValue.text = mEnd
        binding.totalTimeValue.text = getString(
            R.string.timepicker_total_time,
            electricAlertConfig.pConsMonitoringPeriod.duration
        )
    }

    override fun onBack() {
        // 編集中のときは設定内容を送信する
        if (viewModel.isEditSensorElectric.blockingFirst()) {
            disposable.add(
                viewModel.setAlertConfigAdvanced()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { resource ->
                        if (resource.isSuccess) {
                            DebugLog.d(TAG, "setAlertConfigAdvanced success")
                            Toast.makeText(context, getString(R.string.toast_save), Toast.LENGTH_SHORT).show()
                            // The screen is popped only after a successful save. On failure it
                            // stays open and the error handler shows a dialog.
                            parentFragmentManager.popBackStack()
                        }
                        resource.onFailure {
                            DebugLog.d(TAG, "setAlertConfigAdvanced error $it")
                            MonitoringSensorErrorHandler.handleError(
                                it,
                                requireActivity(),
                                ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.Back
                            )
                        }
                    }
            )
            // Returning here skips super.onBack, so the default back handling does not run while
            // the save request is pending.
            return
        }
        super.onBack()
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
        // clear keeps the CompositeDisposable usable, so subscriptions added when the view is
        // recreated still work.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose is final: after this, anything added to the container is disposed at once.
        disposable.dispose()
    }

    companion object {
        fun create() = MonitoringSensorSettingsSensorElectricFragment()

        private const val TAG = "MonitoringSensorSettingsSensorElectricFragment"
    }
}

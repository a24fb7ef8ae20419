/*
 * Lets the user turn illuminance monitoring on or off and choose the start and end of its
 * monitoring period, pushing every change into an activity-scoped settings view model. Each picker
 * result becomes a MonitoringPeriod of start plus total duration, while the labels are redrawn
 * from inputSensorIlluminanceSetting. On back, unsaved edits go through setAlertConfigAdvanced.
 * The pop or error dialog that follows runs only while the fragment is resumed, gated by a
 * lifecycle flag.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.api.monitoringsensor.MonitoringPeriod
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorSettingSensorIlluminanceBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorSettingsSensorIlluminanceFragment : MonitoringSensorSettingsCommonFragment() {
    companion object {
        private val TAG = "MonitoringSensorSettingsSensorIlluminanceFragment"
        fun create(): MonitoringSensorSettingsSensorIlluminanceFragment {
            return MonitoringSensorSettingsSensorIlluminanceFragment()
        }
    }

    private val disposable = CompositeDisposable()
    /**
     * True only between onResume and onPause; the save callbacks in onBack wait on it so the
     * back-stack pop or error dialog never runs after state is saved, where a fragment transaction
     * would throw.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(false)

    private val binding by viewBinding(FragmentMonitoringSensorSettingSensorIlluminanceBinding::bind)
    /**
     * Holds the end time as last shown or picked; the start picker needs it to recompute the
     * duration, because the period itself stores only start and duration.
     */
    private var mEnd = "00:00"

    /**
     * Scoped to the hosting activity, so every fragment of that activity requesting this class
     * gets the same instance.
     */
    val viewModel: MonitoringSensorSettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[MonitoringSensorSettingsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_monitoring_sensor_setting_sensor_illuminance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActionBarTitle(getString(R.string.sensor_illuminance_header))

        // Seeds the switch from the last loaded setting; each later click forwards the checked
        // state read after the toggle.
        binding.switchIlluminance.isChecked = viewModel.latestSetting.luxEnabled

        disposable.add(RxView.clicks(binding.switchIlluminance).subscribe {
            viewModel.luxEnabled.onNext(binding.switchIlluminance.isChecked)
        })

        disposable.add(viewModel.inputSensorIlluminanceSetting
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setTimeValue(it) })

        disposable.add(RxView.clicks(binding.settingFromHourValue)
            .flatMapSingle {
                // Assumes a period is already loaded; a null value throws here.
                val start = viewModel.luxMonitoringPeriod.value!!.start
                showPicker(viewModel.startTimePicker, start)
            }
            .filter { it.second }
            .map { it.first }
            .subscribe {
                DebugLog.d(TAG, "setting_from_hour_value $it")
                val time = viewModel.luxMonitoringPeriod.value!!
                // The duration is recomputed from the new start to the current mEnd, and the
                // existing timestamp is carried over unchanged.
                val totalTime = viewModel.calcTotalTime(it, mEnd)
                viewModel.luxMonitoringPeriod.onNext(MonitoringPeriod(it, totalTime, time.updatedTimestamp))
            })

        disposable.add(RxView.clicks(binding.settingEndHourValue)
            .flatMapSingle {
                val p = viewModel.luxMonitoringPeriod.value!!
                // The picker opens on the shown end, derived from start and duration.
                val start = viewModel.calcEndTime(p.start, p.duration)
                showPicker(viewModel.endTimePicker, start)
            }
            .filter { it.second }
            .map { it.first }
            .subscribe {
                DebugLog.d(TAG, "setting_end_hour_value $it")
                val time = viewModel.luxMonitoringPeriod.value!!
                val totalTime = viewModel.calcTotalTime(time.start, it)
                // mEnd is updated so that a later change to the start measures against this end.
                mEnd = it
                viewModel.luxMonitoringPeriod.onNext(MonitoringPeriod(time.start, totalTime, time.updatedTimestamp))
            })

        // Runs after all the subscriptions above are registered.
        viewModel.initializeAlertSetting()
    }

    override fun onBack() {
        // Blocks the main thread until the edit flag has a value; a source that never emits would
        // hang here.
        if (viewModel.isEditSensorIlluminance.blockingFirst()) {
            disposable.add(viewModel.setAlertConfigAdvanced()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    val error = result.exceptionOrNull()
                    if (result.isSuccess) {
                        DebugLog.d(TAG, "setAlertConfigAdvanced success")
                        Toast.makeText(context, getString(R.string.toast_save), Toast.LENGTH_SHORT).show()
                        // Waits for the first resumed state before popping, so a save that
                        // finishes while paused pops on return.
                        disposable.add(canCommitFragmentTransaction.filter { it }.firstElement()
                            .subscribe { parentFragmentManager.popBackStack() })
                    }
                    if (error != null) {
                        DebugLog.d(TAG, "setAlertConfigAdvanced error $error")
                        disposable.add(canCommitFragmentTransaction.filter { it }.firstElement()
                            .subscribe {
                                // Shows the error with Back as the OK-button behaviour, again only
                                // once resumed.
                                MonitoringSensorErrorHandler.handleError(
                                    error,
                                    requireActivity(),
                                    ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.Back
                                )
                            })
                    }
                })
        } else {
            // Nothing edited, so default back handling runs without saving.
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
        // clear keeps the container reusable when the view is recreated, whereas onDestroy
        // disposes it for good.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    private fun setTimeValue(value: IlluminanceAlertConfig) {
        binding.settingFromHourValue.text = value.luxMonitoringPeriod.start
        // The end label is derived from start and duration and cached in mEnd for the pickers.
        mEnd = viewModel.calcEndTime(value.luxMonitoringPeriod.start, value.luxMonitoringPeriod.duration)
        binding.settingEndHourValue.text = mEnd
        binding.totalTimeValue.text = getString(R.string.timepicker_total_time, value.luxMonitoringPeriod.duration)
    }
}

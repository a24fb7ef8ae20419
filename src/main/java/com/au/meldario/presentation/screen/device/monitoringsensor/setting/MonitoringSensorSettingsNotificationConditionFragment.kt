/*
 * Shows a monitoring sensor's notification settings as a summary screen, opens a detail screen for
 * each sensor, and saves the heatstroke-risk notification switch. onViewCreated subscribes to the
 * view model's alert-config stream before calling alertConfigInit to request the config. Each
 * result is held back until canCommitFragmentTransaction is true, which only happens between
 * onResume and onPause. A success redraws the rows from viewModel.latestSetting, and a failure
 * goes to MonitoringSensorErrorHandler according to its handlingType. Subscriptions are cleared
 * with the view and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorSettingNotificationConditionBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorSettingsNotificationConditionFragment : MonitoringSensorSettingsCommonFragment() {

    companion object {
        private const val TAG = "MonitoringSensorSettingsNotificationConditionFragment"
        fun create() = MonitoringSensorSettingsNotificationConditionFragment()
    }

    private val binding: FragmentMonitoringSensorSettingNotificationConditionBinding by viewBinding(
        FragmentMonitoringSensorSettingNotificationConditionBinding::bind
    )

    private val disposable = CompositeDisposable()
    /**
     * Gate for work that touches the UI or commits fragment transactions: it starts false and is
     * driven by onResume and onPause. As a BehaviorSubject it replays its current value, so a
     * filter on it passes at once when the fragment is already resumed.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(false)

    /**
     * Scoped to the activity, so the detail fragments opened from here share this instance and its
     * latestSetting.
     */
    val viewModel: MonitoringSensorSettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[MonitoringSensorSettingsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_monitoring_sensor_setting_notification_condition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActionBarTitle(getString(R.string.monitoring_sensor_notification_condition_detail_title))

        // delay holds each result until the gate emits true, so a result that arrives while paused
        // is handled after the next onResume. Subscribing before alertConfigInit means a result
        // emitted for that request already has a subscriber.
        disposable.add(viewModel.getAlertConfigStream
            .delay { canCommitFragmentTransaction.filter { it } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // updateView reads latestSetting before initializeAlertSetting is called.
                if (it.isSuccess) {
                    updateView()
                    viewModel.initializeAlertSetting()
                } else {
                    when (it.handlingType) {
                        HandlingType.FINISH -> {
                            // Failed results are expected to carry a throwable, and the !! throws
                            // if it is null.
                            MonitoringSensorErrorHandler.handleErrorAndFinish(
                                it.throwable!!,
                                requireActivity()
                            )
                        }

                        HandlingType.SETTING_MAIN -> {
                            MonitoringSensorErrorHandler.handleErrorCustom(
                                it.throwable!!,
                                requireActivity()
                            ) {
                                // Popping inclusively from the first back-stack entry removes
                                // every entry. This needs at least one entry, because
                                // getBackStackEntryAt(0) throws on an empty stack.
                                val backStackEntry = parentFragmentManager.getBackStackEntryAt(0)
                                parentFragmentManager.popBackStack(
                                    backStackEntry.id,
                                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                                )
                            }
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
            }, {
                // An error here ends the stream subscription, so later config results are no
                // longer handled by this view.
                MonitoringSensorErrorHandler.handleError(
                    it,
                    requireActivity()
                )
            }))

        // Called on every onViewCreated, so returning from a detail screen fetches the config
        // again and redraws the rows.
        viewModel.alertConfigInit()

        // Each detail row replaces the shared container and adds a back-stack entry, so Back
        // returns to this screen and rebuilds its view.
        disposable.add(RxView.clicks(binding.sensorNotificationConditionHumanMotion).subscribe {
            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.monitoring_sensor_setting_container,
                    MonitoringSensorSettingsSensorHumanMotionFragment.create()
                )
                .addToBackStack("SettingsSensorHumanMotion")
                .commit()
        })

        disposable.add(RxView.clicks(binding.sensorNotificationConditionIlluminance).subscribe {
            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.monitoring_sensor_setting_container,
                    MonitoringSensorSettingsSensorIlluminanceFragment.create()
                )
                .addToBackStack("SettingsSensorIlluminance")
                .commit()
        })

        disposable.add(RxView.clicks(binding.sensorNotificationConditionElectric).subscribe {
            Transits.slide(parentFragmentManager)
                .replace(
                    R.id.monitoring_sensor_setting_container,
                    MonitoringSensorSettingsSensorElectricFragment.create()
                )
                .addToBackStack("SettingsSensorElectric")
                .commit()
        })

        // The heatstroke and temperature/humidity selectors open the same fragment under the same
        // back-stack name.
        disposable.add(RxView.clicks(binding.heatstrokeRiskSelector).subscribe {
            Transits.slide(parentFragmentManager)
                .replace(R.id.monitoring_sensor_setting_container, MonitoringSensorSettingsWBGTTempHumidFragment.create())
                .addToBackStack("MonitoringSensorSettingsWBGTTempHumid")
                .commit()
        })

        disposable.add(RxView.clicks(binding.tempHumidSelector).subscribe {
            Transits.slide(parentFragmentManager)
                .replace(R.id.monitoring_sensor_setting_container, MonitoringSensorSettingsWBGTTempHumidFragment.create())
                .addToBackStack("MonitoringSensorSettingsWBGTTempHumid")
                .commit()
        })

        // The click has already toggled the switch, so isChecked is the new value. It is pushed to
        // the view model before setAlertConfigAdvanced saves it. Because this uses flatMap, a
        // second tap can start a save before the first one finishes.
        disposable.add(RxView.clicks(binding.heatstrokeRiskNotificationSwitch).flatMap {
            viewModel.shouldNotifyHeatStroke.onNext(binding.heatstrokeRiskNotificationSwitch.isChecked)
            viewModel.setAlertConfigAdvanced()
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.onSuccess {
                    // After a successful save, the config is fetched again, and the toast reports
                    // the switch's new state.
                    viewModel.alertConfigInit()
                    Toast.makeText(context, getString(R.string.toast_switch_notification, if (binding.heatstrokeRiskNotificationSwitch.isChecked) "ON" else "OFF"), Toast.LENGTH_SHORT).show()
                }
                result.exceptionOrNull()?.let {
                    MonitoringSensorErrorHandler.handleError(it, requireActivity())
                    // On failure the switch is set back to its state before the tap. For example,
                    // it was off, the tap made it on, and a failed save turns it off again.
                    binding.heatstrokeRiskNotificationSwitch.isChecked = !binding.heatstrokeRiskNotificationSwitch.isChecked
                }
            }) {
                // Errors from the stream itself, as opposed to failed Results, are rethrown
                // instead of being handled here.
                throw it
            })
    }

    override fun onPause() {
        super.onPause()
        // Closes the gate so pending config results wait while the fragment is paused.
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        // Opens the gate, releasing any config result that was held back while paused.
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the current subscriptions but leaves the container usable, so a view
        // rebuilt after back navigation can add new ones.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose makes the container reject anything added later, so this is done only when the
        // fragment itself is destroyed.
        disposable.dispose()
    }

    /**
     * Draws every row from viewModel.latestSetting. A true flag shows ON in blue, and a false flag
     * shows OFF in gray.
     */
    private fun updateView() {
        DebugLog.d(TAG, "updateView")
        // 人感センサー
        if (viewModel.latestSetting.motionEnabled) {
            binding.sensorNotificationConditionHumanMotionValue.text = "ON"
            binding.sensorNotificationConditionHumanMotionValue.setTextColor(resources.getColor(R.color.color_blue_primary))
        } else {
            binding.sensorNotificationConditionHumanMotionValue.text = "OFF"
            binding.sensorNotificationConditionHumanMotionValue.setTextColor(resources.getColor(R.color.color_gray_text))
        }

        // 照度センサー
        if (viewModel.latestSetting.luxEnabled) {
            binding.sensorNotificationConditionIlluminanceValue.text = "ON"
            binding.sensorNotificationConditionIlluminanceValue.setTextColor(resources.getColor(R.color.color_blue_primary))

        } else {
            binding.sensorNotificationConditionIlluminanceValue.text = "OFF"
            binding.sensorNotificationConditionIlluminanceValue.setTextColor(resources.getColor(R.color.color_gray_text))

        }

        // 消費電力
        if (viewModel.latestSetting.pConsEnabled) {
            binding.sensorNotificationConditionElectricValue.text = "ON"
            binding.sensorNotificationConditionElectricValue.setTextColor(resources.getColor(R.color.color_blue_primary))

        } else {
            binding.sensorNotificationConditionElectricValue.text = "OFF"
            binding.sensorNotificationConditionElectricValue.setTextColor(resources.getColor(R.color.color_gray_text))

        }

        // heatstrokeRiskValue
        val heatStrokeNotificationSource = viewModel.latestSetting.heatStrokeNotificationSource
        // A source that matches neither risk type leaves the previous text in place.
        if (heatStrokeNotificationSource == HeatstrokeRiskType.HEATSTROKE.type) {
            binding.heatstrokeRiskValue.text = getString(R.string.heatstroke_risk_selector_title)
        } else if (heatStrokeNotificationSource == HeatstrokeRiskType.TEMP_HUMID.type) {
            binding.heatstrokeRiskValue.text = getString(R.string.temp_humid_selector_title)
        }

        // heatstrokeRiskNotification switch
        binding.heatstrokeRiskNotificationSwitch.isChecked = viewModel.latestSetting.shouldNotifyHeatStroke
    }
}

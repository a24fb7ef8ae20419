/*
 * Lets the user pick one of two heatstroke-risk notification types and, for the
 * temperature-humidity type, set upper and lower alert limits for temperature and humidity. All
 * state lives in an activity-scoped MonitoringSensorSettingsViewModel. Radio clicks push the
 * chosen type into heatStrokeNotificationSource, picker results push new AlertSetting pairs into
 * temp or humid, and inputHeatstrokeSetting drives the four limit labels. Each picked limit must
 * keep the lower value strictly below the upper, or a dialog is shown and nothing changes. On
 * back, edited settings are saved first, and the navigation or error handling that follows waits
 * until the fragment is resumed.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.api.monitoringsensor.AlertSetting
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorDialog
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorSettingWbgtTempHumidBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorSettingsWBGTTempHumidFragment : MonitoringSensorSettingsCommonFragment() {
    companion object {
        private val TAG = "MonitoringSensorSettingsWBGTTempHumidFragment"
        fun create() = MonitoringSensorSettingsWBGTTempHumidFragment()
    }

    /**
     * Holds every subscription this fragment makes. It is cleared when the view is destroyed and
     * disposed with the fragment.
     */
    private val disposable = CompositeDisposable()
    /**
     * True only between onResume and onPause. Work after the save in onBack waits for the first
     * true value, so popBackStack and error handling are not started while the fragment is paused.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(false)

    private val binding by viewBinding(FragmentMonitoringSensorSettingWbgtTempHumidBinding::bind)

    /**
     * Scoped to the activity, so this instance and its subjects are shared with other fragments of
     * that activity that ask for the same class. NewInstanceFactory needs a no-argument
     * constructor.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(MonitoringSensorSettingsViewModel::class.java)
    }

    /**
     * Links one heatstroke risk type value to its radio button and the row around it, so
     * selection, tap widening and click mapping can all loop over one list.
     */
    data class SelectedTypeRadioButton(
        val heatstrokeRiskType: Int,
        val radioButtonContainer: LinearLayout,
        val radioButton: RadioButton,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * Lets this fragment take part in the options menu.
         */
        setHasOptionsMenu(true)
        return inflater.inflate(
            R.layout.fragment_monitoring_sensor_setting_wbgt_temp_humid,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Exactly two options, HEATSTROKE and TEMP_HUMID. List order does not matter, because
        // every use matches by type.
        val allRadioButtons = listOf(
            SelectedTypeRadioButton(
                heatstrokeRiskType = HeatstrokeRiskType.HEATSTROKE.type,
                radioButtonContainer = binding.wbgtItemButton,
                radioButton = binding.wbgtRadio,
            ),
            SelectedTypeRadioButton(
                heatstrokeRiskType = HeatstrokeRiskType.TEMP_HUMID.type,
                radioButtonContainer = binding.tempHumidItemButton,
                radioButton = binding.tempHumidRadio,
            )
        )
        setActionBarTitle(this, getString(R.string.heatstroke_risk_screen_title))

        // ラジオボタンのタップ領域拡張
        allRadioButtons.forEach { delegateClick(it.radioButtonContainer, it.radioButton) }

        // 表示の制御
        changeDisplayOfHeatstrokeRisk(allRadioButtons, viewModel.heatStrokeNotificationSource.value!!)
        // The display call just before reads heatStrokeNotificationSource.value with !!, so that
        // subject must already hold a value when the view is created.
        viewModel.initializeAlertSetting()

        // ボタン選択時の反映処理を流す
        disposable.add(
            Observable.merge(
                makeSelectedTypeRadioButtonClickStreams(allRadioButtons)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { type ->
                        changeDisplayOfHeatstrokeRisk(allRadioButtons, type)
                        // The screen is updated first, then the choice is published to the view
                        // model for the later save.
                        viewModel.heatStrokeNotificationSource.onNext(type)
                    },
                    { throw it }
                )
        )

        // 上限下限値設定値のUIの更新
        disposable.add(
            viewModel.inputHeatstrokeSetting
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Rewrites all four limit labels each time the view model emits a new config.
                    updateView(it)
                }
        )

        // Each tap opens the temperature picker preset to the current lower limit with a ℃ suffix.
        // Only confirmed picks, where the pair's second element is true, go on, as the picked
        // string.
        val clickTemperatureMinValue = RxView
            .clicks(binding.switchTempContent2MinValue)
            .flatMapSingle {
                showPicker(
                    viewModel.temperaturePicker,
                    "${viewModel.temp.value!!.lowerLimit}℃"
                )
            }.filter { it.second }.map { it.first }

        disposable.add(
            clickTemperatureMinValue.subscribe { value ->
                DebugLog.d(TAG, "switch_temp_content2_min_value $value")
                // The picked string ends with one unit character, so dropping it leaves the
                // number, e.g. "18℃" becomes 18.
                val temp = value.dropLast(1).toInt()
                val currentTemp = viewModel.temp.value!!
                // The lower limit must stay strictly below the upper. With upper 30, picking 29
                // stores AlertSetting(30, 29), while picking 30 shows the lower-limit dialog and
                // leaves temp unchanged.
                if (temp < currentTemp.upperLimit) {
                    // AlertSetting is built with the upper limit first and the lower second, so
                    // the unchanged upper is passed through here.
                    viewModel.temp.onNext(
                        AlertSetting(
                            currentTemp.upperLimit,
                            temp
                        )
                    )
                } else {
                    showValidateDialog(INVALIDATE.LOWER)
                }

            }
        )

        val clickTemperatureMaxValue = RxView
            .clicks(binding.switchTempContent2MaxValue)
            .flatMapSingle {
                showPicker(
                    viewModel.temperaturePicker,
                    "${viewModel.temp.value!!.upperLimit}℃"
                )
            }.filter { it.second }.map { it.first }

        disposable.add(
            clickTemperatureMaxValue.subscribe { value ->
                DebugLog.d(TAG, "switch_temp_content2_max_value $value")
                val temp = value.dropLast(1).toInt()
                val currentTemp = viewModel.temp.value!!
                // Mirror of the lower check: with lower 20, picking 20 or less is rejected with
                // the upper-limit dialog, and 21 stores AlertSetting(21, 20).
                if (currentTemp.lowerLimit < temp) {
                    viewModel.temp.onNext(
                        AlertSetting(
                            temp,
                            currentTemp.lowerLimit
                        )
                    )
                } else {
                    showValidateDialog(INVALIDATE.UPPER)
                }
            }
        )

        // Same flow as for temperature, using the humidity picker and a % suffix.
        val clickHumidMinValue = RxView
            .clicks(binding.switchHumidContent2MinValue)
            .flatMapSingle {
                showPicker(
                    viewModel.humidPicker,
                    "${viewModel.humid.value!!.lowerLimit}%"
                )
            }.filter { it.second }.map { it.first }

        disposable.add(
            clickHumidMinValue.subscribe { value ->
                DebugLog.d(TAG, "switch_humid_content2_min_value $value")
                val humid = value.dropLast(1).toInt()
                val currentHumid = viewModel.humid.value!!
                // With upper 70, a lower pick of 70 fails, and 69 is stored as AlertSetting(70,
                // 69).
                if (humid < currentHumid.upperLimit) {
                    viewModel.humid.onNext(
                        AlertSetting(
                            currentHumid.upperLimit,
                            humid
                        )
                    )
                } else {
                    showValidateDialog(INVALIDATE.LOWER)
                }

            }
        )

        val clickHumidMaxValue = RxView
            .clicks(binding.switchHumidContent2MaxValue)
            .flatMapSingle {
                showPicker(
                    viewModel.humidPicker,
                    "${viewModel.humid.value!!.upperLimit}%"
                )
            }.filter { it.second }.map { it.first }

        disposable.add(
            clickHumidMaxValue.subscribe { value ->
                DebugLog.d(TAG, "switch_humid_content2_max_value $value")
                val humid = value.dropLast(1).toInt()
                val currentHumid = viewModel.humid.value!!
                // The new upper must exceed the current humidity lower limit. The picked value
                // goes first, as the upper.
                if (currentHumid.lowerLimit < humid) {
                    viewModel.humid.onNext(
                        AlertSetting(
                            humid,
                            currentHumid.lowerLimit
                        )
                    )
                } else {
                    showValidateDialog(INVALIDATE.UPPER)
                }

            }
        )
    }

    /**
     * Tells showValidateDialog which limit failed its check.
     */
    private enum class INVALIDATE {
        UPPER, LOWER
    }

    override fun onBack() {
        // Reads the edit flag synchronously. Unedited settings skip the save and take the default
        // back behaviour.
        if (viewModel.isEditHeatstroke.blockingFirst()) {
            disposable.add(
                viewModel.setAlertConfigAdvanced().observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // 成功時
                        if (it.isSuccess) {
                            DebugLog.d(TAG, "setAlertConfigAdvanced success")
                            Toast.makeText(
                                context, getString(R.string.toast_save),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            // Pops only once the fragment is resumed. If the save finishes while
                            // paused, the pop waits for the next onResume, and firstElement makes
                            // it run at most once.
                            disposable.add(
                                canCommitFragmentTransaction.filter { canCommit -> canCommit }
                                    .firstElement()
                                    .subscribe { parentFragmentManager.popBackStack() }
                            )
                        }
                        // 失敗時
                        it.exceptionOrNull()?.let { error ->
                            DebugLog.d(TAG, "setAlertConfigAdvanced error $error")
                            // A failed result goes through the same resume gate, and the Back
                            // behaviour type is passed for the error dialog's OK button.
                            disposable.add(
                                canCommitFragmentTransaction.filter { canCommit -> canCommit }
                                    .firstElement()
                                    .subscribe {
                                        MonitoringSensorErrorHandler.handleError(
                                            error,
                                            requireActivity(),
                                            ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.Back
                                        )
                                    }
                            )
                        }
                    }
            )

        } else {
            super.onBack()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the gate so post-save work queued in onBack waits for the next resume.
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear keeps the composite usable, because onViewCreated adds new subscriptions if the
        // view is recreated.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose also rejects any later additions, so this is the final teardown.
        disposable.dispose()
    }

    // Utility
    private fun delegateClick(container: LinearLayout, view: View) {
        // Posted so it runs after layout, when the container's drawing rect has its real size. The
        // rect is in the container's own coordinates, which is what a TouchDelegate set on that
        // container expects, so taps anywhere in the row reach the radio button.
        container.post {
            val hitArea = Rect()
            container.getDrawingRect(hitArea)
            container.touchDelegate = TouchDelegate(hitArea, view)
        }
    }

    // Streamを作成する

    private fun makeSelectedTypeRadioButtonClickStreams(
        heatstrokeRiskOptions: List<SelectedTypeRadioButton>
    ): List<Observable<Int>> {
        // One stream per option, each turning a click on its radio button into that option's type.
        // onViewCreated merges them into one stream.
        return heatstrokeRiskOptions.map {
            RxView.clicks(it.radioButton).map { _ -> it.heatstrokeRiskType }
        }
    }

    // サブルーチン
    private fun changeDisplayOfHeatstrokeRisk(
        heatstrokeRiskOptions: List<SelectedTypeRadioButton>,
        selectedType: Int
    ) {
        // Checks only the button whose type matches, so an unknown type leaves both unchecked.
        heatstrokeRiskOptions.forEach {
            it.radioButton.isChecked = it.heatstrokeRiskType == selectedType
        }
        // HEATSTROKE shows the select area. Any other type shows the temperature and humidity
        // limit content instead.
        if (selectedType == HeatstrokeRiskType.HEATSTROKE.type) {
            binding.selectArea.visibility = View.VISIBLE
            binding.switchContentTempHumid.visibility = View.GONE
        } else {
            binding.selectArea.visibility = View.GONE
            binding.switchContentTempHumid.visibility = View.VISIBLE
        }
    }

    private fun updateView(heatstrokeAlertConfig: HeatstrokeAlertConfig) {
        // Temperature limits use the temperature format string and humidity limits the humidity
        // one, each given the number as text.
        binding.switchTempContent2MinValue.text = getString(
            R.string.monitoring_sensor_summary_latest_state_temperature,
            heatstrokeAlertConfig.temp.lowerLimit.toString()
        )
        binding.switchTempContent2MaxValue.text = getString(
            R.string.monitoring_sensor_summary_latest_state_temperature,
            heatstrokeAlertConfig.temp.upperLimit.toString()
        )
        binding.switchHumidContent2MinValue.text = getString(
            R.string.monitoring_sensor_summary_latest_state_humidity,
            heatstrokeAlertConfig.humid.lowerLimit.toString()
        )
        binding.switchHumidContent2MaxValue.text = getString(
            R.string.monitoring_sensor_summary_latest_state_humidity,
            heatstrokeAlertConfig.humid.upperLimit.toString()
        )
    }

    private fun showValidateDialog(invalidate: INVALIDATE) {
        // LOWER means a chosen lower limit was not below the upper, and UPPER means the reverse.
        val message = when (invalidate) {
            INVALIDATE.LOWER -> getString(R.string.dialog_message_valid_lower)
            INVALIDATE.UPPER -> getString(R.string.dialog_message_valid_upper)
        }
        val dialog = MonitoringSensorDialog.Builder()
            .setMessage(message)
            .setPositiveButton("閉じる")
            .create()
        dialog.show(parentFragmentManager, null)
    }

}

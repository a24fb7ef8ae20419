/*
 * Builds the screen that configures human-motion alerts for a monitoring sensor: an on/off switch,
 * a pair of radios for the notification condition, a pair of radios for the detection-time mode,
 * and pickers for a recent-hours duration and start/end periods. Each user choice is pushed with
 * onNext into streams on an activity-scoped view model. The view model's inputSensorHumanSetting
 * stream flows back into setTimeValue, which refreshes the labels and the cached end times that
 * the start pickers read. On back, edited settings are saved first, and the follow-up navigation
 * or error handling waits on canCommitFragmentTransaction until the fragment is resumed. All
 * subscriptions share one CompositeDisposable, which is cleared with the view and disposed with
 * the fragment.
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
import com.au.meldario.data.api.monitoringsensor.MonitoringRecent
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorSettingSensorHumanMotionBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Extends MonitoringSensorSettingsCommonFragment and overrides its onBack so that leaving the
 * screen can first save pending edits.
 */
class MonitoringSensorSettingsSensorHumanMotionFragment : MonitoringSensorSettingsCommonFragment() {

    companion object {
        fun create() = MonitoringSensorSettingsSensorHumanMotionFragment()

        private const val TAG = "MonitoringSensorSettingsSensorHumanMotionFragment"
    }

    /**
     * Pairs one notification-condition value with its row container and radio button. Clicks can
     * then be mapped to that value, and the checked state can be set by comparing values.
     */
    data class SelectedNotificationConditionRadioButton(
        val notificationConditionValue: NotificationConditionValue,
        val radioButtonContainer: ConstraintLayout,
        val radioButton: RadioButton
    )

    /**
     * Same pairing as above, for the detection-time mode rows.
     */
    data class SelectedDetectionTimeRadioButton(
        val detectionTime: DetectionTimeValue,
        val radioButtonContainer: ConstraintLayout,
        val radioButton: RadioButton
    )

    private val binding by viewBinding(FragmentMonitoringSensorSettingSensorHumanMotionBinding::bind)
    private val disposable = CompositeDisposable()
    /**
     * Starts false, becomes true in onResume and false again in onPause. onBack's result handlers
     * filter on it, so popBackStack and the error dialog run only while the fragment is resumed.
     * As a BehaviorSubject it replays its latest value, so the wait ends at once when the fragment
     * is already resumed.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(false)

    /**
     * Obtained from the activity rather than the fragment, so this instance is shared with
     * anything else in the same activity that asks for MonitoringSensorSettingsViewModel.
     * NewInstanceFactory creates it through a no-argument constructor.
     */
    private val viewModel: MonitoringSensorSettingsViewModel by lazy {
        requireActivity().run {
            ViewModelProvider(
                this,
                ViewModelProvider.NewInstanceFactory(),
            ).get(MonitoringSensorSettingsViewModel::class.java)
        }
    }
    /**
     * End time of the no-change period, starting as "00:00". setTimeValue recomputes it from start
     * and duration, and the end picker overwrites it on confirm. The start picker pairs it with
     * the new start to recompute the duration, so the end stays put when only the start moves.
     */
    private var mEndForMotionNotChanged="00:00"
    /**
     * End time of the change period, recomputed in setTimeValue and read by the change start
     * picker the same way.
     */
    private var mEndForMotionChanged="00:00"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(
            R.layout.fragment_monitoring_sensor_setting_sensor_human_motion,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setActionBarTitle(
            fragment = this,
            title = getString(R.string.sensor_human_motion_title),
        )

        // Both lists feed two things: the touch-delegation loops and the merged click streams.
        // They are also what the display functions iterate over to set exactly one radio checked.
        val selectedNotificationConditionRadioButton = listOf(
            SelectedNotificationConditionRadioButton(
                notificationConditionValue = NotificationConditionValue.NO_CHANGE,
                radioButtonContainer = binding.noChangeNotificationButton,
                radioButton = binding.noChangeNotificationRadio
            ),
            SelectedNotificationConditionRadioButton(
                notificationConditionValue = NotificationConditionValue.CHANGE,
                radioButtonContainer = binding.changeNotificationButton,
                radioButton = binding.changeNotificationRadio
            )
        )
        val selectedDetectionTimeRadioButton = listOf(
            SelectedDetectionTimeRadioButton(
                detectionTime = DetectionTimeValue.DURATION,
                radioButtonContainer = binding.mostRecentTimeSettingArea,
                radioButton = binding.mostRecentTimeSettingRadio
            ),
            SelectedDetectionTimeRadioButton(
                detectionTime = DetectionTimeValue.START_AND_DURATION,
                radioButtonContainer = binding.startAndDurationSettingArea,
                radioButton = binding.startAndDurationSettingRadio
            )
        )

        // 人感ON/OFF
        binding.switchHumanMotion.isChecked = viewModel.latestSetting.motionEnabled
        // Listens to clicks rather than checked-state changes, so setting isChecked from
        // latestSetting just above emits nothing. The handler reads isChecked after the switch has
        // toggled.
        disposable.add(
            RxView.clicks(binding.switchHumanMotion).subscribe {
                viewModel.motionEnabled.onNext(binding.switchHumanMotion.isChecked)
            }
        )

        // 通知条件のRadioButtonの状態切り替え処理
        for (notificationConditionRadioButton in selectedNotificationConditionRadioButton) {
            // Lets a tap anywhere in the row act as a tap on its radio button.
            delegateClick(
                notificationConditionRadioButton.radioButtonContainer,
                notificationConditionRadioButton.radioButton
            )
        }
        // Merges the two radio click streams into one stream of enum values. Each value's Int is
        // passed on as selectNum, so the display logic below runs the same way for clicks as for
        // the initial state.
        disposable.add(
            Observable.merge(makeSelectedNotificationConditionRadioButtonClickStreams(
                selectedNotificationConditionRadioButton))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { changeNotificationConditionDisplay(
                        selectedNotificationConditionRadioButton, it.value) },
                    { throw it }
                )
        )

        // 検知時間のRadioButtonの状態切り替え処理
        for (detectionTimeRadioButton in selectedDetectionTimeRadioButton) {
            delegateClick(detectionTimeRadioButton.radioButtonContainer,
                detectionTimeRadioButton.radioButton)
        }
        disposable.add(
            Observable.merge(makeSelectedDetectionTimeRadioButtonClickStreams(
                selectedDetectionTimeRadioButton))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { changeDetectionTimeDisplay(selectedDetectionTimeRadioButton, it.value) },
                    { throw it }
                )
        )

        // Every emission rewrites all time labels and both cached end times on the main thread.
        disposable.add(
            viewModel.inputSensorHumanSetting.observeOn(
                AndroidSchedulers.mainThread()).subscribe {
                setTimeValue(it)
            }
        )

        // 使用シーンダイアログ表示
        disposable.add(
            RxView.clicks(
                binding.usageScenes
            ).subscribe {
                // The dialog is shown without a tag, so repeated taps can stack several instances.
                MonitoringSensorSettingUsageScenesDialog
                    .create()
                    .show(parentFragmentManager, null)
            }
        )

        // 最新のステータスから●時間選択
        disposable.add(
            RxView.clicks(binding.noChangeMostRecentTimeSettingValue)
                .flatMapSingle { showPicker(viewModel.hourPicker, viewModel.motionNotChangedMonitoringRecent.value!!.duration.toString() +"時間") }
                .filter { it.second }
                .map { it.first }
                .subscribe {
                    // Only picker results whose second element is true get past the filter; the
                    // first element is the chosen label.
                    DebugLog.d(TAG, "most_recent_time_setting_value $it")
                    val current =viewModel.motionNotChangedMonitoringRecent.value

                    // The picker default is built as the duration plus the two-character suffix
                    // 時間. dropLast(2) removes that suffix before parsing, so "3時間" becomes "3" and
                    // then 3.
                    val alertDuration =it.dropLast(2).toInt()
                    // Only the duration is replaced; updatedTimestamp is carried over from the
                    // current value.
                    viewModel.motionNotChangedMonitoringRecent.onNext(
                        MonitoringRecent(duration = alertDuration, updatedTimestamp = current!!.updatedTimestamp)
                    )
                }
        )
        // 通知条件「変化なし」の●時間選択
        disposable.add(
            RxView.clicks(binding.noChangeSettingStartTimeValue)

                .flatMapSingle { showPicker(viewModel.startTimePicker, viewModel.motionNotChangedMonitoringPeriod.value!!.start) }
                .filter { it.second }
                .map { it.first }
                .subscribe {
                    DebugLog.d(TAG, "no_change_setting_start_time_value $it")
                    val current =viewModel.motionNotChangedMonitoringPeriod.value

                    // The new start is paired with the cached end, so the period keeps its end and
                    // calcTotalTime yields the new duration.
                    val alertTotalTime =viewModel.calcTotalTime(it,mEndForMotionNotChanged)
                    viewModel.motionNotChangedMonitoringPeriod.onNext(
                        MonitoringPeriod(start = it , duration = alertTotalTime,
                                         updatedTimestamp = current!!.updatedTimestamp)
                    )
                }
        )
        disposable.add(
            RxView.clicks(binding.noChangeSettingEndTimeValue)
                .flatMapSingle {
                    // The end picker's default comes from the current start and duration in the
                    // view model, not from the cached end.
                    val endDefault=viewModel.calcEndTime(
                        startTimeStr=viewModel.motionNotChangedMonitoringPeriod.value!!.start,
                        duration=viewModel.motionNotChangedMonitoringPeriod.value!!.duration
                    )
                    showPicker(viewModel.endTimePicker,endDefault) }
                .filter { it.second }
                .map { it.first }
                .subscribe {
                    DebugLog.d(TAG, "no_change_setting_end_time_value $it")
                    val current =viewModel.motionNotChangedMonitoringPeriod.value!!

                    val alertTotalTime =viewModel.calcTotalTime(startTimeStr=current.start,
                        endTimeStr=it)
                    // Caching the chosen end lets a later start change in this section keep the
                    // same end.
                    mEndForMotionNotChanged=it

                    // The start is unchanged; only the duration is recomputed from start and the
                    // picked end.
                    viewModel.motionNotChangedMonitoringPeriod.onNext(
                        MonitoringPeriod(start = current.start , duration = alertTotalTime,
                            updatedTimestamp = current.updatedTimestamp)
                    )
                }
        )
        // 通知条件「変化あり」の●時間選択
        disposable.add(
            RxView.clicks(binding.changeSettingStartTimeValue)
                .flatMapSingle { showPicker(viewModel.startTimePicker, viewModel.motionChangedMonitoringPeriod.value!!.start) }
                .filter { it.second }
                .map { it.first }
                .subscribe {
                    DebugLog.d(TAG, "change_setting_start_time_value $it")
                    val current =viewModel.motionChangedMonitoringPeriod.value
                    // Mirrors the no-change start handler, reading the cached end of the change
                    // period.
                    val alertTotalTime =viewModel.calcTotalTime(it,mEndForMotionChanged)
                    viewModel.motionChangedMonitoringPeriod.onNext(
                        MonitoringPeriod(start = it , duration = alertTotalTime,
                            updatedTimestamp = current!!.updatedTimestamp)
                    )
                }
        )
        disposable.add(
            RxView.clicks(binding.changeSettingEndTimeValue)
                .flatMapSingle { showPicker(viewModel.endTimePicker,
                    viewModel.calcEndTime(startTimeStr=viewModel.motionChangedMonitoringPeriod.value!!.start,
                    duration=viewModel.motionChangedMonitoringPeriod.value!!.duration)) }
                .filter { it.second }
                .map { it.first }
                .subscribe {
                    DebugLog.d(TAG, "change_setting_end_time_value $it")
                    // The start is kept, and the duration is recomputed from it and the picked
                    // end.
                    val current =viewModel.motionChangedMonitoringPeriod.value!!

                    val alertTotalTime =viewModel.calcTotalTime(startTimeStr=current.start,
                        endTimeStr=it)
                    viewModel.motionChangedMonitoringPeriod.onNext(
                        MonitoringPeriod(start = current.start , duration = alertTotalTime,
                            updatedTimestamp = current.updatedTimestamp)
                    )
                }
        )
        // Applies the saved condition and mode to the radios and visibility. Both display
        // functions also push the normalised value into the view model.
        changeNotificationConditionDisplay(selectedNotificationConditionRadioButton,
            viewModel.latestSetting.motionCondition)
        changeDetectionTimeDisplay(selectedDetectionTimeRadioButton,
            viewModel.latestSetting.motionMonitoringType)
        // Called last, after every subscription above has been registered.
        viewModel.initializeAlertSetting()
    }

    // 時間設定の表示を更新
    private fun setTimeValue(value: HumanAlertConfig){
        // Fills in the duration through a format string resource.
        binding.noChangeMostRecentTimeSettingValue.text =
            getString(R.string.most_recent_time_setting_value,
                value.motionNotChangedMonitoringRecent.duration)
        binding.noChangeSettingStartTimeValue.text =
            value.motionNotChangedMonitoringPeriod.start
        // The cached end is derived from the view model's start and duration, so the start pickers
        // always pair a new start with the end currently on screen.
        mEndForMotionNotChanged=viewModel.calcEndTime(
            startTimeStr=value.motionNotChangedMonitoringPeriod.start,
            duration=value.motionNotChangedMonitoringPeriod.duration)
        binding.noChangeSettingEndTimeValue.text = getString(R.string.start_and_duration_setting_start_value,
            mEndForMotionNotChanged)
        binding.noChangeSettingTotalTimeValue.text = getString(R.string.timepicker_total_time,
            value.motionNotChangedMonitoringPeriod.duration)

        binding.changeSettingStartTimeValue.text =
            value.motionChangedMonitoringPeriod.start
        mEndForMotionChanged=viewModel.calcEndTime(
            startTimeStr= value.motionChangedMonitoringPeriod.start,
            duration=value.motionChangedMonitoringPeriod.duration)
        binding.changeSettingEndTimeValue.text =
            getString(R.string.start_and_duration_setting_start_value,
            mEndForMotionChanged)
        binding.changeSettingTotalTimeValue.text =
            getString(R.string.timepicker_total_time,
                value.motionChangedMonitoringPeriod.duration)


    }
    override fun onBack() {
        // blockingFirst waits synchronously for isEditSensorHuman's first value. When it is false,
        // nothing is saved and the common fragment's back behaviour runs instead.
        if(viewModel.isEditSensorHuman.blockingFirst()){
            disposable.add(
                viewModel.setAlertConfigAdvanced()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // On success, the fragment shows a toast and then pops the back stack once
                        // it is resumed.
                        if (it.isSuccess) {
                            DebugLog.d(TAG, "setAlertConfigAdvanced success")
                            Toast.makeText(context, getString(R.string.toast_save),
                                Toast.LENGTH_SHORT).show()
                            disposable.add(
                                canCommitFragmentTransaction.filter { it }.take(1)
                                    .subscribe { parentFragmentManager.popBackStack() }
                            ) }
                        // A failure's exception goes to MonitoringSensorErrorHandler with the Back
                        // behaviour type, also deferred until the fragment is resumed.
                        it.exceptionOrNull()?.let { error ->
                            DebugLog.d(TAG, "setAlertConfigAdvanced error $error")
                            disposable.add(
                                canCommitFragmentTransaction.filter { it }.take(1)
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
        }
        else {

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
        // clear disposes the view's subscriptions but keeps the composite usable, so a recreated
        // view can add new ones.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, the composite disposes anything added to it immediately instead of
        // holding it.
        disposable.dispose()
    }

    private fun delegateClick(container: ConstraintLayout, clickTarget: View) {
        // Posting defers the work until after layout, so the drawing rect has the container's real
        // size. That rect, in the container's own coordinates, becomes the area whose touches are
        // forwarded to clickTarget.
        container.post {
            val rect = Rect()
            container.getDrawingRect(rect)
            container.touchDelegate = TouchDelegate(rect, clickTarget)
        }
    }

    /**
     * Each radio's clicks are turned into its condition value, ready for Observable.merge.
     */
    private fun makeSelectedNotificationConditionRadioButtonClickStreams(
        selectedRadioButton: List<SelectedNotificationConditionRadioButton>
    ) = selectedRadioButton.map { buttonPair ->
        RxView.clicks(buttonPair.radioButton).map { buttonPair.notificationConditionValue }
    }

    private fun makeSelectedDetectionTimeRadioButtonClickStreams(
        detectionRadioButton: List<SelectedDetectionTimeRadioButton>
    ) = detectionRadioButton.map { detectionRadioButtonPair ->
        RxView.clicks(detectionRadioButtonPair.radioButton).map {
            detectionRadioButtonPair.detectionTime
        }
    }

    /**
     * Maps the Int to a condition, with any unrecognised number treated as NO_CHANGE. It checks
     * only the matching radio. CHANGE hides the detection-time layout and shows the change period
     * layout and its description; NO_CHANGE does the opposite. The normalised value is then sent
     * to the view model.
     */
    private fun changeNotificationConditionDisplay(
        notificationConditionRadioButton: List<SelectedNotificationConditionRadioButton>,
        selectNum: Int
    ){
        val clickedRadioButton: NotificationConditionValue
        when(selectNum){
            NotificationConditionValue.NO_CHANGE.value ->
                clickedRadioButton = NotificationConditionValue.NO_CHANGE
            NotificationConditionValue.CHANGE.value ->
                clickedRadioButton = NotificationConditionValue.CHANGE
            else -> clickedRadioButton = NotificationConditionValue.NO_CHANGE
        }

        for (button in notificationConditionRadioButton) {
            button.radioButton.isChecked =
                button.notificationConditionValue == clickedRadioButton
        }

        when(clickedRadioButton){
            NotificationConditionValue.CHANGE ->{
                binding.detectionTimeLayout.visibility = View.GONE
                binding.changeNotificationStartAndDurationSettingLayout.visibility = View.VISIBLE
                binding.changeNotificationUnderDescription.visibility = View.VISIBLE
                viewModel.motionCondition.onNext( NotificationConditionValue.CHANGE.value)
            }
            else -> {
                binding.detectionTimeLayout.visibility = View.VISIBLE
                binding.changeNotificationStartAndDurationSettingLayout.visibility = View.GONE
                binding.changeNotificationUnderDescription.visibility = View.GONE
                viewModel.motionCondition.onNext(NotificationConditionValue.NO_CHANGE.value)
            }
        }
    }

    private fun changeDetectionTimeDisplay(
        detectionTimeRadioButton: List<SelectedDetectionTimeRadioButton>,
        selectNum: Int
    ) {
        // Unrecognised numbers fall back to DURATION for the radio state.
        val clickedRadioButton: DetectionTimeValue = when(selectNum){
            DetectionTimeValue.DURATION.value -> {
                DetectionTimeValue.DURATION
            }
            DetectionTimeValue.START_AND_DURATION.value -> {
                DetectionTimeValue.START_AND_DURATION
            }
            else -> {
                DetectionTimeValue.DURATION
            }
        }

        for (button in detectionTimeRadioButton) {
            button.radioButton.isChecked = button.detectionTime == clickedRadioButton
        }

        // The value sent to the view model is decided from selectNum directly rather than from the
        // resolved enum.
        if(selectNum == DetectionTimeValue.DURATION.value) {
            viewModel.motionMonitoringType.onNext(DetectionTimeValue.DURATION.value)
        }
        else{
            viewModel.motionMonitoringType.onNext(DetectionTimeValue.START_AND_DURATION.value)
        }
    }

}

/*
 * Lets the user pick one of two motion-detect notification conditions in the sensor registration
 * flow, then slides on to the WBGT settings screen. Taps on either radio row become one merged
 * stream of condition values. Each value re-checks the radios, is written into the activity-scoped
 * view model together with the matching monitoring type, and enables the next button. When the
 * screen resumes, it redraws from the condition held in the view model, and next-button taps are
 * held back while the fragment is paused.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.monitoringsensor.setting.NotificationConditionValue
import com.au.meldario.presentation.screen.device.monitoringsensor.setting.UsedMonitoringType
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorInitialSettingsForMotionDetectBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorInitialSettingsForMotionDetectFragment : CommonFragment() {

    /**
     * Ties a condition value to its row and radio button; the row forwards touches to the button
     * through delegateClick.
     */
    data class SelectedTypeRecommendRadioButton(
        val selectedRadioType: Int,
        val radioButtonContainer: LinearLayout,
        val radioButton: RadioButton
    )

    private val binding by viewBinding(FragmentMonitoringSensorInitialSettingsForMotionDetectBinding::bind)

    /**
     * Assigned in onViewCreated, which runs before onResume reads it.
     */
    private lateinit var motionDetectRadioOptions: List<SelectedTypeRecommendRadioButton>

    private val disposable = CompositeDisposable()

    /**
     * True while resumed and false after onPause; the next-button stream waits on it, so the
     * replace is not committed while paused.
     */
    private val canCommitFrgTran = BehaviorSubject.createDefault(true)

    /**
     * Scoped to the activity, so the other register fragments using the same class share this
     * instance and its values.
     */
    private val viewModel: MonitoringSensorRegisterViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(MonitoringSensorRegisterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(
            R.layout.fragment_monitoring_sensor_initial_settings_for_motion_detect,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDisableBackKeyButton(binding.root)
        setActionBarTitle(this, getString(R.string.monitoring_sensor_situation_title))

        // The NO_CHANGE entry is the recommended row, and the CHANGE entry is the normal row.
        motionDetectRadioOptions = listOf(
                SelectedTypeRecommendRadioButton(
                        NotificationConditionValue.NO_CHANGE.value,
                        binding.motionDetectNotificationRecommendedLayout,
                        binding.motionDetectNotificationRecommendedRadio,
                    ),
                SelectedTypeRecommendRadioButton(
                        NotificationConditionValue.CHANGE.value,
                        binding.motionDetectNotificationNormalLayout,
                        binding.motionDetectNotificationNormalRadio,
                    ))

        motionDetectRadioOptions.forEach {
            delegateClick(it.radioButtonContainer, it.radioButton)
        }

        // Any error from the click stream is rethrown on the main thread.
        disposable.add(
            Observable.merge(
                makeSelectedTypeRadioButtonClickStreams(motionDetectRadioOptions)
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    changeDisplayOfMotionDetectRecommendRadio(motionDetectRadioOptions, it)
                }, {
                    throw it
                })
        )

        disposable.add(
            RxView.clicks(binding.nextButton).delay { canCommitFrgTran.filter { it } }.subscribe {
                Transits.slide(parentFragmentManager)
                    .replace(
                        R.id.monitoring_sensor_register_container,
                        MonitoringSensorInitialSettingsForWBGTFragment.create()
                    )
                    .addToBackStack("MonitoringSensorInitialSettingMotionDetect")
                    .commit()
            }
        )
    }

    /**
     * For selectedType = CHANGE.value, the first radio ends unchecked, the second checked, and
     * motionMonitoringType becomes START_AND_DURATION. A value matching neither case leaves every
     * radio unchecked and the next button disabled.
     */
    private fun changeDisplayOfMotionDetectRecommendRadio(
        motionDetectRadioOptions: List<SelectedTypeRecommendRadioButton>,
        selectedType: Int
    ) {
        motionDetectRadioOptions.forEach {
            binding.nextButton.isEnabled = false
            it.radioButton.isChecked = false
            it.radioButton.isChecked = (it.selectedRadioType == selectedType)
            // This and the branches below run once per option, so the same value is pushed twice
            // with the same result.
            viewModel.motionCondition.onNext(selectedType)
            if (selectedType == NotificationConditionValue.NO_CHANGE.value){
                binding.nextButton.isEnabled = true
                viewModel.motionMonitoringType = UsedMonitoringType.MOST_RECENT_TIME.category
            } else if (selectedType == NotificationConditionValue.CHANGE.value){
                binding.nextButton.isEnabled = true
                viewModel.motionMonitoringType = UsedMonitoringType.START_AND_DURATION.category
            }
        }
    }

    private fun makeSelectedTypeRadioButtonClickStreams(
        selected: List<SelectedTypeRecommendRadioButton>
    ): List<Observable<Int>> {
        // Returns one stream per option, in input order, each mapping a click to that option's
        // condition value.
        return selected.map {
            RxView.clicks(it.radioButton).map { _ ->
                it.selectedRadioType
            }
        }
    }

    // Lets a touch anywhere on the container reach the given view.
    private fun delegateClick(delegateClick: LinearLayout, view: View) {
        // Posting defers the work until after layout, so the drawing rect has the row's measured
        // size rather than zero.
        delegateClick.post {
            val rect = Rect()
            delegateClick.getDrawingRect(rect)
            delegateClick.touchDelegate = TouchDelegate(rect, view)
        }
    }

    override fun onPause() {
        DebugLog.d(TAG, "onPause")
        super.onPause()
        // From here on, next-button clicks queue until onResume emits true again.
        canCommitFrgTran.onNext(false)
    }

    override fun onResume() {
        DebugLog.d(TAG, "onResume")
        super.onResume()
        canCommitFrgTran.onNext(true)
        // Restores the check state and monitoring type when returning to this screen. The !!
        // throws if motionCondition holds no value yet.
        changeDisplayOfMotionDetectRecommendRadio(
            motionDetectRadioOptions,
            viewModel.motionCondition.value!!
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing keeps the container reusable for a recreated view. Dispose in onDestroy makes
        // it unusable for good.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    companion object {
        private const val TAG = "MonitoringSensorInitialSettingsForMotionDetectFragment"
        fun create(): MonitoringSensorInitialSettingsForMotionDetectFragment {
            return MonitoringSensorInitialSettingsForMotionDetectFragment()
        }
    }
}

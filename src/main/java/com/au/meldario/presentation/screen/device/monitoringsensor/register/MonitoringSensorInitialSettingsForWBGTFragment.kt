/*
 * Shows the WBGT choice in the monitoring-sensor setup flow and moves on to the final confirmation
 * screen once that option is checked. The option's container forwards touches to its radio button.
 * Radio clicks flow through a merged Rx stream that checks the button and enables Next. Taps on
 * Next wait on a pause/resume flag before the fragment transaction is committed. Subscriptions are
 * cleared when the view goes and disposed with the fragment.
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

import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorInitialSettingsForWbgtBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorInitialSettingsForWBGTFragment : CommonFragment() {
    companion object {
        private const val TAG = "MonitoringSensorInitialSettingsForWBGTFragment"
        fun create() = MonitoringSensorInitialSettingsForWBGTFragment()
    }

    private val binding: FragmentMonitoringSensorInitialSettingsForWbgtBinding by viewBinding(
        FragmentMonitoringSensorInitialSettingsForWbgtBinding::bind
    )

    /**
     * Pairs a radio button with its tappable container; selected is the fixed value each click on
     * that button emits, and a value of false makes the click check the button.
     */
    data class SelectedTypeRecommendRadioButton(
        val selected: Boolean,
        val radioButtonContainer: LinearLayout,
        val radioButton: RadioButton
    )

    /**
     * Filled in onViewCreated before the delegates and streams read it; holds one entry.
     */
    private lateinit var wbgtRadioOptions: List<SelectedTypeRecommendRadioButton>

    private val disposable = CompositeDisposable()

    /**
     * True while resumed and false after onPause; it starts true, so a Next tap made before any
     * pause goes through at once.
     */
    private val canCommitFrgTran = BehaviorSubject.createDefault<Boolean>(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(
            R.layout.fragment_monitoring_sensor_initial_settings_for_wbgt,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 戻るボタンで遷移しないよう対処
        setDisableBackKeyButton(binding.root)

        setActionBarTitle(
            getString(R.string.monitoring_sensor_situation_title_2),
        )

        // Stays off until a radio click checks an option.
        binding.nextButton.isEnabled = false

        wbgtRadioOptions = listOf(
            SelectedTypeRecommendRadioButton(
                selected = false,
                radioButtonContainer = binding.wbgtLayout,
                radioButton = binding.wbgtRadio
            )
        )

        wbgtRadioOptions.forEach {
            delegateClick(it.radioButtonContainer, it.radioButton)
        }

        // Clicks from every option feed one stream and are handled on the main thread, because the
        // handler changes views.
        disposable.add(
            Observable.merge(makeSelectedTypeRadioButtonClickStreams(wbgtRadioOptions))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        changeDisplayOfWBGTRecommendRadio(wbgtRadioOptions, it)
                    },
                    { throw it }
                )
        )

        disposable.add(
            RxView.clicks(binding.nextButton)
                .delay { canCommitFrgTran.filter { it == true } }
                .subscribe {
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.monitoring_sensor_register_container,
                            MonitoringSensorInitialSettingsFinalConfirmationFragment.create()
                        )
                        .addToBackStack(null)
                        .commit()
                }
        )
    }

    override fun onPause() {
        DebugLog.d(TAG, "onPause")
        super.onPause()
        // Holds any later Next taps until the next onResume.
        canCommitFrgTran.onNext(false)
    }

    override fun onResume() {
        DebugLog.d(TAG, "onResume")
        super.onResume()
        canCommitFrgTran.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses clear rather than dispose, so the same composite still accepts subscriptions if the
        // view is recreated.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // From here on, anything added to the composite is disposed immediately.
        disposable.dispose()
    }

    /**
     * Example: the only option has selected = false, so a click sets the radio unchecked and then
     * checked (!false); because it ends checked, Next is enabled.
     */
    private fun changeDisplayOfWBGTRecommendRadio(
        wbgtOptions: List<SelectedTypeRecommendRadioButton>,
        selected: Boolean
    ) {
        wbgtOptions.forEach {
            binding.nextButton.isEnabled = false

            it.radioButton.isChecked = false
            it.radioButton.isChecked = !selected

            if (it.radioButton.isChecked == true) binding.nextButton.isEnabled = true
        }
    }

    /**
     * Posted so it runs after layout, when the container has its size; the container's drawing
     * rect, in its own coordinates, becomes the area whose touches are passed to v.
     */
    private fun delegateClick(radioButtonContainer: LinearLayout, v: View) {
        radioButtonContainer.post {
            val rect = Rect()
            radioButtonContainer.getDrawingRect(rect)

            radioButtonContainer.touchDelegate = TouchDelegate(rect, v)
        }
    }

    private fun makeSelectedTypeRadioButtonClickStreams(
        selected: List<SelectedTypeRecommendRadioButton>
    ): List<Observable<Boolean>> = selected.map {
        // Maps each click to the option's fixed selected value, not to the button's current
        // checked state.
        RxView.clicks(it.radioButton).map { _ -> it.selected }
    }
}

/*
 * Runs the final confirmation of the monitoring sensor initial setup. It shows an image for the
 * chosen motion condition and offers two ways out: complete or reset. Completing sends an
 * analytics event and the easy initial setting through the shared register view model. On success
 * it asks MonitoringSensorApi.canApply. If that returns true, it sets HomeApp's
 * showMonitoringSensorInsuranceGuideDialog flag, and in every case it then starts MainActivity.
 * Registration errors go to MonitoringSensorErrorHandler. Resetting restores motion defaults and
 * pops back past the motion-detect step.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.monitoringsensor.MonitoringSensorApi
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.screen.device.monitoringsensor.setting.NotificationConditionValue
import com.au.meldario.presentation.screen.device.monitoringsensor.setting.UsedMonitoringType
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorInitialSettingsFinalConfirmationBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorInitialSettingsFinalConfirmationFragment : CommonFragment() {
    private val binding by viewBinding(FragmentMonitoringSensorInitialSettingsFinalConfirmationBinding::bind)
    private val disposable = CompositeDisposable()

    val viewModel: MonitoringSensorRegisterViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[MonitoringSensorRegisterViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The host must be an AppCompatActivity with a support action bar; otherwise the cast or
        // the !! throws. The up arrow is hidden, so this screen offers no toolbar back navigation.
        val actionBar = (activity as AppCompatActivity).supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(false)
        return inflater.inflate(R.layout.fragment_monitoring_sensor_initial_settings_final_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(this, getString(R.string.monitoring_sensor_setup_device_title))

        setDisableBackKeyButton(binding.root)
        // Only NO_CHANGE and CHANGE pick an image. Any other condition value, or no value yet,
        // leaves the layout's default image.
        when (viewModel.motionCondition.value) {
            NotificationConditionValue.NO_CHANGE.value -> {
                binding.motionDetectStatusImageView.setImageResource(R.drawable.ic_monitoring_sensor_image_item8_1)
            }
            NotificationConditionValue.CHANGE.value -> {
                binding.motionDetectStatusImageView.setImageResource(R.drawable.ic_monitoring_sensor_image_item8_2)
            }
            else -> {}
        }

        disposable.add(
            RxView.clicks(binding.completionButton)
                .subscribe {
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        "\u304b\u3093\u305f\u3093\u898b\u5b88\u308a\u30d7\u30e9\u30b0\u767b\u9332",
                        "\u30bf\u30c3\u30d7",
                        "\u767b\u9332\u5b8c\u4e86\u30dc\u30bf\u30f3"
                    )
                    // The request is added to the same composite, so leaving the view disposes it
                    // and its callbacks while it is still in flight.
                    disposable.add(
                        viewModel.registerAlertConfigInitialSettingEasy()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                DebugLog.d(TAG, "registerAlertConfigInitialSettingEasy success")
                                hasShowDialogProcess()
                            }, {
                                DebugLog.d(TAG, "registerAlertConfigInitialSettingEasy failure, $it")
                                MonitoringSensorErrorHandler.handleError(it, requireActivity())
                            })
                    )
                }
        )
        disposable.add(
            RxView.clicks(binding.resetButton)
                .subscribe {
                    // Motion settings go back to OFF and MOST_RECENT_TIME before popping. Because
                    // the pop is inclusive, the entry named
                    // MonitoringSensorInitialSettingMotionDetect is removed too, and the user
                    // lands on whatever was below it.
                    viewModel.motionCondition.onNext(NotificationConditionValue.OFF.value)
                    viewModel.motionMonitoringType = UsedMonitoringType.MOST_RECENT_TIME.category
                    parentFragmentManager.popBackStack(
                        "MonitoringSensorInitialSettingMotionDetect",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
        )
    }

    /**
     * Runs only after a successful registration. Navigation happens whatever the answer, and a
     * true answer only adds the dialog flag first.
     */
    private fun hasShowDialogProcess() {
        hasShowDialog()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The comparison is made with true, so a false answer leaves the flag as it was
                // instead of clearing it.
                if (it == true) {
                    HomeApp.getInstance().showMonitoringSensorInsuranceGuideDialog = true
                }

                startActivity(MainActivity.callSingleTop(requireContext()))
            }
            .apply { disposable.add(this) }
    }

    /**
     * Emits exactly one Boolean and then completes: the response's canApply on success, or false
     * on any API error. Because of this, hasShowDialogProcess never receives onError. The API call
     * starts only when the Observable is subscribed.
     */
    private fun hasShowDialog(): Observable<Boolean> {
        return Observable.create { subscriber ->
            disposable.add(
                MonitoringSensorApi.create()
                    .canApply()
                    .subscribe({
                        subscriber.onNext(it.canApply)
                        subscriber.onComplete()
                    }, {
                        subscriber.onNext(false)
                        subscriber.onComplete()
                    })
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    companion object {
        private const val TAG = "MonitoringSensorInitialSettingsFinalConfirmationFragment"

        /**
         * Takes no arguments, because all state this screen reads comes from the shared view
         * model.
         */
        fun create(): MonitoringSensorInitialSettingsFinalConfirmationFragment {
            return MonitoringSensorInitialSettingsFinalConfirmationFragment()
        }
    }
}

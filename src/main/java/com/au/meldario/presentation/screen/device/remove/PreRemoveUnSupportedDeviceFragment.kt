/*
 * Shows a confirmation screen for removing a device, then performs the removal itself through its
 * view model. Tapping remove logs an analytics event, slides in a generic waiting screen and
 * starts the removal request for the device from the arguments. On success the waiting screen is
 * handed the completion screen built from the device name in the response; on failure the error is
 * converted to a code and an error screen is shown. Only the on-screen back button logs analytics,
 * while back() just pops the back stack, so the activity's back handler set in onResume goes back
 * without logging.
 */
package com.au.meldario.presentation.screen.device.remove

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.SensorDevice
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.WaitingFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentPreRemoveUnsupportedDeviceBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class PreRemoveUnSupportedDeviceFragment : CommonFragment() {

    private val binding: FragmentPreRemoveUnsupportedDeviceBinding by viewBinding(
        FragmentPreRemoveUnsupportedDeviceBinding::bind
    )
    /**
     * Read from the arguments each time; the !! throws if create was not used to build the
     * fragment.
     */
    private val device: SensorDevice get() = requireArguments().getParcelable(DEVICE)!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pre_remove_unsupported_device, container, false)
    }

    /**
     * NewInstanceFactory creates the view model through its no-argument constructor, scoped to
     * this fragment.
     */
    private val viewModel: PreRemoveUnSupportedDeviceFragmentViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[PreRemoveUnSupportedDeviceFragmentViewModel::class.java]
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.apply {
            setBackBtn(this)
        }

        // Created before any tap so the removal callbacks below can hand their result to this same
        // instance.
        val waitFragment = WaitingFragment.create(
            "デバイスを探しています。\nお待ちください。",
            getString(R.string.remove_device_exp_in_process),
            true
        )

        RxView.clicks(binding.removeBtn)
            .flatMap {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "その他のデバイス解除確認",
                    "タップ",
                    "解除"
                )
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, waitFragment)
                    .addToBackStack(null)
                    .commit()
                Observable.just(Unit)
            }
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The removal result is delivered to a separate subscription, not the click
                // stream.
                viewModel.removeDevice(device)
                    .subscribe(
                        { res ->
                            waitFragment.progress(RemoveCompleteDeviceFragment.create(res.deviceName))
                        },
                        {
                            // When errorResult returns null, no error screen is opened and the
                            // waiting screen stays in place.
                            Apis.errorResult("デバイス解除", it)?.let { code ->
                                DebugLog.d("E",  "${code.code}:${code.message}")
                                Transits.slide(parentFragmentManager)
                                    .replace(
                                        R.id.container,
                                        ErrorCodeFragment.create(
                                            getString(R.string.failed_to_remove_device_title),
                                            code,
                                            deviceSettingMode = "REMOVE_DEVICE"
                                        )
                                    )
                                    .addToBackStack(null)
                                    .commit()
                            }
                        }
                    )
            }

        // Analytics is sent here rather than in back(), so only this button logs the back tap.
        RxView.clicks(binding.backBtn).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking("その他のデバイス解除確認", "タップ", "戻る")
            back()
        }

    }

    companion object {
        private const val DEVICE = "device"

        fun create(device: SensorDevice): PreRemoveUnSupportedDeviceFragment {
            return PreRemoveUnSupportedDeviceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DEVICE, device)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? SelectDeviceActivity)?.apply {
            // Routes the activity's back handling to back(), which pops without any analytics.
            setBackFunction { back() }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun back() {
        parentFragmentManager.popBackStack()
    }
}

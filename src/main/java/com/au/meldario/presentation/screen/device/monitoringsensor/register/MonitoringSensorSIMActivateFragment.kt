/*
 * Waits for the activity-scoped view model to confirm that the device is registered, keeping the
 * screen awake meanwhile. On success it fills the progress bar, shows a toast and enables the
 * continue button, which moves on to the contract fragment. A timeout replaces this screen with
 * the error fragment, and any other error goes to MonitoringSensorErrorHandler. The result is held
 * back while the fragment is paused through the canCommitFrgTran gate, which onPause and onResume
 * toggle. The result is also delivered on the main thread. Subscriptions are cleared with the view
 * and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorSimActivateBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeoutException

class MonitoringSensorSIMActivateFragment : CommonFragment() {
    val disposable = CompositeDisposable()

    /**
     * Gate for delivering the result. It starts true. Being a BehaviorSubject, it replays its
     * latest value, so a result arriving while resumed passes at once, while one arriving while
     * paused waits for the next true.
     */
    val canCommitFrgTran: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    private val binding by viewBinding(FragmentMonitoringSensorSimActivateBinding::bind)

    /**
     * Scoped to the activity, so every fragment of this activity that asks for this class gets the
     * same instance, including its userDeviceId.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            MonitoringSensorRegisterViewModel::class.java,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        // The keep-screen-on flag is added before inflation and cleared again in onDestroyView.
        screenOn()
        return inflater.inflate(R.layout.fragment_monitoring_sensor_sim_activate, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // ActionBarのタイトルを設定
        val title = getString(R.string.monitoring_sensor_register_title)
        setActionBarTitle(title)

        setDisableBackKeyButton(binding.root)

        // materialize wraps both success and error as notifications, so the delay holds errors
        // back too, not only values. For example, if the check times out while paused, the error
        // fragment transaction waits until onResume instead of being committed after the state is
        // saved.
        disposable.add(
            viewModel.checkDeviceRegistered(userDeviceId = viewModel.userDeviceId)
                .materialize()
                .delay { canCommitFrgTran.filter { it } }
                .dematerialize<Any>()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        DebugLog.d(TAG, "checkDeviceRegistered success")

                        with(binding.progressBar) {
                            isIndeterminate = false
                            progress = 1000
                        }

                        Toast.makeText(
                            context,
                            getString(R.string.toast_register_complete),
                            Toast.LENGTH_SHORT,
                        ).show()

                        // The continue button is enabled only here, after a successful check.
                        binding.continueBtn.isEnabled = true
                    },
                    { err ->
                        DebugLog.d(TAG, "checkDeviceRegistered failed err=$err")
                        // Only a TimeoutException leads to the error screen with its retry option.
                        // Every other error takes the branch below.
                        if (err is TimeoutException) {
                            Transits
                                .slide(parentFragmentManager)
                                .replace(
                                    R.id.monitoring_sensor_register_container,
                                    MonitoringSensorSIMActivateErrorFragment.create(),
                                )
                                .commit()
                        } else {
                            // Resets the bar to an empty, non-spinning state before the error is
                            // handed to the handler together with the activity.
                            with(binding.progressBar) {
                                isIndeterminate = false
                                progress = 0
                            }
                            MonitoringSensorErrorHandler.handleErrorAndFinish(
                                err!!,
                                requireActivity()
                            )
                        }
                    },
                ),
        )

        disposable.add(
            RxView.clicks(binding.continueBtn).subscribe {
                Transits
                    .slide(parentFragmentManager)
                    .replace(
                        R.id.monitoring_sensor_register_container,
                        MonitoringSensorContractFragment.create(),
                    )
                    .commit()
            },
        )
    }

    override fun onPause() {
        super.onPause()
        // Closes the gate, so any pending result waits instead of committing a transaction while
        // paused.
        canCommitFrgTran.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        // Reopens the gate. A result delayed during the pause is released now.
        canCommitFrgTran.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        screenOff()
        // clear() stops the callbacks from touching a destroyed binding but leaves the container
        // usable if the view is created again.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() is final and is called only once the fragment itself is gone.
        disposable.dispose()
    }

    private fun screenOn() {
        DebugLog.d(TAG, "screenOn")
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun screenOff() {
        DebugLog.d(TAG, "screenOff")
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        fun create() = MonitoringSensorSIMActivateFragment()

        /**
         * Builds an instance whose arguments carry IS_RETRY set to true. The error fragment's
         * retry button uses it.
         */
        fun retry(): MonitoringSensorSIMActivateFragment =
            MonitoringSensorSIMActivateFragment().apply {
                arguments = Bundle()
                requireArguments().putBoolean(IS_RETRY, true)
            }

        private val TAG = "MonitoringSensorSIMActivateFragment"

        private const val IS_RETRY = "is_retry"
    }
}

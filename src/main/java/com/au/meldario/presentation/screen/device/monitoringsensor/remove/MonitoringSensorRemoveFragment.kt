/*
 * Shows the confirmation screen for removing a monitoring sensor and runs the removal. The device
 * comes from an activity-scoped view model and its name fills the header, description and dialog.
 * A remove click opens a yes/no dialog, and only a yes starts the request, which is wrapped in a
 * non-cancelable progress dialog. Resume and pause feed a subject that holds back closing that
 * progress dialog until the fragment is resumed.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentMonitoringSensorRemoveBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class MonitoringSensorRemoveFragment : CommonFragment() {
    private val disposable = CompositeDisposable()
    /**
     * Holds the latest resumed state and starts empty, so anything waiting on it before the first
     * onResume keeps waiting.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.create<Boolean>()
    private val binding: FragmentMonitoringSensorRemoveBinding by viewBinding(
        FragmentMonitoringSensorRemoveBinding::bind
    )
    /**
     * Shares the activity's instance, so its device must already be assigned before onViewCreated
     * reads it, or the lateinit access throws.
     */
    private val viewModel: MonitoringSensorRemoveViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            MonitoringSensorRemoveViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_monitoring_sensor_remove, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarTitle(getString(R.string.monitoring_sensor_remove_title))
        setBackBtn(binding.root)
        // A progress dialog restored after a recreation has no running request left to dismiss it.
        if (savedInstanceState != null) {
            (parentFragmentManager.findFragmentByTag(PROGRESS_TAG) as? ProgressDialog)?.dismiss()
        }

        binding.header.text = viewModel.device.name
        binding.description.text =
            getString(R.string.remove_description, viewModel.device.name)

        lateinit var progress: ProgressDialog
        // flatMapSingle merges each click's confirmation, and a false answer is filtered out, so
        // nothing is sent on "no".
        disposable.add(
            RxView.clicks(binding.remove)
                .flatMapSingle { showConfirm() }
                .filter { it }
                .subscribe {
                    // doOnSubscribe assigns progress before doFinally can read it.
                    disposable.add(viewModel.removeDevice()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { progress = showProgress() }
                        .doFinally { dismissProgress(progress) }
                        .subscribe({
                            // Success finishes the whole activity rather than popping back to the
                            // previous fragment.
                            Toast.makeText(
                                context,
                                getString(R.string.remove_toast_completed),
                                Toast.LENGTH_SHORT
                            ).show()
                            activity?.finish()
                        }, {
                            // Only the inner request subscription ends on error; the click stream
                            // stays subscribed, so the user can press remove again.
                            MonitoringSensorErrorHandler.handleError(it,
                                requireActivity()
                            )
                        }))
                }
        )
    }

    /**
     * The emitter is completed only from the two button callbacks: true for positive, false for
     * negative.
     */
    private fun showConfirm(): Single<Boolean> {
        return Single.create {
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.remove_dialog, viewModel.device.name))
                .setNegativeButton(getString(R.string.remove_dialog_negative_btn)) {
                    it.onSuccess(false)
                }
                .setPositiveButton(getString(R.string.remove_dialog_positive_btn)) {
                    it.onSuccess(true)
                }
                .create().show(parentFragmentManager, TAG)
        }
    }

    /**
     * Non-cancelable so the user cannot close it while the request runs; the tag lets
     * onViewCreated find a restored copy.
     */
    private fun showProgress(): ProgressDialog {
        DebugLog.d(TAG, "showProgress")
        return ProgressDialog.call("", getString(R.string.remove_toast_progress)).apply {
            isCancelable = false
            show(parentFragmentManager, PROGRESS_TAG)
        }
    }

    /**
     * Defers the dismiss: when resumed, the subject replays true and the dialog closes at once;
     * when paused, the stored false is filtered out and the dismiss waits for the next onResume.
     * take(1) ends the wait after one dismiss.
     */
    private fun dismissProgress(progress: ProgressDialog) {
        DebugLog.d(TAG, "dismissProgress")
        // Wait until the fragment is resumed so the dialog can be dismissed safely
        disposable.add(
            canCommitFragmentTransaction
                .filter { it }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    progress.dismiss()
                }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, not dispose, keeps the container usable if the view is recreated; pending
        // requests and dismissals are dropped with the view.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Releases any dismissal waiting in dismissProgress.
        canCommitFragmentTransaction.onNext(true)
        (activity as? SelectDeviceActivity)?.apply {
            // Routes the activity's back action here, which pops this fragment off the back stack.
            setBackFunction { this@MonitoringSensorRemoveFragment.back() }
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        canCommitFragmentTransaction.onNext(false)
    }

    override fun back() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val TAG = "MonitoringSensorRemoveFragment"
        private const val PROGRESS_TAG = "MonitoringSensorRemoveFragment.progress"
        fun call(): MonitoringSensorRemoveFragment {
            return MonitoringSensorRemoveFragment()
        }
    }
}

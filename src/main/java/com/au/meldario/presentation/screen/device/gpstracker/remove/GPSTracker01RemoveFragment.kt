/*
 * Removes the tracker device held by the activity-scoped view model after the user confirms in a
 * dialog. Each click on the remove button opens a confirmation; only a confirmed choice starts the
 * removal request, and a non-cancelable progress dialog stays open for the lifetime of that
 * request. A failure shows a toast and ends only that attempt, so later clicks still work. A
 * success shows a toast, sends an analytics event and finishes the hosting activity. Resume and
 * pause push into a subject so the progress dialog is dismissed only while the fragment is
 * resumed.
 */
package com.au.meldario.presentation.screen.device.gpstracker.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerDialog
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.view.ProgressDialog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01RemoveBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class GPSTracker01RemoveFragment : CommonFragment() {

    /**
     * Cleared in onDestroyView so a recreated view can add to it again; disposed only in
     * onDestroy.
     */
    private val disposable = CompositeDisposable()
    /**
     * Has no initial value and replays the latest one, so a dismissal requested before the first
     * onResume waits, while one requested later sees the current state at once.
     */
    private val canCommitFragmentTransaction = BehaviorSubject.create<Boolean>()

    /**
     * Scoped to the activity, so device must already be set on this shared instance before
     * onViewCreated reads it.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(), ViewModelProvider.NewInstanceFactory()
        ).get(GPSTracker01RemoveViewModel::class.java)
    }

    private val binding: FragmentGpsTracker01RemoveBinding by viewBinding(FragmentGpsTracker01RemoveBinding::bind)

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setActionBarTitle(this, "あんしんウォッチャー解除")
        return inflater.inflate(R.layout.fragment_gps_tracker01_remove, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)

        binding.header.text = viewModel.device.name
        binding.description.text = "「${viewModel.device.name}」を解除します。\n" +
                "電源をオンにして「登録を解除する」をタップしてください。"

        // Each click becomes a confirmation Single; false answers are filtered out, and each true
        // answer runs one removal request.
        RxView.clicks(binding.remove)
                .flatMapSingle { showConfirm() }
                .filter { it }
                .flatMap {
                    // The progress dialog is created on subscription, and dismissProgress runs
                    // when the request completes, fails or is disposed.
                    Observable.using(
                            { showProgress() },
                            { viewModel.removeDevice() },
                            { dismissProgress(it) }
                    )
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError {
                                Toast.makeText(context, "解除に失敗しました", Toast.LENGTH_SHORT).show()
                            }
                            .onErrorResumeNext(Observable.empty())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Toast.makeText(context, "解除しました", Toast.LENGTH_SHORT).show()
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerRemoveComplete)
                    activity?.finish()
                }
                .let(disposable::add)

    }

    private fun showConfirm(): Single<Boolean> {
        // Emits false from the cancel button and true from the confirm button.
        return Single.create { emitter ->
            GPSTrackerDialog.Builder()
                    .setMessage("本当に ${viewModel.device.name} を解除しますか？")
                    .setNegativeButton("キャンセル") { _, _ -> emitter.onSuccess(false) }
                    .setPositiveButton("解除する") { _, _ -> emitter.onSuccess(true) }
                    .create()
                    .show(parentFragmentManager, null)
        }
    }

    private fun showProgress(): ProgressDialog {
        return ProgressDialog
                .call(title = "", message = "解除処理中です")
                .also {
                    // Prevents the user from closing the dialog while the request is still
                    // running.
                    it.isCancelable = false
                    it.show(parentFragmentManager, null)
                }
    }

    // Dismisses the dialog only once fragment transactions are allowed again (resumed).
    private fun dismissProgress(progress: ProgressDialog) {
        // take(1) ends the subscription after the first resumed state, so each dialog is dismissed
        // at most once.
        canCommitFragmentTransaction
                .filter { it }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { progress.dismiss() }
                .let(disposable::add)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Releases any dismissals waiting in dismissProgress.
        canCommitFragmentTransaction.onNext(true)
        (activity as? SelectDeviceActivity)?.let { selectDeviceActivity ->
            selectDeviceActivity.setBackFunction {
                back()
            }
            selectDeviceActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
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
        fun call() = GPSTracker01RemoveFragment()
    }
}

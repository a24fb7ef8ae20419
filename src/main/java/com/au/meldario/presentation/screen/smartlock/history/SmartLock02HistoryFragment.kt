/*
 * Loads and shows a smart lock's operation history, using a view model scoped to the activity.
 * When the view is created, it shows a progress dialog and asks the view model for the lock id.
 * Only if a device id is then present and a hub is paired does it request the history; otherwise
 * it shows a no-hub panel or an error dialog. The error dialog's OK button leaves the screen. Both
 * requests are observed on the main thread and kept in one CompositeDisposable, which is cleared
 * when the view is destroyed.
 */
package com.au.meldario.presentation.screen.smartlock.history

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02ActivityViewModel
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02HistoryBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SmartLock02HistoryFragment: GHomeFragment() {
    companion object {
        private const val TAG = "SmartLock02HistoryFragment"
    }
    private val binding by viewBinding(FragmentSmartLock02HistoryBinding::bind)
    /**
     * The view model is scoped to the activity, so deviceId, deviceName and isHubPaired are read
     * from the same instance that handled getLockId.
     */
    private val viewModel: SmartLock02ActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02ActivityViewModel::class.java)
    }
    /**
     * Created lazily once per fragment, so showProgress and hideProgress always act on the same
     * dialog.
     */
    private val progressDialog by lazy { SmartLock02ProgressDialogFragment() }
    /**
     * Holds both request subscriptions so onDestroyView can stop their callbacks before the
     * binding's view is gone.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        setTitle(viewModel.deviceName)
        setFinishActivity(true)
        return inflater.inflate(R.layout.fragment_smart_lock_02_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DebugLog.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        binding.hubPurchase.setOnClickListener {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockHistoryHubPurchase)
            executeBrowser(this, Uri.parse(getString(R.string.smart_lock_02_purchase_hub_url)))
        }
        // Runs each time the view is created, so the history is fetched again whenever the view is
        // rebuilt.
        getLockIdAndHistory()
    }

    override fun onResume() {
        DebugLog.d(TAG, "onResume")
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction { back() }
    }

    override fun onDestroyView() {
        // clear() disposes pending requests but leaves the container usable, so a recreated view
        // can add new subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.SmartLockHistoryBack)
        popBack()
    }

    @SuppressLint("CheckResult")
    private fun getLockIdAndHistory() {
        showProgress()
        disposables.add(viewModel.getLockId()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                DebugLog.d(TAG, "getLockId success")
                // A successful lookup can still leave deviceId null. That case is reported as
                // LOCK_ALREADY_DELETE, and the dialog's OK then leaves the screen.
                if (viewModel.deviceId == null) {
                    sendFATrackingEvent(SmartLock02FAEvent.SmartLockHistoryNotFind)
                    hideProgress()
                    showErrorMessage(SmartLockManager.SmartLock02Error.LOCK_ALREADY_DELETE)
                    return@subscribe
                }
                setTitle(viewModel.deviceName)
                // hideProgress is not called on this branch because getHistory's doOnTerminate
                // dismisses the dialog on success or error.
                if (viewModel.isHubPaired()) {
                    getHistory()
                } else {
                    hideProgress()
                    showNoHub()
                }
            }, {
                DebugLog.d(TAG, "getLockId failed: $it")
                hideProgress()
                showErrorMessage(SmartLockManager.getErrorContent(it, SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR))
            }))
    }

    @SuppressLint("CheckResult")
    private fun getHistory() {
        disposables.add(viewModel.getHistory()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { hideProgress() }
            .subscribe({
                // An empty list shows only the empty message and sets no adapter.
                if (it.isEmpty()) {
                    showEmpty()
                    return@subscribe
                }
                // Hides the other two panels so that only the list is visible after a non-empty
                // load.
                binding.emptyMessage.visibility = View.GONE
                binding.noHubLayout.visibility = View.GONE
                binding.historyList.visibility = View.VISIBLE
                // Builds a new adapter from the returned list on each successful load.
                binding.historyList.adapter = SmartLock02HistoryAdapter(it)
            }, {
                DebugLog.d(TAG, "getHistory 失敗 $it")
                showErrorMessage(SmartLockManager.getErrorContent(it, SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR))
            }))
    }

    private fun showEmpty() {
        binding.emptyMessage.visibility = View.VISIBLE
        binding.noHubLayout.visibility = View.GONE
        binding.historyList.visibility = View.GONE
    }

    private fun showNoHub() {
        binding.emptyMessage.visibility = View.GONE
        binding.noHubLayout.visibility = View.VISIBLE
        binding.historyList.visibility = View.GONE
    }

    private fun showErrorMessage(smartLockError: SmartLockManager.SmartLock02Error) {
        // Logs the error's message, and sends its code as a custom dimension, before showing the
        // dialog.
        sendFATrackingEvent(SmartLock02FAEvent.Error(FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.SmartLockHistoryHubPurchase.category), smartLockError.message, listOf(
            FirebaseCustomDimension(smartLockError.code))))
        // The dialog text is the message, then the code in parentheses on a new line.
        val dialog = CommonBlueButtonDialog.Builder()
            .setMessage("${smartLockError.message}\n(${smartLockError.code})")
            .setPositiveButton(getString(R.string.ok)) {
                // OK calls back(), which sends the back event and pops this fragment.
                back()
            }.create()
        dialog.show(parentFragmentManager, TAG)
    }

    private fun showProgress() {
        // The progress dialog is shown through the child fragment manager, so it belongs to this
        // fragment rather than the activity.
        progressDialog.show(childFragmentManager, TAG)
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }
}

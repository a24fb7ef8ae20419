/*
 * Shows a confirmation screen for removing a smart lock and runs the removal. It keeps the lock's
 * id, name and image in the activity-scoped SmartLock02ActivityViewModel, which it shares with the
 * hosting activity. A throttled tap on the delete button opens a yes/no dialog, and "yes" calls
 * deleteLock. deleteLock keeps a progress dialog open around viewModel.deleteDevices, then
 * disconnects the locks. On success it returns to MainActivity; on failure it shows an error
 * dialog, and a 401 error also leads back to MainActivity.
 */
package com.au.meldario.presentation.screen.smartlock.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02Activity
import com.au.meldario.presentation.screen.smartlock.SmartLock02ActivityViewModel
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02DeleteBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class SmartLock02DeleteFragment : CommonFragment() {

    companion object {
        private const val TAG = "SmartLock02DeleteFragment"

        private const val MAIN_LOCK_ID = "main_lock_id"
        private const val MAIN_LOCK_NAME = "main_lock_name"
        private const val SUB_LOCK_ID = "sub_lock_id"
        /**
         * Every argument defaults to null and is stored as given. When the host is
         * SelectDeviceActivity, onViewCreated force-unwraps the main id and name, so those two
         * must be supplied on that path.
         */
        fun call(mainLockId: String? = null,
                 mainLockName: String? = null,
                 subLockId: String? = null): SmartLock02DeleteFragment {
            val fragment = SmartLock02DeleteFragment()
            val bundle = Bundle()
            bundle.putString(MAIN_LOCK_ID, mainLockId)
            bundle.putString(MAIN_LOCK_NAME, mainLockName)
            bundle.putString(SUB_LOCK_ID, subLockId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by viewBinding(FragmentSmartLock02DeleteBinding::bind)

    /**
     * Scoped to the activity, so this fragment and others in the same activity see the same device
     * fields. NewInstanceFactory needs the view model to have a no-argument constructor.
     */
    private val viewModel: SmartLock02ActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(SmartLock02ActivityViewModel::class.java)
    }

    /**
     * Holds the deleteLock subscriptions so onDestroyView can cancel a removal still in flight.
     */
    private val disposable = CompositeDisposable()

    /**
     * Lazy, so showProgress and hideProgress always act on the same dialog instance.
     */
    private val progressDialog by lazy {
        SmartLock02ProgressDialogFragment.call(getString(R.string.smart_lock_02_hub_delete_progress_message))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setActionBarTitle(getString(R.string.remove_device))
        return inflater.inflate(R.layout.fragment_smart_lock_02_delete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        // Only under SelectDeviceActivity are the view model's fields filled from the arguments.
        // Under any other host they must already be set, and the description switches to the
        // two-lock wording.
        if (activity is SelectDeviceActivity) {
            viewModel.deviceId = arguments?.getString(MAIN_LOCK_ID)!!
            viewModel.deviceName = arguments?.getString(MAIN_LOCK_NAME)!!
            viewModel.subLockDeviceId = arguments?.getString(SUB_LOCK_ID)
            binding.description.text = getString(R.string.smart_lock_02_delete_description, viewModel.deviceName)
        } else {
            binding.description.text = getString(R.string.smart_lock_02_delete_two_lock_description)
        }
        binding.lockName.text = viewModel.deviceName
        // Disk and memory caching are both off, so the image is reloaded on every view creation.
        // Any load failure shows no_image.
        Glide
            .with(context)
            .load(viewModel.deviceImageUrl)
            .error(R.drawable.no_image)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(binding.lockImage)
        // throttleFirst passes the first tap and drops later taps for 500 ms, so a quick double
        // tap opens one confirmation dialog rather than two.
        RxView.clicks(binding.delete)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                sendFATrackingEvent(SmartLock02FAEvent.SmartLockDelete)
                val title = String.format(getString(R.string.smart_lock_02_delete_confirm_title), viewModel.deviceName)
                val message = getString(R.string.smart_lock_02_delete_confirm_message)
                val positive = getString(R.string.smart_lock_02_setting_message_yes)
                val negative = getString(R.string.smart_lock_02_setting_message_no)

                val dialog = CommonBlueButtonDialog.Builder()
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positive) {
                        sendFATrackingEvent(SmartLock02FAEvent.SmartLockDeleteConfirmDialog)
                        deleteLock()
                    }
                    .setNegativeButton(negative) {
                        sendFATrackingEvent(SmartLock02FAEvent.SmartLockDeleteConfirmDialogCancel)
                    }
                    .create()
                dialog.show(parentFragmentManager, null)
            }
    }

    /**
     * Both host activity types route their back action to back() and show the up arrow. Hosts that
     * are neither keep their own back handling.
     */
    override fun onResume() {
        super.onResume()
        (activity as? SelectDeviceActivity)?.let {
            it.setBackFunction {
                back()
            }
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        (activity as? SmartLock02Activity)?.let {
            it.setBackFunction {
                back()
            }
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onDestroyView() {
        // Clearing before super cancels pending removal callbacks before the view and binding are
        // released.
        disposable.clear()
        super.onDestroyView()
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.SmartLockDeleteBack)
        parentFragmentManager.popBackStack()
    }

    fun deleteLock() {
        // Observable.using calls showProgress when subscribed and hideProgress when the delete
        // stream ends or is disposed. The progress dialog therefore never outlives the request,
        // whether it succeeds, fails or is cancelled.
        val observable = Observable.using(
            { showProgress() },
            {
                viewModel.deleteDevices()
            },
            {
                hideProgress()
            }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate{
                viewModel.disconnectLocks()
            }

        val disposable = observable.subscribe(
            {
                DebugLog.d(TAG, "deleteLock 解除成功")
                Toast.makeText(context, String.format(getString(R.string.smart_lock_02_delete_success), viewModel.deviceName), Toast.LENGTH_SHORT).show()
                HandsFreeService.start(requireContext())
                startActivity(MainActivity.callSingleTop(requireContext()))
                viewModel.deleteWidget()
            },
            { error ->
                DebugLog.d(TAG, "deleteLock 解除失敗: $error")
                // API_CONNECT_UNEXPECTED_ERROR is passed as the second argument to getErrorContent
                // alongside the thrown error.
                showErrorMessage(SmartLockManager.getErrorContent(error, SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR))
            }
        )
        this.disposable.add(disposable)
    }

    private fun showProgress() {
        progressDialog.show(childFragmentManager, TAG)
    }

    private fun hideProgress() {
        // Allowing state loss means the dismissal does not throw if the fragment's state has
        // already been saved, for example when the result arrives while the app is in the
        // background.
        progressDialog.dismissAllowingStateLoss()
    }

    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        // Logs the failure under the SmartLockDelete category, with the error message and its code
        // attached as a custom dimension.
        sendFATrackingEvent(SmartLock02FAEvent.Error(
            FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.SmartLockDelete.category),
            error.message,
            listOf(FirebaseCustomDimension(error.code))
        ))
        val positive = getString(R.string.ok)
        // The dialog shows the message with the code in parentheses on the line below it.
        val dialog = CommonBlueButtonDialog.Builder()
            .setMessage("${error.message}\n(${error.code})")
            .setPositiveButton(positive) {
                when (error){
                    // 401エラーの場合、メインへ遷移する
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    else -> {
                        // nothing
                    }
                }
            }
            .create()
        dialog.show(parentFragmentManager, TAG)
    }
}

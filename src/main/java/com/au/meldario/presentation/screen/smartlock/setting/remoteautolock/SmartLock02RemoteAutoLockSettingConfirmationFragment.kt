/*
 * Lets the user choose how a remote auto lock should act, either notify only or notify and lock,
 * and then saves that choice through the activity-scoped view model. Tapping an option stores it
 * in notifySetting and enables the completion button. Pressing completion saves at once, or shows
 * a note dialog first when the choice is auto lock. The save calls register or update, depending
 * on the register type in the fragment arguments, and shows a progress dialog until the request
 * ends. On success it leaves the screen and starts the hands-free service; on failure it shows an
 * error dialog.
 */
package com.au.meldario.presentation.screen.smartlock.setting.remoteautolock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.FirebaseAnalyticsAction
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02MessageDialogFragment
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02RemoteAutoLockSettingConfirmationBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SmartLock02RemoteAutoLockSettingConfirmationFragment: GHomeFragment() {

    private val binding by viewBinding {
        FragmentSmartLock02RemoteAutoLockSettingConfirmationBinding.bind(it)
    }

    /**
     * Scoped to the activity through requireActivity, so every fragment of the settings activity
     * shares one instance; NewInstanceFactory builds it with its no-argument constructor.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02SettingActivityViewModel::class.java)
    }

    /**
     * Read once from the arguments that create sets; if the argument is missing, the cast to a
     * non-null type throws.
     */
    private val registerType: SmartLock02SettingActivity.RegisterType by lazy {
        arguments?.getSerializable(REGISTER_TYPE) as SmartLock02SettingActivity.RegisterType
    }

    private val progressDialog by lazy {
        SmartLock02ProgressDialogFragment()
    }

    /**
     * Set only by the two option handlers; the completion button stays disabled until one of them
     * runs, so the completion handler never reads it before it is set.
     */
    private lateinit var notifySetting: SmartLock02Data.RemoteAutoLockAction

    /**
     * Kept so onDestroy can dispose a save that is still in flight.
     */
    private var saveDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle(getString(R.string.smart_lock_02_remote_auto_lock_setting_title))
        return inflater.inflate(R.layout.fragment_smart_lock_02_remote_auto_lock_setting_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts disabled because no option has been chosen yet; this is what protects the
        // lateinit notifySetting.
        binding.completionButton.isEnabled = false
        binding.completionButton.safeClicks().subscribe {

            sendFATrackingEvent(SmartLock02FAEvent.RemoteAutoLockRegisterSettingComplete)

            // 自動施錠の場合のみ注意喚起のダイアログを表示
            if (notifySetting != SmartLock02Data.RemoteAutoLockAction.AUTO_LOCK) {
                saveRemoteAutoLockSetting()
                return@subscribe
            }

            // For AUTO_LOCK the save is deferred until the dialog's button is pressed, and a
            // second analytics event is sent at that point.
            SmartLock02MessageDialogFragment.create(
                getString(R.string.smart_lock_02_note_title),
                getString(R.string.smart_lock_02_remote_auto_lock_note_description),
                getString(R.string.smart_lock_02_note_confirmed)
            ).apply {
                setClickListener(object : SmartLock02MessageDialogFragment.ClickListener {
                    override fun onButtonClick() {

                        sendFATrackingEvent(SmartLock02FAEvent.RemoteAutoLockRegisterNotesDialog)

                        saveRemoteAutoLockSetting()
                    }
                })
            }.show(parentFragmentManager, TAG)
        }

        // The user may tap the options several times; each tap overwrites notifySetting, so the
        // last choice is the one saved.
        binding.notifySettingNotifyOnly.safeClicks().subscribe {

            sendFATrackingEvent(SmartLock02FAEvent.RemoteAutoLockRegisterSettingOnlyNotification)

            binding.completionButton.isEnabled = true
            notifySetting = SmartLock02Data.RemoteAutoLockAction.NOTIFICATION_ONLY
        }
        binding.notifySettingNotifyAndLock.safeClicks().subscribe {

            sendFATrackingEvent(SmartLock02FAEvent.RemoteAutoLockRegisterSettingAndLock)

            binding.completionButton.isEnabled = true
            notifySetting = SmartLock02Data.RemoteAutoLockAction.AUTO_LOCK
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    override fun onDestroy() {
        // Disposing drops the result callbacks, so they cannot call requireActivity or
        // requireContext after the fragment is destroyed.
        saveDisposable?.dispose()
        super.onDestroy()
    }

    override fun back() {

        sendFATrackingEvent(SmartLock02FAEvent.RemoteAutoLockRegisterSettingBack)

        popBack()
    }

    private fun saveRemoteAutoLockSetting() {
        DebugLog.d(TAG, "saveRemoteAutoLockSetting")
        showProgress()
        // Results are observed on the main thread because the callbacks touch dialogs and
        // navigation; doOnTerminate hides the progress on both success and error.
        saveDisposable = saveRemoteAutoLock()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { hideProgress() }
            .subscribe(
                {
                    DebugLog.d(TAG, "registerRemoteAutoLockSetting: success")
                    // REGISTER closes the whole settings activity; UPDATE pops the back stack to
                    // the entry named SmartLock02RemoteAutoLockSettingFragment.
                    if (registerType == SmartLock02SettingActivity.RegisterType.REGISTER) {
                        requireActivity().finish()
                    } else {
                        popBackFragment("SmartLock02RemoteAutoLockSettingFragment")
                    }
                    // Runs after the navigation call on either branch.
                    HandsFreeService.start(requireContext())
                },
                { e ->
                    DebugLog.d(TAG, "registerRemoteAutoLockSetting: failed $e")
                    showErrorMessage(
                        SmartLockManager.getErrorContent(e, SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR)
                    )
                }
            )
    }

    private fun saveRemoteAutoLock(): Observable<Unit> {
        // Covers both RegisterType values, so every case yields an Observable; UPDATE also passes
        // true to the view model.
        return when(registerType) {
            SmartLock02SettingActivity.RegisterType.REGISTER -> {
                viewModel.registerRemoteAutoLock(notifySetting)
            }
            SmartLock02SettingActivity.RegisterType.UPDATE -> {
                viewModel.updateRemoteAutoLock(notifySetting, true)
            }
        }
    }

    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        // The error event reuses the category of the back event and sends the error code as a
        // custom dimension.
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.RemoteAutoLockRegisterSettingBack.category),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )

        // Shows the message with the code in parentheses on the next line, so message M with code
        // C reads as M, then (C).
        CommonBlueButtonDialog.Builder()
            .setMessage(
                error.message + "\n" + "(" + error.code + ")"
            )
            .setPositiveButton(
                getString(R.string.ok)
            ) {
                when(error) {
                    // Only SERVER_ERROR_401 acts on OK, opening MainActivity through
                    // callSingleTop; any other error simply closes the dialog.
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    else -> {}
                }
            }.create().show(parentFragmentManager, TAG)
    }

    private fun showProgress() {
        // The lazy property gives one dialog instance, which is shown in the child fragment
        // manager.
        progressDialog.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        // Allowing state loss lets the dialog be hidden even if the result arrives after the
        // fragment's state has been saved.
        progressDialog.dismissAllowingStateLoss()
    }

    companion object {
        private const val TAG = "SmartLock02RemoteAutoLockSettingConfirmationFragment"
        private var REGISTER_TYPE = "register_type"

        /**
         * Stores the type as a Serializable under REGISTER_TYPE, which is where the lazy
         * registerType reads it from.
         */
        fun create(type: SmartLock02SettingActivity.RegisterType): SmartLock02RemoteAutoLockSettingConfirmationFragment {
            return SmartLock02RemoteAutoLockSettingConfirmationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(REGISTER_TYPE, type)
                }
            }
        }
    }
}

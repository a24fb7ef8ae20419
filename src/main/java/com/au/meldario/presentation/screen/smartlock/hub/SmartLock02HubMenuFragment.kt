/*
 * Hub settings menu with two actions, firmware update and hub deletion. The update button sends an
 * analytics event and moves to the firmware update screen. The delete button opens a confirmation
 * dialog, and only its positive button runs `deleteHub()`. That method shows a progress dialog,
 * calls `deleteHub(true)` on a view model shared across the activity and handles the result on the
 * main thread. On success it shows a toast, starts `HandsFreeService` and finishes the activity.
 * On failure it turns the error into a `SmartLock02Error`, logs it to analytics and shows it in a
 * dialog; for a 401 error, pressing OK also opens `MainActivity`.
 */
package com.au.meldario.presentation.screen.smartlock.hub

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
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02HubMenuBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class SmartLock02HubMenuFragment : GHomeFragment() {
    companion object {
        private const val TAG = "SmartLock02HubMenuFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setTitle(getString(R.string.smart_lock_02_hub_title))

        return inflater.inflate(R.layout.fragment_smart_lock_02_hub_menu, container, false)
    }

    private val binding by viewBinding(FragmentSmartLock02HubMenuBinding::bind)
    /**
     * Built on the first `showProgress()`, then the same dialog instance is shown and dismissed on
     * every later delete attempt.
     */
    private val progressDialog: SmartLock02ProgressDialogFragment by lazy {
        SmartLock02ProgressDialogFragment.call(getString(R.string.smart_lock_02_hub_delete_progress_message))
    }
    /**
     * Lazy, so `requireActivity()` runs only after the fragment is attached. Because the activity
     * is the store owner, fragments of the same activity get the same view model instance.
     * `NewInstanceFactory` needs the view model to have a no-argument constructor.
     */
    private val viewModel: SmartLock02HubActivityViewModel by lazy {
        ViewModelProvider(
            // 同じViewModelStoreOwner（Activity）を使ってViewModelを共有する
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(SmartLock02HubActivityViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hubソフトウェアアップデートへ遷移
        binding.softwareUpdate.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.HubSettingUpdate)
            // The firmware fragment is made with its plain constructor, without any arguments.
            transitionFragment(SmartLock02HubUpdateFirmwareFragment())
        }

        // Hub削除 アラート表示
        binding.deleteHub.safeClicks().subscribe {
            // This event is sent on the tap itself, before the user confirms; the confirm and
            // cancel buttons each send their own event.
            sendFATrackingEvent(SmartLock02FAEvent.HubSettingDisconnect)

            CommonBlueButtonDialog
                .Builder()
                .setTitle(getString(R.string.smart_lock_02_hub_delete_confirm_title))
                .setMessage(getString(R.string.smart_lock_02_hub_delete_confirm_message))
                .setPositiveButton(getString(R.string.smart_lock_02_delete_message)) {
                    sendFATrackingEvent(SmartLock02FAEvent.HubSettingDeleteDialog)
                    // Deletion starts only from the positive button, so dismissing or cancelling
                    // the dialog sends no request.
                    deleteHub()
                }
                .setNegativeButton(getString(R.string.smart_lock_02_setting_message_cancel)) {
                    sendFATrackingEvent(SmartLock02FAEvent.HubSettingDeleteDialogCancel)
                }
                .create()
                .show(parentFragmentManager, null)
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.HubSettingBack)
        popBack()
    }

    private fun deleteHub() {
        showProgress()
        // `observeOn` moves the toast, dialogs and `finish()` onto the UI thread. `doOnTerminate`
        // runs before the success or error callback, so the progress dialog is already closed when
        // the toast or error dialog appears.
        viewModel.deleteHub(true)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { hideProgress() }
            .subscribe({
                DebugLog.d(TAG, "deleteHub：成功")
                Toast.makeText(
                    requireContext(),
                    getString(R.string.smart_lock_02_hub_delete_success_message),
                    Toast.LENGTH_LONG
                ).show()

                // HandsFreeServiceを起動
                HandsFreeService.start(requireContext())

                // Finishing the activity closes every hub screen, since the hub no longer exists
                // after a successful delete.
                requireActivity().finish()
            }, {
                DebugLog.d(TAG, "deleteHub：update_deleting_statusで失敗したらエラーダイアログ表示: ${it.message}")
                // Any error the manager cannot map falls back to `API_CONNECT_UNEXPECTED_ERROR`,
                // so the user always sees a dialog with a code.
                showErrorMessage(SmartLockManager.getErrorContent(it, SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR))
            })
    }

    /**
     * Shown on the child fragment manager with an empty tag.
     */
    private fun showProgress() = progressDialog.show(childFragmentManager, "")
    private fun hideProgress() = progressDialog.dismiss()

    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        // The error is logged under the category of the `HubSettingUpdate` event, with the error
        // message as the label and the error code as a custom dimension.
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(
                    SmartLock02FAEvent.HubSettingUpdate.category
                ),
                error.message,
                listOf(FirebaseCustomDimension(error.code))
            )
        )
        // The dialog shows the message, then the code in brackets on the next line.
        CommonBlueButtonDialog.Builder().setMessage(error.message + "\n(" + error.code + ")").setPositiveButton(
            getString(R.string.ok)
        ) {
            when (error) {
                // Only a 401 does more than close the dialog: pressing OK opens `MainActivity`
                // through `callSingleTop`. Every other error just closes the dialog.
                SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                    startActivity(MainActivity.callSingleTop(requireContext()))
                }
                else -> Unit
            }
        }.create().show(parentFragmentManager, TAG)
    }
}

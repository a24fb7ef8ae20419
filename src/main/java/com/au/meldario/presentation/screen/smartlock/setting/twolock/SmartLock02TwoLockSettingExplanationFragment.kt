/*
 * Shows the screen for adding a second lock: the user picks whether the main lock sits above or
 * below, then either goes straight to device search or, when a hub id is already held, deletes the
 * hub first. The chosen position and the hub id live in the activity-scoped
 * SmartLock02SettingActivityViewModel, so other fragments in the same activity read the same
 * values. Click handling is wired in onViewCreated through safeClicks subscriptions. Hub deletion
 * runs as an Rx call whose Disposable is kept until onDestroyView, with a progress dialog shown
 * around it and an error dialog on failure.
 */
package com.au.meldario.presentation.screen.smartlock.setting.twolock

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
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.manager.SmartLockManager
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.screen.smartlock.register.SmartLock02RegisterSelectDeviceFragment
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.service.HandsFreeService
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02TwoLockExplanationBinding
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SmartLock02TwoLockSettingExplanationFragment : GHomeFragment() {

    companion object {
        private const val TAG = "SmartLock02TwoLockSettingExplanationFragment"
    }

    /**
     * Binds to the view inflated in onCreateView, so it is read only from onViewCreated onward.
     */
    private val binding: FragmentSmartLock02TwoLockExplanationBinding by viewBinding(
        FragmentSmartLock02TwoLockExplanationBinding::bind
    )

    /**
     * Scoped to requireActivity(), so this fragment shares one instance with its host activity and
     * that activity's other fragments; it is created lazily on first use, which needs the fragment
     * to be attached.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(SmartLock02SettingActivityViewModel::class.java)
    }

    /**
     * プログレスダイアログ
     */
    private val progressDialog: SmartLock02ProgressDialogFragment by lazy {
        // Lazy, so showProgress and hideProgress act on the same dialog instance.
        SmartLock02ProgressDialogFragment.call(getString(R.string.smart_lock_02_hub_delete_progress_message))
    }

    /**
     * Holds the pending hub deletion so onDestroyView can dispose it and no callback then reaches
     * a destroyed view.
     */
    private var deleteHubDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle(getString(R.string.smart_lock_02_two_lock_setting_title))
        setFinishActivity(false)
        return inflater.inflate(R.layout.fragment_smart_lock_02_two_lock_explanation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hub情報がすでに取得済みの場合
        if (viewModel.hubId?.isNotEmpty() == true) {
            // Delete-and-register mode is used only when hubId is non-null and non-empty; a null
            // or empty id keeps the layout's default visibility.
            binding.registerBtn.visibility = View.GONE
            binding.deleteAndRegisterBtn.visibility = View.VISIBLE
            binding.hubDeleteDescription.visibility = View.VISIBLE
        }

        // Runs on every change of the group. Both buttons are enabled together, hidden one
        // included, so visibility alone decides which button can be pressed.
        binding.upDownRadioGroup.setOnCheckedChangeListener { _, _ ->
            binding.registerBtn.isEnabled = binding.up.isChecked || binding.down.isChecked
            binding.deleteAndRegisterBtn.isEnabled = binding.up.isChecked || binding.down.isChecked
            // The analytics dimension holds the upper label when up is checked and the lower label
            // otherwise.
            sendFATrackingEvent(
                SmartLock02FAEvent.SubLockRegisterPosition(
                    listOf(
                        FirebaseCustomDimension(
                            if (binding.up.isChecked) "上側" else "下側"
                        )
                    )
                )
            )
            // メインロックの位置を設定
            if (binding.up.isChecked) {
                DebugLog.d(TAG, "onCreateView メインロックの設定位置：" + SmartLock02Data.LockSettingPlaceType.UP)
                viewModel.mainLockPosition = SmartLock02Data.LockSettingPlaceType.UP
            } else {
                // Every state where up is not checked records DOWN, a cleared group included.
                DebugLog.d(TAG, "onCreateView メインロックの設定位置：" + SmartLock02Data.LockSettingPlaceType.DOWN)
                viewModel.mainLockPosition = SmartLock02Data.LockSettingPlaceType.DOWN
            }
        }

        binding.registerBtn.safeClicks().subscribe {
            // firebaseイベントログ送信
            sendFATrackingEvent(SmartLock02FAEvent.SubLockRegister)
            DebugLog.d(TAG, "onCreateView ロック探索画面へ遷移")
            // Goes to device selection without touching the hub.
            transitionFragment(SmartLock02RegisterSelectDeviceFragment())
        }

        binding.deleteAndRegisterBtn.safeClicks().subscribe {
            // firebaseイベントログ送信
            sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterHubDisconnect)
            // Only the positive button starts deleteHub; the negative button only sends its
            // analytics event.
            CommonBlueButtonDialog.Builder()
                .setMessage(getString(R.string.smart_lock_02_two_lock_setting_delete_hub_dialog))
                .setPositiveButton(getString(R.string.smart_lock_02_registration_message)) {
                    // firebaseイベントログ送信
                    sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterDeleteHubDialog)
                    deleteHub()
                }
                .setNegativeButton(getString(R.string.smart_lock_02_setting_message_cancel)) {
                    // firebaseイベントログ送信
                    sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterDeleteHubDialogCancel)
                }
                .create()
                .show(parentFragmentManager, null)
            DebugLog.d(TAG, "onCreateView ロック探索画面へ遷移")
        }

        // SmartLock購入URLに飛ぶ
        binding.purchaseBtn.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterPurchase)
            DebugLog.d(TAG, "onCreateView ロック購入ページへ遷移")
            // The purchase address comes from a string resource and is opened outside the app.
            executeBrowser(this, Uri.parse(getString(R.string.smart_lock_02_purchase_lock_url)))
        }
    }

    override fun onResume() {
        super.onResume()
        // On each resume the view model's lock manager disconnects its locks, and the activity's
        // back action is pointed at this fragment again, so returning from a later screen routes
        // back presses here.
        viewModel.mSmartLockManager.disconnectLocks()
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    override fun onDestroyView() {
        // Disposed before super so a running deletion can no longer call hideProgress or navigate.
        deleteHubDisposable?.dispose()
        super.onDestroyView()
    }

    override fun back() {
        // firebaseイベント送信
        sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterBack)
        // The analytics event is sent before leaving, so it is logged for every back press handled
        // here.
        popBack()
    }

    /**
     * Hub削除
     */
    private fun deleteHub() {
        DebugLog.d(TAG, "deleteHub")
        // プログレスダイアログ表示
        showProgress()
        // Order: progress shown, hub deletion started with false, results moved to the main
        // thread; doOnTerminate hides the progress before the success or error handler runs.
        deleteHubDisposable = viewModel.deleteHub(false)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                // プログレスダイアログ非表示
                hideProgress()
            }.subscribe({
                DebugLog.d(TAG, "deleteHub：成功")
                // Cleared so that, if this screen is shown again, onViewCreated falls back to the
                // plain register button.
                viewModel.hubId = null
                // The service is started before moving on to device selection.
                HandsFreeService.start(requireContext())
                transitionFragment(SmartLock02RegisterSelectDeviceFragment())
            }, {
                DebugLog.d(TAG, "deleteHub：失敗: ${it.message}")
                // The throwable is passed together with API_CONNECT_UNEXPECTED_ERROR, and the
                // result becomes the dialog content.
                showErrorMessage(
                    SmartLockManager.getErrorContent(
                        it, SmartLockManager.SmartLock02Error.API_CONNECT_UNEXPECTED_ERROR
                    )
                )
            })
    }

    /**
     * エラー時の表示
     */
    private fun showErrorMessage(error: SmartLockManager.SmartLock02Error) {
        // firebaseイベントログ送信
        sendFATrackingEvent(
            SmartLock02FAEvent.Error(
                FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.SubLockRegister.category),
                error.message,
                listOf(
                    FirebaseCustomDimension(error.code)
                )
            )
        )

        // The error is first logged to analytics under SubLockRegister's category, with its code
        // as a dimension. The dialog shows the message with the code in parentheses on its own
        // line. Pressing OK opens MainActivity through callSingleTop only for SERVER_ERROR_401;
        // other errors do nothing more.
        CommonBlueButtonDialog.Builder()
            .setMessage("${error.message}\n(${error.code})")
            .setPositiveButton(getString(R.string.ok)) {
                when (error) {
                    SmartLockManager.SmartLock02Error.SERVER_ERROR_401 -> {
                        startActivity(MainActivity.callSingleTop(requireContext()))
                    }
                    else -> {
                    }
                }
            }
            .create()
            .show(parentFragmentManager, TAG)
    }

    /**
     * プログレス表示
     */
    private fun showProgress() {
        // Shown through the child fragment manager under TAG.
        progressDialog.show(childFragmentManager, TAG)
    }

    /**
     * プログレス非表示
     */
    private fun hideProgress() {
        // Dismisses the same lazily created instance that showProgress displayed.
        progressDialog.dismiss()
    }
}

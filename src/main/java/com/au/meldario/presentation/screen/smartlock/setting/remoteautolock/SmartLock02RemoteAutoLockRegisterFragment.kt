/*
 * Shows the guidance screen for registering remote auto-lock and routes the user onward. The
 * register button is enabled only when the shared view model reports a paired hub. A click on it
 * checks the host activity's device-location and permission state, then opens either the location
 * setting screen or the permission screen. Both screens get the same REGISTER and
 * REMOTE_AUTO_LOCK_SETTING arguments. The hub purchase button opens a URL in the browser, and back
 * presses go through back(), which is registered with the activity in onResume.
 */
package com.au.meldario.presentation.screen.smartlock.setting.remoteautolock

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02LocationInformationPermissionFragment
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02LocationInformationSettingFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02RemoteAutoLockRegisterBinding
import com.au.gartanix.ui.GHomeFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/** リモート施錠登録画面 */
class SmartLock02RemoteAutoLockRegisterFragment : GHomeFragment() {

    private val binding: FragmentSmartLock02RemoteAutoLockRegisterBinding by viewBinding(
        FragmentSmartLock02RemoteAutoLockRegisterBinding::bind,
    )

    /**
     * Scoped to the hosting activity, so this fragment shares one instance with anything else in
     * that activity that asks for this class. Because it is lazy, the fragment must be attached
     * when it is first read in onViewCreated.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory(),
        ).get(SmartLock02SettingActivityViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The title is set while the view is being created, before any binding exists.
        setTitle(getString(R.string.smart_lock_02_remote_auto_lock_setting_title))
        return inflater.inflate(
            R.layout.fragment_smart_lock_02_remote_auto_lock_register,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ボタンの状態更新
        binding.register.isEnabled = viewModel.isHubPaired()
        // The enabled state is read only once, when the view is created, so a later pairing change
        // does not update the button until the view is recreated.
        binding.register.setOnClickListener {
            // The analytics event is sent before the host-type check, so it is recorded even when
            // the host is not a SmartLock02BaseActivity and the click returns without navigating.
            sendFATrackingEvent(
                SmartLock02FAEvent.RemoteAutoLockRegisterGuidance,
            )

            // 位置情報関連の設定のチェックを行う
            val parentActivity = activity as? SmartLock02BaseActivity ?: return@setOnClickListener
            DebugLog.d(
                TAG,
                "位置情報チェック isDeviceLocationEnabled=" +
                    "${parentActivity.isDeviceLocationEnabled()}, " +
                    "isRemoteOperationPermissionsGranted=" +
                    parentActivity
                        .isRemoteOperationPermissionsGranted(),
            )
            // Both checks must pass to skip the permission screen. For example, location on but
            // permission not granted still leads to the permission screen.
            if (
                parentActivity.isDeviceLocationEnabled() &&
                parentActivity.isRemoteOperationPermissionsGranted()
            ) {
                // 位置情報設定・許可済の場合、位置情報ON設定画面へ進む
                transitionFragment(
                    SmartLock02LocationInformationSettingFragment.create(
                        SmartLock02SettingActivity.RegisterType.REGISTER,
                        SmartLock02SettingActivity.DisplayType.REMOTE_AUTO_LOCK_SETTING,
                    ),
                )
            } else {
                // 位置情報設定未・許可未の場合、位置情報設定・許可画面へ進む
                transitionFragment(
                    SmartLock02LocationInformationPermissionFragment
                        .create(
                            SmartLock02SettingActivity.RegisterType.REGISTER,
                            SmartLock02SettingActivity
                                .DisplayType.REMOTE_AUTO_LOCK_SETTING,
                        ),
                )
            }
        }
        binding.hubPurchase.setOnClickListener {
            sendFATrackingEvent(
                SmartLock02FAEvent.RemoteAutoLockRegisterGuidanceHubPurchase,
            )
            // The purchase address comes from a string resource, not from code.
            executeBrowser(
                Uri.parse(
                    getString(
                        R.string.smart_lock_02_purchase_hub_url,
                    ),
                ),
            )
        }
        // 画像設定
        Glide.with(requireActivity())
            .load(R.drawable.remote_auto_lock_animation)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(
                binding.remoteAutoLockAnimation,
            )
    }

    override fun onResume() {
        super.onResume()

        // 戻る処理のコールバックをActivityに設定
        val activity = activity as? GHomeActivity
        // The callback is set again on every resume, so after a fragment opened from here is
        // popped, the activity's back action points at this fragment again.
        activity?.setBackFunction {
            back()
        }
    }

    /**
     * The back event is tracked before popBack, so it is sent even if popping does nothing.
     */
    override fun back() {
        sendFATrackingEvent(
            SmartLock02FAEvent.RemoteAutoLockRegisterGuidanceBack,
        )
        popBack()
    }

    companion object {
        /**
         * Used only as the log tag for the location check message.
         */
        private const val TAG = "SmartLock02RemoteAutoLockRegisterFragment"
    }
}

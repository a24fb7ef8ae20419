/*
 * Guidance screen for hands-free registration. Tapping next logs an analytics event and asks the
 * host SmartLock02BaseActivity whether device location is on and remote-operation permissions are
 * granted. Depending on the answer, it pushes either the location setting fragment or the location
 * permission fragment, both created with REGISTER and HANDS_FREE_SETTING. Back presses are routed
 * to back(), which logs its own event before popping this fragment.
 */
package com.au.meldario.presentation.screen.smartlock.setting.handsfree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02LocationInformationPermissionFragment
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02LocationInformationSettingFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02HandsFreeRegisterBinding
import com.au.gartanix.ui.GHomeFragment

class SmartLock02HandsFreeRegisterFragment : GHomeFragment() {

    companion object {
        private const val TAG = "SmartLock02HandsFreeRegisterFragment"
    }

    private val binding by viewBinding { FragmentSmartLock02HandsFreeRegisterBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The toolbar title is set here, before the layout is inflated, so it is already in place
        // when the view appears.
        setTitle(getString(R.string.smart_lock_02_hands_free_setting_title))

        return inflater.inflate(
            R.layout.fragment_smart_lock_02_hands_free_register,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.next.safeClicks().subscribe {
            // If the host is not a SmartLock02BaseActivity, the click does nothing at all: no
            // analytics event is sent and no screen is opened.
            val activity = activity as? SmartLock02BaseActivity ?: return@subscribe

            sendFATrackingEvent(SmartLock02FAEvent.HandsFreeRegisterGuidance)

            DebugLog.d(
                TAG,
                "位置情報チェック isDeviceLocationEnabled=${activity.isDeviceLocationEnabled()}, isRemoteOperationPermissionsGranted=${activity.isRemoteOperationPermissionsGranted()}"
            )

            // Both checks must pass to skip the permission screen. For example, location on but
            // permissions denied still leads to the permission fragment.
            if (activity.isDeviceLocationEnabled() && activity.isRemoteOperationPermissionsGranted()) {
                transitionFragment(
                    SmartLock02LocationInformationSettingFragment.create(
                        SmartLock02SettingActivity.RegisterType.REGISTER,
                        SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING
                    )
                )
            } else {
                transitionFragment(
                    SmartLock02LocationInformationPermissionFragment.create(
                        SmartLock02SettingActivity.RegisterType.REGISTER,
                        SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING
                    )
                )
            }
        }
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.HandsFreeRegisterGuidanceBack)

        popBack()
    }

    override fun onResume() {
        super.onResume()

        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }
}

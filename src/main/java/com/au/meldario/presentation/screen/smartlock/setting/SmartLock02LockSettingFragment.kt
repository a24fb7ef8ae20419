/*
 * Shows the lock settings menu for one or two smart locks and sends each tap to the matching setup
 * screen. It reads the lock IDs and the main lock position from a view model scoped to the
 * activity, which it shares with the other settings fragments. The readjust row goes either to a
 * lock picker or straight to main lock position setup, depending on whether a sub lock exists. The
 * update row opens the firmware update screen. Each time the screen resumes, it registers its own
 * back handler with the host activity, and that handler sends an analytics event before popping
 * the screen.
 */
package com.au.meldario.presentation.screen.smartlock.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.setting.fota.SmartLock02UpdateLockFirmwareFragment
import com.au.meldario.presentation.screen.smartlock.setting.lockposition.SmartLock02PositionSettingFragment
import com.au.meldario.presentation.screen.smartlock.setting.lockposition.SmartLock02PositionSettingSelectDeviceFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02LockSettingBinding
import com.au.gartanix.ui.GHomeFragment

class SmartLock02LockSettingFragment : GHomeFragment() {
    companion object {
        private const val TAG = "SmartLock02LockSettingFragment"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.setTitle(getString(R.string.smart_lock_02_menu_lock_title))
        return inflater.inflate(R.layout.fragment_smart_lock_02_lock_setting, container, false)
    }

    /**
     * Binds to the layout inflated in onCreateView, so it is only used from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentSmartLock02LockSettingBinding::bind)

    /**
     * Taking the provider from requireActivity returns the same instance that the other fragments
     * of this activity use, so deviceId, subLockDeviceId and mainLockPosition come from there.
     * Lazy creation keeps requireActivity from being called before the fragment is attached.
     */
    private val viewModel: SmartLock02SettingActivityViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02SettingActivityViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a sub lock, the user first picks which lock to readjust. Without one, the main
        // lock's position setup opens directly.
        binding.readjustmentUnlockPosition.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockSetting)
            if (viewModel.subLockDeviceId != null) {
                transitionFragment(SmartLock02PositionSettingSelectDeviceFragment())
            } else {
                transitionFragment(SmartLock02PositionSettingFragment.call(SmartLock02Data.LockType.MAIN, true))
            }
        }

        binding.systemSoftwareUpdate.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockSettingUpdate)
            DebugLog.d(TAG, "click system software update")
            transitionFragment(SmartLock02UpdateLockFirmwareFragment())
        }

        // Both values must be present for the two-lock layout. If a sub lock ID exists but
        // mainLockPosition is null, this falls through to the single-lock branch, which shows only
        // deviceId.
        if (viewModel.subLockDeviceId != null && viewModel.mainLockPosition != null) {
            // 2つロックがある場合
            if (viewModel.mainLockPosition == SmartLock02Data.LockSettingPlaceType.UP) { // メインロックが上
                // Each label is a place prefix plus an ID. When the main lock is UP, the upper row
                // gets up + deviceId and the lower row gets down + subLockDeviceId. In the other
                // branch the two IDs swap rows.
                binding.serialNumberValueUpOr1L.setText(getString(R.string.smart_lock_02_setting_place_up) + viewModel.deviceId)
                binding.serialNumberValueDown.setText(getString(R.string.smart_lock_02_setting_place_down) + viewModel.subLockDeviceId)
            } else { // メインロックが下
                binding.serialNumberValueUpOr1L.setText(getString(R.string.smart_lock_02_setting_place_up) + viewModel.subLockDeviceId)
                binding.serialNumberValueDown.setText(getString(R.string.smart_lock_02_setting_place_down) + viewModel.deviceId)
            }
        } else {
            // 1つのロックだけの場合
            binding.serialNumberValueUpOr1L.setText(viewModel.deviceId)
            // With one lock, the second row is hidden.
            binding.serialNumberValueDown.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering in onResume rather than once means that when this screen comes back to the
        // front, the activity's back action points here again.
        getActivity()?.let { activity ->
            if (activity is GHomeActivity) {
                activity.setBackFunction { back() }
            }
        }
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.SmartLockSettingBack)
        popBack()
    }
}

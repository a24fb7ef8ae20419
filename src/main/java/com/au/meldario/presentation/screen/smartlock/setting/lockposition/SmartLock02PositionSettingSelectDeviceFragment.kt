/*
 * Lets the user pick the upper or lower of two locks and opens the position-setting screen for it
 * in resetting mode. The screen reads mainLockPosition from the activity-scoped settings ViewModel
 * to decide which button means the MAIN lock and which means the SUB lock. Each button tap, and
 * the back action, sends an analytics event before navigating. The back handler is registered on
 * the host activity each time the fragment resumes.
 */
package com.au.meldario.presentation.screen.smartlock.setting.lockposition

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.api.smartlock.SmartLock02Data
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02PositionSettingSelectDeviceBinding
import com.au.gartanix.ui.GHomeFragment

class SmartLock02PositionSettingSelectDeviceFragment : GHomeFragment() {
    private val binding by viewBinding(FragmentSmartLock02PositionSettingSelectDeviceBinding::bind)
    /**
     * The ViewModel is scoped to the activity, so this fragment reads the same instance as the
     * activity's other screens. NewInstanceFactory builds it with its no-argument constructor.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02SettingActivityViewModel::class.java)
    }

    private lateinit var upsideLockType: SmartLock02Data.LockType

    private lateinit var downsideLockType: SmartLock02Data.LockType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(getString(R.string.smart_lock_02_setting_readjustment_unlock_position))
        return inflater.inflate(R.layout.fragment_smart_lock_02_position_setting_select_device, container,false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit lock types are read only when a click arrives. They are assigned at the end
        // of onViewCreated, so both handlers see values even though they are subscribed first.
        binding.upPositionLock.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockSettingSelectDeviceUp)
            transitionFragment(
                SmartLock02PositionSettingFragment.call(lockType = upsideLockType, resetting = true)
            )
        }
        binding.downPositionLock.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockSettingSelectDeviceDown)
            transitionFragment(
                SmartLock02PositionSettingFragment.call(lockType = downsideLockType, resetting = true)
            )
        }
        // Any value other than UP, including null, puts MAIN on the lower button. For example, UP
        // makes the upper button open MAIN and the lower button open SUB.
        if (viewModel.mainLockPosition == SmartLock02Data.LockSettingPlaceType.UP) {
            upsideLockType = SmartLock02Data.LockType.MAIN
            downsideLockType = SmartLock02Data.LockType.SUB
        } else {
            upsideLockType = SmartLock02Data.LockType.SUB
            downsideLockType = SmartLock02Data.LockType.MAIN
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    override fun back() {
        // The analytics event is sent before popBack, so it is recorded whichever back path
        // triggers it.
        sendFATrackingEvent(SmartLock02FAEvent.SmartLockSettingSelectDeviceBack)
        popBack()
    }
}

/*
 * Builds the lock's settings menu from the activity-scoped SmartLock02ActivityViewModel, which
 * holds the lock ids, name, widget origin and main-lock position. Every row sends its own
 * analytics event on click. The setting rows then open one activity in different display types
 * through openSetting. The hub row opens either the hub menu or hub registration, depending on
 * whether a hub is paired. The support and document rows replace this fragment. Rows that need a
 * device id do nothing beyond the event while the view model has none.
 */
package com.au.meldario.presentation.screen.smartlock.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02ActivityViewModel
import com.au.meldario.presentation.screen.smartlock.hub.SmartLock02HubActivity
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02PrivacyPolicyFragment
import com.au.meldario.presentation.screen.smartlock.setting.common.SmartLock02TermsOfServiceFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02MenuBinding
import com.au.gartanix.ui.GHomeFragment

/**
 * Settings menu of the operation screen. Each lock setting opens SmartLock02SettingActivity with
 * its DisplayType; the hub row opens the hub screen, and the documents open in place.
 */
class SmartLock02MenuFragment : GHomeFragment() {
    companion object {
        private const val TAG = "SmartLock02MenuFragment"
    }

    private val binding by viewBinding(FragmentSmartLock02MenuBinding::bind)

    /** Shared with the operation screen, which has already read the lock ids and position. */
    private val viewModel: SmartLock02ActivityViewModel by lazy {
        // Uses the activity as owner, so this is the same instance the operation screen uses.
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(SmartLock02ActivityViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(getString(R.string.smart_lock_02_menu_title))
        setFinishActivity(false)
        return inflater.inflate(R.layout.fragment_smart_lock_02_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is loaded on this screen, so the progress indicator is hidden from the start.
        binding.progress.visibility = View.GONE

        // The seven setting rows differ only in the event sent and the display type passed.
        openSetting(binding.lockSettingItem, SmartLock02FAEvent.SmartLockMenuLock, SmartLock02SettingActivity.DisplayType.LOCK_SETTING)
        openSetting(binding.autoLockSettingItem, SmartLock02FAEvent.SmartLockMenuAutoLock, SmartLock02SettingActivity.DisplayType.AUTO_LOCK_SETTING)
        openSetting(binding.twoLockSettingItem, SmartLock02FAEvent.SmartLockMenuSubLock, SmartLock02SettingActivity.DisplayType.TWO_LOCK_SETTING)
        openSetting(binding.remoteAutoLockSettingItem, SmartLock02FAEvent.SmartLockMenuUnlockNotification, SmartLock02SettingActivity.DisplayType.REMOTE_AUTO_LOCK_SETTING)
        openSetting(binding.handsFreeSettingItem, SmartLock02FAEvent.SmartLockMenuHandsFree, SmartLock02SettingActivity.DisplayType.HANDS_FREE_SETTING)
        openSetting(binding.lowPowerModeSettingItem, SmartLock02FAEvent.SmartLockMenuLowEnergy, SmartLock02SettingActivity.DisplayType.LOW_POWER_MODE_SETTING)
        openSetting(binding.batteryCapacitySettingItem, SmartLock02FAEvent.SmartLockMenuBattery, SmartLock02SettingActivity.DisplayType.BATTERY_CAPACITY)

        binding.hubSettingItem.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockMenuHub)
            // Without a device id, the click ends here, after the event has been sent.
            val deviceId = viewModel.deviceId ?: return@subscribe
            // A paired hub opens its menu; otherwise hub registration starts.
            val hubId = viewModel.getPairedHubId()
            DebugLog.d(TAG, "hub setting: deviceId=$deviceId, hubId=$hubId")
            startActivity(
                if (hubId.isNotEmpty()) {
                    SmartLock02HubActivity.callForMenu(requireContext(), deviceId, viewModel.subLockDeviceId, hubId)
                } else {
                    SmartLock02HubActivity.callForRegister(requireContext(), deviceId, viewModel.subLockDeviceId, viewModel.fromWidget)
                }
            )
        }
        binding.lockoutSupportSettingItem.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockMenuTrouble)
            // Lockout support, terms and privacy policy are shown as fragments in this activity
            // rather than in a new one.
            transitionFragment(SmartLock02LockoutSupportFragment())
        }
        binding.tosSettingItem.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockMenuEula)
            transitionFragment(SmartLock02TermsOfServiceFragment.call(View.GONE))
        }
        binding.privacyPolicySettingItem.safeClicks().subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.SmartLockMenuPrivacyPolicy)
            transitionFragment(SmartLock02PrivacyPolicyFragment.call(View.GONE))
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? GHomeActivity)?.setBackFunction {
            back()
        }
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.SmartLockMenuBack)
        // Sends the event first, then pops, in the same order as the other exits.
        popBack()
    }

    /**
     * Sends the row's event before checking the device id. It then starts
     * SmartLock02SettingActivity with the display type and the lock data read from the shared view
     * model at click time, so values changed in the view model after the menu opened are the ones
     * passed.
     */
    private fun openSetting(item: View, event: SmartLock02FAEvent, displayType: SmartLock02SettingActivity.DisplayType) {
        item.safeClicks().subscribe {
            sendFATrackingEvent(event)
            val deviceId = viewModel.deviceId ?: return@subscribe
            startActivity(
                SmartLock02SettingActivity.call(
                    context = requireContext(),
                    mainLockId = deviceId,
                    displayType = displayType,
                    subLockId = viewModel.subLockDeviceId,
                    deviceName = viewModel.deviceName,
                    fromWidget = viewModel.fromWidget,
                    mainLockPosition = viewModel.mainLockPosition,
                )
            )
        }
    }
}

/*
 * Final "registration complete" screen, shared by the register and setting activities.
 * onCreateView picks the toolbar title and the activity-scoped view model by host type, then hides
 * the up and home affordances. onViewCreated adjusts the text for the setting host and wires three
 * buttons: second-lock setup, hub registration and finish. Each button sends an analytics event
 * that depends on the host, then navigates using device data left in the shared view model by
 * earlier steps. A remote image is loaded with Glide, bypassing the disk cache.
 */
package com.au.meldario.presentation.screen.smartlock.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.SmartLock02FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivityViewModel
import com.au.meldario.presentation.screen.smartlock.hub.SmartLock02HubActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivity
import com.au.meldario.presentation.screen.smartlock.setting.SmartLock02SettingActivityViewModel
import com.au.meldario.presentation.screen.smartlock.widget.SelectWidgetSmartLock02Activity
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02RegisterCompleteBinding
import com.au.gartanix.ui.GHomeFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SmartLock02RegisterCompleteFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentSmartLock02RegisterCompleteBinding::bind)

    /**
     * Holds whichever concrete view model the host owns. It comes from the activity's store, so it
     * is the same instance the host and earlier fragments filled with device, ids, name and the
     * widget flag.
     */
    private lateinit var activityViewModel: SmartLock02BaseActivityViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Any host other than these two throws NotImplementedError, so this fragment only works
        // inside the register or setting activity.
        val title = when (activity) {
            is SmartLock02RegisterActivity -> getString(R.string.smart_lock_02_register_lock_register_toolbar_title)
            is SmartLock02SettingActivity -> getString(R.string.smart_lock_02_two_lock_setting_title)
            else -> throw NotImplementedError("想定外の導線")
        }
        setTitle(title)
        // ViewModelProvider returns the existing instance for this class from the activity's
        // store, or creates one with the no-argument factory.
        activityViewModel = when (activity) {
            is SmartLock02RegisterActivity -> ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                .get(SmartLock02RegisterActivityViewModel::class.java)
            is SmartLock02SettingActivity -> ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
                .get(SmartLock02SettingActivityViewModel::class.java)
            else -> throw NotImplementedError("想定外の導線")
        }
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? GHomeActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        setNotAllowedPopback(true)
        // The binding delegate binds to this inflated view later, so the binding must only be read
        // from onViewCreated onward.
        return inflater.inflate(R.layout.fragment_smart_lock_02_register_complete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Under the setting host the screen shows the setting-done title and removes the
        // second-lock entry point along with its caption.
        if (activity is SmartLock02SettingActivity) {
            binding.title.text = getString(R.string.smart_lock_02_two_lock_setting_done)
            binding.twoLockRegisterText.visibility = View.GONE
            binding.twoLockRegister.visibility = View.GONE
        }

        // Opens the setting activity in TWO_LOCK_SETTING mode with the main lock's serial number,
        // the device name and the widget flag. The analytics event is sent only from the register
        // host.
        binding.twoLockRegister.safeClicks().subscribe {
            if (activity is SmartLock02RegisterActivity) {
                sendFATrackingEvent(SmartLock02FAEvent.RegisterCompleteSubLock)
            }
            startActivity(
                SmartLock02SettingActivity.call(
                    context = requireContext(),
                    mainLockId = activityViewModel.device!!.serialNumber,
                    displayType = SmartLock02SettingActivity.DisplayType.TWO_LOCK_SETTING,
                    deviceName = activityViewModel.deviceName,
                    fromWidget = activityViewModel.fromWidget,
                )
            )
        }

        // Starts hub registration with the main device id and the sub-lock id, which may be null.
        // The event name tells the register flow apart from the sub-lock flow.
        binding.next.safeClicks().subscribe {
            if (activity is SmartLock02RegisterActivity) {
                sendFATrackingEvent(SmartLock02FAEvent.RegisterCompleteHubRegister)
            } else {
                sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterCompleteHub)
            }
            startActivity(
                SmartLock02HubActivity.callForRegister(
                    requireContext(),
                    activityViewModel.deviceId!!,
                    activityViewModel.subLockDeviceId,
                    activityViewModel.fromWidget,
                )
            )
        }

        binding.finish.safeClicks().subscribe {
            if (activity is SmartLock02RegisterActivity) {
                sendFATrackingEvent(SmartLock02FAEvent.RegisterComplete)
            } else {
                sendFATrackingEvent(SmartLock02FAEvent.SubLockRegisterComplete)
            }

            // A flow started from a widget goes back to widget selection; any other flow returns
            // to the main screen. Both targets are launched single-top.
            if (activityViewModel.fromWidget) {
                startActivity(SelectWidgetSmartLock02Activity.callSingleTop(requireActivity()))
            } else {
                startActivity(
                    MainActivity.callSingleTop(requireContext()),
                )
            }
        }

        // DiskCacheStrategy.NONE makes Glide fetch the image from the URL again instead of reusing
        // a disk copy.
        Glide.with(requireContext()).load(getString(R.string.register_smart_lock02_finish_image_url))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.imageSmartLock02)
    }
}

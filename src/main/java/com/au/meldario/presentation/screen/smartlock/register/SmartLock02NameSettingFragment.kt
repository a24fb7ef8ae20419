/*
 * Lets the user enter a name for a smart lock, either while registering a new lock or when
 * renaming an existing one. The create factory stores the mode, device id and current name in the
 * arguments. onViewCreated reads the mode back to pick the button text and the activity-scoped
 * view models, then gives the fragment view model the device, lock serial and manager. Pressing
 * the button checks the name locally, shows a progress dialog and subscribes to registerName.
 * Success stores the name on the activity view model and moves on; failure shows an error dialog
 * whose OK action depends on the error.
 */
package com.au.meldario.presentation.screen.smartlock.register

import android.os.Bundle
import android.text.TextUtils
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
import com.au.meldario.manager.SmartLockManager.SmartLock02Error
import com.au.meldario.presentation.base.GHomeActivity
import com.au.meldario.presentation.screen.device.tmp.SelectDeviceActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.smartlock.SmartLock02ActivityViewModel
import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivityViewModel
import com.au.meldario.presentation.screen.smartlock.common.SmartLock02ProgressDialogFragment
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.KeyboardManager
import com.au.meldario.util.safeClicks
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentSmartLock02SettingNameBinding
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SmartLock02NameSettingFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentSmartLock02SettingNameBinding::bind)
    private lateinit var activityViewModel: SmartLock02BaseActivityViewModel
    /**
     * Holds either the register or the update variant, chosen in onViewCreated; every later call
     * goes through this shared type, so both modes run the same click flow.
     */
    private lateinit var fragmentViewModel: SmartLock02NameSettingFragmentInformation
    /**
     * Set to this in onCreateView so that the subscribe lambda can pass the fragment itself to
     * transitionScreen.
     */
    private lateinit var fragment: SmartLock02NameSettingFragment
    private val progressDialog by lazy { SmartLock02ProgressDialogFragment() }
    private val registerDisposables = CompositeDisposable()
    /**
     * Bundle.getString with a default returns "" when the key is missing or was stored as null,
     * which create does when deviceId is omitted.
     */
    private val deviceId by lazy { requireArguments().getString(DEVICE_ID, "") }
    private val deviceName by lazy { requireArguments().getString(DEVICE_NAME, "") }
    private val displayType by lazy { requireArguments().getString(DISPLAY_TYPE, "") }

    companion object {
        private const val TAG = "SmartLock02NameSettingFragment"

        private const val DEVICE_ID = "device_id"
        private const val DEVICE_NAME = "device_name"
        private const val DISPLAY_TYPE = "display_type"

        /**
         * The mode is stored as the enum name, e.g. REGISTER becomes the string "REGISTER", and
         * onViewCreated compares against DisplayType.REGISTER.name.
         */
        fun create(displayType: DisplayType, deviceId: String? = null, deviceName: String? = null): SmartLock02NameSettingFragment {
            val fragment = SmartLock02NameSettingFragment()
            val bundle = Bundle()
            bundle.putString(DEVICE_ID, deviceId)
            bundle.putString(DEVICE_NAME, deviceName)
            bundle.putString(DISPLAY_TYPE, displayType.name)
            fragment.arguments = bundle
            return fragment
        }

        enum class DisplayType {
            REGISTER, UPDATE;
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        finishActivity = false
        fragment = this
        return inflater.inflate(R.layout.fragment_smart_lock_02_setting_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models come from the activity's ViewModelProvider, so they outlive this
        // fragment and are shared with other fragments of the same activity.
        if (displayType == DisplayType.REGISTER.name) {
            binding.registerBtn.text = getString(R.string.smart_lock_02_register_input_name_confirm)

            activityViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02RegisterActivityViewModel::class.java)
            fragmentViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02RegisterNameFragmentViewModel::class.java)
        } else if (displayType == DisplayType.UPDATE.name) {
            binding.registerBtn.text = getString(R.string.smart_lock_02_registration_message)
            // Only update mode fills in the existing name; in register mode the field starts
            // empty, so the button starts disabled.
            binding.editText.setText(deviceName)

            activityViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02ActivityViewModel::class.java)
            fragmentViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(SmartLock02UpdateNameFragmentViewModel::class.java)
        } else {
            // A mode string matching neither name, including the "" default when arguments lack
            // it, stops here with NotImplementedError before any view model is set.
            throw NotImplementedError("想定外の導線")
        }

        // Must run after the branch above, because fragmentViewModel and activityViewModel are
        // only initialised there.
        setTitle(fragmentViewModel.title)
        fragmentViewModel.setDevice(activityViewModel.device)
        fragmentViewModel.setLockSerial(deviceId)
        fragmentViewModel.setManager(activityViewModel.mSmartLockManager)

        // The button is enabled only while the field holds at least one character.
        RxTextView.textChanges(binding.editText).subscribe {
            val text = binding.editText.text.toString()
            binding.registerBtn.isEnabled = text.isNotEmpty()
        }

        safeClicks(binding.registerBtn).subscribe {
            sendFATrackingEvent(SmartLock02FAEvent.NameSetting)
            val name = binding.editText.text.toString()
            // The empty check repeats here because a click handler still gets the raw text, and it
            // shows a toast instead of calling the network.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(requireContext(), getString(R.string.device_name_is_required), Toast.LENGTH_SHORT).show()
                return@subscribe
            }
            // Names rejected by CharacterSetValidator show a dialog in the form "message\n(code)"
            // and do not reach registerName.
            if (!CharacterSetValidator.isValid(name)) {
                sendFATrackingEvent(SmartLock02FAEvent.NameSettingValidation)
                CommonBlueButtonDialog.Builder()
                        .setPositiveButton(getString(R.string.ok))
                        .setMessage("${SmartLock02Error.INPUT_NAME_VALIDATE_ERROR.message}\n(${SmartLock02Error.INPUT_NAME_VALIDATE_ERROR.code})")
                        .create()
                        .show(childFragmentManager, TAG)
            } else {
                DebugLog.d(TAG, "バリデーションOK")
                showProgress()
                KeyboardManager.hideKeyboard(binding.editText)
                // The subscription is added to registerDisposables so onDestroyView can cancel a
                // request still in flight.
                registerDisposables.add(fragmentViewModel.registerName(name)
                        .doOnNext { fragmentViewModel.updateWidget(requireContext(), name) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate { hideProgress() }
                        .subscribe(
                                {
                                    DebugLog.d(TAG, "registerName success")
                                    // The name is copied to the activity view model before the
                                    // screen changes, so later screens of the same activity can
                                    // read it.
                                    activityViewModel.deviceName = name
                                    fragmentViewModel.transitionScreen(parentFragmentManager, requireActivity(), fragment)
                                },
                                {
                                    DebugLog.d(TAG, "registerName Error $it")
                                    // SmartLockManager.getErrorContent turns the throwable into a
                                    // SmartLock02Error and is given CONNECT_LOCK_UNEXPECTED_ERROR
                                    // as its second argument.
                                    showErrorMessage(SmartLockManager.getErrorContent(it, SmartLock02Error.CONNECT_LOCK_UNEXPECTED_ERROR))
                                }
                        ))
            }
        }
    }

    override fun onDestroyView() {
        // clear disposes the pending request but keeps the composite usable, so a recreated view
        // can add new subscriptions.
        registerDisposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? SelectDeviceActivity)?.apply {
            // The back arrow of either host activity type is routed to this fragment's back(), so
            // the back analytics event is sent before popping.
            setBackFunction { this@SmartLock02NameSettingFragment.back() }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        (activity as? GHomeActivity)?.apply {
            setBackFunction { this@SmartLock02NameSettingFragment.back() }
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun back() {
        sendFATrackingEvent(SmartLock02FAEvent.NameSettingBack)
        popBack()
    }

    private fun showProgress() {
        progressDialog.show(childFragmentManager, "")
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    /**
     * Logs the error to analytics with the NameSetting category, the error message and its code as
     * a custom dimension, then shows the same text to the user.
     */
    private fun showErrorMessage(error: SmartLock02Error) {
        sendFATrackingEvent(
                SmartLock02FAEvent.Error(
                        FirebaseAnalyticsAction.FAError(SmartLock02FAEvent.NameSetting.category),
                        error.message,
                        listOf(FirebaseCustomDimension(error.code))
                )
        )
        CommonBlueButtonDialog.Builder()
                .setMessage("${error.message}\n(${error.code})")
                .setPositiveButton(getString(R.string.ok)) {
                    // SERVER_ERROR_401 opens MainActivity via callSingleTop,
                    // DEVICE_ALREADY_REGISTERED goes back one screen, and every other error only
                    // closes the dialog.
                    when (error) {
                        SmartLock02Error.SERVER_ERROR_401 -> startActivity(MainActivity.callSingleTop(requireContext()))
                        SmartLock02Error.DEVICE_ALREADY_REGISTERED -> back()
                        else -> Unit
                    }
                }
                .create()
                .show(parentFragmentManager, TAG)
    }

}

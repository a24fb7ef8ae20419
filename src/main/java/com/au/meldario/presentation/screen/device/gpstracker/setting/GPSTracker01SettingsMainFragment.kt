/*
 * Drives the GPS tracker settings main screen. It renders each emission of an activity-scoped view
 * model's setting stream and turns taps into dialogs, view model calls or navigation to
 * sub-screens. The icon, name and power-off actions share one shape: a dialog wrapped in a Single
 * yields a Boolean, false answers are filtered out, and the view model call's result is reported
 * by toast or by GPSTrackerErrorHandler. After a successful power-off, the view model's
 * displayDialog flag drives a reflection announcement that only passes while the fragment is
 * resumed. All subscriptions live in one CompositeDisposable that is cleared with the view and
 * disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerDialog
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.screen.device.gpstracker.loadGpsIcon
import com.au.meldario.presentation.screen.device.gpstracker.register.GPSTracker01IconSelectDialog
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.GPSTracker01NotificationSpotListFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot.GPSTracker01SafeZoneDetailFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.smartlock.GpsTracker01SmartLockUnlockSettingFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.KeyboardManager
import com.au.meldario.util.safeClicks
import com.au.meldario.util.executeBrowser
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01SettingMainBinding
import com.au.gartanix.databinding.ViewEditTextBinding
import com.au.gartanix.databinding.ViewRoundedImageBinding
import com.au.gartanix.ghome.validation.CharacterSetValidator
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Main settings list built on GPSTracker01SettingsCommonFragment, whose onBack it extends with an
 * analytics event.
 */
class GPSTracker01SettingsMainFragment : GPSTracker01SettingsCommonFragment() {
    companion object {
        /**
         * Passed as the second argument of replaceGpsSetting when the smart-lock unlock and
         * moving-notification screens are opened.
         */
        val TAG: String = GPSTracker01SettingsMainFragment::class.java.simpleName

        @JvmStatic
        fun create(): GPSTracker01SettingsMainFragment {
            return GPSTracker01SettingsMainFragment()
        }
    }

    /**
     * Built by the viewBinding delegate using the generated bind function over the layout inflated
     * in onCreateView.
     */
    private val binding: FragmentGpsTracker01SettingMainBinding by viewBinding(FragmentGpsTracker01SettingMainBinding::bind)
    /**
     * Owns every subscription made here, including the nested smart-lock update and each name
     * dialog's own composite. clear() in onDestroyView keeps it usable for a recreated view, while
     * dispose() in onDestroy ends it for good.
     */
    private val disposable = CompositeDisposable()
    /**
     * Starts false so the announcement dialog shown by the displayDialog subscription in
     * onViewCreated cannot be shown before the first onResume; it is set true in onResume and false
     * in onPause.
     */
    private val canCommitFragmentTransaction: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Scoped to the host activity, so any screen of that activity asking the same provider for
     * this class shares this instance. NewInstanceFactory needs a no-argument constructor. Being
     * lazy, the first access must come after attach, or requireActivity throws.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            GPSTracker01SettingsViewModel::class.java
        )
    }

    /**
     * Inflates the layout without binding; the binding delegate binds to this returned view later.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_gps_tracker01_setting_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.gps_tracker_setting_main_title))

        // Re-renders the whole screen on every setting emission. The firmware version decides
        // which rows are visible and how the interval text is formatted.
        disposable.add(
            viewModel.setting
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setting: Setting ->
                    binding.deviceNameEdit.setText(setting.name)
                    // Regex.matches requires the whole version string to match. A match gets the
                    // single-value interval text, and any other firmware gets the multi-line
                    // motion/regular text.
                    binding.intervalValue.text = if (viewModel.regularPositioningUnsupportedFirmwaresRegex.matches(setting.firmwareVersion)) {
                        getPositioningIntervalText(setting)
                    } else {
                        getPositioningIntervalMotionAndRegularText(setting)
                    }
                    binding.gpsPreferredModeStatus.text = getGpsPreferredModeStatus(setting)
                    // The accuracy row is shown only for firmware matching the GPS-preferred-mode
                    // regex.
                    binding.gpsPreferredModeSettings.visibility =
                        if (viewModel.gpsPreferredModeSupportedFirmwaresRegex.matches(setting.firmwareVersion)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    // The same manual-measure regex also decides whether the interval text gets a
                    // manual line, so the unlock section and that line switch together.
                    binding.gpsTrackerUnlockLayout.visibility =
                        if (viewModel.isGpsManualMeasureFirmwaresRegex.matches(setting.firmwareVersion)) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    binding.firmwareVersionValue.text = setting.firmwareVersion
                    // The icon URL is the resource base URL, then the user device id, then
                    // hasFrame=false. One silhouette preset serves as both the placeholder and the
                    // error image.
                    val builder = Glide.with(context!!)
                        .loadGpsIcon("${requireContext().getString(R.string.gps_tracker_icon_url)}/${viewModel.userDeviceId}?hasFrame=false")
                        .placeholder(R.drawable.gps_tracker_icon_preset_male_silhouette_1)
                        .error(R.drawable.gps_tracker_icon_preset_male_silhouette_1)

                    builder.into(binding.deviceIconImage)
                    // The bar stays visible until the device reports that it has reflected the
                    // setting.
                    binding.reflectingBar.visibility = if (setting.isReflected) View.GONE else View.VISIBLE

                    // The moving-notification row appears only when the setting carries a moving
                    // notification configuration.
                    if (setting.movingNotificationSetting != null) {
                        binding.gpsMovingNotificationItem.visibility = View.VISIBLE
                    } else {
                        binding.gpsMovingNotificationItem.visibility = View.GONE
                    }

                    viewModel.getLinkedLockData(setting).let {
                        // LINKED shows the lock name and LINKED_OTHER_LOCK shows the lock serial.
                        // Any other status, or a null result, shows the not-linked message.
                        binding.gpsTrackerUnlockSettingValue.text = when (it?.link_status) {
                            LinkStatus.LINKED -> it.lock_name
                            LinkStatus.LINKED_OTHER_LOCK -> it.lock_serial_no
                            else -> getString(R.string.gps_tracker_smart_lock_unlock_setting_not_linked_msg)
                        }

                        // ロック紐付け未設定の場合
                        if (it == null) {
                            // With no link data the unlock row is hidden and the switch is
                            // disabled and forced off, so an earlier checked state cannot linger.
                            binding.gpsTrackerUnlockItem.visibility = View.GONE
                            binding.gpsTrackerUnlockSwitch.isEnabled = false
                            binding.gpsTrackerUnlockSwitch.isChecked = false
                            binding.gpsTrackerUnlockSwitch.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.gps_radio_button_unselected_color)
                            )
                        } else {
                            // The lock name and serial are copied onto the shared view model on
                            // every emission that has link data.
                            viewModel.lockName = it.lock_name
                            viewModel.lockSerialNo = it.lock_serial_no
                            binding.gpsTrackerUnlockItem.visibility = View.VISIBLE
                            binding.gpsTrackerUnlockSwitch.isEnabled = true

                            // A null lock_link_enable leaves the switch's current checked state
                            // untouched.
                            it.lock_link_enable?.let { switchSettingValue ->
                                binding.gpsTrackerUnlockSwitch.isChecked = switchSettingValue
                            }
                            binding.gpsTrackerUnlockSwitch.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.gps_radio_button_selected_color)
                            )
                        }
                    }
                }
        )

        // The chosen bitmap is stored as base64 on the view model before the user confirms. A
        // cancel therefore leaves it stored, but saveIcon is never called.
        disposable.add(
            viewModel.selectedIcon
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapSingle { bitmap: Bitmap ->
                    viewModel.setBase64Icon(bitmap)
                    // The Single emits exactly once, from whichever button is pressed. Cancelling
                    // is turned off, so one of the two buttons must answer it.
                    Single.create<Boolean> { e ->
                        GPSTrackerDialog.Builder()
                            .setMessage(getString(R.string.gps_tracker_setting_main_dialog_save_message))
                            .setView(layoutInflater.inflate(R.layout.view_rounded_image, null).also {
                                // The preview shows the same bitmap that was just stored for
                                // saving.
                                ViewRoundedImageBinding.bind(it).gpsIconPreview.setImageBitmap(bitmap)
                            })
                            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                                e.onSuccess(true)
                            }
                            .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                                e.onSuccess(false)
                            }
                            .create()
                            .apply { isCancelable = false }
                            .show(parentFragmentManager, null)
                    }
                }
                .filter { it }
                .flatMap {
                    // Runs only for confirmed choices. On success a toast is shown; on failure the
                    // result goes to GPSTrackerErrorHandler.
                    viewModel.saveIcon()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        result.onSuccess {
                            Toast.makeText(context, getString(R.string.gps_tracker_setting_main_save_icon), Toast.LENGTH_SHORT)
                                .show()
                        }
                        result.onFailure {
                            GPSTrackerErrorHandler.handleError(it, requireActivity())
                        }
                    },
                    {
                        throw it
                    })
        )

        // Navigates within the parent fragment manager by replacing R.id.container and adding a
        // named back-stack entry, so Back returns here.
        disposable.add(RxView.clicks(binding.notificationSpotItem).observeOn(AndroidSchedulers.mainThread()).subscribe {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingNotificationSpot)
            Transits.slide(parentFragmentManager).replace(R.id.container, GPSTracker01NotificationSpotListFragment.create()).addToBackStack("NotificationSpotList").commit()
        })

        disposable.add(RxView.clicks(binding.safeZoneItem).observeOn(AndroidSchedulers.mainThread()).subscribe {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingSafeZone)
            // Safe-zone data is prepared on the shared view model before the detail fragment is
            // created.
            viewModel.setSafeZoneData()
            Transits.slide(parentFragmentManager).replace(R.id.container, GPSTracker01SafeZoneDetailFragment.create()).addToBackStack("SpotDetail").commit()
        })

        disposable.add(RxView.clicks(binding.deviceIcon)
            .subscribe {
                GPSTracker01IconSelectDialog.createForSettingScreen().show(parentFragmentManager, null)
            })

        disposable.add(
            RxView.clicks(binding.deviceNameLayout)
                .flatMapSingle {
                    // A fresh dialog and view are built on every tap. Only a true answer, meaning
                    // a changed name, reaches changeName.
                    showEditDeviceNameDialog()
                }
                .filter { it }
                .flatMap {
                    viewModel.changeName()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        result.onSuccess {
                            Toast.makeText(context, getString(R.string.gps_tracker_setting_main_save_name), Toast.LENGTH_SHORT)
                                .show()
                        }
                        result.onFailure {
                            GPSTrackerErrorHandler.handleError(it, requireActivity())
                        }
                    },
                    {
                        throw it
                    })
        )

        // The interval, accuracy, smart-lock, moving-notification and contract screens open
        // through the activity's replaceGpsSetting. The safe cast makes a tap do nothing if the
        // host is another activity.
        disposable.add(RxView.clicks(binding.intervalItem).subscribe {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingUpdateInterval)
            (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(
                GPSTracker01SettingsIntervalFragment.create()
            )
        })

        disposable.add(RxView.clicks(binding.gpsPreferredModeSettings).subscribe {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingPositionAccuracy)
            (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(
                GPSTracker01SettingsAccuracyFragment.create()
            )
        })

        // スマートロック解錠連携スイッチ
        disposable.add(binding.gpsTrackerUnlockSwitch.safeClicks().subscribe {
            // Read inside the click handler, so it is the state the switch was just toggled to.
            // The handlers below reuse it.
            val switchSettingValue = binding.gpsTrackerUnlockSwitch.isChecked
            viewModel.onLockLinkSwitchChanged(switchSettingValue)

            // This nested subscription goes into the same composite, so an update still in flight
            // is dropped when the view is destroyed.
            disposable.add(
                viewModel
                    .updatePairedGpsTrackerAndLockInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val toastMessage = when (switchSettingValue) {
                                true -> R.string.gps_tracker_smart_lock_unlock_setting_changed_on
                                false -> R.string.gps_tracker_smart_lock_unlock_setting_changed_off
                            }
                            val turnSwitchOnOrOff = when (switchSettingValue) {
                                // The analytics dimension mirrors the value that was sent: ON for
                                // checked and OFF for unchecked.
                                true -> FirebaseCustomDimension("ON")
                                false -> FirebaseCustomDimension("OFF")
                            }
                            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingSmartLockLink(listOf(turnSwitchOnOrOff)))
                            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
                        },
                        {
                            // On failure the switch is set back to its state before the click, and
                            // then the error is shown.
                            binding.gpsTrackerUnlockSwitch.isChecked = !switchSettingValue
                            GPSTrackerErrorHandler.handleError(it, requireActivity())
                        }
                    )
            )
        })

        // スマートロック解錠設定画面
        disposable.add(RxView.clicks(binding.gpsTrackerUnlockSettingItem).subscribe {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingSmartLockSetting)
            (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(
                GpsTracker01SmartLockUnlockSettingFragment.create(),
                TAG
            )
        })

        disposable.add(binding.gpsMovingNotificationItem.safeClicks().subscribe {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingMovingNotification)
            (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(
                GPSTracker01SettingMovingNotificationFragment.create(),
                TAG
            )
        })

        // Power-off follows the same confirm, filter, call and report chain as the name and icon
        // flows.
        disposable.add(
            RxView.clicks(binding.gpsPoweroffButton)
                .flatMapSingle {
                    showConfirmDialog()
                }
                .filter { it }
                .flatMap {
                    viewModel.powerOff()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        result.onSuccess {
                            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingPowerOff)
                            Toast.makeText(context, R.string.gps_update_setting_success, Toast.LENGTH_SHORT).show()
                            // Raises the request that the displayDialog chain below turns into
                            // the reflection announcement.
                            viewModel.setDisplayDialog(true)
                        }
                        result.onFailure {
                            GPSTrackerErrorHandler.handleError(it, requireActivity())
                        }
                    },
                    {
                        throw it
                    }
                )
        )

        disposable.add(RxView.clicks(binding.gpsTrackerContractItem).subscribe {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingContractEula)
            (activity as? GPSTracker01SettingsActivity)?.replaceGpsSetting(
                GPSTracker01SettingsContractAndEulaFragment.create()
            )
        })

        // スマートロックの注意事項をブラウザで開く
        disposable.add(binding.smartLockNotes.safeClicks().subscribe {
            // Opens the smart-lock notes URL, read from a string resource, with executeBrowser.
            executeBrowser(Uri.parse(getString(R.string.auhome_smart_lock_notes_url)))
        })

        // The delay selector holds each request until canCommitFragmentTransaction emits true.
        // Because a BehaviorSubject replays its latest value, a request made while resumed passes
        // at once, and one made while paused waits for the next onResume.
        disposable.add(
            viewModel.displayDialog
                .filter {
                    // The never-show preference is read again for each request. Turning it on
                    // blocks every later announcement, and blocked requests never reach the reset
                    // below.
                    val installation = Installation(HomeApp.getInstance().preferences())
                    !installation.isGPSReflectionAnnouncementNeverShow
                }
                .delay { canCommitFragmentTransaction.filter { it } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    GPSTracker01ReflectionAnnouncementDialog.create().show(parentFragmentManager, null)
                    // Clears the request set in the power-off success handler so the
                    // announcement is shown once per successful power-off.
                    viewModel.setDisplayDialog(false)
                }
        )
    }

    /**
     * The base class handles Back first; the analytics event is sent afterwards.
     */
    override fun onBack() {
        super.onBack()
        sendFATrackingEvent(GPSTracker01FAEvent.TrackerSettingBack)
    }

    /**
     * Power-off confirmation as a Single: true from the power-off button and false from cancel.
     * The title resource is parsed as legacy HTML before display.
     */
    private fun showConfirmDialog(): Single<Boolean> {
        return Single.create { e: SingleEmitter<Boolean> ->
            val builder = GPSTrackerDialog.Builder()
                .setTitle(
                    HtmlCompat.fromHtml(
                        getString(R.string.gps_tracker_setting_main_device_power_off_title),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                .setMessage(getString(R.string.gps_tracker_setting_main_device_power_off_message))
                .setPositiveButton(getString(R.string.gps_tracker_setting_main_device_power_off_doing)) { _, _ -> e.onSuccess(true) }
                .setNegativeButton(getString(R.string.cancel)) { _, _ -> e.onSuccess(false) }
            builder.create().show(parentFragmentManager, null)
        }
    }

    /**
     * Builds the rename dialog as a Single that is true only when the user confirms a name
     * different from the current setting name.
     */
    private fun showEditDeviceNameDialog(): Single<Boolean> {
        val view = layoutInflater.inflate(R.layout.view_edit_text, null)
        val editTextBinding = ViewEditTextBinding.bind(view)
        // Starts from the text currently shown on screen, not from viewModel.setting.
        editTextBinding.editText.setText(binding.deviceNameEdit.text)
        // Holds the latest validity. The OK button, which can only be fetched after show(), then
        // still receives the value computed from the prefilled text.
        val enabledSub = BehaviorSubject.create<Boolean>()
        // Holds this dialog's subscriptions; removed and disposed from the screen-wide composite
        // once the dialog is answered.
        val dialogDisposable = CompositeDisposable()
        disposable.add(dialogDisposable)
        dialogDisposable.add(
            RxTextView.textChanges(editTextBinding.editText)
                .map { it.toString().trim() }
                .map {
                    val length = it.length
                    // Valid when the trimmed name has 1 to 20 characters and is4BytesChars returns
                    // true. For example, "  ab " trims to "ab" (length 2) and depends only on the
                    // validator, while any 21-character name fails.
                    1 <= length && length < 21 && CharacterSetValidator.is4BytesChars(it)
                }
                .subscribe {
                    enabledSub.onNext(it)
                }
        )
        dialogDisposable.add(RxView.focusChanges(editTextBinding.editText)
            .subscribe { hasFocus ->
                if (hasFocus) {
                    // The soft keyboard follows focus: it is shown when the field gains focus and
                    // hidden when it loses it.
                    KeyboardManager.showKeyboard(editTextBinding.editText)
                } else {
                    KeyboardManager.hideKeyboard(editTextBinding.editText)
                }
            })
        // The cancellable runs when the Single succeeds or its subscriber is disposed, so the
        // text, focus and button subscriptions end with the dialog.
        return Single.create { e ->
            e.setCancellable { disposable.remove(dialogDisposable) }
            val dialog = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
                .setTitle(getString(R.string.gps_tracker_setting_main_device_name))
                .setView(view)
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    viewModel.editedName = editTextBinding.editText.text.toString()
                    // An unchanged name emits false, which the click chain filters out, so
                    // changeName is not called.
                    e.onSuccess(viewModel.editedName != viewModel.setting.value?.name)
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    e.onSuccess(false)
                }
                .setCancelable(false)
                .create()
            // Requests that the soft keyboard be visible when the dialog window appears.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            dialog.show()
            editTextBinding.editText.requestFocus()
            // Fetched after show(), because AlertDialog creates its buttons only when it is shown.
            // The null-safe call covers a missing button.
            val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            dialogDisposable.add(enabledSub.subscribe { isValid: Boolean ->
                okButton?.isEnabled = isValid
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // While false, any displayDialog request waits in the delay instead of showing a dialog
        // while the fragment is paused.
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        // Releases any announcement request that waited while the fragment was paused or not yet
        // resumed.
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps the composite usable, because
        // onViewCreated adds new ones if the view is recreated.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose(), anything added to the composite is disposed immediately.
        disposable.dispose()
    }

    /**
     * Single-line text: POSITIONING_PRIORITY shows its raw value in seconds. STANDARD and
     * BATTERY_PRIORITY show their value converted to minutes, and any other value shows the
     * regular interval converted by convertSecondsToHours.
     */
    private fun getPositioningIntervalText(setting: Setting): String {
        return when (setting.motionInterval) {
            MotionIntervalTime.POSITIONING_PRIORITY -> {
                timeFormat(R.string.gps_tracker_setting_motion_interval_second, setting.motionInterval.value)
            }

            MotionIntervalTime.STANDARD, MotionIntervalTime.BATTERY_PRIORITY -> {
                timeFormat(
                    R.string.gps_tracker_setting_motion_interval_minute,
                    viewModel.convertSecondsToMinutes(setting.motionInterval.value)
                )
            }

            else -> {
                // MotionIntervalTime.OFF
                timeFormat(
                    R.string.gps_tracker_setting_regular_interval_minute,
                    viewModel.convertSecondsToHours(setting.regularInterval)
                )
            }
        }
    }

    /**
     * Joins the lines with newlines: first the motion line or the off text, then the regular line,
     * then a manual line only for firmware matching the manual-measure regex. For example,
     * STANDARD on such firmware gives three lines and on other firmware two.
     */
    private fun getPositioningIntervalMotionAndRegularText(setting: Setting): String {
        val motionInterval = when (setting.motionInterval) {
            MotionIntervalTime.POSITIONING_PRIORITY -> {
                timeFormat(R.string.gps_tracker_setting_motion_interval_second, setting.motionInterval.value)
            }
            MotionIntervalTime.STANDARD, MotionIntervalTime.BATTERY_PRIORITY -> {
                timeFormat(
                    R.string.gps_tracker_setting_motion_interval_minute,
                    viewModel.convertSecondsToMinutes(setting.motionInterval.value)
                )
            }
            // OFF yields an empty string here, because the OFF branch below puts the off text in
            // its place.
            MotionIntervalTime.OFF -> {
                ""
            }
        }
        val regularInterval = timeFormat(
            R.string.gps_tracker_setting_regular_interval_minute,
            viewModel.convertSecondsToHours(setting.regularInterval)
        )
        // NOTICE_ONLY shows the manual-off string. Every other period shows its value converted to
        // minutes.
        val manualInterval = when (setting.manualMeasurePeriod) {
            ManualMeasurePeriodTime.NOTICE_ONLY -> {
                getString(R.string.gps_tracker_setting_manual_interval_off)
            }
            else -> {
                val manualIntervalMinutes = viewModel.convertSecondsToMinutes(setting.manualMeasurePeriod.value)
                timeFormat(
                    R.string.gps_tracker_setting_manual_interval_minute,
                    manualIntervalMinutes
                )
            }
        }

        return when (setting.motionInterval) {
            MotionIntervalTime.OFF -> {
                val motionIntervalOffText = getString(R.string.gps_tracker_setting_regular_interval_off)
                if (viewModel.isGpsManualMeasureFirmwaresRegex.matches(setting.firmwareVersion)) {
                    "$motionIntervalOffText\n$regularInterval\n$manualInterval"
                } else {
                    "$motionIntervalOffText\n$regularInterval"
                }
            }
            else -> {
                if (viewModel.isGpsManualMeasureFirmwaresRegex.matches(setting.firmwareVersion)) {
                    "$motionInterval\n$regularInterval\n$manualInterval"
                } else {
                    "$motionInterval\n$regularInterval"
                }
            }
        }
    }

    /**
     * Picks the priority label when GPS-preferred mode is on, and the normal label otherwise.
     */
    private fun getGpsPreferredModeStatus(setting: Setting): String {
        return if (setting.isGpsPreferredMode) {
            getString(R.string.gps_tracker_setting_main_gps_priority)
        } else {
            getString(R.string.gps_tracker_setting_main_gps_normal)
        }
    }

    /**
     * Fills the resource's format placeholder with String.format using the default locale. The Int
     * and Long overloads let either type be passed.
     */
    private fun timeFormat(id: Int, time: Long): String {
        return String.format(getString(id), time)
    }

    private fun timeFormat(id: Int, time: Int): String {
        return String.format(getString(id), time)
    }
}

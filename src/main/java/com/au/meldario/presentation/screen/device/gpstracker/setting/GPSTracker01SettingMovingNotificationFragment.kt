/*
 * A settings screen for a GPS tracker's moving notification: an enable switch plus a HIGH/LOW
 * sensitivity radio pair, backed by a view model scoped to the activity. Rx streams push the view
 * model's setting into the switch, and taps on the screen push changes back into the view model.
 * The enabled state of the Save menu item follows the view model's save-button stream. Saving
 * waits until the fragment is resumed before it shows a toast and pops back, or passes the error
 * to the error handler. Back asks for discard confirmation while that save-button stream reports
 * enabled.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerDialog
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.util.delegateClick
import com.au.meldario.util.safeClicks
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01SettingMovingNotificationBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

class GPSTracker01SettingMovingNotificationFragment : GPSTracker01SettingsCommonFragment() {

    /**
     * Binds the layout that onCreateView inflates, so the binding's views are the ones on screen.
     */
    private val binding: FragmentGpsTracker01SettingMovingNotificationBinding by viewBinding(
        FragmentGpsTracker01SettingMovingNotificationBinding::bind
    )

    /**
     * Holds the view and save subscriptions. clear() in onDestroyView lets the same container be
     * reused when the view is recreated, and dispose() in onDestroy ends it for good.
     */
    private val disposable = CompositeDisposable()

    /**
     * Holds at most one menu subscription, because set() disposes whatever it held before.
     */
    private val menuDisposable = SerialDisposable()

    private val viewModel: GPSTracker01SettingsViewModel by lazy {
        // Scoped to the activity, so the instance outlives this fragment and is shared with any
        // fragment of the same activity that asks for this class; NewInstanceFactory needs a
        // no-argument constructor.
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        )[GPSTracker01SettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarTitle(this, getString(R.string.gps_tracker_moving_notification_title))
        // Without this, onCreateOptionsMenu is never called and the Save item never appears.
        setHasOptionsMenu(true)
        return inflater.inflate(
            R.layout.fragment_gps_tracker01_setting_moving_notification,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Update Switch when setting syncs
        disposable += viewModel.setting
            .map { it.movingNotificationSetting }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A missing moving notification setting shows the switch as off.
                binding.movingNotificationSwitch.isChecked = it?.enable ?: false
            }
        viewModel.initializeDeviceConfigSetting()
        safeClicks(binding.movingNotificationLayout).subscribe {
            // The new value is the opposite of what the switch currently shows: a checked switch
            // gives false and sends the event dimension "OFF".
            val toValue = !binding.movingNotificationSwitch.isChecked
            val fATrackingEvent =
                GPSTracker01FAEvent.TrackerVehicleNotificationSetting(
                    listOf(
                        FirebaseCustomDimension(if (toValue) "ON" else "OFF")
                    )
                )
            sendFATrackingEvent(fATrackingEvent)
            // The switch is updated locally right away, without waiting for the setting stream to
            // echo the change.
            setMovingNotificationEnable(toValue)
        }

        // Pairs each sensitivity value with its row and radio button, so the click streams and the
        // check update can be driven from one list.
        val sensitiveRadioButtons = listOf(
            NotificationSensitiveRadioButton(
                sensitivity = MovingNotificationSensitivity.HIGH,
                radioButtonContainer = binding.sensitivityHighItem,
                radioButton = binding.highSettingRadio
            ),
            NotificationSensitiveRadioButton(
                sensitivity = MovingNotificationSensitivity.LOW,
                radioButtonContainer = binding.sensitivityLowItem,
                radioButton = binding.lowSettingRadio
            )
        )
        // Click radioButton's container -> Will check the radioButton
        for (button in sensitiveRadioButtons) {
            button.radioButtonContainer.delegateClick(button.radioButton)
        }
        // Each radio tap emits its sensitivity. The tapped button is checked and the others are
        // unchecked before the value goes to the view model, and any stream error is rethrown.
        disposable += Observable.merge(makeSensitiveRadioButtonClickStreams(sensitiveRadioButtons))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    updateSensitiveRadioButtonChecked(sensitiveRadioButtons, it)
                    viewModel.setMovingNotificationSensitivity(it)
                },
                { throw it }
            )
    }

    private fun makeSensitiveRadioButtonClickStreams(choices: List<NotificationSensitiveRadioButton>): List<@JvmSuppressWildcards Observable<MovingNotificationSensitivity>> =
        choices.map {
            // Maps every click to the fixed sensitivity of that button, so the click itself
            // carries no other data.
            RxView.clicks(it.radioButton).map { _ -> it.sensitivity }
        }

    private fun updateSensitiveRadioButtonChecked(
        choices: List<NotificationSensitiveRadioButton>,
        selected: MovingNotificationSensitivity
    ) {
        // For example, with LOW selected, the HIGH radio becomes unchecked and the LOW radio
        // becomes checked.
        choices.forEach { it.radioButton.isChecked = it.sensitivity == selected }
    }

    private fun setMovingNotificationEnable(isEnable: Boolean) {
        binding.movingNotificationSwitch.isChecked = isEnable
        // Besides the value, the view model decides whether the save button is enabled, which
        // onBack reads.
        viewModel.setIsMovingNotificationEnable(isEnable)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save, menu)
        // Each menu creation replaces the previous subscription. The filter guards getItem(0),
        // which throws on an empty menu, and the save action is taken to be the first item of
        // menu_save.
        menuDisposable.set(viewModel.isMovingNotificationSaveButtonEnabled
            .filter { menu.size() != 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { menu.getItem(0)?.isEnabled = it })
        // Uses the menu inflated above.
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items fall straight through to the super call, which also runs after a save
        // starts.
        if (item.itemId == R.id.action_save) {
            // Each tap on Save adds its own subscription. When the fragment is resumed, the
            // BehaviorSubject replays true and the result passes at once; otherwise the result
            // waits for onResume.
            disposable +=
                // Deliver the save result only while the fragment is resumed.
                viewModel.updateMovingNotificationConfig().delay { canCommitFragmentTransaction.filter { it } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            // Updating setting successful
                            if (result.isSuccess) {
                                sendFATrackingEvent(
                                    GPSTracker01FAEvent.TrackerVehicleNotificationSave
                                )
                                Toast.makeText(
                                    context,
                                    R.string.gps_update_setting_success,
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Closes this screen only after a successful save.
                                parentFragmentManager.popBackStack()
                            }
                            // Updating setting failed
                            result.exceptionOrNull()?.let {
                                GPSTrackerErrorHandler.handleError(it, requireActivity())
                            }
                        },
                        { throw it }
                    )
        }
        return super.onOptionsItemSelected(item)
    }

    data class NotificationSensitiveRadioButton(
        val sensitivity: MovingNotificationSensitivity,
        val radioButtonContainer: ConstraintLayout,
        val radioButton: RadioButton
    )

    override fun onBack() {
        /**
         * blockingFirst waits on the calling thread until the stream emits its first value.
         */
        if (viewModel.isMovingNotificationSaveButtonEnabled.blockingFirst()) {
            GPSTrackerDialog.Builder()
                .setTitle(getString(R.string.discard_confirmation_dialog_title))
                .setMessage(getString(R.string.discard_confirmation_dialog_message))
                .setPositiveButton(getString(R.string.discard_confirmation_dialog_positive_btn_2)) { _, _ ->
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerVehicleNotificationBack)
                    // Runs the base back handling from inside the positive-button callback, so
                    // navigation happens only after the user confirms the discard.
                    super.onBack()
                }
                .setNegativeButton(getString(R.string.discard_confirmation_dialog_negative_btn))
                .create()
                .show(parentFragmentManager, null)
        } else {
            // With the save button disabled, back leaves the screen at once.
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerVehicleNotificationBack)
            super.onBack()
        }
    }

    /**
     * This is used by the RxJava stream which commitFragmentTransaction(delay movement setting save)
     **/
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(true)

    override fun onPause() {
        super.onPause()
        // Holds save results until the fragment is resumed again.
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() keeps the container usable for a recreated view, unlike dispose().
        disposable.clear()
        // Setting null disposes the menu subscription, whose menu belongs to the destroyed view.
        menuDisposable.set(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything added to the container is disposed at once.
        disposable.dispose()
    }

    companion object {
        /**
         * Builds the fragment without arguments; all its state comes from the shared view model.
         */
        fun create() = GPSTracker01SettingMovingNotificationFragment()
    }
}

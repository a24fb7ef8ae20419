/*
 * Shows one safe-zone notification spot held by a view model and lets the user switch its inside
 * and outside notifications, open the geofence screen, save it, remove it or leave without saving.
 * The view model's mode decides whether the remove button shows and whether save adds or updates.
 * Every Rx subscription goes into one CompositeDisposable, which is cleared with the view and
 * disposed with the fragment. Removal results wait on a resumed flag, set in onResume and onPause,
 * before the back stack is popped.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerAddressUtil
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerDialog
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerErrorHandler
import com.au.meldario.presentation.screen.device.gpstracker.setting.EditMode
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01SafeZoneDetailBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

class GPSTracker01SafeZoneDetailFragment : GPSTracker01SettingsCommonFragment() {
    companion object {
        fun create() = GPSTracker01SafeZoneDetailFragment()
    }

    private val binding by viewBinding { FragmentGpsTracker01SafeZoneDetailBinding.bind(it) }

    private val disposable = CompositeDisposable()

    /**
     * Built on first use, after attachment, since requireActivity is called. The inner provider is
     * scoped to the activity, so fragments in that activity get the same
     * GPSTracker01SettingsViewModel, which is handed to the factory of this fragment-scoped view
     * model.
     */
    private val viewModel: GPSTracker01SafeZoneDetailViewModel by lazy {
        ViewModelProvider(this, GPSTracker01SafeZoneDetailViewModel.Factory(
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).
                get(GPSTracker01SettingsViewModel::class.java)
        )).get(GPSTracker01SafeZoneDetailViewModel::class.java)
    }

    // true while resumed; fragment transactions after a removal wait until this is true
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that onCreateOptionsMenu is called and the save item appears.
        setHasOptionsMenu(true)
        setActionBarTitle(this, "行動範囲設定")
        return inflater.inflate(R.layout.fragment_gps_tracker01_safe_zone_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val geocoder = Geocoder(requireContext(), Locale.JAPAN)
        with(binding) {
            spotSubLabel.visibility = View.GONE

            // Removal needs a spot that already exists, so the button shows only in EDIT mode.
            removeSpot.visibility = when (viewModel.mode) {
                EditMode.ADD -> View.GONE
                EditMode.EDIT -> View.VISIBLE
            }

            val notification = viewModel.spot
            switchInside.isChecked = notification.notificationInside
            switchOutside.isChecked = notification.notificationOutside

            // The radius is divided by 1000.0 for the km label, so a radius of 1500 shows as 1.5
            // and 2000 as 2.0. With no radius the sub-label stays hidden and no address lookup
            // runs.
            val radius = notification.radius
            if (radius != null) {
                spotSubLabel.text = "半径${radius / 1000.0}km"
                spotSubLabel.visibility = View.VISIBLE
                // A spot with a radius is expected to carry both coordinates; if either is null,
                // the !! throws here.
                val latitude = notification.latitude!!
                val longitude = notification.longitude!!
                reverseGeocode(geocoder, latitude, longitude, spotLabel)
            } else {
                spotSubLabel.visibility = View.GONE
            }

            // Opens the geofence setting screen in the same container and keeps this screen on the
            // back stack, so back returns here.
            disposable.add(RxView.clicks(spotItem).subscribe {
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerActionRangeSettingRange)
                Transits.slide(parentFragmentManager)
                    .replace(R.id.container, GPSTracker01NotificationSpotGeofenceSettingFragment.create())
                    .addToBackStack(null)
                    .commit()
            })

            disposable.add(RxView.clicks(switchInside).subscribe {
                // When the click is read, the switch already holds its new state, so this value
                // serves as both the ON/OFF analytics dimension and what the view model receives.
                val isChecked = switchInside.isChecked
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerActionRangeSettingInNotification(
                    listOf(FirebaseCustomDimension(if (isChecked) "ON" else "OFF"))))
                viewModel.onNotificationInsideSwitchChanged(isChecked)
            })

            disposable.add(RxView.clicks(switchOutside).subscribe {
                val isChecked = switchOutside.isChecked
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerActionRangeSettingOutNotification(
                    listOf(FirebaseCustomDimension(if (isChecked) "ON" else "OFF"))))
                viewModel.onNotificationOutsideSwitchChanged(isChecked)
            })

            // Each click shows a confirmation dialog. A cancel emits false, which the filter
            // drops, while true goes on to the view model's removal, whose Result is unpacked
            // below.
            disposable.add(RxView.clicks(removeSpot).flatMapSingle {
                confirmRemoveSpot()
            }.filter {
                it
            }.flatMap {
                viewModel.removeNotification(viewModel.spot)
            }.delay {
                canCommitFragmentTransaction.filter {
                    it
                }
            }.
            observeOn(AndroidSchedulers.mainThread()).subscribe ({
                it.onSuccess {
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerActionRangeSettingDeleteActRange)
                    Toast.makeText(context, "削除しました", Toast.LENGTH_SHORT).show()
                    parentFragmentManager.popBackStack()
                }.onFailure {
                    GPSTrackerErrorHandler.handleError(it, requireActivity())
                }

            }) {
                throw it
            })
        }
    }

    override fun onResume() {
        super.onResume()
        canCommitFragmentTransaction.onNext(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_save, menu)
        // Keeps the save item's enabled state in step with the view model; getItem(0) is the first
        // item inflated from the save menu.
        disposable.add(viewModel.saveButtonEnabled.observeOn(AndroidSchedulers.mainThread()).subscribe {
            menu.getItem(0)?.let { menuItem ->
                menuItem.isEnabled = it
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                save()
                true
            }
            else -> false
        }
    }

    private fun save() {
        // The same mode that controls the remove button picks add or update, and both get the
        // current spot.
        val call = when (viewModel.mode) {
            EditMode.ADD -> viewModel.addNotification(viewModel.spot)
            EditMode.EDIT -> viewModel.updateNotification(viewModel.spot)
        }
        // Handled like removal, except that it does not wait on the resume flag.
        disposable.add(call
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                it.onSuccess {
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerActionRangeSettingSave)
                    Toast.makeText(context, "保存しました", Toast.LENGTH_SHORT).show()
                    parentFragmentManager.popBackStack()
                }.onFailure {
                    GPSTrackerErrorHandler.handleError(it, requireActivity())
                }
            }) {
                throw it
            }
        )
    }

    override fun onBack() {
        // When the view model reports edits to confirm, a dialog asks first. Only its positive
        // button logs the event and pops back, while the negative button just closes it.
        if (viewModel.shouldConfirmDispose) {
            GPSTrackerDialog.Builder()
                .setTitle("編集内容を破棄")
                .setMessage("本当に編集内容を破棄しますか？")
                .setPositiveButton("破棄する") { dialog, _ ->
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerActionRangeSettingBack)
                    parentFragmentManager.popBackStack()
                }
                .setNegativeButton("キャンセル")
                .create()
                .show(parentFragmentManager, null)
        } else {
            sendFATrackingEvent(GPSTracker01FAEvent.TrackerActionRangeSettingBack)
            parentFragmentManager.popBackStack()
        }
    }

    override fun onPause() {
        super.onPause()
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear leaves the composite usable, so subscriptions for a recreated view can still be
        // added.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After dispose, anything added to the composite is disposed at once, so this runs only
        // when the fragment itself ends.
        disposable.dispose()
    }

    private fun confirmRemoveSpot(): Single<Boolean> {
        // Emits true or false from the dialog's two buttons, and emits only when one of them is
        // pressed.
        return Single.create {
            GPSTrackerDialog.Builder()
                .setTitle("行動範囲を削除しますか？")
                .setPositiveButton("削除する") { _, _ ->
                    it.onSuccess(true)
                }
                .setNegativeButton("キャンセル") { _, _ ->
                    it.onSuccess(false)
                }
                .create()
                .show(parentFragmentManager, null)
        }
    }

    @Suppress("DEPRECATION")
    private fun reverseGeocode(geocoder: Geocoder, latitude: Double, longitude: Double, textView: TextView) {
        disposable.add(Single.create<String> {
            // Asks for at most one match and uses only its first address line. An empty result, a
            // null line or a geocoder error makes this Single fail, and the label then says the
            // address could not be found.
            val addresses = geocoder.getFromLocation(latitude, longitude, 1)
            val address = addresses?.first()?.getAddressLine(0)
            it.onSuccess(GPSTrackerAddressUtil.stripAddress(address!!))
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            textView.text = it
        }, {
            textView.text = getString(R.string.gps_could_not_get_address)
        }))
    }
}

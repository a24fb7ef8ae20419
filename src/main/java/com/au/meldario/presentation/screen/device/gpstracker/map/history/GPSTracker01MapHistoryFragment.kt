/*
 * Shows a tracker's location history for one chosen date on a map. It offers a seek bar and
 * plus/minus buttons to step through the points, toggles for direction, vehicle and
 * traffic-warning overlays, and a calendar dialog to change the date. The map manager is built
 * asynchronously once the map is ready and is published through a BehaviorSubject; nearly every
 * stream waits on that subject, so work that arrives earlier is held until a manager exists.
 * Toggle state lives in fragment fields and is reapplied whenever history arrives, the tab
 * switches or the camera is reset. All subscriptions go into one CompositeDisposable, which is
 * cleared with the view and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.gpstracker.map.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.screen.device.gpstracker.GPSTrackerDialog
import com.au.meldario.presentation.screen.device.gpstracker.map.GPSTracker01MapViewModel
import com.au.meldario.presentation.screen.device.gpstracker.map.TabType
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGpsCalendarBinding
import com.au.gartanix.databinding.FragmentGpsTracker01MapHistoryBinding
import com.google.android.gms.maps.SupportMapFragment
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxSeekBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar

class GPSTracker01MapHistoryFragment : Fragment() {
    companion object {
        fun create() = GPSTracker01MapHistoryFragment()
    }

    private val binding: FragmentGpsTracker01MapHistoryBinding by viewBinding(FragmentGpsTracker01MapHistoryBinding::bind)

    /**
     * Scoped to the hosting activity rather than this fragment, so it outlives view recreation and
     * can be reached by other fragments of the same activity.
     */
    val viewModel: GPSTracker01MapViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[GPSTracker01MapViewModel::class.java]
    }

    /**
     * These toggle flags sit on the fragment instance, not the view, so they survive a view
     * rebuild. Only an isInitializeCameraPosition request or a click changes them.
     */
    private var isDirectionBtn = false
    private var isVehicleBtn = false
    private var isTrafficWarningBtn = false
    /**
     * Read from preferences once, when the fragment is constructed. Each traffic-warning click
     * then overwrites it with the value fetched from the view model, so later redraws use the
     * latest flag.
     */
    private var gpsTrafficRiskEnable = Installation(HomeApp.instance.preferences()).gpsTrafficRiskEnable

    /**
     * Cleared in onDestroyView so it can be reused by the next view, and disposed in onDestroy.
     */
    val disposable = CompositeDisposable()
    /**
     * A BehaviorSubject replays the current manager to late subscribers, so take(1) on it yields
     * the ready manager at once or waits for the first one.
     */
    private var googleMapManager = BehaviorSubject.create<GPSTracker01MapHistoryGoogleMapManager>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_gps_tracker01_map_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaced on every view creation so streams of the new view never receive a manager bound
        // to the previous view's map.
        googleMapManager = BehaviorSubject.create()
        // A late map callback from an earlier view feeds only that view's subject.
        val managerSubject = googleMapManager
        val mapFragment: SupportMapFragment = childFragmentManager.findFragmentById(R.id.gps_map_history) as SupportMapFragment
        // The map stays hidden until mapVisible emits true.
        mapFragment.view?.visibility = View.INVISIBLE
        // Restores the zone-dialog button from the retained toggle state before the manager
        // exists.
        binding.trafficWarningZoneDialogBtnLayout.visibility = visible(isTrafficWarningBtn)

        // The manager is built from the first icon, the first badge flag, the first
        // push-notification value and the view model's initial marker timestamp. Its loading
        // callback is forwarded to the view model.
        mapFragment.getMapAsync {
            viewModel.icon
                .take(1)
                .subscribe { icon ->
                    viewModel.iconHasBadge
                        .take(1)
                        .subscribe { iconHasBadge ->
                            managerSubject.onNext(
                                GPSTracker01MapHistoryGoogleMapManager(
                                    it,
                                    mapFragment,
                                    icon,
                                    iconHasBadge,
                                    viewModel.initialMarkerTimestamp,
                                    viewModel.pushNotification.blockingFirst(),
                                    lifecycleScope
                                ) { isLoadingProgress(it) }
                            )
                        }
                }
        }

        disposable.add(viewModel.historyDateString.subscribe {
            binding.historyDate.text = it
            // The empty-state text embeds the same date string as the header.
            binding.gpsEmptyHistoryView.text = "${it}の\n移動履歴がありません。"
        })

        disposable.add(
            viewModel.loadingProgressVisible
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.progress.visibility = visible(it) }
        )

        disposable.add(
            viewModel.mapVisible
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mapFragment.view?.visibility = visible(it) }
        )

        disposable.add(
            viewModel.emptyMessageVisible
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.gpsEmptyHistoryView.visibility = visible(it) }
        )

        // Each history list is paired with the current manager, so history that arrives before the
        // map is ready is drawn once the manager appears.
        disposable.add(
            viewModel.history
                .flatMap { locations ->
                    googleMapManager
                        .take(1)
                        .map { locations to it }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (locations, manager) ->
                    val items = locations.createItemsFromLocations()
                    // With zero or one point, stepping makes no sense, so the seek bar and both
                    // buttons are disabled. For example, 5 points give max 4 and enable them.
                    val repeatable = items.size > 1
                    binding.historySeekbar.isEnabled = repeatable
                    binding.historyMinus.isEnabled = repeatable
                    binding.historyPlus.isEnabled = repeatable
                    binding.historySeekbar.max = items.size - 1
                    // The manager and the seek bar max both count only the points that survive
                    // the zero-coordinate filter.
                    manager.update(items)
                    // The manager has just redrawn from new items, so both overlay toggles and
                    // their button icons are reapplied.
                    setDirectionBtnAndPolylineOptions(isDirectionBtn, isVehicleBtn)
                    setVehicleBtnAndPolylineOptions(isDirectionBtn, isVehicleBtn)
                }
        )

        disposable.add(
            viewModel.notificationConfigs
                .flatMap { notifications ->
                    googleMapManager
                        .take(1)
                        .map { notifications to it }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (notifications, manager) ->
                    manager.setUpNotificationMarkers(notifications)
                }
        )

        // Each click flips the flag and then redraws with both current flags.
        disposable.add(
            RxView.clicks(binding.directionBtn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    isDirectionBtn = !isDirectionBtn
                    setDirectionBtnAndPolylineOptions(isDirectionBtn, isVehicleBtn)
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailDirection)
                }
        )

        disposable.add(RxView.clicks(binding.vehicleBtn)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                isVehicleBtn = !isVehicleBtn
                setVehicleBtnAndPolylineOptions(isDirectionBtn, isVehicleBtn)
                sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailVehicle)
            })

        // Each click first fetches the current traffic-risk setting. The toggle flips only when
        // that result arrives on the main thread.
        disposable.add(RxView.clicks(binding.trafficWarningBtn).subscribe {
            disposable.add(viewModel.getGpsTrafficRiskEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { enable ->
                    isTrafficWarningBtn = !isTrafficWarningBtn
                    gpsTrafficRiskEnable = enable
                    setTrafficWarningZonePolygon(isTrafficWarningBtn, gpsTrafficRiskEnable)
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerTrafficWarning)
                })
        })

        // The dialog receives the freshly fetched setting rather than the cached field.
        disposable.add(RxView.clicks(binding.trafficWarningZoneDialogBtn).subscribe {
            disposable.add(viewModel.getGpsTrafficRiskEnabled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { enable ->
                    GPSTracker01TrafficWarningZoneDialog.create(enable).show(parentFragmentManager, null)
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerTrafficAccidentWarningDialog)
                })
        })

        // On a reset request, the camera is reinitialised, all three toggles are turned off and
        // their overlays and icons are redrawn. The flag is then set back to false so the reset is
        // not repeated.
        disposable.add(viewModel.isInitializeCameraPosition
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { boolean ->
                if (boolean) {
                    googleMapManager
                        .take(1)
                        .subscribe { it.initializeCameraPosition(true) }
                    isDirectionBtn = false
                    isVehicleBtn = false
                    isTrafficWarningBtn = false
                    setDirectionBtnAndPolylineOptions(isDirectionBtn, isVehicleBtn)
                    setVehicleBtnAndPolylineOptions(isDirectionBtn, isVehicleBtn)
                    setTrafficWarningZonePolygon(isTrafficWarningBtn, gpsTrafficRiskEnable)
                    viewModel.isInitializeCameraPosition.onNext(false)
                }
            }
        )

        // Clicks that come before the manager exists are held until it arrives; each click uses
        // one manager value.
        disposable.add(
            RxView.clicks(binding.moveToLatest)
                .flatMap { googleMapManager.take(1) }
                .subscribe {
                    it.initializeCameraPosition(true)
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerDetailAllViewing)
                }
        )

        // After each date change, this waits for the manager's next map update. The scan pairs
        // that update with the previous one, and skip(1) drops the empty seed pair. Traced: the
        // first date with points A gives ([], A), so the camera is initialised with false. A next
        // date with points B gives (A, B), so it is initialised with true.
        disposable.add(
            viewModel.historyDate
                .flatMap {
                    googleMapManager
                        .take(1)
                        .flatMap {
                            it.mapUpdated.take(1)
                        }
                }
                // Keeps the previous map update next to the current one
                .scan(listOf<HistoryClusterItem>() to listOf<HistoryClusterItem>()) { prev, new -> prev.second to new }
                .skip(1)
                .flatMap { (old, new) ->
                    googleMapManager
                        .take(1)
                        .map { it to old }
                }
                .subscribe { (manager, old) ->
                    viewModel.historyMapUpdated()
                    manager.initializeCameraPosition(old.isNotEmpty())
                }
        )

        disposable.add(
            RxView.clicks(binding.gpsCalendar).subscribe {
                // Skipped when the fragment is no longer attached to an activity.
                activity?.let { buildDateSelectDialog(it).show(parentFragmentManager, null) }
            }
        )

        // The seek bar runs mirrored: its max is the first item, 0 the last
        disposable.add(
            RxSeekBar.userChanges(binding.historySeekbar)
                .skip(1)
                .map { binding.historySeekbar.max - it }
                .withLatestFrom(googleMapManager) { progress, manager -> progress to manager }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (progress, manager) ->
                    manager.selectByIndex(progress)
                }
        )

        // Minus selects the next index, so progress moves one step toward 0. With max 4 and
        // progress 2 this selects index 3, and the selectedIndex echo sets progress to 1. Neither
        // button clamps the index; the ends are guarded by the enabled states set below.
        disposable.add(
            RxView.clicks(binding.historyMinus)
                .flatMap { googleMapManager }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { manager ->
                    manager.selectByIndex(binding.historySeekbar.max - binding.historySeekbar.progress + 1)
                }
        )

        disposable.add(
            RxView.clicks(binding.historyPlus)
                .flatMap { googleMapManager }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { manager ->
                    manager.selectByIndex(binding.historySeekbar.max - binding.historySeekbar.progress - 1)
                }
        )

        // The manager's selected index drives the seek bar back. userChanges only reports changes
        // made by the user, so setting progress here does not feed the drag stream. Plus is
        // disabled at progress max (index 0), and minus at progress 0 (the last index).
        disposable.add(
            googleMapManager
                .flatMap { it.selectedIndex }
                .subscribe {
                    binding.historySeekbar.progress = binding.historySeekbar.max - it
                    binding.historyPlus.isEnabled = binding.historySeekbar.progress != binding.historySeekbar.max
                    binding.historyMinus.isEnabled = binding.historySeekbar.progress != 0
                }
        )

        disposable.add(googleMapManager
            .flatMap { it.onDatabaseErrorHandler }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The toast appears only when the manager reports true.
                if (it) {
                    Toast.makeText(requireContext(), R.string.gps_tracker_traffic_warning_zone_get_error, Toast.LENGTH_SHORT).show()
                }
            })

        onCurrentTabChanged()
    }

    private fun onCurrentTabChanged() {
        // distinctUntilChanged redraws only on an actual tab switch. LATEST hides the overlays
        // without touching the fields, so returning to HISTORY restores them.
        disposable.add(viewModel.currentTab
            .distinctUntilChanged()
            .subscribe {
                when (it) {
                    TabType.LATEST -> {
                        setDirectionBtnAndPolylineOptions(false, false)
                        setTrafficWarningZonePolygon(false, gpsTrafficRiskEnable)
                    }
                    TabType.HISTORY -> {
                        setDirectionBtnAndPolylineOptions(isDirectionBtn, isVehicleBtn)
                        setTrafficWarningZonePolygon(isTrafficWarningBtn, gpsTrafficRiskEnable)
                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear(), unlike dispose(), leaves the container usable for the next view's
        // subscriptions.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Drops any point where either coordinate is exactly 0.0. Each remaining point becomes an item
     * whose title is its formatted timestamp.
     */
    private fun List<GPSTracker01Data.Location>.createItemsFromLocations() = filter { location -> location.lat != 0.0 && location.lon != 0.0 }
        .map { location ->
            HistoryClusterItem(
                location.lat,
                location.lon,
                GPSTracker01MapViewModel.fromUnixTimeToFormattedString(location.timestamp),
                "",
                location.timestamp,
                GPSTracker01Data.HistoryActionType.getActionType(location.actionType),
                GPSTracker01Data.MovingType.getMovingType(location.movingType)
            )
        }

    /**
     * Throws if historyDate, minHistoryDate or maxHistoryDate has no value yet. selectedDate
     * starts at the current history date and follows calendar taps. Only the positive button
     * commits it, so cancelling leaves the date unchanged.
     */
    private fun buildDateSelectDialog(activity: FragmentActivity): GPSTrackerDialog {
        var selectedDate = viewModel.historyDate.value!!
        val builder = GPSTrackerDialog.Builder()
        val v = activity.layoutInflater.inflate(R.layout.dialog_gps_calendar, null)
        val binding = DialogGpsCalendarBinding.bind(v)
        binding.gpsCalendar.also {
            it.date = viewModel.historyDate.value!!.time
            it.minDate = viewModel.minHistoryDate.value!!.time
            it.maxDate = viewModel.maxHistoryDate.value!!.time
            // The 0-based month from the calendar matches Calendar.set. The time of day is kept
            // from the moment of the tap.
            it.setOnDateChangeListener { _, year, month, day ->
                selectedDate = Calendar.getInstance().apply { set(year, month, day) }.time
            }
        }
        return builder
            .setView(v)
            .setPositiveButton("選択") { _, _ -> viewModel.setHistoryDate(selectedDate) }
            .setNegativeButton("キャンセル", null)
            .create()
    }

    /**
     * Both polyline setters pass both flags to the manager and differ only in which button icon
     * they update. Calling both refreshes both icons.
     */
    private fun setDirectionBtnAndPolylineOptions(isDirectionBtn: Boolean, isVehicleBtn: Boolean) {
        googleMapManager
            .take(1)
            .subscribe {
                it.setPolylineOptions(isDirectionBtn, isVehicleBtn)
                binding.directionBtn.setImageResource(
                    if (isDirectionBtn) R.drawable.ic_gps_direction_btn_on
                    else R.drawable.ic_gps_direction_btn_off
                )
            }
            .let { disposable.add(it) }
    }

    private fun setVehicleBtnAndPolylineOptions(isDirectionBtn: Boolean, isVehicleBtn: Boolean) {
        googleMapManager
            .take(1)
            .subscribe {
                it.setPolylineOptions(isDirectionBtn, isVehicleBtn)
                binding.vehicleBtn.setImageResource(
                    if (isVehicleBtn) R.drawable.ic_gps_vehicle_btn_on
                    else R.drawable.ic_gps_vehicle_btn_off
                )
            }
            .let { disposable.add(it) }
    }

    /**
     * The zone-dialog button is shown only while the traffic-warning toggle is on.
     */
    private fun setTrafficWarningZonePolygon(isTrafficWarningBtn: Boolean, gpsTrafficRiskEnable: Boolean) {
        googleMapManager
            .take(1)
            .subscribe {
                it.setTrafficWarningZonePolygon(isTrafficWarningBtn, gpsTrafficRiskEnable)
                binding.trafficWarningBtn.setImageResource(
                    if (isTrafficWarningBtn) R.drawable.traffic_warning_btn_on
                    else R.drawable.traffic_warning_btn_off
                )
                binding.trafficWarningZoneDialogBtnLayout.visibility = visible(isTrafficWarningBtn)
            }
            .let { disposable.add(it) }
    }

    /**
     * Hidden views use GONE and so take no layout space.
     */
    private fun visible(visible: Boolean): Int = when (visible) {
        true -> View.VISIBLE
        false -> View.GONE
    }

    /**
     * Passed to the manager as its loading callback, so the manager's loading state reaches the
     * view model.
     */
    private fun isLoadingProgress(it: Boolean) {
        viewModel.isLoadingProgress(it)
    }
}

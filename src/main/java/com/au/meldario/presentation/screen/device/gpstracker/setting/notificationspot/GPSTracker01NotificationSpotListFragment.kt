/*
 * Shows the tracker's notification spots and sends both editing and adding to one detail screen. A
 * fragment-scoped list view model is built over the activity-scoped GPSTracker01SettingsViewModel,
 * so the mode chosen here through setEditMode or setAddMode stays in the settings state that the
 * detail screen opens against. The spot list and the add-button state arrive as streams observed
 * on the main thread. Their subscriptions live in one CompositeDisposable, which is cleared with
 * the view and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.data.analytics.event.GPSTracker01FAEvent
import com.au.meldario.data.analytics.sendFATrackingEvent
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationSpot
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationType
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01NotificationSpotListBinding
import com.au.gartanix.databinding.FragmentGpsTracker01NotificationSpotListItemBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * 通知スポット一覧画面: lists the spots of the device; a row opens it for editing, the add button
 * (enabled while fewer than MAX_SPOT_COUNT spots exist) opens an empty one.
 */
class GPSTracker01NotificationSpotListFragment : GPSTracker01SettingsCommonFragment() {

    companion object {
        @JvmStatic
        fun create() = GPSTracker01NotificationSpotListFragment()
    }

    private val binding by viewBinding { FragmentGpsTracker01NotificationSpotListBinding.bind(it) }

    /**
     * Lazy because requireActivity works only once the fragment is attached. The inner provider
     * uses the activity as owner, so every settings screen of that activity gets the same
     * GPSTracker01SettingsViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            GPSTracker01NotificationSpotListViewModel.Factory(
                ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[GPSTracker01SettingsViewModel::class.java]
            )
        )[GPSTracker01NotificationSpotListViewModel::class.java]
    }
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The title is set each time the view is created, so it comes back when the user returns
        // from the detail screen.
        setActionBarTitle("通知スポット")
        return inflater.inflate(R.layout.fragment_gps_tracker01_notification_spot_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // Each emission replaces the adapter with a new one over that list, so the rows always
        // show the latest spots without diffing.
        disposable.add(
            viewModel.spotList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { spots ->
                    binding.list.adapter = SpotAdapter(spots) { spot ->
                        sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotSettingEdit)
                        // The mode is set before navigating, so it is already in place when the
                        // detail screen is built.
                        viewModel.setEditMode(spot)
                        navigateToSpotDetail()
                    }
                }
        )
        // Clicks only arrive while the button is enabled, so the add path below needs no count
        // check of its own.
        disposable.add(
            viewModel.isSpotCapacityRemaining
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { remaining ->
                    binding.spotAddButton.isEnabled = remaining
                }
        )
        // Click events come on the main thread, so this subscription needs no observeOn, unlike
        // the two streams above.
        disposable.add(
            RxView.clicks(binding.spotAddButton)
                .subscribe {
                    sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotSettingAddButton)
                    viewModel.setAddMode()
                    navigateToSpotDetail()
                }
        )
    }

    override fun onBack() {
        super.onBack()
        // The back event is sent after the base class has handled the back action.
        sendFATrackingEvent(GPSTracker01FAEvent.TrackerNotificationSpotSettingBack)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses clear rather than dispose, because onViewCreated adds new subscriptions to the same
        // container when the view is recreated after back navigation.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The container is disposed only here; after that, any subscription added to it would be
        // disposed at once.
        disposable.dispose()
    }

    /**
     * The "SpotDetail" entry is where the geofence screen pops back to after a decision.
     */
    private fun navigateToSpotDetail() {
        // Replaces this list in R.id.container, so the list's view is destroyed while the detail
        // screen shows and is rebuilt when the detail screen is popped.
        Transits.slide(parentFragmentManager)
            .replace(R.id.container, GPSTracker01NotificationSpotDetailFragment.create(), "SpotDetail")
            .addToBackStack("SpotDetail")
            .commit()
    }

    /**
     * Binds a fixed list; a changed list arrives as a new adapter rather than as an update to this
     * one.
     */
    private class SpotAdapter(
        private val spots: List<NotificationSpot>,
        private val onClick: (NotificationSpot) -> Unit
    ) : RecyclerView.Adapter<SpotAdapter.ViewHolder>() {

        class ViewHolder(val binding: FragmentGpsTracker01NotificationSpotListItemBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            FragmentGpsTracker01NotificationSpotListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val spot = spots[position]
            holder.binding.subject.text = spot.name
            /**
             * SSID spots get the SSID icon; every other type gets the location spot icon.
             */
            holder.binding.icon.setImageResource(
                if (spot.type == NotificationType.SSID) R.drawable.gps_ssid_spot_setting_icon else R.drawable.gps_spot_setting_icon
            )
            /**
             * The listener captures the spot of this bind, so a recycled row reports the spot it
             * now shows.
             */
            holder.binding.row.setOnClickListener { onClick(spot) }
        }

        override fun getItemCount() = spots.size
    }
}

/*
 * Shows which notification spots on each registered GPS tracker device need their location
 * updated, and lets the user open a spot for editing or leave the settings flow. When the view is
 * created, the fragment asks the activity-scoped view model for the device list. It fills an outer
 * RecyclerView with one row per device, and each row holds a nested list of that device's spots.
 * The loaded list also sets UpdateState, which picks the button label, which hint is visible, and
 * whether the button asks for confirmation or closes the activity. Rx subscriptions are cleared
 * with the view and disposed with the fragment.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.data.api.gpstracker.GPSTracker01Data
import com.au.meldario.presentation.screen.device.gpstracker.loadGpsIcon
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsActivity
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsCommonFragment
import com.au.meldario.presentation.screen.device.gpstracker.setting.GPSTracker01SettingsViewModel
import com.au.meldario.presentation.screen.device.gpstracker.setting.NotificationSpot
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.util.CommonBlueButtonDialog
import com.au.meldario.util.safeClicks
import com.au.meldario.util.setActionBarTitle
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01NotificationSpotLocationUpdateBinding
import com.au.gartanix.databinding.LayoutGpsTrackerNotificationSpotLocationUpdateItemBinding
import com.au.gartanix.databinding.LayoutGpsTrackerNotificationSpotLocationUpdateNotificationItemBinding
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable

/**
 * Hosted by GPSTracker01SettingsActivity and driven entirely by the device list that the shared
 * view model returns.
 */
class GPSTracker01NotificationSpotLocationUpdateFragment : GPSTracker01SettingsCommonFragment() {

    /**
     * Built from the root view inflated in onCreateView, so it is only touched in callbacks that
     * run after that view exists.
     */
    private val binding by viewBinding(FragmentGpsTracker01NotificationSpotLocationUpdateBinding::bind)
    private var mView: View? = null

    /**
     * Assigned in onCreateView and used by onResume and onPause to toggle the action bar's up
     * arrow.
     */
    private lateinit var settingsActivity: GPSTracker01SettingsActivity

    //Rxの購読管理用
    private val disposable = CompositeDisposable()

    //FragmentTransactionが実行可能かを判定するBehaviorSubject
    private val canCommitFragmentTransaction = BehaviorSubject.createDefault(false)

    /**
     * Stays UPDATE until a device list arrives, and is then chosen from whether that list is
     * empty.
     */
    private var state: UpdateState = UpdateState.UPDATE

    /**
     * Scoped to the activity rather than to this fragment, so other fragments using the same scope
     * see the same instance. The first access needs the fragment to be attached.
     */
    val viewModel: GPSTracker01SettingsViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(GPSTracker01SettingsViewModel::class.java)
    }

    //状態
    enum class UpdateState(@StringRes val resId: Int) {
        /**
         * Its label uses the same break text as the dialog's negative button, and a click on it
         * asks for confirmation.
         */
        UPDATE(R.string.gps_tracker_location_update_break_text),
        /**
         * Used when no device needs an update, so the button simply returns by closing the
         * activity.
         */
        COMPLETED(R.string.gps_tracker_location_update_return_text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val titleText = getString(R.string.gps_tracker_location_update_title)
        // Runs whenever the view is created, so the title is set again after the back stack
        // returns here.
        setActionBarTitle(this, titleText)

        // Throws a ClassCastException if the fragment is shown in any other activity.
        settingsActivity = requireActivity() as GPSTracker01SettingsActivity
        return inflater.inflate(
            R.layout.fragment_gps_tracker01_notification_spot_location_update,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back from the detail screen through the back
        // stack loads a fresh list.
        fetchUserDeviceList()
    }

    /**
     * A back press opens the same confirmation dialog as the break button instead of leaving
     * directly.
     */
    override fun onBack() {
        super.onBack()
        breakConfirmDialog()
    }

    /**
     * 管理ユーザが登録しているデバイスリストの取得
     */
    private fun fetchUserDeviceList() {
        // Added to the composite so that onDestroyView drops the request if the view goes away
        // before the result arrives.
        disposable.add(viewModel.getGpsTracker01SpotLocationUpdateDevices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deviceList ->
                //デバイスごとの更新リストを表示する
                binding.updateList.apply {
                    layoutManager = LinearLayoutManager(context)
                    // A new adapter is made for each result, so the whole list is rebuilt rather
                    // than updated in place.
                    adapter = GPSTracker01UpdateRegisterAdapter(deviceList)
                }
                //更新対象のデバイスがない場合、状態をCOMPLETEDにする
                state =
                    if (deviceList.isEmpty()) UpdateState.COMPLETED else UpdateState.UPDATE

                // The click handler reads state when the click happens. It is only registered
                // after a successful load, so before that, or after an error, the button does
                // nothing.
                disposable.add(safeClicks(binding.breakOrReturn).subscribe {
                    when (state) {
                        UpdateState.UPDATE -> {
                            breakConfirmDialog()
                        }
                        UpdateState.COMPLETED -> {
                            // Finishes the whole settings activity, not just this fragment.
                            requireActivity().finish()
                        }
                    }
                })

                //状態に応じた更新UIを設定する
                when (state) {
                    // Example: a list of two devices gives UPDATE, which shows the break label and
                    // the tip text. An empty list gives COMPLETED, which shows the return label
                    // and the completion text instead.
                    UpdateState.UPDATE -> {
                        binding.breakOrReturn.text = getString(state.resId)
                        binding.updateTipText.visibility = View.VISIBLE
                        binding.completeText.visibility = View.GONE
                    }
                    UpdateState.COMPLETED -> {
                        binding.breakOrReturn.text = getString(state.resId)
                        binding.updateTipText.visibility = View.GONE
                        binding.completeText.visibility = View.VISIBLE
                    }
                }
            }, {
                // Any error from the fetch leads here, and the list and button stay unset.
                showErrorMessage()
            }))
    }

    /**
     * リストをクリックした時のイベント処理
     */
    private fun onClickListItem(userDeviceId: String, spotData: NotificationSpot) {
        // Both the device id and the chosen spot are stored in the activity-scoped view model
        // before navigating, so they are in place when the detail screen opens.
        viewModel.init(userDeviceId)
        viewModel.setEditMode(spotData)
        navigateToSpotDetailScreen()
    }

    /**
     * 通知スポット詳細画面に遷移する
     */
    private fun navigateToSpotDetailScreen() {
        // Replaces this fragment in R.id.container and adds a back stack entry. Going back
        // destroys this view and later re-creates it, which triggers a new fetch.
        Transits.slide(parentFragmentManager)
            .replace(R.id.container, GPSTracker01NotificationSpotDetailFragment.create(), "SpotDetail")
            .addToBackStack("SpotDetail")
            .commit()
    }

    /**
     * The up arrow is hidden while this screen is in front, so the only exits are the back press
     * and the button, both handled here.
     */
    override fun onResume() {
        super.onResume()
        //戻るボタンを無効にする
        settingsActivity.supportActionBar?.setDisplayHomeAsUpEnabled(false)

        //FragmentTransactionが実行可能状態へ
        canCommitFragmentTransaction.onNext(true)
    }

    /**
     * Turns the up arrow back on for whichever screen comes next.
     */
    override fun onPause() {
        super.onPause()
        //戻るボタンを有効にする
        settingsActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        //FragmentTransactionが実行不可能状態へ
        canCommitFragmentTransaction.onNext(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() leaves the composite usable, so subscriptions from a re-created view can still
        // be added.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() ends the composite for good once the fragment itself is gone.
        disposable.dispose()
    }

    /**
     * 設定終了ダイアログ
     */
    private fun breakConfirmDialog() {
        // The positive button has no callback, so only the negative break button ends the flow by
        // finishing the activity.
        CommonBlueButtonDialog.Builder()
            .setTitle(getString(R.string.caution))
            .setMessage(getString(R.string.gps_tracker_location_update_dialog_text))
            .setPositiveButton(getString(R.string.gps_tracker_location_update_setting_text))
            .setNegativeButton(getString(R.string.gps_tracker_location_update_break_text)) {
                requireActivity().finish()
            }.create().show(
                parentFragmentManager,
                TAG
            )
    }

    /**
     * APIからのエラーダイアログ表示
     */
    private fun showErrorMessage() {
        // Shown when the device list cannot be loaded.
        CommonBlueButtonDialog.Builder()
            .setMessage(getString(R.string.gps_tracker_location_update_api_error_text))
            .setPositiveButton(getString(R.string.ok)) {
                // OK starts MainActivity with the intent from callSingleTop and leaves this
                // screen's content empty.
                startActivity(MainActivity.callSingleTop(requireContext()))
            }.create().show(
                parentFragmentManager,
                TAG
            )
    }

    /**
     * 登録済みデバイスリストアダプター
     */
    private inner class GPSTracker01UpdateRegisterAdapter(val deviceList: List<GPSTracker01Data.GpsTrackerDevice>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Outer adapter: one row per device, with its name, icon and nested spot list.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val binding = LayoutGpsTrackerNotificationSpotLocationUpdateItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RegisterItemViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            val userDevice = deviceList[position]
            holder as RegisterItemViewHolder
            holder.let {
                // デバイス名
                it.deviceName.text = userDevice.name
                // デバイス画像
                val baseUrl: String = requireContext().getString(R.string.gps_tracker_icon_url)
                // Example: for userDeviceId abc the request is the base URL followed by
                // /abc?hasFrame=false.
                val iconUrl = "${baseUrl}/${userDevice.userDeviceId}?hasFrame=false"
                // The same silhouette drawable is used both while loading and when loading fails.
                Glide.with(this@GPSTracker01NotificationSpotLocationUpdateFragment.context).loadGpsIcon(iconUrl)
                    .placeholder(R.drawable.gps_tracker_icon_preset_male_silhouette_1)
                    .error(R.drawable.gps_tracker_icon_preset_male_silhouette_1)
                    .into(it.deviceImage)
                // 通知スポットリスト
                it.notificationList.apply {
                    layoutManager = LinearLayoutManager(context)
                    // Each bind builds a new nested adapter with this device's configs and id, so
                    // taps in the nested list know which device they belong to.
                    adapter = NotificationItemAdapter(userDevice.notificationConfigs, userDevice.userDeviceId)
                }
            }
        }

        /**
         * Counts devices, not spots.
         */
        override fun getItemCount() = deviceList.size

        //管理ユーザが登録しているデバイスリスト情報
        private inner class RegisterItemViewHolder @SuppressLint("CheckResult")
        /**
         * Holds the row views so that onBindViewHolder only fills them in.
         */
        constructor(binding: LayoutGpsTrackerNotificationSpotLocationUpdateItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            val deviceName: TextView = binding.deviceName
            val deviceImage: RoundedImageView = binding.deviceImage
            val notificationList: RecyclerView = binding.notificationList
        }
    }

    /**
     * Inner adapter listing one device's notification spots, each row being a tap target.
     */
    private inner class NotificationItemAdapter(
        val notificationList: List<GPSTracker01Data.Notification>,
        val userDeviceId: String
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val binding = LayoutGpsTrackerNotificationSpotLocationUpdateNotificationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return NotificationItemViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            // Only the name is shown, but the tap handler passes the whole item on.
            val item = notificationList[position]
            holder as NotificationItemViewHolder
            // 通知地点の名称
            holder.locationName.text = item.name

            safeClicks(holder.itemView).subscribe {
                // The item is converted with NotificationSpot.from and sent together with the
                // device id held by this adapter.
                onClickListItem(userDeviceId, NotificationSpot.from(item))
            }
        }

        override fun getItemCount() = notificationList.size


        //通知地点情報
        private inner class NotificationItemViewHolder @SuppressLint("CheckResult") constructor(binding: LayoutGpsTrackerNotificationSpotLocationUpdateNotificationItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * The only view this row needs.
             */
            val locationName: TextView = binding.locationName
        }
    }

    companion object {
        /**
         * One tag is shared by the confirmation dialog and the error dialog.
         */
        private val TAG = "GPSTracker01NotificationSpotLocationUpdateFragment"

        // 通知スポット更新画面のインスタンスを作成する
        @JvmStatic
        fun create(): GPSTracker01NotificationSpotLocationUpdateFragment {
            // Takes no arguments, so everything the screen shows comes from the view model.
            return GPSTracker01NotificationSpotLocationUpdateFragment()
        }
    }
}

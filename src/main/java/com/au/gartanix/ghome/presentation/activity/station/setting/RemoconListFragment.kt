/*
 * Loads the infrared remote list from the Ir02 web API and shows it as a vertical list; tapping an
 * entry stores it in the activity-scoped RegisterApplianceFlowViewModel and slides in
 * ApplianceTypeSelectFragment on the back stack. An empty list shows the empty text instead. Only
 * when the host intent carries register_appliance_from_settings=true does it then run a second
 * check to choose between two dialogs. Both requests go into one CompositeDisposable that is
 * cleared in onDestroyView. HTTP errors from the list call are shown through IrBackendApiError,
 * and any other error opens NoNetworkActivity.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeListStationBinding
import com.au.gartanix.databinding.LayoutGhomeStationListItemBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.Ir02Apis
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.GhomeErrorCode
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ghome.presentation.activity.appliance.setting.register.ApplianceTypeSelectFragment
import com.au.gartanix.ghome.presentation.activity.appliance.setting.register.RegisterApplianceFlowViewModel
import com.au.gartanix.ghome.presentation.activity.common.GHomeDialogFragment
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode
import retrofit2.HttpException
import java.util.Locale

class RemoconListFragment : GHomeFragment() {

    /**
     * Bound from the view that onCreateView inflates, since the delegate is given a bind function
     * rather than an inflater.
     */
    private val binding by viewBinding(FragmentGhomeListStationBinding::bind)

    private val disposables = CompositeDisposable()

    /**
     * Scoped to the activity rather than the fragment, so fragments of the same activity share the
     * same registerData and the chosen station outlives this fragment's replacement.
     */
    private val viewModel: RegisterApplianceFlowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(RegisterApplianceFlowViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes true only when hosted by RegisterRemoconActivity; other hosts keep their default
        // back behaviour.
        if (activity is RegisterRemoconActivity) {
            setNotAllowedPopback(true)
        }
        return inflater.inflate(R.layout.fragment_ghome_list_station, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_fragment_station_list))
        binding.progress.visibility = View.VISIBLE

        // Results move to the main thread before any view is touched, and doFinally hides the
        // spinner after both success and error.
        disposables.add(Ir02Apis().web.getIrRemoconList()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { binding.progress.visibility = View.GONE }
                .subscribe(
                        { stationList ->
                            if (stationList.isNotEmpty()) {
                                setStationList(stationList)
                            } else {
                                // 赤外線リモコンが0台の場合は、不整合の有無に応じたダイアログを表示する
                                if (requireActivity().intent.getBooleanExtra("register_appliance_from_settings", false)) {
                                    // Reached only for an empty list started from settings; a true
                                    // result shows DetectIrregularAppliancesDialogFragment and a
                                    // false one shows DetectNoStationsDialogFragment.
                                    disposables.add(Ir02Apis().detectGHomeIrregularAppliancesWithNoRemocons()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ hasIrregularAppliances ->
                                            when (hasIrregularAppliances) {
                                                true -> DetectIrregularAppliancesDialogFragment()
                                                    .show(parentFragmentManager, this@RemoconListFragment.javaClass.simpleName)
                                                false -> DetectNoStationsDialogFragment().show(parentFragmentManager, this@RemoconListFragment.javaClass.simpleName)
                                            }

                                        }, { error ->
                                            // NOTE: エラーコードを表示してダイアログを表示
                                            val errorCode = Ir01Apis.errorCode(error)
                                            // A null code means no status could be read, so a
                                            // generic failure toast is shown instead of a dialog.
                                            if (errorCode == null) {
                                                Toast.makeText(requireContext(), getString(R.string.ghome_failed_to_access), Toast.LENGTH_LONG).show()
                                            } else {
                                                // Only 500 gets a dialog with the
                                                // APPLIANCE_LIST_GET_500 code; any other status code
                                                // shows nothing.
                                                if (errorCode == 500) {
                                                    val message = getString(
                                                            R.string.ghome_error_500_Internal_Server_Error,
                                                            GhomeErrorCode.APPLIANCE_LIST_GET_500.errorCode
                                                    )
                                                    GHomeDialogFragment.call(message).show(parentFragmentManager, javaClass.simpleName)
                                                }
                                            }
                                        }))
                                }
                                // Set right away for any empty list, even while the
                                // irregular-appliance check is still pending.
                                binding.emptyText.visibility = View.VISIBLE
                                binding.list.visibility = View.GONE
                            }
                        }
                ) { e: Throwable ->
                    binding.progress.visibility = View.GONE
                    // Only HttpException gets the backend message; every other throwable is
                    // treated as lost connectivity.
                    if (e is HttpException) {
                        IrBackendApiError.showErrorMessage(
                            this,
                            IrBackendApiError(IrBackendApiError.Companion.Ir02ApiError.GET_REMOCON_LIST, e),
                            "赤外線リモコン一覧取得"
                        )
                    } else {
                        val intent = NoNetworkActivity.callOn(requireContext())
                        startActivity(intent)
                    }
                })
    }

    override fun onDestroyView() {
        // Disposes the list request and any pending irregular-appliance check before the view goes
        // away, so late results are dropped instead of touching a released binding. clear rather
        // than dispose keeps the composite usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    private fun setStationList(stationList: List<IrRemocon>) {
        binding.list.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A fresh adapter is built for each loaded list and keeps a reference to that list
            // rather than a copy.
            adapter = RemoconListAdapter(
                stationList
            )
        }
    }

    private inner class RemoconListAdapter(val stationList: List<IrRemocon>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = LayoutGhomeStationListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RemoconListViewHolder(
                itemBinding
            )
        }

        override fun getItemCount() = stationList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val station = stationList[position]
            with(holder as RemoconListViewHolder) {
                name.text = station.name
                // Falls back to the MAC address in upper case, so "ab:cd" is shown as "AB:CD";
                // when both are null the text is set to null.
                serial.text = station.serial ?: station.macAddress?.uppercase(Locale.getDefault())
                holder.itemView.setOnClickListener {
                    // The chosen station is written to the shared flow data before the transaction
                    // is committed.
                    viewModel.registerData.station = station
                    // The dimension value is the remote type id with a leading "0", so type 2 is
                    // sent as "02".
                    HomeApp.instance.analyticsSender.sendEventTracking(
                            "赤外線リモコンを選択(操作家電登録)",
                            "タップ",
                            "赤外線リモコン",
                            listOf(FirebaseCustomDimension("0${station.remoconTypeId}")))
                    // addToBackStack means pressing back returns to this list.
                    Transits.slide(parentFragmentManager)
                            .replace(
                                    R.id.container,
                                    ApplianceTypeSelectFragment.call()
                            )
                            .addToBackStack(null)
                            .commit()
                }
            }
        }

        private inner class RemoconListViewHolder(itemBinding: LayoutGhomeStationListItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            val name = itemBinding.name
            val serial = itemBinding.serial
        }
    }

    /**
     * Finishes the host activity only while this fragment has a view; before onCreateView or after
     * onDestroyView it does nothing.
     */
    fun dismiss() {
        view?.let {
            requireActivity().finish()
        }
    }

    companion object {
        const val TAG = "remocon_list_fragment"

        fun call(): RemoconListFragment {
            return RemoconListFragment()
        }
    }
}

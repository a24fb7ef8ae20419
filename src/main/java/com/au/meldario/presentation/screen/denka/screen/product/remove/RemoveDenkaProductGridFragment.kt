/*
 * Shows the user's owned appliances in a grid and opens the removal screen for the tapped one.
 * Each onResume shows the progress view and starts a fresh ownership request whose callbacks run
 * on the main thread. onPause disposes that request, so a paused fragment gets no callbacks and
 * every return reloads the list. On success the grid gets either a one-row placeholder adapter or
 * an ownership adapter plus a click handler that turns the tapped item into a type string or an
 * ownership and replaces the container with RemoveDenkaProductFragment. Other failures go to the
 * shared error handler or to the no-network screen.
 */
package com.au.meldario.presentation.screen.denka.screen.product.remove

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import androidx.fragment.app.FragmentManager
import com.au.meldario.domain.denka.DenkaApis
import com.au.meldario.domain.denka.entity.DenkaOwnership
import com.au.meldario.domain.denka.entity.DenkaOwnerships
import com.au.meldario.presentation.screen.denka.DenkaError
import com.au.meldario.presentation.screen.denka.DenkaErrorHandler
import com.au.meldario.presentation.screen.denka.screen.common.OwnershipGridItemAdapter
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDenkaGridApplianceFromSettingsBinding
import com.au.gartanix.ghome.presentation.activity.common.parts.CommonEmptyAdapter
import com.au.gartanix.ui.GHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import retrofit2.HttpException

class RemoveDenkaProductGridFragment : GHomeFragment() {

    companion object {
        const val TAG = "appliance_grid_fragment"

        fun call(): RemoveDenkaProductGridFragment {
            return RemoveDenkaProductGridFragment()
        }
    }

    private val binding by viewBinding(FragmentDenkaGridApplianceFromSettingsBinding::bind)

    /**
     * Holds the request started in onResume; onPause disposes it and resets it to null, so each
     * resume/pause pair owns exactly one request.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setTitle(getString(R.string.denka_remove_product_from_settings_title))
        // Clears every entry of the parent manager's back stack whenever this view is created, so
        // the grid is not left stacked on top of earlier screens.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        return inflater.inflate(
            R.layout.fragment_denka_grid_appliance_from_settings, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress view doubles as the grid's empty view, so the framework shows it while the
        // grid has no adapter or an empty one and hides it once an adapter with items is set; that
        // is why the non-empty branch never hides it by hand.
        binding.list.setEmptyView(binding.progress)
    }

    override fun onResume() {
        super.onResume()
        val progress = binding.progress
        // Set explicitly because on a later resume the grid still holds the previous adapter with
        // items, which would otherwise keep the progress view hidden.
        progress.visibility = View.VISIBLE
        disposable = DenkaApis().getDenkaOwnershipsToShow()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                // 成功時に所有家電の一覧をグリッドに表示する
                { response: DenkaOwnerships ->

                    lateinit var adapter: ListAdapter // 両Adapter共通の型
                    if (response.ownerships.isEmpty()) {

                        binding.empty.visibility = View.VISIBLE
                        progress.visibility = View.GONE
                        // The single blank entry makes the adapter non-empty, so the grid does not
                        // fall back to showing the progress view as its empty view.
                        adapter =
                            CommonEmptyAdapter(
                                requireContext(),
                                R.layout.layout_ghome_empty_list_item,
                                listOf("")
                            )

                    } else {

                        // One item per ownership in response order, so grid position n corresponds
                        // to response.ownerships[n], which the click handler below relies on.
                        val listType = ArrayList<OwnershipGridItemAdapter.OwnershipItem>()
                        response.ownerships.forEach {
                            listType.add(
                                OwnershipGridItemAdapter.OwnershipItem(
                                    requireContext(), it, false
                                )
                            )
                        }

                        binding.empty.visibility = View.GONE
                        adapter = OwnershipGridItemAdapter(
                            requireContext(),
                            R.layout.layout_denka_ownership_grid_item,
                            listType,
                            true
                        )

                        // Maps the tapped item's class to a type string; for example a Television
                        // item gives "tv", while an item of none of the eight listed classes gives
                        // an empty string.
                        binding.list.setOnItemClickListener { parent, _, position, _ ->
                            val targetDenkaType =
                                when (parent.adapter.getItem(position)) {
                                    is OwnershipGridItemAdapter.AirConditioner -> {
                                        "air_conditioner"
                                    }
                                    is OwnershipGridItemAdapter.Television -> {
                                        "tv"
                                    }
                                    is OwnershipGridItemAdapter.LaundryMachine -> {
                                        "laundry_machine"
                                    }
                                    is OwnershipGridItemAdapter.Refrigerator -> {
                                        "refrigerator"
                                    }
                                    is OwnershipGridItemAdapter.VacuumSweeper -> {
                                        "vacuum_sweeper"
                                    }
                                    is OwnershipGridItemAdapter.Microwave -> {
                                        "microwave"
                                    }
                                    is OwnershipGridItemAdapter.Printer -> {
                                        "pc_printer"
                                    }
                                    is OwnershipGridItemAdapter.DVDPlayer -> {
                                        "dvd_player"
                                    }
                                    else -> {
                                        ""
                                    }
                                }

                            // Exactly one of the two is meaningful: an empty type string sends the
                            // ownership at the tapped position, and a known type sends null with
                            // the type string.
                            val removeDenkaOwnership: DenkaOwnership? =
                                if (targetDenkaType.isEmpty()) {
                                    response.ownerships[position]
                                } else {
                                    null
                                }

                            // Added to the back stack so Back returns to this grid, which then
                            // reloads in onResume.
                            Transits.slide(parentFragmentManager)
                                .replace(
                                    R.id.container,
                                    RemoveDenkaProductFragment.call(
                                        this, 0, removeDenkaOwnership, targetDenkaType
                                    )
                                )
                                .addToBackStack(null)
                                .commit()
                        }
                    } // else end : if (response.ownerships.isEmpty())

                    // Both branches assign the lateinit adapter, so this assignment always has a
                    // value.
                    binding.list.adapter = adapter


                },// end. onSuccess
                { e: Throwable ->

                    if (view != null) {
                        // The view is null once it has been destroyed, and the progress view is
                        // only touched while it still exists.
                        progress.visibility = View.GONE
                    }
                    if (e is HttpException) {
                        // 401の場合はここで上位にthrowさせる
                        if (e.code() == 401) {
                            throw e
                        }// end: if (e.code() == 401) {

                        // Any HTTP status other than 401 is reported through the shared handler
                        // together with the error body, the list-request error kind and a screen
                        // label.
                        DenkaErrorHandler.showCommonErrorMessage(
                            this,
                            e.code(),
                            e.response()!!.errorBody()!!,
                            DenkaError.DENKA_LIST_POST,
                            "家電情報一覧"
                        )
                    } else {
                        // Non-HTTP failures are treated as a lost connection and open the
                        // no-network screen.
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                    }
                }
            )

    }// end: onResume(){

    override fun onPause() {
        // Disposing here stops the success and error callbacks from touching the binding or
        // starting screens after the fragment leaves the foreground.
        disposable?.dispose()
        disposable = null
        super.onPause()
    }

}// end: class RemoveDenkaProductGridFragment : GHomeFragment() {

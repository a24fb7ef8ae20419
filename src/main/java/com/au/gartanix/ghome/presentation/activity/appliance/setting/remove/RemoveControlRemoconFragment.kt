/*
 * Shows the remote selected in the activity-scoped view model, with an icon picked by its type,
 * and removes it when the remove button is tapped while a non-cancelable progress dialog is up. On
 * success it makes the info view visible through the view model and pops this fragment, or sets
 * pendingPop so onResume pops it when the state was already saved. API errors show a message, and
 * any other error opens the no-network screen. The removal subscription is stored so onDestroyView
 * can dispose it, which also dismisses the dialog.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.remove

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRemoveKadenBinding
import com.au.gartanix.ghome.domain.IrBackendApiError
import com.au.gartanix.ghome.domain.entity.ApplianceRemocon
import com.au.gartanix.ghome.domain.entity.Remocon
import com.au.gartanix.ghome.presentation.activity.appliance.setting.RemoveRenameControlRemoconActivityViewModel
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.LazyThreadSafetyMode
import java.util.concurrent.TimeUnit

class RemoveControlRemoconFragment : GHomeFragment(){

    companion object {
        /**
         * Constant tag; nothing in this class reads it.
         */
        const val TAG = "remove_appliance_fragment"
    }

    private val binding by viewBinding(FragmentGhomeRemoveKadenBinding::bind)

    /**
     * Holds only the latest removal subscription, which onDestroyView disposes.
     */
    private var removeDisposable: Disposable? = null

    /**
     * True when removal succeeded after onSaveInstanceState, so the pop has to wait; onResume
     * clears it and pops.
     */
    private var pendingPop = false

    /**
     * Scoped to the activity, so other fragments of the same activity that request this class
     * share its selection and state; NONE mode skips locking, so it must only be read from the
     * main thread.
     */
    private val viewModelControlRemocon: RemoveRenameControlRemoconActivityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(
            RemoveRenameControlRemoconActivityViewModel::class.java
        )
    }

    //==============================================================================================
    // LifeCycle
    //==============================================================================================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ghome_remove_kaden, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.ghome_settings_appliance_remove))

        // With no selection the layout keeps its defaults and the remove button gets no click
        // handler.
        viewModelControlRemocon.selectedRemocon?.let { remocon ->
            // 削除対象の表示
            binding.header.text = getString(R.string.ghome_remove_kaden_title, remocon.name)
            binding.description.text =
                getString(R.string.ghome_remove_kaden_description, remocon.name)
            binding.icon.setImageResource(getRemoconResId(remocon))

            // throttleFirst drops taps within one second of an accepted tap, so a quick double tap
            // starts one removal.
            RxView.clicks(binding.remove)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { removeRemocon() }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingPop) {
            pendingPop = false
            parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        removeDisposable?.dispose()
        super.onDestroyView()
    }

    private fun getRemoconResId(remocon: Remocon): Int {
        // Appliance remotes pick an icon by kind id, for example 14 gives
        // ghome_icon_smart_curtain_grid, and any unlisted id such as 7 falls back to
        // ghome_icon_aircon_grid; learning remotes always get the learning icon.
        return when (remocon) {
            is Remocon.APPLIANCE -> {
                val applianceRemocon = remocon.unwrap() as ApplianceRemocon
                when {
                    applianceRemocon.applianceKindId == 22L -> R.drawable.ghome_icon_stb_grid
                    applianceRemocon.applianceKindId == 14L -> R.drawable.ghome_icon_smart_curtain_grid
                    applianceRemocon.applianceKindId == 4L -> R.drawable.ghome_icon_roomlight_grid
                    applianceRemocon.applianceKindId == 2L -> R.drawable.ghome_icon_tv_grid
                    else -> R.drawable.ghome_icon_aircon_grid
                }
            }
            is Remocon.LEARNING -> R.drawable.ghome_icon_learning_remocon_grid
        }
    }

    //==============================================================================================
    // Private Functions
    //==============================================================================================
    private fun removeRemocon() {
        // Observable.using creates the dialog on subscription, subscribes to the view model's
        // removal stream, and dismisses the dialog when that stream succeeds, fails or is
        // disposed.
        removeDisposable = Observable.using({
            ProgressDialog(context).apply {
                setCancelable(false)
                setMessage("削除処理中です")
                show()
            }
        }, {
            viewModelControlRemocon.removeRemocon()
        }, { orderStatus ->
            orderStatus.dismiss()
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModelControlRemocon.setInfoVisibility(View.VISIBLE)
                // Calling popBackStack after the state is saved would throw IllegalStateException,
                // so the pop is deferred to onResume.
                if (isStateSaved) pendingPop = true else parentFragmentManager.popBackStack()
            }, { err ->
                when (err) {
                    is IrBackendApiError ->
                        IrBackendApiError.showErrorMessage(this, err, title)
                    else ->
                        startActivity(NoNetworkActivity.callOn(requireContext()))
                }
            })
    }
}

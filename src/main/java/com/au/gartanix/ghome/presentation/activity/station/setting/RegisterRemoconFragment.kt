/*
 * Keeps the register button enabled only while both the name and serial fields have text. A tap
 * posts them to the IR 01 API as an IrRemocon map. While the request runs the button is disabled,
 * and the request is held in registerDisposable so onDestroyView can cancel it. Success opens the
 * setup dialog, and its dismiss calls dismiss. A failure re-enables the button and either opens
 * the no-network screen or shows a toast.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGhomeRegisterStationBinding
import com.au.gartanix.ghome.domain.Ir01Apis
import com.au.gartanix.ghome.domain.entity.IrRemocon
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Registers an IR 01 remote-control station by its name and serial. On success the station setup
 * guide (SetupRemoconDialogFragment) is shown, and closing it closes this screen.
 */
class RegisterRemoconFragment : GHomeFragment() {

    private val binding by viewBinding(FragmentGhomeRegisterStationBinding::bind)

    /**
     * Holds only the latest register request; it is null before any tap and again after the view
     * is destroyed.
     */
    private var registerDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ghome_register_station, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.ghome_title_fragment_register_station))

        // Both fields are needed by the register API, so the button waits for both.
        Observable.combineLatest(
            RxTextView.textChanges(binding.name),
            RxTextView.textChanges(binding.serial)
        ) { name, serial -> name.isNotEmpty() && serial.isNotEmpty() }
            .subscribe { binding.register.isEnabled = it }

        // Taps within one second of a handled tap are dropped, on top of the button being disabled
        // while a request runs.
        RxView.clicks(binding.register)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                register(IrRemocon(name = binding.name.text.toString(), serial = binding.serial.text.toString()))
            }
    }

    override fun onDestroyView() {
        // Cancels a request still in flight, so its callbacks do not touch a destroyed view.
        registerDisposable?.dispose()
        registerDisposable = null
        super.onDestroyView()
    }

    private fun register(station: IrRemocon) {
        // Disabled for the duration of the request. Only the error path turns it back on; after
        // success the button stays off until the screen closes.
        binding.register.isEnabled = false
        // toMapforRegister turns the entered name and serial into the request body for
        // registerRemocon.
        registerDisposable = Ir01Apis().web.registerRemocon(station.toMapforRegister())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The dialog's dismiss event is routed to dismiss, which closes this activity.
                SetupRemoconDialogFragment()
                    .setOnDismissEvent { dismiss() }
                    .show(parentFragmentManager, javaClass.simpleName)
            }, { e ->
                binding.register.isEnabled = true
                // As in RemoconListFragment: no status code means no connection.
                if (Ir01Apis.errorCode(e) == null) {
                    startActivity(NoNetworkActivity.callOn(requireContext()))
                } else {
                    // A failure with a status code shows a generic access error and leaves the
                    // user on this form to retry.
                    Toast.makeText(requireContext(), getString(R.string.ghome_failed_to_access), Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * The view is null once it has been destroyed; the finish is then skipped.
     */
    fun dismiss() {
        // The activity is finished only while this fragment still has a view.
        view?.let {
            requireActivity().finish()
        }
    }

    companion object {
        fun call(): RegisterRemoconFragment {
            return RegisterRemoconFragment()
        }
    }
}

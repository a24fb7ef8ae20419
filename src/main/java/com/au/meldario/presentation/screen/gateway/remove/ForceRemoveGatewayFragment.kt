/*
 * Shows a confirmation screen for forcing the gateway's removal. Tapping next stacks a
 * WaitingFragment and calls removeGateway on an Apis built from the api string resource. On
 * success the waiting fragment moves on to CompleteRemoveGWFragment. On failure an
 * ErrorCodeFragment is stacked when errorResult returns one, and Apis.handleError runs on every
 * failure. The back button pops the parent back stack, returning to the screen that added this
 * one.
 */
package com.au.meldario.presentation.screen.gateway.remove

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.data.api.Apis
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.screen.gateway.register.CompleteRemoveGWFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.WaitingFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRemoveForceGwBinding
import com.jakewharton.rxbinding2.view.RxView
import com.trello.rxlifecycle2.components.support.RxFragment

import io.reactivex.android.schedulers.AndroidSchedulers

class ForceRemoveGatewayFragment : RxFragment() {
    private val binding by viewBinding(FragmentRemoveForceGwBinding::bind)

    companion object {
        fun create(): ForceRemoveGatewayFragment {
            return ForceRemoveGatewayFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_remove_force_gw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RxView.clicks(binding.nextBtn).subscribe {
            val fragment = WaitingFragment.create(getString(R.string.progress_remove))
            // The waiting fragment is shown before the request starts so it is visible while the
            // call runs. It is kept in a local so the success callback can hand it the next
            // screen.
            Transits.slide(parentFragmentManager).add(R.id.container, fragment, "WFT")
                .addToBackStack("WFT").commit()

            // bindToLifecycle drops the result if this fragment's lifecycle ends first. observeOn
            // moves both callbacks to the main thread, where they run fragment transactions.
            Apis(Uri.parse(requireContext().getString(R.string.api))).web.removeGateway()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    fragment.progress(CompleteRemoveGWFragment.create())
                }, { e: Throwable ->
                    val error = Apis.errorResult("ゲートウェイ強制解除", e)
                    // errorResult can return null; in that case no error screen appears and only
                    // handleError runs.
                    if (error != null) {
                        DebugLog.d("E", "${error.code}:${error.message}")
                        Transits.slide(parentFragmentManager)
                            .add(R.id.container, ErrorCodeFragment.create("", error))
                            .addToBackStack(null).commit()
                    }
                    Apis.handleError(e)
                })
        }

        RxView.clicks(binding.backBtn).subscribe {
            parentFragmentManager.popBackStack()
        }
    }
}

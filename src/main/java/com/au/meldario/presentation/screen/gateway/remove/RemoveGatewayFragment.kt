/*
 * Shows the gateway removal screen. Each tap on the next button pushes a waiting screen and asks
 * the API to remove the gateway. If the call succeeds, the waiting screen hands over to a
 * completion screen after ten seconds. If it fails, an error-code screen may be stacked on top.
 * The back button finishes the whole hosting activity instead of popping the fragment stack. A
 * companion factory stores a force flag in the fragment's arguments.
 */
package com.au.meldario.presentation.screen.gateway.remove

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.au.meldario.data.api.Apis
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.screen.gateway.register.CompleteRemoveGWFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.WaitingFragment
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRemoveGwBinding
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

class RemoveGatewayFragment : CommonFragment(){
    /**
     * The binding is built with bind on the view inflated in onCreateView, so it is only usable
     * from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentRemoveGwBinding::bind)
    /**
     * The handler is tied to the main looper, so the delayed hand-over runs on the UI thread,
     * where fragment transactions must happen.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_remove_gw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackBtn(binding.root)
        binding.description.setText(R.string.remove_hgw)
        binding.nextBtn.setText(R.string.label_remove)
        RxView.clicks(binding.nextBtn)
            .subscribe {
                // Created on each click, so every click pushes its own waiting screen, which later
                // hands over to the completion screen.
                val waitingFragment = WaitingFragment.create(getString(R.string.progress_remove))
                // The waiting screen is added rather than replacing the current one, so this
                // screen stays beneath it, and back pops it through the "WFT" back-stack entry.
                Transits.slide(parentFragmentManager)
                    .add(R.id.container, waitingFragment, "WFT")
                    .addToBackStack("WFT")
                    .commit()
                // A new Apis is built on every click from the base URI in resources, and its
                // callbacks are moved to the main thread so they can touch fragments.
                Apis(Uri.parse(requireContext().getString(R.string.api)))
                    .web
                    .removeGateway()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result->
                        // OKなので次画面に遷移
                        DebugLog.d(
                            "RemoveGateway",
                            "PreRemoveTime: ${System.currentTimeMillis()}"
                        )
                        // The response body is not inspected; any success schedules the hand-over
                        // 10 * 1000 = 10000 ms (10 s) later.
                        handler.postDelayed(Runnable {
                            DebugLog.d(
                                "RemoveGateway",
                                "RemoveTime: ${System.currentTimeMillis()}"
                            )
                            // The runnable captured the waiting screen created by this click, so
                            // that same screen is told to move on.
                            waitingFragment.progress(CompleteRemoveGWFragment.create())
                        }, 10 * 1000)
                    }, { e ->
                        Apis.errorResult("ゲートウェイ解除", e)?.let { result ->
                            DebugLog.d(
                                "E",
                                "${result.code}:${result.message}"
                            )
                            // This runs only when errorResult yields a result, and the error
                            // screen is stacked above the waiting screen, which stays on the back
                            // stack.
                            Transits.slide(parentFragmentManager)
                                .add(R.id.container, ErrorCodeFragment.create("", result))
                                .addToBackStack(null)
                                .commit()
                        }
                        // The general handler runs for every failure, whether or not an error
                        // screen was shown.
                        Apis.handleError(e)
                    })

            }
        RxView.clicks(binding.backBtn).subscribe {
            back()
        }
    }

    override fun back() {
        // Both the back button and any call to back from CommonFragment end the activity here.
        requireActivity().finish()
    }

    companion object {
        private const val MODE = "mode"

        /**
         * The force value is kept in the arguments Bundle under the "mode" key, so it survives
         * fragment recreation.
         */
        fun create(force: Boolean): RemoveGatewayFragment =
            RemoveGatewayFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(MODE, force)
                }
            }
    }
}

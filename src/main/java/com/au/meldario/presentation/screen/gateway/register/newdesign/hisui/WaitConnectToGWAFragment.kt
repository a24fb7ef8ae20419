/*
 * Asks the gateway adapter for its visible Wi-Fi list over the phone's current connection,
 * repeating the request until an answer arrives or 30 seconds pass. A successful answer passes the
 * SSIDs and the gateway id on to SelectGWASsidFragment. A failure that reaches the subscriber
 * replaces this screen with a register error page. The request belongs to the view and stops when
 * the view is destroyed.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.au.meldario.data.api.hisui.HisuiApi
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentWaitingNewdesignBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Waits while the phone, joined to the adapter's Wi-Fi on the previous screen, asks the adapter
 * for the access points it can see, then lets the user pick the home router from them.
 */
class WaitConnectToGWAFragment : CommonFragment() {
    companion object {
        internal val TAG = WaitConnectToGWAFragment::class.java.simpleName
        /**
         * Argument key for the gateway id, which this screen only forwards to the SSID selection
         * screen.
         */
        const val GATEWAY_ID = "gateway_id"

        fun create(gatewayId: String) = WaitConnectToGWAFragment().apply {
            arguments = Bundle().apply { putString(GATEWAY_ID, gatewayId) }
        }
    }

    private val binding: FragmentWaitingNewdesignBinding by viewBinding(FragmentWaitingNewdesignBinding::bind)
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_waiting_newdesign, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back is disabled while waiting, so a back press does not interrupt the wait.
        setDisableBackKeyButton(binding.root)
        binding.headerTitle.text = "無線通信アダプタ(A)に接続中"
        binding.description.text = "最大30秒程度かかる場合がございます。\nそのままでお待ちください。"

        // orEmpty keeps a missing argument from throwing here; the value is read before the
        // request starts and is only forwarded.
        val gatewayId = requireArguments().getString(GATEWAY_ID).orEmpty()
        // Retried once a second until the adapter answers, for 30 seconds at most.
        disposable.add(
            HisuiApi.getWifiList(requireActivity())
                .subscribeOn(Schedulers.io())
                .retryWhen { it.delay(1, TimeUnit.SECONDS) }
                .timeout(30, TimeUnit.SECONDS)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val ssidList = ArrayList(result.Data.List.map { it.SSID })
                    // Because timeout follows retryWhen, the 30 seconds cover all attempts
                    // together. firstOrError takes the first answer, and the SSIDs keep the
                    // adapter's order.
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, SelectGWASsidFragment.create(gatewayId, ssidList))
                        .addToBackStack(null)
                        .commit()
                }, { e ->
                    DebugLog.d(TAG, "getWifiList failed: $e")
                    // Reached by the timeout, or by the stream completing without an answer.
                    // Failures of single attempts are retried above and never get here. The page
                    // shows error code 030 and one check for the user.
                    val errorFragment = RegisterErrorFragment.create().apply {
                        title = "無線通信アダプタ(A)に接続できませんでした"
                        errorCode = "030"
                        explains = listOf(
                            ErrorExplain(
                                title = "無線通信アダプタ(A)のWi-Fiに接続しているか",
                                description = "スマートフォンのWi-Fi設定で無線通信アダプタ(A)のSSIDを選択し、もう一度やり直してください。"
                            )
                        )
                    }
                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, errorFragment)
                        .addToBackStack(null)
                        .commit()
                })
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing stops the retry loop and the timeout, so no transition is committed after the
        // view is gone.
        disposable.clear()
    }
}

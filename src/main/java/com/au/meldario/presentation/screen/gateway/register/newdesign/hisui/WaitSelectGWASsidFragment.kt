/*
 * Shows a waiting screen while the Wi-Fi SSID and password are sent to the HISUI device, then
 * releases the HISUI Wi-Fi link and opens either a result screen or an error screen. onViewCreated
 * reads the arguments set by create, runs setHisuiSsid on an IO thread, then disableWifi, and
 * navigates on the main thread. The network, network callback and connectivity manager come from
 * the activity-scoped HisuiRegisterViewModel, which other screens share. The pending chain is held
 * in disposable and cleared when the view is destroyed.
 */
package com.au.meldario.presentation.screen.gateway.register.newdesign.hisui

import android.content.Context
import android.net.Network
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.au.meldario.data.api.hisui.HisuiApi
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentWaitingNewdesignBinding

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class WaitSelectGWASsidFragment : CommonFragment() {
    companion object {
        internal val TAG = WaitSelectGWASsidFragment::class.java.simpleName
        const val GATEWAY_ID = "gateway_id"
        const val SSID = "ssid"
        const val PASSWORD = "password"

        /**
         * onViewCreated reads all three values with !!, so the fragment must be built with these
         * argument keys or it will crash.
         */
        fun create(gatewayId: String, ssid: String, password: String): WaitSelectGWASsidFragment {
            val fragment = WaitSelectGWASsidFragment()
            val bundle = Bundle()
            bundle.putString(GATEWAY_ID, gatewayId)
            bundle.putString(SSID, ssid)
            bundle.putString(PASSWORD, password)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding: FragmentWaitingNewdesignBinding by viewBinding(FragmentWaitingNewdesignBinding::bind)
    /**
     * Holds the send-and-navigate subscription so onDestroyView can cancel it.
     */
    val disposable = CompositeDisposable()
    /**
     * Scoped to the activity, so it returns the same instance that holds the HISUI network state
     * for the whole registration flow.
     */
    private val viewModel: HisuiRegisterViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(HisuiRegisterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_waiting_newdesign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDisableBackKeyButton(binding.root)
        binding.headerTitle.text = "無線通信アダプタ(A)を設定中"
        binding.description.text = "最大10秒程度かかる場合がございます。\nそのままでお待ちください。"

        val ssid = requireArguments().getString(SSID)!!
        val password = requireArguments().getString(PASSWORD)!!
        // setHisuiSsid runs on IO, and disableWifi starts only after it completes. observeOn moves
        // both outcomes to the main thread before any fragment transaction.
        disposable.add(
            setHisuiSsid(ssid, password)
                .subscribeOn(Schedulers.io())
                .andThen(disableWifi(requireContext()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Transits.slide(parentFragmentManager)
                        .replace(
                            R.id.container,
                            CheckGWASsidResultFragment.create(requireArguments().getString(GATEWAY_ID)!!)
                        )
                        .addToBackStack(null)
                        .commit()
                }, { e ->
                    val errorFragment = RegisterErrorFragment.create().apply {
                        setTitle("無線LANルータの設定ができませんでした")
                        setErrorCode("032")
                        setExplains(listOf(
                            ErrorExplain(
                                "2つのランプが点滅していたか",
                                "POWERランプとWLANランプが点滅している間にSSIDとパスワードを入力し、「登録する」をタップしてください。"
                            )
                        ))
                    }

                    // On failure the HISUI link is still released. Errors from that step are only
                    // logged, and the error screen opens without waiting for it.
                    Completable.wrap(disableWifi(requireContext()))
                        .subscribe({}, { err -> DebugLog.d(TAG, "disableWifi error: $err") })

                    Transits.slide(parentFragmentManager)
                        .replace(R.id.container, errorFragment)
                        .addToBackStack(null)
                        .commit()
                })
        )
    }

    /**
     * HISUIにSSIDとパスワードを送信する
     */
    private fun setHisuiSsid(ssid: String, password: String): Completable {
        DebugLog.d(TAG, "setHisuiSsid: ssid=$ssid")
        // retryWhen resubscribes one second after each error, with no limit. The timeout comes
        // after it, so it bounds all attempts together. For example, attempts that keep failing at
        // about 0s, 1s, 2s and so on end with a timeout error at 5s, and that error reaches the
        // error screen.
        return HisuiApi.setSSIDAndPassword(ssid, password, viewModel.hisuiNetwork)
            .ignoreElements()
            .doOnError { e ->
                DebugLog.d(TAG, "Error setting SSID to HISUI: $e")
            }
            .retryWhen { it.delay(1, TimeUnit.SECONDS) }
            .timeout(5, TimeUnit.SECONDS)
            .doOnComplete {
                DebugLog.d(TAG, "Success setting SSID to HISUI")
            }
    }

    /**
     * viewModel.hisuiNetwork is read when this method is called, which in onViewCreated is when
     * the chain is built, not when the Completable runs.
     */
    private fun disableWifi(context: Context): CompletableSource {
        val hisuiNetwork: Network? = viewModel.hisuiNetwork
        DebugLog.d(TAG, "disableWifi: network= ${hisuiNetwork}")
        return Completable.create { emitter ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Android Q and later, the process is unbound only when a network was recorded.
                // Clearing hisuiNetwork makes a second call skip the unbind.
                viewModel.hisuiNetworkCallback?.let {
                    viewModel.hisuiConnectivityManager!!.unregisterNetworkCallback(it)
                }
                if (hisuiNetwork != null) {
                    viewModel.hisuiConnectivityManager!!.bindProcessToNetwork(null)
                    viewModel.hisuiNetwork = null
                }
            } else {
                // Before Android Q, the app disconnects the current Wi-Fi and disables the network
                // id that was read before disconnecting.
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                // Read the network id before disconnecting
                val connectionInfo = wifiManager.getConnectionInfo()
                wifiManager.disconnect()
                wifiManager.disableNetwork(connectionInfo.networkId)
            }
            // Completes whichever branch ran. An exception thrown above would instead reach the
            // subscriber's error handler.
            emitter.onComplete()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the pending chain, so no navigation runs after the view is gone, and the
        // container stays usable if the view is created again.
        disposable.clear()
    }
}

/*
 * Handles the step where the user scans the home gateway's QR code and registers that gateway with
 * the server. The next button starts the scanner, and the barcodeLauncher callback pulls the ID
 * from the scanned text and passes it to createHGW, or stacks the read-failure screen. createHGW
 * stacks a waiting screen, saves the ID, then calls the gateway creation API. On success the
 * returned device ID goes to the waiting screen; on error the user gets either an error-code
 * screen or the read-failure screen.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.GatewayId
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.WaitingFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentRegistHgwBinding
import com.jakewharton.rxbinding2.view.RxView
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

open class RegistHGWFragment : CommonFragment() {
    private val binding: FragmentRegistHgwBinding by viewBinding(
        FragmentRegistHgwBinding::bind
    )

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment starts.
     */
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> = registerForActivityResult(
        ScanContract()
    ) {
        // Handle scan result
        val gatewayId = if (it.contents != null) homeGatewayIdOf(it.contents) else null
        if (gatewayId != null) {
            // A code with fewer than five comma-separated fields shows the read-failure screen.
            createHGW(gatewayId)
        } else if (it.contents != null || it.originalIntent != null) {
            Transits.slide(parentFragmentManager)
                .add(R.id.container, FailedToReadHGWQRFragment.create())
                .addToBackStack(null)
                .commit()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_regist_hgw, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RxView.clicks(binding.backBtn)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking("QRコード読み取り準備", "タップ", "戻る")
                parentFragmentManager.popBackStack()
            }

        RxView.clicks(binding.nextBtn)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking("QRコード読み取り準備", "タップ", "次へ")
                QrCodeReaderActivity.launch(barcodeLauncher)
            }
    }

    /**
     * HGW登録実行
     *
     * @param gatewayId HGW QRコード読み込み時の値
     */
    open fun createHGW(gatewayId: String) {
        // Reports the failure and stacks the read-failure screen on the UI thread, or does nothing
        // if the fragment has no activity.
        fun handleSendError(error: Throwable) {
            activity?.runOnUiThread {
                reportError("cannot create gateway to API", error)
                Transits.slide(parentFragmentManager)
                    .add(R.id.container, FailedToReadHGWQRFragment.create())
                    .addToBackStack(null)
                    .commit()
            }
        }

        // Kept in a variable so the success handler can move on from this same waiting screen
        // through progress.
        val waitingFragment = WaitingFragment.create(
            getString(R.string.hgw_setting_msg)
        )
        Transits.slide(parentFragmentManager)
            .add(R.id.container, waitingFragment, "WFT")
            .addToBackStack("WFT")
            .commit()

        val api = Apis(Uri.parse(requireContext().getString(R.string.api))).web
        val preference = HomeApp.instance.preferences()
        // Written before the request is sent, so the ID stays stored whatever the result.
        Installation(preference).gatewayId = gatewayId

        // bindToLifecycle ties the request to this fragment's lifecycle, and observeOn runs both
        // callbacks on the main thread, where fragment transactions are made.
        api.createGateway(GatewayId(gatewayId))
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ id ->
                waitingFragment.progress(CompleteRegisterHGWFragment.create(id.deviceId))
            }, { error ->
                val apiError =
                    Apis.convertErrorResult("ゲートウェイQRコード読取り", error)

                // Only a 500 response whose converted error has code 016 gets the error-code
                // screen. If convertErrorResult yields null, the ?. check fails and the generic
                // handler runs.
                if (error is HttpException &&
                    error.code() == 500 &&
                    apiError?.code == "016"
                ) {
                    activity?.runOnUiThread {
                        Transits.slide(parentFragmentManager)
                            .add(
                                R.id.container,
                                ErrorCodeFragment.create(
                                    "",
                                    apiError.code,
                                    apiError.message
                                )
                            )
                            .addToBackStack(null)
                            .commit()
                    }
                } else {
                    Apis.handleError(error, ::handleSendError)
                }
            })
    }

    /**
     * HGW のQRコードから HomeGatewayIDを取得する
     *
     * @param codeRead QRコードの文字列
     * @return HGWのID。うまく読み取れなかった場合は null。
     */
    private fun homeGatewayIdOf(codeRead: String?): String? =
        try {
            // The length test counts characters, not fields. "a,b,c,d,GW1" splits into five parts,
            // so index 4 gives "GW1". "abcde" passes the test but splits into one part, so the
            // index throws and the catch returns null.
            if (codeRead != null && codeRead.length >= 5) codeRead.split(",")[4] else null
        } catch (e: IndexOutOfBoundsException) {
            null
        }

    companion object {
        /**
         * Back stack name that RegisterGatewayFromMenuActivity uses when the flow starts at the
         * gateway preparation screen.
         */
        const val REGIST_HGW = "regist_hgw"

        fun create(): RegistHGWFragment = RegistHGWFragment()
    }
}

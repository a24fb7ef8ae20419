/*
 * Shows the instruction screen for registering a BL1000HW device and starts a QR scan when the
 * user taps next. The scan result goes to barcodeLauncher, which pulls the gateway id out of the
 * scanned text and passes it to createHGW. createHGW shows a waiting screen, saves the id in
 * Installation and calls createGateway on the API. On success it stores the returned device id in
 * the arguments and calls registerGWNoTransition. On failure it opens either an error-code screen
 * or the read-failure screen. nextStep opens the completion screen.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.annotation.SuppressLint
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
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.screen.gateway.register.hisui.ActivateGWFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.WaitingFragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentQrCodeExpBl1000hwBinding
import com.jakewharton.rxbinding2.view.RxView
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

import retrofit2.HttpException

/**
 * Supplies ActivateGWFragment with its title, explanation and error strings and with a next step;
 * createHGW is open so subclasses can change how the gateway is created.
 */
open class RegistBL1000HWFragment : ActivateGWFragment() {

    private val binding: FragmentQrCodeExpBl1000hwBinding by viewBinding(FragmentQrCodeExpBl1000hwBinding::bind)

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. A null result with no intent is ignored; a null
     * result that carries an intent, or a code with no gateway id, opens the read-failure screen.
     */
    private val barcodeLauncher: ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract())
        { result ->
            val gatewayId = if (result.contents != null) homeGatewayIdOf(result.contents) else null
            if(gatewayId == null) {
                // failed, or a code with no gateway id
                if (result.contents != null || result.originalIntent != null) {
                    Transits.slide(parentFragmentManager)
                        .add(R.id.container, FailedToReadHGWQRFragment.create())
                        .addToBackStack(null)
                        .commit()
                }
            } else {
                // Reached only when the scanned text has at least five comma-separated fields.
                createHGW(gatewayId)
            }
        }

    override val title: String
        get() = getString(R.string.bl1000hw_register_title)

    override val explain: String
        get() = getString(R.string.bl1000hw_dongle_setting_msg)

    override val errorMsg: String
        get() = getString(R.string.bl1000hw_failed_to_find_dongle_msg)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_qr_code_exp_bl1000hw, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        RxView.clicks(binding.backBtn).subscribe {
            HomeApp.instance.analyticsSender.let {
                it.sendEventTracking("QRコード読み取り準備", "タップ", "戻る")
            }
            parentFragmentManager.popBackStack()
        }

        RxView.clicks(binding.nextBtn).subscribe {
            HomeApp.instance.analyticsSender.let {
                it.sendEventTracking("QRコード読み取り準備", "タップ", "次へ")
            }
            // The scan result comes back through barcodeLauncher's callback, not here.
            QrCodeReaderActivity.launch(barcodeLauncher)
        }
    }

    /**
     * The waiting screen is committed before the request so it is on screen while the call runs.
     * The gateway id is written to Installation before the response, so it stays stored even if
     * the request fails.
     */
    open fun createHGW(gatewayId: String) {
        val message = getString(R.string.hgw_setting_msg)
        val frag = WaitingFragment.create(message)
        Transits.slide(parentFragmentManager)
            .add(R.id.container, frag, "WFT")
            .addToBackStack("WFT")
            .commit()

        val apiUri = Uri.parse(requireContext().getString(R.string.api))
        val webService = Apis(apiUri).web
        val sharedPref = HomeApp.instance.preferences()
        Installation(sharedPref).gatewayId = gatewayId

        // bindToLifecycle ends the subscription at the matching lifecycle event, so neither
        // callback runs on a fragment whose view is gone.
        webService.createGateway(GatewayId(gatewayId))
            .compose(bindToLifecycle())
            .subscribe(
                { deviceId ->
                    requireArguments().putLong("device_id", deviceId.deviceId)
                    registerGWNoTransition()
                },
                { t: Throwable? ->
                    // APIのエラーコードが500でエラーコードが016の場合
                    val errorResult = Apis.convertErrorResult("ゲートウェイQRコード読取り", t!!)
                    // Only an HTTP 500 whose parsed error code is "016" gets the dedicated screen,
                    // showing the server's code and message. Any other error, including a 500 with
                    // a different code, goes through Apis.handleError.
                    if(t is HttpException && t.code() == 500 && errorResult?.code == "016") {
                        // The transaction is posted to the main thread; if the fragment is no
                        // longer attached, activity is null and nothing is shown.
                        activity?.runOnUiThread {
                            Transits.slide(parentFragmentManager)
                                .add(R.id.container, ErrorCodeFragment.create(
                                    title = "",
                                    code = errorResult.code,
                                    message = errorResult.message))
                                .addToBackStack(null)
                                .commit()
                        }
                    } else {
                        Apis.handleError(t) { err ->
                            activity?.runOnUiThread {
                                reportError("cannot create gateway to API", err)
                                Transits.slide(parentFragmentManager)
                                    .add(R.id.container, FailedToReadHGWQRFragment.create())
                                    .addToBackStack(null)
                                    .commit()
                            }
                        }
                    }
                })
    }

    /**
     * Uses add, not replace, so the earlier registration screens stay underneath and back returns
     * to them.
     */
    override fun nextStep() {
        Transits.slide(parentFragmentManager)
            .add(R.id.container, CompleteRegisterBL1000HWFragment.create())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Takes the fifth comma-separated field. For example, "a,b,c,d,X" splits into five parts and
     * returns "X". "abcde" passes the length check but splits into one part, so it throws and
     * returns null. Text under five characters is rejected before the split.
     */
    private fun homeGatewayIdOf(codeRead: String?): String? {
        return try {
            if (codeRead != null && codeRead.length >= 5) codeRead.split(",")[4] else null
        } catch (e: IndexOutOfBoundsException) {
            // fewer than five comma-separated fields: no gateway id
            null
        }
    }

    companion object {
        /**
         * The empty Bundle is what lets createHGW call requireArguments and store "device_id".
         */
        fun create(): RegistBL1000HWFragment {
            val fragment = RegistBL1000HWFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}

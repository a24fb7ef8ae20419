/*
 * Registers a gateway from a scanned QR code. The next button sends an analytics event and opens
 * the scanner. The scan result is parsed into a gateway id, and that id goes to the web API's
 * createGateway call while a waiting screen is shown. On success the returned device id is kept in
 * this fragment's arguments before registerGWNoTransition runs; on failure one of two error
 * screens is pushed. The title, explanation and error texts override the base class's properties
 * with string resources.
 */
package com.au.meldario.presentation.screen.gateway.register

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.au.gartanix.databinding.FragmentQrCodeExpCtchgwBinding
import com.jakewharton.rxbinding2.view.RxView
import com.journeyapps.barcodescanner.ScanContract
import retrofit2.HttpException

open class RegistCtcHGWFragment : ActivateGWFragment() {
    override val title: String
        get() {
            return getString(R.string.bl1000hw_register_title)
        }

    override val explain: String
        get() {
            return getString(R.string.bl1000hw_dongle_setting_msg)
        }

    override val errorMsg: String
        get() {
            return getString(R.string.bl1000hw_failed_to_find_dongle_msg)
        }

    companion object {
        /**
         * Always attaches an empty Bundle, which createHGW relies on when it calls
         * requireArguments to store the device id; a fragment built with the bare constructor
         * would throw there.
         */
        fun create(): RegistCtcHGWFragment {
            val args = Bundle()
            val fragment = RegistCtcHGWFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_qr_code_exp_ctchgw, container, false)
    }

    private val binding by viewBinding(FragmentQrCodeExpCtchgwBinding::bind)

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts. A
     * parsed gateway id starts the API registration; if neither contents nor originalIntent is
     * present, nothing is shown and the user stays on this screen.
     */
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result ->
        val gatewayId = if (result.contents != null) homeGatewayIdOf(result.contents) else null
        if (gatewayId != null) { // Case: Read barcode successful
            // A code with no readable id shows the read-failure screen.
            createHGW(gatewayId)
        } else if (result.contents != null || result.originalIntent != null) { // Case: Read barcode failed
            // Pushed with add, so this screen stays below the failure screen in the back stack.
            Transits.slide(parentFragmentManager)
                .add(
                    R.id.container,
                    FailedToReadHGWQRFragment.create(),
                )
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each tap sends the analytics event first, then leaves by popping the back stack.
        RxView.clicks(binding.backBtn).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "QRコード読み取り準備", "タップ", "戻る"
            )
            parentFragmentManager.popBackStack()
        }
        RxView.clicks(binding.nextBtn).subscribe {
            HomeApp.getInstance().analyticsSender.sendEventTracking(
                "QRコード読み取り準備", "タップ", "次へ"
            )
            // Hands the launcher to the scanner activity, so the scan result comes back through
            // barcodeLauncher above.
            QrCodeReaderActivity.launch(barcodeLauncher)
        }
    }

    open fun createHGW(gatewayId: String) {
        // Show waiting screen
        val waitingMsg = getString(R.string.hgw_setting_plane_msg)
        val waitingFragment = WaitingFragment.create(waitingMsg)
        // Tagged and back-stacked under the name "WFT", so the waiting screen can be looked up or
        // popped by that name.
        Transits.slide(parentFragmentManager)
            .add(R.id.container, waitingFragment, "WFT")
            .addToBackStack("WFT")
            .commit()

        var uri = Uri.parse(requireContext().getString(R.string.api))
        var api = Apis(uri)
        var service = api.web
        var preferences = HomeApp.getInstance().preferences()
        var installation = Installation(preferences)
        // The gateway id is assigned before the API call, whether or not createGateway later
        // succeeds.
        installation.gatewayId = gatewayId

        // bindToLifecycle ties this subscription to the fragment's lifecycle.
        service.createGateway(GatewayId(gatewayId))
            .compose(bindToLifecycle())
            .subscribe({
                // This works only because create() set an arguments Bundle.
                requireArguments().putLong("device_id", it.deviceId)
                registerGWNoTransition()
            }, {
                val result = Apis.convertErrorResult("ゲートウェイQRコード読取り" , it)
                // Only an HTTP 500 whose parsed error code is "016" gets the code screen. For
                // example, a 500 with "015" or a 400 with "016" falls through to handleError
                // below.
                if (it is HttpException && it.code() == 500 && result?.code == "016") {
                    // If the fragment has no activity at this point, the safe call skips this and
                    // nothing is shown.
                    this.activity?.runOnUiThread {
                        Transits.slide(parentFragmentManager)
                            .add(
                                R.id.container,
                                ErrorCodeFragment.create("", result.code, result.message)
                            )
                            .addToBackStack(null)
                            .commit()
                    }
                } else {
                    // Apis.handleError decides whether the callback runs. When it does, the error
                    // is reported and the read-failure screen is pushed.
                    Apis.handleError(it) {
                        this.activity?.runOnUiThread {
                            reportError("cannot create gateway to API", it)
                            Transits.slide(parentFragmentManager)
                                .add(R.id.container, FailedToReadHGWQRFragment.create())
                                .addToBackStack(null)
                                .commit()
                        }
                    }
                }
            })
    }

    override fun nextStep() {
        // Uses replace instead of add, so this screen's view is removed from the container when
        // the completion screen appears.
        Transits.slide(parentFragmentManager)
            .replace(R.id.container, CompleteRegisterCtcHGWFragment.create())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Takes the fifth comma-separated field; for example, "a,b,c,d,GW01" gives "GW01". Strings
     * under 5 characters give null. A longer string with fewer than five fields, such as "abcdef",
     * throws IndexOutOfBoundsException on the index lookup, which is caught and also gives null.
     */
    private fun homeGatewayIdOf(codeRead: String?): String? {
        try {
            return if (codeRead != null && codeRead.length >= 5) {
                codeRead.split(",")[4]
            } else {
                null
            }
        } catch (e: IndexOutOfBoundsException) {
            return null
        }
    }
}

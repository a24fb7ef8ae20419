/*
 * Activates a gateway by polling a server while a waiting screen is shown, then shows either a
 * completion screen or an error screen. registerGW or registerGWNoTransition records the gateway
 * type and starts a Timer. The Timer calls registerDevice at once and then every 5 seconds. Each
 * tick keeps the screen on, sends one activation request unless one is still pending (isProc), and
 * checks a 5.5-minute limit measured from start. "success" stores the home gateway type and moves
 * on; "failure" or the time limit stops the timer and shows an error screen.
 */
package com.au.meldario.presentation.screen.gateway.register.hisui

import android.net.Uri
import android.os.Bundle
import android.view.WindowManager

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.ActivateHGW
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.DeviceId
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.CommonFragment
import com.au.meldario.presentation.screen.failure.ErrorCodeFragment
import com.au.meldario.presentation.screen.gateway.register.CompleteRegisterHGWDongleFragment
import com.au.meldario.presentation.screen.gateway.register.newdesign.hisui.HisuiErrorFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.presentation.view.WaitingFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.model.GatewayType

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Timer
import java.util.TimerTask

open class ActivateGWFragment : CommonFragment() {

    private var mTimer: Timer? = null
    private var start: Long = 0L
    /**
     * Set while an activation request is outstanding; ticks that find it set skip the request but
     * still run the timeout check.
     */
    private var isProc: Boolean = false
    /**
     * Only the HISUI value changes behaviour: it picks HisuiErrorFragment when the time limit is
     * reached.
     */
    private var selectedGatewayType: GatewayType? = null

    private val deviceId: Long
        get() = requireArguments().getLong(DEVICE_ID)

    open val title: String
        get() = getString(R.string.register_hgw_title)

    open val explain: String
        get() = getString(R.string.hgw_dongle_setting_msg)

    open val errorMsg: String
        get() = getString(R.string.failed_to_find_dongle_msg)

    companion object {

        const val DEVICE_ID = "device_id"
        // 5.5 * 60 * 1000 = 330000 ms, compared as a Double against the elapsed Long milliseconds.
        private const val TIMEOUT_TIME = 5.5 * 60.0 * 1000.0

        fun create(deviceId: Long): ActivateGWFragment {
            val fragment = ActivateGWFragment()
            val bundle = Bundle()
            bundle.putLong(DEVICE_ID, deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Adds a WaitingFragment tagged "WFT" to the back stack and then starts polling;
     * registerGWNoTransition starts polling without adding that screen.
     */
    fun registerGW(gatewayType: GatewayType? = null) {

        this.selectedGatewayType = gatewayType

        val fragment = WaitingFragment.create(explain, title)

        Transits.slide(parentFragmentManager)
            .add(R.id.container, fragment, "WFT")
            .addToBackStack("WFT")
            .commit()

        setTimer()
    }

    fun registerGWNoTransition(gatewayType: GatewayType? = null) {
        this.selectedGatewayType = gatewayType
        setTimer()
    }

    private fun screenOn() {
        DebugLog.d("ActivateFWFragment", "screenOn")
        // activity is null once the fragment is detached. The Timer calls this from its own
        // thread, so the window flag change is posted to the UI thread.
        activity?.run {
            runOnUiThread {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    private fun screenOff() {
        DebugLog.d("ActivateFWFragment", "screenOff")
        activity?.run {
            runOnUiThread {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    /**
     * Stops the polling so that later ticks do not call requireContext, which throws after the
     * fragment is detached.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearTimer()
    }

    private fun setTimer() {

        start = System.currentTimeMillis()

        val statusChecker = object : TimerTask() {
            override fun run() {
                registerDevice()
            }
        }

        // A daemon Timer with delay 0 and period 5000 ms, so the first attempt runs immediately.
        mTimer = Timer(true)
        mTimer!!.schedule(statusChecker, 0, 5000)
    }


    private fun clearTimer() {
        screenOff()
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
    }

    fun registerDevice() {

        screenOn()

        DebugLog.d("SetHGWDongleF", "register proc time:" + (System.currentTimeMillis() - start))

        if (!isProc) {
            isProc = true

            val api = Apis(Uri.parse(requireContext().getString(R.string.api))).web
            val obs =
                api.activateGateway(DeviceId(deviceId)).compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
            // Handles three cases: "success", "failure", and any other status. Any other status
            // only resets isProc, so the next tick sends the request again.
            obs.subscribe({ res: ActivateHGW ->
                if ("success" == res.status) {
                    DebugLog.d("RHWDF", "$deviceId registered and activated")
                    val installation = Installation(HomeApp.instance.preferences())
                    installation.gatewayType = GatewayType.HOME_GATEWAY
                    screenOff()
                    clearTimer()
                    nextStep()
                } else if ("failure" == res.status) {
                    clearTimer()
                    // A "failure" response must carry a code and a message, or the !! operators
                    // throw.
                    failedActivateWithScreenOff(res.code!!, res.message!!)
                } else {
                    isProc = false
                }
            }, { err: Throwable ->
                Apis.errorResult("ゲートウェイ登録", err)
                // Network errors do not end the process. timeOut only resets isProc, so polling
                // continues until the time limit.
                Apis.handleError(err) { err: Throwable ->
                    // エラーになっても、タイムアウトになるまで繰り返し行う
                    timeOut(err)
                }
            })
        }
        // Runs on every tick, even when the request was skipped because one is still pending.
        checkTimeOut()
    }

    /**
     * Despite its name, this does not end polling. It clears the in-flight flag and logs the
     * error.
     */
    internal fun timeOut(e: Throwable?) {
        isProc = false
        if (e != null) {
            DebugLog.i("SetHGWDongleF", "timeout API or StratIS:" + e.toString())
        }
    }

    open fun nextStep() {
        Transits.slide(parentFragmentManager)
            .add(R.id.container, CompleteRegisterHGWDongleFragment.create())
            .addToBackStack(null)
            .commit()
    }

    private fun checkTimeOut() {
        // For example, a tick at 330001 ms after start exceeds the limit, so the timer is
        // cancelled and the failure screen is shown.
        if (System.currentTimeMillis() - start > TIMEOUT_TIME) {
            clearTimer()
            activity?.runOnUiThread { failedActivate() }
        }
    }

    private fun failedActivate() {
        // HISUI gateways get a dedicated error screen. Other gateway types report a semi-error
        // event and show code "011" with errorMsg.
        if (selectedGatewayType != null && selectedGatewayType == GatewayType.HISUI) {
            failedHisuiGatewayActivate()
        } else {
            HomeApp.instance.faSemiErrorEvent("ゲートウェイアクティベート", "011", errorMsg)
            failedActivateWithScreenOff("011", errorMsg)
        }
    }

    private fun failedActivateWithScreenOff(code: String, message: String) {
        screenOff()
        failedActivate(code, message)
    }

    /**
     * Open so that subclasses can replace the error screen. The default passes an empty first
     * argument to ErrorCodeFragment.create.
     */
    open fun failedActivate(code: String, message: String) {
        Transits.slide(parentFragmentManager)
            .add(
                R.id.container,
                ErrorCodeFragment.create(
                    "",
                    code,
                    message
                )
            ).addToBackStack(null).commit()
    }

    private fun failedHisuiGatewayActivate() {
        Transits.slide(parentFragmentManager)
            .add(R.id.container, HisuiErrorFragment.create())
            .addToBackStack(null).commit()
    }
}

/*
 * Presents the sign-in screen and sends the user on once a stored token exists. On creation, a
 * non-empty token triggers auto sign-in: service options load, then the corporation config reloads
 * first if the stored UI version does not match, and needsAgreements picks the next screen. The
 * sign-in buttons disable themselves and start an external flow through the sign-in action
 * objects. Its result comes back through onActivityResult, where proceedWith is chained into a
 * corporation config reload. Success saves the current version code, and any failure clears the
 * stored token so the next launch is not treated as logged in.
 */
package com.au.gartanix.withhome.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.eula.AgreementsActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.signin.AuHomeSignInActivity
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySigninWithhomeBinding
import com.au.gartanix.withhome.CorporationConfigLoader
import com.au.gartanix.withhome.ServiceOptionLoader
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

class WHomeSignInActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any click subscription is made, so the handlers below can use it
     * safely.
     */
    private lateinit var binding: ActivitySigninWithhomeBinding

    /**
     * au Id を使う場合のサインイン用ビジネスロジッククラス
     */
    private val mAuIdSigninAction = AuHomeSignInActivity.AuIdSignInAction(this)

    /**
     * IoT Id を使う場合のサインイン用ビジネスロジッククラス
     */
    private val mIoTIdSigninAction = AuHomeSignInActivity.IoTIdSignInAction(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySigninWithhomeBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // In dev or staging builds the debug environment resets to K1 on each creation. Otherwise
        // the toggle is hidden, so its click handler below is never reached.
        if (HomeApp.getInstance().isDevOrStg()) {
            HomeApp.getInstance().setDebugEnv(HomeApp.DebugEnv.K1)
        } else {
            binding.debugK1orK3ToggleButton.visibility = View.GONE
        }
        RxView.clicks(binding.debugK1orK3ToggleButton).subscribe {
            if (binding.debugK1orK3ToggleButton.isChecked) {
                HomeApp.getInstance().setDebugEnv(HomeApp.DebugEnv.K3)
            } else {
                HomeApp.getInstance().setDebugEnv(HomeApp.DebugEnv.K1)
            }
        }

        //au IDボタン
        RxView.clicks(binding.signInButtonAuid).subscribe {
            // The button is disabled before the flow starts so a second tap cannot start another
            // one. onActivityResult re-enables it through revert on cancellation, on missing data,
            // or before the result is processed.
            lockout(RC_SIGN_IN_AUID)
            mAuIdSigninAction.initiate()
        }

        RxView.clicks(binding.siteLink)
            .subscribe {
                executeBrowser(Uri.parse(getString(R.string.auhome_link)))
            }

        // A non-empty stored token skips the sign-in buttons entirely and routes straight on.
        if (isAlreadyLoggedIn()) {

            // Fire-and-forget: the emitted value is not used here.
            ServiceOptionLoader.load(true).subscribe()

            // A reload is needed when the stored UI setting version does not match, as reported by
            // isMatchedUIVersion.
            if (needsReloadWhomeSettings()) {
                CorporationConfigLoader.load(true)
                    .compose(bindToLifecycle<Boolean>())
                    .subscribe(
                    { t ->
                        if (t) {
                            // Records the current version code as uiSettingVersion before routing
                            // on with needsAgreements.
                            Installation(HomeApp.getInstance().preferences()).uiSettingVersion =
                                HomeApp.getInstance().getVersionCode()
                            needsAgreements()
                        } else {
                            AlertDialog.Builder(this, R.style.BlueButtonDialog)
                                .setMessage("情報の取得に失敗しました。\nもう一度ログインし直してください。")
                                .create().show()
                            // Clearing the token makes isAlreadyLoggedIn return false on the next
                            // creation, so the user has to sign in through the buttons again.
                            Installation(HomeApp.getInstance().preferences()).token = null
                        }
                    },
                    {
                        AlertDialog.Builder(this, R.style.BlueButtonDialog)
                            .setMessage("情報の取得に失敗しました。\nもう一度ログインし直してください。")
                            .create().show()
                        Installation(HomeApp.getInstance().preferences()).token = null
                    })
            } else {
                needsAgreements()
            }
        }
    }

    /**
     * Only RC_SIGN_IN_AUID is mapped to a button, so any other code passed here changes nothing.
     */
    private fun lockout(from: Int) {
        when (from) {
            RC_SIGN_IN_AUID -> binding.signInButtonAuid.isEnabled = false
        }
    }

    /**
     * The mirror of lockout, with the same single mapping. It is public, unlike lockout.
     */
    fun revert(from: Int) {
        when (from) {
            RC_SIGN_IN_AUID -> binding.signInButtonAuid.isEnabled = true
        }
    }

    private fun isAlreadyLoggedIn(): Boolean {
        val installation = Installation(HomeApp.getInstance().preferences())
        val authToken = installation.token
        // A null token and an empty token both count as not logged in.
        return authToken != null && authToken.isNotEmpty()
    }

    private fun analyticsUserSetting() {
        val installation = Installation(HomeApp.getInstance().preferences())
        // A missing contractorId is sent as the string "null", and a missing partnerCode as "-1",
        // so setUserProperty always receives non-null values.
        val contractorId = installation.contractorId ?: "null"
        val serviceId = HomeApp.getInstance().serviceProperties.serviceId
        val partnerCode = HomeApp.getInstance().serviceProperties.partnerCode ?: "-1"
        val analyticsSender = HomeApp.getInstance().analyticsSender
        analyticsSender.setUserProperty(contractorId, serviceId, partnerCode)
    }

    /**
     * Calling finish after startActivity removes the sign-in screen, so going back from
     * MainActivity does not return here.
     */
    private fun proceed() {
        analyticsUserSetting()
        startActivity(MainActivity.call(this))
        finish()
    }

    private fun needsAgreements() {

        // The when covers only true and false, so isServiceAgreed is a non-null Boolean. Each
        // branch finishes this activity.
        when (Installation(HomeApp.getInstance().preferences()).isServiceAgreed) {
            true -> proceed()
            false -> {
                startActivity(AgreementsActivity.callOn(this))
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result re-enables the buttons whatever the request code is, before the
        // per-code handling below.
        if (resultCode == RESULT_CANCELED) {
            revert(RC_SIGN_IN_AUID)
            revert(RC_SIGN_IN_IOTID)
        }

        // Runs for every returned result once a token is stored, before the request code is
        // examined.
        if (isAlreadyLoggedIn()) {
            ServiceOptionLoader.load(true).subscribe()
        }

        when (requestCode) {
            RC_SIGN_IN_AUID -> {
                // Null data means there is nothing to pass to proceedWith, so the button is only
                // re-enabled.
                if (data != null) {
                    val progressDialog = ProgressDialog.show(
                        this,
                        getString(R.string.progress_title),
                        getString(R.string.progress_signin),
                        true
                    )
                    // The button is re-enabled before the asynchronous chain starts, so it is
                    // usable again whether the chain succeeds or fails.
                    revert(RC_SIGN_IN_AUID)
                    // flatMap ignores proceedWith's Boolean, so only the config result decides the
                    // outcome. For example, if proceedWith emits false, the config still loads,
                    // and a true from the config leads to needsAgreements.
                    mAuIdSigninAction.proceedWith(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle<Boolean>())
                        .flatMap { CorporationConfigLoader.load(true) }
                        .subscribe(
                            {
                                progressDialog.dismiss()
                                if (it) {
                                    Installation(HomeApp.getInstance().preferences()).uiSettingVersion =
                                        HomeApp.getInstance().getVersionCode()
                                    needsAgreements()
                                } else {
                                    // A false result clears the token without showing a dialog,
                                    // unlike the error branch below.
                                    Installation(HomeApp.getInstance().preferences()).token = null
                                }
                            },
                            { throwable ->
                                DebugLog.e("S", "signing failure", throwable)
                                progressDialog.dismiss()
                                AlertDialog.Builder(this, R.style.BlueButtonDialog)
                                    .setMessage(R.string.error_login_message)
                                    .create().show()
                                Installation(HomeApp.getInstance().preferences()).token = null
                            })
                } else {
                    revert(RC_SIGN_IN_AUID)
                }
            }
            // The same sequence as the au ID branch, driven by the IoT sign-in action instead.
            RC_SIGN_IN_IOTID -> {
                if (data != null) {
                    val progressDialog = ProgressDialog.show(
                        this,
                        getString(R.string.progress_title),
                        getString(R.string.progress_signin),
                        true
                    )
                    revert(RC_SIGN_IN_IOTID)
                    mIoTIdSigninAction.proceedWith(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle<Boolean>())
                        .flatMap { CorporationConfigLoader.load(true) }
                        .subscribe(
                            {
                                progressDialog.dismiss()
                                if (it) {
                                    Installation(HomeApp.getInstance().preferences()).uiSettingVersion =
                                        HomeApp.getInstance().getVersionCode()
                                    needsAgreements()
                                } else {
                                    Installation(HomeApp.getInstance().preferences()).token = null
                                }
                            },
                            { throwable ->
                                DebugLog.e("S", "signing failure", throwable)
                                progressDialog.dismiss()
                                AlertDialog.Builder(this, R.style.BlueButtonDialog)
                                    .setMessage(R.string.error_login_message)
                                    .create().show()
                                Installation(HomeApp.getInstance().preferences()).token = null
                            })
                } else {
                    revert(RC_SIGN_IN_IOTID)
                }
            }
            // The IoT sign-in flow starts only if the transit info screen returns RESULT_OK. Any
            // other result leaves the screen as it is.
            RC_AUID_TRANSIT_INFO -> {
                if (resultCode == RESULT_OK) {
                    lockout(RC_SIGN_IN_IOTID)
                    mIoTIdSigninAction.initiate()
                }
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Key-down events for the back key return false without reaching super. Every other key
        // event goes through the default dispatch.
        return if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            false
        } else super.dispatchKeyEvent(event)
    }

    companion object {

        const val TAG = "SIA"
        /**
         * The request codes are distinct so that onActivityResult can route each returned result
         * by its code.
         */
        const val RC_SIGN_IN_AUID = 9002
        const val RC_SIGN_IN_IOTID = 9003
        const val RC_AUID_TRANSIT_INFO = 9004

        fun call(context: Context): Intent {
            return Intent(context, WHomeSignInActivity::class.java).apply {
                // With CLEAR_TOP, if an instance is already in the task, the activities above it
                // are cleared instead of a second copy being stacked.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }

    /**
     * Returns true when the stored UI setting version does not match, which makes onCreate reload
     * the corporation config before the agreement check.
     */
    private fun needsReloadWhomeSettings(): Boolean {
        return !Installation(HomeApp.getInstance().preferences()).isMatchedUIVersion
    }

}

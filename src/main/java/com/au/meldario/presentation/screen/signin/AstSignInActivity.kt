/*
 * Shows the sign-in screen, with a layout chosen by product type. If a stored token already
 * exists, it skips straight to the agreements or main screen. For the WITH_HOME product it may
 * first reload corporation UI settings. A tap on the sign-in button runs
 * AuthenticationService.signIn. Success goes through needsAgreements. Each failure type either
 * opens a dedicated warning or reload screen or shows a non-cancelable alert. While any of this
 * runs, lockout(true) shows the progress view and disables the button, and every failure path
 * calls lockout(false) before reporting.
 */
package com.au.meldario.presentation.screen.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.common.LolaAuthenticationException
import com.au.meldario.common.LolaAuthenticationNeedDeleteDataException
import com.au.meldario.common.LolaAuthenticationNeedReloginException
import com.au.meldario.common.LolaAuthenticationShowMessageException
import com.au.meldario.common.GartanixAuthenticationException
import com.au.meldario.common.GartanixAuthenticationIotPfException
import com.au.meldario.common.GartanixAuthenticationMaintenanceException
import com.au.meldario.common.GartanixAuthenticationMultiContractOwnerException
import com.au.meldario.common.GartanixAuthenticationMultiContractUserException
import com.au.meldario.common.GartanixAuthenticationNoNetworkException
import com.au.meldario.common.GartanixAuthenticationTroubleSupportLimitedPlanException
import com.au.meldario.data.storage.Installation
import com.au.meldario.module.AuthenticationService
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.eula.AgreementsActivity
import com.au.meldario.presentation.screen.failure.MultiContractOwnerWarningActivity
import com.au.meldario.presentation.screen.failure.MultiContractUserWarningActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportLimitedPlanActivity
import com.au.meldario.presentation.view.SorryActivity
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.withhome.CorporationConfigLoader
import com.au.gartanix.withhome.ServiceOptionLoader
import com.au.gartanix.withhome.ui.WHomeReloadAuIdSignInActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Sign-in activity; moves on to the agreements or main screen after authentication.
 */
class AstSignInActivity : BaseActivity() {
    /**
     * Set in onCreate from HomeApp with a non-null assertion, so a missing service crashes at
     * creation instead of at the first sign-in tap.
     */
    private lateinit var authenticationService: AuthenticationService
    private lateinit var signInButtonAuid: View
    private lateinit var progress: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only AU_HOME and WITH_HOME have a sign-in layout here; the other two product types throw
        // as soon as this screen is created.
        val layoutId = when (HomeApp.productType) {
            ProductType.AU_HOME -> R.layout.activity_signin_auhome
            ProductType.WITH_HOME -> R.layout.activity_signin_withhome
            ProductType.HOME_SECURITY_CAMERA, ProductType.JCOM_HOME -> throw RuntimeException()
        }
        setContentView(layoutId)
        // Dev and staging builds are forced to the K1 debug environment each time this screen is
        // created.
        if (HomeApp.instance.isDevOrStg()) {
            HomeApp.instance.setDebugEnv(HomeApp.DebugEnv.K1)
        }
        // The debug toggle in the layout is hidden in every build type.
        findViewById<View>(R.id.debugK1orK3ToggleButton).visibility = View.GONE
        authenticationService = HomeApp.instance.authenticationService!!

        progress = findViewById(R.id.progress)
        signInButtonAuid = findViewById(R.id.sign_in_button_auid)

        // Each click calls signin(), which disables this button first, so only one sign-in runs at
        // a time.
        RxView.clicks(signInButtonAuid).subscribe { signin() }
        RxView.clicks(findViewById<View>(R.id.login_help_link)).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking("ログイン", "タップ", "ログインヘルプリンク")
            executeBrowser(this,Uri.parse(getString(R.string.login_help_url))
            )
        }
        RxView.clicks(findViewById<View>(R.id.site_link)).subscribe {
            HomeApp.instance.analyticsSender.sendEventTracking("ログイン", "タップ", "サイトをみる")
            executeBrowser(this,
                Uri.parse(getString(R.string.auhome_link))
            )
        }
        // With a stored token the user is not asked to sign in again; the UI stays locked while
        // the follow-up loading runs.
        if (isAlreadyLoggedIn()) {
            lockout(true)
            // Fire-and-forget: the result and any error are not observed, and navigation does not
            // wait for it.
            ServiceOptionLoader.load().subscribe()
            if (HomeApp.productType == ProductType.WITH_HOME && needsReloadWhomeSettings()) {
                // The loader emits a Boolean; true means the settings were fetched, and false and
                // an error are both treated as a failed fetch.
                CorporationConfigLoader.load().subscribe({
                    if (it) {
                        // Records the current version code as the UI setting version, so later
                        // launches can skip this reload while the versions match.
                        Installation(HomeApp.instance.preferences()).uiSettingVersion = HomeApp.instance.getVersionCode()
                        needsAgreements()
                    } else {
                        lockout(false)
                        HomeApp.instance.analyticsSender.sendLogoutEvent("企業UI情報取得失敗")
                        AlertDialog.Builder(this, R.style.BlueButtonDialog).setMessage("情報の取得に失敗しました。\nもう一度ログインし直してください。").create().show()
                        // Clearing the token means the next launch takes the normal sign-in path
                        // instead of retrying the reload with a stale session.
                        Installation(HomeApp.instance.preferences()).token = null
                    }
                }, {
                    lockout(false)
                    HomeApp.instance.analyticsSender.sendLogoutEvent("企業UI情報取得失敗" + ": " + it.message)
                    AlertDialog.Builder(this, R.style.BlueButtonDialog).setMessage("情報の取得に失敗しました。\nもう一度ログインし直してください。").create().show()
                    // Same recovery as the false case: unlock the UI, log the logout reason with
                    // the error message, and drop the token.
                    Installation(HomeApp.instance.preferences()).token = null
                })
            } else {
                needsAgreements()
            }
        }
    }

    /**
     * Only RC_AUID_TRANSIT_INFO is handled; on RESULT_OK the sign-in is retried, and cancellation
     * leaves the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_AUID_TRANSIT_INFO -> {
                if (resultCode == Activity.RESULT_OK) {
                    signin()
                }
            }
        }
    }

    companion object {
        const val TAG = "SIA"
        const val RC_AUID_TRANSIT_INFO = 9004

        /**
         * CLEAR_TOP removes any activities above an existing instance of this screen, so returning
         * here does not stack a second copy.
         */
        fun call(context: Context) = Intent(context, AstSignInActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }

    /**
     * Starts authentication and routes the outcome. Success always leaves through needsAgreements,
     * and failure re-enables the UI before choosing a screen or alert.
     */
    private fun signin() {
        lockout(true)
        // Resets the app-wide relogin failure flag before a fresh attempt.
        HomeApp.instance.isReloginFailed = false
        // Both the subscription and the callbacks run on the main thread, so the callbacks can
        // touch views and start activities directly.
        authenticationService.signIn(this).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe({
            needsAgreements()
        }, {
            lockout(false)
            when (it) {
                is LolaAuthenticationException -> {
                    // Only the show-message variant appends the exception's own text after the
                    // error message and the separator.
                    if (it is LolaAuthenticationShowMessageException) showAlert(getString(R.string.error_login_message) + "。" + it.message)
                    if (it is LolaAuthenticationNeedDeleteDataException) showAlert(getString(R.string.error_login_message) + "。")
                    if (it is LolaAuthenticationNeedReloginException) showAlert(getString(R.string.error_login_message) + "。")
                }
                is GartanixAuthenticationException -> {
                    when (it) {
                        is GartanixAuthenticationIotPfException -> if (HomeApp.productType == ProductType.WITH_HOME) {
                            startActivity(WHomeReloadAuIdSignInActivity.callOn(this))
                        } else {
                            startActivity(ReloadAuIdSignInActivity.callOn(this))
                        }
                        is GartanixAuthenticationMultiContractOwnerException -> startActivity(MultiContractOwnerWarningActivity.callOn(this.applicationContext, it.errorResult))
                        is GartanixAuthenticationMultiContractUserException -> startActivity(MultiContractUserWarningActivity.callOn(this.applicationContext, it.errorResult))
                        is GartanixAuthenticationNoNetworkException -> startActivity(NoNetworkActivity.callOn(this.applicationContext))
                        is GartanixAuthenticationMaintenanceException -> startActivity(SorryActivity.callOnSignIn(this.applicationContext))
                        is GartanixAuthenticationTroubleSupportLimitedPlanException -> startActivity(TroubleSupportLimitedPlanActivity.callOn(this.applicationContext))
                        else -> showAlert(getString(R.string.error_login_message))
                    }
                }
                else -> {
                    showAlert(getString(R.string.error_login_message))
                }
            }
        })
    }

    /**
     * The dialog cannot be dismissed by back or outside touch; only its close button dismisses it.
     */
    private fun showAlert(str: String) {
        AlertDialog.Builder(this, R.style.BlueButtonDialog).setMessage(str).setPositiveButton("閉じる", null).setCancelable(false).create().show()
    }

    /**
     * true shows progress and disables the sign-in button; false reverses both.
     */
    private fun lockout(sw: Boolean) {
        progress.visibility = if (sw) View.VISIBLE else View.GONE
        signInButtonAuid.isEnabled = !sw
    }

    /**
     * A null token and an empty token both count as signed out.
     */
    private fun isAlreadyLoggedIn(): Boolean {
        val token = Installation(HomeApp.instance.preferences()).token
        return token != null && token.isNotEmpty()
    }

    /**
     * Both branches finish this activity, so back from the next screen does not return to sign-in.
     */
    private fun needsAgreements() {
        val agreed = Installation(HomeApp.instance.preferences()).isServiceAgreed
        if (agreed) {
            // Analytics user properties are set only when the user goes straight to the main
            // screen.
            analyticsUserSetting()
            startActivity(MainActivity.call(this))
            finish()
        } else {
            startActivity(AgreementsActivity.callOn(this))
            finish()
        }
    }

    private fun analyticsUserSetting() {
        // Missing values are sent as the literal "null" and "-1" instead of being omitted.
        val contractorId = Installation(HomeApp.instance.preferences()).contractorId ?: "null"
        val serviceId = HomeApp.instance.serviceProperties.serviceId
        val partnerCode = HomeApp.instance.serviceProperties.partnerCode ?: "-1"
        HomeApp.instance.analyticsSender.setUserProperty(contractorId, serviceId, partnerCode)
    }

    /**
     * Back-key down events return false without reaching super, so the back key does nothing on
     * this screen.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // back key guard
            return false
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * True when the stored UI version is not marked as matched; only checked for WITH_HOME in
     * onCreate.
     */
    private fun needsReloadWhomeSettings(): Boolean = !Installation(HomeApp.instance.preferences()).isMatchedUIVersion

}

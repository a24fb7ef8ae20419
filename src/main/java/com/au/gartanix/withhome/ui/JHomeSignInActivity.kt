/*
 * Handles sign-in. One button hands off to IoTIdSignInAction, whose result comes back through
 * onActivityResult under RC_SIGN_IN_IOTID. If a token is already stored at creation, sign-in is
 * skipped. Service options are reloaded, and corporation config too when the UI version does not
 * match, before moving on to the agreements screen or the main screen. After a new sign-in, the
 * corporation config load is chained. Success records the app version code as uiSettingVersion and
 * continues, while failure clears the token so the next launch starts signed out. The shared state
 * (token, uiSettingVersion, isServiceAgreed, contractorId) lives in Installation, which wraps the
 * app preferences.
 */
package com.au.gartanix.withhome.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.au.meldario.application.HomeApp
import com.au.meldario.common.GartanixAuthenticationLoginException
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.PresentationCommonUtils
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.device.linough.LinoughUtility
import com.au.meldario.presentation.screen.eula.AgreementsActivity
import com.au.meldario.presentation.screen.signin.AuHomeSignInActivity
import com.au.meldario.util.DebugLog
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySigninJhomeBinding
import com.au.gartanix.withhome.CorporationConfigLoader
import com.au.gartanix.withhome.ServiceOptionLoader
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.android.schedulers.AndroidSchedulers

class JHomeSignInActivity : BaseActivity() {

    private lateinit var binding: ActivitySigninJhomeBinding

    /**
     * This is created along with the activity and receives this activity, so it can start the
     * sign-in flow whose result returns here.
     */
    private val mIoTIdSigninAction = AuHomeSignInActivity.IoTIdSignInAction(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySigninJhomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.JComColor)

        // Dev and staging builds always start on K1 and keep the K1/K3 toggle. Other builds hide
        // the toggle, although its click handler is still subscribed below.
        if (HomeApp.instance.isDevOrStg()) {
            HomeApp.instance.setDebugEnv(HomeApp.DebugEnv.K1)
        } else {
            binding.debugK1orK3ToggleButton.visibility = View.GONE
        }
        RxView.clicks(binding.debugK1orK3ToggleButton).subscribe {
            if (binding.debugK1orK3ToggleButton.isChecked)
                HomeApp.instance.setDebugEnv(HomeApp.DebugEnv.K3)
            else
                HomeApp.instance.setDebugEnv(HomeApp.DebugEnv.K1)
        }

        RxView.clicks(binding.signInButtonIotid).subscribe {
            // The button is disabled before the flow starts, so repeated taps cannot launch a
            // second sign-in. revert re-enables it on cancel, on a result, or when no data is
            // returned.
            lockout(RC_SIGN_IN_IOTID)
            mIoTIdSigninAction.initiate()
        }

        if (isAlreadyLoggedIn()) {
            // This subscribe has no handlers, so a load failure here shows nothing to the user.
            ServiceOptionLoader.load(true).subscribe()
            if (needsReloadWhomeSettings()) {
                // A false result and an error are handled the same way: an alert is shown and the
                // token is cleared, so the next launch treats the user as signed out.
                CorporationConfigLoader.load(true).subscribe(
                    {
                        if (it) {
                            val sharedPreferences = Installation(HomeApp.instance.preferences())
                            // The current version code is stored so the next start can skip this
                            // reload.
                            sharedPreferences.uiSettingVersion = HomeApp.instance.getVersionCode()
                            needsAgreements()
                        } else {
                            val message = getString(R.string.obtain_information_failed_error_login_message)
                            showAlert(message, cancelable = true)
                            Installation(HomeApp.instance.preferences()).token = null
                        }
                    },
                    {
                        val message = getString(R.string.obtain_information_failed_error_login_message)
                        showAlert(message, cancelable = true)
                        Installation(HomeApp.instance.preferences()).token = null
                    }
                )
            } else {
                needsAgreements()
            }
        }
    }

    private fun lockout(code: Int) {
        // Only RC_SIGN_IN_IOTID has a branch, and any other code changes nothing.
        when (code) {
            RC_SIGN_IN_IOTID -> binding.signInButtonIotid.isEnabled = false
        }
    }

    fun revert(code: Int) {
        when (code) {
            RC_SIGN_IN_IOTID -> binding.signInButtonIotid.isEnabled = true
        }
    }

    private fun isAlreadyLoggedIn(): Boolean {
        val sharedPreferences = Installation(HomeApp.instance.preferences())
        return !sharedPreferences.token.isNullOrEmpty()
    }

    private fun analyticsUserSetting() {
        val sharedPreferences = Installation(HomeApp.instance.preferences())
        // The literal strings "null" and "-1" are sent to analytics when the contractor id or
        // partner code is missing.
        val companyCode = sharedPreferences.contractorId ?: "null"
        val serviceId = HomeApp.instance.serviceProperties.serviceId
        val partnerCode = HomeApp.instance.serviceProperties.partnerCode ?: "-1"
        HomeApp.instance.analyticsSender.setUserProperty(companyCode, serviceId, partnerCode)
    }

    /**
     * Analytics user properties are set before the main screen opens. finish() then removes
     * sign-in from the back stack.
     */
    private fun proceed() {
        analyticsUserSetting()
        PresentationCommonUtils.gotoMainActivity(this)
        finish()
    }

    /**
     * Both branches finish this activity, either after opening the agreements screen or by way of
     * proceed.
     */
    private fun needsAgreements() {
        val sharedPreferences = Installation(HomeApp.instance.preferences())
        if (!sharedPreferences.isServiceAgreed) {
            startActivity(AgreementsActivity.callOn(this))
            finish()
        } else {
            proceed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled result re-enables the sign-in button, whatever the request code.
        if (resultCode == RESULT_CANCELED) {
            revert(RC_SIGN_IN_IOTID)
        }
        // This runs for every result while a token is stored, before the request code is checked.
        if (isAlreadyLoggedIn()) {
            ServiceOptionLoader.load(true).subscribe()
        }
        if (requestCode == RC_SIGN_IN_IOTID) {
            if (data != null) {
                // The progress dialog is indeterminate and stays until the chain succeeds or
                // fails.
                val dialog = ProgressDialog.show(
                    this,
                    getString(R.string.progress_title),
                    getString(R.string.progress_signin),
                    true
                )
                revert(RC_SIGN_IN_IOTID)
                mIoTIdSigninAction.proceedWith(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle<Boolean>())
                    .flatMap {
                        // The Boolean from proceedWith is ignored. Corporation config is loaded
                        // whenever sign-in emits a value, whatever that value is.
                        CorporationConfigLoader.load(true)
                    }.subscribe({
                        dialog.dismiss()
                        if (it) {
                            val sharedPreferences = Installation(HomeApp.instance.preferences())
                            sharedPreferences.uiSettingVersion = HomeApp.instance.getVersionCode()
                            needsAgreements()
                        } else {
                            Installation(HomeApp.instance.preferences()).token = null

                        }
                        // This runs after both the true and false branches, including after
                        // needsAgreements has already called finish().
                        entranceInfoCheck()
                    }, {
                        DebugLog.e("S", "signing failure", it)
                        dialog.dismiss()
                        // A GartanixAuthenticationLoginException gets its own message with an OK
                        // button, and that dialog cannot be dismissed by cancelling. Other errors
                        // show a cancelable dialog with no positive text.
                        if (it is GartanixAuthenticationLoginException) {
                            showAlert(getString(R.string.pack_code_error_login_message), getString(R.string.ok), false)
                        } else {
                            showAlert(getString(R.string.error_login_message), cancelable = true)
                        }
                        Installation(HomeApp.instance.preferences()).token = null
                    })
            } else {
                revert(RC_SIGN_IN_IOTID)
            }
        }
    }

    /**
     * positive can be null, which passes null button text to the builder, and a null listener only
     * dismisses the dialog.
     */
    private fun showAlert(message: String, positive: String? = null, cancelable: Boolean) {
        AlertDialog.Builder(this, R.style.BlueButtonDialog)
            .setMessage(message)
            .setPositiveButton(positive, null)
            .setCancelable(cancelable)
            .create()
            .show()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // A back-key press is returned as not handled without calling super, so Back does nothing
        // on this screen.
        return if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) false
        else super.dispatchKeyEvent(event)
    }

    private fun needsReloadWhomeSettings(): Boolean {
        val installation = Installation(HomeApp.instance.preferences())
        return !(installation.isMatchedUIVersion)
    }

    private fun entranceInfoCheck() {
        // A failure is dropped. On success, the entrance is pushed to the app-wide
        // jcomEntranceChange stream.
        val entranceDevice = LinoughUtility.getLinoughEntranceDevice()
        entranceDevice.subscribe(
                {
                    val entrance = it.entrance
                    HomeApp.instance.jcomEntranceChange.onNext(entrance)
                },
                {
                    // errors are ignored
                })
    }

    companion object {
        fun call(context: Context): Intent {
            val intent = Intent(context, JHomeSignInActivity::class.java)
            // With CLEAR_TOP, if this activity is already in the task, the activities above it are
            // closed instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            return intent
        }

        /**
         * onActivityResult only handles the sign-in result when it arrives with this request code.
         */
        const val RC_SIGN_IN_IOTID = 9003

        const val TAG = "SIA"
    }

}

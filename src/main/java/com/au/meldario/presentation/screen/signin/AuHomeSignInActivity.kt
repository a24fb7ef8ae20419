/*
 * Runs the sign-in screen and turns an external sign-in result into a stored session. On creation,
 * a stored non-empty token sends the user straight on to the agreements screen or the main screen.
 * Otherwise the screen wires up the debug environment toggle, the auID button and the site link.
 * AuIdSignInAction and IoTIdSignInAction each start a sign-in activity for a result.
 * onActivityResult hands the returned Intent to the matching proceedWith, which exchanges the
 * token with the API and writes contractor, partner and plan data into Installation and HomeApp.
 * Each flow emits true to continue, false when it has already moved the user to another screen, or
 * an error that leads to a login error dialog.
 */
package com.au.meldario.presentation.screen.signin

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.au.meldario.application.HomeApp
import com.au.meldario.application.JComPlan
import com.au.meldario.application.JComUtils
import com.au.meldario.application.ProductType
import com.au.meldario.common.GartanixAuthenticationLoginException
import com.au.meldario.data.api.Apis
import com.au.meldario.data.api.ErrorCode
import com.au.meldario.data.api.IdToken
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.eula.AgreementsActivity
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportLimitedPlanActivity
import com.au.meldario.presentation.view.SorryActivity
import com.au.meldario.util.DebugLog
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.ActivitySigninAuhomeBinding
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButton
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.ButtonType
import com.au.gartanix.serviceproperties.ImoriJcomCommonServicePropertiesImpl
import com.au.gartanix.ui.SignInActivity
import com.au.gartanix.withhome.ServiceOptionLoader
import com.au.gartanix.withhome.ui.JHomeSignInActivity
import com.au.gartanix.withhome.ui.WHomeReloadAuIdSignInActivity
import com.au.gartanix.withhome.ui.WHomeSignInActivity
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

/**
 * Hosts both sign-in flows. Because it is passed as the container, the actions can call its
 * private revert and smart-cast to it when choosing where a 403 sends the user.
 */
class AuHomeSignInActivity : BaseActivity() {
    companion object {
        /**
         * Log tag used by the OIDC success log in IoTIdSignInAction.
         */
        const val TAG = "SIA"

        /**
         * Request codes passed to startActivityForResult. onActivityResult uses them to pick the
         * flow, and lockout and revert use them to pick the button.
         */
        const val RC_SIGN_IN_AUID = 9002
        const val RC_SIGN_IN_IOTID = 9003

        /**
         * Opens this screen with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is
         * brought forward and the activities above it are removed.
         */
        fun call(context: Context) = Intent(context, AuHomeSignInActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * Assigned in onCreate. lockout and revert read it, so they may only run after onCreate has
     * finished.
     */
    private lateinit var binding: ActivitySigninAuhomeBinding

    /**
     * Both actions keep a reference to this activity. They use it only when their methods run, so
     * creating them during construction touches no views.
     */
    private val mAuIdSigninAction = AuIdSignInAction(this)
    private val mIoTIdSigninAction = IoTIdSignInAction(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivitySigninAuhomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.binding = binding

        // In the logged-in branch no buttons are wired, because the screen is replaced at once.
        when (isAlreadyLoggedIn()) {
            true -> {
                // The service option load is fired with no result handler and is not awaited.
                // needsAgreements runs immediately after it.
                ServiceOptionLoader.load(true).subscribe()
                needsAgreements()
            }
            false -> {
                val debugK1orK3ToggleButton = binding.debugK1orK3ToggleButton
                // dev, stg時のみ表示
                if (HomeApp.instance.isDevOrStg()) {
                    // In dev or stg builds the environment is reset to K1 each time this branch
                    // runs, before the user touches the toggle.
                    HomeApp.instance.setDebugEnv(HomeApp.DebugEnv.K1)
                } else {
                    debugK1orK3ToggleButton.visibility = View.GONE
                }
                // Reads isChecked after the click has flipped it: checked selects K3 and unchecked
                // selects K1.
                RxView.clicks(debugK1orK3ToggleButton).subscribe {
                    if (debugK1orK3ToggleButton.isChecked) {
                        HomeApp.instance.setDebugEnv(HomeApp.DebugEnv.K3)
                    } else {
                        HomeApp.instance.setDebugEnv(HomeApp.DebugEnv.K1)
                    }
                }

                // The button is disabled before the sign-in activity starts, so a second tap
                // cannot launch a second request. onActivityResult re-enables it through revert.
                RxView.clicks(binding.signInButtonAuid).subscribe {
                    lockout(RC_SIGN_IN_AUID)
                    mAuIdSigninAction.initiate()
                }
                RxView.clicks(binding.siteLink).subscribe {
                    executeBrowser(this, Uri.parse(getString(R.string.auhome_link)))
                }
            }
        }
    }

    /**
     * Only RC_SIGN_IN_AUID has a button here, so any other code leaves the screen unchanged.
     */
    private fun lockout(code: Int) {
        when (code) {
            RC_SIGN_IN_AUID -> binding.signInButtonAuid.isEnabled = false
        }
    }

    /**
     * Mirrors lockout. Calls with RC_SIGN_IN_IOTID change nothing on this screen, because no IoT
     * button exists here.
     */
    private fun revert(code: Int) {
        when (code) {
            RC_SIGN_IN_AUID -> binding.signInButtonAuid.isEnabled = true
        }
    }

    /**
     * Both a null token and an empty token count as not logged in.
     */
    private fun isAlreadyLoggedIn(): Boolean {
        val installation = Installation(HomeApp.instance.preferences())
        val token = installation.token
        return token != null && token.isNotEmpty()
    }

    /**
     * Substitutes the string "null" for a missing contractor ID and "-1" for a missing partner
     * code, so setUserProperty always receives non-null values.
     */
    private fun analyticsUserSetting() {
        val installation = Installation(HomeApp.instance.preferences())
        val contractorId = installation.contractorId ?: "null"
        val serviceId = HomeApp.instance.serviceProperties.serviceId
        val partnerCode = HomeApp.instance.serviceProperties.partnerCode ?: "-1"
        HomeApp.instance.analyticsSender.setUserProperty(contractorId, serviceId, partnerCode)
    }

    /**
     * Finishing after starting MainActivity removes this screen, so back navigation from the main
     * screen cannot return here.
     */
    private fun proceed() {
        analyticsUserSetting()

        val intent = MainActivity.call(this)
        startActivity(intent)
        finish()
    }

    /**
     * A user who has not agreed is sent to AgreementsActivity, and this screen finishes and
     * returns early. A user who has agreed continues to proceed.
     */
    private fun needsAgreements() {
        val installation = Installation(HomeApp.instance.preferences())
        val agreed = installation.isServiceAgreed
        if (!agreed) {
            val intent = AgreementsActivity.callOn(this)
            startActivity(intent)
            finish()
            return
        }

        when (agreed) {
            true -> {
                proceed()
            }
            false -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result re-enables the sign-in button whatever the request code, so the user
        // can try again.
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                revert(RC_SIGN_IN_AUID)
                revert(RC_SIGN_IN_IOTID)
            }
        }

        // If the returning flow has already stored a token, service options are reloaded without
        // waiting for the result.
        if (isAlreadyLoggedIn()) {
            ServiceOptionLoader.load(true).subscribe()
        }

        when (requestCode) {
            RC_SIGN_IN_AUID -> {
                // A result without data has nothing to exchange, so the flow only re-enables the
                // button.
                if (data != null) {
                    // Indeterminate progress dialog shown while the token is exchanged. Both the
                    // success handler and the error handler dismiss it.
                    var dialog =
                        ProgressDialog.show(
                            this,
                            getString(R.string.progress_title),
                            getString(R.string.progress_signin),
                            true
                        )
                    // The button is re-enabled as soon as the exchange starts; the dialog stays up
                    // until the exchange ends.
                    revert(RC_SIGN_IN_AUID)
                    // The subscription is tied to this activity through BaseActivity's
                    // bindToLifecycle.
                    mAuIdSigninAction.proceedWith(data)
                        .compose(bindToLifecycle())
                        .subscribe(
                            {
                                dialog.dismiss()
                                // False means the action has already opened another screen or
                                // shown its own message, so nothing more happens here.
                                if (it) {
                                    needsAgreements()
                                }
                            },
                            {
                                // Every error from proceedWith, including status false, 401 and
                                // unparsable 403 bodies, ends in the same generic login error
                                // dialog.
                                DebugLog.e("S", "signing failure", it)
                                dialog.dismiss()
                                AlertDialog.Builder(
                                    this,
                                    R.style.BlueButtonDialog
                                ).setMessage(R.string.error_login_message).create().show()
                            }
                        )
                } else {
                    revert(RC_SIGN_IN_AUID)
                }
            }

            // Same handling as the auID branch, applied to the OIDC flow.
            RC_SIGN_IN_IOTID -> {
                if (data != null) {
                    var dialog =
                        ProgressDialog.show(
                            this,
                            getString(R.string.progress_title),
                            getString(R.string.progress_signin),
                            true
                        )
                    revert(RC_SIGN_IN_IOTID)
                    mIoTIdSigninAction.proceedWith(data)
                        .compose(bindToLifecycle()).subscribe(
                            {
                                dialog.dismiss()
                                if (it) {
                                    needsAgreements()
                                }
                            },
                            {
                                DebugLog.e("S", "signing failure", it)
                                dialog.dismiss()
                                AlertDialog.Builder(
                                    this,
                                    R.style.BlueButtonDialog
                                ).setMessage(R.string.error_login_message).create().show()
                            }
                        )
                } else {
                    revert(RC_SIGN_IN_IOTID)
                }
            }
        }
    }

    /**
     * A back key down event returns before reaching super, so the user cannot leave this screen
     * with back. Every other key event and action passes through unchanged.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // NOP, Prohibit back.
                return false;
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * auID認証
     */
    class AuIdSignInAction(private val mContainer: Activity) {
        /**
         * The result is delivered to the container's onActivityResult under RC_SIGN_IN_AUID.
         */
        fun initiate() {
            val request = AuIdSignInActivity.call(mContainer)
            mContainer.startActivityForResult(request, RC_SIGN_IN_AUID)
        }

        /**
         * Returns a cold Observable: the API request is made only when someone subscribes. It
         * emits true when sign-in should continue to agreements, or false after the user has been
         * sent elsewhere. Otherwise it fails with an error.
         */
        fun proceedWith(data: Intent): Observable<Boolean> {
            return Observable.create { subscriber ->
                when (AuIdSignInActivity.statusOf(data)) {
                    true -> {
                        // With a true status the token is expected to be present. A null throws
                        // inside Observable.create, which RxJava delivers to the subscriber as an
                        // error.
                        val idToken = AuIdSignInActivity.tokenOf(data)!!

                        val url = Uri.parse(mContainer.getString(R.string.api))
                        // Registering the request's disposable on the emitter means that disposing
                        // the outer subscription also cancels the HTTP call.
                        subscriber.setDisposable(Apis(url).web
                            .signinMAGI(IdToken(magi = idToken))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({

                                val installation = Installation(HomeApp.instance.preferences())
                                // contractorId is saved before the product checks, so it stays
                                // stored even when a later branch emits false.
                                installation.contractorId = it.contractorId

                                when (HomeApp.productType) {
                                    ProductType.JCOM_HOME, ProductType.HOME_SECURITY_CAMERA -> {
                                    }
                                    // For WITH_HOME, a missing partner code opens the with-home
                                    // re-entry screen and completes with false. The onNext(true)
                                    // further down still runs, but the emitter has already
                                    // completed, so the subscriber sees only false.
                                    ProductType.WITH_HOME -> {
                                        // パートナーコード無しの場合は、ユーザ自身に再入力をもらう。
                                        if (it.partnerCode.isNullOrEmpty()) {
                                            // パートナーコードなしの場合はwith home（auID)の再入力画面へ
                                            mContainer.startActivity(
                                                WHomeReloadAuIdSignInActivity.callOn(
                                                    mContainer
                                                )
                                            )
                                            subscriber.onNext(false)
                                            subscriber.onComplete()
                                        } else {
                                            (HomeApp.instance.serviceProperties as ImoriJcomCommonServicePropertiesImpl).partnerCode =
                                                it.partnerCode
                                        }
                                    }
                                    ProductType.AU_HOME -> {
                                    }
                                }

                                // Reached for every product type unless an earlier branch
                                // completed first. onActivityResult then calls needsAgreements.
                                subscriber.onNext(true)
                                subscriber.onComplete()
                            }, {
                                // Errors that are not HTTP errors map to -1 and fall through to
                                // the else branch.
                                val code = if (it is HttpException) it.code() else -1
                                when (code) {
                                    401 -> {
                                        Apis.errorResult("auID認証", it)
                                        subscriber.onError(RuntimeException("sign in failure"))
                                        subscriber.onComplete()
                                    }
                                    // 503 shows the sorry screen and emits false, so
                                    // onActivityResult shows no error dialog on top of it.
                                    503 -> {
                                        Apis.errorResult("auID認証", it)
                                        mContainer.startActivity(
                                            SorryActivity.callOnSignIn(
                                                mContainer
                                            )
                                        )
                                        subscriber.onNext(false)
                                        subscriber.onComplete()
                                    }
                                    // 403 parses the error body. A limited-plan code opens the
                                    // trouble-support screen, any other code opens a re-entry
                                    // screen chosen by container type, and a body that cannot be
                                    // parsed ends in an error.
                                    403 -> {
                                        val errorResult = Apis.errorResult(it)
                                        if (errorResult != null) {
                                            if (errorResult.code == ErrorCode.TROUBLE_SUPPORT_LIMITED_PLAN.code) {
                                                mContainer.startActivity(
                                                    TroubleSupportLimitedPlanActivity.callOn(
                                                        mContainer
                                                    )
                                                )
                                                subscriber.onNext(false)
                                                subscriber.onComplete()
                                            } else {
                                                Apis.errorResult("auID認証", it)

                                                when (mContainer) {
                                                    is AuHomeSignInActivity -> {
                                                        mContainer.startActivity(
                                                            ReloadAuIdSignInActivity.callOn(
                                                                mContainer
                                                            )
                                                        )
                                                        // Re-enables this container's sign-in button, so it
                                                        // is usable if the user comes back from the re-entry
                                                        // screen.
                                                        mContainer.revert(RC_SIGN_IN_AUID)

                                                        subscriber.onNext(false)
                                                        subscriber.onComplete()
                                                    }
                                                    is WHomeSignInActivity -> {
                                                        mContainer.startActivity(
                                                            WHomeReloadAuIdSignInActivity.callOn(
                                                                mContainer
                                                            )
                                                        )
                                                        mContainer.revert(RC_SIGN_IN_AUID)

                                                        subscriber.onNext(false)
                                                        subscriber.onComplete()
                                                    }
                                                }
                                            }
                                        } else {
                                            subscriber.onError(RuntimeException("sign in failure"))
                                        }
                                    }
                                    else -> {
                                        // Other HTTP statuses, for example 500, go through
                                        // Apis.handleError and then fail, which leads to the login
                                        // error dialog.
                                        if (it is HttpException) {
                                            Apis.handleError(it)
                                            subscriber.onError(RuntimeException("sign in failure"))
                                        } else {
                                            Apis.errorResult("auID認証", it)
                                            // Only failures that NoNetworkActivity does not
                                            // classify as network errors are reported through the
                                            // emitter here.
                                            when (NoNetworkActivity.isNetworkError(it)) {
                                                true -> throw it
                                                false -> {
                                                    subscriber.onError(RuntimeException("sign in failure"))
                                                    subscriber.onComplete()
                                                }
                                            }
                                        }
                                    }
                                }
                            }))
                    }
                    false -> {
                        // The stored identity is cleared before the error is emitted.
                        val installation = Installation(HomeApp.instance.preferences())
                        installation.clearIdentity()
                        subscriber.onError(RuntimeException("sign in failure"))
                    }
                }
            }
        }
    }

    /**
     * OIDC counterpart of AuIdSignInAction. It also validates partner code and plan for JCOM_HOME
     * and HOME_SECURITY_CAMERA, and it supports a JHomeSignInActivity container on 403.
     */
    class IoTIdSignInAction(private val mContainer: Activity) {
        fun initiate() {
            // The result is delivered to the container's onActivityResult under RC_SIGN_IN_IOTID.
            val request = IoTIdSignInActivity.call(mContainer)
            mContainer.startActivityForResult(request, RC_SIGN_IN_IOTID)
        }

        /**
         * Shows a single-OK error dialog. When it is dismissed, SignInActivity is started from the
         * given activity.
         */
        private fun showDialog(activity: JHomeSignInActivity) {
            BlueButtonDialogFragment.call(
                "",
                "不明なエラー\n\n(エラーコード：015)",
                buttons = arrayOf(BlueButton("OK", ButtonType.POSITIVE))
            )
                .setOnDismissEvent {
                    val intent = SignInActivity.call(activity)
                    activity.startActivity(intent)
                }
                .show(activity.supportFragmentManager, null)
        }

        fun proceedWith(data: Intent): Observable<Boolean> {
            return Observable.create { subscriber ->
                val token = data.getStringExtra("token")
                val url = Uri.parse(mContainer.getString(R.string.api))
                subscriber.setDisposable(Apis(url).web
                    .signinOIDC(IdToken(oidc = token))

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        // Only a masked placeholder is logged, never the token value.
                        DebugLog.d(TAG, "oidc:token=***")

                        val installation = Installation(HomeApp.instance.preferences())
                        installation.contractorId = it.contractorId

                        when (HomeApp.productType) {
                            // For these product types the checks run in order: partner code
                            // present, pack code non-empty, then pack code matching the product.
                            // The first failure returns before onNext(true). The partner code is
                            // stored before the pack code checks, so a later plan failure leaves
                            // it set.
                            ProductType.JCOM_HOME, ProductType.HOME_SECURITY_CAMERA -> {
                                if (it.partnerCode.isNullOrEmpty()) {
                                    Toast.makeText(mContainer, "想定外のエラーがおきました（企業コードが入っていません）", Toast.LENGTH_LONG)
                                        .show()
                                    subscriber.onNext(false)
                                    subscriber.onComplete()
                                    return@subscribe
                                } else {
                                    (HomeApp.instance.serviceProperties as ImoriJcomCommonServicePropertiesImpl).partnerCode =
                                        it.partnerCode
                                }

                                // An empty pack code shows a toast and completes with false, so
                                // onActivityResult neither shows a dialog nor continues.
                                if (it.packCode.isEmpty()) {
                                    Toast.makeText(
                                        mContainer,
                                        "想定外のエラーがおきました（プラン情報が入っていません）",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    subscriber.onNext(false)
                                    subscriber.onComplete()
                                    return@subscribe
                                }
                                // A plan that does not match the running product type is reported
                                // as GartanixAuthenticationLoginException rather than as a generic
                                // failure.
                                if (!checkPackCode(it.packCode)) {
                                    subscriber.onError(GartanixAuthenticationLoginException())
                                    subscriber.onComplete()
                                    return@subscribe
                                }
                                // The plan is persisted and published only after every check has
                                // passed, so a rejected plan never reaches Installation or
                                // jcomplanChange.
                                Installation(
                                    HomeApp.instance.preferences()
                                ).packCode =
                                    it.packCode
                                // Pushes the new plan code to observers of jcomplanChange on
                                // HomeApp.
                                HomeApp.instance.jcomplanChange.onNext(it.packCode)
                            }
                            ProductType.WITH_HOME -> {
                                // Same re-entry handling for a missing partner code as in the auID
                                // flow. Here return@subscribe stops the handler before
                                // onNext(true).
                                if (it.partnerCode.isNullOrEmpty()) {
                                    // パートナーコードなしの場合はwith home（auID)の再入力画面へ
                                    mContainer.startActivity(
                                        WHomeReloadAuIdSignInActivity.callOn(
                                            mContainer
                                        )
                                    )
                                    subscriber.onNext(false)
                                    subscriber.onComplete()
                                    return@subscribe
                                } else {
                                    (HomeApp.instance.serviceProperties as ImoriJcomCommonServicePropertiesImpl).partnerCode =
                                        it.partnerCode
                                }
                            }
                            ProductType.AU_HOME -> {
                            }
                        }

                        subscriber.onNext(true)
                        subscriber.onComplete()
                    }, {
                        // Error handling matches the auID flow, apart from the log label and the
                        // extra JHomeSignInActivity case for 403.
                        val code = if (it is HttpException) it.code() else -1
                        when (code) {
                            401 -> {
                                Apis.errorResult("wow!ID認証", it)
                                subscriber.onError(RuntimeException("sign in failure"))
                                subscriber.onComplete()
                            }
                            503 -> {
                                Apis.errorResult("wow!ID認証", it)
                                mContainer.startActivity(
                                    SorryActivity.callOnSignIn(
                                        mContainer
                                    )
                                )
                                subscriber.onNext(false)
                                subscriber.onComplete()
                            }
                            403 -> {
                                val errorResult = Apis.errorResult(it)
                                if (errorResult != null) {
                                    if (errorResult.code == ErrorCode.TROUBLE_SUPPORT_LIMITED_PLAN.code) {
                                        mContainer.startActivity(
                                            TroubleSupportLimitedPlanActivity.callOn(
                                                mContainer
                                            )
                                        )
                                        subscriber.onNext(false)
                                        subscriber.onComplete()
                                    } else {
                                        Apis.errorResult("wow!ID認証", it)

                                        when (mContainer) {
                                            is AuHomeSignInActivity -> {
                                                mContainer.startActivity(
                                                    ReloadAuIdSignInActivity.callOn(
                                                        mContainer
                                                    )
                                                )
                                                mContainer.revert(RC_SIGN_IN_IOTID)

                                                subscriber.onNext(false)
                                                subscriber.onComplete()
                                            }
                                            is WHomeSignInActivity -> {
                                                mContainer.startActivity(
                                                    WHomeReloadAuIdSignInActivity.callOn(
                                                        mContainer
                                                    )
                                                )
                                                mContainer.revert(RC_SIGN_IN_IOTID)

                                                subscriber.onNext(false)
                                                subscriber.onComplete()
                                            }
                                            is JHomeSignInActivity -> {
                                                // For a JHome container the error dialog is shown
                                                // instead of a re-entry screen; dismissing it opens
                                                // SignInActivity.
                                                showDialog(mContainer)
                                                mContainer.revert(RC_SIGN_IN_IOTID)

                                                subscriber.onNext(false)
                                                subscriber.onComplete()
                                            }
                                        }
                                    }
                                } else {
                                    subscriber.onError(RuntimeException("sign in failure"))
                                }
                            }
                            else -> {
                                if (it is HttpException) {
                                    Apis.handleError(it)
                                    subscriber.onError(RuntimeException("sign in failure"))
                                } else {
                                    Apis.errorResult("wow!ID認証", it)
                                    when (NoNetworkActivity.isNetworkError(it)) {
                                        true -> throw it
                                        false -> {
                                            subscriber.onError(RuntimeException("sign in failure"))
                                            subscriber.onComplete()
                                        }
                                    }
                                }
                            }
                        }
                    }))
            }
        }

        /**
         * Maps the pack code through JComUtils. A SECURITY_CAMERA plan passes only when the
         * product is HOME_SECURITY_CAMERA, and every other plan passes only for JCOM_HOME. For
         * example, a HOME_SECURITY_CAMERA app given a non-camera plan returns false.
         */
        private fun checkPackCode(packCode: String): Boolean {
            val jCOMPlan = JComUtils.convertJComPlan(packCode)
            return when (jCOMPlan) {
                JComPlan.SECURITY_CAMERA -> HomeApp.productType == ProductType.HOME_SECURITY_CAMERA
                else -> HomeApp.productType == ProductType.JCOM_HOME
            }
        }
    }
}

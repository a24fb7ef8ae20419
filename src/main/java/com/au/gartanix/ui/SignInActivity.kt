/*
 * A pass-through sign-in entry that reads deep-link query parameters and launch extras, then
 * leaves one bundle in HomeApp's defaultIntentExtra. It then starts the product-specific sign-in
 * screen and closes itself. Later bundle assignments overwrite earlier ones, so the most specific
 * match decides what is stored.
 */
package com.au.gartanix.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.presentation.base.BaseActivity
import com.au.meldario.presentation.screen.signin.AuHomeSignInActivity
import com.au.gartanix.R
import com.au.gartanix.withhome.ui.JHomeSignInActivity
import com.au.gartanix.withhome.ui.WHomeSignInActivity

class SignInActivity : BaseActivity() {

    /**
     * The values are lazy so the intent is read only when onCreate uses them. Each is null when
     * there is no data URI or the parameter is absent.
     */
    private val vtkt: String? by lazy {
        intent.data?.getQueryParameter("vtkt")
    }
    private val contractorId: String? by lazy {
        intent.data?.getQueryParameter("contractor_id")
    }
    private val uid: String? by lazy {
        intent.data?.getQueryParameter(KEY_UID)
    }
    private val cameraName: String? by lazy {
        intent.data?.getQueryParameter(KEY_CAMERA_NAME)
    }
    private val productName: String? by lazy {
        intent.data?.getQueryParameter("productName")
    }
    private val launchType: String? by lazy {
        intent.data?.getQueryParameter(KEY_LAUNCH_TYPE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signin)

        // Plain extras are stored first and may be replaced by either deep-link bundle below.
        intent.extras?.let { bundle ->
            HomeApp.getInstance().defaultIntentExtra = bundle
        }

        if (vtkt != null && contractorId != null) {
            HomeApp.getInstance().defaultIntentExtra = (
                Bundle().apply {
                    putString("target", "accountLink")
                    putString("vtkt", vtkt)
                    putString("contractor_id", contractorId)
                }
            )
        }

        // All four values are needed. Because this check runs last, a link carrying vtkt,
        // contractor_id and all four camera values ends up stored as cameraDetail.
        if (uid != null && cameraName != null && productName != null && launchType != null) {
            HomeApp.getInstance().defaultIntentExtra = (
                Bundle().apply {
                    putString("target", "cameraDetail")
                    putString("uid", uid)
                    putString("cameraName", cameraName)
                    putString("productName", productName)
                    putString("launchType", launchType)
                }
            )
        }

        // Every product type is handled, so no else branch is needed. HOME_SECURITY_CAMERA uses
        // the same sign-in screen as JCOM_HOME.
        val intent = when (HomeApp.getProductType()) {
            ProductType.AU_HOME -> AuHomeSignInActivity.call(this)
            ProductType.WITH_HOME -> WHomeSignInActivity.call(this)
            ProductType.JCOM_HOME -> JHomeSignInActivity.call(this)
            ProductType.HOME_SECURITY_CAMERA -> JHomeSignInActivity.call(this)
        }

        startActivity(intent)

        // Finishing here keeps this screen off the back stack, so going back from sign-in does not
        // return to it.
        finish()
    }

    companion object {
        private const val KEY_UID = "uid"
        private const val KEY_CAMERA_NAME = "cameraName"
        private const val KEY_PRODUCT_NAME = "productName"
        private const val KEY_LAUNCH_TYPE = "launchType"

        fun call(context: Context): Intent {
            return Intent(context, SignInActivity::class.java)
        }
    }
}

/*
 * A full-screen dialog that cannot be cancelled and offers a sign-up link and a close button.
 * Tapping the link asks the web API for a one-time URL, rewrites it for the current product type,
 * opens it with an ACTION_VIEW intent and then dismisses. The binding is created in onCreateDialog
 * and cleared in onDismiss, so views may be touched only between those two calls. Callers may
 * register a dismiss callback through setOnDismissEvent before showing the dialog.
 */
package com.au.meldario.presentation.screen.secom

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.data.api.Apis
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogSecomSignupBinding
import com.au.gartanix.withhome.WHomeService
import com.jakewharton.rxbinding2.view.RxView

class SecomSignupDialogFragment : AuHomeDialogFragment() {

    /**
     * Non-null view of _binding; it throws if read before onCreateDialog inflates it or after
     * onDismiss sets it back to null.
     */
    private val binding get() = _binding!!
    private var _binding: DialogSecomSignupBinding? = null
    /**
     * Optional callback run on every dismissal, whether from the close button or after the link
     * opens.
     */
    private var dismissBlock: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogSecomSignupBinding.inflate(layoutInflater)
        // The style is set before super.onCreateDialog so that it is in place when the dialog
        // object is built.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        val fragment = this@SecomSignupDialogFragment
        dialog.window?.apply {
            // requestFeature has to come before setContentView below, because the platform rejects
            // feature requests once content has been added.
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        // Back presses and outside touches no longer close the dialog, so only the close button or
        // a successful link open dismisses it.
        super.setCancelable(false)
        dialog.setContentView(binding.root)

        // Assigning the flags replaces every existing paint flag with just the underline flag.
        binding.signupLink.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        RxView.clicks(binding.signupLink)
            .subscribe {
                // The API base address is read from a string resource and handed to a fresh Apis
                // client on each tap.
                val uri = Uri.parse(getString(R.string.api))
                val api = Apis(uri)
                api.web.getSecomOnetime()
                    .subscribe(
                        success@{ onetime ->
                            if (!isAdded) return@success
                            // The isAdded check above drops the result if the fragment was
                            // detached while the request ran. For example, with WITH_HOME, a
                            // non-wholesale service and a service ID ending in "1234", each
                            // case-sensitive "auHome" in the URL becomes "withHome" and
                            // "&serviceID=1234" is appended.
                            val url = when(HomeApp.getProductType()) {
                                ProductType.AU_HOME -> onetime.url
                                ProductType.WITH_HOME,
                                ProductType.JCOM_HOME,
                                ProductType.HOME_SECURITY_CAMERA -> {
                                    val template = when(WHomeService.of(HomeApp.getInstance().serviceProperties.serviceId).isWholesale) {
                                        true -> "withHomeWholesale"
                                        false -> "withHome"
                                    }
                                    onetime.url.replace("auHome", template, false) +
                                            "&serviceID=" +
                                            HomeApp.getInstance().serviceProperties.serviceId.takeLast(4)
                                }
                            }
                            startActivity(
                                Intent(Intent.ACTION_VIEW).apply {
                                    data = Uri.parse(url)
                                }
                            )
                            fragment.dismiss()
                        },
                        { error ->
                            Apis.errorResult("セコム駆付け要請", error)
                            // A toast appears only for an HTTP 500 while an activity is still
                            // attached. Every failure still goes to Apis.handleError, and the
                            // dialog stays open so the link can be tapped again.
                            val status500 = Apis.ofHttpStatus(error, 500)
                            val activity = activity
                            if (status500 && activity != null) {
                                Toast.makeText(activity, R.string.fatal_error, Toast.LENGTH_LONG).show()
                            }
                            Apis.handleError(error)
                        }
                    )
            }
        RxView.clicks(binding.closeBtn)
            .subscribe {
                fragment.dismiss()
            }

        // A transparent window background leaves only the bound layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the base dismissal but before the binding is cleared.
        dismissBlock?.invoke()
        _binding = null
    }

    /**
     * Returns this fragment, so the call can be chained before showing the dialog.
     */
    fun setOnDismissEvent(block: () -> Unit): SecomSignupDialogFragment = apply {
        dismissBlock = block
    }

}

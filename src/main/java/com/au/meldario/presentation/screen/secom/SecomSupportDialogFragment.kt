/*
 * A full-screen dialog that cannot be cancelled and shows a contract number, a call button, a
 * cancel button, a close button and an underlined overview link. The contract number must be
 * supplied through setContractNo before the dialog is created, because onCreateDialog is the only
 * place that reads it. The overview link picks its page from the product type and the service's
 * wholesale flag, opens it with ACTION_VIEW and dismisses. Cancel and close only dismiss, and
 * onDismiss runs the optional callback and then clears the binding.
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
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogSecomSupportBinding
import com.au.gartanix.withhome.WHomeService
import com.jakewharton.rxbinding2.view.RxView

class SecomSupportDialogFragment : AuHomeDialogFragment() {

    private val binding get() = _binding!!
    private var _binding: DialogSecomSupportBinding? = null
    /**
     * Held only in this field, so it has to be set before onCreateDialog runs for it to appear on
     * screen.
     */
    private var contractNo: String? = null
    private var dismissBlock: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogSecomSupportBinding.inflate(layoutInflater)
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        val fragment = this@SecomSupportDialogFragment
        dialog.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        super.setCancelable(false)
        dialog.setContentView(binding.root)

        // A null contract number leaves the text empty, since TextView shows null as blank.
        binding.contractNo.text = contractNo

        binding.outlineLink.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        RxView.clicks(binding.callBtn)
            .subscribe {
                // ACTION_DIAL only opens the dialer with the number filled in. The user still has
                // to place the call, and the dialog stays open.
                startActivity(
                    Intent(Intent.ACTION_DIAL).apply {
                        data = Uri.parse("tel:0000000000")
                    }
                )
            }
        RxView.clicks(binding.cancelBtn)
            .subscribe {
                fragment.dismiss()
            }
        RxView.clicks(binding.outlineLink)
            .subscribe {
                // AU_HOME always uses the standard overview page. The other three product types
                // use the wholesale page only when the service looked up by its ID reports
                // isWholesale as true, and the standard page otherwise.
                val url =
                    when (HomeApp.getProductType()) {
                        ProductType.AU_HOME -> getString(R.string.cocosecom_overview_index)
                        ProductType.WITH_HOME,
                        ProductType.JCOM_HOME,
                        ProductType.HOME_SECURITY_CAMERA -> {
                            val resource = when (WHomeService.of(HomeApp.getInstance().serviceProperties.serviceId).isWholesale) {
                                true -> R.string.cocosecom_overview_index_wholesale
                                false -> R.string.cocosecom_overview_index
                            }
                            getString(resource)
                        }
                    }
                startActivity(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                )
                // Dismisses right after handing the URL to another app.
                fragment.dismiss()
            }
        RxView.clicks(binding.closeBtn)
            .subscribe {
                fragment.dismiss()
            }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs before the binding is cleared, so it sees the fragment fully dismissed
        // but not yet torn down.
        dismissBlock?.invoke()
        _binding = null
    }

    /**
     * Returns this fragment for chaining. Passing null shows an empty contract number.
     */
    fun setContractNo(contractNo: String?) = apply {
        this.contractNo = contractNo
    }

    fun setOnDismissEvent(block: () -> Unit): SecomSupportDialogFragment = apply {
        dismissBlock = block
    }

}

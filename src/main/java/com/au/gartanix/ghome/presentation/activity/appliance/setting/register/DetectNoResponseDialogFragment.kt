/*
 * Shows a full-screen dialog that the user cannot cancel, saying a device gave no response, with a
 * tappable help link and two buttons that report back to the fragment that opened it. The caller
 * creates it through call, which stores the target fragment. The buttons later cast that target to
 * ApplianceModelCheckFragment and call retry or cancel on it. The view binding lives from
 * onCreateDialog until onDismiss, and the binding accessor throws outside that span.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.setting.register

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGhomeNoResponseBinding
import com.au.gartanix.model.URLService
import com.jakewharton.rxbinding2.view.RxView

class DetectNoResponseDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogGhomeNoResponseBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun call(target: Fragment, requestCode: Int): DetectNoResponseDialogFragment {
            val instance = DetectNoResponseDialogFragment()
            instance.setTargetFragment(target, requestCode)
            return instance
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGhomeNoResponseBinding.inflate(layoutInflater)
        // The style must be set before super.onCreateDialog, because that call builds the dialog
        // with the theme in effect at that moment.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features have to be requested before setContentView below, since the window
        // refuses feature requests once content has been added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.setCancelable(false)
        dialog.setContentView(binding.root)

        // Without LinkMovementMethod the anchor built below would still render as a link but would
        // not respond to taps.
        binding.explain3.movementMethod = LinkMovementMethod.getInstance()
        val link = URLService().remoconFaq
        val explen3Html = HtmlCompat.fromHtml(
            getString(R.string.ghome_dialog_no_response_explanation3, "<a href=\"$link\">ヘルプ</a>"),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        binding.explain3.text = explen3Html

        // Dismisses first, then asks the target to retry. If the target is missing or of another
        // type, the cast yields null and only the dismissal happens.
        RxView.clicks(binding.nextBtn).subscribe {
            dismiss()
            val fragment = targetFragment as? ApplianceModelCheckFragment
            fragment?.retry()
        }

        // Unlike the next button, this handler does not dismiss the dialog itself; it only
        // forwards the cancel to the target when the cast succeeds.
        RxView.clicks(binding.cancelBtn).subscribe {
            val fragment = targetFragment as? ApplianceModelCheckFragment
            fragment?.cancel()
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }
}

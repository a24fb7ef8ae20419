/*
 * Shows the appliance tab's welcome dialog, which has a close button, a how-to-use link and a
 * "don't show" checkbox. Each tap sends an analytics tracking event first. The checkbox stores
 * whether the dialog should appear again, and the how-to-use button opens a web page. A callback
 * registered with setOnDismissEvent runs when the dialog is dismissed, after which the view
 * binding is released.
 */
package com.au.meldario.presentation.screen.denka.screen.top

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.presentation.view.WebViewActivity
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogDenkaGridTopBinding
import com.jakewharton.rxbinding2.view.RxView

class DenkaGridDialogFragment : AuHomeDialogFragment() {

    companion object {
        fun call(): DenkaGridDialogFragment {
            return DenkaGridDialogFragment()
        }
    }

    /**
     * _binding is set in onCreateDialog and cleared in onDismiss. The binding getter throws if it
     * is read outside that window.
     */
    private var _binding: DialogDenkaGridTopBinding? = null
    private val binding get() = _binding!!

    private var dismissBlock: (() -> Unit)? = null

    /**
     * The method returns this fragment, so it can be chained after call(). It must be set before
     * dismissal for the callback to run.
     */
    fun setOnDismissEvent(block: (() -> Unit)) = apply {
        dismissBlock = block
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogDenkaGridTopBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(activity, R.style.BlueButtonDialog)
        builder.setView(binding.root)
        return builder.create().apply {
            // Only taps outside the dialog are blocked from closing it.
            setCanceledOnTouchOutside(false)
            show()
        }.also {
            // 0 = STYLE_NORMAL
            setStyle(0, R.style.Theme_SensorDetailDialog)

            RxView.clicks(binding.close)
                .subscribe {
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        "家電タブようこそダイアログ",
                        "タップ",
                        "閉じる",
                    )
                    dismiss()
                }
            RxView.clicks(binding.howToUseButton)
                .subscribe {
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        "家電タブようこそダイアログ",
                        "タップ",
                        "詳細へ",
                    )
                    // The page URL comes from string resources. The dialog closes right after the
                    // web view activity starts.
                    val url = HomeApp.getInstance().resources.getString(R.string.denka_description_url)
                    startActivity(WebViewActivity.call(requireContext(), url, "家電管理機能"))
                    dismiss()
                }
            RxView.clicks(binding.checkbox)
                .subscribe {
                    HomeApp.getInstance().analyticsSender.sendEventTracking(
                        "家電タブようこそダイアログ",
                        "タップ",
                        "表示しない",
                    )
                    // The stored flag is the inverse of the checkbox, using its state after the
                    // tap. A checked box stores false, meaning the dialog is no longer required.
                    Installation(HomeApp.getInstance().preferences())
                        .isRequiredDenkaDialogShow = !binding.checkbox.isChecked
                }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The callback runs after the base dismissal handling and before the binding is cleared.
        dismissBlock?.let { it() }

        _binding = null
    }
}

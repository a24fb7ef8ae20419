/*
 * Shows a dialog promoting remote control use, with an animated GIF, a close button, a
 * product-page button and a "don't show again" checkbox. Each tap sends an analytics event under
 * the same category. The checkbox writes a preference that decides whether the dialog is required
 * next time. The binding exists from onCreateDialog until onDismiss, where the caller's dismiss
 * callback runs and the binding is released.
 */
package com.au.meldario.presentation.screen.remocon

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogRemoconGridTopBinding
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView

class RemoconGridDialogFragment : AuHomeDialogFragment() {
    private var _binding : DialogRemoconGridTopBinding? = null

    private var dismissBlock: (()->Unit)? = null
    /**
     * Returns this instance so the callback can be chained onto call().
     */
    fun setOnDismissEvent(block: ()->Unit) : RemoconGridDialogFragment = this.apply {
        dismissBlock = block
    }

    companion object {
        fun call() : RemoconGridDialogFragment = RemoconGridDialogFragment()
    }

    /**
     * Access outside the window between onCreateDialog and onDismiss throws an
     * IllegalStateException from checkNotNull.
     */
    private val binding: DialogRemoconGridTopBinding
        get() = checkNotNull(_binding)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogRemoconGridTopBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(activity, R.style.BlueButtonDialog)
        builder.setView(binding.root)

        // Loads the raw GIF resource as an animated image into the dialog's image view.
        Glide.with(context)
                .load(R.raw.smartspeaker_upsell_dialog_item)
                .asGif()
                .into(binding.image)

        val dialog = builder.create()
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        // Touching outside the dialog does not close it. The buttons are the intended way out.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        RxView.clicks(binding.close)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "リモコン利用促進ダイアログ",
                    "タップ",
                    "閉じる"
                )
                dismiss()
            }
        RxView.clicks(binding.howToUseButton)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "リモコン利用促進ダイアログ",
                    "タップ",
                    "商品ページへ"
                )
                // Opens the product description URL from resources in a browser, then closes the
                // dialog.
                executeBrowser(Uri.parse(HomeApp.instance.resources.getString(R.string.ghome_description_url)))
                dismiss()
            }
        // チェック時は次回以降ダイアログを表示しない
        RxView.clicks(binding.checkbox)
            .subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    "リモコン利用促進ダイアログ",
                    "タップ",
                    "表示しない"
                )
                // The stored flag is the inverse of the checkbox. Checking it stores false, so the
                // dialog is no longer required. Unchecking it stores true again.
                Installation(HomeApp.instance.preferences()).isRequiredRemoconDialogShow = !binding.checkbox.isChecked
            }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs the callback on every dismissal, whichever button caused it.
        dismissBlock?.invoke()
        _binding = null
    }
}

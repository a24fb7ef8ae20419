/*
 * Shows a non-cancelable message dialog whose text can hold clickable links, and runs an optional
 * callback when it closes through OK. The companion's call keeps one shared instance: it dismisses
 * any previous one, then builds a new fragment carrying the message in its arguments.
 * onCreateDialog inflates the binding, styles the window, fills in the message, wires the two
 * buttons and sets the width. Cancel clears the callback before dismissing, so only OK lets
 * onDismiss run it. dismiss and onDestroy clear the shared reference, and onDismiss releases the
 * binding.
 */
package com.au.gartanix.ghome.presentation.activity.appliance.control.stb

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGhomeStbBinding
import com.jakewharton.rxbinding2.view.RxView

class STBDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogGhomeStbBinding? = null
    /**
     * Valid only between onCreateDialog and onDismiss; reading it outside that span throws.
     */
    private val binding: DialogGhomeStbBinding get() = _binding!!

    companion object {

        private const val KEY_MESSAGE = "message"

        // ダイアログ
        var fragment: STBDialogFragment? = null

        // ダイアログ表示
        fun call(message: CharSequence): STBDialogFragment {
            // dismiss() also nulls the shared field, which the next line then replaces.
            fragment?.dismiss()
            fragment = STBDialogFragment()
            fragment?.arguments = Bundle()
            fragment?.arguments?.putCharSequence(KEY_MESSAGE, message)
            // The caller still has to show the returned fragment.
            return fragment!!
        }
    }

    /**
     * Run from onDismiss; the cancel button clears it first so it is skipped.
     */
    private var dismissBlock: (() -> Unit)? = null

    // 画面のサイズ
    private val metrics: DisplayMetrics by lazy { resources.displayMetrics }

    /**
     * ダイアログを閉じた時のイベントを処理する
     * @param block イベント処理
     * @return 自分自身
     */
    fun setOnDismissEvent(block: () -> Unit): STBDialogFragment {
        dismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGhomeStbBinding.inflate(layoutInflater)
        // Set before super.onCreateDialog so the theme applies to the dialog built there.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside touches do not close the dialog; only the two buttons do.
        super.setCancelable(false)
        dialog.setContentView(binding.root)

        // メッセージ
        binding.explain.text = requireArguments().getCharSequence(KEY_MESSAGE)
        // Lets link spans in the message respond to taps.
        binding.explain.movementMethod = LinkMovementMethod.getInstance()

        // ボタン
        RxView.clicks(binding.okBtn)
            .subscribe { dismiss() }
        RxView.clicks(binding.cancelBtn)
            .subscribe {
                dismissBlock = null
                dismiss()
            }

        // ダイアログサイズ
        dialog.window?.attributes?.also {
            // For example, a screen 1080 px wide gives a dialog 864 px wide.
            it.width = (metrics.widthPixels * 0.8).toInt()
            dialog.window?.attributes = it
        }
        return dialog
    }

    override fun dismiss() {
        super.dismiss()
        fragment = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only if the shared field still points here, so a newer instance created by call
        // is kept.
        if (fragment === this) fragment = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBlock?.invoke()
        _binding = null
    }
}

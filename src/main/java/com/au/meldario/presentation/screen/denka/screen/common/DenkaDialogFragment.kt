/*
 * Shows a full-width, non-titled message dialog with clickable text spans, an optional link row
 * that opens a product-dependent address in the browser, and an OK button that closes it. The
 * companion keeps the most recently created instance in a static field. call() dismisses that
 * instance if it is added, then stores a fresh one with the message and link flag as arguments.
 * The caller still has to show the returned fragment. onDismiss clears the static field only when
 * it still points to this instance.
 */
package com.au.meldario.presentation.screen.denka.screen.common

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.au.meldario.application.HomeApp
import com.au.meldario.application.ProductType
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogDenkaBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.jakewharton.rxbinding2.view.RxView

class DenkaDialogFragment: AuHomeDialogFragment() {
    private var dismissBlock: (() -> Unit)? = null
    private var _binding: DialogDenkaBinding? = null
    private val binding get() = _binding!!
    fun setOnDismissEvent(block: () -> Unit): DenkaDialogFragment {
        dismissBlock = block
        return this
    }

    private val metrics: DisplayMetrics by lazy {
        resources.displayMetrics
    }

    companion object {
        /**
         * Set by call() and cleared in onDismiss. It keeps a strong reference to the dialog while
         * it is shown.
         */
        var fragment: DenkaDialogFragment? = null
        private const val KEY_MESSAGE = "message"
        private const val KEY_LINK = "link"
        /**
         * Evaluated once, when the companion initializes, from the productType at that moment.
         */
        private val linkURL = when(HomeApp.productType) {
            ProductType.AU_HOME -> "https://shortlink.example/5C1"
            ProductType.WITH_HOME -> "https://shortlink.example/pxd"
            ProductType.JCOM_HOME -> ""
            ProductType.HOME_SECURITY_CAMERA -> ""
        }

        /**
        * 表示中のダイアログを閉じ、新しいインスタンスを生成する
        */
        fun call(message: CharSequence, isShowLink: Boolean = false): DenkaDialogFragment {
            // A previous instance that was created but never shown is simply replaced, not
            // dismissed.
            fragment?.takeIf { it.isAdded }?.dismiss()
            fragment = DenkaDialogFragment()
            fragment!!.arguments = Bundle().apply {
                this.putCharSequence(KEY_MESSAGE,message)
                this.putBoolean(KEY_LINK,isShowLink)
            }
            return fragment!!
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        _binding = DialogDenkaBinding.inflate(layoutInflater)

        // requestFeature below must run before setContentView, or the platform throws.
        val dialog = super.onCreateDialog(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)

        dialog.apply {
            // タイトルバーの非表示
            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // The height stays MATCH_PARENT. The width is replaced further down.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
            setContentView(binding.root)
            // ダイアログの横幅を画面幅から左右24dpずつ引いた値にする
            val sm = this@DenkaDialogFragment.metrics
            val attributes = this.window?.attributes
            attributes?.width =
                (sm.widthPixels.toFloat() - UnitUtil.convertDp2Px(24F * 2, requireContext())).toInt()
            this.window?.attributes = attributes
        }

        binding.explain.text = requireArguments().getCharSequence(KEY_MESSAGE)
        // Makes URL or clickable spans inside the message respond to taps.
        binding.explain.movementMethod = LinkMovementMethod.getInstance()
        // When the flag is false, the link row keeps the visibility set in its layout.
        if(requireArguments().getBoolean(KEY_LINK)) {
            binding.linkText.visibility = View.VISIBLE
            // The click handler parses linkURL and passes it to executeBrowser.
            binding.linkText.clickLinkEvent { executeBrowser(Uri.parse(linkURL)) }
        }

        RxView.clicks(binding.okBtn).subscribe {
            dismiss()
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBlock?.invoke()
        _binding = null
        // Identity check example: if call() creates B while A is closing, A's onDismiss leaves
        // `fragment` pointing at B.
        if (fragment === this) fragment = null
    }
}

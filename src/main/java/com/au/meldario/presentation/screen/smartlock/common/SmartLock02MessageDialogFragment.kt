/*
 * Shows a non-cancelable message dialog with a title, a message and a single button, sized to the
 * screen width minus side margins. create() stores the texts in the arguments, and onCreateDialog
 * inflates the binding, fills it from those arguments and wires the button. onDismiss releases the
 * binding. The caller must call setClickListener before the button can be pressed.
 */
package com.au.meldario.presentation.screen.smartlock.common

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.appcompat.R
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.au.gartanix.databinding.DialogSmartLock02MessageBinding
import com.au.gartanix.ghome.utils.UnitUtil

class SmartLock02MessageDialogFragment: DialogFragment() {
    private var _binding: DialogSmartLock02MessageBinding? = null
    private val binding get() = _binding!!

    private val metrics: DisplayMetrics by lazy { resources.displayMetrics }
    private lateinit var listener: ClickListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogSmartLock02MessageBinding.inflate(layoutInflater)

        // Must come before super.onCreateDialog, which builds the dialog with the theme set here.
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Back press and outside taps cannot close the dialog, so the button is the only way out.
        isCancelable = false

        dialog.setContentView(binding.root)

        binding.title.text = arguments?.getString(TITLE)
        binding.message.text = arguments?.getString(MESSAGE)
        binding.button.text = arguments?.getString(BUTTON_TEXT)

        binding.button.setOnClickListener {
            // Throws if setClickListener was never called, including on an instance the system
            // recreated with the no-arg constructor.
            listener.onButtonClick()
            dismiss()
        }

        var params: WindowManager.LayoutParams? = null
        dialog.window?.let {
            params = it.attributes
        }

        params?.let {
            // Width is the screen width minus both margins; if the conversion gives 144px on a
            // 1080px screen, the width becomes 936px, replacing the MATCH_PARENT width set above.
            val margin = UnitUtil.convertDp2Px(2 * 24f, requireContext()) // 左右の余白を24dpずつ取る
            it.width = (metrics.widthPixels - margin).toInt()
        }

        // Reassigning the attributes makes the window apply the changed width.
        dialog.window?.attributes = params

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        _binding = null
    }

    companion object {
        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"
        const val BUTTON_TEXT = "BUTTON_TEXT"

        fun create(title: String, message: String, button: String): SmartLock02MessageDialogFragment {
            val f = SmartLock02MessageDialogFragment()
            f.arguments = bundleOf(
                TITLE to title,
                MESSAGE to message,
                BUTTON_TEXT to button
            )
            return f
        }
    }

    fun setClickListener(listener: ClickListener) {
        this.listener = listener
    }

    interface ClickListener {
        fun onButtonClick()
    }
}

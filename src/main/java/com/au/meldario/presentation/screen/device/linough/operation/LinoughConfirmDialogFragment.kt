/*
 * Builds a full-screen, non-cancelable confirmation dialog whose title, HTML message, message
 * color, image, link text and one or two buttons all come from an argument Bundle filled by call
 * in the companion. onCreateDialog inflates the binding and reads each key back. It wires the
 * buttons so that a tap dismisses the dialog and then hands the pressed ButtonType to the block
 * given through setOnDismissEvent. The companion's fragment field holds the latest instance: call
 * dismisses a still-added previous one before making a new one, and dismiss clears the field.
 */
package com.au.meldario.presentation.screen.device.linough.operation

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogBlueButtonBinding

class LinoughConfirmDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogBlueButtonBinding? = null
    /**
     * Non-null accessor that is valid only from onCreateDialog until onDismiss nulls the backing
     * field.
     */
    private val binding: DialogBlueButtonBinding get() = _binding!!

    private var dismissBlock: ((ButtonType) -> Unit)? = null
    private var linkTapHandler: (() -> Unit)? = null

    /**
     * Returns this so the handler can be chained onto call; the block runs after dismiss and
     * receives POSITIVE or NEGATIVE.
     */
    fun setOnDismissEvent(block: (ButtonType) -> Unit): LinoughConfirmDialogFragment {
        dismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogBlueButtonBinding.inflate(layoutInflater)
        val dialog = super.onCreateDialog(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        dialog.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside taps no longer close the dialog.
        isCancelable = false

        dialog.setContentView(binding.root)
        binding.title.text = requireArguments().getString(KEY_TITLE)
        // An empty or missing title hides the header instead of leaving a blank line.
        binding.title.isVisible = !(requireArguments().getString(KEY_TITLE).isNullOrEmpty())
        val message = HtmlCompat.fromHtml(requireArguments().getString(KEY_MESSAGE, ""), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Elements that aren't BlueButton are dropped, and a missing array leaves buttons null.
        val buttons = requireArguments().getParcelableArray(KEY_BUTTONS)?.filterIsInstance(BlueButton::class.java)

        binding.okBtn.setOnClickListener {
            dismiss()
            dismissBlock?.invoke(ButtonType.POSITIVE)
        }
        // Needs a POSITIVE entry whenever buttons is non-null; with call's default single OK
        // button, this label becomes that button's title.
        binding.okBtn.text = buttons?.first { it.type == ButtonType.POSITIVE }?.title

        // The negative button appears only with exactly two entries, such as one POSITIVE plus one
        // NEGATIVE; a single button hides it.
        binding.ngBtn.isVisible = buttons?.size == 2
        if (buttons?.size == 2) {
            binding.ngBtn.setOnClickListener {
                dismiss()
                dismissBlock?.invoke(ButtonType.NEGATIVE)
            }
            binding.ngBtn.text = buttons.first { it.type == ButtonType.NEGATIVE }.title
        }

        binding.description.text = message
        binding.description.setTextColor(
            resources.getColor(requireArguments().getInt(KEY_MESSAGE_COLOR_ID))
        )
        // Visibility follows the raw message string, so an empty message hides the description
        // even when a link message is set.
        binding.description.isVisible = !requireArguments().getString(KEY_MESSAGE).isNullOrEmpty()
        val linkMessage = requireArguments().getString(KEY_LINK_MESSAGE).orEmpty()
        if (linkMessage.isNotEmpty()) {
            binding.description.setLinkText(linkMessage)
            binding.description.clickLinkEvent {
                linkTapHandler?.invoke()
            }
        }
        binding.image.setImageResource(requireArguments().getInt(KEY_IMAGE))
        // The default image id 0 from call hides the image.
        binding.image.isVisible = (requireArguments().getInt(KEY_IMAGE) != 0)

        return dialog
    }

    override fun dismiss() {
        super.dismiss()
        fragment = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }

    companion object {
        var fragment: LinoughConfirmDialogFragment? = null
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_COLOR_ID = "messageColorId"
        private const val KEY_LINK_MESSAGE = "linkMessage"
        private const val KEY_IMAGE = "image"
        private const val KEY_BUTTONS = "buttons"

        fun call(
            title: String = "",
            message: String = "",
            messageColorId : Int = R.color.ghome_default_text,
            imageResourceId: Int = 0,
            blueButtons: Array<BlueButton> = arrayOf(BlueButton("OK", ButtonType.POSITIVE)),
            linkMessage: String = ""
        ): LinoughConfirmDialogFragment {
            // An old instance is dismissed only while it is still attached to a FragmentManager;
            // call builds and returns the new fragment but doesn't show it.
            fragment?.takeIf { it.isAdded }?.dismiss()
            fragment = LinoughConfirmDialogFragment()

            fragment?.arguments = Bundle().apply {
                putString(KEY_MESSAGE, message)
                putInt(KEY_MESSAGE_COLOR_ID, messageColorId)
                putString(KEY_TITLE, title)
                putInt(KEY_IMAGE, imageResourceId)
                putParcelableArray(KEY_BUTTONS, blueButtons)
                putString(KEY_LINK_MESSAGE,linkMessage)
            }
            return fragment!!
        }
    }

}

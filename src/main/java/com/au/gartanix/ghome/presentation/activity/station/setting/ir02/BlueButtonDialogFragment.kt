/*
 * Builds and runs a non-cancelable message dialog whose title, image, message, link text, buttons
 * and button orientation come from an arguments bundle that call fills. onCreateDialog reads that
 * bundle, binds the views, wires each button to dismiss and then report its ButtonType, and
 * narrows the window to the screen width minus 40dp. Callers chain setOnDismissEvent and
 * setOnTapLinkHandler on the instance call returns, then show it themselves. The companion keeps
 * the latest instance so the next call can close a still-added one first.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting.ir02

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat

import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogBlueButtonBinding
import com.au.gartanix.ghome.utils.UnitUtil

class BlueButtonDialogFragment : AuHomeDialogFragment() {
    private var _binding: DialogBlueButtonBinding? = null
    /**
     * Valid only between onCreateDialog and onDismiss; reading it outside that span throws.
     */
    private val binding: DialogBlueButtonBinding
        get() = _binding!!
    /**
     * Lazy because resources need an attached fragment; first read happens in onCreateDialog.
     */
    private val metrics by lazy { resources.displayMetrics }

    private var dismissBlock: ((ButtonType) -> Unit)? = null

    private var linkTapHandler: (() -> Unit)? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogBlueButtonBinding.inflate(layoutInflater)
        // Set before super.onCreateDialog so the created dialog gets this theme.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Must precede setContentView below, since Android rejects requestFeature once content is
        // added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close it; only the buttons do.
        super.setCancelable(false)

        dialog.setContentView(binding.root)

        binding.title.text = requireArguments().getString(KEY_TITLE)
        binding.image.setImageResource(requireArguments().getInt(KEY_IMAGE))
        binding.description.text = requireArguments().getString(KEY_MESSAGE)

        setVerticalOrientation(requireArguments().getInt(KEY_ORIENTATION))

        // Setup buttons
        requireArguments().getParcelableArray(KEY_BUTTONS)?.let {
            // The bundle returns a Parcelable array, so entries are type-checked and anything else
            // is dropped.
            val buttons = ArrayList<BlueButton>()
            for (item in it) {
                if (item is BlueButton) buttons.add(item)
            }
            binding.okBtn.setOnClickListener {
                // Dismissing first means the companion reference is already cleared when the
                // callback runs.
                dismiss()
                dismissBlock?.invoke(ButtonType.POSITIVE)
            }
            // first throws if no entry is POSITIVE, so every buttons array needs one.
            binding.okBtn.text = buttons.first { it.type == ButtonType.POSITIVE }.title
            // Only exactly two entries show it: the default single OK hides it, while two entries
            // without a NEGATIVE make the lookup below throw.
            binding.ngBtn.visibility = if (buttons.size == 2) View.VISIBLE else View.GONE
            if (buttons.size == 2) {
                binding.ngBtn.setOnClickListener {
                    dismiss()
                    dismissBlock?.invoke(ButtonType.NEGATIVE)
                }

                binding.ngBtn.text = buttons.first { it.type == ButtonType.NEGATIVE }.title
            }
            // Expects a color resource id; call defaults it to R.color.ghome_default_text.
            binding.description.setTextColor(
                ContextCompat.getColor(requireContext(), requireArguments().getInt(KEY_MESSAGE_COLOR_ID))
            )
            binding.title.visibility =
                if (!requireArguments().getString(KEY_TITLE).isNullOrEmpty()) View.VISIBLE else View.GONE
            // 0 is call's default for no image.
            binding.image.visibility =
                if (requireArguments().getInt(KEY_IMAGE) != 0) View.VISIBLE else View.GONE

            binding.description.visibility =
                if (requireArguments().getString(KEY_MESSAGE)?.isNotEmpty() == true) View.VISIBLE else View.GONE

            // Empty link text, call's default, leaves the description with no link handler.
            val linkMessage = requireArguments().getString(KEY_LINK_MESSAGE) ?: ""
            if (linkMessage.isNotEmpty()) {
                binding.description.setLinkText(linkMessage)
                binding.description.clickLinkEvent {
                    linkTapHandler?.invoke()
                }
            }

        }
        // Get the layout parameters which will allow us to resize the dialog.
        val layoutParams = dialog.window?.attributes

        // Set the width of the dialog to the screen width minus 40dp.
        val newWidth = metrics.widthPixels - UnitUtil.convertDp2Px(40f, requireContext()).toInt()

        // Example: a 1080px screen at density 3.0 makes 40dp 120px, so width is 960px; height
        // stays MATCH_PARENT from setLayout.
        layoutParams?.width = newWidth

        // Reassigning the attributes is what applies the new width.
        dialog.window?.attributes = layoutParams

        return dialog
    }

    override fun dismiss() {
        super.dismiss()
        // Clears the companion reference so a later call does not reach this closed instance.
        fragment = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Drops the views after dismissal; later binding reads throw.
        _binding = null
    }

    /**
     * screen is call's orientation, 0 horizontal or 1 vertical; only vertical changes anything,
     * stacking full-width 45dp buttons with 24dp left and bottom margins.
     */
    private fun setVerticalOrientation(screen: Int) {
        if (screen == LinearLayout.VERTICAL) {
            // Without a context the dialog keeps the horizontal layout.
            val context = context ?: return
            binding.buttonGroup.orientation = screen
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                45.dp(context)
            )

            params.setMargins(
                24.dp(context),
                0,
                0,
                24.dp(context),
            )

            binding.okBtn.layoutParams = params
            binding.ngBtn.layoutParams = params

            // Both buttons already have this parent, so they are removed before re-adding; the
            // order puts the positive button above the negative one.
            binding.buttonGroup.removeAllViews()
            binding.buttonGroup.addView(binding.okBtn)
            binding.buttonGroup.addView(binding.ngBtn)

        }
    }

    /**
     * Returns this so the handler can be chained right after call.
     */
    fun setOnDismissEvent(block: (ButtonType) -> Unit): BlueButtonDialogFragment {
        dismissBlock = block
        return this
    }

    fun setOnTapLinkHandler(handler: () -> Unit): BlueButtonDialogFragment {
        linkTapHandler = handler
        return this
    }

    companion object {
        private const val KEY_MESSAGE = "message"
        private const val KEY_MESSAGE_COLOR_ID = "messageColorId"
        private const val KEY_TITLE = "title"
        private const val KEY_IMAGE = "image"
        private const val KEY_BUTTONS = "buttons"
        private const val KEY_LINK_MESSAGE = "linkMessage"
        private const val KEY_ORIENTATION = "orientation"

        /**
         * Latest instance made by call, or null after its dismiss.
         */
        var fragment: BlueButtonDialogFragment? = null

        /**
         * Creates but does not show the dialog; defaults give one OK button, no image and
         * horizontal layout.
         */
        fun call(
            title: String = "",
            message: String = "",
            @ColorRes messageColorId: Int = R.color.ghome_default_text,
            @DrawableRes imageResourceId: Int = 0,
            buttons: Array<BlueButton> = arrayOf(BlueButton("OK", ButtonType.POSITIVE)),
            linkText: String = "",
            @IntRange(from = 0, to = 1) orientation: Int = LinearLayout.HORIZONTAL,
        ): BlueButtonDialogFragment {
            // A previous dialog is closed only if it is still added.
            fragment?.takeIf { it.isAdded }?.dismiss()
            fragment = BlueButtonDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_MESSAGE, message)
                    putInt(KEY_MESSAGE_COLOR_ID, messageColorId)
                    putString(KEY_TITLE, title)
                    putInt(KEY_IMAGE, imageResourceId)
                    putParcelableArray(KEY_BUTTONS, buttons)
                    putString(KEY_LINK_MESSAGE, linkText)
                    putInt(KEY_ORIENTATION, orientation)
                }
            }
            return fragment!!
        }
    }
}

/**
 * Converts dp to pixels, truncating: 45 at density 2.75 gives 123.75, returned as 123.
 */
fun Int.dp(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
    context.resources.displayMetrics
).toInt()

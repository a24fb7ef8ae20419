/*
 * Builds an alert dialog whose title, message, button labels and analytics category travel in the
 * fragment arguments. Because they live in the arguments, they are restored when the fragment is
 * recreated. call packs them into a Bundle, and onCreateDialog adds one button for each ButtonType
 * key in the label map. A tap first logs the tap through close and then invokes the dismiss
 * callback set by setDismissEvent. That callback is a plain field, so it is not restored with the
 * arguments.
 */
package com.au.meldario.presentation.screen.denka

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import java.util.HashMap

class CreateDialogFragment : AuHomeDialogFragment() {

    companion object {

        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTON_TYPE = "button_type"
        private const val GA_CATEGORY = "category"

        fun call(
            title: String,
            message: String,
            buttonType: HashMap<ButtonType, String>,
            gaCategory: String
        ): CreateDialogFragment {

            return CreateDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(MESSAGE, message)
                    // Stored as Serializable: the enum keys and String values can both be
                    // serialized.
                    putSerializable(BUTTON_TYPE, buttonType)
                    putString(GA_CATEGORY, gaCategory)
                }
            }
        }
    }

    private var mDismissBlock: ((buttonType: ButtonType) -> Unit)? = null
    /**
     * Returns this, so it can be chained after call(...).
     */
    fun setDismissEvent(block: (buttonType: ButtonType) -> Unit): CreateDialogFragment {
        mDismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
            .setTitle(arguments?.getString(TITLE))
            .setMessage(arguments?.getString(MESSAGE))

        val buttonType = arguments?.getSerializable(BUTTON_TYPE)
        // A key missing from the map gets no button, and an absent or empty map gives a dialog
        // without buttons.
        if (buttonType is Map<*, *>) {

            buttonType.forEach {
                // The key casts hold for maps built through call, whose type is
                // HashMap<ButtonType, String>.
                when (it.key as ButtonType) {
                    ButtonType.POSITIVE -> {
                        builder.setPositiveButton(it.value as CharSequence) { _, _ ->
                            close(it.key as ButtonType)
                            mDismissBlock?.invoke(it.key as ButtonType)
                        }
                    }
                    ButtonType.NEGATIVE -> {
                        builder.setNegativeButton(it.value as CharSequence) { _, _ ->
                            close(it.key as ButtonType)
                            mDismissBlock?.invoke(it.key as ButtonType)
                        }
                    }
                }
            }
        }
        return builder.create()
    }

    /**
     * Sends a "tap" event under the stored category, labelled with the tapped button's text; for
     * example, tapping POSITIVE labelled "OK" sends label "OK". Nothing is sent when no category
     * was stored.
     */
    fun close(buttonType: ButtonType) {
        val ga = arguments?.getString(GA_CATEGORY)
        if (ga != null) {
            val map = arguments?.getSerializable(BUTTON_TYPE) as? Map<*, *>
            map?.let {
                val value = it[buttonType] as String?

                HomeApp.instance.analyticsSender.sendEventTracking(
                    category = ga,
                    action = "タップ",
                    label = value
                )
            }
        }
    }
}

/*
 * Configurable geofence permission dialog whose title, message, button labels and callbacks are
 * set through the nested Builder, which copies non-null values into a new fragment through private
 * setters. onCreateDialog marks in preferences that the dialog has been shown and restores texts
 * saved by onSaveInstanceState. It adds a button only for each label that is set, and makes the
 * last three characters of the link text open a caution page in the browser. Dismiss and cancel
 * callbacks run from the fragment lifecycle hooks, while the companion's call keeps one static
 * instance and dismisses the previous one before creating another.
 */
package com.au.meldario.presentation.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGeofencePermissionBinding

open class GeofencePermissionDialogFragment : AuHomeDialogFragment() {
    private var title: String? = null
    private var message: CharSequence? = null
    private var pos_name: String? = null
    /**
     * Button callbacks live only on this instance; onSaveInstanceState keeps the labels but not
     * these.
     */
    private var pos_listener: (() -> Unit)? = null
    private var neg_name: String? = null
    private var neg_listener: (() -> Unit)? = null
    private var cancel_Listener: (() -> Unit)? = null
    private var dismiss_Listener: (() -> Unit)? = null

    private var _binding: DialogGeofencePermissionBinding? = null
    /**
     * Valid only between onCreateDialog and onDismiss; use outside that window throws.
     */
    private val binding: DialogGeofencePermissionBinding get() = _binding!!

    companion object {
        private const val TITLE = "TITLE"
        private const val MESSAGE = "MESSAGE"
        private const val POSITIVE = "POSITIVE"
        private const val NEGATIVE = "NEGATIVE"
        private const val IS_SCENE_LIST: String = "is_scene_list"

        /**
         * Last instance handed out by call, shared by all callers.
         */
        private var df: GeofencePermissionDialogFragment? = null

        /**
         * Dismisses the previous dialog if it is still attached, then creates a fresh one with
         * isSceneList in its arguments; that instance carries no title, message or buttons of its
         * own.
         */
        fun call(isSceneList: Boolean): GeofencePermissionDialogFragment {
            df?.apply {
                if (isAdded) dismiss()
                df = null
            }
            df = GeofencePermissionDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_SCENE_LIST, isSceneList)
                }
            }
            return df!!
        }
    }

    /**
     * Used by Builder.create; stores the label and callback that onCreateDialog reads.
     */
    private fun setPositiveButton(name: String, listener: (() -> Unit)? = null) {
        pos_name = name
        pos_listener = listener
    }

    private fun setNegativeButton(name: String, listener: (() -> Unit)? = null) {
        neg_name = name
        neg_listener = listener
    }

    private fun setDialogDismissListener(listener: (() -> Unit)? = null) {
        dismiss_Listener = listener
    }

    /**
     * Public, unlike the other setters, so a caller of call can still attach a cancel callback.
     */
    fun setDialogCancelListener(listener: (() -> Unit)? = null) {
        cancel_Listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGeofencePermissionBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
        builder.setView(binding.root)
        //表示済みであることマーキング
        Installation(HomeApp.getInstance().preferences()).isGeofencePermissionDialogShow = true

        //パラメータ復元
        savedInstanceState?.let {
            // Saved values replace the fields only when the fragment is being recreated; a saved
            // null clears the field.
            title = it.getString(TITLE)
            message = it.getCharSequence(MESSAGE)
            pos_name = it.getString(POSITIVE)
            neg_name = it.getString(NEGATIVE)
        }

        // When null, the view's existing text is left untouched.
        title?.let {
            binding.title.text = it
        }

        //メッセージ
        message?.let {
            binding.textToGefenceMessage.text = it
        }

        //ビルダーに設定
        pos_name?.let { n ->
            builder.setPositiveButton(n) { _, _ ->
                pos_listener?.invoke()
            }
        }
        // A button appears only if its label is set; if its callback is null, pressing it just
        // closes the dialog.
        neg_name?.let { n ->
            builder.setNegativeButton(n) { _, _ ->
                neg_listener?.invoke()
            }
        }

        val linkRaw = getString(R.string.geofence_permissions_dialog_link)
        val strBuilder: SpannableStringBuilder = SpannableStringBuilder()

        strBuilder.append(linkRaw)
        // Last three characters only: for a 20-character link text, the span covers indexes 17 to
        // 20.
        strBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(v: View) {
                    executeBrowser(
                        this@GeofencePermissionDialogFragment,
                        Uri.parse(getString(R.string.cdn_host) + "/locationcaution/index.html")
                    )
                }
            },
            linkRaw.length - 3,
            linkRaw.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.linkToGeofencePermission.text = strBuilder
        // Needed so the TextView passes taps to the ClickableSpan.
        binding.linkToGeofencePermission.movementMethod =
            LinkMovementMethod.getInstance()
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Releases the view binding, then runs the dismiss callback, if any.
        _binding = null
        dismiss_Listener?.invoke()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs the cancel callback set through Builder or setDialogCancelListener.
        cancel_Listener?.invoke()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //パラメータ保存
        outState.putString(TITLE, title)
        // Only the four texts are saved; the callbacks stay on the instance.
        outState.putCharSequence(MESSAGE, message)
        outState.putString(POSITIVE, pos_name)
        outState.putString(NEGATIVE, neg_name)
    }

    /**
     * Collects dialog settings; each setter returns the builder for chaining, and calling the same
     * setter again overwrites the earlier value.
     */
    class Builder {
        private var mTitle: String? = null
        private var mMessage: CharSequence? = null
        private var mPos_name: String? = null
        private var mPos_listener: (() -> Unit)? = null
        private var mNeg_name: String? = null
        private var mNeg_listener: (() -> Unit)? = null
        private var mCancel_Listener: (() -> Unit)? = null
        private var mDismiss_Listener: (() -> Unit)? = null

        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            mMessage = message
            return this
        }

        fun setPositiveButton(name: String, listener: (() -> Unit)? = null): Builder {
            mPos_name = name
            mPos_listener = listener
            return this
        }

        fun setNegativeButton(name: String, listener: (() -> Unit)? = null): Builder {
            mNeg_name = name
            mNeg_listener = listener
            return this
        }

        fun setDialogDismissListener(listener: (() -> Unit)? = null): Builder {
            mDismiss_Listener = listener
            return this
        }

        fun setDialogCancelListener(listener: (() -> Unit)? = null): Builder {
            mCancel_Listener = listener
            return this
        }

        /**
         * Copies only non-null settings; the private setters are reachable because Builder is
         * nested in the fragment. Title and message go in as fields, so onSaveInstanceState keeps
         * them, but they are not in the arguments.
         */
        fun create(): GeofencePermissionDialogFragment {
            val df = GeofencePermissionDialogFragment()
            mTitle?.let { df.title = it }
            mMessage?.let { df.message = it }
            mPos_name?.let { n -> df.setPositiveButton(n, mPos_listener) }
            mNeg_name?.let { n -> df.setNegativeButton(n, mNeg_listener) }
            mDismiss_Listener?.let { df.setDialogDismissListener(it) }
            mCancel_Listener?.let { df.setDialogCancelListener(it) }

            return df
        }
    }
}

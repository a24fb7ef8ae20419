/*
 * Builds an alert dialog inside a DialogFragment from an optional title, message, custom view, two
 * buttons and an item list. The nested Builder collects values, and create() copies each non-null
 * one onto a fresh fragment through its setters. onCreateDialog then applies the fragment's fields
 * to an AlertDialog.Builder styled with BlueButtonDialog and gives the window a custom background.
 * onSaveInstanceState and onCreateDialog carry the texts and items across recreation, while the
 * listeners and custom view are held only in fields.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.au.gartanix.R

class MonitoringSensorDialog: DialogFragment() {

    /**
     * Collects settings before a fragment exists. Each setter returns the same Builder so calls
     * can chain, and calling a setter again replaces the earlier value.
     */
    class Builder {
        private var mMessage: String? = null
        private var mTitle: CharSequence? = null
        private var mPosName: String? = null
        private var mPosListener: DialogInterface.OnClickListener? = null
        private var mNegName: String? = null
        private var mNegListener: DialogInterface.OnClickListener? = null
        private var mItems: List<String>? = null
        private var mItemsListener: DialogInterface.OnClickListener? = null
        private var mView: View? = null

        fun setTitle(title: CharSequence): Builder {
            mTitle = title
            return this
        }

        fun setMessage(message: String) : Builder {
            mMessage = message
            return this
        }

        fun setView(view: View) : Builder {
            mView = view
            return this
        }

        /**
         * The listener defaults to null; the button is still added, and a tap then only dismisses
         * the dialog.
         */
        fun setPositiveButton(name: String, listener: DialogInterface.OnClickListener? = null) : Builder {
            mPosName = name
            mPosListener = listener
            return this
        }

        fun setNegativeButton(name: String, listener: DialogInterface.OnClickListener? = null) : Builder {
            mNegName = name
            mNegListener = listener
            return this
        }

        fun setItems(items: List<String>, listener: DialogInterface.OnClickListener? = null) : Builder {
            mItems = items
            mItemsListener = listener
            return this
        }

        /**
         * Only values that were set are passed on, so an unset title or button leaves the
         * fragment's field null and that part is left out of the dialog. Button listeners travel
         * with their names, so a listener set without a name is dropped.
         */
        fun create(): MonitoringSensorDialog {
            val fragment = MonitoringSensorDialog()

            mTitle?.let {
                fragment.setTitle(it)
            }
            mMessage?.let {
                fragment.setMessage(it)
            }

            mView?.let {
                fragment.setView(it)
            }

            mPosName?.let {
                fragment.setPositiveButton(it, mPosListener)
            }

            mNegName?.let {
                fragment.setNegativeButton(it, mNegListener)
            }

            mItems?.let {
                fragment.setItems(it, mItemsListener)
            }

            return fragment
        }
    }

    private var title: CharSequence? = null
    private var message: String? = null
    private var posName: String? = null
    private var posListener: DialogInterface.OnClickListener? = null
    private var negName: String? = null
    private var negListener: DialogInterface.OnClickListener? = null

    /**
     * Kept as an array because AlertDialog.Builder.setItems and Bundle.putStringArray take arrays
     * rather than lists.
     */
    private var items: Array<String>? = null
    private var itemsListener: DialogInterface.OnClickListener? = null
    private var dialogView: View? = null

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setView(view: View) {
        this.dialogView = view
    }

    fun setPositiveButton(name: String, listener: DialogInterface.OnClickListener? = null) {
        this.posName = name
        this.posListener = listener
    }

    fun setNegativeButton(name: String, listener: DialogInterface.OnClickListener? = null) {
        this.negName = name
        this.negListener = listener
    }

    /**
     * toTypedArray copies the list, so later changes to the caller's list do not reach the dialog.
     */
    fun setItems(items: List<String>, listener: DialogInterface.OnClickListener? = null) {
        this.items = items.toTypedArray()
        this.itemsListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // After recreation the bundle values replace the fields, even where a key holds null.
        // Listeners and the custom view are not read here, so they keep whatever this instance
        // already holds.
        savedInstanceState?.apply {
            title = getCharSequence(TITLE)
            message = getString(MESSAGE)
            posName = getString(POSITIVE)
            negName = getString(NEGATIVE)
            items = getStringArray(ITEMS)
        }

        val builder = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
        title?.let {
            builder.setTitle(it)
        }
        message?.let {
            builder.setMessage(it)
        }

        dialogView?.let { builder.setView(it) }

        posName?.let {
            builder.setPositiveButton(it, posListener)
        }

        negName?.let {
            builder.setNegativeButton(it, negListener)
        }

        items?.let {
            builder.setItems(it, itemsListener)
        }

        // The window background is replaced right after create(), before the dialog is shown.
        return builder.create().apply {
            window?.setBackgroundDrawableResource(R.drawable.ghome_dialog_bg)
        }
    }

    /**
     * Writes the same keys that onCreateDialog reads, and null fields are stored as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(TITLE, title)
        outState.putString(MESSAGE, message)
        outState.putString(POSITIVE, posName)
        outState.putString(NEGATIVE, negName)
        outState.putStringArray(ITEMS, items)
    }

    /**
     * Bundle keys shared by the save and restore paths.
     */
    companion object {
        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"
        const val POSITIVE = "POSITIVE"
        const val NEGATIVE = "NEGATIVE"
        const val ITEMS = "ITEMS"
    }
}

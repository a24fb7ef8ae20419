/*
 * Shows a themed AlertDialog inside a DialogFragment so the dialog survives recreation. Callers
 * fill a Builder, whose create() copies each option that was set into a new fragment through its
 * setters, and onCreateDialog turns those fields into an AlertDialog. Title, message, button
 * labels and items go into the saved state and are read back before the dialog is rebuilt. The
 * custom view and click listeners live only in the fields of the instance that received them.
 */
package com.au.meldario.presentation.screen.device.gpstracker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.au.gartanix.R

/**
 * みまもりayumuのダイアログ
 */
class GPSTrackerDialog : DialogFragment() {

    /**
     * These are the Bundle keys for the values kept across recreation; the view and listeners have
     * no key.
     */
    companion object {
        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"
        const val POSITIVE = "POSITIVE"
        const val NEGATIVE = "NEGATIVE"
        const val ITEMS = "ITEMS"
    }

    /**
     * Holds options until create() is called. Each setter returns the Builder so calls can be
     * chained, and setting an option twice keeps the last value.
     */
    class Builder {
        private var mTitle: CharSequence? = null
        private var mMessage: String? = null
        private var mView: View? = null
        private var mPosName: String? = null
        private var mPosListener: DialogInterface.OnClickListener? = null
        private var mNegName: String? = null
        private var mNegListener: DialogInterface.OnClickListener? = null
        private var mItems: List<String>? = null
        private var mItemsListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: CharSequence) : Builder {
            mTitle = title
            return this
        }

        fun setMessage(message: String): Builder {
            mMessage = message
            return this
        }

        fun setView(view: View): Builder {
            mView = view
            return this
        }

        fun setPositiveButton(name: String, listener: DialogInterface.OnClickListener? = null): Builder {
            mPosName = name
            mPosListener = listener
            return this
        }

        fun setNegativeButton(name: String, listener: DialogInterface.OnClickListener? = null): Builder {
            mNegName = name
            mNegListener = listener
            return this
        }

        fun setItems(items: List<String>, listener: DialogInterface.OnClickListener? = null): Builder {
            mItems = items
            mItemsListener = listener
            return this
        }

        /**
         * Only options that were set are passed on, so an unset button stays absent. A button's
         * listener is passed only together with its name.
         */
        fun create(): GPSTrackerDialog {
            val dialog = GPSTrackerDialog()

            mTitle?.let {
                dialog.setTitle(it)
            }

            mMessage?.let {
                dialog.setMessage(it)
            }

            mView?.let {
                dialog.setView(it)
            }

            mPosName?.let {
                dialog.setPositiveButton(it, mPosListener)
            }

            mNegName?.let {
                dialog.setNegativeButton(it, mNegListener)
            }

            mItems?.let {
                dialog.setItems(it, mItemsListener)
            }

            return dialog
        }
    }

    private var title: CharSequence? = null
    private var message: String? = null
    private var _view: View? = null
    private var posName: String? = null
    private var posListener: DialogInterface.OnClickListener? = null
    private var negName: String? = null
    private var negListener: DialogInterface.OnClickListener? = null
    /**
     * Stored as an array because both AlertDialog.Builder.setItems and Bundle.putStringArray take
     * an array.
     */
    private var items: Array<String>? = null
    private var itemsListener: DialogInterface.OnClickListener? = null

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setView(view: View) {
        this._view = view
    }

    fun setPositiveButton(name: String, listener: DialogInterface.OnClickListener? = null) {
        this.posName = name
        this.posListener = listener
    }

    fun setNegativeButton(name: String, listener: DialogInterface.OnClickListener? = null) {
        this.negName = name
        this.negListener = listener
    }

    fun setItems(items: List<String>, listener: DialogInterface.OnClickListener? = null) {
        this.items = items.toTypedArray()
        this.itemsListener = listener
    }

    /**
     * Runs whenever the framework needs the dialog, including after recreation, so it reads from
     * fields rather than from the Builder.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // When saved state exists, the five text fields are replaced by the saved values,
        // including null for those never set; the view and listeners are not read from it.
        savedInstanceState?.let {
            title = it.getCharSequence(TITLE)
            message = it.getString(MESSAGE)
            posName = it.getString(POSITIVE)
            negName = it.getString(NEGATIVE)
            items = it.getStringArray(ITEMS)
        }

        val builder = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)

        title?.let {
            builder.setTitle(it)
        }

        message?.let {
            builder.setMessage(it)
        }

        _view?.let {
            builder.setView(it)
        }

        // A button with a null listener still appears, and AlertDialog dismisses the dialog when
        // it is tapped.
        posName?.let {
            builder.setPositiveButton(it, posListener)
        }

        negName?.let {
            builder.setNegativeButton(it, negListener)
        }

        items?.let {
            builder.setItems(it, itemsListener)
        }

        return builder.create()

    }

    /**
     * Saves the same five values that onCreateDialog restores, with unset values stored as null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(TITLE, title)
        outState.putString(MESSAGE, message)
        outState.putString(POSITIVE, posName)
        outState.putString(NEGATIVE, negName)
        outState.putStringArray(ITEMS, items)
    }
}

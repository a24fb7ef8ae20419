/*
 * Wraps an AndroidX AlertDialog in a DialogFragment with a fixed button style and window
 * background. Values are set either directly through the set methods or through Builder, whose
 * create copies only the values that were given onto a new instance. onCreateDialog passes each
 * non-null field to AlertDialog.Builder, so unset parts are simply left out. When the fragment is
 * recreated, only the title, the message and the two button labels come back from the saved
 * Bundle. The custom view and the listeners live only in fields.
 */
package com.au.meldario.presentation.util

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.au.gartanix.R

/**
 * 共通ダイアログ
 *   AlertDialog.Builderを隠蔽
 * 使い方
 *   AleatDialog.Builder()の代わりに CommonAlertDialog.Builder()
 *   errorDlg.show(supportFragmentManager,CHAR_SEQUENCE)
 */
open class CommonAlertDialog: DialogFragment() {
    /**
     * All fields are public and nullable; null means that part of the dialog is omitted when
     * onCreateDialog runs.
     */
    var title: CharSequence? = null
    var message: String? = null
    var posName: String? = null
    var posListener: DialogInterface.OnClickListener? = null
    var negName: String? = null
    var negListener: DialogInterface.OnClickListener? = null
    var _view: View? = null

    fun setDialogTitle(title: CharSequence) {
        this.title = title    }

    fun setDialogMessage(message: String) {
        this.message = message
    }

    fun setView(view: View) {
        this._view = view
    }

    fun setPositiveButton(name: String, listener: DialogInterface.OnClickListener? = null) {
        posName = name
        posListener = listener
    }

    fun setNegativeButton(name: String, listener: DialogInterface.OnClickListener? = null) {
        negName = name
        negListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Saved values overwrite the fields. Listeners and _view are not in the Bundle, so a
        // restored button gets whatever listener the field holds on this instance.
        savedInstanceState?.let {
            this.title = it.getCharSequence(TITLE)
            this.message = it.getString(MESSAGE,null)
            this.posName = it.getString(POSITIVE,null)
            this.negName = it.getString(NEGATIVE,null)
        }
        // Every dialog uses the BlueButtonDialog style, so the button look comes from that theme
        // rather than from each caller.
        val builder = AlertDialog.Builder(requireContext(),R.style.BlueButtonDialog)

        builder.apply {
            this@CommonAlertDialog.title?.let {
                setTitle(it)
            }
            this@CommonAlertDialog.message?.let {
                setMessage(it)
            }
            this@CommonAlertDialog._view?.let {
                setView(it)
            }
            this@CommonAlertDialog.posName?.let {
                setPositiveButton(it, this@CommonAlertDialog.posListener)
            }
            this@CommonAlertDialog.negName?.let {
                setNegativeButton(it, this@CommonAlertDialog.negListener)
            }
        }

        // Create the AlertDialog object and return it
        val dlg = builder.create()
        // The background is set on the window of the created dialog; if the window is null, the
        // style's default background stays.
        dlg.window?.setBackgroundDrawableResource(R.drawable.ghome_dialog_bg)

        return dlg
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The title uses putCharSequence, so its text styling can survive, while the message and
        // button labels are stored as plain strings.
        outState.putCharSequence(TITLE,this.title)
        outState.putString(MESSAGE,this.message)
        outState.putString(POSITIVE,this.posName)
        outState.putString(NEGATIVE,this.negName)
    }

    class Builder {
        /**
         * mTitle and mMessage are lateinit with no default, so create must check isInitialized
         * before reading them; reading them unset would throw.
         */
        private lateinit var mTitle: CharSequence
        private lateinit var mMessage: String
        private var mView: View? = null
        private var mPosName: String? = null
        private var mPosListener: DialogInterface.OnClickListener? = null
        private var mNegName: String? = null
        private var mNegListener: DialogInterface.OnClickListener? = null

        fun setTitle(title: CharSequence): Builder {
            mTitle = title
            return this
        }
        fun setMessage(message: String): Builder {
            mMessage = message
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

        /**
         * For example, Builder().setTitle("A").setPositiveButton("OK").create() gives a dialog
         * with title "A" and one positive button with a null listener, and no message, view or
         * negative button.
         */
        fun create(): CommonAlertDialog {
            return CommonAlertDialog().also {
                if (::mTitle.isInitialized) it.setDialogTitle(mTitle)
                if (::mMessage.isInitialized) it.setDialogMessage(mMessage)
                mView?.let (it::setView)
                // A listener is copied only together with its button name, so the dialog never
                // holds a listener without a label to show.
                mPosName?.let { name -> it.setPositiveButton(name,mPosListener) }
                mNegName?.let { name -> it.setNegativeButton(name,mNegListener) }
            }
        }
    }
    companion object {
        /**
         * Keys for the saved-state Bundle; each is used once to write in onSaveInstanceState and
         * once to read in onCreateDialog.
         */
        const val TITLE: String = "TITLE"
        const val MESSAGE: String = "MESSAGE"
        const val POSITIVE: String = "POSITIVE"
        const val NEGATIVE: String = "NEGATIVE"
    }
}

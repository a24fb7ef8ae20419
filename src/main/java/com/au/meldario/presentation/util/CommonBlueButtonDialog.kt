/*
 * Shows a non-cancelable framework AlertDialog with a custom title view and an inflated layout
 * that holds a content container and three buttons. Builder collects optional icon, title,
 * message, content view or layout id, and up to three labelled buttons with callbacks, then create
 * copies the given values into the private setters. onCreateDialog restores the text values and
 * layout id from the saved Bundle, hides all three buttons and shows only those with a label. Each
 * shown button runs its callback and then dismisses the dialog. onStart then restyles the standard
 * message text so that links in it can be clicked.
 */
package com.au.meldario.presentation.util

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.CommonBlueButtonDialogBinding
import com.au.gartanix.databinding.CommonBlueButtonTitleBinding

/**
 * 共通ダイアログ
 */

class CommonBlueButtonDialog:  DialogFragment() {
    private var _binding: CommonBlueButtonDialogBinding? = null
    /**
     * The binding getter throws if it is read before onCreateDialog assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Holds a drawable resource id that is passed straight to AlertDialog.Builder.setIcon.
     */
    private var icon: Int? = null
    private var title: String? = null
    private var message: CharSequence? = null
    private var _view: View? = null
    private var viewResId: Int? = null
    private var pos_name: String? = null
    private var pos_listener:(()->Unit)? = null
    private var neu_name: String? = null
    private var neu_listener:(()->Unit)? = null
    private var neg_name: String? = null
    private var neg_listener:(()->Unit)? = null

    private fun setIcon(icon: Int) { this.icon = icon }

    private fun setTitle(title: String) { this.title = title }

    /**
     * setView and setViewResId each clear the other, so at most one content source is held.
     * Builder.create calls setView first and setViewResId second, so when a caller gives both, the
     * layout id wins.
     */
    private fun setView(view: View) {
        _view = view
        viewResId = null
    }

    private fun setViewResId(viewResId: Int) {
        this.viewResId = viewResId
        _view = null
    }

    private fun setMessage(message: CharSequence) {
        this.message = message
    }

    private fun setPositiveButton(name: String, listener:(()->Unit)? = null) {
        pos_name = name
        pos_listener = listener
    }

    private fun setNegativeButton(name: String, listener:(()->Unit)? = null) {
        neg_name = name
        neg_listener = listener
    }

    private fun setNeutralButton(name: String, listener:(()->Unit)? = null) {
        neu_name = name
        neu_listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated again on every creation, so the container starts empty before
        // any content is added below.
        this._binding = CommonBlueButtonDialogBinding.inflate(layoutInflater)

        savedInstanceState?.let {
            this.title = it.getString(TITLE,null)
            this.message = it.getCharSequence(MESSAGE)
            this.pos_name = it.getString(POSITIVE,null)
            this.neg_name = it.getString(NEGATIVE,null)
            this.neu_name = it.getString(NEUTRAL,null)
            // VIEW is only saved when a layout resource was set
            if (it.containsKey(VIEW)) {
                this.viewResId = it.getInt(VIEW)
            }
        }
        // The dialog is not cancelable, so back presses and outside touches do not close it; only
        // the button handlers call dismiss.
        this.isCancelable = false

        // All three buttons start hidden; each one below becomes visible only when its label is
        // set. For example, setting only a positive label shows one button.
        return requireActivity().layoutInflater.let { layoutInflater ->
            binding.positiveButton.visibility = View.GONE
            binding.negativeButton.visibility = View.GONE
            binding.neutralButton.visibility = View.GONE

            // The title and button row come from this fragment's own layouts. The message instead
            // goes through builder.setMessage into the dialog's standard message view, which
            // onStart later styles.
            AlertDialog.Builder(context, R.style.RoundAlertDialogTheme)
            .also { builder ->
                this.icon?.let { icon ->
                    builder.setIcon(icon)
                }
                this.title?.let {
                    // The title is inflated into its own binding and passed as a custom title,
                    // which takes the place of the builder's standard title text.
                    val title = CommonBlueButtonTitleBinding.inflate(this@CommonBlueButtonDialog.layoutInflater)
                    title.title.text = it
                    builder.setCustomTitle(title.root)
                }
                this.message?.let {
                    builder.setMessage(it)
                }
                this._view?.let {
                    // A given View is added to the container as is; addView throws if that View
                    // already has a parent, so it must be detached.
                    binding.root.findViewById<ViewGroup>(R.id.container).addView(it)
                }
                this.viewResId?.let {
                    binding.root.findViewById<ViewGroup>(R.id.container)
                        .addView(layoutInflater.inflate(it, null, false))
                }
                this.pos_name?.let { name ->
                    binding.positiveButton.apply {
                        text = name
                        visibility = View.VISIBLE
                        // The callback runs before dismiss, and the dialog is dismissed even when
                        // no callback was given.
                        setOnClickListener {
                            this@CommonBlueButtonDialog.pos_listener?.invoke()
                            this@CommonBlueButtonDialog.dismiss()
                        }
                    }
                }
                this.neg_name?.let { name ->
                    binding.negativeButton.apply {
                        text = name
                        visibility = View.VISIBLE
                        setOnClickListener {
                            this@CommonBlueButtonDialog.neg_listener?.invoke()
                            this@CommonBlueButtonDialog.dismiss()
                        }
                    }
                }
                this.neu_name?.let { name ->
                    binding.neutralButton.apply {
                        text = name
                        visibility = View.VISIBLE
                        setOnClickListener {
                            this@CommonBlueButtonDialog.neu_listener?.invoke()
                            this@CommonBlueButtonDialog.dismiss()
                        }
                    }
                }
            }
            .setView(binding.root)
            .create()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TITLE,this.title)
        outState.putCharSequence(MESSAGE,this.message)
        outState.putString(POSITIVE,this.pos_name)
        outState.putString(NEGATIVE,this.neg_name)
        outState.putString(NEUTRAL,this.neu_name)
        // VIEW is written only when a layout id is set. A View passed directly and all three
        // callbacks are never saved, so after recreation only the layout can be rebuilt.
        this.viewResId?.also {
            outState.putInt(VIEW,it)
        }
    }

    /**
     * The message view is looked up in onStart, once the dialog's views exist. Every step is
     * null-safe, so a missing message view is skipped.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            (dialog as? AlertDialog)?.apply {
                findViewById<TextView>(android.R.id.message)?.apply {
                    // Adds 20 pixels of extra spacing with a multiplier of 1. LinkMovementMethod
                    // makes link spans in a CharSequence message clickable, which is why the
                    // message is not a plain String.
                    setLineSpacing(20F,1F)
                    movementMethod = LinkMovementMethod.getInstance()
                    setLinkTextColor(Color.parseColor("#45A9FF"))
                }
            }
        }
    }

    /**
     * Each setter returns the same Builder for chaining. create passes on only the values that are
     * non-null.
     */
    class Builder {
        private var mIcon: Int? = null

        private var mTitle: String? = null
        private var mView: View? = null
        private var mViewResId: Int? = null

        private var mMessage: CharSequence? = null

        private var mPos_name: String? = null
        private var mPos_listener:(()->Unit)? = null

        private var mNeu_name: String? = null
        private var mNeu_listener:(()->Unit)? = null

        private var mNeg_name: String? = null
        private var mNeg_listener:(()->Unit)? = null

        fun setIcon(icon: Int):Builder {this.mIcon = icon; return this}

        fun setTitle(title: String):Builder {this.mTitle = title;return this}

        fun setView(view: View):Builder {this.mView = view; return this}

        /**
         * This overload is chosen for an Int argument and stores a layout resource id rather than
         * a View.
         */
        fun setView(viewResId: Int):Builder {this.mViewResId = viewResId; return this}

        fun setMessage(mMessage: CharSequence):Builder {this.mMessage = mMessage; return this }

        fun setPositiveButton(name: String, listener:(()->Unit)? = null):Builder {
            mPos_name = name; mPos_listener = listener
            return this
        }

        fun setNegativeButton(name: String, listener:(()->Unit)? = null):Builder {
            mNeg_name = name; mNeg_listener = listener
            return this
        }
        fun setNeutralButton(name: String, listener:(()->Unit)? =null):Builder {
            mNeu_name = name; mNeu_listener = listener
            return this
        }

        fun create(): CommonBlueButtonDialog {
            return CommonBlueButtonDialog().also {
                mIcon?.let (it::setIcon)
                mTitle?.let (it::setTitle)
                mView?.let (it::setView)
                mViewResId?.let (it::setViewResId)
                mMessage?.let (it::setMessage)
                // A callback is passed on only with its label, so a button without a name gets
                // neither text nor a handler.
                mPos_name?.let { name -> it.setPositiveButton(name,mPos_listener) }
                mNeg_name?.let { name -> it.setNegativeButton(name,mNeg_listener) }
                mNeu_name?.let { name -> it.setNeutralButton(name,mNeu_listener) }
            }
        }
    }

    companion object {
        /**
         * Bundle keys for saved state; VIEW is the only key that may be missing, since it is
         * written only when a layout id exists.
         */
        private const val TITLE: String = "TITLE"
        private const val MESSAGE: String = "MESSAGE"
        private const val VIEW: String = "VIEW"
        private const val POSITIVE: String = "POSITIVE"
        private const val NEGATIVE: String = "NEGATIVE"
        private const val NEUTRAL: String = "NEUTRAL"
    }
}

/*
 * Shows a modal dialog with a number picker over a list of strings and reports the chosen index to
 * a Callback. Builder collects optional title, message, button labels, contents and callback, and
 * create() copies only the values that were set onto a new picker. onCreateDialog inflates the
 * layout, restores any saved state, fills the picker and wires both buttons to the callback.
 * setPickerContent must run before the dialog is first built, because pickerContents is lateinit.
 */
package com.au.meldario.presentation.util

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.au.gartanix.R
import com.au.gartanix.databinding.CommonStringPickerBinding

class CommonStringPicker : CommonAlertDialog() {

    /**
     * Receives the picker's index, not the string; for contents ["S", "M", "L"], picking "L" gives
     * onOk(2).
     */
    interface Callback {
        fun onOk(selectIndex: Int)
        fun onCancel()
    }

    /**
     * Holds values until create(); each setter returns the same Builder so calls chain, and values
     * never set are skipped in create().
     */
    class Builder {

        private var mTitle: CharSequence? = null
        private var mMessage: String? = null
        private var mPosName: String? = null
        private var mNegName: String? = null
        private var mPickerContents: Array<String>? = null
        private var mDefaultIndex: Int? = null
        private var mCallback: Callback? = null

        fun setTitle(title: CharSequence): Builder {
            mTitle = title
            return this
        }

        fun setMessage(message: String): Builder {
            mMessage = message
            return this
        }

        fun setPositiveButton(name: String): Builder {
            mPosName = name
            return this
        }

        fun setNegativeButton(name: String): Builder {
            mNegName = name
            return this
        }

        fun setPickerContent(pickerContents: Array<String>, selectValueIndex: Int): Builder {
            mPickerContents = pickerContents
            mDefaultIndex = selectValueIndex
            return this
        }

        fun setCallback(callback: Callback): Builder {
            mCallback = callback
            return this
        }

        fun create(): CommonStringPicker {
            return CommonStringPicker().also {
                mTitle?.let { title -> it.title = title }
                mMessage?.let { message -> it.message = message }
                mPosName?.let { name -> it.setPositiveButton(name, null) }
                mNegName?.let { name -> it.setNegativeButton(name, null) }
                // mDefaultIndex is assigned only together with mPickerContents in
                // setPickerContent, so it is non-null whenever contents exist.
                mPickerContents?.let { contents -> it.setPickerContent(contents, mDefaultIndex!!) }
                mCallback?.let { callback -> it.setCallback(callback) }
            }
        }
    }

    companion object {
        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"
        const val POSITIVE = "POSITIVE"
        const val NEGATIVE = "NEGATIVE"
        const val PICKER_CONTENTS = "PICKER_CONTENTS"
        const val DEFAULT_INDEX = "DEFAULT_INDEX"
    }

    private var _binding: CommonStringPickerBinding? = null
    /**
     * Valid only once onCreateDialog has inflated _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    private lateinit var pickerContents: Array<String>
    private var defaultIndex: Int = 0
    fun setPickerContent(pickerContents: Array<String>, defaultIndex: Int) {
        this.pickerContents = pickerContents
        this.defaultIndex = defaultIndex
    }


    private var callback: Callback? = null
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        _binding = CommonStringPickerBinding.inflate(layoutInflater)

        // Restore saved state before the dialog and picker are filled from it
        if (savedInstanceState != null) {
            title = savedInstanceState.getCharSequence(TITLE)
            message = savedInstanceState.getString(MESSAGE)
            posName = savedInstanceState.getString(POSITIVE)
            negName = savedInstanceState.getString(NEGATIVE)

            // The array must be in the bundle, and onSaveInstanceState below writes it
            // unconditionally.
            pickerContents =
                savedInstanceState.getStringArray(PICKER_CONTENTS)!!

            defaultIndex = savedInstanceState.getInt(DEFAULT_INDEX)
        }

        val builder = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog).also {

            it.setView(binding.root)

            title?.let { title -> it.setTitle(title) }
            message?.let { message -> it.setMessage(message) }

            binding.picker.also { picker ->
                picker.minValue = 0
                // Values run from 0 to lastIndex and displayedValues labels them with the strings,
                // so the picker's value is an index; three strings give maxValue 2.
                picker.maxValue = pickerContents.lastIndex
                picker.displayedValues = pickerContents
                // Scrolling stops at the first and last entries instead of looping round.
                picker.wrapSelectorWheel = false
                picker.value = defaultIndex
            }

            // Falls back to the app's ok string when no label was given, and stores the result
            // back in posName.
            posName = posName ?: getString(R.string.ok)
            // Passes the wheel's current value, not defaultIndex, so the callback sees where the
            // user left the picker.
            it.setPositiveButton(posName) { _, _ ->
                callback?.onOk(binding.picker.value)
            }

            negName = negName ?: getString(R.string.cancel)
            it.setNegativeButton(negName) { _, _ ->
                callback?.onCancel()
            }


        }.create().also {
            // Taps outside the dialog do not dismiss it.
            it.setCanceledOnTouchOutside(false)
            it.window?.setBackgroundDrawableResource(R.drawable.ghome_dialog_bg)
        }

        return builder
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArray(PICKER_CONTENTS, pickerContents)
        outState.putInt(DEFAULT_INDEX, defaultIndex)
    }
}

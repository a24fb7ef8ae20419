/*
 * Shows an AlertDialog with a date picker and a checkbox, and reports either a "yyyy/MM/dd" date
 * string or null back to the caller. The `date` field carries this state. It starts as today, is
 * replaced by a non-empty KEY_DATE argument, and is rewritten by each picker change. It is nulled
 * while the checkbox is checked. The OK and cancel buttons post a fragment result under
 * REQUEST_KEY through parentFragmentManager. The companion show() registers the listener for that
 * key on the target's childFragmentManager and shows the dialog on that same manager, so results
 * reach onResult. The dialog must be opened through show(), because requireArguments() throws
 * without arguments.
 */
package com.au.meldario.presentation.screen.denka.screen.common

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.DatePicker.OnDateChangedListener
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogDatePickerBinding
import com.jakewharton.rxbinding2.view.RxView
import java.text.SimpleDateFormat
import java.util.Date

class DatePickerDialogFragment : AuHomeDialogFragment() {

    /**
     * This is the value OK reports. It is null only while the checkbox is checked.
     */
    private var date: String? = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))

    private var _binding: DialogDatePickerBinding? = null
    /**
     * Valid only from onCreateDialog until onDismiss clears `_binding`; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    private var mDismissBlock: (() -> Unit)? = null
    /**
     * Returns this for chaining. The block runs from onDismiss after every dismissal, whether by
     * OK or cancel.
     */
    fun setOnDismissEvent(block: () -> Unit): DatePickerDialogFragment {
        mDismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogDatePickerBinding.inflate(layoutInflater)

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity, R.style.BlueButtonDialog)
        val v: View = binding.root
        builder.setView(v)

        // RESULT_DATE is null here when the checkbox is checked.
        builder.setPositiveButton("OK") { _, _ ->
            parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT to true, RESULT_DATE to date))
            dismiss()
        }
        // No RESULT_DATE is put, so the listener in show() receives null for the date.
        builder.setNegativeButton("キャンセル") { _, _ ->
            parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT to false))
        }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        setStyle(STYLE_NORMAL, R.style.Theme_DatePickerDialog)
        val title = this.requireArguments().getString(KEY_TITLE)
        title?.let {
            binding.title.text = it
        }
        // A null or empty KEY_DATE keeps today's date.
        if(!this.requireArguments().getString(KEY_DATE).isNullOrEmpty()) {
            date = this.requireArguments().getString(KEY_DATE)
        }
        // The string must match "yyyy/MM/dd", or parse throws. The picker month is zero-based, so
        // a month field of 03 is passed as 2.
        val dt = SimpleDateFormat("yyyy/MM/dd").parse(date)
        binding.datePicker.init(SimpleDateFormat("yyyy").format(dt).toInt(),SimpleDateFormat("MM").format(dt).toInt()-1,SimpleDateFormat("dd").format(dt).toInt(),
            OnDateChangedListener { _, year, month, day -> date = String.format("%d/%02d/%02d", year, month + 1, day)
              // While the box is checked, picker changes do not bring the date back.
              if(binding.checkbox.isChecked) date=null
        })
        // CompoundButton toggles before click listeners run, so isChecked already shows the new
        // state.
        RxView.clicks(binding.checkbox).subscribe {
            if(binding.checkbox.isChecked) {
                // Stores the current date before nulling it, so unchecking can restore it. This
                // overwrites the caller's original KEY_DATE.
                requireArguments().putString(KEY_DATE,date)
                this.date = null
                binding.datePicker.isEnabled = false
                val oa = ObjectAnimator.ofFloat(binding.datePicker,"alpha",1.0f,0.3f)
                oa.duration = 500
                oa.start()
            } else {
                binding.datePicker.isEnabled = true
                val oa = ObjectAnimator.ofFloat(binding.datePicker,"alpha",0.3f,1.0f)
                oa.duration = 500
                oa.start()
                // Falls back to today when no date was saved in the arguments.
                if(this.requireArguments().getString(KEY_DATE)==null) {
                    date = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
                } else {
                    date = this.requireArguments().getString(KEY_DATE)
                }

            }
        }
        return dialog

    }

    companion object {
        /**
         * There is one fixed key, so each show() call replaces the previous listener on the same
         * child manager.
         */
        private val REQUEST_KEY: String = "DatePickerDialogFragment"
        private const val KEY_TITLE = "title"
        private const val KEY_DATE = "date"
        private const val RESULT = "result"
        private const val RESULT_DATE = "resultDate"

        /**
         * Must be called while `target` has a view, because viewLifecycleOwner throws otherwise.
         * The listener is removed when that view is destroyed.
         */
        fun show(target: Fragment, title: String,date: String?, onResult: (Boolean,String?) -> Unit) {
            val fragment = DatePickerDialogFragment()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_DATE,date)
            fragment.arguments = bundle


            target.childFragmentManager.setFragmentResultListener(
                REQUEST_KEY,
                target.viewLifecycleOwner
            ) { _, result ->
                onResult.invoke(result.getBoolean(RESULT), result.getString(RESULT_DATE))
            }
            fragment.show(target.childFragmentManager, fragment.javaClass.simpleName)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mDismissBlock?.invoke()
        // Cleared after the dismiss block runs, so the block must not touch `binding`.
        _binding = null
    }

}

/*
 * Shows a full-screen, untitled date-and-time picker dialog filled in from a Date passed in its
 * arguments, and pushes the picked Date into a caller-supplied RxJava Subject. It has to be built
 * through getInstance, which stores the date in the arguments bundle and sets the subject that the
 * confirm button emits to. The view binding lives from onCreateDialog until onDismiss. The dialog
 * also dismisses itself whenever the fragment pauses.
 */
package com.au.meldario.presentation.screen.device.linough.setting.pincode

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.au.gartanix.databinding.FragmentDateTimeBinding
import io.reactivex.subjects.Subject
import java.util.Calendar
import java.util.Date

class DatetimeDialogFragment : DialogFragment() {

    private var _binding: FragmentDateTimeBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDismiss, because onDismiss sets _binding
     * back to null.
     */
    private val binding get() = _binding!!
    /**
     * Only getInstance sets this, so an instance made any other way throws when the confirm button
     * is tapped.
     */
    private lateinit var subject: Subject<Date>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = FragmentDateTimeBinding.inflate(layoutInflater)
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                // requestFeature has to run before setContentView below, or Android throws; it
                // removes the title bar.
                requestFeature(Window.FEATURE_NO_TITLE)
                setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
                // A transparent window background lets only the inflated layout show.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            setContentView(binding.root)

            // Hides the month calendar so only the date spinners are shown.
            binding.datePicker.calendarViewShown = false
            // The pickers are filled with the wall-clock fields of the given date in the device
            // time zone, the same zone the Date below is built in.
            val calendar = Calendar.getInstance()
            // The cast needs the DATE argument that getInstance stores; if it is missing, the cast
            // throws.
            calendar.time = this@DatetimeDialogFragment.arguments?.getSerializable(DATE) as Date
            // Calendar.MONTH and DatePicker's month are both zero-based, so the month is passed
            // through unchanged.
            binding.datePicker.updateDate(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DATE]
            )
            binding.timePicker.currentHour = calendar[Calendar.HOUR_OF_DAY]
            binding.timePicker.currentMinute = calendar[Calendar.MINUTE]

            binding.fix.setOnClickListener {
                // The legacy Date constructor takes years since 1900 and a zero-based month, so
                // only the year is offset. Seconds and milliseconds come out as zero.
                val date = Date(
                    binding.datePicker.year - 1900,
                    binding.datePicker.month,
                    binding.datePicker.dayOfMonth,
                    binding.timePicker.currentHour,
                    binding.timePicker.currentMinute
                )
                // The date is emitted before the dismiss, on the click-handling thread, so
                // subscribers get it even though the dialog closes right after.
                subject.onNext(date)
                this@DatetimeDialogFragment.dismiss()
            }
            binding.cancel.setOnClickListener {
                this@DatetimeDialogFragment.dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause means the picker never outlives the host leaving the foreground, and
        // nothing is emitted for a dialog closed this way.
        dismiss()
    }

    companion object {
        private const val DATE = "KEY_DATE"

        fun getInstance(date: Date, subject: Subject<Date>): DatetimeDialogFragment {
            return DatetimeDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(DATE, date)
                }
                this.subject = subject
            }
        }
    }
}

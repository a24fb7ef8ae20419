/*
 * Shows a date as zero-padded month, day of month and weekday, taken from a Unix timestamp in
 * seconds. The timestamp comes either from the sp_text XML attribute read at construction or from
 * a later setDateStr call. The binding is inflated lazily on first use, and the date fields and
 * their unit labels are made visible only once a date has been set.
 */
package com.au.meldario.presentation.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.au.meldario.util.DateUtils
import com.au.gartanix.R
import com.au.gartanix.databinding.ViewSmartPlugHistoryDateBinding
import java.util.Calendar

open class SmartPlugHistoryDateView : FrameLayout {

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr,
  ) {
    setView(attrs)
  }

  /**
   * Inflates and attaches the layout on first access of binding, which happens in setDateStr.
   */
  private val bindingDelegate = lazy {
    ViewSmartPlugHistoryDateBinding.inflate(LayoutInflater.from(context), this, true)
  }
  val binding: ViewSmartPlugHistoryDateBinding by bindingDelegate

  private var textStr: String? = null

  protected fun setView(attrs: AttributeSet?) {
    val typedArray: TypedArray =
      context.obtainStyledAttributes(attrs, R.styleable.SmartPlug, 0, 0)
    // If the attribute is absent the value is null, no date is set and the fields keep their
    // layout visibility.
    textStr = typedArray.getString(R.styleable.SmartPlug_sp_text)
    typedArray.recycle()
    textStr?.let {
      setDateStr(it)
    }
  }

  fun setDateStr(textStr: String) {
    Calendar.getInstance().apply {
      // The string must be whole seconds; a non-numeric value makes toLong throw
      // NumberFormatException. For example, "86400" in a UTC default time zone gives month "01"
      // and day "02".
      timeInMillis = textStr.toLong() * 1000
      binding.month.text =
        String.format("%02d", (get(Calendar.MONTH).plus(1)))
      binding.month.visibility = VISIBLE

      binding.dayOfMonth.text =
        String.format("%02d", get(Calendar.DAY_OF_MONTH))
      binding.dayOfMonth.visibility = VISIBLE
      binding.day.text =
        "(${DateUtils.getDayOfWeek(this)})"
      binding.day.visibility = VISIBLE
      binding.monthUnit.visibility = VISIBLE
      binding.dayOfMonthUnit.visibility = VISIBLE
    }
  }
}

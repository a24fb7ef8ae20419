/*
 * Extends DatePicker so that every constructor restyles the selection dividers of its month, day
 * and year NumberPickers with R.drawable.denka_datepicker_divider. Each of the four constructors
 * calls changeDividerColor after super. That method resolves the internal child ids by reflection
 * and passes each picker to setDividerColor, which writes the drawable into the picker's private
 * mSelectionDivider field.
 */
package com.au.meldario.presentation.view.denka;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.au.gartanix.R;

import java.lang.reflect.Field;

public class DenkaDatePicker extends DatePicker {
    public DenkaDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Runs after super so that the child pickers already exist when findViewById looks for
        // them.
        changeDividerColor();
    }

    public DenkaDatePicker(Context context) {
        super(context);
        changeDividerColor();
    }

    public DenkaDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeDividerColor();
    }

    public DenkaDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeDividerColor();
    }

    /**
     * Replaces the selection divider of the month, day and year pickers.
     * Uses reflection on internal ids and private fields, so any failure is ignored.
     */
    private void changeDividerColor() {
        try {
            // If the internal id class or any of the three fields is absent, the exception ends
            // the whole method and no divider is changed.
            Class<?> idClass = Class.forName("com.android.internal.R$id");
            final Field monthField = idClass.getField("month");
            final Field dayField = idClass.getField("day");
            final Field yearField = idClass.getField("year");

            // getInt(null) reads static fields. If a picker is not found, setDividerColor receives
            // null; setting the field on null throws inside its own try and is ignored.
            NumberPicker monthPicker = findViewById(monthField.getInt(null));
            NumberPicker dayPicker = findViewById(dayField.getInt(null));
            NumberPicker yearPicker = findViewById(yearField.getInt(null));

            setDividerColor(monthPicker);
            setDividerColor(dayPicker);
            setDividerColor(yearPicker);
        } catch (Exception e) {
            // suppress the risk
        }
    }

    private void setDividerColor(NumberPicker picker) {
        // Scans only fields declared on NumberPicker itself, not on its superclasses; if none is
        // named mSelectionDivider, nothing happens.
        Field[] pickerFields =  NumberPicker.class.getDeclaredFields();

        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, ContextCompat.getDrawable(getContext(), R.drawable.denka_datepicker_divider));
                } catch (Exception e) {
                    // suppress the risk
                }
                // Returns after the first match whether or not the set succeeded.
                return;
            }
        }
    }
}

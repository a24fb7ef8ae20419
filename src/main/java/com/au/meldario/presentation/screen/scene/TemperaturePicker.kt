/*
 * Dialog fragment offering a whole-number picker from 16 to 30 that starts at the value passed to
 * call and reports the chosen value to listener when OK is pressed.
 */
package com.au.meldario.presentation.screen.scene

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.presentation.view.SelectSceneOperationApplianceItem
import com.au.gartanix.R
import com.au.gartanix.databinding.LayoutTemperaturePickerBinding

open class TemperaturePicker: AuHomeDialogFragment() {

    companion object {
        const val TEMPERATURE = "temperature"
        /**
         * The value is meant to fall within 16..30 and becomes the picker's starting position
         * through the arguments bundle, which survives fragment recreation.
         */
        fun call(t: Int): TemperaturePicker = TemperaturePicker().apply {
            arguments = Bundle().apply {
                putInt(TEMPERATURE, t)
            }
        }
    }

    private var _binding: LayoutTemperaturePickerBinding? = null
    private val binding: LayoutTemperaturePickerBinding
        get() = _binding!!

    var listener: SelectSceneOperationApplianceItem.Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = LayoutTemperaturePickerBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(requireContext(), R.style.BlueButtonDialog)
        builder.setView(binding.root)
        builder.setTitle("エアコンの温度設定")

        val picker = binding.picker
        picker.maxValue = 30
        picker.minValue = 16
        picker.value = requireArguments().getInt(TEMPERATURE)

        // Cancel has no handler, so only OK reaches callback and the listener; with a null
        // listener OK just closes the dialog.
        builder.setPositiveButton("OK") { dialog, which->
            callback(picker.value)
        }
        builder.setNegativeButton("キャンセル", null)
        return builder.create()
    }

    fun callback(v: Int) {
        listener?.callback(v)
        _binding = null
    }
}

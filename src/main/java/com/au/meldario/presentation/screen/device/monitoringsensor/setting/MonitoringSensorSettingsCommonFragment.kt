/*
 * Base for the settings fragments. Its default back handling pops one entry from the parent's back
 * stack. showPicker wraps a number-picker dialog in a Single that emits the chosen string with
 * true, or an empty string with false on cancel.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import androidx.fragment.app.Fragment
import com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorDialog
import com.au.meldario.util.DebugLog
import com.au.meldario.util.viewBinding
import com.au.gartanix.databinding.CommonPickerBinding
import io.reactivex.Single

open class MonitoringSensorSettingsCommonFragment : Fragment() {
    private val binding by viewBinding(CommonPickerBinding::bind)

    companion object {
        private const val TAG = "MonitoringSensorSettingsCommonFragment"
    }

    /**
     * Subclasses may override this. If the back stack is empty, nothing is popped here.
     */
    open fun onBack() {
        parentFragmentManager.run {
            if (backStackEntryCount >= 1) {
                popBackStack()
            }
        }
    }


    fun showPicker(
        displayedValues: Array<String>,
        initValue: String
    ): Single<Pair<String, Boolean>> {
        // The dialog is only built and shown when the Single is subscribed, and each subscription
        // shows a new dialog.
        return Single.create<Pair<String, Boolean>> { emitter ->
            val initValueIndex = run {
                val index = displayedValues.indexOf(initValue)
                // An initValue not in the list is logged and the first item is preselected
                // instead: for ["A","B"] and "C", the picker starts on "A".
                if (index == -1) {
                    DebugLog.e(TAG, "showPicker 不正な値が使用されています。initValue=$initValue")
                    0
                } else {
                    index
                }
            }

            // A fresh binding is inflated on each call to give this dialog its own picker view.
            val binding = CommonPickerBinding.inflate(layoutInflater)

            binding.picker.run {
                minValue = 0
                // The picker value is an index into displayedValues: three entries give the range
                // 0..2.
                maxValue = displayedValues.lastIndex
                this.displayedValues = displayedValues
                wrapSelectorWheel = false
                value = initValueIndex
            }

            MonitoringSensorDialog.Builder()
                .setView(binding.root)
                .setPositiveButton("選択") { _, _ ->
                    val selectedValue = displayedValues[binding.picker.value]
                    // The index is read when the button is pressed, so the emitted value is
                    // whatever the wheel shows at that moment.
                    emitter.onSuccess(Pair(selectedValue, true))
                }
                .setNegativeButton("キャンセル") { _, _ ->
                    emitter.onSuccess(Pair("", false))
                }.create().show(childFragmentManager, null)
        }
    }
}

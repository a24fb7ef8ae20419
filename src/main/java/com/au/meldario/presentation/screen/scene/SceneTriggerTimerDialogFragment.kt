/*
 * Shows a 24-hour time picker dialog and reports the chosen time as a two-digit "hour:minute"
 * string. show creates the fragment with the starting time in its arguments and registers a
 * fragment result listener on the host activity under REQUEST_KEY, which forwards the result flag
 * and time to the caller's lambda. The picker listener keeps hour and minute current; OK formats
 * and sends them with result true, and Cancel sends result false with no time. The binding lives
 * only from onCreateDialog until onDismiss clears it.
 */
package com.au.meldario.presentation.screen.scene

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogTimePickerBinding

open class SceneTriggerTimerDialogFragment : AuHomeDialogFragment() {
    private var _binding: DialogTimePickerBinding? = null
    /**
     * Throws if used before onCreateDialog or after onDismiss clears _binding.
     */
    private val binding get() = _binding!!
    private var hour: Int = 0
    private var minute: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogTimePickerBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(activity, R.style.BlueButtonDialog)
        builder.setView(binding.root)

        val intent = Intent()

        builder.setPositiveButton("OK") { _, _ ->
            val time = String.format("%02d:%02d", hour, minute)
            // When hosted by SceneTriggerActivity, also delivers RESULT_OK through a pending
            // result for targetRequestCode with an empty intent; FLAG_IMMUTABLE is added only from
            // API 23, where that flag exists.
            activity.let {
                if (it is SceneTriggerActivity) {
                    val requestCode = targetRequestCode
                    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_ONE_SHOT
                    }
                    val pendingIntent =
                        requireActivity().createPendingResult(requestCode, intent, flags)
                    pendingIntent.send(Activity.RESULT_OK)
                }
            }

            // ライター管理
            HomeApp.instance
                .analyticsSender
                .sendEventTracking(
                    "シーンの時間を選択",
                    "タップ",
                    "OK",
                    listOf(FirebaseCustomDimension(time))
                )

            // Picked up by the listener registered in show, which passes true and this time to the
            // caller.
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                    RESULT to true,
                    KEY_TIME to time
                )
            )
            dismiss()
        }

        builder.setNegativeButton("キャンセル") { _, _ ->
            // ライター管理
            HomeApp.instance
                .analyticsSender
                .sendEventTracking("シーンの時間を選択", "タップ", "キャンセル")

            // Without KEY_TIME in the bundle, the listener reads the time as an empty string.
            setFragmentResult(
                REQUEST_KEY,
                bundleOf(
                    RESULT to false
                )
            )
            dismiss()
        }

        val alertDialog: AlertDialog = builder.create()
        // Keeps outside taps from dismissing the dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()

        // 時間を選択されたときの挙動
        binding.timePicker.setOnTimeChangedListener { _, hourOfDay, minuteOfHour ->
            hour = hourOfDay
            minute = minuteOfHour
        }

        // 24時間表記
        binding.timePicker.setIs24HourView(true)

        // Presets the picker from the argument, e.g. "09:05" splits into hour 9 and minute 5.
        requireArguments().getString(KEY_TIME)?.let { time ->
            val splitTime = time.split(":")
            binding.timePicker.apply {
                currentHour = splitTime[0].toInt() // hourを取得
                currentMinute = splitTime[1].toInt() // minuteを取得
            }
        }

        // Seeds hour and minute from the picker after presetting it, so pressing OK without
        // touching the picker returns the time shown.
        hour = binding.timePicker.currentHour
        minute = binding.timePicker.currentMinute

        return alertDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }

    companion object {
        val REQUEST_KEY: String = "SceneTriggerTimerDialogFragment"
        const val RESULT = "result"
        const val KEY_TIME = "time"

        fun show(
            target: AppCompatActivity,
            time: String,
            onResult: (result: Boolean, time: String) -> Unit
        ) {
            SceneTriggerTimerDialogFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString(KEY_TIME, time)
                    }
                }
                .apply {
                    // Registered with the host as lifecycle owner, so the callback runs only while
                    // the host is at least started and is removed when it is destroyed;
                    // REQUEST_KEY is shared by every instance, so a newer registration replaces an
                    // earlier one.
                    target.supportFragmentManager.setFragmentResultListener(REQUEST_KEY, target) { _, bundle ->
                        onResult(
                            bundle.getBoolean(RESULT),
                            bundle.getString(KEY_TIME, "")
                        )
                    }
                }
                .also { it.show(target.supportFragmentManager, it.javaClass.simpleName) }
        }
    }
}

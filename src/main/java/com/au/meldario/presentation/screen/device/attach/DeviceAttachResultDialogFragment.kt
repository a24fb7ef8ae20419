/*
 * Shows a full-screen dialog that the user cannot cancel, reporting one of three results, each
 * with its own title, description and image. The caller picks the result with setResult before the
 * dialog is created. onCreateDialog first restores any saved result, then builds the window and
 * fills the views through reloadViews. Its OK button logs an analytics event carrying the result's
 * label and then dismisses. onSaveInstanceState writes the result's name, and onCreateDialog turns
 * that name back into a Result.
 */
package com.au.meldario.presentation.screen.device.attach

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentDeviceAttachResultBinding
import com.jakewharton.rxbinding2.view.RxView

class DeviceAttachResultDialogFragment : AuHomeDialogFragment() {

    private var _binding: FragmentDeviceAttachResultBinding? = null
    private val binding: FragmentDeviceAttachResultBinding
        get() = checkNotNull(_binding)

    /**
     * This stays SUCCESS unless setResult is called. It is saved with the instance state, so a
     * recreated dialog shows the same result.
     */
    private var mResult: Result = Result.SUCCESS

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This runs before reloadViews so that a recreated dialog shows the restored result;
        // valueOf would throw for a name that is not a Result, but the only names saved come from
        // onSaveInstanceState.
        savedInstanceState?.getString(KEY_RESULT)?.let { mResult = Result.valueOf(it) }
        _binding = FragmentDeviceAttachResultBinding.inflate(layoutInflater)
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.requestFeature(Window.FEATURE_NO_TITLE)
            it.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            it.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isCancelable = false
            it.setContentView(binding.root)
        }.apply {
            // The views are filled once here, so a later setResult changes only the label sent on
            // the next tap, not what is shown.
            reloadViews(mResult)

            // The dimension comes from analyticsLabel, so WARNING sends "WARNING" and FAILURE
            // sends "NG".
            RxView.clicks(binding.attachResultBtn).subscribe {
                HomeApp.instance.analyticsSender.sendEventTracking(
                    category = "\u30c7\u30d0\u30a4\u30b9\u306e\u52d5\u4f5c\u78ba\u8a8d\u7d50\u679c",
                    action = "\u30bf\u30c3\u30d7",
                    label = "OK",
                    customDimensions = listOf(FirebaseCustomDimension(mResult.analyticsLabel()))
                )
                this@DeviceAttachResultDialogFragment.dismiss()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_RESULT, mResult.name)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }

    /**
     * Only updates the field; the screen reflects it only if this is called before onCreateDialog
     * runs.
     */
    fun setResult(result: Result) {
        mResult = result
    }

    /**
     * The when covers every Result constant, so it needs no else, and a new constant has to get a
     * branch here.
     */
    private fun reloadViews(result: Result) {
        when (result) {
            Result.SUCCESS -> {
                binding.attachResultTitle.text = getString(R.string.sensor_attach_success_title)

                binding.attachResultDescription.text =
                    getString(R.string.sensor_attach_success_description)
                binding.attachResultImage.setImageResource(R.drawable.devcie_attach_success_image)
            }
            Result.WARNING -> {
                binding.attachResultTitle.text = getString(R.string.sensor_attach_warning_title)
                binding.attachResultDescription.text =
                    getString(R.string.sensor_attach_warning_description)
                binding.attachResultImage.setImageResource(R.drawable.device_attach_warning_image)
            }
            Result.FAILURE -> {
                binding.attachResultTitle.text = getString(R.string.sensor_attach_failed_title)
                binding.attachResultDescription.text =
                    getString(R.string.sensor_attach_failed_description)
                binding.attachResultImage.setImageResource(R.drawable.device_attach_failure_image)
            }
        }
    }

    private companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the result's name.
         */
        private const val KEY_RESULT = "device_attach_result"
    }

    enum class Result {
        SUCCESS,
        WARNING,
        FAILURE;

        /**
         * Maps each result to the string sent as the custom dimension when OK is tapped.
         */
        fun analyticsLabel(): String =
            when (this) {
                SUCCESS -> "OK"
                WARNING -> "WARNING"
                FAILURE -> "NG"
            }
    }
}

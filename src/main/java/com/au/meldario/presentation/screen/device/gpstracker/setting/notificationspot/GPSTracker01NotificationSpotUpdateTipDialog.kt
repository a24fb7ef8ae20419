/*
 * Shows a non-cancelable, full-width tip dialog about notification spot updates, with one phrase
 * of its message in red and a button that closes it and notifies an optional listener. Building
 * the dialog also stores a preference flag marking the tip as never to be shown again. The view
 * binding lives from onCreateDialog until onDismiss.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.R
import androidx.core.content.ContextCompat
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.databinding.DialogGpsTrackerNotificationSpotUpdateTipBinding
import com.au.gartanix.ghome.utils.UnitUtil

class GPSTracker01NotificationSpotUpdateTipDialog: AuHomeDialogFragment() {

    companion object {
        fun create() = GPSTracker01NotificationSpotUpdateTipDialog()
    }

    private var _binding: DialogGpsTrackerNotificationSpotUpdateTipBinding? = null
    /**
     * Throws if read before onCreateDialog sets the backing field or after onDismiss clears it.
     */
    private val binding get() = _binding!!

    private val metrics: DisplayMetrics by lazy { resources.displayMetrics }

    private var listener: OnTransitSettingListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGpsTrackerNotificationSpotUpdateTipBinding.inflate(layoutInflater)
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
        return super.onCreateDialog(savedInstanceState).apply {
            // Written as soon as the dialog is built, before the user taps anything.
            Installation(HomeApp.getInstance().preferences()).isGPSTracker01NotificationSpotUpdateTipDialogNeverShow = true

            window?.requestFeature(Window.FEATURE_NO_TITLE)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Set on the fragment, not the dialog, so the back action and outside taps do not
            // dismiss it.
            this@GPSTracker01NotificationSpotUpdateTipDialog.setCancelable(false)

            setContentView(binding.root)

            val template = getString(com.au.gartanix.R.string.gps_tracker_spot_update_tip_dialog_msg)
            val editText = getString(com.au.gartanix.R.string.gps_tracker_spot_update_tip_dialog_msg_red)

            // The template must contain the red phrase. The message is rebuilt from the text
            // before its first occurrence, the phrase itself, and the text up to the next
            // occurrence. A template without the phrase has no second part to read.
            val cmtSplitMsg = template.split(editText)
            val message = SpannableStringBuilder()
            message.append(cmtSplitMsg[0])
                .append(editText)
                .append(cmtSplitMsg[1]).setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.au.gartanix.R.color.description_red)),
                    cmtSplitMsg[0].length,
                    cmtSplitMsg[0].length + editText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.message.text = message

            binding.button.setOnClickListener {
                this@GPSTracker01NotificationSpotUpdateTipDialog.dismiss()
                // The dialog is dismissed first, so the listener runs after dismissal has started.
                listener?.onClick()
            }

            // Adjust the layout
            val layoutParams = window?.attributes
            // Width is the screen width minus twice 24dp in pixels. If that conversion gives 144
            // on a 1080-pixel-wide screen, the dialog is 936 pixels wide.
            layoutParams?.width = (metrics.widthPixels - UnitUtil.convertDp2Px(2 * 24f, requireContext())).toInt()
            window?.attributes = layoutParams
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        _binding = null
    }

    fun setListener( onTransitSettingListener: OnTransitSettingListener) { listener = onTransitSettingListener }

    interface OnTransitSettingListener {
        fun onClick()
    }
}

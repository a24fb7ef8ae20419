/*
 * Shows a full-screen, non-cancelable text input dialog whose OK and close buttons report back
 * through an OnContactInputListener. onCreateDialog inflates the binding, sets up the window,
 * narrows it to the screen width minus margins and subscribes to both button clicks. onDismiss
 * disposes those subscriptions and drops the binding. The dialog never dismisses itself, so
 * closing it is left to the listener or the caller.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.R
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.databinding.DialogMonitoringSensorInputBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorContactInputDialog: com.au.meldario.presentation.view.AuHomeDialogFragment()  {
    companion object {
        private val TAG = "MonitoringSensorContactInputDialog"

        fun create(): MonitoringSensorContactInputDialog {
            return MonitoringSensorContactInputDialog()
        }
    }

    interface OnContactInputListener {
        fun onClickCancel()
        fun onClickOk(text: String)
    }

    private var contactInputListener: OnContactInputListener? = null

    private val metrics by lazy { resources.displayMetrics }
    private val disposable = CompositeDisposable()
    /**
     * Non-null only between onCreateDialog and onDismiss; reading binding outside that span throws
     * because of the non-null assertion.
     */
    private var _binding: DialogMonitoringSensorInputBinding? = null
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogMonitoringSensorInputBinding.inflate(layoutInflater)

        // Called before super.onCreateDialog so that the superclass builds the dialog with this
        // theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        isCancelable = false

        dialog.setContentView(binding.root)

        // Screen width minus a 24dp margin on each side
        val attributes = dialog.window?.attributes
        // On a screen 1080 px wide where 48 dp converts to 144 px, the width becomes 936 px, with
        // any fraction dropped by toInt.
        attributes?.width =
            (metrics.widthPixels - UnitUtil.convertDp2Px(2 * 24F, requireContext())).toInt()

        dialog.window?.attributes = attributes

        disposable.add(
            RxView.clicks(binding.okBtn).subscribe {
                DebugLog.d(TAG, "ok_btn clicked")
                contactInputListener?.onClickOk(
                    binding.editInput.text.toString()
                )
            }
        )

        disposable.add(
            RxView.clicks(binding.closeBtn).subscribe {
                DebugLog.d(TAG, "close_button clicked")
                contactInputListener?.onClickCancel()
            }
        )

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Stops the click subscriptions so that no listener call arrives after dismissal, and
        // releases the inflated views.
        disposable.dispose()
        _binding = null
    }

    fun setListener(listener: OnContactInputListener) {
        this.contactInputListener = listener
    }

    /**
     * Scoped to the hosting activity, so it is the same instance that other fragments of that
     * activity get for this class; it is created on first access, which requires the dialog to be
     * attached.
     */
    val viewModel by lazy {
        val viewModelFactory: ViewModelProvider.NewInstanceFactory =
            ViewModelProvider.NewInstanceFactory()
        ViewModelProvider(requireActivity(), viewModelFactory).get(
            MonitoringSensorSettingsViewModel::class.java
        )
    }
}

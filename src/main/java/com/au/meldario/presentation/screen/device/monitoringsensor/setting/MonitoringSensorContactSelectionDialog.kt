/*
 * Shows a dialog that cannot be cancelled and lets the user choose between typing a contact and
 * referencing an existing one, then reports the choice to a registered listener. onCreateDialog
 * inflates the binding, sizes the window, and sends RxView click streams into the shared
 * CompositeDisposable. The OK and close buttons call the listener and then dismiss. onDismiss
 * disposes those streams and drops the binding. setListener must be called before the user taps OK
 * or close, or the dialog just closes with no callback.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor.setting

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager

import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.meldario.util.DebugLog
import com.au.gartanix.databinding.DialogMonitoringSensorContactSelectionBinding
import com.au.gartanix.ghome.utils.UnitUtil
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.disposables.CompositeDisposable

class MonitoringSensorContactSelectionDialog : AuHomeDialogFragment() {
    private val metrics: DisplayMetrics by lazy {
        resources.displayMetrics
    }

    private var contactSelectionListener: OnContactSelectionListener? = null

    private var _binding: DialogMonitoringSensorContactSelectionBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateDialog and onDismiss; it throws once
     * onDismiss has cleared _binding.
     */
    private val binding get() = _binding!!

    val disposable = CompositeDisposable()

    private var currentDestinationType: MonitoringSensorSettingsNotificationDestinationListFragment.DestinationType? = null

    companion object {
        private const val TAG = "MonitoringSensorContactSelectionDialog"

        fun create() = MonitoringSensorContactSelectionDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding =
            DialogMonitoringSensorContactSelectionBinding.inflate(layoutInflater)

        // Set before super.onCreateDialog so that the dialog created there uses this theme.
        setStyle(STYLE_NORMAL, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // Window features must be requested before setContentView below, which is why the
            // window is set up first.
            requestFeature(Window.FEATURE_NO_TITLE)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside taps do not close the dialog; only the OK and close buttons do.
        isCancelable = false
        dialog.setContentView(binding.root)
        dialog.window?.attributes?.apply {
            // Width is the screen width minus the pixel value UnitUtil returns for 48dp (24dp per
            // side); for example, 1080 px wide with a 144 px result gives 936 px.
            width = (metrics.widthPixels - UnitUtil.convertDp2Px(
                24f * 2,
                requireContext()
            )).toInt()
        }
        // Assigning the attributes back hands the changed width to the window; editing the
        // returned object alone does not apply it.
        dialog.window?.attributes = dialog.window?.attributes

        currentDestinationType =
            MonitoringSensorSettingsNotificationDestinationListFragment.DestinationType.EMAIL

        binding.apply {
            // 選択ラジオエリアクリックリスナー
            disposable.add(RxView.clicks(selectionInputRadioArea).subscribe {
                // Each radio and its surrounding area keep the two options exclusive by setting
                // both checked states explicitly.
                selectionInputRadio.isChecked = true
                selectionContactRadio.isChecked = false
            })
            disposable.add(RxView.clicks(selectionInputRadio).subscribe {
                selectionInputRadio.isChecked = true
                selectionContactRadio.isChecked = false
            })
            disposable.add(RxView.clicks(selectionContactRadioArea).subscribe {
                selectionInputRadio.isChecked = false
                selectionContactRadio.isChecked = true
            })
            disposable.add(RxView.clicks(selectionContactRadio).subscribe {
                selectionInputRadio.isChecked = false
                selectionContactRadio.isChecked = true
            })

            // OKクリックリスナー
            disposable.add(RxView.clicks(okBtn).subscribe {
                DebugLog.d(TAG, "ok_btn clicked")
                // Any state other than the input radio being checked yields REFERENCE_CONTACT,
                // including the case where neither radio is checked.
                val contactType = if (selectionInputRadio.isChecked) {
                    ContactType.EDIT_TEXT
                } else {
                    ContactType.REFERENCE_CONTACT
                }
                // The listener is optional; with none set the choice is dropped, but the dialog
                // still closes.
                contactSelectionListener?.onClickOk(contactType)
                dismiss()
            })

            // closeクリックリスナー
            disposable.add(RxView.clicks(closeBtn).subscribe {
                DebugLog.d(TAG, "close_button clicked")
                contactSelectionListener?.onClickCancel()
                dismiss()
            })
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Stops every click subscription added above so that none fires after dismissal.
        disposable.dispose()
        _binding = null
    }

    interface OnContactSelectionListener {
        fun onClickOk(contactType: ContactType)
        fun onClickCancel()
    }

    fun setListener(listener: OnContactSelectionListener) {
        contactSelectionListener = listener
    }
}

/*
 * Shows a two-page help pager inside a fixed-width dialog, with an optional checkbox that saves a
 * "never show again" setting. create() stores the checkbox flag in the arguments, and
 * onCreateDialog reads it back. onCreateDialog inflates the binding, configures the window and
 * connects the pager, indicator, button and checkbox. ContainerAdapter builds one page fragment
 * per position, and the button either moves forward a page or closes the dialog on the last one.
 * The binding exists only from onCreateDialog until onDismiss.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.R
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.Installation
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.databinding.DialogGpsTrackerSsidHelpBinding
import com.au.gartanix.ghome.utils.UnitUtil

/**
 * GPS Tracker01スポット設定時のヘルプダイアログ
 */
class GPSTracker01SSIDHelpDialog : AuHomeDialogFragment() {
    private var _binding: DialogGpsTrackerSsidHelpBinding? = null
    /**
     * This accessor throws if used before onCreateDialog inflates _binding or after onDismiss
     * clears it.
     */
    private val binding: DialogGpsTrackerSsidHelpBinding get() = _binding!!
    private val metrics: DisplayMetrics by lazy { resources.displayMetrics }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGpsTrackerSsidHelpBinding.inflate(layoutInflater)
        // setStyle runs before super.onCreateDialog so that the dialog is built with this theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
        val dialog = super.onCreateDialog(savedInstanceState)

        // Android requires requestFeature before content is set, so this must come before
        // setContentView below.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back press and outside touches do not close the dialog, so it closes through the button
        // on the last page.
        isCancelable = false

        dialog.setContentView(binding.root)

        // If the arguments or the key are missing, the value falls back to false and the checkbox
        // stays hidden.
        val isShowCheckbox = arguments?.getBoolean(IS_SHOW_CHECKBOX) ?: false

        binding.checkbox.isVisible = when (isShowCheckbox) {
            true -> true
            false -> false
        }

        // The width is the screen width minus 48 converted by UnitUtil, capped at 400 converted
        // the same way; e.g. if these give 96 and 800 px, a 1080 px screen yields 984, coerced to
        // 800.
        val maxSize = UnitUtil.convertDp2Px(400f, requireContext()).toInt()
        val attributes = dialog.window?.attributes
        attributes?.also {
            it.width = (metrics.widthPixels - UnitUtil.convertDp2Px(
                    48f,
                    requireContext(),
            )).toInt().coerceAtMost(maxSize)
        }
        // Writing the attributes back applies the new width, which replaces the MATCH_PARENT width
        // from setLayout while the height stays MATCH_PARENT.
        dialog.window?.attributes = attributes

        // childFragmentManager ties the page fragments to this dialog's lifecycle.
        val adapter = ContainerAdapter(childFragmentManager)
        binding.pager.adapter = adapter
        binding.indicator.setupWithViewPager(binding.pager, true)

        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This runs only on page changes, so the first page keeps the button text from the
                // layout; with two pages, position 1 shows "OK".
                binding.button.text = when (position == adapter.count - 1) {
                    true -> "OK"
                    else -> "次へ"
                }
            }
        })

        // With a count of 2, a tap on page 0 moves to page 1, and a tap on page 1 dismisses.
        binding.button.setOnClickListener {
            if (binding.pager.currentItem == adapter.count - 1) {
                dismiss()
            } else {
                binding.pager.currentItem = binding.pager.currentItem + 1
            }
        }

        // The setting is written on every toggle, so unchecking stores false again.
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            // 次回以降に表示しない設定を保存
            Installation(HomeApp.getInstance().preferences()).isGPSSSIDHelpDialogNeverShow = isChecked
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dropping the reference stops the fragment from holding views after the dialog is gone.
        _binding = null
    }

    private inner class ContainerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return GPSTracker01SSIDHelpDialogPageFragment.create(position)
        }

        override fun getCount(): Int {
            // This count must stay in step with the pages that PageInfo.forPage can map.
            return 2
        }
    }

    companion object {
        const val IS_SHOW_CHECKBOX = "is_show_checkbox"

        /**
         * @param isShowCheckbox チェックボックスの表示を行う場合に渡す。$IS_SHOW_CHECKBOX
         */
        fun create(isShowCheckbox: Boolean): GPSTracker01SSIDHelpDialog {
            val fragment = GPSTracker01SSIDHelpDialog()
            fragment.arguments = Bundle().apply {
                putBoolean(IS_SHOW_CHECKBOX, isShowCheckbox)
            }
            return fragment
        }
    }
}

/*
 * Shows a full-screen dialog that the user cannot cancel, holding a five-page ViewPager
 * walkthrough with an indicator. The last page closes the dialog. The binding exists only from
 * onCreateDialog until onDismiss, and onDismiss first runs the callback set through
 * setOnDismissEvent.
 */
package com.au.gartanix.ghome.presentation.activity.station.setting

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGhomeSetupStationBinding
import com.au.gartanix.ghome.utils.UnitUtil

class SetupRemoconDialogFragment : AuHomeDialogFragment() {
    private var dismissBlock: (() -> Unit)? = null
    /**
     * Stores the callback for onDismiss and returns this, so the call can be chained onto
     * construction.
     */
    fun setOnDismissEvent(block: () -> Unit): SetupRemoconDialogFragment {
        dismissBlock = block
        return this
    }

    private var _binding: DialogGhomeSetupStationBinding? = null
    /**
     * Throws outside the span between onCreateDialog and onDismiss, because _binding is null then.
     */
    private val binding: DialogGhomeSetupStationBinding
        get() = _binding!!

    private val metrics by lazy {
        resources.displayMetrics
    }

    /**
     * Takes the top of the activity's visible display frame as the status bar height. It is
     * measured once, on first use.
     */
    private val statusBarHeight by lazy {
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        rect.top
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGhomeSetupStationBinding.inflate(layoutInflater)

        // Must come before super.onCreateDialog so that the dialog is built with this theme.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Theme_SensorDetailDialog
        )

        val dialog = super.onCreateDialog(savedInstanceState)

        // Window features have to be requested before content is added, so this must stay ahead of
        // setContentView.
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
        // Back presses and outside taps do not close the dialog; the done page's button is the way
        // out.
        isCancelable = false
        dialog.setContentView(binding.root)

        // Pages are added through childFragmentManager, so each page's parentFragment is this
        // dialog, which SetupRemoconDoneFragment relies on to dismiss it.
        binding.pager.adapter = ContainerAdapter(childFragmentManager)
        binding.indicator.setupWithViewPager(binding.pager, true)

        dialog.window
            ?.attributes
            ?.apply {
                // The height is the screen height minus the status bar minus 40dp. For example,
                // 2000 px minus 80 px minus 120 px (40dp at density 3) gives 1800 px.
                height = ((metrics.heightPixels - statusBarHeight) - UnitUtil.convertDp2Px(
                    40F,
                    requireContext()
                )).toInt()

                dialog.window?.attributes = this
            }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBlock?.invoke()
        // Cleared after the callback has run, so the callback can still reach the binding.
        _binding = null
    }

    private inner class ContainerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return when(position) {
                0 -> SetupRemoconFragment()
                1 -> SetupRemoconPowerFragment()
                2 -> SetupRemoconWpsFragment()
                3 -> SetupRemoconLedFragment()
                else -> SetupRemoconDoneFragment()
            }
        }

        /**
         * Pages 0 to 4, so getItem's else branch only ever produces the done page at position 4.
         */
        override fun getCount(): Int = 5

    }
}

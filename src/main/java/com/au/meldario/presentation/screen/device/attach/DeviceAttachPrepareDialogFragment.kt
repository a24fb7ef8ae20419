/*
 * Shows a full-screen dialog that the user cannot cancel, holding a five-page pager of preparation
 * steps and a page indicator. onCreateDialog inflates the binding, styles the window, attaches
 * ContainerAdapter and then shortens the window height. On each of the first four pages the button
 * logs an analytics event and moves to the next page, and on the fifth it logs and dismisses the
 * dialog. onDismiss runs the block from setOnDismissEvent and drops the binding, so the binding is
 * usable only between onCreateDialog and dismissal.
 */
package com.au.meldario.presentation.screen.device.attach

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.au.meldario.application.HomeApp
import com.au.meldario.data.analytics.event.FirebaseCustomDimension
import com.au.meldario.presentation.view.AuHomeDialogFragment
import com.au.gartanix.R
import com.au.gartanix.databinding.DialogGhomeSetupStationBinding
import com.au.gartanix.ghome.utils.UnitUtil

class DeviceAttachPrepareDialogFragment : AuHomeDialogFragment() {

    private var _binding: DialogGhomeSetupStationBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateDialog or after
     * onDismiss.
     */
    private val binding: DialogGhomeSetupStationBinding
        get() = checkNotNull(_binding)

    private var dismissBlock: (() -> Unit)? = null

    private val metrics: DisplayMetrics by lazy {
        resources.displayMetrics
    }

    /**
     * The top of the activity window's visible display frame, measured in pixels; lazy computes it
     * once on first use, which needs an attached activity, and keeps that first value afterwards.
     */
    private val statusBarHeight: Int by lazy {
        val rectangle = Rect().apply {
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(this)
        }
        rectangle.top
    }

    /**
     * Replaces any earlier block and returns this so calls can be chained; the block is not saved
     * with the instance state.
     */
    fun setOnDismissEvent(block: () -> Unit): DeviceAttachPrepareDialogFragment {
        dismissBlock = block
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogGhomeSetupStationBinding.inflate(layoutInflater)
        // The style must be set before super.onCreateDialog, which builds the Dialog using the
        // fragment's theme.
        setStyle(STYLE_NORMAL, R.style.Theme_SensorDetailDialog)
        return super.onCreateDialog(savedInstanceState).also {
            // requestFeature must come before the setContentView call below, because requesting a
            // window feature after content is added throws.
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
            // With this off, neither back nor an outside tap closes the dialog, so the last page's
            // button is the only way out shown here.
            isCancelable = false
            it.setContentView(binding.root)
        }.apply {
            // Using childFragmentManager ties the pages to this dialog's lifecycle rather than to
            // the host's.
            binding.pager.adapter = ContainerAdapter(childFragmentManager)
            binding.indicator.setupWithViewPager(binding.pager, true)

            val params = window?.attributes
            // This replaces the MATCH_PARENT height set above: with heightPixels 2000,
            // statusBarHeight 80 and a 40dp conversion of 120 px, the window becomes 2000 - 80 -
            // 120 = 1800 px tall.
            params?.height = ((metrics.heightPixels - statusBarHeight).toFloat() -
                    UnitUtil.convertDp2Px(40f, requireContext())).toInt()
            window?.attributes = params
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The dismiss block runs before the binding is cleared.
        dismissBlock?.invoke()
        _binding = null
    }

    /**
     * Declared inner so that nextPage and the last page's handler can reach this dialog's binding
     * and dialog. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches
     * RESUMED, while the other pages stay at STARTED.
     */
    inner class ContainerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Positions 0 to 3 differ only in image and text and share the "next" button and nextPage.
         * Position 4 uses the last-button text and dismisses instead, and any other position
         * throws.
         */
        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> DeviceAttachPrepareContentFragment.create(
                    imageResourceId = R.drawable.device_attach_connection_item,
                    titleTextResourceId = R.string.sensor_attach_title_text_connection,
                    descriptionTextResouceId = R.string.sensor_attach_list_description_connection,
                    buttonTitleResourceId = R.string.sensor_attach_next_btn,
                    buttonBackgroundResourceId = R.drawable.button_blue_round,
                    buttonHandler = nextPage()
                )
                1 -> DeviceAttachPrepareContentFragment.create(
                    imageResourceId = R.drawable.device_attach_far_item,
                    titleTextResourceId = R.string.sensor_attach_title_text_far,
                    descriptionTextResouceId = R.string.sensor_attach_list_description_far,
                    buttonTitleResourceId = R.string.sensor_attach_next_btn,
                    buttonBackgroundResourceId = R.drawable.button_blue_round,
                    buttonHandler = nextPage()
                )
                2 -> DeviceAttachPrepareContentFragment.create(
                    imageResourceId = R.drawable.device_attach_shield_item,
                    titleTextResourceId = R.string.sensor_attach_title_text_shield,
                    descriptionTextResouceId = R.string.sensor_attach_list_description_shield,
                    buttonTitleResourceId = R.string.sensor_attach_next_btn,
                    buttonBackgroundResourceId = R.drawable.button_blue_round,
                    buttonHandler = nextPage()
                )
                3 -> DeviceAttachPrepareContentFragment.create(
                    imageResourceId = R.drawable.device_attach_material_item,
                    titleTextResourceId = R.string.sensor_attach_title_text_material,
                    descriptionTextResouceId = R.string.sensor_attach_list_description_material,
                    buttonTitleResourceId = R.string.sensor_attach_next_btn,
                    buttonBackgroundResourceId = R.drawable.button_blue_round,
                    buttonHandler = nextPage()
                )
                // The last page logs a tap with its own fixed label and then dismisses through the
                // dialog's dialog property, which fires onDismiss and so the dismiss block.
                4 -> DeviceAttachPrepareContentFragment.create(
                    imageResourceId = R.drawable.device_attach_summary_item,
                    titleTextResourceId = R.string.sensor_attach_title_text_summary,
                    descriptionTextResouceId = R.string.sensor_attach_list_description_summary,
                    buttonTitleResourceId = R.string.sensor_attach_next_btn_last,
                    buttonBackgroundResourceId = R.drawable.button_blue_round,
                    buttonHandler = {
                        HomeApp.instance.analyticsSender.sendEventTracking(
                            category = "\u30c7\u30d0\u30a4\u30b9\u306e\u52d5\u4f5c\u78ba\u8a8d\u6ce8\u610f",
                            action = "\u30bf\u30c3\u30d7",
                            label = "\u52d5\u4f5c\u78ba\u8a8d\u3078"
                        )
                        this@DeviceAttachPrepareDialogFragment.dialog?.dismiss()
                    }
                )
                else -> throw IllegalStateException("\u6765\u306a\u3044\u306f\u305a")
            }

        /**
         * A page that the fragment manager restores skips getItem, so it takes this dialog's
         * handler from a page built for its position.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            (super.instantiateItem(container, position) as DeviceAttachPrepareContentFragment).also {
                // The fragment getItem builds here is never added to the pager; only its handler
                // is kept.
                it.mButtonHandler = (getItem(position) as DeviceAttachPrepareContentFragment).mButtonHandler
            }

        /**
         * This must match the five branches in getItem, since any higher position would hit the
         * throwing else.
         */
        override fun getCount(): Int = 5

        /**
         * Each call returns a new lambda that reads binding.pager only when clicked. It logs the
         * 1-based page number as a custom dimension, so a tap on page 0 logs "1" and scrolls to
         * page 1.
         */
        private fun nextPage(): () -> Unit {
            return {
                binding.pager.apply pager@{
                    HomeApp.instance.analyticsSender.sendEventTracking(
                        category = "\u30c7\u30d0\u30a4\u30b9\u306e\u52d5\u4f5c\u78ba\u8a8d\u6ce8\u610f",
                        action = "\u30bf\u30c3\u30d7",
                        label = "\u6b21\u3078",
                        customDimensions = listOf(
                            FirebaseCustomDimension((this@pager.currentItem + 1).toString())
                        )
                    )
                    this@pager.setCurrentItem(this@pager.currentItem + 1, true)
                }
            }
        }
    }
}

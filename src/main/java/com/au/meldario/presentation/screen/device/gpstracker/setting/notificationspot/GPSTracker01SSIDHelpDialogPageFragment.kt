/*
 * Renders one page of the help pager. create() stores a page number in the arguments.
 * onViewCreated reads that number, maps it through PageInfo.forPage to string and drawable
 * resources, and fills the title, description and image views.
 */
package com.au.meldario.presentation.screen.device.gpstracker.setting.notificationspot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentGpsTracker01SsidHelpDialogPageBinding

class GPSTracker01SSIDHelpDialogPageFragment : Fragment() {
    /**
     * Each entry holds the resource IDs for one page, and its order matches the pager positions 0
     * and 1.
     */
    enum class PageInfo(
        @StringRes val title: Int,
        @StringRes val description: Int,
        @DrawableRes val image: Int,
    ) {
        Page0(
            title = R.string.gps_ssid_setting_help_page0_title,
            description = R.string.gps_ssid_setting_help_page0_description,
            image = R.drawable.gps_ssid_setting_description_item0,
        ),
        Page1(
            title = R.string.gps_ssid_setting_help_page1_title,
            description = R.string.gps_ssid_setting_help_page1_description,
            image = R.drawable.gps_ssid_setting_description_item1,
        );

        companion object {
            /**
             * Any number outside 0 and 1, negatives included, falls back to Page0; e.g. 5 maps to
             * Page0.
             */
            fun forPage(pageNumber: Int): PageInfo {
                return when (pageNumber) {
                    0 -> Page0
                    1 -> Page1
                    else -> Page0
                }
            }
        }
    }

    /**
     * The binding is tied to the view inflated in onCreateView, so it is used only from
     * onViewCreated on.
     */
    private val binding: FragmentGpsTracker01SsidHelpDialogPageBinding by viewBinding(
        FragmentGpsTracker01SsidHelpDialogPageBinding::bind
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_gps_tracker01_ssid_help_dialog_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are missing, the page number defaults to 0, which shows Page0.
        val pageNumber = arguments?.getInt(PAGE_NUMBER) ?: 0
        val pageInfo = PageInfo.forPage(pageNumber)
        binding.title.setText(getString(pageInfo.title))
        binding.description.setText(getString(pageInfo.description))
        binding.image.setImageResource(pageInfo.image)
    }

    companion object {
        const val PAGE_NUMBER = "page_number"

        @JvmStatic
        fun create(pageNumber: Int): GPSTracker01SSIDHelpDialogPageFragment {
            val fragment = GPSTracker01SSIDHelpDialogPageFragment()
            fragment.arguments = Bundle().apply {
                putInt(PAGE_NUMBER, pageNumber)
            }
            return fragment
        }
    }
}

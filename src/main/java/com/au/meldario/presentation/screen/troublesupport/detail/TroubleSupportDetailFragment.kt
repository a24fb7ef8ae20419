/*
 * Shows the detail screen for one trouble-support item and routes the user on from it. The call
 * factory stores the item in the fragment arguments, onCreateView reads it back, and onViewCreated
 * fills the layout from the item's properties. Optional sections are made visible only when their
 * data is present. The "another case" row opens a detail screen for a related item. The request
 * button logs an analytics event, then passes the next fragment to the host activity's
 * gamenTransfer observer, so the host must be a TroubleSupportMenuActivity.
 */
package com.au.meldario.presentation.screen.troublesupport.detail

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportItems
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportMenuActivity
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportRepairFlowFragment
import com.au.meldario.presentation.screen.troublesupport.TroubleSupportTextLink
import com.au.meldario.presentation.screen.troublesupport.notes.TroubleSupportNotesFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.viewBinding
import com.au.gartanix.R
import com.au.gartanix.databinding.FragmentTroubleSupportDetailBinding
import com.au.gartanix.ui.GHomeFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers

class TroubleSupportDetailFragment : GHomeFragment() {
    companion object {
        /**
         * Puts the item into the arguments Bundle with putSerializable, so the framework can
         * rebuild the fragment with the same item.
         */
        fun call(troubleSupportItems: TroubleSupportItems): Fragment {
            return TroubleSupportDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_TROUBLE_SUPPORT_ITEM, troubleSupportItems)
                }
            }
        }

        /**
         * The same key is used to write the item in call and to read it in onCreateView.
         */
        const val KEY_TROUBLE_SUPPORT_ITEM = "TROUBLE_SUPPORT_ITEM"
    }

    /**
     * Stays null until onCreateView runs; the content builder, the title in onResume and the
     * button pipeline all read it.
     */
    private var troubleSupportItems: TroubleSupportItems? = null
    private val binding: FragmentTroubleSupportDetailBinding by viewBinding(
        FragmentTroubleSupportDetailBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The item is read here because onCreateView runs before onViewCreated, which needs it.
        // The cast is to a non-null type, so a missing argument throws; create instances through
        // call.
        troubleSupportItems = arguments?.getSerializable(KEY_TROUBLE_SUPPORT_ITEM) as TroubleSupportItems
        return inflater.inflate(R.layout.fragment_trouble_support_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createContentItems(troubleSupportItems)
    }

    override fun onResume() {
        super.onResume()
        // Setting the title on every resume restores it when the user comes back through the back
        // stack; it is an empty title if there is no item.
        setTitle(troubleSupportItems?.title ?: "")
    }

    /**
     * Does nothing when the item is null. Each optional section is only ever switched to VISIBLE
     * here, never hidden again.
     */
    private fun createContentItems(troubleSupportItems: TroubleSupportItems?) {
        troubleSupportItems?.apply {
            image?.let {
                binding.topImage.visibility = View.VISIBLE
                binding.topImage.setImageResource(it)
            }

            // LinkMovementMethod makes the spans from createLinkText respond to taps. Only
            // APPLIANCE_BREAKDOWN and COOKING_EQUIPMENT get linked text; every other item shows
            // plain text.
            binding.description.movementMethod = LinkMovementMethod.getInstance()
            binding.description.text = when (this) {
                TroubleSupportItems.APPLIANCE_BREAKDOWN, TroubleSupportItems.COOKING_EQUIPMENT -> {
                    createLinkText(troubleTopServiceDescription, TroubleSupportTextLink.SERVICE_DESCRIPTION, this@TroubleSupportDetailFragment)
                }
                else -> troubleTopServiceDescription
            }

            if (troubleTopExample.isNotEmpty()) {
                binding.exampleContent.visibility = View.VISIBLE
                // Adds one new TextView to exampleContent for each example string, in list order.
                for (i in troubleTopExample) {
                    TextView(context).apply {
                        text = i
                    }.also { binding.exampleContent.addView(it) }
                }
            }

            warrantyAppliance?.let { applianceList ->
                binding.warrantyApplianceContent.visibility = View.VISIBLE
                // Any other item that has a warranty appliance list gets an empty heading.
                binding.warranty.text = when (this@apply) {
                    TroubleSupportItems.APPLIANCE_BREAKDOWN -> "保証対象家電"
                    TroubleSupportItems.COOKING_EQUIPMENT -> "保証対象機器"
                    else -> ""
                }
                binding.warrantyServiceList.movementMethod = LinkMovementMethod.getInstance()
                binding.warrantyServiceList.text = createLinkText(applianceList, TroubleSupportTextLink.WARRANTY_SERVICE, this@TroubleSupportDetailFragment)
            }

            warrantyDevice?.let { deviceList ->
                binding.warrantyDeviceContent.visibility = View.VISIBLE
                binding.warrantyDeviceList.text = deviceList
            }

            introduceService?.let {
                binding.introduceServiceContent.visibility = View.VISIBLE
                binding.introduceServiceList.text = it
            }

            // Only SENSOR_DEVICE shows limited reception hours; every other item shows the
            // round-the-clock text.
            binding.receptionTime.text = when (this) {
                TroubleSupportItems.SENSOR_DEVICE -> "年中無休 9:00～20:00 で受付対応いたします。"
                else -> "年中無休24時間受付いたします。"
            }

            anotherCaseIcon?.let {
                binding.anotherCaseContent.visibility = View.VISIBLE
                binding.anotherCaseIcon.setImageResource(it)
                binding.anotherCaseTitle.text = anotherCaseTitle
                // Each tap pushes a new detail screen onto the back stack, so Back returns here.
                // GAS_EQUIPMENT opens COOKING_EQUIPMENT, and every other item opens
                // APPLIANCE_BREAKDOWN.
                RxView.clicks(binding.anotherCase).subscribe {
                    Transits.slide(parentFragmentManager)
                        .addToBackStack(null)
                        .replace(
                            R.id.container,
                            call(
                            when (this) {
                                TroubleSupportItems.GAS_EQUIPMENT -> TroubleSupportItems.COOKING_EQUIPMENT
                                else -> TroubleSupportItems.APPLIANCE_BREAKDOWN
                            }))
                        .commit()
                }

                // The extra description is shown only for ELECTRIC_EQUIPMENT, and only when an
                // another-case icon exists.
                if (this == TroubleSupportItems.ELECTRIC_EQUIPMENT) {
                    binding.anotherCaseDescription.visibility = View.VISIBLE
                }
            }
        }

        // A null item falls through to the else label, so it gets the generic request text.
        binding.supportRequestButton.text = when (troubleSupportItems) {
            TroubleSupportItems.APPLIANCE_BREAKDOWN, TroubleSupportItems.COOKING_EQUIPMENT -> "次へ"
            TroubleSupportItems.LIFE_SERVICE -> "依頼"
            else -> "サポート依頼"
        }

        // Send the tap event, then hand the next screen to the activity's transfer observer
        RxView.clicks(binding.supportRequestButton)
            .observeOn(AndroidSchedulers.mainThread())
            .map { troubleSupportItems!! }
            .doOnNext {
                // A tracking event with an item-specific title is sent on every tap, before the
                // next screen is chosen.
                HomeApp.getInstance().analyticsSender.sendEventTracking(it.getGaEventTitleSupportRequest(), "タップ", "サポート依頼")
            }
            .map {
                // APPLIANCE_BREAKDOWN and COOKING_EQUIPMENT continue to the repair flow; every
                // other item goes to the notes screen built for that item.
                when (it) {
                    TroubleSupportItems.APPLIANCE_BREAKDOWN, TroubleSupportItems.COOKING_EQUIPMENT -> TroubleSupportRepairFlowFragment()
                    else -> TroubleSupportNotesFragment.call(it)
                }
            }
            .subscribe((activity as TroubleSupportMenuActivity).gamenTransfer)
    }
}

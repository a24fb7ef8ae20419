/*
 * Defines the fixed set of trouble-support categories, each built once from app resources with its
 * menu icon, texts, example list, optional sections and phone number, and adds per-category
 * analytics labels plus helpers that turn plain text into tappable links. createLinkText finds a
 * TroubleSupportTextLink's linkText inside a base string and marks it with an underline, the
 * primary color and a clickableSpan. Tapping such a span either pushes another fragment into
 * R.id.container on the given fragment's parent manager, or passes the link's URL to
 * executeBrowser. All fields are vals, but the example arrays are ordinary mutable arrays shared
 * by every caller of an entry.
 */
package com.au.meldario.presentation.screen.troublesupport

import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.denka.screen.product.detail.pdf.PdfViewerFragment
import com.au.meldario.presentation.transit.Transits
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R

/**
 * Every constructor argument runs when the enum class is first initialized, so
 * HomeApp.getInstance() must already return the application by then. The strings are resolved only
 * in the locale active at that moment and are not refreshed later. A null field means the category
 * has no such section: warrantyAppliance is set only for APPLIANCE_BREAKDOWN and
 * COOKING_EQUIPMENT, warrantyDevice only for SENSOR_DEVICE, introduceService only for
 * LIFE_SERVICE, and anotherCaseIcon and anotherCaseTitle only for ELECTRIC_EQUIPMENT,
 * GAS_EQUIPMENT and PLUMING.
 */
enum class TroubleSupportItems(
        @DrawableRes val icon: Int,
        val title: String,
        @DrawableRes val image: Int?,
        val troubleTopServiceDescription: String,
        val troubleTopExample: Array<String>,
        val notes: String?,
        val notSupport: String?,
        val warrantyAppliance: String?,
        val warrantyDevice: String?,
        val introduceService: String?,
        val termsOfService: String,
        val anotherCaseIcon: Int?,
        val anotherCaseTitle: String?,
        val stringTelephoneNumber: String
) {
    /**
     * APPLIANCE_BREAKDOWN and COOKING_EQUIPMENT are the only entries with their own termsOfService
     * string; every other entry uses the common terms string. Their troubleTopExample is an empty
     * array, so readers of that field must handle zero examples.
     */
    APPLIANCE_BREAKDOWN(R.drawable.trouble_support_menu_appliance_breakdown, HomeApp.getInstance().getString(R.string.ghome_trouble_support_appliance_breakdown_title),
            R.drawable.trouble_support_appliance_top_image,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_appliance_breakdown_top_service_description),
            arrayOf(),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_appliance_breakdown_note),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_appliance_breakdown_not_support),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_appliance_breakdown_warranty_appliance), null, null,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_appliance_breakdown_terms_of_service),
            null, null,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_appliance_breakdown_tel)
    ),
    COOKING_EQUIPMENT(R.drawable.trouble_support_menu_cooking_equipment, HomeApp.getInstance().getString(R.string.ghome_trouble_support_cooking_equipment_title),
            R.drawable.trouble_support_boil_top_image,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_cooking_equipment_top_service_description),
            arrayOf(),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_cooking_equipment_note),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_cooking_equipment_not_support),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_cooking_equipment_warranty_appliance), null, null,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_cooking_equipment_terms_of_service),
            null, null,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_cooking_equipment_tel)
    ),
    /**
     * Arguments are positional and many share the type String?, so the leading null here fills
     * warrantyAppliance and the next value fills warrantyDevice. If a null is shifted, the
     * compiler does not complain, and the value silently lands in the wrong field.
     */
    SENSOR_DEVICE(R.drawable.trouble_support_menu_sensor_device, HomeApp.getInstance().getString(R.string.ghome_trouble_support_special_device_title),
            R.drawable.trouble_support_special_device_top_image,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_special_device_top_service_description),
            arrayOf(),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_special_device_note),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_special_device_not_support),
            null, HomeApp.getInstance().getString(R.string.ghome_trouble_support_special_device_warranty_device), null,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_common_terms_of_service),
            null, null,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_special_device_tel)
    ),
    /**
     * The example strings keep the given order and end with the etc entry. This entry's
     * anotherCaseIcon is a laundry drawable, which PLUMING also uses.
     */
    ELECTRIC_EQUIPMENT(R.drawable.trouble_support_menu_electric_equipment, HomeApp.getInstance().getString(R.string.ghome_trouble_support_electric_equipment_title),
            R.drawable.trouble_support_electorical_top_image,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_electric_equipment_top_service_description),
            arrayOf(HomeApp.getInstance().getString(R.string.ghome_trouble_support_electric_equipment_example1),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_electric_equipment_example2),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_electric_equipment_example3),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_electric_equipment_example_etc)),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_electric_equipment_note),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_electric_equipment_not_support),
            null, null, null, HomeApp.getInstance().getString(R.string.ghome_trouble_support_common_terms_of_service),
            R.drawable.ic_trouble_support_laundry_another_case, HomeApp.getInstance().getString(R.string.ghome_trouble_support_electric_equipment_another_case_title),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_electric_equipment_tel)
    ),
    /**
     * This entry has two examples instead of four. Its anotherCaseIcon reuses the
     * cooking-equipment menu drawable.
     */
    GAS_EQUIPMENT(R.drawable.trouble_support_menu_gas_equipment, HomeApp.getInstance().getString(R.string.ghome_trouble_support_gas_equipment_title),
            R.drawable.trouble_support_gas_top_image,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_gas_equipment_top_service_description),
            arrayOf(HomeApp.getInstance().getString(R.string.ghome_trouble_support_gas_equipment_example1),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_gas_equipment_example_etc)),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_gas_equipment_note),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_gas_equipment_not_support),
            null, null, null, HomeApp.getInstance().getString(R.string.ghome_trouble_support_common_terms_of_service),
            R.drawable.ic_trouble_support_menu_cooking_equipment, HomeApp.getInstance().getString(R.string.ghome_trouble_support_gas_equipment_another_case_title),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_gas_equipment_tel)
    ),
    /**
     * The entry name is spelled PLUMING, while its resources use plumbing. Code that refers to it
     * must use the name exactly as declared.
     */
    PLUMING(R.drawable.trouble_support_menu_plumbing, HomeApp.getInstance().getString(R.string.ghome_trouble_support_plumbing_title),
            R.drawable.trouble_support_sink_top_image,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_plumbing_top_service_description),
            arrayOf(HomeApp.getInstance().getString(R.string.ghome_trouble_support_plumbing_example1),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_plumbing_example2),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_plumbing_example3),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_plumbing_example_etc)),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_plumbing_note),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_plumbing_not_support),
            null, null, null, HomeApp.getInstance().getString(R.string.ghome_trouble_support_common_terms_of_service),
            R.drawable.ic_trouble_support_laundry_another_case, HomeApp.getInstance().getString(R.string.ghome_trouble_support_plumbing_another_case_title),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_plumbing_tel)
    ),
    /**
     * The image field for this entry is trouble_support_key_icon rather than a top-image drawable.
     * With five strings, it has the longest example list.
     */
    KEY(R.drawable.trouble_support_menu_key, HomeApp.getInstance().getString(R.string.ghome_trouble_support_key_title),
            R.drawable.trouble_support_key_icon,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_key_top_service_description),
            arrayOf(HomeApp.getInstance().getString(R.string.ghome_trouble_support_key_example1),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_key_example2),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_key_example3),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_key_example4),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_key_example_etc)),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_key_note),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_key_not_support),
            null, null, null,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_common_terms_of_service),
            null, null,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_key_tel)

    ),
    /**
     * Four examples, no optional sections, and the common terms of service.
     */
    GLASS_WINDOW(R.drawable.trouble_support_menu_glass_window, HomeApp.getInstance().getString(R.string.ghome_trouble_support_glass_window_title),
            R.drawable.glass_trouble_support_top_image,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_glass_window_top_service_description),
            arrayOf(HomeApp.getInstance().getString(R.string.ghome_trouble_support_glass_window_example1),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_glass_window_example2),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_glass_window_example3),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_glass_window_example_etc)),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_glass_window_note),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_glass_window_not_support),
            null, null, null, HomeApp.getInstance().getString(R.string.ghome_trouble_support_common_terms_of_service),
            null, null, HomeApp.getInstance().getString(R.string.ghome_trouble_support_glass_window_tel)
    ),
    ROOM_EQUIPMENT(R.drawable.trouble_support_menu_room_equipment, HomeApp.getInstance().getString(R.string.ghome_trouble_support_room_equipment_title),
            R.drawable.furniture_trouble_support_top_image,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_room_equipment_top_service_description),
            arrayOf(HomeApp.getInstance().getString(R.string.ghome_trouble_support_room_equipment_example1),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_room_equipment_example2),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_room_equipment_example3),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_room_equipment_example4),
                    HomeApp.getInstance().getString(R.string.ghome_trouble_support_room_equipment_example_etc)),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_room_equipment_note),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_room_equipment_not_support),
            null, null, null, HomeApp.getInstance().getString(R.string.ghome_trouble_support_common_terms_of_service),
            null, null, HomeApp.getInstance().getString(R.string.ghome_trouble_support_room_equipment_tel)
    ),
    /**
     * This is the only entry whose notSupport is null, and the only one that sets
     * introduceService. Like APPLIANCE_BREAKDOWN, it has no examples.
     */
    LIFE_SERVICE(R.drawable.trouble_support_menu_life_service, HomeApp.getInstance().getString(R.string.ghome_trouble_support_otherservice_title),
            R.drawable.trouble_support_otherservice_top_image,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_otherservice_top_service_description),
            arrayOf(),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_otherservice_note),
            null, null, null,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_otherservice_introduces_service),
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_common_terms_of_service),
            null, null,
            HomeApp.getInstance().getString(R.string.ghome_trouble_support_otherservice_tel)
    ),
    /**
     * The semicolon ends the entry list. It is required before the enum can declare member
     * functions.
     */
    ;
    /**
     * Maps each entry to a fixed analytics label for the support-request event. The when lists
     * every entry and has no else, so adding a category breaks compilation until a branch is added
     * here. The labels are literals rather than resources, so they stay the same in every locale.
     */
    fun getGaEventTitleSupportRequest(): String =
            when (this){
                APPLIANCE_BREAKDOWN -> "トラサポ家電修理"
                COOKING_EQUIPMENT -> "トラサポ調理コンロ"
                ELECTRIC_EQUIPMENT -> "トラサポ電気設備"
                GAS_EQUIPMENT -> "トラサポガス設備"
                PLUMING -> "トラサポ水まわり"
                KEY -> "トラサポ鍵"
                GLASS_WINDOW -> "トラサポガラス"
                ROOM_EQUIPMENT -> "トラサポ建具"
                SENSOR_DEVICE -> "トラサポ専用デバイス"
                LIFE_SERVICE -> "トラサポその他のくらし"
            }

    /**
     * Returns the label for the agreement event. Each value is the matching
     * getGaEventTitleSupportRequest label with the same suffix appended, so the two maps must be
     * edited together.
     */
    fun getGaEventTitleAgree(): String =
            when (this){
                APPLIANCE_BREAKDOWN -> "トラサポ家電修理注意事項"
                COOKING_EQUIPMENT -> "トラサポ調理コンロ注意事項"
                ELECTRIC_EQUIPMENT -> "トラサポ電気設備注意事項"
                GAS_EQUIPMENT -> "トラサポガス設備注意事項"
                PLUMING -> "トラサポ水まわり注意事項"
                KEY -> "トラサポ鍵注意事項"
                GLASS_WINDOW -> "トラサポガラス注意事項"
                ROOM_EQUIPMENT -> "トラサポ建具注意事項"
                SENSOR_DEVICE -> "トラサポ専用デバイス注意事項"
                LIFE_SERVICE -> "トラサポその他のくらし注意事項"
            }


    /**
     * Routes a tap on one linked phrase to a destination chosen by item. It keeps fragment for as
     * long as the spanned text lives. onClick fires only if the TextView showing the text has a
     * movement method such as LinkMovementMethod.
     */
    inner class clickableSpan(private val item: TroubleSupportTextLink,
                              private val fragment: Fragment) : ClickableSpan() {
        override fun onClick(widget: View) {
            when (item) {
                TroubleSupportTextLink.KADEN_MENU -> {
                    // parentFragmentManager throws IllegalStateException if fragment is no longer
                    // attached when the tap arrives. The transaction replaces the content of
                    // R.id.container with a new menu fragment and is added to the back stack, so
                    // Back returns to the current screen.
                    Transits.slide(fragment.parentFragmentManager)
                            .addToBackStack(null)
                            .replace(R.id.container, TroubleSupportMenuFragment.call())
                            .commit()
                }
                TroubleSupportTextLink.YAKKAN_TROUBLE_SUPPORT, TroubleSupportTextLink.TERMS_OF_SERVICE ->{
                    // Both PDF links share one path, and only the toolbar title differs:
                    // TERMS_OF_SERVICE gets one literal and YAKKAN_TROUBLE_SUPPORT gets the other.
                    val toolbarTitle = if (item == TroubleSupportTextLink.TERMS_OF_SERVICE) "利用規約" else "家電保証保険約款"
                    // The viewer receives -99999L as its first argument unchanged, the link's
                    // linkStringURL as the document location, and the chosen title.
                    Transits.slide(fragment.parentFragmentManager)
                            .addToBackStack(null)
                            .replace(R.id.container,
                                    PdfViewerFragment.call(-99999L, item.linkStringURL, toolbarTitle))
                            .commit()
                }
                TroubleSupportTextLink.LIST_KADEN, TroubleSupportTextLink.SERVICE_DESCRIPTION,
                TroubleSupportTextLink.NOT_SUPPORT, TroubleSupportTextLink.WARRANTY_SERVICE ->{
                    // These four links leave the app. Uri.parse does not validate the string, so a
                    // malformed linkStringURL reaches executeBrowser as it is.
                    executeBrowser(fragment, Uri.parse(item.linkStringURL))
                }
            }
        }
    }

    /**
     * Marks only the first occurrence of linkText in baseText, applying an underline, a
     * clickableSpan and the primary color over the same range. Precondition: linkText must occur
     * in baseText. Otherwise the computed end passes the text length, and setSpan throws
     * IndexOutOfBoundsException.
     */
    fun createLinkText(baseText: String,
                       troubleSupportTextLink: TroubleSupportTextLink,
                       fragment: Fragment
    ): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder(baseText)
        // The color is read from the application context, so it follows the app theme rather than
        // the fragment's.
        val colorPrimary = ContextCompat.getColor(HomeApp.getInstance(), R.color.colorPrimary)
        val underlineSpan = UnderlineSpan()
        // Splitting on linkText leaves the text before its first occurrence as the first piece, so
        // that piece's length is the start index. For example, baseText "Read the terms now" with
        // linkText "terms" gives "Read the " and " now", so the start is 9 and the end is 9 + 5 =
        // 14.
        val split = baseText.split(*arrayOf(troubleSupportTextLink.linkText))
        val troubleSupportTextLinkString = troubleSupportTextLink.linkText
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the range outside
        // the span.
        stringBuilder.setSpan(underlineSpan, split.first().length, split.first().length + troubleSupportTextLinkString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(clickableSpan(troubleSupportTextLink, fragment),
                split.first().length, split.first().length + troubleSupportTextLinkString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(ForegroundColorSpan(colorPrimary), split.first().length, split.first().length + troubleSupportTextLinkString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return stringBuilder
    }

    /**
     * Same marking for several links in one text. Each link is located independently by its first
     * occurrence in baseText, so the link texts should not overlap. Each link must appear in
     * baseText, or setSpan throws as in the single-link version.
     */
    fun createLinkText(baseText: String,
                       troubleSupportTextLink: Array<TroubleSupportTextLink>,
                       fragment: Fragment
    ): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder(baseText)
        val colorPrimary = ContextCompat.getColor(HomeApp.getInstance(), R.color.colorPrimary)
        val underlineSpan = UnderlineSpan()
        troubleSupportTextLink.forEach {
            // The search runs on baseText rather than stringBuilder. Spans never change the
            // characters, so the indices are valid for both.
            val split = baseText.split(*arrayOf(it.linkText))
            val troubleSupportTextLinkString = it.linkText
            stringBuilder.setSpan(underlineSpan, split.first().length, split.first().length + troubleSupportTextLinkString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Each link gets its own clickableSpan, so every range dispatches to its own
            // TroubleSupportTextLink branch in onClick.
            stringBuilder.setSpan(clickableSpan(it, fragment),
                    split.first().length, split.first().length + troubleSupportTextLinkString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.setSpan(ForegroundColorSpan(colorPrimary), split.first().length, split.first().length + troubleSupportTextLinkString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The returned builder still holds the fragment through each span. It should be set on a
        // view owned by that fragment.
        return stringBuilder
    }

}

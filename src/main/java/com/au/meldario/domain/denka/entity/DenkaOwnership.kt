/*
 * Models one appliance ownership record that can be passed between Android components through
 * PaperParcel. Its progress code drives the fixed and not-supported flags, and it selects title
 * and message string resources from two maps that use defaults. isRepairTarget tests the product's
 * category name against a fixed list. The nested KadenDbService turns a service code string into a
 * named service, a prefix-based case or a generic wrapper.
 */
package com.au.meldario.domain.denka.entity

import android.os.Parcelable
import com.au.gartanix.R
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

/**
 * Every constructor property is var, so any holder of a shared instance can change it, and the
 * computed getters read the current values on each call.
 */
@PaperParcel
data class DenkaOwnership(
    var content_groups: List<DenkaContentGroup>,
    var discarded_on: String?,
    var id: Long,
    var kaden_db_service_code: String?,
    var contract_id: String?,
    var keyword: String?,
    var name: String?,
    var note: String?,
    var photos: List<DenkaPhoto>,
    var progress: String,
    var progress_message: String?,
    var purchased_currency: String?,
    var purchased_on: String?,
    var purchased_price: Long?,
    var registered_on: String?,
    var status: String?,
    var tax_included: Boolean?,
    var warrant_until: String?,
    var extended_warrant_until: String?,
    var serial_number: String?,
    var product: DenkaProduct?,
) : PaperParcelable {
    val isFixed: Boolean
        get() = progress == "fixed"

    val isNotFixed: Boolean
        get() = !isFixed

    val isNotSupported: Boolean
        get() = progress == "not_supported"

    /**
     * Only getValue honours withDefault; indexing PROGRESS_NAME with [] would return null for
     * "fixed" or any other unlisted code.
     */
    val progressName: Int
        get() = PROGRESS_NAME.getValue(progress)

    /**
     * The withDefault on PROGRESS_DESCRIPTION makes getValue return the processing message for any
     * unlisted progress, including "fixed".
     */
    val progressDescription: Int
        get() = PROGRESS_DESCRIPTION.getValue(progress)

    /**
     * Only slashes are replaced, so "1/2/3" becomes "1-2-3", and a null purchased_on gives an
     * empty string.
     */
    val purchasedDate: String
        get() = purchased_on?.replace("/", "-").orEmpty()


    val isRepairTarget: Boolean
        get() {
            // The list is rebuilt on every read, and its order does not matter because only
            // membership is tested.
            val kinds =
                arrayListOf(
                    "tv",
                    "lcd_tv",
                    "oled_tv",
                    "plasma_tv",
                    "compo",
                    "bddvd_recorder",
                    "air_cleaner",
                    "laundry_machine",
                    "vacuum_sweeper",
                    "water_heater",
                    "rice_cooker",
                    "dishdryer",
                    "refrigerator",
                    "ih_cooking_heater",
                    "dishwasher",
                    "microwave",
                    "dehumidifier",
                    "humidifier",
                    "air_conditioner",
                    "stove_burner",
                )
            // A null product or category leaves categoryName null, which matches no entry, so the
            // result is false.
            val categoryName = product?.category?.name
            return kinds.contains(categoryName)
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DenkaOwnership> = PaperParcelDenkaOwnership.CREATOR

        // Unknown progress values fall back to the "processing" title
        val PROGRESS_NAME: Map<String, Int> =
            mapOf(
                "processing" to R.string.denka_grid_icon_title_processing,
                "not_found" to R.string.denka_grid_icon_title_not_found,
                "not_supported" to R.string.denka_grid_icon_title_not_supported,
                "too_many_items" to R.string.denka_grid_icon_title_too_many_items,
                "no_contents" to R.string.denka_grid_icon_title_no_contents,
                "funny_keyword" to R.string.denka_grid_icon_title_funny_keyword,
            ).withDefault { R.string.denka_grid_icon_title_processing }

        val PROGRESS_DESCRIPTION: Map<String, Int> =
            mapOf(
                "processing" to R.string.denka_grid_icon_message_processing,
                "not_found" to R.string.denka_grid_icon_message_not_found,
                "not_supported" to R.string.denka_grid_icon_message_not_supported,
                "too_many_items" to R.string.denka_grid_icon_message_too_many_items,
                "no_contents" to R.string.denka_grid_icon_message_no_contents,
                "funny_keyword" to R.string.denka_grid_icon_message_funny_keyword,
            ).withDefault { R.string.denka_grid_icon_message_processing }
    }

    /**
     * isOriginService is true only for AuHome and WithHome, and only Unknown can hold a null code.
     */
    sealed class KadenDbService(val code: String?, val isOriginService: Boolean) {
        data object AuHome : KadenDbService("10001", true)
        data object AuDenki : KadenDbService("10002", false)
        data object Trygle : KadenDbService("40001", false)
        data object Edion : KadenDbService("40002", false)
        /**
         * WithHome and Unknown are plain classes, so two instances with the same code are not
         * equal under ==, unlike the data objects.
         */
        class WithHome(code: String) : KadenDbService(code, true)
        class Unknown(code: String?) : KadenDbService(code, false)

        companion object {
            fun of(code: String?): KadenDbService {
                // Branches are matched by string equality, in order, against the four fixed codes.
                // A null code matches none and becomes Unknown(null). "20005" becomes
                // WithHome("20005"), and "10003" becomes Unknown("10003").
                return when (code) {
                    AuHome.code -> AuHome
                    AuDenki.code -> AuDenki
                    Trygle.code -> Trygle
                    Edion.code -> Edion
                    else -> if (code != null && code.startsWith("2")) WithHome(
                        code
                    ) else Unknown(code)
                }
            }
        }
    }
}

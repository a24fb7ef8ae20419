/*
 * Defines the appliance categories shown on the appliance top screen. It maps incoming category
 * name strings to a category, with several names able to collapse into one. It also maps each
 * category to a list item for the adapter, and gives each category a lowercase string form.
 */
package com.au.meldario.presentation.screen.denka.screen.top

import com.au.meldario.presentation.screen.denka.screen.top.adapter.ItemImpl

import java.util.Locale

enum class DenkaCategory {
    AIR_CONDITIONER,
    TV,
    LAUNDRY_MACHINE,
    REFRIGERATOR,
    VACUUM_SWEEPER,
    MICROWAVE,
    PC_PRINTER,
    DVD_PLAYER,
    ;

    /**
     * Locale.ROOT keeps the lowercasing independent of the device locale, so PC_PRINTER always
     * becomes "pc_printer", a name that getDenkaCategory maps back to the same value.
     */
    fun toLowerCaseString(): String {
        return toString().lowercase(Locale.ROOT)
    }

    /**
     * This is a getter with no backing field, so every read builds a new CategoryItem instance.
     */
    val categoryItem: ItemImpl.CategoryItem
        get() {
            return when (this) {
                TV -> ItemImpl.CategoryItem.Television()
                AIR_CONDITIONER -> ItemImpl.CategoryItem.AirConditioner()
                REFRIGERATOR -> ItemImpl.CategoryItem.Refrigerator()
                LAUNDRY_MACHINE -> ItemImpl.CategoryItem.LaundryMachine()
                VACUUM_SWEEPER -> ItemImpl.CategoryItem.VacuumSweeper()
                MICROWAVE -> ItemImpl.CategoryItem.Microwave()
                PC_PRINTER -> ItemImpl.CategoryItem.Printer()
                DVD_PLAYER -> ItemImpl.CategoryItem.DVDPlayer()
            }
        }

    companion object {
        /**
         * Matching is exact and case-sensitive. "plasma_tv", "lcd_tv" and "oled_tv" all give TV,
         * and "bddvd_recorder" gives DVD_PLAYER. A null or unlisted name such as "TV" returns
         * null.
         */
        @Suppress("CyclomaticComplexMethod")
        fun getDenkaCategory(name: String?): DenkaCategory? =
            when (name) {
                "tv" -> TV
                "plasma_tv" -> TV
                "lcd_tv" -> TV
                "oled_tv" -> TV
                "air_conditioner" -> AIR_CONDITIONER
                "refrigerator" -> REFRIGERATOR
                "laundry_machine" -> LAUNDRY_MACHINE
                "vacuum_sweeper" -> VACUUM_SWEEPER
                "microwave" -> MICROWAVE
                "pc_printer" -> PC_PRINTER
                "dvd_player" -> DVD_PLAYER
                "bddvd_player" -> DVD_PLAYER
                "bddvd_recorder" -> DVD_PLAYER
                else -> null
            }
    }
}

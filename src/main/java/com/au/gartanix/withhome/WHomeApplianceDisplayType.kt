/*
 * Maps the API's display-type name to visibility and link flags plus an optional user id. Any
 * unmatched or null name gives UNKNOWN_TYPE, which has all four flags false.
 */
package com.au.gartanix.withhome

enum class WHomeApplianceDisplayType(
        val apiResponseName: String,
        val isDenkaSupplyListVisible: Boolean,
        val isDenkaSupplyLinkable: Boolean,
        val isDenkaWowmaLinkVisible: Boolean,
        val isDenkaRecycleLinkVisible: Boolean,
        val wowmaUserId: String?
) {

    // 全て表示
    ALL("ALL", true, true, true, true, null),
    BIC("APPLIANCE_STORE_ONE", false, false, false, false, null),
    KOJIMA("KOJIMA", true, true, true, false, "43478324"),
    EDION("EDION", true, false, false, false, null),
    UNKNOWN_TYPE("", false, false, false, false, null),
    ;

    companion object {
        /**
         * The comparison is an exact, case-sensitive match.
         */
        fun of(responceName: String?) : WHomeApplianceDisplayType {
            return values().find { it.apiResponseName == responceName } ?: UNKNOWN_TYPE
        }
    }
}

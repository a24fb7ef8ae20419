/*
 * Lists two ownership states, each with a rawValue string that ApplyProductDialogFragment sends
 * with a registration request. sortedList reads and writes a per-state stored list: OWNED maps to
 * the owned grid list and NOT_OWNED to the wish grid list.
 */
package com.au.meldario.presentation.screen.denka.screen.common

import com.au.meldario.application.HomeApp
import com.au.meldario.data.storage.ContractModel

enum class ApplianceOwnershipStatus(val rawValue: String) {
    OWNED("owned"),
    NOT_OWNED("not_owned");

    /**
     * Nothing is cached in the enum. Every get and set builds a new ContractModel over the app's
     * contract preferences, so reads reflect the store at that moment.
     */
    var sortedList: List<String>
        get() {
            return when (this) {
                OWNED -> ContractModel(HomeApp.instance.contractModelPreferences()).ownedDenkaGridSortedList
                NOT_OWNED -> ContractModel(HomeApp.instance.contractModelPreferences()).wishDenkaGridSortedList
            }
        }
        set(newValue) {
            when (this) {
                OWNED -> ContractModel(HomeApp.instance.contractModelPreferences()).ownedDenkaGridSortedList = newValue
                NOT_OWNED -> ContractModel(HomeApp.instance.contractModelPreferences()).wishDenkaGridSortedList = newValue
            }
        }
}

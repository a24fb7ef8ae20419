/*
 * Reports premium status from the contract properties held by the HomeApp singleton.
 */
package com.au.meldario.presentation.screen.troublesupport

import androidx.lifecycle.ViewModel

import com.au.meldario.application.HomeApp

class TroubleSupportViewModel : ViewModel() {

    companion object {
        private const val PREMIUM_OPTION_ID = "00000001"

        /**
         * True when any service option's id equals PREMIUM_OPTION_ID. An empty option list gives
         * false.
         */
        fun isPremium(): Boolean =
            HomeApp.getInstance().contractProperties.serviceOptions.any { it.id == PREMIUM_OPTION_ID }
    }
}

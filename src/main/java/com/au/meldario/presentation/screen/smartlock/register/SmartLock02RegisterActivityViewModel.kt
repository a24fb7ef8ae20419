/*
 * Register-flow view model that adds a terms-of-service agreement flag to the shared base.
 */
package com.au.meldario.presentation.screen.smartlock.register

import com.au.meldario.presentation.screen.smartlock.SmartLock02BaseActivityViewModel

class SmartLock02RegisterActivityViewModel : SmartLock02BaseActivityViewModel() {
    var termsOfServiceIsAgree = false
}

package com.au.meldario.common

import com.au.meldario.data.api.ErrorResult

/**
 * Keeps the ErrorResult passed in. Most Gartanix subclasses carry no data.
 */
class GartanixAuthenticationTroubleSupportLimitedPlanException(val errorResult: ErrorResult) : GartanixAuthenticationException()

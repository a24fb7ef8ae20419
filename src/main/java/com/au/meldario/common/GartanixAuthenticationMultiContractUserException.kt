package com.au.meldario.common

import com.au.meldario.data.api.ErrorResult

/**
 * Keeps the ErrorResult that was passed in, for handlers that need its details.
 */
class GartanixAuthenticationMultiContractUserException(val errorResult: ErrorResult) : GartanixAuthenticationException()

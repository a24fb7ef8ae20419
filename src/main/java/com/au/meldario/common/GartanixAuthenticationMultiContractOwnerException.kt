package com.au.meldario.common

import com.au.meldario.data.api.ErrorResult

/**
 * Keeps the ErrorResult so that handlers can read its error details.
 */
class GartanixAuthenticationMultiContractOwnerException(val errorResult: ErrorResult) : GartanixAuthenticationException()

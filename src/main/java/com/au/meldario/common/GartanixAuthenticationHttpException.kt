package com.au.meldario.common

/**
 * Carries the HTTP status code so that handlers can branch on it.
 */
class GartanixAuthenticationHttpException(val code: Int) : GartanixAuthenticationException()

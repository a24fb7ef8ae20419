package com.au.meldario.common

/**
 * Has no fields or message; it is recognised by its type alone.
 */
class GartanixAuthenticationNoNetworkException() : GartanixAuthenticationException()

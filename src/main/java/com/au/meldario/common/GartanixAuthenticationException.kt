package com.au.meldario.common

/**
 * Base with no message. Handlers tell Gartanix failures apart only by subclass.
 */
open class GartanixAuthenticationException() : Exception()

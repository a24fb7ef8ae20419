package com.au.meldario.common

/**
 * Extends Exception directly, not the Gartanix base, and has no message.
 */
class ImoriAuthenticationException() : Exception()

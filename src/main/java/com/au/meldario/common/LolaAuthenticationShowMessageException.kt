package com.au.meldario.common

/**
 * Passes the caller's text through unchanged as the exception message.
 */
class LolaAuthenticationShowMessageException(message: String) : LolaAuthenticationException(message)

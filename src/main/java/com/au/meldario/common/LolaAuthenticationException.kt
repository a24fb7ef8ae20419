package com.au.meldario.common

/**
 * Open base class. Every subclass shown here sets a fixed message, except ShowMessage.
 */
open class LolaAuthenticationException(message: String) : Exception(message)

package com.au.meldario.common

/**
 * Always has the message "noActivity"; it takes no constructor arguments.
 */
class LolaAuthenticationNoActivityException : LolaAuthenticationException("noActivity")

package com.au.meldario.common

/**
 * Always has the message "userCancel"; it carries no other data.
 */
class LolaAuthenticationUserCancelException : LolaAuthenticationException("userCancel")

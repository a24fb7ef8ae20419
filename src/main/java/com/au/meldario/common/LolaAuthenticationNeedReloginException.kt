package com.au.meldario.common

/**
 * Always has the message "needRelogin"; it carries no other data.
 */
class LolaAuthenticationNeedReloginException : LolaAuthenticationException("needRelogin")

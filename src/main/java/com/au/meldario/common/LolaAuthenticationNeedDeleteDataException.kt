package com.au.meldario.common

/**
 * Always has the message "needDeleteData"; it takes no constructor arguments.
 */
class LolaAuthenticationNeedDeleteDataException : LolaAuthenticationException("needDeleteData")

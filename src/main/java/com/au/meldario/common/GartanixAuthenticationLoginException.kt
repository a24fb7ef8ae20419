package com.au.meldario.common

/**
 * Declares no data; handlers recognise it by its type alone.
 */
class GartanixAuthenticationLoginException() : GartanixAuthenticationException()

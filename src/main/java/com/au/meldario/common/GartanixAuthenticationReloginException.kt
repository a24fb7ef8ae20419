package com.au.meldario.common

/**
 * Has no payload; handlers tell it apart only by its type.
 */
class GartanixAuthenticationReloginException() : GartanixAuthenticationException()

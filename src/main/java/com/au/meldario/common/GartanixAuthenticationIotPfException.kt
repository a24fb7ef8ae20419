package com.au.meldario.common

/**
 * Has no fields and no message; only its type tells it apart.
 */
class GartanixAuthenticationIotPfException() : GartanixAuthenticationException()

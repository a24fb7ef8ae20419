package com.au.meldario.common

/**
 * Has no fields; only its class tells handlers what happened.
 */
class GartanixAuthenticationMaintenanceException() : GartanixAuthenticationException()

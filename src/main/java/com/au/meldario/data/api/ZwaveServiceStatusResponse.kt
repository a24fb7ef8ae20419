/*
 * Carries one boolean, enabled, as a service status response.
 */
package com.au.meldario.data.api

data class ZwaveServiceStatusResponse(
    // boolean: enabled
    val enabled: Boolean
) {

}

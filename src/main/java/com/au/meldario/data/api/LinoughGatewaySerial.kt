/*
 * Wraps a single gateway serial string in a value type with data-class equality.
 */
package com.au.meldario.data.api

data class LinoughGatewaySerial(val gateway_serial: String)

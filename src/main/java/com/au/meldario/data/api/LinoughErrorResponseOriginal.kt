/*
 * Status code and header map, keyed by header name, nested inside LinoughErrorResponse.
 */
package com.au.meldario.data.api

data class LinoughErrorResponseOriginal(
    val statusCode: Int,
    val headers: Map<String, String>
)

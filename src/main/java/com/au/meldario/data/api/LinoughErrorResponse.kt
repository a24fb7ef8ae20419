/*
 * Error payload: a code and a message, plus the underlying response's status and headers.
 */
package com.au.meldario.data.api

data class LinoughErrorResponse(
    val errorCode: String,
    val errorMessage: String,
    val response: LinoughErrorResponseOriginal
)

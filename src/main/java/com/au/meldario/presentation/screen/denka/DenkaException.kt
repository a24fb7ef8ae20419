/*
 * An exception carrying the denka request kind, HTTP status and raw error body, from which callers
 * read a string resource id through messageId. messageId, isTorisetsu1203 and the private code
 * getters re-parse errBody with DenkaErrorHandler's shared moshi on every access. No parse here is
 * wrapped in runCatching, so a body Moshi cannot read makes the getter throw instead of returning
 * null.
 */
package com.au.meldario.presentation.screen.denka

import com.au.meldario.domain.denka.entity.DenkaErrorCode
import com.au.meldario.domain.denka.entity.DenkaErrorMessage
import com.au.meldario.domain.denka.entity.TorisetsuResult
import com.au.gartanix.R

class DenkaException(
    val type: DenkaErrorType,
    val httpStatusCode: Int,
    val errBody: String
) : Throwable() {
    companion object {
        enum class DenkaErrorType {
            DENKA_TOKEN, DENKA_SEARCH, DENKA_GET,
        }

        private enum class ErrorFrom {
            GARTANIX,
            TRYGLE;

            companion object {
                /**
                 * Takes the raw body text; a JSON null body gives a null message and so TRYGLE.
                 */
                fun calculate(errorBodyString: String): ErrorFrom {
                    val denkaErrorMessage =
                        DenkaErrorHandler.moshi
                            .adapter(DenkaErrorMessage::class.java)
                            .fromJson(errorBodyString)

                    return when (denkaErrorMessage?.message) {
                        "NG" -> GARTANIX
                        else -> TRYGLE
                    }
                }
            }
        }
    }

    /**
     * Example: status 400 with DENKA_SEARCH and body code 1203 gives the retry message; with
     * DENKA_GET and 1203 it gives null.
     */
    val messageId: Int?
        get() = when (httpStatusCode) {
            400 -> {
                when (type) {
                    DenkaErrorType.DENKA_TOKEN -> when (torisetsuCode) {
                        1301 -> R.string.denka_failed_denka_get_token_1301
                        2000 -> R.string.denka_failed_denka_get_token_2000
                        else -> null
                    }

                    DenkaErrorType.DENKA_SEARCH -> when (torisetsuCode) {
                        1203 -> R.string.denka_failed_torisetu_search_product_retry
                        1301 -> R.string.denka_failed_torisetu_search_product
                        else -> null
                    }

                    DenkaErrorType.DENKA_GET -> when (torisetsuCode) {
                        // Returns null just as the else does; isTorisetsu1203 reports this same
                        // code separately.
                        1203 -> null
                        1301 -> R.string.denka_failed_torisetu_get_product
                        else -> null
                    }
                }
            }
            401 -> R.string.denka_failed_gartanix_401
            403 -> {
                when (ErrorFrom.calculate(errBody)) {
                    ErrorFrom.GARTANIX -> R.string.denka_failed_yamroi_403
                    ErrorFrom.TRYGLE -> R.string.denka_failed_torisetu_or_kadendb_403
                }
            }
            // Unlike DenkaErrorHandler, 404 here does not depend on the request kind.
            404 -> R.string.denka_failed_torisetu_or_kadendb_404
            409 -> {
                when (gartanixCodeAt409) {
                    "002" -> R.string.denka_failed_gartanix_409
                    "003" -> R.string.denka_failed_gartanix_409_003
                    else -> null
                }
            }
            500 -> {
                when (ErrorFrom.calculate(errBody)) {
                    ErrorFrom.GARTANIX -> R.string.denka_failed_gartanix_500
                    ErrorFrom.TRYGLE -> R.string.denka_failed_torisetu_or_kadendb_500
                }
            }
            // The else here covers only TRYGLE, so this matches the 403 and 500 branches.
            503 -> {
                when (ErrorFrom.calculate(errBody)) {
                    ErrorFrom.GARTANIX -> R.string.denka_failed_gartanix_503
                    else -> R.string.denka_failed_torisetu_or_kadendb_503
                }
            }
            504 -> R.string.denka_failed_gartanix_504
            else -> null
        }

    /**
     * Checks only the body code, not the status, so a body carrying code 1203 counts under any
     * status.
     */
    val isTorisetsu1203
        get() = torisetsuCode == 1203

    /**
     * Read as TorisetsuResult's error.code and parsed afresh on each access.
     */
    private val torisetsuCode
        get() = DenkaErrorHandler.moshi
            .adapter(TorisetsuResult::class.java).fromJson(errBody)
            ?.error
            ?.code

    /**
     * Read as DenkaErrorCode's code, compared as a string in the 409 branch.
     */
    private val gartanixCodeAt409
        get() = DenkaErrorHandler.moshi
            .adapter(DenkaErrorCode::class.java).fromJson(errBody)
            ?.code
}

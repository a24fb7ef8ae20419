/*
 * Maps a failed denka HTTP response to a string resource, reports it and shows it in a dialog.
 * showCommonErrorMessage reads the body once and hands the text to makeMessageId, which switches
 * on the status code and, for some codes, parses the body with the shared moshi instance; 400 is
 * split further by the DenkaError value in create400ErrorMessage. A null id sends the user to
 * NoNetworkActivity instead. A 401 emits on astTokenExpired with no dialog; any other mapped
 * status shows a dialog whose dismiss runs the action built by makeActionToLogoutOrDoNothing,
 * which emits on relogin for a 403 whose message is "NG" and for a 409.
 */
package com.au.meldario.presentation.screen.denka

import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.domain.denka.entity.DenkaErrorCode
import com.au.meldario.domain.denka.entity.DenkaErrorMessage
import com.au.meldario.domain.denka.entity.DenkaResult
import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.meldario.presentation.screen.failure.NoNetworkActivity
import com.au.gartanix.R
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody

class DenkaErrorHandler {
    companion object {
        /**
         * Shared Moshi instance with reflective Kotlin adapters; DenkaException also parses its
         * bodies through it.
         */
        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        fun showCommonErrorMessage(
            fragment: Fragment,
            statusCode: Int,
            errorBody: ResponseBody,
            errorType: DenkaError,
            displayName: String
        ) {
            // An OkHttp ResponseBody can be consumed only once, so the text is read here and the
            // same string feeds both the message lookup and the dismiss action.
            val errString: String = errorBody.string()
            // Any status or body code without a mapped message yields null, for example a 418 or a
            // 409 whose code is "001"; then NoNetworkActivity starts and the method returns before
            // reporting or showing anything.
            val messageId =
                makeMessageId(statusCode, errString, errorType) ?: run {
                    fragment.startActivity(
                        NoNetworkActivity.callOn(
                            fragment
                                .requireContext()
                        )
                    )
                    return
                }
            // Called before the 401 check, so every status that resolves to a message, 401
            // included, goes through faSemiErrorEvent with the resolved text.
            HomeApp.getInstance().faSemiErrorEvent(displayName, null, fragment.getString(messageId))
            // A 401 emits true on astTokenExpired and returns, so no dialog is shown and no
            // dismiss action runs.
            if (statusCode == 401) {
                HomeApp.getInstance().astTokenExpired.onNext(true)
                return
            }
            // The fragment manager tag is the simple name of the companion object's class.
            DenkaDialogFragment
                .call(fragment.getString(messageId))
                .setOnDismissEvent {
                    // The function is built and invoked only when the dialog is dismissed, from
                    // the status and the body text captured above.
                    makeActionToLogoutOrDoNothing(statusCode, errString)()
                }
                .show(fragment.parentFragmentManager, this::class.java.simpleName)
        }

        // 403(GARTANIX)または409のときは再ログインさせる
        private fun makeActionToLogoutOrDoNothing(
            httpStatusCode: Int,
            errString: String
        ): () -> Unit {
            val action = { HomeApp.getInstance().relogin.onNext(true) }
            val doNothing = {}
            // Parse failures become null through runCatching, which ErrorFrom.calculate counts as
            // TRYGLE, so a malformed 403 body never triggers relogin.
            val denkaErrorMessage =
                runCatching { moshi.adapter(DenkaErrorMessage::class.java).fromJson(errString) }.getOrNull()

            // Example: a 403 with message "NG" gives [true, false] and relogin; a 403 with "OK"
            // gives [false, false] and nothing; a 409 gives [false, true]. A 409 only reaches the
            // dialog when its code is "002" or "003", since other 409 codes map to no message.
            val expectedTrueValues = listOf(
                (httpStatusCode == 403) && ErrorFrom.calculate(denkaErrorMessage) == ErrorFrom.GARTANIX,
                httpStatusCode == 409
            )
            return if (expectedTrueValues.any { it }) action else doNothing
        }

        /**
         * Returns null for any status not listed and for any body code not matched below, which
         * the caller treats as a reason to open NoNetworkActivity.
         */
        private fun makeMessageId(
            httpStatusCode: Int,
            errString: String,
            errorType: DenkaError
        ): Int? =
            when (httpStatusCode) {
                // 400 is resolved per request kind, since the same body code maps to different
                // strings for each DenkaError value.
                400 -> create400ErrorMessage(errorType, errString)
                401 -> R.string.denka_failed_gartanix_401
                403 -> {
                    // A body Moshi cannot read becomes null via runCatching and so counts as
                    // TRYGLE.
                    val denkaErrorMessage = runCatching { moshi.adapter(DenkaErrorMessage::class.java)
                        .fromJson(errString) }.getOrNull()
                    when (ErrorFrom.calculate(denkaErrorMessage)) {
                        ErrorFrom.GARTANIX -> R.string.denka_failed_yamroi_403
                        ErrorFrom.TRYGLE -> R.string.denka_failed_torisetu_or_kadendb_403
                    }
                }
                409 -> {
                    // The body's code is compared as a string: "002" and "003" pick their own
                    // messages, and any other code or an unparsable body gives null.
                    when (runCatching { moshi.adapter(DenkaErrorCode::class.java).fromJson(errString) }.getOrNull()?.code) {
                        "002" -> R.string.denka_failed_gartanix_409
                        "003" -> R.string.denka_failed_gartanix_409_003
                        else -> null
                    }
                }
                404 -> {
                    // Only DENKA_REMOVE_IMAGE gets its own 404 text, the same string as its 400
                    // code 1301; every other request kind shares one message.
                    when (errorType) {
                        DenkaError.DENKA_REMOVE_IMAGE -> R.string.denka_failed_denka_remove_image_request_1301

                        else -> R.string.denka_failed_torisetu_or_kadendb_404
                    }
                }
                // 403, 500 and 503 read the same body field to tell GARTANIX from TRYGLE.
                500 -> {
                    val denkaErrorMessage = runCatching { moshi.adapter(DenkaErrorMessage::class.java)
                        .fromJson(errString) }.getOrNull()
                    when (ErrorFrom.calculate(denkaErrorMessage)) {
                        ErrorFrom.GARTANIX -> R.string.denka_failed_gartanix_500
                        ErrorFrom.TRYGLE -> R.string.denka_failed_torisetu_or_kadendb_500
                    }
                }
                503 -> {
                    val denkaErrorMessage = runCatching { moshi.adapter(DenkaErrorMessage::class.java)
                        .fromJson(errString) }.getOrNull()
                    when (ErrorFrom.calculate(denkaErrorMessage)) {
                        ErrorFrom.GARTANIX -> R.string.denka_failed_gartanix_503
                        ErrorFrom.TRYGLE -> R.string.denka_failed_torisetu_or_kadendb_503
                    }
                }
                // 504 reads no body and always maps to the same message.
                504 -> R.string.denka_failed_gartanix_504
                else -> null
            }

        /**
         * Each branch parses the body as DenkaResult and switches on error.code; a parse failure
         * or an absent error gives null. The when has no else, so every DenkaError value needs a
         * branch here. Example: DENKA_REGISTER_POST with code 1601 gives register_product_1601,
         * and with 9999 gives null.
         */
        private fun create400ErrorMessage(code: DenkaError, errString: String): Int? =
            when (code) {
                DenkaError.DENKA_TOKEN_POST ->
                    when (runCatching { moshi.adapter(DenkaResult::class.java).fromJson(errString) }.getOrNull()?.error
                        ?.code) {
                        1301 -> R.string.denka_failed_denka_get_token_1301
                        2000 -> R.string.denka_failed_denka_get_token_2000
                        else -> null
                    }

                DenkaError.DENKA_LIST_POST ->
                    when (runCatching { moshi.adapter(DenkaResult::class.java).fromJson(errString) }.getOrNull()?.error
                        ?.code) {
                        1301 -> R.string.denka_failed_denka_get_denka_ownerships_1301
                        2000 -> R.string.denka_failed_denka_get_denka_ownerships_2000
                        else -> null
                    }

                DenkaError.DENKA_UPDATE_INFO_POST ->
                    when (runCatching { moshi.adapter(DenkaResult::class.java).fromJson(errString) }.getOrNull()?.error
                        ?.code) {
                        1301 -> R.string.denka_failed_denka_update_denka_ownerships_1301
                        1407 -> R.string.denka_failed_denka_update_denka_ownerships_1407
                        2000 -> R.string.denka_failed_denka_update_denka_ownerships_2000
                        else -> null
                    }

                DenkaError.DENKA_REMOVE_POST ->
                    when (runCatching { moshi.adapter(DenkaResult::class.java).fromJson(errString) }.getOrNull()?.error
                        ?.code) {
                        1301 -> R.string.denka_failed_denka_delete_denka_ownerships_1301
                        1407 -> R.string.denka_failed_denka_delete_denka_ownerships_1407
                        2000 -> R.string.denka_failed_denka_delete_denka_ownerships_2000
                        else -> null
                    }

                DenkaError.DENKA_REGISTER_REQUEST_POST ->
                    when (runCatching { moshi.adapter(DenkaResult::class.java).fromJson(errString) }.getOrNull()?.error
                        ?.code) {
                        1301 -> R.string.denka_failed_denka_register_request_1301
                        1401 -> R.string.denka_failed_denka_register_request_1401
                        2000 -> R.string.denka_failed_denka_register_request_2000
                        else -> null
                    }

                DenkaError.DENKA_REGISTER_POST ->
                    when (runCatching { moshi.adapter(DenkaResult::class.java).fromJson(errString) }.getOrNull()?.error
                        ?.code) {
                        1301 -> R.string.denka_failed_denka_register_product_1301
                        1401 -> R.string.denka_failed_denka_register_product_1401
                        1601 -> R.string.denka_failed_denka_register_product_1601
                        2000 -> R.string.denka_failed_denka_register_product_2000
                        else -> null
                    }

                DenkaError.DENKA_AVAILABILITY_POST ->
                    when (runCatching { moshi.adapter(DenkaResult::class.java).fromJson(errString) }.getOrNull()?.error
                        ?.code) {
                        1301 -> R.string.denka_failed_denka_register_request_get_status_1301
                        2000 -> R.string.denka_failed_denka_register_request_get_status_2000
                        else -> null
                    }

                // Upload image maps 2103 and not the 2000 that most other kinds map.
                DenkaError.DENKA_UPLOAD_IMAGE ->
                    when (runCatching { moshi.adapter(DenkaResult::class.java).fromJson(errString) }.getOrNull()?.error
                        ?.code) {
                        1301 -> R.string.denka_failed_denka_upload_image_request_1301
                        2103 -> R.string.denka_failed_denka_upload_image_request_2103
                        else -> null
                    }

                // Get image and remove image map only 1301; any other code gives null.
                DenkaError.DENKA_GET_IMAGE ->
                    when (runCatching { moshi.adapter(DenkaResult::class.java).fromJson(errString) }.getOrNull()?.error
                        ?.code) {
                        1301 -> R.string.denka_failed_denka_get_image_request_1301
                        else -> null
                    }

                DenkaError.DENKA_REMOVE_IMAGE ->
                    when (runCatching { moshi.adapter(DenkaResult::class.java).fromJson(errString) }.getOrNull()?.error
                        ?.code) {
                        1301 -> R.string.denka_failed_denka_remove_image_request_1301
                        else -> null
                    }
            }

        /**
         * Only a message of exactly "NG" counts as GARTANIX. A null body, a missing message or any
         * other text counts as TRYGLE.
         */
        private enum class ErrorFrom {
            GARTANIX,
            TRYGLE;

            companion object {
                fun calculate(denkaMessage: DenkaErrorMessage?): ErrorFrom =
                    when (denkaMessage?.message) {
                        "NG" -> GARTANIX
                        else -> TRYGLE
                    }
            }
        }
    }
}

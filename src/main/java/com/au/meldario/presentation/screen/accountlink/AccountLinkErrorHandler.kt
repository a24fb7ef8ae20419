/*
 * Turns an error from an account-link call into either an error-code dialog or a rethrow.
 * AccountLinkErrorData reads the HTTP status and error body of an HttpException, parses the body
 * with Moshi into a code and message, and keeps a cause. handleError shows the dialog only for
 * status 400 or 500 and rethrows the kept cause for everything else.
 */
package com.au.meldario.presentation.screen.accountlink

import androidx.fragment.app.FragmentActivity

import com.au.meldario.data.api.ErrorResult
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.errorHttpException
import com.squareup.moshi.Moshi

import retrofit2.HttpException

object AccountLinkErrorHandler {

    fun handleError(throwable: Throwable, activity: FragmentActivity) {
        val errorData = AccountLinkErrorData(throwable)
        // When the body did not parse or lacked fields, the dialog falls back to code AL999 and
        // the generic message.
        if (errorData.shouldHandleError()) {
            ErrorCodeDialogFragment.create(
                code = errorData.code ?: "AL999",
                message = errorData.message ?: "操作できませんでした。\n\nしばらく時間をおいてもう一度お試しください。",
                onOkButtonTappedBehavior = ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.None
            )
                .show(activity.supportFragmentManager, null)
        } else throw errorData.cause!!
    }

    class AccountLinkErrorData(cause: Throwable) {
        var httpStatusCode: Int? = null
        var code: String? = null
        var message: String? = null
        var cause: Throwable? = null

        init {
            if (cause is HttpException) {
                httpStatusCode = cause.code()
                // The body text is read once here, then reused both for parsing and for building
                // the kept cause.
                val errorBody = cause.response()!!.errorBody()!!.string()
                val errorRes = convertErrorResponse(errorBody)
                code = errorRes?.code
                message = errorRes?.message
                this.cause = errorHttpException(httpStatusCode!!, errorBody)
            } else this.cause = cause
        }

        /**
         * Returns null instead of throwing when the body is not JSON matching ErrorResult, which
         * leaves code and message null.
         */
        private fun convertErrorResponse(response: String): ErrorResult? {
            return try {
                Moshi.Builder()
                    .build()
                    .adapter(ErrorResult::class.java)
                    .fromJson(response)
            } catch (e: Exception) {
                null
            }
        }

        fun shouldHandleError(): Boolean {
            // Any other status is false, and so is null for non-HTTP errors.
            return httpStatusCode == 400 || httpStatusCode == 500
        }
    }
}

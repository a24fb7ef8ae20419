/*
 * Turns failed API calls into error dialogs. LinoughErrorData reads an HttpException's error body,
 * parses it with Moshi and records where the error came from. handleError and
 * handleErrorInRetryWhen show a dialog only for LINOUGH and GARTANIX_LINOUGH_API errors and pass
 * every other error on. The dialog title uses the nested response's status code for LINOUGH errors
 * and the HTTP status code otherwise. The retry variant gives its dialog a PublishSubject, and
 * under retryWhen the source is resubscribed when that subject emits.
 */
package com.au.meldario.presentation.screen.device.linough

import androidx.fragment.app.FragmentActivity

import com.au.meldario.data.api.LinoughErrorResponse
import com.au.meldario.data.api.LinoughErrorResponseOriginal
import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.presentation.screen.failure.JcomLiteInitialErrorCodeDialogFragment
import com.au.meldario.util.errorHttpException
import com.squareup.moshi.Moshi

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import retrofit2.HttpException

class LinoughErrorHandler {

    companion object {

        /**
         * Shows the dialog and returns, so the caller's flow does not wait for it;
         * onOkButtonTappedBehavior is handed to the dialog unchanged.
         */
        fun handleError(
            throwable: Throwable,
            activity: FragmentActivity,
            onOkButtonTappedBehavior: ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType = ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.Back
        ) {
            val errData = LinoughErrorData(throwable)
            // Only LINOUGH and GARTANIX_LINOUGH_API errors get a dialog. Anything else is rethrown
            // as the stored cause, which for HTTP failures is the rebuilt exception.
            if (errData.linoughErrorFrom != LinoughErrorFrom.LINOUGH && errData.linoughErrorFrom != LinoughErrorFrom.GARTANIX_LINOUGH_API) {
                throw errData.cause!!
            }

            // Example: HTTP 400 whose body nests statusCode 404 with errorCode E1 gives the title
            // E1(404) for a LINOUGH error, but E1(400) if the body had no nested response.
            val statusCode = if (errData.linoughErrorFrom == LinoughErrorFrom.LINOUGH) {
                errData.linoughHttoStatusCode
            } else {
                errData.httpStatusCode
            }
            // The !! holds for both accepted origins, because judgeAndSet sets them only after
            // both code and message parsed as non-null.
            val title = "${errData.code!!}($statusCode)"
            val message =  errData.message!!
            ErrorCodeDialogFragment.create(title, message, onOkButtonTappedBehavior).show(activity.supportFragmentManager, null)
        }

        /**
         * Builds the same title and message as handleError but uses the dialog that takes the
         * retry subject. It throws unless the error is LINOUGH or GARTANIX_LINOUGH_API.
         */
        private fun showErrorDialog(errData: LinoughErrorData, activity: FragmentActivity, subject: PublishSubject<Unit>) {
            if (!isStay(errData)) {
                throw RuntimeException("ライナフエラーであることを確認してください")
            }

            val statusCode = if (errData.linoughErrorFrom == LinoughErrorFrom.LINOUGH) {
                errData.linoughHttoStatusCode
            } else {
                errData.httpStatusCode
            }

            val title = "${errData.code!!}($statusCode)"
            val message =  errData.message!!
            JcomLiteInitialErrorCodeDialogFragment.create(title, message, subject).show(activity.supportFragmentManager, null)
        }

        /**
         * ライナフエラーのときはフローを停止する
         */
        private fun isStay(errData: LinoughErrorData): Boolean {
            return errData.linoughErrorFrom == LinoughErrorFrom.LINOUGH || errData.linoughErrorFrom == LinoughErrorFrom.GARTANIX_LINOUGH_API
        }

        /**
         * Intended as a retryWhen handler. Each upstream error maps either to a fresh subject,
         * whose emissions trigger a retry, or to an error that ends the stream with the stored
         * cause.
         */
        fun handleErrorInRetryWhen(throwable: Observable<Throwable>, activity: FragmentActivity): Observable<Unit> {
            return throwable.flatMap {
                val errData = LinoughErrorData(it)
                if (isStay(errData)) {
                    // A new subject is made per error and handed to the dialog before it is
                    // returned, so each error's retry depends only on its own dialog.
                    PublishSubject.create<Unit>().apply { showErrorDialog(errData, activity, this) }
                }
                else {
                    return@flatMap Observable.error<Unit>(errData.cause)
                }
            }

        }
    }

    enum class LinoughErrorFrom {
        LINOUGH,
        GARTANIX_LINOUGH_API,
        GUI_BACKEND,
        UNKNOWN,
    }

    /**
     * Accepts any Throwable, but only an HttpException is parsed. Anything else keeps its own
     * cause and leaves linoughErrorFrom null, so both handlers treat it as a non-Linough error.
     */
    class LinoughErrorData(cause: Throwable) {

        var httpStatusCode: Int? = null
        var linoughErrorFrom: LinoughErrorFrom? = null
        var code: String? = null
        var message: String? = null
        var cause: Throwable? = null
        var linoughHttoStatusCode: Int?  = null
        var linoughResponse: LinoughErrorResponseOriginal? = null


        init {
            if (cause is HttpException) {
                httpStatusCode = cause.code()
                // The body is read into a string once and reused for parsing and for the rebuilt
                // exception; the !! throw if the exception carries no response or no error body.
                val errorBody = cause.response()!!.errorBody()!!.string()
                judgeAndSet(errorBody)
                // The stored cause is the exception built by errorHttpException from the status
                // and body string, not the original HttpException.
                this.cause = errorHttpException(httpStatusCode!!, errorBody)
            } else {
                this.cause = cause
            }
        }

        override fun toString(): String {
            return String.format(
                "cause = %s, httpStatusCode = %d, linoughErrorFrom = %s, code = %s, message = %s, linoughResponse = %s",
                cause,
                httpStatusCode,
                linoughErrorFrom,
                this.code,
                this.message,
                this.linoughResponse
            )
        }

        /**
         * The checks run in this order. Code, message and nested response mean LINOUGH. Code and
         * message alone mean GARTANIX_LINOUGH_API. A string "message" field in any JSON object means
         * GUI_BACKEND. Otherwise the error is UNKNOWN. Parse failures count as null.
         */
        private fun judgeAndSet(json: String) {
            val linoughResponse: LinoughErrorResponse? = try {
                parseLinoughResponse(json)
            } catch (e: Throwable) {
                null
            }
            code = linoughResponse?.errorCode
            message = linoughResponse?.errorMessage
            // Always assigns, so linoughResponse becomes null when the body has no nested
            // response.
            linoughResponse?.response.let { this.linoughResponse = it }
            if (code != null && message != null && linoughResponse?.response != null) {
                this.linoughHttoStatusCode = linoughResponse.response.statusCode
                linoughErrorFrom = LinoughErrorFrom.LINOUGH
                return
            }
            // Reached when code and message parsed but no nested response did.
            if (code != null && message != null) {
                linoughErrorFrom = LinoughErrorFrom.GARTANIX_LINOUGH_API
                return
            }
            // Falls back to reading the body as a plain JSON object. A JSON array or non-JSON body
            // fails here and counts as null.
            val response: Map<String, Any?>? = try {
                parseResponse(json)
            } catch (e: Throwable) {
                null
            }
            // This overwrites message, while code may keep a value from the first parse. A
            // non-string message such as a number yields null and leads to UNKNOWN.
            message = response?.get("message") as? String
            if (message != null) {
                linoughErrorFrom = LinoughErrorFrom.GUI_BACKEND
                return
            }
            linoughErrorFrom = LinoughErrorFrom.UNKNOWN
            return
        }

        /**
         * A new Moshi instance and adapter are built on every call; nothing is cached between
         * errors.
         */
        private fun parseLinoughResponse(json: String): LinoughErrorResponse? {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter(LinoughErrorResponse::class.java)
            return adapter.fromJson(json)
        }

        private fun parseResponse(json: String): Map<String, Any?>? {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter<Map<String, Any?>>(Map::class.java)
            return adapter.fromJson(json)
        }
    }

}

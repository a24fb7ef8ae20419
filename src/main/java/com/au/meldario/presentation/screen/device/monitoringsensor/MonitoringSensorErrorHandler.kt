/*
 * Turns a failure from a monitoring-sensor call into an error screen or dialog for the user.
 * MonitoringSensorErrorData pulls an HTTP status, an error code and a message out of a Retrofit
 * HttpException by parsing its error body with Moshi into ErrorResponse. handleError chooses
 * between the no-network screen, a re-login dialog for 401 and a general dialog.
 * handleErrorAndFinish changes only what the OK button does, and handleErrorCustom shows a dialog
 * whose OK runs a handler supplied by the caller.
 */
package com.au.meldario.presentation.screen.device.monitoringsensor

import androidx.fragment.app.FragmentActivity
import com.au.gartanix.R
import com.squareup.moshi.Moshi

object MonitoringSensorErrorHandler {

    /**
     * Reads the error body once, in init. For any other throwable only cause is set, and the
     * status, code and message stay null, so callers fall back to their default texts.
     */
    class MonitoringSensorErrorData(cause: Throwable) {
        var httpStatusCode: Int? = null
        var message: String? = null
        var code: String? = null
        var cause: Throwable? = null

        init {
            if (cause is retrofit2.HttpException) {
                httpStatusCode = cause.code()

                // A response body can be consumed only once, so the string is kept and reused for
                // both parsing and the wrapped exception.
                val errorJsonString = (cause.response() as retrofit2.Response<*>).errorBody()!!.string()

                (convertErrorResponse(errorJsonString, httpStatusCode?:999))?.let {
                    message = it.errorMessage
                    code = it.errorCode
                }

                // cause becomes an exception built from the status and the raw body, not the
                // original HttpException.
                this.cause = com.au.meldario.util.errorHttpException(httpStatusCode!!, errorJsonString)
            } else {
                this.cause = cause
            }
        }

        private fun convertErrorResponse(json: String, httpErrorCode: Int): com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler.ErrorResponse? {
            // A body that is not valid JSON falls back to a code from the HTTP status and the 404 message
            return try {
                Moshi
                    .Builder()
                    .build()
                    .adapter(com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler.ErrorResponse::class.java)
                    .fromJson(json)
            } catch (e: Exception) {
                com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler.ErrorResponse("MS${httpErrorCode}",
                    com.au.meldario.application.HomeApp.getInstance().applicationContext.getString(R.string.monitoring_sensor_api_404))
            }
        }


    }

    /**
     * Network errors are checked first, so a connectivity failure opens NoNetworkActivity whatever
     * the status. For example, a 500 whose body is not JSON gets code MS500 and the
     * monitoring_sensor_api_404 text from the parser, then reaches the else branch, which shows
     * that code. MS099 is used only when no code was parsed.
     */
    fun handleError(throwable: Throwable, activity: FragmentActivity, type: com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType = com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.None) {
        val errorData = com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler.MonitoringSensorErrorData(throwable)
        when {
            com.au.meldario.presentation.screen.failure.NoNetworkActivity.isNetworkError(throwable) -> {
                activity.startActivity(com.au.meldario.presentation.screen.failure.NoNetworkActivity.callOn(activity))
            }
            errorData.httpStatusCode == 401 -> {
                val dialog = com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment.create(
                    errorData.code?:"MS099",
                    errorData.message?:activity.getString(R.string.monitoring_sensor_error_message_re_login),
                    type
                )
                // Confirming the 401 dialog emits true on the app-wide relogin subject.
                dialog.okClickListener = {
                    com.au.meldario.application.HomeApp.getInstance().relogin.onNext(true)
                }
                dialog.show(activity.supportFragmentManager, null)
            }
            else -> {
                val dialog = com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment.create(
                    errorData.code?:"MS099",
                    errorData.message?:activity.getString(R.string.monitoring_sensor_general_error_message),
                    type
                )
                dialog.show(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * Shows the same dialogs as handleError, with the OK behaviour set to FinishActivity.
     */
    fun handleErrorAndFinish(throwable: Throwable, activity: FragmentActivity) {
        handleError(throwable, activity, com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.FinishActivity)
    }

    fun handleErrorCustom(throwable: Throwable, activity: FragmentActivity, customOkHandler: () -> Unit) {
        // A local subclass with no constructor arguments, so the fragment manager can recreate it;
        // the OK listener is set after construction.
        class CustomErrorCodeDialogFragment: com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment()

        val errorData = com.au.meldario.presentation.screen.device.monitoringsensor.MonitoringSensorErrorHandler.MonitoringSensorErrorData(throwable)
        val dialog = CustomErrorCodeDialogFragment().apply { okClickListener = customOkHandler }
        // Unlike handleError, this path has no network or 401 branch, and it falls back to code
        // G099 with a fixed message.
        dialog.setup(
            errorData.code?:"G099",
            errorData.message?:"操作できませんでした。\n\nしばらく時間をおいてもう一度お試しください。",
            com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.None
        ).show(activity.supportFragmentManager, null)
    }

    /**
     * Moshi fills these fields from the JSON keys of the same names.
     */
    private data class ErrorResponse(
        val errorCode: String,
        val errorMessage: String
    )
}

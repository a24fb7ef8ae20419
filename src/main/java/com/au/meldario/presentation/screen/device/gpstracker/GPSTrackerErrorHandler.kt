/*
 * Turns exceptions from GPS tracker API calls into an error-code dialog. GPSTrackerErrorData reads
 * a Retrofit HttpException's status and parses its body as JSON into a code and a message.
 * handleError shows the dialog only for status 400 and rethrows anything else, while
 * handleErrorCustom always shows one with a caller-supplied OK action.
 */
package com.au.meldario.presentation.screen.device.gpstracker

import androidx.fragment.app.FragmentActivity

import com.au.meldario.presentation.screen.failure.ErrorCodeDialogFragment
import com.au.meldario.util.errorHttpException
import com.au.gartanix.R
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonDataException
import java.io.IOException

import retrofit2.HttpException

/**
 * みまもりayumuのエラーハンドラ
 */
object GPSTrackerErrorHandler {

    /**
     * エラーハンドラ
     *
     * @param throwable キャッチしたエラーを受け取る
     * @param activity エラーアラートダイアログを表示するための呼び出し元アクティビティ
     * @param type 呼び出し元アクティビティに対して行うコールバック
     */
    fun handleError(throwable: Throwable, activity: FragmentActivity, type: ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType = ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.None) {

        val errorData = GPSTrackerErrorData(throwable)

        // Only HTTP 400 is handled here; every other status and any non-HTTP throwable goes to the
        // else branch.
        if (errorData.shouldHandleError()) {

            // A body that did not parse leaves the code and message null, so these defaults are
            // shown instead.
            val code = errorData.code ?: "G099"
            val message = errorData.message ?: activity.getString(R.string.gps_general_error_message)

            ErrorCodeDialogFragment.create(
                code = code,
                message = message,
                onOkButtonTappedBehavior = type
            ).show(activity.supportFragmentManager, null)

        } else {
            // For an HttpException this rethrows the exception built from the status and body;
            // otherwise it rethrows the original throwable.
            throw errorData.cause!!
        }
    }

    /**
     * エラーハンドラ（アクティビティ終了通知つき）
     *
     * @param throwable キャッチしたエラーを受け取る
     * @param activity エラーアラートダイアログを表示するための呼び出し元アクティビティ
     */
    fun handleErrorAndFinish(throwable: Throwable, activity: FragmentActivity) {
        // Works the same as handleError, except that pressing OK finishes the activity.
        handleError(throwable, activity,ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.FinishActivity)
    }

    /**
     * エラーハンドラ（カスタムなエラーダイアログ表示）
     *
     * @param throwable キャッチしたエラーを受け取る
     * @param activity エラーアラートダイアログを表示するための呼び出し元アクティビティ
     * @param customOkHandler OKボタン押下時に任意に処理を差し込むためのブロック
     */
    fun handleErrorCustom(throwable: Throwable, activity: FragmentActivity, customOkHandler: () -> Unit) {

        /**
         * エラーコードを表示するフラグメントを継承したカスタムフラグメント
         *
         * [ErrorCodeDialogFragment]のOKボタン押下時の処理を差し替える
         *
         *  [okClickListener]：差し替え対象
         */
        class CustomErrorCodeDialogFragment : ErrorCodeDialogFragment()

        // No status check is made here, so a dialog appears for any throwable, including non-HTTP
        // ones, with the default text when nothing was parsed.
        val errorData = GPSTrackerErrorData(throwable)

        // A local subclass instance gets okClickListener set before setup, so pressing OK runs
        // customOkHandler.
        CustomErrorCodeDialogFragment().apply { okClickListener = customOkHandler }.setup(
            code = errorData.code ?: "G099",
            message = errorData.message ?: "操作できませんでした。\n\nしばらく時間をおいてもう一度お試しください。",
            onOkButtonTappedBehavior = ErrorCodeDialogFragment.OnOkButtonTappedBehaviorType.None
        ).show(activity.supportFragmentManager, null)
    }

    /**
     * エラーデータ構造体
     *
     * @param cause キャッチされたエラー構造体
     */
    class GPSTrackerErrorData(cause: Throwable) {

        var httpStatusCode: Int? = null
        var message: String? = null
        var code: String? = null
        var cause: Throwable? = null

        init {
            // The body is read once here and reused both for parsing and for the replacement
            // cause.
            if (cause is HttpException) {

                httpStatusCode = cause.code()

                val errorMessage = cause.response()?.errorBody()?.string()!!

                // A body such as {"errorCode":"G101","errorMessage":"..."} fills the code and
                // message; a body that fails to parse leaves both null.
                convertErrorResponse(errorMessage)?.let { errorResponse ->
                    message = errorResponse.errorMessage
                    code = errorResponse.errorCode
                }
                this.cause = errorHttpException(httpStatusCode!!, errorMessage)
            } else {
                this.cause = cause
            }
        }

        /**
         * A new Moshi instance is built per call, and I/O or JSON data errors are caught and
         * returned as null.
         */
        private fun convertErrorResponse(json: String): ErrorResponse? {
            return try {
                Moshi.Builder().build().adapter(ErrorResponse::class.java).fromJson(json)
            } catch (e: IOException) {
                null
            } catch (e: JsonDataException) {
                null
            }
        }

        /**
         * Decides between showing a dialog and rethrowing in handleError.
         */
        fun shouldHandleError(): Boolean {
            return httpStatusCode == 400
        }
    }

    /**
     * APIエラーレスポンス
     *
     * @param errorMessage APIが返した表示する文字列
     * @param errorCode APIが返した文字列「Gxxx」
     */
    private data class ErrorResponse(
        val errorCode: String,
        val errorMessage: String
    )
}

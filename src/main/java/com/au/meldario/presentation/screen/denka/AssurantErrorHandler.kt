/*
 * Turns a failed claim API response into a user-facing dialog and an optional analytics event.
 * showErrorDialog maps the HTTP status and the failing call to a string resource, decides whether
 * the dialog shows its link text, shows a DenkaDialogFragment, and reports the message when a
 * screen name is given. All members sit in the companion, so no instance is needed.
 */
package com.au.meldario.presentation.screen.denka

import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.gartanix.R
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody

class AssurantErrorHandler {

    companion object {

        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory()) // KotlinJsonAdapterFactory required for Kotlin reflection
            .build()

        /**
         * The when is exhaustive, so adding an AssurantError constant will not compile until it
         * has a resource here.
         */
        private fun create400ErrorMessage(
            code: AssurantError
        ):  Int{
            return when(code) {
                AssurantError.GET_CLAIM_LIST ->  R.string.ghome_assurant_get_claim_400_error
                AssurantError.GET_CALIM_HISTORY ->  R.string.ghome_assurant_get_claim_history_400_error
                AssurantError.POST_CLAIM_REGISTER ->  R.string.ghome_assurant_post_register_claim_400_error
            }
        }

        private fun makeErrorMessage(
            statusCode: Int,
            errorBody: String,
            errorType: AssurantError
        ): Int {

            // For example, 500 gives the 500 resource, while 403 or 502 fall through to the
            // unexpected-error resource.
            return when (statusCode) {
                401 -> {
                    R.string.ghome_assurant_401_error
                }
                404 -> {
                    R.string.ghome_assurant_404_error
                }
                400 -> create400ErrorMessage(errorType)
                500 -> {
                    R.string.ghome_assurant_500_error
                }
                else -> {
                    //未知のエラー
                    R.string.ghome_assurant_unexcpected_error

                }
            }
        }

        fun showErrorDialog(
            fragment: Fragment,
            statusCode: Int,
            errorBody: ResponseBody,
            errorType: AssurantError,
            displayName: String?
        ) {
            // string() reads and consumes the whole response body, so the same ResponseBody cannot
            // be read again afterwards.
            val errorMessage = makeErrorMessage(statusCode, errorBody.string(), errorType)
            val isShowLinkText = isShowLinkText(statusCode)
            DenkaDialogFragment.call(
                fragment.getString(errorMessage),
                isShowLinkText
            ).show(fragment.parentFragmentManager, javaClass.simpleName)

            // The analytics event is sent only when a display name is supplied, and it carries the
            // same resolved message text as the dialog.
            if (displayName != null) {
                HomeApp.instance.faSemiErrorEvent(displayName, null, fragment.getString(errorMessage))
            }
        }
        /**
         * Link text is hidden for 400, 401 and 404 and shown for every other code, including 500
         * and unknown ones.
         */
        private fun isShowLinkText(statusCode: Int): Boolean {
            return when(statusCode) {
                401,  404, 400 -> {
                    false
                }
                else -> {
                    true
                }
            }
        }
    }
}

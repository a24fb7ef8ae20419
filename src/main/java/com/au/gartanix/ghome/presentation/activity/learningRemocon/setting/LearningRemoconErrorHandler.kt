/*
 * Turns a failed learning remote API response into a user-facing dialog and an analytics event.
 * The status code selects a string resource. For 400, the failing call chosen from
 * LearningRemoconError refines it. For 409, 500 and 503, a parsed error body refines it. For 401
 * and 409, dismissing the dialog triggers a relogin or opens MainActivity. Every path shows a
 * DenkaDialogFragment and then reports the same message text through faSemiErrorEvent.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

import androidx.fragment.app.Fragment
import com.au.meldario.application.HomeApp
import com.au.meldario.presentation.screen.denka.screen.common.DenkaDialogFragment
import com.au.meldario.presentation.screen.main.MainActivity
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.entity.GHomeErrorBodyCode
import com.au.gartanix.ghome.domain.entity.GHomeErrorMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody

/**
 * エラー処理.
 */
class LearningRemoconErrorHandler {

    companion object {

        /**
         * エラーメッセージ表示
         */
        fun showCommonErrorMessage(
            fragment: Fragment,
            statusCode: Int,
            errorBody: ResponseBody?,
            errorType: LearningRemoconError,
            displayName: String
        ) {
            // A new Moshi is built on each call. KotlinJsonAdapterFactory lets it map the Kotlin
            // error body classes.
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            // The result is a string resource id. Any status not listed, such as 502, falls to the
            // generic message.
            val message = when (statusCode) {
                // 400は詳細エラー
                400 -> create400ErrorMessage(
                    errorType
                )
                // 401 ログインしなおして
                401 -> R.string.ghome_learning_remocon_api_error_401
                // 403 アクセス権なし
                403 -> R.string.ghome_learning_remocon_api_error_403
                // 404 要求したデータ・APIはない
                404 -> R.string.ghome_learning_remocon_api_error_404
                // 409 重複リクエスト
                409 ->
                    try {
                        // エラーボディのコードで文言を切り替える
                        val adapter: JsonAdapter<GHomeErrorBodyCode> =
                            moshi.adapter(GHomeErrorBodyCode::class.java)
                        // A null body becomes an empty string. The parse fails on it, and the
                        // catch returns the generic 409 message.
                        val e = adapter.fromJson(errorBody?.string() ?: "")
                        // Codes "002" and "003" share one message. A null result or any other code
                        // gives the generic 409 message.
                        when (e?.code) {
                            "002", "003" -> R.string.ghome_learning_remocon_api_error_409_code_002
                            else -> R.string.ghome_learning_remocon_api_error_409
                        }
                    } catch (e: Exception) {
                        R.string.ghome_learning_remocon_api_error_409
                    }
                // 422 バリデーションエラー
                422 -> R.string.ghome_learning_remocon_api_error_422
                // 500 内部エラー
                500 -> {
                    // エラーボディのメッセージがNGかどうかで文言を切り替える
                    val adt: JsonAdapter<GHomeErrorMessage> =
                        moshi.adapter(GHomeErrorMessage::class.java)
                    // A body that cannot be parsed becomes null, which leads to the generic 500
                    // message.
                    val e = try {
                        adt.fromJson(errorBody?.string() ?: "")
                    } catch (ex: Exception) {
                        null
                    }
                    // Only an exact, case-sensitive "NG" selects the alternate text.
                    when (e?.message) {
                        "NG" -> R.string.ghome_learning_remocon_api_error_500_message_NG
                        else -> R.string.ghome_learning_remocon_api_error_500
                    }
                }
                // 503 サービス利用不可
                503 -> {
                    // エラーボディのメッセージがNGかどうかで文言を切り替える
                    val adt: JsonAdapter<GHomeErrorMessage> =
                        moshi.adapter(GHomeErrorMessage::class.java)
                    // Same parsing and fallback as the 500 branch, with 503 messages.
                    val e = try {
                        adt.fromJson(errorBody?.string() ?: "")
                    } catch (ex: Exception) {
                        null
                    }
                    when (e?.message) {
                        "NG" -> R.string.ghome_learning_remocon_api_error_503_message_NG
                        else -> R.string.ghome_learning_remocon_api_error_503
                    }
                }
                // 504 通信エラー
                504 -> R.string.ghome_learning_remocon_api_error_504
                // その他
                else -> R.string.ghome_learning_remocon_api_error_other
            }
            // 401・409はメッセージを閉じた後に再ログインまたはメイン画面へ遷移する
            if (statusCode == 401 || statusCode == 409) {
                val dialog = DenkaDialogFragment.call(
                    fragment.getString(
                        message
                    )
                )
                // Runs after the user closes the dialog, so the message is always read before
                // navigation happens.
                dialog.setOnDismissEvent {
                    if (statusCode == 401) {
                        // ログインし直し
                        HomeApp.getInstance().relogin.onNext(true)
                    } else if (statusCode == 409) {
                        // Branches on the chosen message rather than the code. For example, a body
                        // {"code":"003"} yields the code_002 message and triggers a relogin. A
                        // missing or unknown code yields the generic 409 message and opens
                        // MainActivity.
                        when (message) {
                            R.string.ghome_learning_remocon_api_error_409 -> {
                                // メイン画面へ遷移する
                                fragment.startActivity(MainActivity.call(fragment.requireContext(), 3))
                            }
                            else -> {
                                // ログインし直し
                                HomeApp.getInstance().relogin.onNext(true)
                            }
                        }
                    }
                }

                // Inside the companion object, javaClass is the companion's class, so the tag is
                // its simple name.
                dialog.show(
                    fragment.parentFragmentManager,
                    javaClass.simpleName
                )
            } else {
                // All other statuses show the same kind of dialog with no dismiss action.
                val dialog = DenkaDialogFragment.call(fragment.getString(message))
                dialog.show(
                    fragment.parentFragmentManager,
                    javaClass.simpleName
                )
            }

            // Logged for every status after the dialog is shown, using the same resolved text the
            // user sees.
            HomeApp.getInstance().faSemiErrorEvent(displayName, null, fragment.getString(message))
        }

        /**
         * 400のみバリエーションあり
         */
        private fun create400ErrorMessage(context: LearningRemoconError): Int {
            // The when covers every enum constant with no else branch. Adding a constant to
            // LearningRemoconError therefore fails to compile until it is given a 400 message
            // here.
            return when (context) {
                LearningRemoconError.LEARNING_REMOCON_LIST_GET -> R.string.ghome_learning_remocon_get_learning_remocon_list_error_400
                LearningRemoconError.LEARNING_REMOCON_DETAIL_GET -> R.string.ghome_learning_remocon_get_learning_remocon_detail_error_400
                LearningRemoconError.LEARNING_REMOCON_REGISTER_POST -> R.string.ghome_learning_remocon_register_learning_remocon_error_400
                LearningRemoconError.LEARNING_REMOCON_RENAME_PATCH -> R.string.ghome_learning_remocon_rename_learning_remocon_name_error_400
                LearningRemoconError.LEARNING_REMOCON_REMOVE_DELETE -> R.string.ghome_learning_remocon_remove_learning_remocon_error_400
                LearningRemoconError.LEARNING_REMOCON_REGISTER_SIGNAL_POST -> R.string.ghome_learning_remocon_register_remocon_button_signal_error_400
                LearningRemoconError.LEARNING_REMOCON_RENAME_SIGNAL_PATCH -> R.string.ghome_learning_remocon_rename_remocon_button_name_error_400
                LearningRemoconError.LEARNING_REMOCON_REMOVE_SIGNAL_DELETE -> R.string.ghome_learning_remocon_remove_remocon_button_error_400
                LearningRemoconError.LEARNING_REMOCON_SIGNAL_GET -> R.string.ghome_learning_remocon_get_remocon_button_signal_error_400
                LearningRemoconError.LEARNING_REMOCON_CONNECT_CONFIRM_POST -> R.string.ghome_learning_remocon_connect_confirm_remocon_button_error_400
                LearningRemoconError.LEARNING_REMOCON_CONTROL_SIGNAL_POST -> R.string.ghome_learning_remocon_post_remocon_button_signal_error_400
            }
        }
    }
}

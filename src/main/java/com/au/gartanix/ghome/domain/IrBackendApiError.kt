/*
 * Turns a failed backend call into user-facing text and shows it. An IrBackendApiError pairs the
 * caught Throwable with an ApiErrorMessage entry that names the failed call. errorMessage switches
 * on the HTTP status and asks that entry for the matching text, except that a 500 whose body
 * parses to the message "NG" is replaced by one shared text. errorResult, linkTextMessage and
 * linkUri are worked out again from the same exception on each read. The two showErrorMessage
 * overloads read errorMessage once, then either show a dialog with the optional link and send an
 * FA event, or show a toast when the text is empty; three enums hold the per-call texts for smart
 * plugs, learning remocons and IR02 calls.
 */
package com.au.gartanix.ghome.domain

import android.net.Uri
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.au.meldario.application.HomeApp
import com.au.meldario.data.api.ErrorResult
import com.au.meldario.domain.denka.entity.DenkaErrorMessage
import com.au.meldario.util.executeBrowser
import com.au.gartanix.R
import com.au.gartanix.ghome.domain.entity.GhomeErrorCode
import com.au.gartanix.ghome.presentation.activity.station.setting.ir02.BlueButtonDialogFragment
import com.squareup.moshi.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import java.net.HttpURLConnection

import retrofit2.HttpException

/**
 * Calls Throwable() with no arguments, so this object's own message and cause stay unset and e is
 * reachable only through the property. apiError must be the entry for the call that raised e,
 * because every text is looked up on it.
 */
class IrBackendApiError(
    val apiError: Companion.ApiErrorMessage,
    val e: Throwable,
) : Throwable() {

    /**
     * Reads errorMessage, so for a 401 or 403 this call rethrows e instead of returning. For a
     * non-HTTP error under any entry but NO_RESPONSE_ERROR the text part is empty: an e whose
     * message is "timeout" gives "_timeout", and a null message gives "_null".
     */
    override fun getLocalizedMessage(): String = "${errorMessage}_${e.localizedMessage}"

    // region domainError
    // 本文途中に出す文字列
    val errorMessage: String
        get() {
            // Only HttpException carries a status code; every other Throwable goes to the else
            // branch below.
            if (e is HttpException) {
                return when (e.code()) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> apiError.getMessage400()
                    // 401 and 403 produce no text: the getter rethrows the original e. Every
                    // reader of errorMessage, including errorResult, getLocalizedMessage and both
                    // showErrorMessage overloads, therefore passes it on to its own caller.
                    HttpURLConnection.HTTP_UNAUTHORIZED -> throw e
                    HttpURLConnection.HTTP_FORBIDDEN -> throw e
                    HttpURLConnection.HTTP_NOT_FOUND -> apiError.getMessage404()
                    HttpURLConnection.HTTP_CONFLICT -> apiError.getMessage409()
                    // 422 has no constant in HttpURLConnection, hence the literal.
                    422 -> apiError.getMessage422()
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                        // Checked before apiError, so the gartanix 500 text overrides the per-API
                        // 500 text for every enum.
                        if (isGartanixInternalError()) {
                            // The error body is fetched only on this 500 path, through
                            // isGartanixInternalError, so responses with other statuses never have
                            // their body read here.
                            return HomeApp.getInstance()
                                .getString(R.string.ir02_500_gartanix_error)
                        }
                        apiError.getMessage500()
                    }
                    // Statuses not listed, such as 502, fall to the else below and yield an empty
                    // string, which showErrorMessage turns into a toast.
                    HttpURLConnection.HTTP_UNAVAILABLE -> apiError.getMessage503()
                    else -> ""
                }
            } else {
                // HTTP 以外のエラーでは、NO_RESPONSE_ERROR の時だけ 422 の文言を返す
                if (apiError == Companion.Smartplug03Error.NO_RESPONSE_ERROR) {
                    // An HttpException wrapped with NO_RESPONSE_ERROR never reaches this branch;
                    // it takes the status switch above like any other entry.
                    return Companion.Smartplug03Error.NO_RESPONSE_ERROR.getMessage422()
                }
            }
            // Reached for every non-HTTP error under any other entry, so those errors always give
            // the empty string.
            return ""
        }

    /**
     * errorMessage is computed twice here, once for the search and once for the result, and both
     * reads rethrow for 401/403. Example: a 404 on Ir02 GET_REMOCON_SENSOR_HISTORY gives text
     * containing "（R381）", and the first run of one capital letter followed by digits is "R381". A
     * text with no such run gives an empty code, and the first match wins if there are several.
     */
    val errorResult: ErrorResult
        get() {
            // 本文からエラーコード（英大文字＋数字）を取り出す
            val error = Regex("[A-Z]\\d+").find(errorMessage)?.value ?: ""
            return ErrorResult(error, errorMessage)
        }

    /**
     * Built per instance and used only by isGartanixInternalError. KotlinJsonAdapterFactory lets
     * Moshi map the Kotlin class by reflection.
     */
    private val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    // The HTTP error body, read once and kept for every later check.
    private val errorBodyText: String? by lazy {
        (e as? HttpException)?.let { it.response()!!.errorBody()!!.string() }
    }

    /**
     * This check runs only for a 500 response. The HTTP error body is parsed as DenkaErrorMessage,
     * and a message of "NG" selects the gartanix-specific text instead of apiError's 500 text. The
     * body is read with string(). An OkHttp response body can be consumed only once.
     */
    private fun isGartanixInternalError(): Boolean =
        errorBodyText?.let { response ->
            try {
                // This local errorMessage shadows the property only inside the block. JSON that
                // cannot be mapped to DenkaErrorMessage throws in fromJson and is caught below,
                // while a body of JSON null makes fromJson return null and the check false.
                // errorBodyText is read before this try, so anything thrown while reading the body
                // reaches the caller of errorMessage.
                val errorMessage =
                    moshi
                        .adapter(DenkaErrorMessage::class.java)
                        .fromJson(response)
                // Exact, case-sensitive comparison: only the message "NG" counts.
                errorMessage?.message == "NG"
            } catch (e: Exception) {
                // A parse failure counts as not gartanix, so the per-API 500 text from apiError is
                // used instead.
                false
            }
        } ?: false

    // 500 の時だけリンク文言を出す
    val linkTextMessage: String
        get() = (e as? HttpException)?.let {
            // The link is offered only for 500, and it does not depend on apiError. A 500 from any
            // enum, including the gartanix internal text, therefore gets the "こちら" link.
            when (it.code()) {
                // Non-HTTP errors reach the elvis below and also get "", so the dialog receives an
                // empty linkText for them.
                HttpURLConnection.HTTP_INTERNAL_ERROR -> "こちら"
                else -> ""
            }
        } ?: ""

    // リンクのタップ先。
    val linkUri: Uri
        get() = Uri.parse(HomeApp.getInstance().getString(R.string.remocon_dialog_link_url))
    // endregion

    companion object {
        // エラー内容をダイアログで表示する
        fun showErrorMessage(fragment: Fragment, irApiError: IrBackendApiError, displayName: String?) {
            // 本文中に出す
            val errorMessage = irApiError.errorMessage
            // Reads errorMessage once; for 401/403 that read rethrows e out of this method before
            // any dialog, toast or FA event.
            if (errorMessage.isNotEmpty()) {
                // ダイアログ本文
                val dialog = BlueButtonDialogFragment.call(
                    message = errorMessage,
                    linkText = irApiError.linkTextMessage,
                )
                // This overload dismisses the dialog before opening the browser. It shows the
                // dialog through the given fragment's parentFragmentManager, so the dialog is
                // hosted by the same manager as that fragment.
                dialog.setOnTapLinkHandler {
                    // ダイアログを閉じてリンク先をブラウザで開く
                    dialog.dismiss()
                    // linkUri is read at tap time, so the URL resource is looked up only when the
                    // link is actually used.
                    fragment.executeBrowser(irApiError.linkUri)
                }.show(fragment.parentFragmentManager, "IrBackendApiError")
                // FA イベント送信
                HomeApp.getInstance()
                    .faSemiErrorEvent(displayName ?: "", null, errorMessage)
            } else {
                // 文言が空の時はトーストのみ表示し、FA は送らない
                Toast.makeText(
                    fragment.context,
                    fragment.getString(R.string.ghome_failed_to_access),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Same flow as the Fragment overload, with two differences: the link handler opens the
        // browser without dismissing the dialog, and the toast uses activity.baseContext.
        fun showErrorMessage(activity: AppCompatActivity, irApiError: IrBackendApiError, displayName: String?) {
            // 本文中に出す
            val errorMessage = irApiError.errorMessage
            if (errorMessage.isNotEmpty()) {
                // ダイアログ本文
                val dialog = BlueButtonDialogFragment.call(
                    message = errorMessage,
                    linkText = irApiError.linkTextMessage,
                )
                    .setOnTapLinkHandler {
                        // リンク先をブラウザで開く
                        activity.executeBrowser(irApiError.linkUri)
                    }

                // Uses the activity's supportFragmentManager under the same tag as the Fragment
                // overload.
                dialog.show(activity.supportFragmentManager, "IrBackendApiError")
                // FA イベント送信
                HomeApp.getInstance()
                    .faSemiErrorEvent(displayName ?: "", null, errorMessage)
            } else {
                // 文言が空の時はトーストのみ表示し、FA は送らない
                Toast.makeText(
                    activity.baseContext,
                    activity.getString(R.string.ghome_failed_to_access),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // One text per HTTP status that errorMessage maps. An empty return is treated by
        // showErrorMessage as no text and leads to the toast. Smartplug03Error uses
        // getUnexpectedCase as its fallback text.
        interface ApiErrorMessage {
            fun getUnexpectedCase(): String
            fun getMessage400(): String
            fun getMessage404(): String
            fun getMessage409(): String
            /**
             * Also returned for a non-HTTP error, but only when apiError is
             * Smartplug03Error.NO_RESPONSE_ERROR.
             */
            fun getMessage422(): String
            /**
             * Not consulted when a 500 body carries the message "NG"; the shared gartanix text is
             * shown instead.
             */
            fun getMessage500(): String
            fun getMessage503(): String
        }

        //
        // Smartplug03
        //
        enum class Smartplug03Error : ApiErrorMessage {
            /**
             * getMessage400 and getMessage404 list every entry with no else, so a new entry will
             * not compile until it is added to both. getMessage409 and getMessage422 use else and
             * fall back to getUnexpectedCase.
             */
            REGISTER_SMARTPLUG_03,
            PATCH_SMARTPLUG_03_RENAME,
            GET_SMARTPLUG_03_STATUS,
            GET_SMARTPLUG_03_REALTIME_STATUS,
            POST_SMARTPLUG_03_COMMAND,
            DELETE_SMARTPLUG_03,
            GET_SMARTPLUG_03_OPERATION_HISTORY,
            GET_SMARTPLUG_03_POWER_USAGE_HISTORY,
            GET_SMARTPLUG_03_VERSION,
            NO_RESPONSE_ERROR, // HTTP 以外のエラー時に 422 の文言を使う
            ;

            /**
             * Uses the same resource as getMessage503, so 503 and every fallback case show one
             * text.
             */
            override fun getUnexpectedCase() = HomeApp.getInstance().getString(R.string.sp03_unexcpected_error)

            override fun getMessage400(): String {
                return when (this) {
                    REGISTER_SMARTPLUG_03 -> HomeApp.getInstance().getString(R.string.sp03_register_400_error)
                    PATCH_SMARTPLUG_03_RENAME ->
                        HomeApp.getInstance().getString(R.string.sp03_patch_rename_400_error)
                    DELETE_SMARTPLUG_03 ->
                        HomeApp.getInstance().getString(R.string.sp03_delete_smartplug_400_error)
                    POST_SMARTPLUG_03_COMMAND ->
                        HomeApp.getInstance().getString(R.string.sp03_post_command_400_error)
                    GET_SMARTPLUG_03_OPERATION_HISTORY ->
                        HomeApp.getInstance().getString(R.string.sp03_get_operation_history_400_error)
                    GET_SMARTPLUG_03_POWER_USAGE_HISTORY ->
                        HomeApp.getInstance().getString(R.string.sp03_get_power_usage_history_400_error)
                    GET_SMARTPLUG_03_VERSION ->
                        HomeApp.getInstance().getString(R.string.sp03_get_version_400_error)
                    // The status reads and NO_RESPONSE_ERROR have no 400 text of their own and
                    // show the fallback.
                    GET_SMARTPLUG_03_STATUS,
                    GET_SMARTPLUG_03_REALTIME_STATUS,
                    NO_RESPONSE_ERROR,
                    -> getUnexpectedCase()
                }
            }

            override fun getMessage404(): String {
                return when (this) {
                    // Registration has a 400 text but no 404 text, so a 404 there shows the
                    // fallback.
                    REGISTER_SMARTPLUG_03 ->
                        getUnexpectedCase()
                    PATCH_SMARTPLUG_03_RENAME ->
                        HomeApp.getInstance().getString(R.string.sp03_patch_rename_404_error)
                    DELETE_SMARTPLUG_03 ->
                        HomeApp.getInstance().getString(R.string.sp03_delete_smartplug_404_error)
                    POST_SMARTPLUG_03_COMMAND ->
                        HomeApp.getInstance().getString(R.string.sp03_post_command_404_error)
                    GET_SMARTPLUG_03_OPERATION_HISTORY ->
                        HomeApp.getInstance().getString(R.string.sp03_get_operation_history_404_error)
                    GET_SMARTPLUG_03_POWER_USAGE_HISTORY ->
                        HomeApp.getInstance().getString(R.string.sp03_get_power_usage_history_404_error)
                    GET_SMARTPLUG_03_VERSION ->
                        HomeApp.getInstance().getString(R.string.sp03_get_version_404_error)
                    GET_SMARTPLUG_03_STATUS,
                    NO_RESPONSE_ERROR,
                    -> getUnexpectedCase()
                    // Among the status reads, only the realtime one has its own 404 text; the
                    // plain status read shows the fallback.
                    GET_SMARTPLUG_03_REALTIME_STATUS ->
                        HomeApp.getInstance().getString(R.string.sp03_get_realtime_status_404_error)
                }
            }

            override fun getMessage409(): String {
                return when (this) {
                    // Only registration has a 409 text; every other entry shows the fallback.
                    REGISTER_SMARTPLUG_03 ->
                        HomeApp.getInstance().getString(R.string.sp03_409_error)
                    else -> getUnexpectedCase()
                }
            }

            override fun getMessage422(): String {
                return when (this) {
                    // The text for NO_RESPONSE_ERROR here is also what errorMessage returns when a
                    // non-HTTP error is wrapped with that entry.
                    POST_SMARTPLUG_03_COMMAND,
                    NO_RESPONSE_ERROR,
                    ->
                        HomeApp.getInstance().getString(R.string.sp03_422_error)
                    else -> getUnexpectedCase()
                }
            }

            /**
             * One 500 text for every entry.
             */
            override fun getMessage500() =
                HomeApp.getInstance().getString(R.string.sp03_500_undefined_error)

            override fun getMessage503() =
                HomeApp.getInstance().getString(R.string.sp03_unexcpected_error)
        }

        //
        // 学習リモコン
        //
        enum class Ir01ApiError : ApiErrorMessage {
            /**
             * getMessage500 has no else and covers all eight entries, so a new entry must be added
             * there. getMessage400 and getMessage404 fall back to failed_to_access, a different
             * resource from getUnexpectedCase.
             */
            DELETE_REMOCON,
            PATCH_REMOCON_NAME,
            GET_LEARNING_REMOCON_LIST,
            DELETE_REMOVE_LEARNING_REMOCON,
            DELETE_APPLIANCE_REMOCON,
            PATCH_APPLIANCE_REMOCON,
            PATCH_LEARNING_REMOCON,
            POST_TRIAL,
            ;

            /**
             * Uses the same resource as getMessage503.
             */
            override fun getUnexpectedCase() =
                HomeApp.getInstance().getString(R.string.ghome_learning_remocon_api_error_other)

            override fun getMessage400(): String {
                return when (this) {
                    PATCH_REMOCON_NAME ->
                        HomeApp.getInstance()
                            .getString(R.string.ghome_rename_station_error_400_Bad_Request)
                    DELETE_REMOVE_LEARNING_REMOCON ->
                        HomeApp.getInstance()
                            .getString(R.string.ghome_learning_remocon_remove_learning_remocon_error_400)
                    // Both rename entries share one 400 text.
                    PATCH_LEARNING_REMOCON,
                    PATCH_APPLIANCE_REMOCON,
                    ->
                        HomeApp.getInstance().getString(R.string.ghome_rename_kaden_error_400_Bad_Request)
                    // The only 400 text here that is a format string; it is filled with a
                    // GhomeErrorCode value.
                    POST_TRIAL ->
                        HomeApp.getInstance()
                            .getString(
                                R.string.ghome_error_400_Bad_Request,
                                GhomeErrorCode.APPLIANCE_MODEL_CHECK_GET_400.errorCode
                            )
                    else -> HomeApp.getInstance().getString(R.string.failed_to_access)
                }
            }

            override fun getMessage404(): String {
                return when (this) {
                    DELETE_REMOCON ->
                        HomeApp.getInstance().getString(R.string.ghome_remove_station_error_404_Not_Found)
                    PATCH_REMOCON_NAME ->
                        HomeApp.getInstance().getString(R.string.ghome_rename_station_error_404_Not_Found)
                    DELETE_REMOVE_LEARNING_REMOCON,
                    DELETE_APPLIANCE_REMOCON,
                    -> HomeApp.getInstance().getString(R.string.ghome_remove_kaden_error_404_Not_Found)
                    PATCH_LEARNING_REMOCON,
                    PATCH_APPLIANCE_REMOCON,
                    ->
                        HomeApp.getInstance().getString(R.string.ghome_rename_kaden_error_404_Not_Found)
                    else -> HomeApp.getInstance().getString(R.string.failed_to_access)
                }
            }

            /**
             * Empty for every Ir01 entry. A 409 therefore leads showErrorMessage to the
             * ghome_failed_to_access toast, and no FA event is sent.
             */
            override fun getMessage409() = ""

            override fun getMessage500() =
                when (this) {
                    // Every branch fills the same 500 format string with a GhomeErrorCode value.
                    // Some entries share a code: both appliance-delete entries use
                    // APPLIANCE_DELETE_DELETE_500, and both appliance-rename entries use
                    // APPLIANCE_RENAME_PATCH_500.
                    DELETE_REMOCON ->
                        HomeApp.getInstance().getString(
                            R.string.ghome_error_500_Internal_Server_Error,
                            GhomeErrorCode.REMOCON_DELETE_DELETE_500.errorCode,
                        )
                    DELETE_REMOVE_LEARNING_REMOCON,
                    DELETE_APPLIANCE_REMOCON,
                    -> HomeApp.getInstance().getString(
                        R.string.ghome_error_500_Internal_Server_Error,
                        GhomeErrorCode.APPLIANCE_DELETE_DELETE_500.errorCode,
                    )
                    PATCH_LEARNING_REMOCON,
                    PATCH_APPLIANCE_REMOCON,
                    ->
                        HomeApp.getInstance().getString(
                            R.string.ghome_error_500_Internal_Server_Error,
                            GhomeErrorCode.APPLIANCE_RENAME_PATCH_500.errorCode,
                        )
                    PATCH_REMOCON_NAME ->
                        HomeApp.getInstance().getString(
                            R.string.ghome_error_500_Internal_Server_Error,
                            GhomeErrorCode.REMOCON_RENAME_PATCH_500.errorCode,
                        )
                    GET_LEARNING_REMOCON_LIST ->
                        HomeApp.getInstance().getString(
                            R.string.ghome_error_500_Internal_Server_Error,
                            GhomeErrorCode.APPLIANCE_LIST_GET_500.errorCode,
                        )
                    // Only this branch appends a line to the formatted text. The line contains
                    // こちら, the same word that linkTextMessage returns for every 500.
                    POST_TRIAL -> {
                        HomeApp.getInstance().getString(
                            R.string.ghome_error_500_Internal_Server_Error,
                            GhomeErrorCode.APPLIANCE_MODEL_CHECK_GET_500.errorCode,
                        ) + "\n詳細はこちら"
                    }
                }

            /**
             * Like 409, empty for every entry, so a 422 ends in the toast path.
             */
            override fun getMessage422() = ""

            override fun getMessage503() =
                HomeApp.getInstance().getString(R.string.ghome_learning_remocon_api_error_other)
        }

        //
        // IR02
        //
        enum class Ir02ApiError : ApiErrorMessage {
            /**
             * getMessage400 and getErrorCode404 list all thirty entries without else, so a new
             * entry must be added to both. getMessage404 and getMessage422 use else.
             */
            GET_REMOCON_LIST,
            POST_REMOCON_REGISTER,
            GET_CONNECTION_INFO,
            PATCH_REMOCON_RENAME,
            POST_APPLIANCE_REGISTER,
            DELETE_REMOCON,
            HEALTH_CHECK_REMOCON,
            POST_APPLINACE_COMMAND,
            GET_APPLIANCE_MAKERS,
            GET_APPLIANCE_MODELS,
            GET_APPLIANCE_MODEL_DETAIL,
            POST_TRIAL,
            DELETE_APPLIANCE_REMOCON,
            PATCH_APPLIANCE_REMOCON,
            GET_APPLIANCE_REMOCON_LIST,
            GET_REMOCON_SENSOR,
            GET_REMOCON_SENSOR_HISTORY,
            GET_LEARNING_REMOCONS,
            GET_LEARNING_REMOCON_DETAIL,
            POST_REGISTER_LEARNING_REMOCON,
            PATCH_RENAME_LEARNING_REMOCON,
            DELETE_LEARNING_REMOCON,
            POST_REGISTER_LEARNING_REMOCON_SIGNAL,
            PATCH_RENAME_LEARNING_REMOCON_SIGNAL,
            DELETE_LEARNING_REMOCON_SIGNAL,
            GET_LEARNING_REMOCON_SIGNAL,
            POST_LEARNING_REMOCON_SIGNAL_TRIAL,
            POST_SEND_LEARNING_REMOCON_SIGNAL,
            GET_APPLIANCE_DETAIL,
            GET_REMOCONS_VERSION,
            ;

            /**
             * Uses the same resource as getMessage503.
             */
            override fun getUnexpectedCase() = HomeApp.getInstance().getString(R.string.ir02_unexcpected_error)

            override fun getMessage400(): String {
                return when (this) {
                    GET_REMOCON_LIST ->
                        HomeApp.getInstance().getString(R.string.ir02_get_list_400_error)
                    POST_REMOCON_REGISTER -> {
                        HomeApp.getInstance().getString(R.string.ir02_post_register_400_error)
                    }
                    GET_CONNECTION_INFO -> {
                        HomeApp.getInstance().getString(R.string.ir02_get_connection_info_400_error)
                    }
                    POST_APPLIANCE_REGISTER -> {
                        HomeApp.getInstance().getString(R.string.ir02_post_appliance_register_400_error)
                    }
                    DELETE_REMOCON -> {
                        HomeApp.getInstance().getString(R.string.ir02_delete_400_error)
                    }
                    HEALTH_CHECK_REMOCON -> {
                        HomeApp.getInstance().getString(R.string.ir02_health_check_400_error)
                    }
                    PATCH_REMOCON_RENAME -> {
                        HomeApp.getInstance().getString(R.string.ir02_patch_rename_400_error)
                    }
                    PATCH_APPLIANCE_REMOCON -> {
                        HomeApp.getInstance().getString(R.string.ir02_patch_appliance_remocon_400_error)
                    }
                    GET_REMOCON_SENSOR_HISTORY -> {
                        HomeApp.getInstance().getString(R.string.ir02_get_sensor_history_400_error)
                    }
                    POST_APPLINACE_COMMAND -> {
                        HomeApp.getInstance().getString(R.string.ir02_post_appliance_command_400_error)
                    }
                    GET_APPLIANCE_MAKERS -> {
                        HomeApp.getInstance().getString(R.string.ir02_get_appliance_makers_list_400_error)
                    }
                    GET_APPLIANCE_MODELS -> {
                        HomeApp.getInstance().getString(R.string.ir02_get_appliance_models_list_400_error)
                    }
                    GET_APPLIANCE_MODEL_DETAIL -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_model_detail_400_error)
                    }
                    POST_TRIAL -> {
                        HomeApp.getInstance().getString(R.string.ir02_post_trial_400_error)
                    }
                    DELETE_APPLIANCE_REMOCON -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_delete_appliance_remocon_400_error)
                    }
                    GET_APPLIANCE_REMOCON_LIST -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    // Every learning-remocon entry from here through
                    // POST_SEND_LEARNING_REMOCON_SIGNAL uses the same 400 resource as
                    // GET_APPLIANCE_REMOCON_LIST.
                    GET_LEARNING_REMOCONS -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    GET_LEARNING_REMOCON_DETAIL -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    POST_REGISTER_LEARNING_REMOCON -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    PATCH_RENAME_LEARNING_REMOCON -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    DELETE_LEARNING_REMOCON -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    POST_REGISTER_LEARNING_REMOCON_SIGNAL -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    PATCH_RENAME_LEARNING_REMOCON_SIGNAL -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    DELETE_LEARNING_REMOCON_SIGNAL -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    GET_LEARNING_REMOCON_SIGNAL -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    POST_LEARNING_REMOCON_SIGNAL_TRIAL -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    POST_SEND_LEARNING_REMOCON_SIGNAL -> {
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_remocon_list_400_error)
                    }
                    GET_APPLIANCE_DETAIL -> {
                        HomeApp.getInstance().getString(R.string.ir02_get_appliance_detail_400_error)
                    }
                    // These two have no 400 text; the empty string sends showErrorMessage to the
                    // toast path.
                    GET_REMOCONS_VERSION, GET_REMOCON_SENSOR, -> ""
                }
            }

            /**
             * 404 エラー文言に埋め込むエラーコード
             */
            private fun getErrorCode404(): String {
                // Read only by the literal-text branch of getMessage404, and each of the eleven
                // entries in that branch maps to a non-empty code below.
                return when (this) {
                    GET_REMOCON_LIST -> ""
                    POST_REMOCON_REGISTER -> ""
                    GET_CONNECTION_INFO -> ""
                    PATCH_REMOCON_RENAME -> ""
                    POST_APPLIANCE_REGISTER -> ""
                    DELETE_REMOCON -> ""
                    HEALTH_CHECK_REMOCON -> ""
                    POST_APPLINACE_COMMAND -> ""
                    GET_APPLIANCE_MAKERS -> ""
                    GET_APPLIANCE_MODELS -> ""
                    GET_APPLIANCE_MODEL_DETAIL -> ""
                    POST_TRIAL -> ""
                    DELETE_APPLIANCE_REMOCON -> ""
                    PATCH_APPLIANCE_REMOCON -> ""
                    GET_APPLIANCE_REMOCON_LIST -> ""
                    GET_REMOCON_SENSOR -> ""
                    // Ends up inside the 404 text as "（R381）", where errorResult's pattern picks
                    // it out as the error code.
                    GET_REMOCON_SENSOR_HISTORY -> "R381"
                    GET_LEARNING_REMOCONS -> ""
                    GET_LEARNING_REMOCON_DETAIL -> "R371"
                    POST_REGISTER_LEARNING_REMOCON -> "R379"
                    PATCH_RENAME_LEARNING_REMOCON -> "R372"
                    DELETE_LEARNING_REMOCON -> "R373"
                    POST_REGISTER_LEARNING_REMOCON_SIGNAL -> "R380"
                    PATCH_RENAME_LEARNING_REMOCON_SIGNAL -> "R374"
                    DELETE_LEARNING_REMOCON_SIGNAL -> "R375"
                    GET_LEARNING_REMOCON_SIGNAL -> "R376"
                    POST_LEARNING_REMOCON_SIGNAL_TRIAL -> "R377"
                    POST_SEND_LEARNING_REMOCON_SIGNAL -> "R378"
                    GET_APPLIANCE_DETAIL -> "TODO 400"
                    GET_REMOCONS_VERSION -> ""
                }
            }

            /**
             * Mixes resource texts with one text built here from a literal whose code comes from
             * getErrorCode404. Entries without a branch, such as GET_REMOCON_LIST or
             * GET_APPLIANCE_MAKERS, get failed_to_access.
             */
            override fun getMessage404(): String {
                return when (this) {
                    POST_REMOCON_REGISTER ->
                        HomeApp.getInstance().getString(R.string.ir02_post_register_404_error)
                    POST_APPLIANCE_REGISTER ->
                        HomeApp.getInstance()
                            .getString(R.string.ir02_post_control_appliance_register_404_error)
                    DELETE_REMOCON ->
                        HomeApp.getInstance().getString(R.string.ir02_delete_404_error)
                    HEALTH_CHECK_REMOCON ->
                        HomeApp.getInstance().getString(R.string.ir02_health_check_404_error)
                    PATCH_REMOCON_RENAME ->
                        HomeApp.getInstance().getString(R.string.ir02_patch_rename_404_error)
                    PATCH_APPLIANCE_REMOCON ->
                        HomeApp.getInstance()
                            .getString(R.string.ir02_patch_appliance_remocon_404_error)
                    // Example: DELETE_LEARNING_REMOCON maps to "R373", so the text reads
                    // "リモコンの状態が異常です。（R373）" followed by the retry line, and errorResult then
                    // reports R373 as the code.
                    GET_REMOCON_SENSOR_HISTORY,
                    GET_LEARNING_REMOCON_DETAIL,
                    POST_REGISTER_LEARNING_REMOCON,
                    PATCH_RENAME_LEARNING_REMOCON,
                    DELETE_LEARNING_REMOCON,
                    POST_REGISTER_LEARNING_REMOCON_SIGNAL,
                    PATCH_RENAME_LEARNING_REMOCON_SIGNAL,
                    DELETE_LEARNING_REMOCON_SIGNAL,
                    GET_LEARNING_REMOCON_SIGNAL,
                    POST_LEARNING_REMOCON_SIGNAL_TRIAL,
                    POST_SEND_LEARNING_REMOCON_SIGNAL,
                    -> {
                        "リモコンの状態が異常です。（${getErrorCode404()}）\nしばらく時間をおいてもう一度お試しください。"
                    }
                    POST_APPLINACE_COMMAND ->
                        HomeApp.getInstance().getString(R.string.ir02_post_appliance_command_404_error)
                    GET_APPLIANCE_MODEL_DETAIL ->
                        HomeApp.getInstance()
                            .getString(R.string.ir02_get_appliance_model_detail_404_error)
                    POST_TRIAL ->
                        HomeApp.getInstance().getString(R.string.ir02_post_trial_404_error)
                    DELETE_APPLIANCE_REMOCON ->
                        HomeApp.getInstance()
                            .getString(R.string.ir02_delete_appliance_remocon_404_error)
                    GET_APPLIANCE_DETAIL ->
                        HomeApp.getInstance().getString(R.string.ir02_get_appliance_detail_404_error)
                    else -> HomeApp.getInstance().getString(R.string.failed_to_access)
                }
            }

            /**
             * One 409 text for every entry.
             */
            override fun getMessage409() =
                HomeApp.getInstance()
                    .getString(R.string.ir02_409_error)

            override fun getMessage422(): String {
                return when (this) {
                    // Only the health check has its own 422 text; every other entry shares
                    // ir02_422_error.
                    HEALTH_CHECK_REMOCON ->
                        HomeApp.getInstance().getString(R.string.ir02_health_check_422_error)
                    else ->
                        HomeApp.getInstance().getString(R.string.ir02_422_error)
                }
            }

            /**
             * One 500 text for every entry, replaced by the ir02_500_gartanix_error text when the
             * 500 body's message is "NG".
             */
            override fun getMessage500() =
                HomeApp.getInstance().getString(R.string.ir02_500_undefined_error)

            /**
             * Uses the same resource as getUnexpectedCase.
             */
            override fun getMessage503() =
                HomeApp.getInstance().getString(R.string.ir02_unexcpected_error)
        }
    }
}

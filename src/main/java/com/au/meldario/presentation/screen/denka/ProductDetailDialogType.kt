/*
 * Describes the dialog variants as enum constants, each with a title, a message, button labels
 * keyed by ButtonType and a gaCategory label. All texts except NOTHING's are read through
 * HomeApp.getInstance() when the enum class is first loaded. So the enum must not be touched
 * before the application instance exists, and those strings keep the locale in effect at that
 * moment. Only NEEDMORETIME's message is rewritten later, through createNeedMoreTimeMessage.
 */
package com.au.meldario.presentation.screen.denka

import com.au.meldario.application.HomeApp
import com.au.gartanix.R

/**
 * message is a var on a singleton constant, so a value set by createNeedMoreTimeMessage stays for
 * every later reader of that constant.
 */
enum class ProductDetailDialogType(
    val title: String,
    var message: String,
    //ダイアログに表示するボタン一覧
    val buttonType: HashMap<ButtonType, String>,
    val gaCategory: String
) {
    NOCONTRACT(
        title = HomeApp.getInstance().getString(R.string.ghome_trouble_support_title),
        message = HomeApp.getInstance()
            .getString(R.string.ghome_trouble_support_description),
        buttonType = hashMapOf(
            Pair(
                ButtonType.POSITIVE, HomeApp.getInstance()
                    .getString(R.string.ghome_trouble_support_dialog_detail)
            ),
            Pair(
                ButtonType.NEGATIVE, HomeApp.getInstance()
                    .getString(R.string.ghome_trouble_support_dialog_close)
            )
        ),
        gaCategory ="トラサポ未契約ダイアログ"
    ),
    REQUIREDPHOTO(
        title = HomeApp.getInstance().getString(R.string.ghome_assurant_required_photo_title),
        message = HomeApp.getInstance()
            .getString(R.string.ghome_assurant_required_photo_message),
        buttonType = hashMapOf(
            Pair(
                ButtonType.POSITIVE, HomeApp.getInstance()
                    .getString(R.string.ghome_assurant_required_photo_positive_button_title)
            ),
            Pair(
                ButtonType.NEGATIVE, HomeApp.getInstance()
                    .getString(R.string.ghome_trouble_support_dialog_close)
            )
        ),
        gaCategory ="トラサポ写真要求ダイアログ"
    ),
    /**
     * Has only a NEGATIVE entry, so looking up ButtonType.POSITIVE in its map gives null.
     */
    NEEDMORETIME(
        title = HomeApp.getInstance()
            .getString(R.string.ghome_assurant_need_more_time_dialog_title),
        message = HomeApp.getInstance()
            .getString(R.string.ghome_assurant_need_more_time_dialog_message),
        buttonType = hashMapOf(
            Pair(
                ButtonType.NEGATIVE, HomeApp.getInstance()
                    .getString(R.string.ghome_trouble_support_dialog_close)
            )
        ),
        gaCategory ="トラサポ28日未満ダイアログ"
    ),
    /**
     * Placeholder with blank texts and an empty button map, so a dialog built from it has no
     * buttons.
     */
    NOTHING("", "", buttonType = HashMap(), gaCategory = "");

    /**
     * For NEEDMORETIME this formats the date into the message and returns the same, now changed,
     * constant. For any other value nothing is changed and the receiver is returned as is.
     */
    fun createNeedMoreTimeMessage(stringDate: String): ProductDetailDialogType {
        when (this) {
            NEEDMORETIME -> {
                // Every hyphen becomes a slash before formatting, so a string 12-34 is inserted as
                // 12/34.
                val message = stringDate.replace("-", "/")
                this.message = HomeApp.getInstance()
                    .getString(R.string.ghome_assurant_need_more_time_dialog_message, message)
                return NEEDMORETIME
            }
            else -> return this
        }

    }
}

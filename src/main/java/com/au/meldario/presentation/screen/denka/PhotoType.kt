/*
 * Lists the kinds of product photo; toString gives the lowercase constant name, such as receipt,
 * which is used as a cache directory name.
 */
package com.au.meldario.presentation.screen.denka

import java.util.Locale

enum class PhotoType {
    WARRANTY,
    RECEIPT,
    //その他
    OTHER,
    //全体
    ENTIRE,
    //拡大1
    POINT1,
    //拡大2
    POINT2,
    //再送信画像
    RESEND;

    override fun toString(): String {
        return super.toString().lowercase(Locale.ROOT)
    }
}

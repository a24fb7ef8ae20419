/*
 * Names three child directories, printed in lowercase.
 */
package com.au.meldario.presentation.screen.denka

//ここでenumクラスを定義する
enum class ChildDir {
    UPLOAD,
    BROKEN,
    RESEND;
    // 小文字の名前を返す
    override fun toString(): String {
        // super.toString() is the constant name, so RESEND prints "resend"; lowercase() ignores
        // the device locale.
        return super.toString().lowercase()
    }
}

/*
 * Lets fragments handle the hardware back key by focusing their root view and attaching a key
 * listener. Subclasses override back to react to the key, or call the disable variant to swallow
 * it.
 */
package com.au.meldario.presentation.base

import android.view.KeyEvent
import android.view.View

import com.trello.rxlifecycle2.components.support.RxFragment

/**
 * 戻るボタン設定クラス
 */
open class CommonFragment : RxFragment() {

    fun setBackBtn(root: View){
        // The root view must be focusable and focused to receive key events.
        root.isFocusableInTouchMode = true
        // 戻る設定
        root.setOnKeyListener { _ , keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                back()
                return@setOnKeyListener true;
            }
            // Other keys, and the press-down of the back key, pass through unhandled.
            return@setOnKeyListener false;
        }
        root.requestFocus()
    }

    fun setDisableBackKeyButton(root: View){
        // 戻る処理無効
        root.isFocusableInTouchMode = true
        // 戻るキーを消費するだけ
        root.setOnKeyListener { _ , keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP
        }
        root.requestFocus()
    }

    // OnKeyListener で戻る
    open fun back(){}
}

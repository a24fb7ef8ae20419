/*
 * Stops an EditText from offering clipboard actions in three ways. It swallows long presses,
 * consumes double-tap events through a gesture detector, and refuses the text-selection action
 * mode. disableClipboard sets up all three on the view. The shared gesture listener supplies the
 * double-tap part, and the callback class supplies the menu part.
 */
package com.au.meldario.common

import android.view.ActionMode
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.widget.EditText
import androidx.core.view.GestureDetectorCompat

object ClipboardHelper {
    fun disableClipboard(editText: EditText) {
        // 長押し処理を無効化(クリップボードを無効化する)
        editText.setOnLongClickListener { true }

        // ダブルタップを無効化(カーソルの移動を無効化する)
        GestureDetectorCompat(
            editText.context,
            DoubleTapDisabledGestureListener
        ).also {
            // The touch listener returns what the detector returns. Events the detector does not
            // consume still reach the EditText's own handling, while consumed double-tap events do
            // not.
            editText.setOnTouchListener { _, event ->
                it.onTouchEvent(event)
            }
        }

        // 右クリックから表示される[切り取り / コピー / 貼り付け / 全選択 / ...] の無効化
        editText.customSelectionActionModeCallback = ClipboardDisableActionModeCallback()
    }
}

/**
 * ダブルタップを無効化するリスナー
 */
val DoubleTapDisabledGestureListener: GestureDetector.SimpleOnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
    // Returning true marks each event inside a double tap as handled, so the detector reports it
    // as consumed.
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return true
    }
}

/**
 * 切り取り / コピー / 貼り付けメニューを無効化するコールバック
 */
class ClipboardDisableActionModeCallback : ActionMode.Callback {
    // Returning false here cancels the selection action mode, so the menu never appears.
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {}
}

package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

/**
 * 学習リモコンのボタン操作メニュー: ボタン追加、名前変更、削除.
 * Passed between screens as a Serializable extra/argument.
 */
enum class OperationMenuType {
    ADD, RENAME, REMOVE
}

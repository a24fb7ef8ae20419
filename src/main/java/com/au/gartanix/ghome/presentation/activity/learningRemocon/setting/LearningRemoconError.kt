/*
 * Names the learning remote API call that failed. LearningRemoconErrorHandler uses it only to
 * choose a call-specific message for HTTP 400. Every other status code ignores it.
 */
package com.au.gartanix.ghome.presentation.activity.learningRemocon.setting

enum class LearningRemoconError {
    LEARNING_REMOCON_LIST_GET, // リモコン一覧取得
    LEARNING_REMOCON_DETAIL_GET, // リモコン詳細取得
    LEARNING_REMOCON_REGISTER_POST, // リモコン登録
    LEARNING_REMOCON_RENAME_PATCH, // リモコン名称変更
    LEARNING_REMOCON_REMOVE_DELETE, // リモコン解除
    LEARNING_REMOCON_REGISTER_SIGNAL_POST, // リモコンボタン登録
    LEARNING_REMOCON_RENAME_SIGNAL_PATCH, // リモコンボタン名称変更
    LEARNING_REMOCON_REMOVE_SIGNAL_DELETE, // リモコンボタン削除
    LEARNING_REMOCON_SIGNAL_GET, // リモコン信号取得
    LEARNING_REMOCON_CONNECT_CONFIRM_POST, // リモコン接続確認
    LEARNING_REMOCON_CONTROL_SIGNAL_POST // リモコン信号操作
}

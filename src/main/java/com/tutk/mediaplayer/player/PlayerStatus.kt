/*
 * Status codes that players return from write; their ordinals are also posted as UI message codes.
 */
package com.tutk.mediaplayer.player

enum class PlayerStatus {
    ID_NONE,
    ID_SUCCESS,
    ID_FAILED,
    ID_BUFFERING,
    ID_PLAYER_READY,
    ID_PLAYER_PLAYING,
    ID_PLAYER_STOPPED,
    ID_PLAYER_LOADING,
    ID_SCALE_CHANGED
}

/*
 * Selects mono or stereo; the audio classes map it to Android channel masks and codec flags.
 */
package com.tutk.mediaplayer.player

enum class ChannelConfig {
    CHANNEL_FMT_MONO,
    CHANNEL_FMT_STEREO
}

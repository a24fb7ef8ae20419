/*
 * Reads the negotiated audio parameters from a Bundle, using 0 for any absent key. It also holds
 * named int constants for codec, data-bit and channel values.
 */
package com.tutk.VALI.util

import android.os.Bundle

class AudioFormat(bundle: Bundle) {
    val bps = bundle.getInt("bps", 0)
    val recv_codec_id = bundle.getInt("recv_codec_id", 0)
    val send_codec_id = bundle.getInt("send_codec_id", 0)
    val recv_sample_fmt = bundle.getInt("recv_sample_fmt", 0)
    val send_sample_fmt = bundle.getInt("send_sample_fmt", 0)
    /**
     * These four are var, so callers can overwrite the Bundle values after construction.
     */
    var recv_channel_fmt = bundle.getInt("recv_channel_fmt", 0)
    var send_channel_fmt = bundle.getInt("send_channel_fmt", 0)
    var recv_sample_rate = bundle.getInt("recv_sample_rate", 0)
    var send_sample_rate = bundle.getInt("send_sample_rate", 0)

    companion object {
        val AUDIO_DATABITS_8 = 0
        val AUDIO_DATABITS_16 = 1
        val AUDIO_CHANNEL_MONO = 0
        val AUDIO_CHANNEL_STERO = 1

        val MEDIA_CODEC_AUDIO_AAC_RAW = 134
        val MEDIA_CODEC_AUDIO_AAC_ADTS = 135
        val MEDIA_CODEC_AUDIO_AAC_LATM = 136
        // Same value as MEDIA_CODEC_AUDIO_AAC_LATM, so a codec id of 136 equals both constants.
        val MEDIA_CODEC_AUDIO_AAC = 136
        val MEDIA_CODEC_AUDIO_G711U = 137
        val MEDIA_CODEC_AUDIO_G711A = 138
        val MEDIA_CODEC_AUDIO_ADPCM = 139
        val MEDIA_CODEC_AUDIO_PCM = 140
        val MEDIA_CODEC_AUDIO_SPEEX = 141
        val MEDIA_CODEC_AUDIO_MP3 = 142
        val MEDIA_CODEC_AUDIO_G726 = 143
    }
}

// Stand-in for the camera SDK's native media-convert library: the audio codecs it converts
// (callers name only PCM).
package com.tutk.libmediaconvert;

public class AudioConvert {
    public enum AudioCodec {
        AUDIO_CODEC_PCM
    }
}

// Stand-in for what the camera SDK's native audio encoder and decoder share: PCM, the one codec
// callers name, needs no conversion, so both copy it through.
package com.tutk.libmediaconvert;

abstract class PcmCoder {
    private AudioConvert.AudioCodec mCodec;

    public boolean create(AudioConvert.AudioCodec codec, int sampleRate, int sampleFormat, int channel) {
        mCodec = codec;
        return codec == AudioConvert.AudioCodec.AUDIO_CODEC_PCM;
    }

    /** Returns the number of bytes written to out. */
    int convert(byte[] data, int length, byte[] out) {
        if (mCodec != AudioConvert.AudioCodec.AUDIO_CODEC_PCM) {
            return 0;
        }
        int size = Math.min(length, out.length);
        System.arraycopy(data, 0, out, 0, size);
        return size;
    }

    public void release() {
        mCodec = null;
    }
}

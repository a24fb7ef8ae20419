// Stand-in for the camera SDK's native audio decoder (PCM passes through; see PcmCoder).
package com.tutk.libmediaconvert;

public class AudioDecoder extends PcmCoder {
    /** Returns the number of decoded bytes written to out. */
    public int decode(byte[] data, int length, byte[] out) {
        return convert(data, length, out);
    }
}

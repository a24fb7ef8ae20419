// Stand-in for the camera SDK's native audio encoder (PCM passes through; see PcmCoder).
package com.tutk.libmediaconvert;

public class AudioEncoder extends PcmCoder {
    /** Returns the number of encoded bytes written to out. */
    public int encode(byte[] data, int length, byte[] out) {
        return convert(data, length, out);
    }
}

// Stand-in for the camera SDK's int32_t helper: little-endian 4-byte ints in IO-control payloads.
package com.tutk.avioctrldefine;

public class int32_t {
    public static byte[] toByteArray(int data) {
        return new byte[]{(byte) data, (byte) (data >>> 8), (byte) (data >>> 16), (byte) (data >>> 24)};
    }

    public static int toInteger(byte[] bytes) {
        return toInteger(bytes, 0);
    }

    public static int toInteger(byte[] bytes, int startPosition) {
        return (bytes[startPosition] & 255) | (bytes[startPosition + 1] & 255) << 8
                | (bytes[startPosition + 2] & 255) << 16 | (bytes[startPosition + 3] & 255) << 24;
    }
}

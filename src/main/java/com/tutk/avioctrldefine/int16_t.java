/*
 * Converts 16-bit values to and from little-endian byte pairs. For example, 0x1234 becomes {0x34,
 * 0x12}, and toShort rebuilds it.
 */
package com.tutk.avioctrldefine;

public class int16_t {
    public static byte[] toByteArray(short data){
        byte[] bytes = new byte[2];
        bytes[0] = (byte) data;
        bytes[1] = (byte) (data >>> 8);
        return bytes;
    }

    public static short toShort(byte[] bytes){
        return toShort(bytes, 0);
    }

    public static short toShort(byte[] bytes, int startPosition){
        // Masking with 255 stops sign extension: byte -1 becomes 255, not -1.
        int lowByte = bytes[startPosition] & 255;
        int highByte = bytes[startPosition + 1] & 255;
        return (short) ((highByte << 8) | lowByte);
    }
}

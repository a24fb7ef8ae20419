// Stand-in for the camera SDK's int8_t helper: single bytes in IO-control payloads.
package com.tutk.avioctrldefine;

public class int8_t {
    public static byte toByte(int data) {
        return (byte) data;
    }

    public static int toInteger(byte data) {
        return data;
    }
}

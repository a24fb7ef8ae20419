/*
 * Parses the reply to the LED status query from a little-endian payload.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SMsgAVIoctrlGetLedStatusResp {
    public final boolean isOn;

    public static final int ID = 2324;
    public static final int DATA_SIZE = 8;

    public SMsgAVIoctrlGetLedStatusResp(byte[] data)
    {
        // A payload shorter than eight bytes gives false instead of throwing.
        if (data.length < DATA_SIZE) {
            this.isOn = false;
            return;
        }

        ByteBuffer buf = ByteBuffer.wrap(data,0,DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        // Only the first two bytes are read, as a char, and any nonzero value counts as on; bytes
        // 01 00 give 1 and so true.
        this.isOn = (buf.getChar() != 0);
    }
}

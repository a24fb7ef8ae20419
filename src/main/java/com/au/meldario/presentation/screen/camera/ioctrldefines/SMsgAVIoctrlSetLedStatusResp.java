/*
 * Parses the result code of the LED set command from the first two bytes, read as an unsigned
 * little-endian value.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SMsgAVIoctrlSetLedStatusResp {
    public final int result;

    public static final int ID = 2326;
    public static final int DATA_SIZE = 8;

    public SMsgAVIoctrlSetLedStatusResp(byte[] data)
    {
        // Short payloads report -1. getChar is unsigned, with a range of 0 to 65535, so a decoded
        // reply can never produce -1.
        if (data.length < DATA_SIZE) {
            this.result = -1; // FAIL
            return;
        }

        ByteBuffer buf = ByteBuffer.wrap(data,0,DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        this.result = buf.getChar();
    }
}

/*
 * Parses the result code of the light status set command from the first two bytes, read as an
 * unsigned little-endian char.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SMsgAVIoctrlSetLightStatusResp {
    public final int result;
    public static final int ID = 2330;
    public static final int DATA_SIZE = 8;

    public SMsgAVIoctrlSetLightStatusResp(byte[] data)
    {
        // Short payloads report -1, which an unsigned char decode can never produce.
        if (data.length < DATA_SIZE) {
            this.result = -1; // FAIL
            return;
        }

        ByteBuffer buf = ByteBuffer.wrap(data,0,DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        this.result = buf.getChar();
    }
}

/*
 * Parses the result code of the light schedule set command from the first two bytes, read as an
 * unsigned little-endian char.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SMsgAVIoctrlSetLightScheduleResp {
    public final int result;

    public static final int ID = 2338;
    public static final int SPOTLIGHT_INDEPENDENT_SETTING_FIRMWARES_ID = 2346;
    public static final int DATA_SIZE = 8;

    public SMsgAVIoctrlSetLightScheduleResp(byte[] data)
    {
        // Short payloads report -1, which cannot come from a decoded reply because getChar is
        // unsigned.
        if (data.length < DATA_SIZE) {
            this.result = -1; // FAIL
            return;
        }

        ByteBuffer buf = ByteBuffer.wrap(data,0,DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        this.result = buf.getChar();
    }
}

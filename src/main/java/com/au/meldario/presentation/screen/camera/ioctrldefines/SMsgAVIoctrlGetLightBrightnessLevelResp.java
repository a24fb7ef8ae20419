/*
 * Parses the brightness level reply by reading the first four bytes as a little-endian int.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SMsgAVIoctrlGetLightBrightnessLevelResp {

    public final int level;
    public static final int ID = 2332;
    public static final int DATA_SIZE = 8;

    public SMsgAVIoctrlGetLightBrightnessLevelResp(byte[] data)
    {
        // A payload shorter than eight bytes gives level -1 instead of throwing.
        if (data.length < DATA_SIZE) {
            this.level = -1;
            return;
        }

        ByteBuffer buf = ByteBuffer.wrap(data,0,DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        // For example, bytes 32 00 00 00 decode to 50.
        this.level = buf.getInt();
    }
}

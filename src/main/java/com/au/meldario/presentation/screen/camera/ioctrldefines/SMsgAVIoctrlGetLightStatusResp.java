/*
 * Parses the light status reply into an on flag from byte 0 and a duration from byte 1.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SMsgAVIoctrlGetLightStatusResp {

    public final boolean isOn;
    public final int during;

    public static final int ID = 2328;
    public static final int DATA_SIZE = 8;

    public SMsgAVIoctrlGetLightStatusResp(byte[] data)
    {
        // Payloads under eight bytes give off with a duration of zero.
        if (data.length < DATA_SIZE) {
            this.isOn = false;
            this.during = 0;
            return;
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(data,0,DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        this.isOn = (byteBuffer.get() != 0);
        // The byte is sign-extended, so a value above 127 comes out negative; 0xC8 reads as -56.
        this.during = byteBuffer.get();
    }
}

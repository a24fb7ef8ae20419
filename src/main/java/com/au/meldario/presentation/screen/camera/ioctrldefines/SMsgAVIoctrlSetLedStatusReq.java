/*
 * Encodes an LED on/off command as an eight-byte payload. The first byte is 1 for on and 0 for
 * off.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import com.tutk.avioctrldefine.int8_t;

import java.nio.ByteBuffer;

public class SMsgAVIoctrlSetLedStatusReq {
    public static final int ID = 2325;
    public static final int DATA_SIZE = 8;

    private final boolean isOn;

    public SMsgAVIoctrlSetLedStatusReq(boolean isOn)
    {
        this.isOn = isOn;
    }

    public byte[] getByteData()
    {
        byte onOff = int8_t.toByte((this.isOn) ? 1 : 0);
        ByteBuffer buf = ByteBuffer.allocate(DATA_SIZE);
        // A freshly allocated buffer is zero-filled, so only the first byte needs writing and the
        // other seven stay zero.
        buf.put(onOff);

        return buf.array();
    }
}

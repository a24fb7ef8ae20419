/*
 * Encodes a light on/off command in an eight-byte payload. getByteData writes only the on flag, in
 * byte 0. getIsOnAndDuringByteData also writes the duration, in byte 1. The remaining bytes stay
 * zero in both.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import com.tutk.avioctrldefine.int8_t;

import java.nio.ByteBuffer;

public class SMsgAVIoctrlSetLightStatusReq {
    public static final int ID = 2329;
    public static final int DATA_SIZE = 8;


    private final boolean isOn;
    private final int during;


    public SMsgAVIoctrlSetLightStatusReq(boolean isOn, int during)
    {
        this.isOn = isOn;
        this.during  = during;
    }

    /**
     * The stored duration is ignored here, so byte 1 is always zero.
     */
    public byte[] getByteData()
    {
        byte onOff = int8_t.toByte(((this.isOn) ? 1 : 0));
        ByteBuffer buf = ByteBuffer.allocate(DATA_SIZE);
        buf.put(onOff);

        return buf.array();
    }

    public byte[] getIsOnAndDuringByteData() {

        byte onOff = int8_t.toByte(((this.isOn) ? 1 : 0));
        // The duration is narrowed to a single byte by int8_t.toByte, matching the status reply,
        // which reads it back from byte 1.
        byte duringTime = int8_t.toByte(during);
        ByteBuffer buf = ByteBuffer.allocate(DATA_SIZE);
        buf.put(onOff);
        buf.put(duringTime);

        return buf.array();
    }

}

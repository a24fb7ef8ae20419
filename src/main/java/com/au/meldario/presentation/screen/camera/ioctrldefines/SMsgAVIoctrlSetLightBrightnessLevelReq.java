/*
 * Encodes a brightness level command as an eight-byte payload. The level's four-byte form from
 * int32_t fills the first four bytes and is followed by four zero bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import com.tutk.avioctrldefine.int32_t;

import java.nio.ByteBuffer;

public class SMsgAVIoctrlSetLightBrightnessLevelReq {
    public static final int ID = 2333;
    public static final int DATA_SIZE = 8;

    private final int level;

    public SMsgAVIoctrlSetLightBrightnessLevelReq(int level)
    {
        this.level = level;
    }

    public byte[] getByteData()
    {
        // The byte order comes from int32_t.toByteArray and not from the buffer, because putting a
        // byte array copies the bytes exactly as given.
        byte[] level = int32_t.toByteArray(this.level);
        ByteBuffer buf = ByteBuffer.allocate(DATA_SIZE);
        buf.put(level);
        return buf.array();
    }
}

/*
 * Encodes a light schedule command into a zeroed twenty-byte payload: the start time's bytes
 * first, then the end time's bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import com.tutk.avioctrldefine.AVIOCTRLDEFs;

import java.nio.ByteBuffer;

public class SMsgAVIoctrlSetLightScheduleReq {
    public static final int ID = 2337;
    public static final int SPOTLIGHT_INDEPENDENT_SETTING_FIRMWARES_ID = 2345;
    public static final int DATA_SIZE = 20;

    private final AVIOCTRLDEFs.STimeDay startTime;
    private final AVIOCTRLDEFs.STimeDay endTime;

    public SMsgAVIoctrlSetLightScheduleReq(AVIOCTRLDEFs.STimeDay startTime, AVIOCTRLDEFs.STimeDay endTime)
    {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public byte[] getByteData()
    {
        // If each time converts to eight bytes, which is the size the response parser reads per
        // time, bytes 16 to 19 stay zero. If the two arrays together exceed twenty bytes, put
        // throws BufferOverflowException.
        ByteBuffer buf = ByteBuffer.allocate(DATA_SIZE);

        byte start[] = this.startTime.toByteArray();
        byte end[] = this.endTime.toByteArray();

        buf.put(start);
        buf.put(end);

        return buf.array();
    }
}

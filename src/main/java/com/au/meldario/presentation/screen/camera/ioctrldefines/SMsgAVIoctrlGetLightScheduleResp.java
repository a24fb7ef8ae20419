/*
 * Parses the light schedule reply into a start time of day and an end time of day, each taken from
 * eight consecutive bytes of a twenty-byte payload.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import com.tutk.avioctrldefine.AVIOCTRLDEFs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SMsgAVIoctrlGetLightScheduleResp {
    public final AVIOCTRLDEFs.STimeDay startTime;
    public final AVIOCTRLDEFs.STimeDay endTIme;


    public static final int ID = 2336;
    public static final int DATA_SIZE = 20;

    public SMsgAVIoctrlGetLightScheduleResp(byte[] data)
    {
        // On a short payload both times are built from one-byte arrays, so neither field is left
        // null.
        if (data.length < DATA_SIZE) {
            this.startTime = new AVIOCTRLDEFs.STimeDay(new byte[1]);
            this.endTIme = new AVIOCTRLDEFs.STimeDay(new byte[1]);
            return;
        }
        ByteBuffer buf = ByteBuffer.wrap(data,0,DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN);

        // Bytes 0 to 7 become the start time and bytes 8 to 15 the end time, and the last four of
        // the twenty bytes are not read. Little-endian order does not affect a bulk get, so the
        // slices reach STimeDay exactly as received.
        byte start[] = new byte[8];
        buf.get(start);
        byte end[] = new byte[8];
        buf.get(end);

        this.startTime = new AVIOCTRLDEFs.STimeDay(start);
        this.endTIme = new AVIOCTRLDEFs.STimeDay(end);
    }
}

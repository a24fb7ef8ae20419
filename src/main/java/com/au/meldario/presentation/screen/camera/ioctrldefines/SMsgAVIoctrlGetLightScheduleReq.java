/*
 * Builds the payload for the light schedule query: DATA_SIZE zero bytes with no fields set.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

public class SMsgAVIoctrlGetLightScheduleReq {
    public static final int ID = 2335;
    public static final int DATA_SIZE = 8;

    public SMsgAVIoctrlGetLightScheduleReq()
    {

    }

    public byte[] getByteData()
    {
        return new byte[DATA_SIZE];
    }
}

/*
 * Builds the payload for the light status query: an all-zero array of DATA_SIZE bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

public class SMsgAVIoctrlGetLightStatusReq {
    public static final int ID = 2327;
    public static final int DATA_SIZE = 8;

    public SMsgAVIoctrlGetLightStatusReq()
    {

    }

    public byte[] getByteData()
    {
        byte[] req = new byte[DATA_SIZE];
        return req;
    }
}

/*
 * Builds the payload for the brightness level query: an all-zero array of DATA_SIZE bytes, with no
 * fields to fill.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

public class SMsgAVIoctrlGetLightBrightnessLevelReq {
    public static final int ID = 2331;
    public static final int DATA_SIZE = 8;

    public SMsgAVIoctrlGetLightBrightnessLevelReq()
    {

    }

    public byte[] getByteData()
    {

        byte[] req = new byte[DATA_SIZE];
        return req;
    }
}

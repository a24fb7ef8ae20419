/*
 * Builds the payload for the LED status query: DATA_SIZE zero bytes with no fields set.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

public class SMsgAVIoctrlGetLedStatusReq {
    public static final int ID = 2323;
    public static final int DATA_SIZE = 8;

    public SMsgAVIoctrlGetLedStatusReq()
    {

    }

    public byte[] getByteData()
    {
        return new byte[DATA_SIZE];
    }
}

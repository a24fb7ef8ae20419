/*
 * Supplies the reboot request payload, which is eight zero bytes.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

public class SMsgAVIoctrlSetRebootReq {
    public static final int ID = 32772;
    public static final int DATA_SIZE = 8;

    private byte reserved[] = new byte[8];

    public SMsgAVIoctrlSetRebootReq()
    {

    }

    public byte[] getByteData()
    {
        // Returns the same array on every call, so a caller that writes into it changes later
        // payloads too.
        return this.reserved;
    }
}

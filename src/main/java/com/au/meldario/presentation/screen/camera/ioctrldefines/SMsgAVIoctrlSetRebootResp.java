/*
 * Parses the reboot reply, taking the result as a little-endian int from the first four bytes of a
 * payload that must be at least twelve bytes long.
 */
package com.au.meldario.presentation.screen.camera.ioctrldefines;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SMsgAVIoctrlSetRebootResp {
    public final int result;

    public static final int ID = 32773;
    public static final int DATA_SIZE = 12;

    private byte reserved[] = new byte[8];

    public SMsgAVIoctrlSetRebootResp(byte[] data)
    {
        // Anything shorter than twelve bytes, including an eight-byte payload, gives -1.
        if (data.length < DATA_SIZE) {
            this.result = -1; // FAIL
            return;
        }

        ByteBuffer buf = ByteBuffer.wrap(data,0,DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        this.result = buf.getInt();
    }
}

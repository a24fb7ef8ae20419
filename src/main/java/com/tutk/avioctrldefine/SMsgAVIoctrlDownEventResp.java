/*
 * Decodes the reply to the download request from its first 8 bytes as two little-endian ints, the
 * download channel then a result code.
 */
package com.tutk.avioctrldefine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import timber.log.Timber;

public class SMsgAVIoctrlDownEventResp {
    public static final int ID = 0x969;
    private static final int DATA_SIZE = 8;
    public final int channel;
    public final int result; // 0 is success.

    public SMsgAVIoctrlDownEventResp(byte[] data) {
        Timber.tag("Command").d("SMsgAVIoctrlFiledownResp data: %s", Arrays.toString(data));
        // A data array shorter than 8 bytes makes wrap throw IndexOutOfBoundsException.
        ByteBuffer buffer = ByteBuffer.wrap(data, 0, DATA_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        this.channel = buffer.getInt();
        this.result = buffer.getInt();
    }
}

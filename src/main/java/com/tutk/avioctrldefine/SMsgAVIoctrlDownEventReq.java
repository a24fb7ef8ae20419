/*
 * Encodes the event download request sent as IO control message 0x968: a 32-bit action ordinal,
 * the event time from STimeDay, and a one-byte stream type, packed into a 16-byte array. toString
 * gives a log line with the action and the local time.
 */
package com.tutk.avioctrldefine;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Locale;

public class SMsgAVIoctrlDownEventReq {
    public static final int ID = 0x968;
    private static final int DATA_SIZE = 16;
    private final Action action = Action.Send;
    private final AVIOCTRLDEFs.STimeDay sTimeDay;
    private final int streamType;

    public SMsgAVIoctrlDownEventReq(AVIOCTRLDEFs.STimeDay sTimeDay, int streamType) {
        this.sTimeDay = sTimeDay;
        this.streamType = streamType;
    }

    public byte[] getByteData() {
        byte[] actionBytes = int32_t.toByteArray(action.ordinal());
        byte[] sTimeDayBytes = sTimeDay.toByteArray();
        byte streamTypeBytes = int8_t.toByte(streamType);
        // Any bytes left after the three fields stay zero. If the fields total more than 16 bytes,
        // put throws BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(DATA_SIZE);
        buffer.put(actionBytes);
        buffer.put(sTimeDayBytes);
        buffer.put(streamTypeBytes);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override
    public String toString() {
        return String.format(
                Locale.getDefault(),
                "action: %s, stTime: %s",
                action,
                sTimeDay.getLocalTime()
        );
    }

    enum Action {
        /**
         * The ordinal is what goes on the wire, so Delete is 0 and Send is 1; reordering these
         * constants changes the encoded action.
         */
        Delete,
        Send,
    }
}

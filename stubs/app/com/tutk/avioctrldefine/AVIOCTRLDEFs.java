// Stand-in for the camera SDK's AVIOCTRLDEFs: payload layouts of the IO-control commands the SDK
// classes send (little-endian; a channel is a 4-byte int) and the structures inside the replies.
package com.tutk.avioctrldefine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the little-endian byte payloads of IO-control requests through static parseContent
 * methods, each of which writes its fields in order into a zero-filled buffer of fixed size, so
 * unwritten tail bytes stay zero. Text fields go through text, which copies at most size - 1 bytes
 * so a terminating zero always remains. STimeDay converts between epoch milliseconds and the
 * 8-byte UTC date layout in both directions, and the request builders and Camera's replies embed
 * it for event times.
 */
public class AVIOCTRLDEFs {
    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The bytes in a zero-filled field of this size, cut to leave a terminating zero. */
    private static byte[] text(byte[] value, int size) {
        byte[] out = new byte[size];
        System.arraycopy(value, 0, out, 0, Math.min(value.length, size - 1));
        return out;
    }

    /** A date and time in UTC: year (2 bytes), month, day, weekday, hour, minute, second. */
    public static class STimeDay {
        public final int year;
        public final int month;
        public final int day;
        public final int wday;
        public final int hour;
        public final int minute;
        public final int second;

        /** Reads the first 8 bytes; missing bytes count as 0. */
        public STimeDay(byte[] data) {
            byte[] b = new byte[8];
            System.arraycopy(data, 0, b, 0, Math.min(data.length, 8));
            year = (b[0] & 255) | (b[1] & 255) << 8;
            month = b[2];
            day = b[3];
            wday = b[4];
            hour = b[5];
            minute = b[6];
            second = b[7];
        }

        /** The given instant, in UTC. */
        public STimeDay(long timeInMillis) {
            this(parseContent(timeInMillis));
        }

        public static byte[] parseContent(int year, int month, int day, int wday, int hour, int minute, int second) {
            return le(8).putShort((short) year).put((byte) month).put((byte) day).put((byte) wday)
                    .put((byte) hour).put((byte) minute).put((byte) second).array();
        }

        static byte[] parseContent(long timeInMillis) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.setTimeInMillis(timeInMillis);
            return parseContent(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.DAY_OF_WEEK), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        }

        public byte[] toByteArray() {
            return parseContent(year, month, day, wday, hour, minute, second);
        }

        public byte[] getByteArray() {
            return toByteArray();
        }

        public long getTimeInMillis() {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.clear();
            c.set(year, month - 1, day, hour, minute, second);
            return c.getTimeInMillis();
        }

        public String getLocalTime() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(getTimeInMillis());
        }
    }

    /** One stream of the device: index (2 bytes), channel (2 bytes), 4 reserved bytes. */
    public static class SStreamDef {
        public final short index;

        public SStreamDef(byte[] data) {
            index = int16_t.toShort(data, 0);
        }
    }

    /** One recorded event in a list reply: time (8 bytes), event type, status, 2 reserved bytes. */
    public static class SAvEvent {
        public static int getTotalSize() {
            return 12;
        }
    }

    /** One access point in a list reply: SSID (32 bytes), mode, encryption, signal, status. */
    public static class SWifiAp {
        public static int getTotalSize() {
            return 36;
        }
    }

    public static class SMsgAVIoctrlCheckSupportMessageTypeReq {
        public static byte[] parseContent(int channel, int messageType) {
            return le(8).putInt(channel).putInt(messageType).array();
        }
    }

    public static class SMsgAVIoctrlGetSupportStreamReq {
        public static byte[] parseContent() {
            return new byte[8];
        }
    }

    public static class SMsgAVIoctrlGetAudioOutFormatReq {
        public static byte[] parseContent() {
            return new byte[8];
        }
    }

    public static class SMsgAVIoctrlDeviceInfoReq {
        public static byte[] parseContent() {
            return new byte[8];
        }
    }

    public static class SMsgAVIoctrlGetBrightReq {
        public static byte[] parseContent(int channel) {
            return le(8).putInt(channel).array();
        }
    }

    public static class SMsgAVIoctrlSetBrightReq {
        public static byte[] parseContent(int channel, byte bright) {
            return le(8).putInt(channel).put(bright).array();
        }
    }

    public static class SMsgAVIoctrlGetContrastReq {
        public static byte[] parseContent(int channel) {
            return le(8).putInt(channel).array();
        }
    }

    public static class SMsgAVIoctrSetContrastReq {
        public static byte[] parseContent(int channel, byte contrast) {
            return le(8).putInt(channel).put(contrast).array();
        }
    }

    public static class SMsgAVIoctrlCruiseStart {
        public static byte[] parseContent(int channel, byte mode) {
            return le(8).putInt(channel).put(mode).array();
        }
    }

    public static class SMsgAVIoctrlCruiseStop {
        public static byte[] parseContent(int channel) {
            return le(8).putInt(channel).array();
        }
    }

    public static class SMsgAVIoctrlFormatExtStorageReq {
        public static byte[] parseContent(int storage) {
            return le(8).putInt(storage).array();
        }
    }

    public static class SMsgAVIoctrlGetEnvironmentReq {
        public static byte[] parseContent(int channel) {
            return le(8).putInt(channel).array();
        }
    }

    public static class SMsgAVIoctrlSetEnvironmentReq {
        public static byte[] parseContent(int channel, byte mode) {
            return le(8).putInt(channel).put(mode).array();
        }
    }

    public static class SMsgAVIoctrlGetMotionDetectReq {
        public static byte[] parseContent(int channel) {
            return le(8).putInt(channel).array();
        }
    }

    public static class SMsgAVIoctrlSetMotionDetectReq {
        public static byte[] parseContent(int channel, int sensitivity) {
            return le(8).putInt(channel).putInt(sensitivity).array();
        }
    }

    public static class SMsgAVIoctrlGetPresetReq {
        public static byte[] parseContent(int channel, int position) {
            return le(8).putInt(channel).putInt(position).array();
        }
    }

    public static class SMsgAVIoctrlSetPresetReq {
        public static byte[] parseContent(int channel, int position) {
            return le(8).putInt(channel).putInt(position).array();
        }
    }

    public static class SMsgAVIoctrlGetRecordReq {
        public static byte[] parseContent(int channel) {
            return le(8).putInt(channel).array();
        }
    }

    public static class SMsgAVIoctrlSetRecordReq {
        public static byte[] parseContent(int channel, int mode) {
            return le(12).putInt(channel).putInt(mode).array();
        }
    }

    public static class SMsgAVIoctrlGetStreamCtrlReq {
        public static byte[] parseContent(int channel) {
            return le(8).putInt(channel).array();
        }
    }

    public static class SMsgAVIoctrlSetStreamCtrlReq {
        public static byte[] parseContent(int channel, byte quality) {
            return le(8).putInt(channel).put(quality).array();
        }
    }

    public static class SMsgAVIoctrlGetVideoModeReq {
        public static byte[] parseContent(int channel) {
            return le(8).putInt(channel).array();
        }
    }

    public static class SMsgAVIoctrlSetVideoModeReq {
        public static byte[] parseContent(int channel, byte mode) {
            return le(8).putInt(channel).put(mode).array();
        }
    }

    public static class SMsgAVIoctrlListWifiApReq {
        public static byte[] parseContent() {
            return new byte[8];
        }
    }

    public static class SMsgAVIoctrlGetWifiReq {
        public static byte[] parseContent() {
            return new byte[8];
        }
    }

    /** SSID (32 bytes), password (32 bytes), mode, encryption, then signal and status (0 when set). */
    public static class SMsgAVIoctrlSetWifiReq {
        public static byte[] parseContent(byte[] ssid, byte[] password, byte mode, byte enctype) {
            return le(76).put(text(ssid, 32)).put(text(password, 32))
                    .put(mode).put(enctype).array();
        }
    }

    /** Channel, start and end time (UTC), event type, status, 2 reserved bytes. */
    public static class SMsgAVIoctrlListEventReq {
        public static byte[] parseConent(int channel, long begin, long end, byte event, byte status) {
            return le(24).putInt(channel).put(STimeDay.parseContent(begin)).put(STimeDay.parseContent(end))
                    .put(event).put(status).array();
        }
    }

    /** Direction, speed, point, limit, aux, channel: one byte each, 2 reserved bytes. */
    public static class SMsgAVIoctrlPtzCmd {
        public static byte[] parseContent(byte control, byte speed, byte point, byte limit, byte aux, byte channel) {
            return new byte[]{control, speed, point, limit, aux, channel, 0, 0};
        }
    }

    /** Old and new password, 32 bytes each. */
    public static class SMsgAVIoctrlSetPasswdReq {
        public static byte[] parseContent(String oldPassword, String newPassword) {
            return le(64).put(text(oldPassword.getBytes(), 32)).put(text(newPassword.getBytes(), 32)).array();
        }
    }

    public static class SMsgAVIoctrlStartFWUpgradeReq {
        public static byte[] parseContent(int channel) {
            return le(8).putInt(channel).array();
        }
    }

    /** Size (268), supported flag, zone index, zone name (128 bytes), tz database name (128 bytes). */
    public static class SMsgAVIoctrlTimeZone {
        public static byte[] parseContent() {
            return le(268).putInt(268).array();
        }

        public static byte[] parseContent(int size, int isSupport, int zoneIndex, byte[] zoneName, byte[] tzDbName) {
            return le(268).putInt(size).putInt(isSupport).putInt(zoneIndex)
                    .put(text(zoneName, 128)).put(text(tzDbName, 128)).array();
        }
    }

    /** Channel, playback command, parameter, event time (8 bytes), 4 reserved bytes. */
    public static class SMsgAVIoctrlPlayRecord {
        public static byte[] parseContent(int channel, int command, int param, byte[] time) {
            return le(24).putInt(channel).putInt(command).putInt(param).put(time, 0, 8).array();
        }
    }

    /** Device UID (32 bytes), channel, event type. */
    public static class SMsgAVIoctrlSetVSaaSPlaybackReq {
        public static byte[] parseContent(String uid, int channel, int eventType) {
            return le(40).put(text(uid.getBytes(), 32)).putInt(channel).putInt(eventType).array();
        }
    }

    /** Playback command, event time (8 bytes), offset in seconds. */
    public static class SMsgAVIoctrlVSaaSPlayRecordReq {
        public static byte[] parseContent(int command, STimeDay time, int offset) {
            return le(16).putInt(command).put(time.toByteArray()).putInt(offset).array();
        }
    }
}

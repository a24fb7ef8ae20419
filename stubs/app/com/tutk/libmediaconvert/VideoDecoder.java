// Stand-in for the camera SDK's native video decoder. The stand-in camera (com.tutk.IOTC.Camera)
// sends each frame as a compressed picture, so decoding is BitmapFactory's work; the output is
// written in the colour format asked for at create().
package com.tutk.libmediaconvert;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

public class VideoDecoder {
    public enum VideoCodec {
        VIDEO_CODEC_MPEG4(76),
        VIDEO_CODEC_H263(77),
        VIDEO_CODEC_H264(78),
        VIDEO_CODEC_HEVC(80);

        private final int value;

        VideoCodec(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The codec with this id, or null for an id no codec has. */
        public static VideoCodec getVideoCodec(int value) {
            for (VideoCodec codec : values()) {
                if (codec.value == value) {
                    return codec;
                }
            }
            return null;
        }
    }

    public enum ColorFormat {
        RGB565
    }

    private Bitmap.Config mConfig;

    public boolean create(VideoCodec codec, ColorFormat format) {
        mConfig = format == ColorFormat.RGB565 ? Bitmap.Config.RGB_565 : null;
        return codec != null && mConfig != null;
    }

    /** Decodes one frame into out and puts its width and height into widthAndHeight. */
    public boolean decode(byte[] data, int size, byte[] out, int[] widthAndHeight) {
        if (mConfig == null) {
            return false;
        }
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, size);
        if (picture == null) {
            return false;
        }
        Bitmap frame = picture.copy(mConfig, false);
        picture.recycle();
        if (frame == null || frame.getByteCount() > out.length) {
            return false;
        }
        frame.copyPixelsToBuffer(ByteBuffer.wrap(out));
        widthAndHeight[0] = frame.getWidth();
        widthAndHeight[1] = frame.getHeight();
        frame.recycle();
        return true;
    }

    public void release() {
        mConfig = null;
    }
}

/*
 * Captures microphone audio through AudioRecord set up from the given format, optionally encodes
 * each frame with the native encoder, and returns frames to the caller. create() builds the
 * encoder only for non-PCM codecs and then starts recording. read() pulls one frame of frameSize
 * bytes, mirrors the raw PCM to an optional file, and returns either a trimmed copy or the encoded
 * bytes. release() stops and frees the recorder, encoder and file. These methods, plus the stream
 * swap in savePcmToFile, lock on the instance, so a reading thread and a controlling thread never
 * interleave.
 */
package com.tutk.mediaplayer.catcher

import android.media.AudioRecord
import android.media.MediaRecorder
import com.tutk.libmediaconvert.AudioConvert
import com.tutk.libmediaconvert.AudioEncoder
import com.tutk.mediaplayer.player.ChannelConfig
import com.tutk.mediaplayer.player.SampleFormat
import com.tutk.mediaplayer.util.AudioFormat
import java.io.File
import java.io.FileOutputStream

class AudioCatcher(private val format: AudioFormat) {
    private var recorder: AudioRecord? = null
    private var encoder: AudioEncoder? = null
    private var pcmOutput: FileOutputStream? = null
    /**
     * Default request size per read(); it also sizes the encoder's output buffer.
     */
    private var frameSize = 640

    private fun initEncoder() {
        // Flags for the native encoder: the sample format is 0 for the enum's first declared
        // constant and 1 otherwise, and the channel flag is 0 for mono and 1 otherwise.
        val sampleFormatFlag = if (format.sampleFormat.ordinal == 0) 0 else 1
        val channelFlag = if (format.channelConfig == ChannelConfig.CHANNEL_FMT_MONO) 0 else 1

        encoder = AudioEncoder().also {
            it.create(format.codec, format.sampleRate, sampleFormatFlag, channelFlag)
        }
    }

    private fun startRecording2() {
        val channelConfig = if (format.channelConfig ==  ChannelConfig.CHANNEL_FMT_MONO)
            android.media.AudioFormat.CHANNEL_IN_MONO else android.media.AudioFormat.CHANNEL_IN_STEREO
        val audioFormat = if (format.sampleFormat == SampleFormat.SAMPLE_FMT_8)
            android.media.AudioFormat.ENCODING_PCM_8BIT else android.media.AudioFormat.ENCODING_PCM_16BIT
        val minBufferSize = AudioRecord.getMinBufferSize(format.sampleRate, channelConfig, audioFormat)
        // VOICE_COMMUNICATION selects the input tuned for voice calls, and the buffer is the
        // platform minimum for this rate, channel mask and encoding.
        recorder = AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                format.sampleRate,
                channelConfig, audioFormat,
                minBufferSize)
        recorder?.startRecording()
    }

    /**
     * Returns this for chaining; the new size takes effect on the next read().
     */
    fun setFrameSize(size: Int): AudioCatcher {
        frameSize = size
        return this
    }

    fun create() {
        synchronized(this) {
            // read() relies on this split, because PCM frames are returned without touching the
            // encoder.
            if (format.codec != AudioConvert.AudioCodec.AUDIO_CODEC_PCM)
                initEncoder()
            startRecording2()
        }
    }

    fun read(): ByteArray? {
        synchronized(this) {
            // The recorder is null before create() and after release(), so read() returns null in
            // those states.
            if (recorder == null)
                return null

            val data = ByteArray(frameSize)
            val ret = recorder?.read(data, 0, frameSize)

            // A zero or negative count, including platform error codes, yields no frame for this
            // call.
            if (ret!! <= 0) {
                val state = recorder?.state
                val audioFmt = recorder?.audioFormat
                return null
            }

            // The file always receives the raw captured PCM, before any encoding.
            pcmOutput?.write(data, 0, ret)
            val retData: ByteArray? = if(format.codec ==  AudioConvert.AudioCodec.AUDIO_CODEC_PCM) {
                // For example, 500 bytes read into a 640-byte buffer return exactly 500 bytes.
                data.copyOf(ret)
            } else {
                // Only the first encLen bytes are returned, and a non-positive length gives null.
                val output = ByteArray(frameSize)
                val encLen = encoder!!.encode(data, ret, output)

                if (encLen > 0) {
                    output.copyOf(encLen)
                } else null
            }

            return retData
        }
    }

    fun release() {
        synchronized(this) {
            recorder?.stop()
            recorder?.release()
            // Nulling the fields makes later read() calls return null and a repeated release() do
            // nothing.
            recorder = null

            encoder?.release()
            encoder = null

            pcmOutput?.close()
            pcmOutput = null
        }
    }

    fun savePcmToFile(path: String): AudioCatcher {
        val pcmFile = File(path)
        if (!pcmFile.parentFile.exists())
            pcmFile.parentFile.mkdirs()

        // The file is opened outside the lock so disk work does not stall a reader, and any
        // earlier stream is closed and replaced, so output moves to the new file from the next
        // read.
        val output = FileOutputStream(pcmFile)
        synchronized(this) {
            pcmOutput?.close()
            pcmOutput = output
        }
        return this
    }

    companion object
}

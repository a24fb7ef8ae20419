/*
 * Plays audio frames through an AudioTrack on the voice-call stream, decoding non-PCM codecs
 * first, and switches output between the speaker, a wired headset and Bluetooth. create() builds
 * the decoder if needed, starts the track, puts AudioManager into communication mode at full call
 * volume with the speakerphone on, and registers a receiver for headset-plug and Bluetooth
 * connection changes. release() undoes all of this and restores the saved mode. It must follow
 * create(), because unregisterReceiver throws IllegalArgumentException for an unregistered
 * receiver. A ReentrantLock guards the track, decoder and file stream across create, release,
 * write and savePcmToFile. The receiver only changes headsetState and the speakerphone.
 */
package com.tutk.mediaplayer.player

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.AudioTrack
import com.tutk.libmediaconvert.AudioConvert
import com.tutk.libmediaconvert.AudioDecoder
import com.tutk.mediaplayer.util.AudioFormat
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.locks.ReentrantLock

class AudioPlayer(private val context: Context, private val format: AudioFormat) {
    private var track: AudioTrack? = null
    private var decoder: AudioDecoder? = null
    /**
     * Holds the mode that was in effect before initTrack changed it, so release() can put it back.
     */
    private var savedAudioMode: Int = 0
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var pcmOutput: FileOutputStream? = null
    private val lock = ReentrantLock()
    /**
     * Last wired-headset state from ACTION_HEADSET_PLUG, where 0 means unplugged and 1 means
     * plugged. It starts at 0, so a Bluetooth disconnect before any plug event turns the speaker
     * on.
     */
    private var headsetState = 0

    private val plugReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action

            when (intent?.action) {
                Intent.ACTION_HEADSET_PLUG -> {
                    headsetState = intent.getIntExtra("state", 0)
                    // Unplugged turns the speaker on unless Bluetooth audio is connected, plugged
                    // always turns it off, and any other value leaves routing unchanged.
                    when (headsetState) {
                        0 -> audioManager.isSpeakerphoneOn = !isBluetoothHeadsetConnected
                        1 -> audioManager.isSpeakerphoneOn = false
                    }
                }
                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

                    if (device != null) {
                        String.format("Bluetooth Class : 0x%04X", device.bluetoothClass.majorDeviceClass)

                        // Only audio/video devices change routing; for example, a Bluetooth
                        // keyboard connecting is ignored.
                        if (device.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO) {
                            val connectionState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED)

                            when(connectionState) {
                                BluetoothAdapter.STATE_CONNECTED -> { // 藍牙耳機已連接
                                    audioManager.isSpeakerphoneOn = false
                                }
                                BluetoothAdapter.STATE_DISCONNECTED -> { // 藍牙耳機已斷開
                                    audioManager.isSpeakerphoneOn = headsetState == 0
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initTrack() {
        val channelConfig = if (format.channelConfig ==  ChannelConfig.CHANNEL_FMT_MONO)
                android.media.AudioFormat.CHANNEL_OUT_MONO else android.media.AudioFormat.CHANNEL_OUT_STEREO
        val audioFormat = if (format.sampleFormat == SampleFormat.SAMPLE_FMT_8)
                android.media.AudioFormat.ENCODING_PCM_8BIT else android.media.AudioFormat.ENCODING_PCM_16BIT
        val minBufferSize = AudioTrack.getMinBufferSize(format.sampleRate, channelConfig, audioFormat)
        // The legacy STREAM_VOICE_CALL type ties the track to the call stream, which is raised to
        // maximum volume below and follows communication-mode routing.
        val attributes = AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                .build()
        val audioFormat2 = android.media.AudioFormat.Builder()
                .setChannelMask(channelConfig)
                .setEncoding(audioFormat)
                .setSampleRate(format.sampleRate)
                .build()
        track = AudioTrack(attributes, audioFormat2,
                minBufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE)
        track?.play()

        // The mode is saved before it is overwritten, so release() can restore it.
        savedAudioMode = audioManager.mode
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        // The speaker is the default here; the receiver registered afterwards in create() corrects
        // it once the sticky headset-plug broadcast arrives.
        audioManager.isSpeakerphoneOn = true
        val streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        // Flags 0 shows no volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, streamMaxVolume, 0)
    }

    private fun initDecoder() {
        val sampleFormatFlag = if (format.sampleFormat.ordinal == 0) 0 else 1
        val channelFlag = if (format.channelConfig == ChannelConfig.CHANNEL_FMT_MONO) 0 else 1

        decoder = AudioDecoder().also {
            it.create(format.codec, format.sampleRate, sampleFormatFlag, channelFlag)
        }
    }

    /**
     * True while a Bluetooth headset or audio device is connected; a device that is only paired
     * does not count.
     */
    private val isBluetoothHeadsetConnected: Boolean
        get() = with(BluetoothAdapter.getDefaultAdapter()) {
            // Checks the headset (call audio) and A2DP (media) profiles, and either one being
            // connected counts.
            listOf(BluetoothProfile.HEADSET, BluetoothProfile.A2DP).any {
                getProfileConnectionState(it) == BluetoothProfile.STATE_CONNECTED
            }
        }

    fun create() {
        lock.lock()

        // write() relies on this: a non-PCM player without a decoder drops every frame.
        if (format.codec != AudioConvert.AudioCodec.AUDIO_CODEC_PCM)
            initDecoder()
        initTrack()

        // The receiver is registered after initTrack, so the sticky ACTION_HEADSET_PLUG delivered
        // on registration overrides the speaker default set there.
        val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        context.registerReceiver(plugReceiver, filter)

        lock.unlock()
    }

    fun release() {
        lock.lock()

        track?.stop()
        track?.release()
        track = null

        decoder?.release()
        decoder = null

        pcmOutput?.close()
        pcmOutput = null

        // The mode is restored and the speakerphone switched off even if the receiver had changed
        // it.
        audioManager.mode = savedAudioMode
        audioManager.isSpeakerphoneOn = false

        context.unregisterReceiver(plugReceiver)

        lock.unlock()
    }

    fun savePcmToFile(path: String): AudioPlayer {
        val pcmFile = File(path)
        if (!pcmFile.parentFile.exists())
            pcmFile.parentFile.mkdirs()

        // The file is opened before locking so disk work does not block write(), and any earlier
        // stream is closed and replaced.
        val output = FileOutputStream(pcmFile)
        lock.lock()
        pcmOutput?.close()
        pcmOutput = output
        lock.unlock()
        return this
    }

    fun write(data: ByteArray, length: Int) {
        lock.lock()

        var newData = data
        var newLength = length

        // Non-PCM input is decoded into a fresh 4069-byte buffer, and decode's return value
        // becomes the length written to both the file and the track.
        if (format.codec != AudioConvert.AudioCodec.AUDIO_CODEC_PCM) {
            if (decoder == null) {
                lock.unlock()
                return
            }

            val decodeBuf = ByteArray(4069)
            newLength = decoder!!.decode(data, length, decodeBuf)
            newData = decodeBuf
        }

        // PCM input passes straight through with the caller's length.
        pcmOutput?.write(newData, 0, newLength)
        // In stream mode this write blocks until the track has room, and the lock stays held
        // meanwhile, so release() and savePcmToFile wait for it.
        track?.write(newData, 0, newLength)

        lock.unlock()
    }

    companion object
}

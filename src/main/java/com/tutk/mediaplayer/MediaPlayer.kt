/*
 * Drives a VideoPlayerView and an optional AudioPlayer, and links them through a TimeSync once the
 * view reports it is ready. Callers first set the player type plus a video codec and/or audio
 * format, then call start. The view's status callbacks create the audio player from a stored
 * format, build the TimeSync, and tear both down on stop. Every status is passed on to the
 * caller's listener. A ReentrantLock guards creation and release of the audio player and creation
 * of the TimeSync, since these happen both from callbacks and from direct calls. Audio and video
 * frames go in through writeAudio and writeVideo, which hand them to the current TimeSync.
 */
package com.tutk.mediaplayer

import android.content.Context
import android.util.Log

import com.tutk.libmediaconvert.VideoDecoder.VideoCodec
import com.tutk.mediaplayer.player.AudioPlayer
import com.tutk.mediaplayer.player.PlayerStatus
import com.tutk.mediaplayer.sync.TimeSync
import com.tutk.mediaplayer.sync.TimeSync.State
import com.tutk.mediaplayer.util.AudioFormat
import com.tutk.mediaplayer.widget.VideoPlayerView
import com.tutk.mediaplayer.widget.VideoPlayerView.OnPlayerStatus
import com.tutk.mediaplayer.widget.VideoPlayerView.PlayerType

import java.io.IOException
import java.util.concurrent.locks.ReentrantLock

class MediaPlayer(private val context: Context, view: VideoPlayerView) {
    private val videoPlayerView: VideoPlayerView = view
    private var playerType: PlayerType? = null
    private var statusListener: OnPlayerStatus? = null
    private var videoCodec: VideoCodec? = null
    private var audioPlayer: AudioPlayer? = null
    private var url: String? = null
    private var skipDrop = false
    @Volatile
    private var timeSync: TimeSync? = null
    private var audioFormat: AudioFormat? = null
    private val lock = ReentrantLock()
    private var syncEnabled: Boolean = true

    var playerStatus: PlayerStatus = PlayerStatus.ID_NONE

    /**
     * Given to the view in start; it records each status in playerStatus before acting on it.
     */
    private val videoPlayerStatusListener = object : OnPlayerStatus {
        override fun onStatus(status: PlayerStatus) {
            playerStatus = status
            when (status) {
                PlayerStatus.ID_PLAYER_READY -> {
                    if (audioPlayer == null && audioFormat != null) {
                        lock.lock()
                        // Checked again under the lock because createAudioPlayer may have made the
                        // player between the outer check and taking the lock.
                        if (audioPlayer == null) {
                            audioPlayer = AudioPlayer(context, audioFormat!!).also {
                                it.create()
                            }
                        }
                        lock.unlock()
                    }
                    // Runs after the audio player step so that a newly created audio player is
                    // handed to the TimeSync.
                    initTimeSync()
                }

                PlayerStatus.ID_PLAYER_STOPPED -> {
                    lock.lock()
                    audioPlayer?.release()
                    audioPlayer = null
                    lock.unlock()

                    // With timeSync cleared, writeAudio becomes a no-op until the next ready
                    // status builds a new one.
                    timeSync = null
                }

                else -> {}
            }

            statusListener?.onStatus(status)
        }

        override fun onInitialFailed(e: Exception) {
            statusListener?.onInitialFailed(e)
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            statusListener?.onVideoSizeChanged(width, height)
        }

        override fun onScaleChanged(scale: Float) {
        }
    }

    /**
     * Builds a TimeSync at most once per ready cycle, and only if audio or a video codec exists.
     * The skipDrop and syncEnabled values are read only here, so changing them affects only the
     * next TimeSync created.
     */
    private fun initTimeSync() {
        lock.lock()
        if (timeSync == null && (audioPlayer != null || videoCodec != null)) {
            timeSync = TimeSync(videoPlayerView.player!!, audioPlayer)
            timeSync?.skipDropVideo(skipDrop)
            timeSync?.timeSyncEnabled(syncEnabled)
        }
        lock.unlock()
    }

    /**
     * Needs a player type plus a codec or an audio player. For example, with a type and a codec
     * set but no audio player, the result is true.
     */
    private val isReadyToStart: Boolean
        get() {
            if (playerType == null) {
                Log.w(TAG, "PlayerType not set.")
                return false
            }

            var hasPlayer = false
            if (videoCodec == null) {
                Log.w(TAG, "VideoCodec not set.")
            } else {
                hasPlayer = true
            }

            lock.lock()
            if (audioPlayer == null) {
                Log.e(TAG, "AudioPlayer not set.")
            } else {
                hasPlayer = true
            }
            lock.unlock()

            return hasPlayer
        }

    fun setPlayerType(type: PlayerType) {
        playerType = type
    }

    fun setVideoCodec(code: VideoCodec) {
        videoCodec = code
    }

    /**
     * Also stores the format for later ready callbacks, and does not replace an audio player that
     * already exists.
     */
    fun createAudioPlayer(format: AudioFormat) {
        setAudioFormat(format)
        lock.lock()
        if (this.audioPlayer == null) {
            this.audioPlayer = AudioPlayer(context, format).also {
                it.create()
            }
        }
        lock.unlock()
        initTimeSync()
    }

    fun setAudioFormat(format: AudioFormat) {
        this.audioFormat = format
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setOnPlayerStatusListener(listener: OnPlayerStatus): MediaPlayer {
        statusListener = listener
        return this
    }

    fun skipDropVideo(skip: Boolean) {
        skipDrop = skip
    }

    @Throws(IOException::class)
    fun writeAudio(data: ByteArray, size: Int, ts: Long) {
        // Frames are dropped silently while no TimeSync exists.
        timeSync?.writeAudio(data, size, ts)
    }

    /**
     * Needs an existing TimeSync, since the non-null assertion throws otherwise.
     */
    internal fun writeVideo(data: ByteArray, size: Int, ts: Long): State {
        return timeSync!!.writeVideo(data, size, ts)
    }

    fun start(): Boolean {
        if (!isReadyToStart) {
            return false
        }

        // Safe to assert here because isReadyToStart already returned false for a null type.
        videoPlayerView.playerType = playerType!!
        videoPlayerView.start(videoCodec, videoPlayerStatusListener)

        return true
    }

    fun stop() {
        videoPlayerView.stop()
    }

    fun setMaxFrameSize(width: Int, height: Int) {
        videoPlayerView.setMaxFrameSize(width, height)
    }

    fun releaseVideo() {
        timeSync?.releaseVideo()
    }

    val targetVideoDuration: Long
        get() = timeSync!!.targetVideoDuration

    fun timeSyncEnabled(enable: Boolean) {
        // Applied only when the next TimeSync is created in initTimeSync.
        syncEnabled = enable
    }

    companion object {
        private const val TAG: String = "TUTK_MediaPlayer"
    }
}

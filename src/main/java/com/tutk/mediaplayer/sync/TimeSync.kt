/*
 * Paces audio and video frames against the wall clock and against each other before passing them
 * to the players. writeVideo turns each timestamp into a frame duration. It may report DROPPING
 * when audio runs ahead of video, or when the wall clock runs past media time. Otherwise it
 * shortens the duration by the accumulated penalties and writes the frame to the video player.
 * writeAudio drops or delays audio frames so they stay within MAX_FRAME_GAP of the last video
 * timestamp. Both paths share the latest audio timestamp, the previous video timestamp and a video
 * offset that is fixed at the first successful video write.
 */
package com.tutk.mediaplayer.sync

import android.util.Log
import com.tutk.mediaplayer.player.AudioPlayer
import com.tutk.mediaplayer.player.PlayerStatus
import com.tutk.mediaplayer.player.VideoPlayer
import java.io.IOException
import kotlin.math.abs

internal class TimeSync(private val videoPlayer: VideoPlayer, private val audioPlayer:AudioPlayer?) {

    companion object {
        private const val TAG = "TUTK_TimeSync"

        /**
         * Milliseconds, since every timestamp here is compared with System.currentTimeMillis();
         * this is the largest lead or lag tolerated before frames are dropped or delayed.
         */
        private const val MAX_FRAME_GAP = 150L
        private const val DELAY_THRESHOLD = 150L
        /**
         * Audio leading video by more than DELAY_THRESHOLD can grow the sync weight, and a lead
         * under RELEASE_THRESHOLD clears it; between the two the weight holds.
         */
        private const val RELEASE_THRESHOLD = 50L

        /**
         * Once syncWeight exceeds this, each video frame is dropped; at 5 per widening step that
         * takes 11 steps (55 > 50).
         */
        private const val WEIGHT_RELEASE = 50L

    }

    /**
     * Result of writeVideo: LOADING when the video player is buffering, WRITE_FAILED for any other
     * non-success player status, and DROPPING when a sync check rejected the frame before it was
     * written.
     */
    enum class State {
        SUCCESS,
        LOADING,
        WRITE_FAILED,
        DROPPING
    }

    /**
     * Volatile so a value set by writeAudio on one thread is visible to a reader on another; 0
     * means there is no audio reference yet.
     */
    @Volatile
    private var audioTimestamp = 0L
    private var prevVideoTimestamp = 0L
    /**
     * Penalty in ms subtracted from video frame durations; above WEIGHT_RELEASE it also makes
     * checkAvSync drop frames.
     */
    private var syncWeight = 0L
    /**
     * Grows by 5 for each video frame that arrives more than MAX_FRAME_GAP behind the wall clock;
     * it is also subtracted from durations.
     */
    private var dropCounter = 0L

    private var lastDelayRange = 0L
    /**
     * Wall-clock base advanced by each frame duration, so now minus this is how far playback lags
     * real time.
     */
    private var videoGapStart = 0L
    private var audioGapStart = 0L

    private var skipDrop = false
    private var syncDisabled = false
    private var videoOffset = 0L
    private var videoOffsetSet = false

    var targetVideoDuration = 0L
        private set
    private var firstVideoTimestamp = 0L


    fun releaseVideo() {
        videoOffset = 0L
        videoOffsetSet = false
        firstVideoTimestamp = 0L
    }

    fun skipDropVideo(skip : Boolean){
        skipDrop = skip
    }

    fun timeSyncEnabled(enable:Boolean){
        syncDisabled = !enable
    }

    /**
     * Returns false, and resets the audio reference, when wall time has run more than
     * MAX_FRAME_GAP past the sum of audio durations; e.g. base 1000, durations summing to 200 and
     * now 1360 give a gap of 160, so the frame is dropped.
     */
    private fun checkAudioFrameGap(frameDuration:Long) : Boolean {
        if (audioGapStart == 0L) {
            audioGapStart = System.currentTimeMillis()
        } else {
            audioGapStart += frameDuration
            if (System.currentTimeMillis() - audioGapStart > MAX_FRAME_GAP) {
                Log.w(TAG,"Audio frame dropping...(frame gap : ${System.currentTimeMillis() - audioGapStart})")
                audioTimestamp = 0L
                audioGapStart = 0L
                return false
            }
        }
        return true
    }

    @Throws(IOException::class)
    fun writeAudio(data: ByteArray, size: Int, timestamp: Long) {
        // A zero audioTimestamp skips the gap check, so after any reset the next frame is accepted
        // and restarts the reference.
        if (audioTimestamp == 0L || checkAudioFrameGap(timestamp - audioTimestamp)) {

            audioTimestamp = timestamp

            if (prevVideoTimestamp != 0L && !syncDisabled) {
                // Positive means video, shifted by videoOffset, is ahead of audio: above 150 ms
                // the audio frame is discarded. Below -150 ms audio is ahead, and this thread
                // sleeps for the difference before writing.
                val delayRange = prevVideoTimestamp - videoOffset - audioTimestamp
                if (delayRange > MAX_FRAME_GAP) {
                    audioTimestamp = 0L
                    audioGapStart = 0L
                    return
                } else if (delayRange < -MAX_FRAME_GAP) {
                    try {
                        Thread.sleep(abs(delayRange))
                    } catch (ex: InterruptedException) {
                        // Restores the interrupt flag and drops the frame instead of writing it
                        // early.
                        Thread.currentThread().interrupt()
                        return
                    }

                }
            }

            audioPlayer?.write(data, size)
        }
    }

    private fun checkVideoFrameGap(vdTimestamp:LongArray) : State {
        // writeVideo has just set prevVideoTimestamp, so this skips only when skipDrop is on or
        // the timestamp is 0.
        if(!skipDrop && prevVideoTimestamp > 0) {
            if (videoGapStart == 0L) {
                videoGapStart = System.currentTimeMillis()
                dropCounter = 0L
            } else {
                Log.w(TAG,"Gap : ${System.currentTimeMillis() - videoGapStart}) , Duration : ${vdTimestamp[0]}")
                val gap = System.currentTimeMillis() - videoGapStart
                if(gap > MAX_FRAME_GAP) {
                    dropCounter += 5L

                    // With a steady 200 ms lag the counter reaches 55 on the 11th late frame and
                    // that frame is dropped; clearing prevVideoTimestamp makes the next frame's
                    // duration 0.
                    if(dropCounter > 50) {
                        dropCounter = 0L
                        prevVideoTimestamp = 0L
                        videoGapStart = 0L
                        Log.w(TAG,"Video frame dropping...(frame gap : ${System.currentTimeMillis() - videoGapStart })")
                        return State.DROPPING
                    }
                } else if(gap <= 0L) {
                    dropCounter = 0L
                }
            }
        }

        // Runs even when skipDrop is set, keeping the base in step with media time.
        videoGapStart += vdTimestamp[0]
        return State.SUCCESS
    }

    private fun checkAvSync(delay : LongArray) : State {
        if(audioTimestamp > 0) {
            // Audio minus offset-adjusted video; e.g. audio 5400, video 5500 and offset 300 give
            // 200, which is above DELAY_THRESHOLD.
            val delayRange = audioTimestamp - (prevVideoTimestamp - videoOffset)
            if (delayRange > DELAY_THRESHOLD) {
                // The weight only grows while the gap keeps widening.
                if (delayRange > lastDelayRange ) {
                    syncWeight += 5L
                }
                lastDelayRange = delayRange
                Log.w(TAG,"A/V Syncing...(Weight : $syncWeight , delayRange : $delayRange)")
            } else if (delayRange < RELEASE_THRESHOLD) {
                // Reset
                syncWeight = 0L
                lastDelayRange = 0L
            }

            if (syncWeight > WEIGHT_RELEASE) {
                Log.w(TAG,"Video frame dropping...(Weight : $syncWeight)")
                // syncWeight is not cleared here, so frames keep dropping until the delay falls
                // under RELEASE_THRESHOLD.
                return State.DROPPING
            }
        }

        return State.SUCCESS
    }

    fun writeVideo(data : ByteArray, size: Int, timestamp : Long) : State {
        if(firstVideoTimestamp == 0L) {
            firstVideoTimestamp = timestamp
        }

        val decoderCheckTime = System.currentTimeMillis()
        // Duration since the previous frame; it is 0 for the first frame and after a drop reset.
        val vdTimestamp = longArrayOf(if(prevVideoTimestamp!=0L) timestamp - prevVideoTimestamp else 0L)
        prevVideoTimestamp = timestamp

        // Check A/V sync
        if(audioPlayer != null && !syncDisabled) {
            val avSyncState = checkAvSync(vdTimestamp)
            if(avSyncState != State.SUCCESS){
                return avSyncState
            }
        }

        // Check the frame gap
        val frameGapState = checkVideoFrameGap(vdTimestamp)
        if(frameGapState != State.SUCCESS) {
            return frameGapState
        }

        // Shorten the frame duration by the sync weight and drop counter, giving back the time spent in the checks
        vdTimestamp[0] = vdTimestamp[0] - ((syncWeight - (System.currentTimeMillis() - decoderCheckTime)) + dropCounter)

        // Example: duration 66, weight 10, checks taking 2 ms and a drop counter of 15 give 66 - 8
        // - 15 = 43; large penalties clamp to 0.
        if(vdTimestamp[0] < 0) {
            vdTimestamp[0] = 0L
        }

        val writeState = videoPlayer.write(data, size, vdTimestamp[0])
        when(writeState) {
            PlayerStatus.ID_BUFFERING -> {
                return State.LOADING
            }
            PlayerStatus.ID_SUCCESS -> {
                // Exposes the duration actually handed to the player.
                targetVideoDuration = vdTimestamp[0]
                if(!videoOffsetSet) {
                    // Set only once; releaseVideo clears it.
                    videoOffset = timestamp - firstVideoTimestamp
                    videoOffsetSet = true
                }
                return State.SUCCESS
            }
            else -> {
                return State.WRITE_FAILED
            }
        }
    }
}

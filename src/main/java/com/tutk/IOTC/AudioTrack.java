/*
 * Plays received PCM audio through a platform AudioTrack in streaming mode. Callers hand buffers
 * to put, which copies them onto a queue; a background thread started by play drains the queue and
 * writes each buffer to the track. put also switches the system audio mode between two-way voice
 * and ringtone mode according to the stream type chosen at construction. release stops the drain
 * thread before stopping and releasing the track and restoring normal audio mode.
 */
package com.tutk.IOTC;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

import com.tutk.VALI.util.AudioFormat;

import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressWarnings({"SpellCheckingInspection"})
public class AudioTrack extends android.media.AudioTrack {
	private static final String TAG = "TUTK_AudioTrack";
	
	private final AudioManager mAudioManager;
	private final Queue<byte[]> mQueue = new LinkedBlockingQueue<byte[]>();
	private final Context mContext;
	
	private int mStreamType = AudioManager.STREAM_MUSIC;
	private ThreadPlayAudio mThrPlayAudio;
	
	public AudioTrack(Context context, AudioFormat audioFmt, int streamType) throws IllegalArgumentException {
		// Format code 0 selects mono or 8-bit PCM, and any other value selects stereo or 16-bit;
		// the buffer size is the platform minimum for that same rate and layout.
		super(streamType, audioFmt.getRecv_sample_rate(), 
				(audioFmt.getRecv_channel_fmt() == 0) ? android.media.AudioFormat.CHANNEL_OUT_MONO : android.media.AudioFormat.CHANNEL_OUT_STEREO,
				(audioFmt.getRecv_sample_fmt() == 0) ? android.media.AudioFormat.ENCODING_PCM_8BIT : android.media.AudioFormat.ENCODING_PCM_16BIT, 
						android.media.AudioTrack.getMinBufferSize(
								audioFmt.getRecv_sample_rate(), 
								(audioFmt.getRecv_channel_fmt() == 0) ? android.media.AudioFormat.CHANNEL_OUT_MONO : android.media.AudioFormat.CHANNEL_OUT_STEREO,
										(audioFmt.getRecv_sample_fmt() == 0) ? android.media.AudioFormat.ENCODING_PCM_8BIT : android.media.AudioFormat.ENCODING_PCM_16BIT), 
										android.media.AudioTrack.MODE_STREAM);
		mContext = context;
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		mStreamType = streamType;
		this.setVolume(1.0f);
		// Starts playback and the drain thread here, so a new instance is already consuming the
		// queue.
		play();
		mQueue.clear();
	}
		
	
	public boolean isPrepared() {
		return (getState() == AudioTrack.STATE_INITIALIZED);
	}
	
	
	public void release() {
		if (mThrPlayAudio != null) {
			mThrPlayAudio.stopThread();
			mThrPlayAudio = null;
		}
		if (mContext != null) {
			setAudioManagerDefault();
		}
		// The drain thread is joined first so no write reaches the track after it is stopped and
		// released.
		stop();
		super.release();
	}

	public void play() throws IllegalStateException {
		super.play();
		if (mThrPlayAudio != null)
			mThrPlayAudio.stopThread();
		mThrPlayAudio = new ThreadPlayAudio();
		mThrPlayAudio.start();
	}
	
	public void put(byte[] data, int len) {
		if(mStreamType == AudioManager.STREAM_VOICE_CALL) {
			startTwoWayVoice();
		} else if(mStreamType == AudioManager.STREAM_MUSIC) {
			closeTwoWayVoice();
		}
		// Copies the first len bytes so the caller may reuse data; a len larger than data pads the
		// copy with zeros.
		mQueue.offer(Arrays.copyOf(data, len));
	}
	
	private class ThreadPlayAudio extends Thread {
		private volatile boolean mPlaying = true;
		
		public void stopThread() {
			mPlaying = false;
			try {
				this.interrupt();
				this.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		public void run() {
			while (mPlaying) {
				try {
					// On an empty queue remove throws, the exception is swallowed, and the loop
					// tries again until mPlaying is cleared.
					byte[] pcm = mQueue.remove();
					if (pcm == null) continue;
					AudioTrack.this.write(pcm, 0, pcm.length);
					SystemClock.sleep(1);
				} catch (Exception e) {
				}
			}
		}
	}
	
	private void setAudioManagerDefault(){
		mAudioManager.setMode(AudioManager.MODE_NORMAL);
		mAudioManager.setMicrophoneMute(false);
		mAudioManager.setSpeakerphoneOn(false);
	}
	
	private void closeTwoWayVoice(){
		// Returns early when the mode is already set, since put calls this for every buffer.
		if(mAudioManager.getMode() == AudioManager.MODE_RINGTONE) return;
		mAudioManager.setMode(AudioManager.MODE_RINGTONE);
		mAudioManager.setMicrophoneMute(false);
		mAudioManager.setSpeakerphoneOn(false);
	}
	
	private void startTwoWayVoice(){
		if(mAudioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) return;
		mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		mAudioManager.setMicrophoneMute(false);
		mAudioManager.setSpeakerphoneOn(true);
		
		int maxVoiceCall = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
		mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVoiceCall, 0);
	}

	@Deprecated(forRemoval = true, since = "Not supported.")
	public void setAcousticEchoCanceler(Object echoCanceler) {
		// MARK: Not supported
	}

}

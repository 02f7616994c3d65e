/*
 * Keeps one SoundPool and its lookups in static fields. initSounds must run before loadSounds,
 * playSound or stopSound, because it sets the context, pool and audio manager they use. loadSounds
 * maps each game key to the pool's sound id. playSound keeps the stream id of each play under its
 * key, so stopSound can stop that play.
 */
package com.fenletec.plumberheroes;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Game sounds over one SoundPool. Keys: 52 click, 53 level complete, 54 rotate, 56 level failed.
 */
public class Sound {

	private static Sound instance;
	static SoundPool soundPool;
	private static AudioManager audioManager;
	private static Context context;
	private static SparseIntArray soundIds = new SparseIntArray();
	private static SparseIntArray streamIds = new SparseIntArray();

	public static synchronized Sound getInstance() {
		if (instance == null)
			instance = new Sound();
		return instance;
	}

	public static void initSounds(Context ctx) {
		context = ctx;
		// Up to 4 streams play at once on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void loadSounds() {
		soundIds.put(52, soundPool.load(context, R.raw.click, 1));
		soundIds.put(53, soundPool.load(context, R.raw.levelcomplete, 1));
		soundIds.put(54, soundPool.load(context, R.raw.rotate, 1));
		soundIds.put(56, soundPool.load(context, R.raw.levelfailed, 1));
	}

	/** Plays the sound of key at the music stream's volume. */
	public static void playSound(int key) {
		// Scales to the music stream's current level: for example, 5 of 15 gives a volume of about
		// 0.33 for both channels.
		float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// A later play of the same key replaces its stored stream id. A key that was never loaded
		// looks up 0, the SparseIntArray default.
		streamIds.put(key, soundPool.play(soundIds.get(key), volume, volume, 1, 0, 1f));
	}

	/** Stops what key last played. */
	public static void stopSound(int key) {
		soundPool.stop(streamIds.get(key));
	}
}

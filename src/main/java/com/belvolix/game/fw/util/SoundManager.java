package com.belvolix.game.fw.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.belvolix.game.fw.activity.RGame;
import com.game.ahigo.adventure.support.GameSettings;

import java.io.IOException;

/**
 * Sound effects and music, each under an id of the game's choosing. Effects play from a SoundPool
 * and are read from the assets folder sfx/, music plays from a MediaPlayer and is read from mfx/.
 * Nothing starts while the sound switch in the settings is off.
 */
public class SoundManager {

	public static final String SOUND_PATH = "sfx/";
	public static final String MUSIC_PATH = "mfx/";

	/** At most this many effects sound at once. */
	private static final int MAX_STREAMS = 8;

	private static SoundPool pool;
	/** Game id to SoundPool sound id. */
	private static final SparseIntArray sounds = new SparseIntArray();
	private static final SparseArray<MediaPlayer> music = new SparseArray<MediaPlayer>();
	/** The latest effect streams, so that stopAll can stop them. */
	private static final int[] streams = new int[MAX_STREAMS];
	private static int nextStream;

	private SoundManager() {
	}

	/** Loads the effect file (for example "jump.ogg") under id. */
	public static void loadSound(int id, String file) {
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(MAX_STREAMS).build();
		}
		try {
			AssetFileDescriptor fd = RGame.getContext().getAssets().openFd(SOUND_PATH + file);
			sounds.put(id, pool.load(fd, 1));
			fd.close();
		} catch (IOException e) {
			Logger.logException(e);
		}
	}

	/** Loads the music file (for example "theme.ogg") under id, ready to play. */
	public static void loadMusic(int id, String file) {
		try {
			AssetFileDescriptor fd = RGame.getContext().getAssets().openFd(MUSIC_PATH + file);
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.prepare();
			music.put(id, player);
		} catch (IOException | IllegalArgumentException e) {
			Logger.logException(e);
		}
	}

	/** Plays the effect once at full volume. An id never loaded plays nothing. */
	public static void play(int id) {
		play(id, 1f, false);
	}

	/** Plays the effect at volume (0 to 1), over and over when loop is set. */
	public static void play(int id, float volume, boolean loop) {
		if (pool != null && GameSettings.getInstance().isSoundOn()) {
			streams[nextStream] = pool.play(sounds.get(id), volume, volume, 1, loop ? -1 : 0, 1f);
			nextStream = (nextStream + 1) % MAX_STREAMS;
		}
	}

	/** Stops every effect that is sounding; music goes on. */
	public static void stopAll() {
		if (pool != null) {
			for (int stream : streams) {
				pool.stop(stream);
			}
		}
	}

	/** Starts the music; a negative loop repeats it. An id never loaded plays nothing. */
	public static void playMusic(int id, int loop) {
		MediaPlayer player = music.get(id);
		if (player != null && GameSettings.getInstance().isSoundOn()) {
			player.setLooping(loop < 0);
			player.start();
		}
	}

	/** Stops the music and winds it back to its start. */
	public static void stopMusic(int id) {
		MediaPlayer player = music.get(id);
		if (player != null && player.isPlaying()) {
			player.pause();
			player.seekTo(0);
		}
	}
}

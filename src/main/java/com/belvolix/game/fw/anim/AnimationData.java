package com.belvolix.game.fw.anim;

import com.belvolix.game.fw.sprite.AnimTrack;

/**
 * A frame animation as read from an anim/*.json file by AnimationLoader: the frame images, the
 * default frame time and the named tracks.
 */
public class AnimationData {

	/** The frame images: texture region names, each found as name + ".png". */
	public final String[] frameNames;

	/** The default time each frame shows, in milliseconds. */
	public final int duration;

	/** The named tracks. */
	public final AnimTrack[] tracks;

	public AnimationData(String[] frameNames, int duration, AnimTrack[] tracks) {
		this.frameNames = frameNames;
		this.duration = duration;
		this.tracks = tracks;
	}

	/** The track with this name, compared ignoring case, or null when there is none. */
	public AnimTrack findTrack(String name) {
		for (AnimTrack track : tracks) {
			if (track.name.equalsIgnoreCase(name)) {
				return track;
			}
		}
		return null;
	}
}

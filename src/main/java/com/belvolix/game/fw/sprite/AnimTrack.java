package com.belvolix.game.fw.sprite;

/**
 * One named track of an animation: the frames it shows in order, as indexes into the
 * animation's frameNames. An index may repeat, which holds that image for several frame times.
 */
public class AnimTrack {

	/** The track's name, such as "start" or "run". */
	public final String name;

	/** The frames in play order, as indexes into AnimationData.frameNames. */
	public final int[] frames;

	public AnimTrack(String name, int[] frames) {
		this.name = name;
		this.frames = frames;
	}
}

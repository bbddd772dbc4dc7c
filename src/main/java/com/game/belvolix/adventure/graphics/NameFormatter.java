package com.game.belvolix.adventure.graphics;

import com.belvolix.game.fw.anim.AnimationData;
import com.belvolix.game.fw.sprite.AnimTrack;
import com.game.belvolix.adventure.support.TextureCache;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The animation body of a StaticPanel. It plays the tracks of an AnimationData (read by
 * AnimationLoader) on one sprite taken from a shared SpritePool, showing each frame's image from
 * TextureCache under the name format gives (PandaRun preloads them). The frame's bottom centre
 * sits on this entity's position, or its middle when centred.
 */
public class NameFormatter extends Entity {

	/**
	 * Told about a track started with playWithListener.
	 */
	public interface AnimationListener {

		/** The track starts; loops as passed to the play call. */
		void onStart(NameFormatter body, int loops);

		/** The image changed, between indexes of the animation's frameNames. */
		void onFrame(NameFormatter body, int oldFrame, int newFrame);

		/** The track moved one step: the pass over it (0 is the first) and the position reached. */
		void onLoop(NameFormatter body, int pass, int position);

		/** The track played to its end. */
		void onEnd(NameFormatter body);
	}

	/** The loops of a setAnimation run: it repeats while looping is set. */
	private static final int AS_LOOPING = -2;

	private final SpritePool pool;
	private ShapeItem sprite;

	private AnimationData data;
	private AnimationListener defaultListener;
	private AnimationListener listener;
	private AnimTrack track;
	private int position;
	private int frame = -1;
	private int loops;
	private int pass;
	/** Frames per second. */
	private int speed;
	private float elapsed;
	private boolean playing;
	private boolean looping;
	private boolean animating;
	private boolean centered;

	public NameFormatter(SpritePool pool) {
		this.pool = pool;
	}

	/**
	 * The texture name of a frame name. A frame name may end in "#n" (one image used by several
	 * parts), which is not part of the image's name: "s6_10#1" gives "s6_10".
	 */
	public static String format(String frameName) {
		int mark = frameName.indexOf('#');
		return mark < 0 ? frameName : frameName.substring(0, mark);
	}

	/**
	 * Takes a new animation at its own speed, with nothing played yet. listener (or null) is told
	 * about the tracks started by setAnimation and playOnce.
	 */
	public void loadAnimation(AnimationData data, AnimationListener listener) {
		this.data = data;
		defaultListener = listener;
		speed = getSpeed();
		track = null;
		playing = false;
	}

	public boolean hasAnimation(String name) {
		return data != null && data.findTrack(name) != null;
	}

	/**
	 * Shows the track from its first frame. While animating it plays, over and over as long as
	 * looping is set.
	 */
	public void setAnimation(String name) {
		start(name, AS_LOOPING, defaultListener);
	}

	/**
	 * Plays the track now: loops 0 plays it once, n plays it n more times, -1 repeats it.
	 */
	public void playOnce(String name, int loops) {
		playWithListener(name, loops, defaultListener);
	}

	/**
	 * Like playOnce, telling listener (or nobody, when null) about this run.
	 */
	public void playWithListener(String name, int loops, AnimationListener listener) {
		animating = true;
		start(name, loops, listener);
	}

	/** Whether setAnimation repeats its track. */
	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	/** Whether the frames advance; a body that does not animate holds its frame. */
	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	/** Whether the frame's middle, rather than its bottom centre, sits on the position. */
	public void setCentered(boolean centered) {
		this.centered = centered;
	}

	/** The animation's own speed in frames per second. */
	public int getSpeed() {
		return 1000 / data.duration;
	}

	/** Frames per second from now on. */
	public void setSpeed(int framesPerSecond) {
		speed = framesPerSecond;
	}

	/** The width of the animation's widest image. */
	public float getContentWidth() {
		float width = 0;
		for (String name : data.frameNames) {
			ITextureRegion region = regionOf(name);
			width = region == null ? width : Math.max(width, region.getWidth());
		}
		return width;
	}

	/** The height of the animation's tallest image. */
	public float getContentHeight() {
		float height = 0;
		for (String name : data.frameNames) {
			ITextureRegion region = regionOf(name);
			height = region == null ? height : Math.max(height, region.getHeight());
		}
		return height;
	}

	private void start(String name, int loops, AnimationListener listener) {
		track = data.findTrack(name);
		this.listener = listener;
		this.loops = loops;
		position = 0;
		pass = 0;
		elapsed = 0;
		playing = true;
		showFrame(track.frames[0]);
		if (listener != null) {
			listener.onStart(this, loops);
		}
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		if (playing && animating) {
			elapsed += seconds * speed;
			while (playing && elapsed >= 1) {
				elapsed -= 1;
				step();
			}
		}
	}

	/**
	 * One frame on: the next position, the next pass, or the end of the track.
	 */
	private void step() {
		final AnimationListener l = listener;
		if (position + 1 < track.frames.length) {
			position++;
		} else if (loops == AS_LOOPING ? looping : loops != 0) {
			if (loops > 0) {
				loops--;
			}
			position = 0;
			pass++;
		} else {
			playing = false;
			if (l != null) {
				l.onEnd(this);
			}
			return;
		}
		final int old = frame;
		showFrame(track.frames[position]);
		if (l != null) {
			if (old != frame) {
				l.onFrame(this, old, frame);
			}
			l.onLoop(this, pass, position);
		}
	}

	private ITextureRegion regionOf(String frameName) {
		GameTexture texture = TextureCache.getInstance().loadTexture(format(frameName) + ".png");
		return texture == null ? null : texture.getRegion();
	}

	/**
	 * Shows an image of frameNames; the sprite is taken from the pool the first time.
	 */
	private void showFrame(int index) {
		frame = index;
		if (sprite == null) {
			sprite = pool.obtain();
			attachChild(sprite);
		}
		ITextureRegion region = regionOf(data.frameNames[index]);
		if (region != null) {
			sprite.setTextureRegion(region);
			sprite.setPosition(-sprite.getWidth() * 0.5f,
					centered ? -sprite.getHeight() * 0.5f : -sprite.getHeight());
		}
	}
}

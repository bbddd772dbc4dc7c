package com.belvolix.game.fw.sprite;

import com.badlogic.gdx.utils.Array;
import com.belvolix.game.fw.anim.AnimationData;
import com.belvolix.game.fw.entity.NamedSprite;
import com.belvolix.game.fw.util.AnimationLoader;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Plays the tracks of an AnimationData (see AnimationLoader) one frame at a time. The current
 * frame is shown by a child TextureSprite over the atlas page, anchored at the frame's bottom
 * centre on this entity's position; the atlas finds each frame's region by its name. A back layer
 * (an outfit drawn over a body) follows its front layer through syncRegion.
 */
public class AnimatedSprite2 extends Entity {

	/** Told when a track starts, moves a frame, ends a loop and finishes. */
	public interface AnimationListener {

		void onAnimationStarted(AnimatedSprite2 sprite, int loops);

		void onAnimationFrameChanged(AnimatedSprite2 sprite, int oldFrame, int newFrame);

		void onAnimationLoopFinished(AnimatedSprite2 sprite, int remainingLoops, int initialLoops);

		void onAnimationFinished(AnimatedSprite2 sprite);
	}

	private final TextureAtlas atlas;
	private AnimationData data;
	private AnimationListener defaultListener;
	private AnimationListener listener;
	private TextureSprite frameSprite;
	private AnimTrack track;
	private int duration;
	private int position;
	private int frame = -1;
	private int loops;
	private int initialLoops;
	private float elapsedMs;
	private boolean playing;

	public AnimatedSprite2(TextureAtlas atlas) {
		this.atlas = atlas;
	}

	/** The atlas this sprite was built with, so a second layer can share it. */
	public TextureAtlas getAtlas() {
		return atlas;
	}

	/** Loads the animation file at path through AnimationLoader; see setAnimation. */
	public void load(String path, AnimationListener listener) {
		setAnimation(AnimationLoader.load(path), listener);
	}

	/**
	 * Takes a new animation, stopped, at its default frame time. listener (or null) is told about
	 * the tracks started with play; playWithCallback names its own.
	 */
	public void setAnimation(AnimationData animation, AnimationListener listener) {
		data = animation;
		defaultListener = listener;
		duration = animation.duration;
		track = null;
		playing = false;
	}

	/** Plays the track (name compared ignoring case) over and over. */
	public void play(String name) {
		play(name, -1);
	}

	/**
	 * Plays the track from its first frame: loops 0 plays it once, n plays it n more times, -1
	 * repeats it until another track starts. Throws if the animation has no such track.
	 */
	public void play(String name, int loops) {
		playWithCallback(name, loops, defaultListener);
	}

	/** Like play, telling listener (or nobody, when null) about this run. */
	public void playWithCallback(String name, int loops, AnimationListener listener) {
		track = findTrack(name);
		this.listener = listener;
		this.loops = loops;
		initialLoops = loops;
		position = 0;
		elapsedMs = 0;
		playing = true;
		showFrame(track.frames[0]);
		if (listener != null) {
			listener.onAnimationStarted(this, loops);
		}
	}

	/** Stops the current track and shows its frame at that position. */
	public void stopAnimation(int position) {
		playing = false;
		this.position = position;
		showFrame(track.frames[position]);
	}

	/**
	 * Shows the frame at that position of the named track without starting or stopping play.
	 * PandaRender uses it to put a layer back on the track and frame it read before drawing
	 * effects with it.
	 */
	public void showTrackFrame(String name, int position) {
		track = findTrack(name);
		this.position = position;
		showFrame(track.frames[position]);
	}

	/** The milliseconds each frame shows, from now on. */
	public void setDuration(int ms) {
		duration = ms;
	}

	/** The animation's own frame time in milliseconds. */
	public int getDefaultDuration() {
		return data.duration;
	}

	public boolean isPlaying() {
		return playing;
	}

	/** The track played last, or null before any. */
	public AnimTrack getTrack() {
		return track;
	}

	/** The position of the current frame within its track. */
	public int getCurrentFrame() {
		return position;
	}

	/** The sprite showing the current frame (its customRegion), or null until a frame is shown. */
	public TextureSprite getTexturedSprite() {
		return frameSprite;
	}

	/** The index in frameNames of the frame shown (-1 before any), for syncRegion. */
	public int getFrameIndex() {
		return frame;
	}

	/**
	 * Makes this layer follow a front layer: it shows its own frame at the front layer's frame
	 * index (an outfit file has one frame per body frame), or, without such a frame, the front
	 * layer's region.
	 */
	public void syncRegion(ITextureRegion frontRegion, int frameIndex) {
		if (frameIndex < data.frameNames.length) {
			showFrame(frameIndex);
		} else {
			show(frontRegion);
		}
	}

	/**
	 * The named part sprites attached to this layer, in drawing order. The animation files have no
	 * parts, so this is empty unless NamedSprites were attached.
	 */
	public Array<NamedSprite> getChildSprites() {
		Array<NamedSprite> parts = new Array<NamedSprite>();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildByIndex(i) instanceof NamedSprite) {
				parts.add((NamedSprite) getChildByIndex(i));
			}
		}
		return parts;
	}

	@Override
	protected void onManagedUpdate(float seconds) {
		super.onManagedUpdate(seconds);
		if (playing) {
			elapsedMs += seconds * 1000f;
			while (playing && elapsedMs >= duration) {
				elapsedMs -= duration;
				advance();
			}
		}
	}

	/** One frame on: the next frame, the next loop, or the end of the track. */
	private void advance() {
		AnimationListener l = listener;
		int old = position;
		if (position + 1 < track.frames.length) {
			position++;
		} else if (loops != 0) {
			if (loops > 0) {
				loops--;
			}
			position = 0;
			if (l != null) {
				l.onAnimationLoopFinished(this, loops, initialLoops);
			}
		} else {
			playing = false;
			if (l != null) {
				l.onAnimationFinished(this);
			}
			return;
		}
		showFrame(track.frames[position]);
		if (l != null) {
			l.onAnimationFrameChanged(this, old, position);
		}
	}

	private AnimTrack findTrack(String name) {
		AnimTrack found = data.findTrack(name);
		if (found == null) {
			throw new IllegalArgumentException("No track " + name);
		}
		return found;
	}

	private void showFrame(int index) {
		frame = index;
		show(atlas.getRegion(data.frameNames[index]));
	}

	/**
	 * Shows region at its own size with its bottom centre on this entity's position. A missing
	 * (null) region is kept, with the size left as it was.
	 */
	private void show(ITextureRegion region) {
		if (frameSprite == null) {
			frameSprite = new TextureSprite(atlas.getTexture(), 1,
					atlas.getVertexBufferObjectManager());
			attachChild(frameSprite);
		}
		frameSprite.customRegion = region;
		if (region != null) {
			frameSprite.setSize(region.getWidth(), region.getHeight());
			frameSprite.setPosition(-region.getWidth() * 0.5f, -region.getHeight());
		}
	}
}

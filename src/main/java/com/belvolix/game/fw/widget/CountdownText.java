package com.belvolix.game.fw.widget;

import com.belvolix.game.fw.activity.RGame;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text that counts down: start(3, 1f, listener) shows 3, 2 and 1 for one second each, then
 * tells the listener. It counts in its own updates, so it runs while it is attached to a scene
 * that is being updated. It starts empty.
 */
public class CountdownText extends Text {

	/** Told once when a countdown has run out. */
	public interface Listener {
		void onFinished();
	}

	private int count;
	private float step;
	private float elapsed;
	private boolean running;
	private Listener listener;

	/** capacity is the most digits it will show. */
	public CountdownText(IFont font, int capacity, VertexBufferObjectManager vbo) {
		super(0, 0, font, "", capacity, vbo);
	}

	/** A new countdown text attached to parent. */
	public static CountdownText create(IFont font, int capacity, IEntity parent) {
		CountdownText text = new CountdownText(font, capacity, RGame.vbo);
		parent.attachChild(text);
		return text;
	}

	/** Counts from, from - 1, ... 1, showing each number for step seconds. */
	public void start(int from, float step, Listener listener) {
		this.count = from;
		this.step = step;
		this.listener = listener;
		elapsed = 0;
		running = true;
		setText(String.valueOf(from));
	}

	/** Pauses the count where it is; the listener is not told. */
	public void stop() {
		running = false;
	}

	/** Goes on with a stopped count that has not run out. */
	public void resume() {
		running = count > 0;
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (!running) {
			return;
		}
		elapsed += secondsElapsed;
		while (running && elapsed >= step) {
			elapsed -= step;
			count--;
			if (count > 0) {
				setText(String.valueOf(count));
			} else {
				running = false;
				listener.onFinished();
			}
		}
	}
}

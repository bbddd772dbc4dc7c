package com.game.ahigo.adventure.input;

import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.belvolix.adventure.PandaRun;

import org.andengine.input.touch.TouchEvent;

/**
 * Turns the player's touches into the runner's actions. A touch jumps at once, and holding it
 * keeps the jump rising (boostFall); a swipe down drops, a swipe right starts the rage. One touch
 * makes at most one swipe.
 */
public class TouchController {

	/** Distance in scene pixels a touch must travel to count as a swipe. */
	private static final float SWIPE_DISTANCE = 40f;

	private static final int ACTION_JUMP = 0;
	private static final int ACTION_DROP = 1;
	private static final int ACTION_RAGE = 3;

	private final PandaRunner runner;
	private boolean held;
	private boolean swiped;
	private float startX, startY;

	public TouchController(PandaRun game, PandaRunner runner) {
		this.runner = runner;
	}

	/**
	 * Returns whether the touch was used; while the runner is dead it is not.
	 */
	public boolean handleTouch(TouchEvent event) {
		if (!runner.isAbleToAct()) {
			reset();
			return false;
		}
		switch (event.getAction()) {
		case TouchEvent.ACTION_DOWN:
			held = true;
			swiped = false;
			startX = event.getX();
			startY = event.getY();
			runner.onActionKey(ACTION_JUMP);
			break;
		case TouchEvent.ACTION_MOVE:
			if (held && !swiped) {
				float dx = event.getX() - startX;
				float dy = event.getY() - startY;
				// Y grows downward, so a swipe down has a positive dy.
				if (dy >= SWIPE_DISTANCE && dy >= Math.abs(dx)) {
					swiped = true;
					runner.onActionKey(ACTION_DROP);
				} else if (dx >= SWIPE_DISTANCE && dx > Math.abs(dy)) {
					swiped = true;
					runner.onActionKey(ACTION_RAGE);
				}
			}
			break;
		default:
			held = false;
			break;
		}
		return true;
	}

	/**
	 * While a touch is held the runner's jump keeps rising (up to its limit).
	 */
	public void update(float dt) {
		if (held)
			runner.boostFall(dt);
	}

	public void reset() {
		held = false;
		swiped = false;
	}
}

package com.game.belvolix.adventure.objects;

import com.badlogic.gdx.math.MathUtils;
import com.game.belvolix.adventure.level.Item;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.belvolix.adventure.panda.TextureActor;
import com.game.belvolix.adventure.physics.Border;
import com.game.belvolix.adventure.physics.Penetration;
import com.game.belvolix.adventure.support.TextureCache;

/**
 * A rope the runner can grab and swing on.
 */
public class Rope extends TextureActor {
	/**
	 * Resting and grab angle in degrees. It is also used as the speed limit for the rope boost.
	 */
	private static final int MAX_ANGLE = 60;
	private static final int SWING_SPEED = 80;
	private static Border probe = new Border();
	/** which panda. **/
	private PandaRunner anchorPlayer;
	private float ropeLength;
	private float anchorOffsetX;
	private float anchorOffsetY;
	private boolean swinging;
	private byte swingState;
	/** The swing angle in degrees. */
	private float rotation;

	public Rope() {
		super(TextureCache.getInstance().loadTexture("rope.png"));
	}

	/**
	 * Attaches the panda if it touches the rope.
	 *
	 * @return true if the panda got attached
	 */
	public boolean attach(PandaRunner panda, float sx) {
		if (!swinging) {
			// A 10x10 box placed 35 px right of the panda's origin, shared by all ropes.
			probe.setBounds(35, 0, 10, 10);
			probe.positionAt(panda);
			/** run through the rope segments and check if the panda touches one. **/
			Border m = getBorder();
			/** the rope hangs at 60 degrees (in radians here) **/
			float rCos = (float) Math.cos(1.0471975803375244);
			// The count of segment heights in the rope's vertical extent at 60 degrees (cos 0.5).
			// Height 400 with segment height 20 gives 10.
			int rIdx = (int) (getHeight() * rCos / m.height);
			float rTan = (float) Math.tan(1.0471975803375244);
			final int ITR = 9;
			for (int idx = 0; idx < ITR; idx++) {
				// Checks up to 9 segments from the lowest one upward. adv goes negative when rIdx
				// is below 9.
				int adv = rIdx - 1 - idx;
				m.realX = getX() + getWidth() * 0.5f - m.width - (adv * m.width)
						* rTan;
				m.realY = getY() + adv * m.height;
				Penetration hit = Border
						.penetrationOf(probe, m, sx, 0);
				if (hit != null) {
					swingState = -1;
					swinging = true;
					anchorPlayer = panda;
					rotation = MAX_ANGLE;
					// Rope length down to the grabbed segment. adv 4 with segment height 20 gives
					// 100 / 0.5 = 200.
					ropeLength = (adv * m.height + m.height) / rCos;
					anchorOffsetX = hit.depthX + 35;
					anchorOffsetY = hit.depthY + 27;
					break;
				}
			}
			return swinging;
		}
		return false;
	}

	@Override
	protected void onManagedUpdate(float dt) {
		super.onManagedUpdate(dt);
		if (isShown()) {
			// Rotates about the top-left anchor.
			setRotationCenter(0f, 0f);
			setRotation(rotation);
			if (swinging) {
				if (anchorPlayer != null) {
					// Angle in degrees from the anchor to the grip point. It detaches at -60.
					rotation = (float) Math.atan(-(getX()
							- anchorPlayer.getX() - anchorOffsetX)
							/ (getY() - anchorPlayer.getY() - anchorOffsetY))
							* 57.295776F;
					if (rotation <= -MAX_ANGLE) {
						detach();
						swingState = 1;
					} else {
						if (anchorPlayer.isSwinging()) {
							float deltaY = (float) (getY() + ropeLength
									* Math.cos(rotation
											* 0.017453292F))
									- anchorOffsetY;
							anchorPlayer.setY(deltaY);
							if (Math.abs(getSpeed()) <= MAX_ANGLE) {
								// The boost falls linearly to zero as |speed + 10| reaches 70.
								// Speed 20 gives a factor of 4/7.
								float bTemp = Math.abs(getSpeed() + 10);
								bTemp = (bTemp > 70) ? 70 : bTemp;
								float swingBonus = (float) (Math
										.sqrt(anchorPlayer.getRunSpeed()
												* ropeLength)
										* (70 - bTemp) / 70);
								anchorPlayer.swingSpeedBonus = swingBonus;
								float lift = ropeLength
										* MathUtils.cosDeg(getSpeed())
										- 110f;
								// Lift is at least 15, giving a minimum swingPower of sqrt(36000),
								// about 189.7.
								lift = lift < 15 ? 15 : lift;
								anchorPlayer.swingPower = (float) Math.sqrt(lift
										* 2400f);
							}
						} else {
							// Once the player has jumped off, the rope lets go and swings
							// back.
							anchorPlayer = null;
						}
					}
				} else {
					// A free rope swings back at 80 deg/s until it rests at 60 degrees.
					rotation += SWING_SPEED * dt;
					if (rotation >= MAX_ANGLE) {
						rotation = MAX_ANGLE;
						swinging = false;
					}
				}
				// After a detach (swingState 1), swinging ends once the rope is back at rest.
				if (swingState > 0 && rotation >= MAX_ANGLE) {
					swinging = false;
				}
			}
		}
	}

	@Override
	public boolean isOffscreenLeft(float cameraY) {
		// Never reported off screen while a player hangs on it.
		return anchorPlayer == null && cameraY < -getHeight();
	}

	@Override
	public boolean isPast(float cy, float ch) {
		return cy > getHeight() + ch;
	}

	@Override
	public void applyConfig(Item info) {
		super.applyConfig(info);
		reset();
	}

	@Override
	public void reset() {
		super.reset();
		swinging = false;
		swingState = 0;
		rotation = MAX_ANGLE;
	}

	private void detach() {
		if (anchorPlayer != null) {
			if (anchorPlayer.isSwinging()) {
				anchorPlayer.onActionKey(0);
			}
			anchorPlayer = null;
		}
	}
}

package com.belvolix.game.fw.ui;

import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.SpriteFactory;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite that takes taps once registered with a scene. A finger going down on it shrinks it a
 * little; lifting the finger on it restores the size and calls the listener. While disabled, or
 * while it or one of its parents is hidden, it ignores touches and lets them through.
 */
public class Button extends BaseSprite {

	/** Told of each tap on a button. */
	public interface ButtonListener {
		void onClick(Button button);
	}

	private static final float PRESSED_SCALE = 0.9f;

	private ButtonListener listener;
	private boolean enabled = true;
	private boolean pressed;
	private float scaleX;
	private float scaleY;

	public Button(float x, float y, ITextureRegion region, VertexBufferObjectManager vbo) {
		super(x, y, region, vbo);
	}

	public Button(float x, float y, float width, float height, ITextureRegion region,
			VertexBufferObjectManager vbo) {
		super(x, y, width, height, region, vbo);
	}

	/** Sets the hue shared by the UI factories. */
	public static void setHue(int hue) {
		SpriteFactory.setHue(hue);
	}

	/** The listener told of taps; null for none. */
	public void setListener(ButtonListener listener) {
		this.listener = listener;
	}

	/** A disabled button ignores touches. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			release();
		}
	}

	/** Registers this button as a touch area of scene; attaching it only draws it. */
	public void register(Scene scene) {
		scene.registerTouchArea(this);
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
		if (!enabled || !isShown()) {
			return false;
		}
		if (event.isActionDown()) {
			press();
		} else if (!event.isActionMove()) {
			boolean tapped = pressed && event.isActionUp();
			release();
			if (tapped) {
				click();
			}
		}
		return true;
	}

	/** Runs a tap: calls the listener. */
	protected void click() {
		if (listener != null) {
			listener.onClick(this);
		}
	}

	/** True when this button and all its parents are visible. */
	private boolean isShown() {
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			if (!entity.isVisible()) {
				return false;
			}
		}
		return true;
	}

	private void press() {
		if (!pressed) {
			pressed = true;
			scaleX = getScaleX();
			scaleY = getScaleY();
			setScaleCenter(getWidth() * 0.5f, getHeight() * 0.5f);
			setScale(scaleX * PRESSED_SCALE, scaleY * PRESSED_SCALE);
		}
	}

	private void release() {
		if (pressed) {
			pressed = false;
			setScale(scaleX, scaleY);
		}
	}
}

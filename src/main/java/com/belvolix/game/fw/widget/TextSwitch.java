package com.belvolix.game.fw.widget;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An on/off switch drawn as text: onText when checked, offText when not. Once registered with a
 * scene, a tap on it (down and up on it while it is shown) flips the state and then tells the
 * listener; setChecked changes it without telling. It starts checked.
 */
public class TextSwitch extends Text {

	/** Told after a tap has flipped the state. */
	public interface Listener {
		void onSwitched(TextSwitch textSwitch);
	}

	private final String onText;
	private final String offText;
	private final Listener listener;
	private boolean checked = true;
	private boolean pressed;

	public TextSwitch(float x, float y, IFont font, String onText, String offText,
			VertexBufferObjectManager vbo, Listener listener) {
		super(x, y, font, onText, Math.max(onText.length(), offText.length()), vbo);
		this.onText = onText;
		this.offText = offText;
		this.listener = listener;
	}

	public boolean isChecked() {
		return checked;
	}

	/** Shows the text of the state; the listener is not told. */
	public void setChecked(boolean checked) {
		this.checked = checked;
		setText(checked ? onText : offText);
	}

	/** Scales the text by sx, sy about its centre; returns this switch. */
	public TextSwitch scaleText(float sx, float sy) {
		setScale(sx, sy);
		return this;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			if (!entity.isVisible()) {
				return false;
			}
		}
		if (event.isActionDown()) {
			pressed = true;
		} else if (!event.isActionMove()) {
			boolean tapped = pressed && event.isActionUp();
			pressed = false;
			if (tapped) {
				setChecked(!checked);
				listener.onSwitched(this);
			}
		}
		return true;
	}
}

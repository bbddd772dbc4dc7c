package com.belvolix.game.fw.widget;

import com.belvolix.game.fw.ui.Button;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An on/off button showing one image when checked and another when not. A tap flips the state
 * and then tells the listener; setChecked changes it without telling. It starts checked.
 */
public class ToggleButton extends Button {

	/** Told after a tap has flipped the state. */
	public interface Listener {
		void onToggled(ToggleButton toggle);
	}

	private final ITextureRegion onRegion;
	private final ITextureRegion offRegion;
	private final Listener listener;
	private boolean checked = true;

	public ToggleButton(float x, float y, ITextureRegion onRegion, ITextureRegion offRegion,
			VertexBufferObjectManager vbo, Listener listener) {
		super(x, y, onRegion, vbo);
		this.onRegion = onRegion;
		this.offRegion = offRegion;
		this.listener = listener;
	}

	public boolean isChecked() {
		return checked;
	}

	/** Shows the image of the state; the listener is not told. */
	public void setChecked(boolean checked) {
		this.checked = checked;
		setRegion(checked ? onRegion : offRegion);
	}

	@Override
	protected void click() {
		setChecked(!checked);
		listener.onToggled(this);
	}
}

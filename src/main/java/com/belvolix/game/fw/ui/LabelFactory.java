package com.belvolix.game.fw.ui;

import com.belvolix.game.fw.util.SpriteFactory;

/**
 * The label factory's settings. Its hue is the one all UI factories share, kept by SpriteFactory.
 */
public final class LabelFactory {

	private LabelFactory() {
	}

	/** Sets the hue shared by the UI factories. */
	public static void setHue(int hue) {
		SpriteFactory.setHue(hue);
	}
}

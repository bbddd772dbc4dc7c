package com.belvolix.game.fw.util;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.belvolix.game.fw.activity.RGame;

import org.andengine.opengl.font.IFont;
import org.andengine.opengl.font.Letter;

import java.util.HashMap;

/**
 * Loads the game's fonts by file name and keeps them. Each font is a TrueType file in the assets
 * folder font/ (for example font/font40.fnt), measured with a Paint at the size its name gives:
 * "font40.fnt" is 40 px, and the score, revive and combo fonts have their own sizes.
 */
public class FontLoader {

	/** Where the font files are, inside the assets. */
	public static final String FONT_PATH = "font/";

	private static final HashMap<String, IFont> fonts = new HashMap<String, IFont>();

	private FontLoader() {
	}

	/** Loads the font the first time, and returns the loaded one after that. */
	public static IFont load(String name) {
		IFont font = fonts.get(name);
		if (font == null) {
			Typeface face = Typeface.createFromAsset(RGame.getContext().getAssets(), FONT_PATH + name);
			font = new PaintFont(face, sizeOf(name));
			fonts.put(name, font);
		}
		return font;
	}

	/** The font that load has loaded under this name, or null. */
	public static IFont getFont(String name) {
		return fonts.get(name);
	}

	/**
	 * The pixel size a name stands for: the number in "font<n>.fnt", else a size of its own.
	 * Example: "font128.fnt" gives 128, "scorefont.fnt" 48.
	 */
	private static float sizeOf(String name) {
		if (name.startsWith("font")) {
			return Integer.parseInt(name.substring(4, name.indexOf('.')));
		} else if (name.startsWith("score")) {
			return 48;
		} else if (name.startsWith("revive")) {
			return 100;
		}
		return 36;
	}

	/** A font whose letters are measured once each with a Paint. */
	private static class PaintFont implements IFont {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final HashMap<Character, Letter> letters = new HashMap<Character, Letter>();
		private final float lineHeight;

		PaintFont(Typeface face, float size) {
			paint.setTypeface(face);
			paint.setTextSize(size);
			lineHeight = paint.getFontMetricsInt(null);
		}

		@Override
		public Letter getLetter(char c) {
			Letter letter = letters.get(c);
			if (letter == null) {
				letter = new Letter(c, paint.measureText(String.valueOf(c)));
				letters.put(c, letter);
			}
			return letter;
		}

		@Override
		public float getLineHeight() {
			return lineHeight;
		}
	}
}

/*
 * String helpers for the UI: format always uses Locale.US, so digits and separators do not change
 * with the device locale.
 */
package com.game.ahigo.adventure.support;

import java.util.Locale;

import org.andengine.entity.text.Text;

public class TextUtils {
	
	public static String format(String format, Object... args) {
		return String.format(Locale.US, format, args);
	}
	
	/**
	 * A Text with capacity 12 given 15 characters shows the first 12; a null Text or text leaves
	 * it unchanged.
	 */
	public static void setTruncatedText(Text textChild, CharSequence text) {
		if(textChild != null && text != null) {
			if(text.length() > textChild.getCharactersMaximum()) {
				textChild.setText(text.subSequence(0, textChild.getCharactersMaximum()));
			} else {
				textChild.setText(text);
			}
		}
	}
}

// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.font;

/** A font: the letters' widths and the height of a line. Fonts are built by the game's loader. */
public interface IFont {
	Letter getLetter(char pCharacter);

	float getLineHeight();
}

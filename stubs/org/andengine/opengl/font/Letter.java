// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.opengl.font;

/** One character of a font: how far it advances the pen. */
public class Letter {
	public final char mCharacter;
	public final float mWidth;

	public Letter(final char pCharacter, final float pWidth) {
		mCharacter = pCharacter;
		mWidth = pWidth;
	}
}

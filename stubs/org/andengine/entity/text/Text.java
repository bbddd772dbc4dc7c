// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.font.Letter;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * Lines of text in a font. Its size follows the text: the widest line's letters, and one line
 * height per line. With AutoWrap.WORDS, words go on to a new line past the wrap width.
 */
public class Text extends RectangularShape {
	private final IFont mFont;
	private final int mCharactersMaximum;
	private AutoWrap mAutoWrap;
	private float mAutoWrapWidth;
	private CharSequence mText = "";

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		mAutoWrap = pTextOptions.mAutoWrap;
		mAutoWrapWidth = pTextOptions.mAutoWrapWidth;
		setText(pText);
	}

	public IFont getFont() {
		return mFont;
	}

	public int getCharactersMaximum() {
		return mCharactersMaximum;
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * Text longer than mCharactersMaximum is taken as it is in this stub, unlike AndEngine, whose
	 * setText throws an OutOfCharactersException when the characters to draw exceed the maximum.
	 */
	public void setText(final CharSequence pText) {
		mText = pText;
		final boolean wrap = mAutoWrap == AutoWrap.WORDS && mAutoWrapWidth > 0;
		final ArrayList<String> lines = new ArrayList<String>();
		for (final String line : pText.toString().split("\n", -1)) {
			if (wrap) {
				wrapWords(line, lines);
			} else {
				lines.add(line);
			}
		}
		float width = 0;
		for (final String line : lines) {
			width = Math.max(width, measure(line));
		}
		setSize(wrap ? mAutoWrapWidth : width, lines.size() * mFont.getLineHeight());
		setScaleCenter(getWidth() * 0.5f, getHeight() * 0.5f);
		setRotationCenter(getWidth() * 0.5f, getHeight() * 0.5f);
	}

	public void setAutoWrap(final AutoWrap pAutoWrap) {
		mAutoWrap = pAutoWrap;
		setText(mText);
	}

	public void setAutoWrapWidth(final float pAutoWrapWidth) {
		mAutoWrapWidth = pAutoWrapWidth;
		setText(mText);
	}

	private void wrapWords(final String pLine, final ArrayList<String> pLines) {
		final StringBuilder line = new StringBuilder();
		for (final String word : pLine.split(" ")) {
			if (line.length() > 0 && measure(line + " " + word) > mAutoWrapWidth) {
				pLines.add(line.toString());
				line.setLength(0);
			}
			line.append(line.length() > 0 ? " " : "").append(word);
		}
		pLines.add(line.toString());
	}

	private float measure(final CharSequence pLine) {
		float width = 0;
		for (int i = 0; i < pLine.length(); i++) {
			final Letter letter = mFont.getLetter(pLine.charAt(i));
			if (letter != null) {
				width += letter.mWidth;
			}
		}
		return width;
	}
}

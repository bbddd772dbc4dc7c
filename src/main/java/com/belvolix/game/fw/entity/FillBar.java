package com.belvolix.game.fw.entity;

import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.TextureLoader;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A bar image (a TextureLoader region) of which setFill shows a part, cut from the image along
 * the direction: LEFT_TO_RIGHT keeps the left part, BOTTOM_TO_TOP the bottom part, and so on.
 * The bar keeps the position of the whole image; the part is drawn where it lies in the image.
 * The padding is the pixels at each end of the image that are not part of the fill: an empty bar
 * still shows the first one, and only a full bar shows the last one. A new bar is full.
 */
public class FillBar extends BaseSprite {

	public static final int LEFT_TO_RIGHT = 0;
	public static final int RIGHT_TO_LEFT = 1;
	public static final int TOP_TO_BOTTOM = 2;
	public static final int BOTTOM_TO_TOP = 3;

	private final TextureLoader.Region full;
	private final int direction;
	private final int padding;
	private int shown = -1;
	private float offsetX;
	private float offsetY;

	public FillBar(float x, float y, ITextureRegion region, int direction, int padding,
			VertexBufferObjectManager vbo) {
		super(x, y, region, vbo);
		this.full = (TextureLoader.Region) region;
		this.direction = direction;
		this.padding = padding;
	}

	/** Shows ratio (0..1) of the bar. */
	public void setFill(float ratio) {
		boolean horizontal = direction == LEFT_TO_RIGHT || direction == RIGHT_TO_LEFT;
		boolean fromEnd = direction == RIGHT_TO_LEFT || direction == BOTTOM_TO_TOP;
		int length = (int) (horizontal ? full.getWidth() : full.getHeight());
		int shown = ratio >= 1 ? length : Math.round(padding + (length - 2 * padding) * Math.max(ratio, 0));
		if (shown == this.shown) {
			return;
		}
		this.shown = shown;
		int skip = fromEnd ? length - shown : 0;
		offsetX = horizontal ? skip : 0;
		offsetY = horizontal ? 0 : skip;
		setRegion(new TextureLoader.Region(full.getName(), full.getX() + (int) offsetX,
				full.getY() + (int) offsetY, horizontal ? shown : (int) full.getWidth(),
				horizontal ? (int) full.getHeight() : shown, (TextureLoader.Page) full.getTexture()));
	}

	@Override
	protected void applyTranslation(GLState glState) {
		glState.translateModelViewGLMatrixf(mX + offsetX, mY + offsetY, 0);
	}
}

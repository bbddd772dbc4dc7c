// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity.sprite.batch;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Draws its children as one batch of quads from one texture, instead of one by one. Nothing is
 * drawn: the batch only counts the quads written, in mIndex.
 */
public class SpriteGroup extends Shape {
	protected final IVertexBufferObject mSpriteBatchVertexBufferObject = IVertexBufferObject.NONE;
	protected int mIndex;
	private ITexture mTexture;

	public SpriteGroup(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0);
		mTexture = pTexture;
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public void setTexture(final ITexture pTexture) {
		mTexture = pTexture;
	}

	public int getIndex() {
		return mIndex;
	}

	public void setIndex(final int pIndex) {
		mIndex = pIndex;
	}

	/** The children are drawn as the batch, by draw(), not one by one. */
	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		preDraw(pGLState, pCamera);
		draw(pGLState, pCamera);
		postDraw(pGLState, pCamera);
	}

	@Override
	protected void draw(final GLState pGLState, final Camera pCamera) {
		begin();
		onUpdateSpriteBatch();
	}

	protected void begin() {
		mIndex = 0;
	}

	/** Writes the children's quads into the batch; true when it changed. */
	protected boolean onUpdateSpriteBatch() {
		for (int i = 0; i < getChildCount(); i++) {
			final RectangularShape child = (RectangularShape) getChildByIndex(i);
			drawWithoutChecks(null, child, child.getWidth(), child.getHeight(), child.getColor().getABGRPackedFloat());
		}
		return true;
	}

	protected void assertTexture(final ITextureRegion pTextureRegion) {
	}

	/** Adds one quad of the region at the shape's place to the batch. */
	protected void drawWithoutChecks(final ITextureRegion pTextureRegion, final RectangularShape pShape, final float pWidth, final float pHeight, final float pColorABGRPackedFloat) {
		mIndex++;
	}
}

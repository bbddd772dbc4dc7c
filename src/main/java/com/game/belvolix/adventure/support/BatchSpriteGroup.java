/*
 * Draws sprites with as few GL draw calls as possible by sharing one vertex buffer and drawing it
 * only when the texture changes. Between startDrawing and endDrawing, each drawRegion or
 * drawSprite appends a quad; a different texture first draws the pending quads, rewinds the buffer
 * and binds the new texture. draw runs that cycle over the group's children, or joins a pass a
 * caller has already opened, which the caller then closes. The base class's texture, index and
 * begin hooks are emptied, so the group keeps no fixed texture.
 */
package com.game.belvolix.adventure.support;

import javax.microedition.khronos.opengles.GL11;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.list.SmartList;

public class BatchSpriteGroup extends SpriteGroup {

	private ITexture texture;
	/**
	 * The current batch's quads start at startQuad in the buffer; quadCount counts those appended
	 * since the last flush.
	 */
	private int startQuad;
	private int quadCount;
	private boolean batchOpen;
	/**
	 * Draw calls issued since startDrawing; a run of textures A, A, B, A gives 3.
	 */
	private int flushCount;
	/**
	 * True between startDrawing and endDrawing; draw checks it so it neither reopens nor closes a
	 * pass a caller started.
	 */
	private boolean drawing;
	private GLState glState;
	private int spriteCount;

	public BatchSpriteGroup(final int capacity,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(null, capacity, pVertexBufferObjectManager);
	}

	public int getFlushCount() {
		return flushCount;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {

	}

	@Override
	protected void postDraw(GLState pGLState, Camera pCamera) {

	}

	@Override
	protected boolean onUpdateSpriteBatch() {
		return false;
	}

	@Override
	protected void begin() {
	}

	@Override
	protected void assertTexture(final ITextureRegion pTextureRegion) {

	}

	@Override
	public void setTexture(final ITexture pTexture) {

	}

	@Override
	public void setIndex(int index) {

	}

	@Override
	protected void initBlendFunction(final ITexture pTexture) {
		// Skips the null texture the group is constructed with; each batch passes its own texture.
		if (pTexture != null) {
			super.initBlendFunction(pTexture);
		}
	}

	@Override
	public ITexture getTexture() {
		return null;
	}

	@Override
	protected void draw(GLState pGLState, Camera pCamera) {
		Sprite sprite;
		ITextureRegion region;

		final SmartList<IEntity> children = this.mChildren;
		if (children != null) {
			final int childCount = children.size();

			boolean wasDrawing = drawing;
			if (!wasDrawing) {
				startDrawing(pGLState);
			}

			for (int i = 0; i < childCount; i++) {
				// Every child must be a Sprite, or the cast throws.
				sprite = (Sprite) children.get(i);
				region = sprite.getTextureRegion();
				drawRegion(region, sprite);
			}

			if (!wasDrawing) {
				endDrawing(pGLState);
			}
		}
	}

	/**
	 * Needs startDrawing first, because batches bind and draw with the GLState it stores. Trace
	 * for A, A, B: the first A opens a batch, the second appends to it, and B draws the two A
	 * quads, rewinds to offset 0 and opens a B batch.
	 */
	public void drawRegion(ITextureRegion region, RectangularShape shape) {
		boolean flush = false;

		spriteCount++;

		ITexture regionTexture = region.getTexture();
		if (texture == null) {
			texture = regionTexture;
			flush = true;
		} else if (texture != regionTexture) {
			flush = true;
		}

		// A texture change draws the pending quads and starts a new batch
		if (flush) {
			if (batchOpen) {
				flushBatch(glState);
				// Rewinding makes the next texture's quads overwrite the drawn ones from the start
				// of the buffer.
				mSpriteBatchVertexBufferObject.setBufferDataOffset(0);
				mIndex = 0;
				startQuad = 0;
				quadCount = 0;
			}

			texture = regionTexture;
			beginBatch(glState);
			appendRegion(region, shape);
		} else {
			if (!batchOpen) {
				beginBatch(glState);
			}
			appendRegion(region, shape);
		}
	}

	public void drawSprite(Sprite sprite) {
		drawRegion(sprite.getTextureRegion(), sprite);
	}

	private void beginBatch(GLState glState) {
		batchOpen = true;
		texture.bind(glState);
		initBlendFunction(texture);
	}

	private void flushBatch(GLState glState) {
		mSpriteBatchVertexBufferObject.setDirtyOnHardware();

		mSpriteBatchVertexBufferObject.bind(glState, mShaderProgram);
		// Each quad spans six vertices, two triangles, so quad positions and counts are scaled by
		// 6.
		mSpriteBatchVertexBufferObject.draw(GL11.GL_TRIANGLES, startQuad * 6,
				quadCount * 6);
		mSpriteBatchVertexBufferObject.unbind(glState, mShaderProgram);
		flushCount++;
		batchOpen = false;
	}

	private void appendRegion(ITextureRegion region, RectangularShape shape) {
		int oldIndex = getIndex();
		drawWithoutChecks(region, shape, shape.getWidth(), shape.getHeight(),
				shape.getColor().getABGRPackedFloat());
		// The quad count grows by however far drawWithoutChecks moved the write index.
		quadCount += getIndex() - oldIndex;
	}

	/**
	 * Resets every counter and rewinds the buffer; texture becomes null, so the first drawRegion
	 * always opens a batch.
	 */
	public void startDrawing(GLState glState) {
		spriteCount = 0;
		drawing = true;
		this.glState = glState;
		mIndex = 0;
		startQuad = 0;
		quadCount = 0;
		flushCount = 0;
		texture = null;
		batchOpen = false;
		mSpriteBatchVertexBufferObject.setBufferDataOffset(0);

		if (this.isBlendingEnabled()) {
			glState.enableBlend();
			glState.blendFunction(mBlendFunctionSource,
					mBlendFunctionDestination);
		}
	}

	/**
	 * Draws the quads still pending; without this the last texture's quads would never be drawn.
	 */
	public void endDrawing(GLState glState) {
		if (batchOpen) {
			flushBatch(glState);
		}
		drawing = false;
		if (this.isBlendingEnabled()) {
			glState.disableBlend();
		}
	}
}

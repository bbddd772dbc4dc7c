// Stand-in for AndEngine (not served by any registry here): written from this project's callers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.color.Color;

/**
 * A node of the scene tree. Positions are relative to the parent, y grows downwards. Each update
 * runs the modifiers, then the update handlers, then the children; nothing is drawn, but the draw
 * pass walks the tree as a frame would.
 */
public class Entity implements IEntity {
	private static final Comparator<IEntity> Z_ORDER = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pA, final IEntity pB) {
			return Integer.compare(pA.getZIndex(), pB.getZIndex());
		}
	};

	protected float mX;
	protected float mY;
	protected SmartList<IEntity> mChildren;

	private IEntity mParent;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private int mZIndex;
	private int mTag;
	private final Color mColor = new Color(1, 1, 1, 1);
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	// Position

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(final float pX) {
		mX = pX;
	}

	@Override
	public void setY(final float pY) {
		mY = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public void setPosition(final IEntity pOtherEntity) {
		setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	// Look

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public Color getColor() {
		return mColor;
	}

	@Override
	public float getAlpha() {
		return mColor.getAlpha();
	}

	@Override
	public void setAlpha(final float pAlpha) {
		mColor.set(mColor.getRed(), mColor.getGreen(), mColor.getBlue(), pAlpha);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mColor.set(pRed, pGreen, pBlue, mColor.getAlpha());
	}

	@Override
	public float getScaleX() {
		return mScaleX;
	}

	@Override
	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	@Override
	public int getTag() {
		return mTag;
	}

	@Override
	public void setTag(final int pTag) {
		mTag = pTag;
	}

	@Override
	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	// Tree

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		mParent = pEntity;
	}

	@Override
	public boolean hasParent() {
		return mParent != null;
	}

	@Override
	public int getChildCount() {
		return mChildren == null ? 0 : mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	/** An entity that already has a parent is moved here. */
	@Override
	public void attachChild(final IEntity pEntity) {
		// AndEngine's attachChild throws an IllegalStateException when the entity already has a
		// parent; this stub detaches it from that parent and goes on.
		if (pEntity.hasParent()) {
			pEntity.detachSelf();
		}
		if (mChildren == null) {
			mChildren = new SmartList<IEntity>();
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (mChildren == null || !mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	/** Orders the children by z-index; children of equal z-index keep their order. */
	@Override
	public void sortChildren() {
		if (mChildren != null) {
			Collections.sort(mChildren, Z_ORDER);
		}
	}

	@Override
	public void sortChildren(final boolean pImmediate) {
		// This stub ignores the argument and always sorts at once; in AndEngine, false only marks
		// the children to be sorted before the next draw.
		sortChildren();
	}

	/** Turns a point of the scene into this entity's own coordinates, through every parent. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = mParent instanceof Entity
				? ((Entity) mParent).convertSceneToLocalCoordinates(pX, pY) : new float[] { pX, pY };
		float x = point[0] - mX;
		float y = point[1] - mY;
		if (mRotation != 0) {
			final double angle = Math.toRadians(-mRotation);
			final float dX = x - mRotationCenterX;
			final float dY = y - mRotationCenterY;
			x = mRotationCenterX + (float) (dX * Math.cos(angle) - dY * Math.sin(angle));
			y = mRotationCenterY + (float) (dX * Math.sin(angle) + dY * Math.cos(angle));
		}
		point[0] = mScaleCenterX + (x - mScaleCenterX) / mScaleX;
		point[1] = mScaleCenterY + (y - mScaleCenterY) / mScaleY;
		return point;
	}

	// Modifiers and update handlers

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	// Frame

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Modifiers that finish are dropped. A listener may register new modifiers or clear them all
	 * while this runs: new ones start with the next frame, cleared ones stop at once.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if (mChildren != null) {
			for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		if (mVisible) {
			pGLState.pushModelViewGLMatrix();
			// Only the translation reaches the matrix in this stub; AndEngine's draw pass also
			// applies the entity's rotation, skew and scale before drawing it and its children.
			applyTranslation(pGLState);
			onManagedDraw(pGLState, pCamera);
			pGLState.popModelViewGLMatrix();
		}
	}

	protected void applyTranslation(final GLState pGLState) {
		pGLState.translateModelViewGLMatrixf(mX, mY, 0);
	}

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		preDraw(pGLState, pCamera);
		draw(pGLState, pCamera);
		postDraw(pGLState, pCamera);
		if (mChildren != null) {
			for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
				child.onDraw(pGLState, pCamera);
			}
		}
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	protected void draw(final GLState pGLState, final Camera pCamera) {
	}

	protected void postDraw(final GLState pGLState, final Camera pCamera) {
	}

	/** Back to the look of a new entity, with no modifiers or handlers; position and children stay. */
	@Override
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mColor.set(1, 1, 1, 1);
		mScaleX = 1;
		mScaleY = 1;
		mRotation = 0;
		mEntityModifiers.clear();
		mUpdateHandlers.clear();
	}
}

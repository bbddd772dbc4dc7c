package com.belvolix.game.fw.util;

import com.belvolix.game.fw.entity.ClipArea;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves and resizes a rectangle together over duration seconds: x, y, width and height each go
 * from their from value to their to value. On a ClipArea it drives the clip rectangle (the area
 * itself stays put); on any other shape, its position and size.
 */
public class SizeMoveModifier extends DurationEntityModifier {

	private final float fromX, toX, fromY, toY;
	private final float fromWidth, toWidth, fromHeight, toHeight;

	public SizeMoveModifier(float duration, float fromX, float toX, float fromY, float toY,
			float fromWidth, float toWidth, float fromHeight, float toHeight, IEaseFunction ease) {
		this(duration, fromX, toX, fromY, toY, fromWidth, toWidth, fromHeight, toHeight, null, ease);
	}

	public SizeMoveModifier(float duration, float fromX, float toX, float fromY, float toY,
			float fromWidth, float toWidth, float fromHeight, float toHeight,
			IEntityModifierListener listener, IEaseFunction ease) {
		super(duration, listener, ease);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
		this.fromWidth = fromWidth;
		this.toWidth = toWidth;
		this.fromHeight = fromHeight;
		this.toHeight = toHeight;
	}

	@Override
	protected void onSetPercentage(IEntity item, float percentage) {
		float x = lerp(fromX, toX, percentage);
		float y = lerp(fromY, toY, percentage);
		float width = lerp(fromWidth, toWidth, percentage);
		float height = lerp(fromHeight, toHeight, percentage);
		if (item instanceof ClipArea) {
			((ClipArea) item).setBounds(x, y, width, height);
		} else {
			item.setPosition(x, y);
			((RectangularShape) item).setSize(width, height);
		}
	}
}

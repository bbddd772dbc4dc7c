/*
 * A ground-like strip of repeated segments of one object definition, drawn through a GroundPanel
 * that also serves as its Layered. applyConfig shows both end pieces, unpauses only solid
 * platforms and lays out the sprites. stretchTo and fillTo then resize the width and hit bounds to
 * a whole number of segments and lay the sprites out again.
 */
package com.game.belvolix.adventure.drop;

import com.game.belvolix.adventure.layer.GroundPanel;
import com.game.belvolix.adventure.layer.Layered;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.panda.BaseActor;

public class DropStrip extends BaseActor {

	public static final int MODE_SHOW_BOTH = -1;
	public static final int MODE_HIDE_LEFT = 0;
	public static final int MODE_HIDE_RIGHT = 1;
	public static final int MODE_HIDE_BOTH = 2;

	protected GroundPanel pattern = new GroundPanel();

	public DropStrip() {
		super();

	}

	public void setMode(int mode) {
		// The cast relies on getLayered() returning the GroundPanel pattern, as overridden here;
		// modes outside -1..2 change nothing.
		GroundPanel pc = (GroundPanel) getLayered();
		switch (mode) {
		case MODE_HIDE_LEFT:
			pc.setLeftVisible(false);

			break;
		case MODE_HIDE_RIGHT:
			pc.setRightVisible(false);
			break;
		case MODE_HIDE_BOTH:
			pc.setLeftVisible(false);
			pc.setRightVisible(false);
			break;
		case MODE_SHOW_BOTH:
			pc.setLeftVisible(true);
			pc.setRightVisible(true);
		}
	}

	@Override
	public Layered getLayered() {
		return pattern;
	}

	@Override
	public boolean isOffscreenLeft(float absoluteOffset) {
		// With width 300 the strip counts as off-screen left only once the offset is below -364.
		return absoluteOffset < -getWidth() - 64f;
	}

	@Override
	public void applyConfig(Item config) {
		super.applyConfig(config);
		setMode(MODE_SHOW_BOTH);
		if (config.getTypeId() == ObjectType.PLATFORM_SOLID.getId())
			setPaused(false);
		else
			setPaused(true);
		pattern.layoutSprites(this, false, 0);
	}

	public boolean extendsPast(float bound) {
		return getX() + getWidth() > bound;
	}

	public float stretchTo(float border) {
		final ObjectDef def = ObjectDef.findById(getTypeId());
		final float seg_wid = def.getWidth();
		final float border_diff = border - getX();
		// Rounds up: a gap of 250 with 100-wide segments needs 3, so width becomes 300 and the
		// method returns 50, the overshoot past border.
		final int seg_req = (int) Math.ceil((border_diff) / seg_wid);
		this.width = seg_wid * seg_req;
		getBorder().setBounds(def.getHitX(), def.getHitY(), def.getHitWidth() * seg_req, def.getHitHeight());
		pattern.layoutSprites(this, true, 0);
		return (getX() + width - border);

	}

	public void fillTo(float border) {
		final ObjectDef def = ObjectDef.findById(getTypeId());
		final float seg_wid = def.getWidth();
		// Segments are counted from zero up to border, not from x, then those skipped on the left
		// are taken off.
		final int seg_req = (int) Math.ceil(border / seg_wid);
		int skip = (int) Math.floor((-getX()) / seg_wid) - 1;
		if (skip < 0)
			skip = 0;
		final int seg_actual = seg_req - skip;
		this.setX(getX() + skip * seg_wid);
		this.width = seg_actual * seg_wid;
		getBorder().setBounds(def.getHitX(), def.getHitY(), def.getHitWidth() * seg_actual, def.getHitHeight());
		pattern.layoutSprites(this, true, skip);
	}

}

/*
 * A strip whose segments are separate drops. applyConfig sizes the drop list to the configured
 * width and places the drops one spacing apart, and every frame each drop is updated. onHit and
 * triggerNearest launch the one resting drop under an actor's center. bounceAt releases every
 * resting drop within 70 units of that center, with delays that grow with distance. collides
 * reports whether an actor whose border y is less than the strip's overlaps any drop still at
 * rest. All chains share one static pool of drops.
 */
package com.game.belvolix.adventure.drop;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.panda.BaseActor;
import com.game.belvolix.adventure.physics.Border;

public class DropChain extends DropStrip {

	private static Pool<Drop> dropPool;
	private Array<Drop> drops;
	private float spacing;

	public DropChain() {
		// The pool is static and built by the first chain, so later chains reuse it and its owner
		// stays that first chain.
		if (dropPool == null)
			dropPool = new DropPool(this);
		drops = new Array<Drop>();
	}

	@Override
	public void applyConfig(Item config) {
		super.applyConfig(config);
		pattern.getMainSprite().fill(drops);
		final int req = drops.size;
		final int res = (int) config.getWidth();
		// With 3 drops from fill and width 5, two pooled drops are added; with width 2, the last
		// drop is removed and freed.
		if (req < res)
			for (int i = req; i < res; i++) {
				final Drop d = dropPool.obtain().reset();
				drops.add(d);
			}
		else if (req > res) {
			for (int i = req - 1; i >= res; i--) {
				final Drop d = drops.removeIndex(i);
				if (d != null)
					dropPool.free(d.reset());
			}
		}

		// Spacing is the definition's width, so drop i rests at i * spacing.
		final ObjectDef def = ObjectDef.findById(getTypeId());
		spacing = def.getWidth();
		for (int i = 0; i < res; i++) {
			drops.get(i).reset().setPosition(i * spacing, 0.0f);
		}
	}

	@Override
	public void onHit(BaseActor other) {
		triggerNearest(other, false);
	}

	@Override
	protected void onManagedUpdate(float delta) {
		super.onManagedUpdate(delta);

		for (int i = 0; i < drops.size; i++) {
			drops.get(i).update(delta);
		}

	}

	@Override
	public void fillTo(float border) {
		final ObjectDef def = ObjectDef.findById(getTypeId());
		final float seg_wid = def.getWidth();
		final int seg_req = (int) Math.ceil(border / seg_wid);
		// Segments more than one segment left of zero are skipped: with x = -250 and width 100,
		// floor(2.5) - 1 = 1 segment is dropped and x becomes -150.
		int skip = (int) Math.floor((-getX()) / seg_wid) - 1;
		if (skip < 0)
			skip = 0;
		final int seg_actual = seg_req - skip;
		this.setX(getX() + skip * seg_wid);
		this.width = seg_actual * seg_wid;
		getBorder().setBounds(def.getHitX(), def.getHitY(), def.getHitWidth() * seg_actual, def.getHitHeight());
		// Removing from index skip-1 down to 0 takes the first skip drops while keeping the
		// indices still to remove valid.
		for (int i = skip - 1; i >= 0; i--) {
			dropPool.free(drops.removeIndex(i).reset());
		}
		final int diff = seg_actual - drops.size;
		for (int i = 0; i < diff; i++) {
			final Drop drop = dropPool.obtain();
			drops.add(drop);
		}
		// Falling drops keep their place; only resting ones, including newly obtained ones, are
		// reset to their index position.
		for (int i = 0; i < drops.size; i++) {
			if (!drops.get(i).isActive())
				drops.get(i).reset().setPosition(i * spacing, 0.0f);
		}
		pattern.layoutSprites(this, true, skip);
	}

	public boolean collides(Actor obj) {
		final Border other = obj.getBorder();
		final Border mine = this.getBorder();
		if (other.realY >= mine.realY)
			return false;

		final float otherLeft = other.realX, otherRight = otherLeft + other.width;

		for (int i = 0; i < drops.size; i++) {
			final Drop drop = drops.get(i);
			final float dropLeft = mine.realX + drop.x;
			// Only resting drops count, each covering one spacing of width.
			if (drop.isActive())
				continue;
			if ((dropLeft + spacing) >= otherLeft && (dropLeft <= otherRight))
				return true;
		}
		return false;
	}

	public void bounceAt(Actor other) {
		final Border otherRect = other.getBorder();
		final float otherMid = otherRect.realX + otherRect.width * 0.5f;
		final float width = 70.0f;
		final Border own = getBorder();
		for (int i = 0; i < drops.size; i++) {
			final Drop drop = drops.get(i);
			if (!drop.isActive()) {
				final float dropLeft = own.realX + drop.x;
				final float dropMid = dropLeft + spacing * 0.5f;
				// A resting drop whose middle is 35 from the actor's middle gets dropAfter(0.1 *
				// 35 / 70) = 0.05.
				if ((dropLeft + spacing) >= otherMid - width && (dropLeft <= otherMid + width))
					drop.dropAfter(0.1f * (Math.abs(dropMid - otherMid) / width));

			}
		}
	}

	public void triggerNearest(Actor actor, boolean inverse) {
		final float otherX = actor.getX() + actor.getWidth() * 0.5f;
		final float localX = otherX - this.getX();

		final int bound = drops.size;
		int start = 0;
		int modifier = 1;
		// when inverse, walk the drops from the last one backwards
		if (inverse) {
			start = bound - 1;
			modifier = -1;
		}
		for (int i = 0; i < bound; i++) {
			// With inverse, the index is (i - (size-1)) * -1, so i = 0 picks the last drop, and
			// diff is negated to measure toward the left.
			final Drop drop = drops.get((i - start) * modifier);
			if (drop.isActive())
				continue;
			final float diff = (localX - drop.x) * modifier;
			// The match is the first resting drop with the actor's center within one spacing past
			// it; a negative diff means the center lies before this drop, so later drops cannot
			// match either.
			if (diff <= spacing && diff >= 0.0f) {
				drop.launch();

				return;

			} else if (diff < 0.0f)
				break;
		}
	}

}

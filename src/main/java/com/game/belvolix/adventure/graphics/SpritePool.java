package com.game.belvolix.adventure.graphics;

import com.badlogic.gdx.utils.Array;
import com.game.belvolix.adventure.pool.HudPoolManager;

import org.andengine.entity.IEntity;

/**
 * Costruisce un object pool di {@link ShapeItem} in un {@link IEntity} 
 */
public class SpritePool {		
	
	private int lowDepth, highDepth;

	private IEntity parent;
		
	private Array<ShapeItem> items;
	
	/**
	 * Crea una nuova istanza della classe.
	 * @param parent il contenitore degli elementi
	 * @param sheet non utilizzato
	 */
	public SpritePool(IEntity parent, GameTexture sheet) {						
		this.parent = parent;
		items = new Array<ShapeItem>();		
		lowDepth = 0;
		highDepth = 0;
	}
	
	/**
	 * Children are reordered by the z indices set in obtain and release only when this is called.
	 */
	public void sortLayer() {
		if (parent != null) {
			parent.sortChildren();
		}
	}

	/**
	 * Each obtained item gets a higher z index than the one before, so newer items sort on top.
	 */
	public ShapeItem obtain() {
		ShapeItem h = HudPoolManager.getInstance().acquire();
		h.reset();			
		h.setVisible(true);
		h.setZIndex(highDepth);
		highDepth += 1;			
		items.add(h);
		return h;
	}

	/**
	 * Only items obtained from this pool are released; released items get ever lower z indices so
	 * they sort underneath.
	 */
	public void release(ShapeItem h) {
		if (items.removeValue(h, true)) {
			h.setZIndex(lowDepth);
			h.setVisible(false);
			HudPoolManager.getInstance().release(h);
			lowDepth -= 1;
		}
	}

	/**
	 * Depth counters restart at 0; items already held keep their z indices.
	 */
	public void reset() {
		lowDepth = 0;
		highDepth = 0;	
	}		
}

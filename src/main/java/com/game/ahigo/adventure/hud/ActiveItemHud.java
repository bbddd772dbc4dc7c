/*
 * Shows a column of item icons, one per type in itemTypes, each carrying a FillBar that displays a
 * level from 0 to 1. setItemFill is the entry point: it clamps the level, updates that item's bar,
 * and switches the icon on or off when the level crosses zero. Turning an icon on claims the first
 * free vertical row in usedRows and fades the icon in. Turning it off frees the row stored in the
 * sprite's tag and fades it out. Rows are handed out in activation order, so an icon's position
 * does not depend on its item type.
 */
package com.game.ahigo.adventure.hud;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.entity.FillBar;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.belvolix.adventure.objects2.StateObject;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.data.power.CoinMagnet;
import com.game.ahigo.adventure.data.power.ShieldPower;
import com.game.ahigo.adventure.data.boost.CoinPower;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ActiveItemHud extends Entity {
	
	/**
	 * Indexed like itemTypes and itemBars, so index i always refers to the same item across all
	 * three arrays.
	 */
	private Sprite[] sprites;
	/**
	 * Horizontal centre for the icons; it stays 0 until setAnchorX is called, and later
	 * activations reuse it.
	 */
	private float anchorX;
	
	/**
	 * The order here fixes each item's index in the parallel arrays, and also its starting row in
	 * init.
	 */
	private Class<StateObject>[] itemTypes = new Class[] { CoinPower.class, CoinMagnet.class, ShieldPower.class };
	/**
	 * Indexed by screen row, not by item; true means some visible icon sits at that row.
	 */
	private boolean[] usedRows = new boolean[3];
	private FillBar[] itemBars;
	
	private static final int ITEM_SPACING = 50;
	
	public ActiveItemHud () {
		init();
	}

	
	/**
	 * Levels are clamped first, so 1.5 becomes 1 and -0.2 becomes 0; a type not listed in
	 * itemTypes changes nothing.
	 */
	public <T extends StateObject> void setItemFill (Class<T> type, float level) {
		if (level <= 0) {
			level = 0;
		} else if (level > 1) {
			level = 1;
		}
		
		for (int i = 0; i < itemTypes.length; i++) {
			if (type == itemTypes[i]) {				
				itemBars[i].setFill(level);
				
				// turn off slot if needed
				if (level <= 0) {
					// The visibility checks make repeated calls with the same sign of level leave
					// a running fade alone rather than restarting it.
					if (sprites[i].isVisible()) {
						setSlotActive(i, false);
					}
					
				// turn on slot if needed
				} else if (!sprites[i].isVisible()) {					
					setSlotActive(i, true);
				}
				break;
			}
		}
	}
	
	private float slotY(int slotNumber) {
		// Row 0 is at y 80, row 1 at 130 and row 2 at 180.
		return 80 + (slotNumber * ITEM_SPACING);
	}
	
	
	@Override
	public void reset() {
		super.reset();
		// sprites and usedRows both have three entries here, so one loop hides every icon and
		// frees every row.
		for (int i = 0; i < sprites.length; i++) {	
			sprites[i].setVisible(false);
			usedRows[i] = false;
		}
	}
	
	private void init() {
		VertexBufferObjectManager v = RGame.vbo;
		itemBars = new FillBar[itemTypes.length];
		sprites = new Sprite[itemTypes.length];
		StateObject data;
		for (int i = 0; i < itemTypes.length; i++) {
			// The boost list is searched before the skin list; a type found in neither leaves data
			// null, and the getIcon call that follows then throws.
			data = GameData.getInstance().getBoosts().find(itemTypes[i]);
			if (data == null) {
				data = GameData.getInstance().getSkins().find(itemTypes[i]);
			}
			
			String texture = data.getIcon();
			
			FillBar bar = new FillBar(0, 0, TextureLoader.load(texture), 3, 0, v);

			// The inactive image name is built from the icon name with everything from the first
			// dot replaced, so "magnet.png" becomes "magnet_inactive.png". The bar is attached as
			// a child so it moves and fades with the icon.
			Sprite s = SpriteFactory.createSprite(texture.substring(0, texture.indexOf(".")) + "_inactive.png", this);
			s.attachChild(bar);
			
			s.setPosition(10, slotY(i));
			s.setVisible(false);
			sprites[i] = s;
			usedRows[i] = false;
			itemBars[i] = bar;
		}
	}
	
	
	private void setSlotActive(int slotNumber, boolean active) {		 
		if (active) {					
			// Takes the lowest free row. If all rows are taken, it logs a warning and falls back
			// to row 0, so two icons then overlap.
			int targetIndex = -1;
			for (int j = 0; j < usedRows.length; j++) {
				if (!usedRows[j]) {
					usedRows[j] = true;
					targetIndex = j;
					break;
				}				
			}
			if (targetIndex == -1) {
				Logger.warn("ActiveItemHud::arrange() - WTF?????????????? - 3 active hud visible?????????????????");
				targetIndex =  0;
			}
						
			Sprite s = sprites[slotNumber];
			s.setVisible(true);
			s.setIgnoreUpdate(false);
			// The row is kept in the tag so that deactivation can free exactly this row.
			s.setTag(targetIndex);
			s.setY(slotY(s.getTag()));
			s.setX(-s.getWidth());
			// Clears any fade-out still running, so that the fade-out's end listener cannot fire
			// on an icon that is being shown again.
			s.clearEntityModifiers();
			s.setAlpha(0);
			s.setX(anchorX - s.getWidth() * 0.5f);
			
			s.registerEntityModifier(new AlphaModifier(0.25f, 0, 1));
			
		} else {
			Sprite s = sprites[slotNumber];
			s.clearEntityModifiers();
			s.setAlpha(1);
			// The row is freed when the fade-out starts, not when it ends, so a new activation can
			// take the row while this icon is still fading.
			usedRows[s.getTag()] = false;
			s.registerEntityModifier(new AlphaModifier(0.25f, 1, 0, new HideOnFinishListener(this, s)));
		}
		
	}
	
	/**
	 * Centres each icon on x using its own width, so icons of different widths line up on one
	 * axis.
	 */
	public void setAnchorX (float x) {
		anchorX = x;
		for (int i = 0; i < sprites.length; i++) {
			Sprite s = sprites[i];
			s.setX(x - s.getWidth() * 0.5f);
		}
	}
}

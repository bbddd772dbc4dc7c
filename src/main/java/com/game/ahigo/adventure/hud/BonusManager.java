package com.game.ahigo.adventure.hud;

import com.badlogic.gdx.utils.Array;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.hud.CoinHud;

import org.andengine.opengl.font.IFont;

/**
 * A wallet coin counter (a CoinHud). refresh(), called after every wallet change, sets every
 * counter made by create() to the wallet balance.
 */
public class BonusManager extends CoinHud {
	private static final Array<BonusManager> counters = new Array<BonusManager>();

	private BonusManager(String icon, IFont font) {
		super(icon, font, true);
	}

	public static BonusManager create(String icon, IFont font) {
		BonusManager counter = new BonusManager(icon, font);
		counters.add(counter);
		return counter;
	}

	/** Shows the wallet balance on every counter. */
	public static void refresh() {
		long coins = GameData.getInstance().getWallet().getCoins();
		for (int i = 0; i < counters.size; i++) {
			counters.get(i).setCoins(coins);
		}
	}

	public void setPosition(float x, float y) {
		place(x, y);
	}

	/** Keeps the counter centred where setWidth put it. */
	public void setCoins(long coins) {
		setValue(coins);
		centerAt(centerX);
	}

	/** Centres the counter on x = width, the centre line of the panel it sits in. */
	public void setWidth(int width) {
		centerAt(width);
	}
}

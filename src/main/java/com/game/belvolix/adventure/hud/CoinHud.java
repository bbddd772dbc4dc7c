/*
 * Pairs a coin icon sprite with a value text and lays the two out side by side, from a top-left
 * point, centred on an x, or from a left x. The three factories choose icon, font, gap and
 * baseline offset. attachTo adds both parts to a parent, and setValue writes the number.
 */
package com.game.belvolix.adventure.hud;

import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.SpriteFactory;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

public class CoinHud {
	private Sprite icon;
	protected Text valueText;
	protected float centerX;
	private boolean bigIcon;
	private float gap, baselineOffset;

	public CoinHud(String iconResource, IFont font, boolean bigIcon) {
		icon = SpriteFactory.createSprite(iconResource);
		this.bigIcon = bigIcon;
		// Twenty characters is the longest decimal form of a long, sign included, which is the
		// most setValue can write.
		valueText = SpriteFactory.createText("12345678901234567890", font);
		NetworkUtils.setColor(valueText, 0x560202);
	}

	public Text getValueText() {
		return valueText;
	}

	public Sprite getIcon() {
		return icon;
	}

	public CoinHud setGap(float gap) {
		this.gap = gap;

		return this;
	}

	public CoinHud setBaselineOffset(float baseline) {
		baselineOffset = baseline;

		return this;
	}

	public void setValue(long value) {
		valueText.setText(String.valueOf(value));
	}

	public void place(float x, float y) {
		icon.setPosition(x, y);
		// The text is centred vertically on the icon, raised one pixel and shifted by
		// baselineOffset; e.g. icon 40 high, text 30, y 100 and offset -2 give 100 + 5 - 1 - 2 =
		// 102.
		valueText.setPosition(
				x + icon.getWidth() + gap,
				y + (icon.getHeight() - valueText.getHeight()) * 0.5f - 1
						+ baselineOffset);
	}

	public void centerAt(float cx) {
		centerX = cx;

		// The pair spans width with the text flush right, leaving 2 pixels between them, or 5 for
		// the big icon; gap is not used here. E.g. icon 30, text 50, cx 200: width 82, icon at
		// 159, text at 191.
		float width = icon.getWidth() + valueText.getWidth() + 2;

		if (bigIcon)
			width = icon.getWidth() + valueText.getWidth() + 5;
		icon.setX(cx - width * 0.5f);
		valueText.setX(cx + width * 0.5f - valueText.getWidth());
	}

	public void alignLeft(float x) {
		icon.setX(x);
		valueText.setX(x + gap + icon.getWidth());
	}

	public void setShown(boolean flag) {
		valueText.setVisible(flag);
		icon.setVisible(flag);
	}

	public void update() {
	}

	public void attachTo(IEntity parent) {
		parent.attachChild(icon);
		parent.attachChild(valueText);
	}

	public static CoinHud createBig() {
		return new CoinHud("coin_hud_big", FontLoader.getFont("font50.fnt"), true);
	}

	public static CoinHud createSmall() {
		return new CoinHud("coin_hud_small", FontLoader.getFont("font40.fnt"), false)
				.setBaselineOffset(-2);
	}

	public static CoinHud createTiny() {
		return new CoinHud("coin_hud_small", FontLoader.getFont("font32.fnt"), false)
				.setBaselineOffset(-1.5f).setGap(1);
	}
}

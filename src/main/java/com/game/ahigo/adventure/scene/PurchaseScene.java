/*
 * Shows a not-enough-coins dialog. setPurchase picks a pack from GameData's stack list whose coin
 * amount covers the shortfall, fills the coin HUD and the message, and keeps the pack in
 * selectedPack. The yes button's ConfirmButtonListener buys that pack and closes the dialog, and
 * the no button backs out. onCreate must run before setPurchase because it builds coinHud and
 * messageText.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.item.StoreProduct;
import com.game.ahigo.adventure.data.shop.CoinPackList;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.hud.BonusManager;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class PurchaseScene extends BaseDialog {

	private BaseSprite coinIcon;
	private Text messageText;
	private float panelWidth;
	private BonusManager coinHud;
	/**
	 * Package-visible so ConfirmButtonListener can buy it; setPurchase sets it.
	 */
	StoreProduct selectedPack;

	public PurchaseScene(Camera camera) {

		super(16, camera);
	}

	@Override
	public void back() {
		close();
	}

	/**
	 * The pack's numeric id is shown as the coin count it buys, next to its price text; the
	 * message is recentred on the panel width because its own width changes.
	 */
	private void showPackInfo(long needed, StoreProduct pack) {
		coinIcon.setTexture(TextureLoader.getRegion( pack.getLink()));
		messageText.setText( String.format(Locale.US, "You need %s morecoins \nto complete your purchase \nbuy %scoins for %s now?",
						NetworkUtils.formatValue(needed), 
						NetworkUtils.formatValue(pack.getNumericId()), 
						pack.getPriceText()));
		SpriteFactory.centerShapes(panelWidth * 0.5f, messageText);
	}

	@Override
	protected void onCreate() {
		setTitle((String) null);
		IEntity panel = getContent();

		// Translucent money backdrop centred at x 290, with its middle at y 145.
		Sprite bg = SpriteFactory.createSprite("bg_money");
		panel.attachChild(bg);
		bg.setScale(1.0f);
		bg.setScaleCenter( bg.getWidth() * 0.5f, bg.getHeight() * 0.5f);

		bg.setAlpha( 0.8f);
		bg.setPosition( 0, 145 - bg.getHeight() * 0.5f);
		SpriteFactory.centerShapes( 290, bg);
		
		Sprite bgPanel = SpriteFactory.createSprite("frame_normal2", panel);
		bgPanel.setSize( bgPanel.getWidth(), bgPanel.getHeight());
		// panelWidth is read before fitSprite, so message centring uses the frame's unfitted
		// width.
		panelWidth = bgPanel.getWidth();

		final float padding = 18;
		SpriteFactory.fitSprite(bgPanel, 0, height);
		bgPanel.setX(padding);

		coinIcon = SpriteFactory.createSprite("i_record", bgPanel);
		SpriteFactory.centerShapes(bgPanel.getWidth() * 0.5f, coinIcon);
		coinIcon.setY(37);

		Text titleText = SpriteFactory.createText( "Not enoughcoins", FontLoader.load("font50.fnt"), bgPanel, 0);

		String defaultText = "You need %s morecoins \nto complete your purchase \nbuy %scoins for %s now?";
		// A Text's capacity is fixed when it is created, so the 30 characters beyond the template
		// leave room for the formatted numbers and the price.
		messageText = SpriteFactory.createText("", defaultText.length() + 30, FontLoader.load("font32.fnt"), bgPanel, 0,
				new TextOptions( HorizontalAlign.CENTER));

		SpriteFactory.centerShapes(bgPanel.getWidth() * 0.5f, titleText);

		titleText.setY(5);
		messageText.setY(85);

		// coin hud
		coinHud = BonusManager.create("coin_hud_big", FontLoader.load("font50.fnt"));
		coinHud.attachTo(panel);
		coinHud.setPosition(0, bgPanel.getY()+20);

		String buttonName = "b_yes";
		Button btnBuy = SpriteFactory.createButton(buttonName, panel, this, new ConfirmButtonListener(this));

		buttonName = "b_no";
		Button btnNo = SpriteFactory.createButton(buttonName, panel, this, new BackButtonListener(this));

		// arrange in column
		SpriteFactory.arrangeRow(145, 0, btnBuy, btnNo);
		SpriteFactory.centerShapes( 290, btnBuy, btnNo);
	}

	/**
	 * Fills the HUD and the message with fixed sample figures.
	 */
	private void showDefaultPrompt() {
		coinHud.setCoins(1234L);
		coinHud.setWidth(290);

		messageText.setText(String.format(Locale.US,
				"You need %s morecoins \nto complete your purchase \nbuy %scoins for %s now?",
				NetworkUtils.formatValue(600L), NetworkUtils.formatValue(2500L),
				"1.99"));
		SpriteFactory.centerShapes(panelWidth * 0.5f, messageText);
	}

	/**
	 * Walks the stack list in order and stops at the first pack whose numeric id is at least the
	 * shortfall. selectedPack is overwritten at each step, so if no pack is large enough, the last
	 * pack in the list is kept. For example, a shortfall of 600 with packs 500 then 2500 selects
	 * 2500. coins is shown in the HUD.
	 */
	public PurchaseScene setPurchase(long LEFT_TO_BUY, long coins) {

		long costs = LEFT_TO_BUY;
		{
			CoinPackList collection = GameData.getInstance().getStacks();
			int availableSize = collection.size();

			for (int i = 0; i < availableSize; i++) {
				StoreProduct pack = (StoreProduct) collection.get(i);
				this.selectedPack=pack;
				if (pack.getNumericId() >= costs) {
					this.selectedPack=pack;
					break;
				}
			}
		}

		coinHud.setCoins(coins);
		coinHud.setWidth(290);

		this.showPackInfo(costs, selectedPack);

		return this;
	}
}

package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.hud.BonusManager;
import com.game.belvolix.adventure.support.AnalyticsUtils;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.scene.PurchaseScene;

/**
 * Accepts the revive if the player can pay for it, and otherwise opens the coin purchase.
 */
class ReviveYesListener implements ButtonListener {
	final ReviveScene scene;

	ReviveYesListener(ReviveScene scene) {
		this.scene = scene;
	}

	@Override
	public void onClick(Button button) {
		long curr = GameData.getInstance().getWallet().getCoins();
		if (scene.reviveCost.get() <= curr) {
			// Game data is marked dirty before the coins are deducted, so it is saved on resume.
			GameData.getInstance().setDirty(true);
			GameData.getInstance().getWallet().addCoins(-scene.reviveCost.get());
			BonusManager.refresh();
			AnalyticsUtils.getInstance().onUseRevive(scene.reviveTarget);
			SceneManager.getScene(GameScene.class).resetWithFade();
		} else {
			// Asks for only the shortfall. For example, a cost of 50 with 20 coins requests 30,
			// and the current balance is passed as well. It opens over this dialog, whose
			// clearChildScene then sees it close.
			SceneManager.getScene(PurchaseScene.class).setPurchase(scene.reviveCost.get() - curr, curr).show(scene);
		}
	}
};

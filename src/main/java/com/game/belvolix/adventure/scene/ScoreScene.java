package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.game.ahigo.adventure.data.shop.CoinWallet;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.scene.FreeTrialDialog;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.support.UiStrings;
import com.game.belvolix.adventure.hud.CoinHud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

/**
 * The home screen, scene 3. It shows the best score and the coins, and has a button for each job
 * that starts here: play, the four shop tabs, backgrounds, the daily reward, settings and the
 * leaderboards; each opens its scene over this one. Play starts a run, or the tutorial's opening
 * screen while the tutorial is not done. Each arrival offers the free outfit trial when one runs,
 * and back asks whether to quit.
 */
public class ScoreScene extends BaseScreen implements ButtonListener {
	/** Tag of the play button; the other buttons are tagged with the id of the scene they open. */
	private static final int PLAY = 4;

	private final Text bestText;
	private final CoinHud coinHud;
	private long shownBest = -1;
	private long shownCoins = -1;

	public ScoreScene(Camera camera) {
		super(3, camera);
		BaseSprite bg = SpriteFactory.createSprite("homebg", this);
		SpriteFactory.resizeSprite(bg, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);

		Text bestLabel = SpriteFactory.createText(UiStrings.BestScoreLabel, FontLoader.getFont("font40.fnt"), this, 0);
		bestLabel.setPosition(20, 10);
		// 20 characters fit any long.
		bestText = SpriteFactory.createDynamicText("0", 20, FontLoader.getFont("font50.fnt"), this, 5636610);
		bestText.setPosition(20, bestLabel.getY() + 25);

		coinHud = CoinHud.createBig();
		coinHud.attachTo(this);
		coinHud.place(0, 20);

		Button play = labelButton("Play", PLAY);
		play.setScaleCenter(play.getWidth() * 0.5f, play.getHeight() * 0.5f);
		play.setScale(1.3f);
		SpriteFactory.centerIn(play, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);

		Button[] tabs = { button("b_boost", 11), button("b_customes", 12), button("b_store", 18),
				button("b_free_coins", 14) };
		SpriteFactory.centerX(RGame.CAMERA_WIDTH * 0.5f, tabs);
		SpriteFactory.arrangeRow(340, 10, tabs);

		Button[] more = { labelButton("Backgrounds", 19), labelButton("Daily reward", 13),
				labelButton("Settings", 7), labelButton("Leaderboards", ScoreScreen.ID) };
		SpriteFactory.centerX(RGame.CAMERA_WIDTH * 0.5f, more);
		SpriteFactory.arrangeRow(420, 10, more);
	}

	/** A button of the named image that opens target. */
	private Button button(String name, int target) {
		Button button = SpriteFactory.createButton(name, this, this, this);
		button.setTag(target);
		return button;
	}

	/** A plain button background with a text on it that opens target. */
	private Button labelButton(String label, int target) {
		Button button = button("bg_button", target);
		Text text = SpriteFactory.createText(label, FontLoader.getFont("font32.fnt"), button, 0);
		SpriteFactory.centerIn(text, button);
		return button;
	}

	@Override
	public void onClick(Button button) {
		if (button.getTag() == PLAY) {
			play();
		} else {
			SceneManager.getScene(button.getTag()).show(this);
		}
	}

	/** Starts a run, or opens the tutorial's first screen while the tutorial is not done. */
	void play() {
		if (GameFlags.getInstance().isTutorialComplete()) {
			startRun();
		} else {
			SceneManager.setScene(TutorialScene.ID);
		}
	}

	/** Switches to the game scene and starts a new run there. */
	static void startRun() {
		SceneManager.setScene(4);
		SceneManager.getScene(GameScene.class).restartGame();
	}

	@Override
	public void onShow(Scene previous) {
		refresh();
		FreeTrialDialog trial = SceneManager.getScene(FreeTrialDialog.class);
		if (trial != null && trial.tryShowOffer()) {
			trial.show(this);
		}
	}

	/** Back goes to an open scene first; with none open it asks whether to quit. */
	@Override
	public void back() {
		if (hasChildScene()) {
			getChildScene().back();
		} else {
			SceneManager.getScene(ExitScene.class).show(this);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The shops open over this scene change the wallet, so the values follow it.
		refresh();
	}

	/** Shows the wallet's best score and coins when they changed. */
	private void refresh() {
		CoinWallet wallet = GameData.getInstance().getWallet();
		if (wallet.getBestScore() != shownBest) {
			shownBest = wallet.getBestScore();
			bestText.setText(String.valueOf(shownBest));
		}
		if (wallet.getCoins() != shownCoins) {
			shownCoins = wallet.getCoins();
			coinHud.setValue(shownCoins);
			coinHud.centerAt(RGame.CAMERA_WIDTH - 80);
		}
	}
}

/*
 * Runs the mystery-box reward screen. A bobbing gift box waits for a tap, and the tap rolls a
 * weighted random reward: coins, a boost item, or progress on a locked timed item. The reward is
 * applied to GameData at once, and then a bounce plays on the reward picture.
 * RewardAnimationListener sets rewardReady when that bounce ends, and RevealUpdateHandler counts
 * the coin title up; both read and write this scene's package-visible fields. Once rewardReady is
 * set, the next tap goes to back(), which takes one pending box off ProgressData and then either
 * re-arms the box through showOpenPrompt or leaves for the game scene.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.sprite.AnimatedSprite2;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.sprite.TextureAtlas;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.AnimationLoader;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SoundManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.game.ahigo.adventure.data.boost.Action;
import com.game.ahigo.adventure.data.boost.ProgressData;
import com.game.ahigo.adventure.data.core.ItemGroup;
import com.game.ahigo.adventure.item.Coins;
import com.game.ahigo.adventure.item.TimedItem;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.support.StatsManager;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class MysteryBoxScene extends BaseRewardScene {

	/**
	 * Weights for the reward type, indexed by TYPE_COINS, TYPE_ITEM and TYPE_CHALLENGE; they sum
	 * to 100, so with p in 0..99 the values 0–51 give coins, 52–57 an item and 58–99 a challenge.
	 */
	private float[] rewardTypePossibility = { 52, 6, 42 };
	/**
	 * Coin prizes, paired by index with coinWeights and coinWeightsAlt; index 3 (5000) is also the
	 * threshold above which the bigger coin picture is used.
	 */
	private int[] coinAmounts = { 100, 250, 1000, 5000, 10000, 100000 };
	/**
	 * Sums to 1000: 100 coins for p 0–599, 250 for 600–859, 1000 for 860–959, 5000 for 960–984,
	 * 10000 for 985–998 and 100000 only for p = 999.
	 */
	private float[] coinWeights = { 600, 260, 100, 25, 14, 1 };
	/**
	 * Used instead of coinWeights when no locked timed item is left; it also sums to 1000 but tops
	 * out at 1000 coins (p 900–999).
	 */
	private float[] coinWeightsAlt = { 600, 300, 100, 0, 0, 0 };

	/**
	 * Boost ids looked up in GameData boosts and chosen by itemWeights (50/30/20 over 100): id 2
	 * for p 0–49, 5 for 50–79 and 1 for 80–99.
	 */
	private int[] boostIds = { 2, 5, 1 };
	private float[] itemWeights = { 50, 30, 20 };
	private int[] itemCounts = { 1, 2, 3 };
	/**
	 * Chooses from itemCounts: one item for p 0–96, two for 97–98, three only for 99.
	 */
	private float[] itemCountWeights = { 97, 2, 1 };
	/**
	 * Indices into rewardTypePossibility, so their order must match that array.
	 */
	private static final int TYPE_COINS = 0, TYPE_ITEM = 1, TYPE_CHALLENGE = 2;

	/**
	 * 40% black layer faded in behind a revealed reward; it is kept hidden and not updated while
	 * the box is closed.
	 */
	private Rectangle overlay;

	private AnimatedSprite2 effectAnimation;

	/**
	 * Package-visible because RevealUpdateHandler rewrites titleText and RewardAnimationListener
	 * shows messageText.
	 */
	Text titleText, messageText;
	private Text subtitleText;

	/**
	 * Set only by RewardAnimationListener after the reveal bounce and cleared by showOpenPrompt;
	 * while it is true, a tap leaves through back() instead of opening a box.
	 */
	boolean rewardReady;
	private float centerX;

	private float centerY;
	/** The box's resting Y, where every bob starts. */
	private float boxY;

	private Sprite giftBoxSprite;

	private BaseSprite rewardSprite;

	/**
	 * Coin counter state shared with RevealUpdateHandler: revealedValue climbs toward targetValue
	 * at revealSpeed units per second.
	 */
	float revealedValue;
	float targetValue;
	float revealSpeed;

	/**
	 * Coin icon drawn behind titleText and shown only for coin rewards.
	 */
	private Sprite rewardIcon;

	public MysteryBoxScene(Camera camera) {
		super(15, camera);
	}

	/**
	 * Does nothing until a reward has been revealed. The opened box is taken off ProgressData; if
	 * another box is pending, the box is re-armed and the scene stays. Otherwise it returns to the
	 * current game scene, chosen by its scene id.
	 */
	@Override
	public void back() {
		// Taps before the reveal finishes do nothing here, so the pending count drops once per
		// opened box.
		if (rewardReady) {
			GameData data = GameData.getInstance();
			ProgressData progress = data.getBoosts().find(ProgressData.class);
			progress.add(-1);
			if (progress.isPending()) {
				this.showOpenPrompt();
				return;
			}

			Scene activeScene = RGame.getContext().getEngine().getScene();
			if (activeScene instanceof BaseScreen) {
				BaseScreen gameLevelScene = (BaseScreen) activeScene;
				// Scene id 3 returns through ScrollScene scrolled to its end, and id 4 asks scene
				// 8 to switch to scene 4; for any other id the scene stays where it is.
				if (gameLevelScene.getSceneId() == 3) {
					ScrollScene scrollScene = SceneManager
							.getScene(ScrollScene.class);
					scrollScene.scrollToEnd().switchTo(
							SceneManager.getScene(3));
				} else if (gameLevelScene.getSceneId() == 4) {
					SceneManager.getScene(8).switchTo(
							SceneManager.getScene(4));
				}
			}
		}
	}

	/**
	 * Hides the box, overlay and prompt, then switches straight to scene 3 or 4 to match the
	 * active scene's id; unlike back(), it touches neither ProgressData nor rewardReady.
	 */
	public void dismiss() {
		overlay.setVisible(false);
		overlay.setIgnoreUpdate(true);

		giftBoxSprite.setVisible(false);
		giftBoxSprite.setIgnoreUpdate(true);

		messageText.setVisible(false);

		// Hidden first: showing the scene (onShow) brings the box and its prompt back.
		Scene activeScene = RGame.getContext().getEngine().getScene();
		if (activeScene instanceof BaseScreen) {
			BaseScreen gameLevelScene = (BaseScreen) activeScene;
			if (gameLevelScene.getSceneId() == 3) {
				this.switchTo(SceneManager.getScene(3));
			} else if (gameLevelScene.getSceneId() == 4) {
				this.switchTo(SceneManager.getScene(4));
			}
		}
	}

	@Override
	public void onShow(Scene previous) {
		super.onShow(previous);
		giftBoxSprite.setVisible(true);
		giftBoxSprite.setIgnoreUpdate(false);
		messageText.setVisible(true);

		// The box bobs 10 px up and back.
		final float startY = boxY;
		final float endY = startY - 10;

		// Scaling pivots on a point at 75% of the sprite's height rather than its centre.
		giftBoxSprite.setScaleCenter(giftBoxSprite.getWidth() * 0.5f,
				giftBoxSprite.getHeight() * 0.75f);

		//显示的动画
		//把移动和缩放的动画组合起来
		IEntityModifier entityModifier0 = new ParallelEntityModifier(
				new MoveYModifier(0.25f, startY, endY, EaseQuadOut
						.getInstance()), new ScaleModifier(
						0.25f, 1, 0.85f, 1, 1.2f, 
						EaseQuadOut.getInstance()));

		//同上
		IEntityModifier entityModifier1 = new ParallelEntityModifier(
				new MoveYModifier(0.25f, endY, startY, EaseQuadIn
						.getInstance()), new SequenceEntityModifier(
						new ScaleModifier(0.3f, 0.85f, 1.2f, 1.2f, 0.90f,
								EaseQuadIn.getInstance()), new ScaleModifier(
								0.15f, 1.2f, 1, 0.90f, 1,
								EaseQuadOut.getInstance())));
		
		/***
		 * Add delay after each animation.
		 */
		IEntityModifier entityModifier2 = new DelayModifier(2.0f);

		//组合为一个动画对象，-----------------------------|---------------
		// 0  ----> 1 ----delay----> 0 ----> 1 ----delay----> 0... |
		//↑---------------------------------------------------------
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(entityModifier0, entityModifier1, entityModifier2);
		//设置循环
		LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier);
		
		// Cleared first so repeated onShow calls don't stack loops. One cycle is a 0.25 s rise,
		// then a 0.45 s fall (the longer of its 0.25 s move and its 0.3 + 0.15 s scale), then a 2
		// s pause: 2.7 s in all.
		giftBoxSprite.clearEntityModifiers();
		giftBoxSprite.registerEntityModifier(loopEntityModifier);
	}

	@Override
	protected void onCreate() {

		IEntity sceneName = createHeader("h_mysterybox");
		sceneName.setY(sceneName.getY() + 6);

		centerX = RGame.CAMERA_WIDTH * 0.5f;
		centerY = RGame.CAMERA_HEIGHT * 0.55f;

		overlay = new Rectangle(0.0f, 0.0f, RGame.CAMERA_WIDTH,
				RGame.CAMERA_HEIGHT, RGame.vbo);
		overlay.setColor(0.0f, 0.0f, 0.0f);
		overlay.setAlpha(0.4f);
		this.attachChild(overlay);

		overlay.setVisible(false);
		overlay.setIgnoreUpdate(true);

		/*--------------------------------------------------------------------*/

		TextureAtlas spriteSheet = new TextureAtlas(this,
				TextureLoader.getTextures().get(0), RGame.vbo);
		// Burst effect playing its "start" animation; showOpenPrompt hides it again, and each
		// reward shows it.
		effectAnimation = new AnimatedSprite2(spriteSheet);
		effectAnimation.setAnimation(AnimationLoader.load("anim/effect_mystery_box.json"), null);
		effectAnimation.play("start");

		attachChild(effectAnimation);
		/*--------------------------------------------------------------------*/

		titleText = SpriteFactory.createText("", 100, FontLoader.load("font50.fnt"), this, 0, null);

		subtitleText = SpriteFactory.createText("", 100, FontLoader.load("font40.fnt"), this, 0, null);

		messageText = SpriteFactory.createText("", 100, FontLoader.load("font50.fnt"), this, 0, null);

		// Texts are placed around centerY (55% of camera height): the title 65 px above, the
		// subtitle 60 px below and the prompt 75 px below.
		titleText.setY(centerY - 65 - titleText.getHeight() * 0.5f);
		subtitleText.setY(centerY + 60 - subtitleText.getHeight() * 0.5f);

		messageText.setY(centerY + 75 - messageText.getHeight() * 0.5f);

		giftBoxSprite = SpriteFactory.createSprite("giftbox", this);
		SpriteFactory.fitSprite(giftBoxSprite, RGame.CAMERA_WIDTH,
				RGame.CAMERA_HEIGHT * 1.1f);
		// Records the fitted box position as the bob's resting point, so every animation restarts
		// from the same y even when a previous loop was cut off mid-rise.
		boxY = giftBoxSprite.getY();
		
		//设置动画特效的位置
		effectAnimation.setPosition(giftBoxSprite.getX()
				+ giftBoxSprite.getWidth() * 0.5f, giftBoxSprite.getY()
				+ giftBoxSprite.getHeight() * 0.5f);

		// The reward picture starts with the box texture; generateReward swaps in the real one and
		// refits it.
		rewardSprite = SpriteFactory.createSprite("giftbox", this);
		SpriteFactory.fitSprite(rewardSprite, RGame.CAMERA_WIDTH,
				RGame.CAMERA_HEIGHT * 1.1f);

		// attach icon to title and put it behind
		rewardIcon = SpriteFactory.createSprite("coin_hud_big", titleText);
		// The negative z-index together with sortChildren puts the icon behind the title's glyphs.
		rewardIcon.setZIndex(-1);

		titleText.sortChildren(true);

		SpriteFactory.attachTo(rewardIcon, titleText);
		rewardIcon.setX(53f);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Only touch-down acts. rewardReady is checked before the box, so a tap on a revealed
		// reward leaves instead of reopening. While the reward bounces (box hidden, not yet
		// ready), touches fall through to the base scene.
		if (pSceneTouchEvent.isActionDown()) {
			if (rewardReady) {
				SoundManager.play(22);
				back();
				return false;
			}

			if (giftBoxSprite.isVisible()) {
				SoundManager.play(28);
				// open gift 
				giftBoxSprite.setVisible(false);
				showRewardPopup();
				return false;
			}
		}

		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	private void showIntro() {
		int boostId = 5;
		int boostAmount = 50;
		titleText.setText(String.format(Locale.US, "Found %d %s",
				boostId, "power"));
		subtitleText.setText(String.format(Locale.US,
				"Collect %d more to unlock %s", boostAmount, "power"));
		messageText.setText("Tap to continue");
		SpriteFactory.centerShapes(height * 0.5f, titleText, subtitleText,
				messageText);
	}

	/**
	 * Re-arms the scene for the next box: clears rewardReady, hides the overlay and the reward
	 * parts, and restarts the same 2.7 s bob as onShow. Returns this so calls can be chained.
	 */
	public MysteryBoxScene showOpenPrompt() {
		rewardReady = false;
		overlay.setVisible(false);
		overlay.setIgnoreUpdate(true);

		messageText.setText("Tap to open");
		messageText.setY(centerY + 75 - messageText.getHeight() * 0.5f);
		SpriteFactory.centerShapes(RGame.CAMERA_WIDTH * 0.5f, messageText);

		giftBoxSprite.setVisible(true);

		final float startY = boxY;
		final float endY = startY - 10;

		//同上
		IEntityModifier entityModifier0 = new ParallelEntityModifier(
				new MoveYModifier(0.25f, startY, endY, EaseQuadOut
						.getInstance()), new ScaleModifier(0.25f, 1, 0.85f, 1,
						1.2f, EaseQuadOut.getInstance()));

		IEntityModifier entityModifier1 = new ParallelEntityModifier(
				new MoveYModifier(0.25f, endY, startY, EaseQuadIn
						.getInstance()), new SequenceEntityModifier(
						new ScaleModifier(0.3f, 0.85f, 1.2f, 1.2f, 0.90f,
								EaseQuadIn.getInstance()), new ScaleModifier(
								0.15f, 1.2f, 1, 0.90f, 1,
								EaseQuadOut.getInstance())));
		IEntityModifier entityModifier2 = new DelayModifier(2.0f);
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(entityModifier0, entityModifier1, entityModifier2);
		LoopEntityModifier loopEntityModifier = new LoopEntityModifier(sequenceEntityModifier);
		
		giftBoxSprite.clearEntityModifiers();
		giftBoxSprite.registerEntityModifier(loopEntityModifier);
		
		 titleText.setVisible(false);
		 subtitleText.setVisible(false);
		 rewardSprite.setVisible(false);
		 effectAnimation.setVisible(false);
		 return this;
	}

	private void showRewardPopup() {
		// The reward is rolled and applied before anything is shown, so its texts and texture are
		// in place when the reward sprite appears.
		generateReward();

		giftBoxSprite.setVisible(false);

		titleText.setVisible(true);
		subtitleText.setVisible(true);
		rewardSprite.setVisible(true);
		effectAnimation.setVisible(true);

		messageText.setVisible(false);

		// The reward bounce lasts 0.55 s: 0.2 s up, then 0.35 s down (the longer of its 0.2 s move
		// and its 0.25 + 0.1 s scale).
		final float startY = rewardSprite.getY();
		final float endY = startY - 10;

		rewardSprite.setScaleCenter(rewardSprite.getWidth() * 0.5f,
				rewardSprite.getHeight() * 0.75f);

		IEntityModifier entityModifier0 = new ParallelEntityModifier(
				new MoveYModifier(0.2f, startY, endY, EaseQuadOut.getInstance()),
				new ScaleModifier(0.2f, 1, 0.85f, 1, 1.25f,
						EaseQuadOut.getInstance()));

		IEntityModifier entityModifier1 = new ParallelEntityModifier(
				new MoveYModifier(0.2f, endY, startY, EaseQuadIn.getInstance()),
				new SequenceEntityModifier(new ScaleModifier(0.25f, 0.85f,
						1.2f, 1.25f, 0.90f, EaseQuadIn.getInstance()),
						new ScaleModifier(0.1f, 1.2f, 1, 0.90f, 1,
								EaseQuadOut.getInstance())));
		
		// The listener passed first is called when this sequence ends and sets rewardReady; the
		// sequence does not loop.
		SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
				new RewardAnimationListener(this),
				entityModifier0, entityModifier1);

		rewardSprite.clearEntityModifiers();
		rewardSprite.registerEntityModifier(sequenceEntityModifier);
		
		// The overlay fades from 0 to 0.4 alpha over 0.25 s; older fades are cleared so they can't
		// fight this one.
		overlay.clearEntityModifiers();
		overlay.setVisible(true);
		overlay.setIgnoreUpdate(false);
		overlay.setAlpha(0);
		overlay.registerEntityModifier(new AlphaModifier(.25f, 0.0F, 0.4F));
	}

	private void generateReward() {

		// Removes the previous box's RevealUpdateHandler so only one counter writes the title.
		titleText.clearUpdateHandlers();

		ItemGroup calls = GameData.getInstance().getOutfits().getItems();
		int tempSize = calls.size();

		// Candidates for the challenge reward are timed items that are locked and have a count of
		// 0 or less; every outfit item is cast to TimedItem.
		Array<TimedItem> items = new Array<TimedItem>();
		for (int i = 0; i < tempSize; i++) {
			TimedItem event = (TimedItem) calls.get(i);
			if (event.isLocked() && event.getCount() <= 0) {
				items.add(event);
			}
		}

		boolean answersAvailable = items.size > 0;

		int possibilitySize = rewardTypePossibility.length;
		// With no candidate, the last weight (challenge) is dropped: the total becomes 58 and p
		// falls in 0..57, so 0–51 gives coins and 52–57 an item.
		if (!answersAvailable) {
			possibilitySize--;
		}

		int totalPossibility = 0;
		for (int i = 0; i < possibilitySize; i++) {
			totalPossibility += rewardTypePossibility[i];
		}

		// MathUtils.random(min, max) includes both ends, hence totalPossibility - 1.
		int p = MathUtils.random(0, totalPossibility - 1);
		Logger.log("SceneMysteryBox::createReward() - totalPossibility = ",
				totalPossibility, " -- p = ", p);
		int rewardId = 0;
		float temp = 0;

		// Running sum: with p = 55, the test 55 < 52 fails, temp becomes 52, and then 55 < 58
		// picks index 1 (item).
		for (int i = 0; i < possibilitySize; i++) {
			Logger.log("SceneMysteryBox::createReward() REWARD_TYPE_POSSIBILITY[",
					i, "]+temp = ", (rewardTypePossibility[i] + temp));
			if (p < rewardTypePossibility[i] + temp) {
				rewardId = i;
				break;
			}

			temp += rewardTypePossibility[i];

		}

		// Maps a challenge back to coins when there is nothing to unlock.
		if (rewardId == TYPE_CHALLENGE && !answersAvailable) {
			rewardId = TYPE_COINS;
		}

		rewardIcon.setVisible(false);
		switch (rewardId) {
		case TYPE_COINS:

			// This first roll is replaced by a roll on coinWeightsAlt when no locked item remains.
			int coinId = pickWeightedIndex(coinWeights);
			int coinsPlus = coinAmounts[coinId];

			if (!answersAvailable) {
				coinId = pickWeightedIndex(coinWeightsAlt);
				coinsPlus = coinAmounts[coinId];
			}
			// Coins are credited before the count-up, so the animation is display only.
			GameData.getInstance().getWallet().addCoins(coinsPlus);

			titleText.setText(String.format(Locale.US, "Found     %d", 0));

			revealedValue = 0;
			targetValue = coinsPlus;
			// Dividing by 1.25 makes the count reach the target in 1.25 s; for example, 1000 coins
			// climbs at 800 per second.
			revealSpeed = targetValue / 1.25f;
			
			SoundManager.play(44);
			// start animating revealed coins
			titleText.registerUpdateHandler(new RevealUpdateHandler(this));

			subtitleText.setText("");
			rewardIcon.setVisible(true);

			// Only 10000 and 100000 exceed 5000, so only they get the larger coin picture.
			if (coinsPlus > coinAmounts[3]) {
				rewardSprite.setTexture(TextureLoader.getRegion("i_reward_coins_2.png"));
			} else {
				rewardSprite.setTexture(TextureLoader.getRegion("i_reward_coins_1.png"));
			}

			messageText.setY(centerY + 75 - messageText.getHeight() * 0.5f);

			break;

		case TYPE_CHALLENGE:

			TimedItem challenge = items.get(0);

			// MathUtils.random(int) includes its bound, so size - 1 covers every index.
			if (items.size > 1) { // do random only if there are more than 1
								// stuff
				challenge = items.get(MathUtils.random(items.size - 1));
			}

			// Progress is added first, so isLocked and the remaining count below reflect this box;
			// the subtitle shows the target minus the reward's amount.
			challenge.addProgress(challenge.getReward().getType(), 1);
			Coins item = GameData.getInstance().getRewards().getReward(challenge.getReward().getType());
			
			titleText.setText(String.format(Locale.US,
					"Found %d %s", 1, item.getTitle()));

			messageText.setY(centerY + 85 - messageText.getHeight() * 0.5f);
			if (challenge.isLocked()) {
				subtitleText.setText(String.format(
						Locale.US,
						"Collect %d more to unlock %s",
						challenge.getReward().getTarget()
								- item.getAmount(), challenge.getKey()));
			} else {
				subtitleText.setText(String
						.format(Locale.US,
								"Congratulation! You have unlocked %s",
								challenge.getKey()));
			}

			// The picture name is the reward's description plus ".png".
			rewardSprite.setTexture(TextureLoader.getRegion(item.getDescription()
					+ ".png"));

			break;

		case TYPE_ITEM:
			int itemId = pickWeightedIndex(itemWeights);
			int id = boostIds[itemId];

			// Picks an index into itemCounts, then replaces it with the count stored there.
			int bonusAmount = pickWeightedIndex(itemCountWeights);
			bonusAmount = itemCounts[bonusAmount];

			// The boost is found by id and credited at once.
			Action found = GameData.getInstance().getBoosts().get(id, Action.class);
			found.add(bonusAmount);

			titleText.setText(String.format(Locale.US,
					"Found x%d %s", bonusAmount, found.getTitle()));

			subtitleText.setText("");
			messageText.setY(centerY + 75 - messageText.getHeight() * 0.5f);

			rewardSprite.setTexture(TextureLoader.getRegion(found.getIcon()));

			break;
		}

		// Recentred and refitted because the new text and texture change their sizes.
		SpriteFactory.centerShapes(RGame.CAMERA_WIDTH * 0.5f, subtitleText);
		SpriteFactory.centerShapes(RGame.CAMERA_WIDTH * 0.5f, titleText);

		SpriteFactory.fitSprite(rewardSprite, RGame.CAMERA_WIDTH,
				RGame.CAMERA_HEIGHT * 1.1f);

		// Counted on every roll, whatever the reward type.
		StatsManager.getInstance().recordMysteryBoxOpened();
	}

	/**
	 * Sums the weights (truncated to int), draws p in 0..total-1, and returns the first index
	 * whose running sum exceeds p. For itemCountWeights {97,2,1}, p = 98 passes 97, and then 98 <
	 * 99 returns 1. A zero weight has an empty range and is never chosen. Returns 0 if no index
	 * matches.
	 */
	private int pickWeightedIndex(float[] weights) {
		int totalPossibility = 0;
		for (int i = 0; i < weights.length; i++) {
			totalPossibility += weights[i];
		}

		int p = MathUtils.random(0, totalPossibility - 1);

		int temp = 0;

		for (int i = 0; i < weights.length; i++) {
			if (p < weights[i] + temp) {
				return i;
			}
			temp += weights[i];
		}
		return 0;
	}
}

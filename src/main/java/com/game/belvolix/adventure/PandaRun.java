/*
 * Drives the game's Android activity through the framework's hooks. registerManagers sets up ads,
 * the premium check, billing, settings and analytics, and gives one ResultCallback to both reward
 * sources. initGame starts the in-house ads task with a ToggleCallback. loadResources starts
 * TimeManager with a GameReadyCallback, loads texture packs, fonts, data, the map, animations and
 * sounds, then builds the HUD and registers the scenes. onFinishedLoaded moves to scene 3, and
 * onChangeScene uses justShowAdOnHome to space out ads there; GameData and StatsManager are
 * written back through saveGame from both onLostFocus and finish.
 */
package com.game.belvolix.adventure;

import android.content.Intent;

import com.belvolix.game.config.AppConfig;
import com.belvolix.game.framework.ActionCallback;
import com.belvolix.game.framework.ads.AdColonyManager;
import com.belvolix.game.framework.ads.AdManager;
import com.belvolix.game.framework.ads.PremiumCheck;
import com.belvolix.game.fw.activity.GSActivity;
import com.belvolix.game.fw.anim.AnimationData;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.LabelFactory;
import com.belvolix.game.fw.ui.PanelFactory;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.AnimationLoader;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.Settings;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SoundManager;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.actor.CoinEntity;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.hud.MissionNotifier;
import com.game.belvolix.adventure.iap.IapManager;
import com.game.belvolix.adventure.level.map.MapLoader;
import com.game.belvolix.adventure.scene.ChallengeScreen;
import com.game.ahigo.adventure.scene.CreditsScene;
import com.game.ahigo.adventure.scene.FreeTrialDialog;
import com.game.belvolix.adventure.scene.DailyRewardScreen;
import com.game.belvolix.adventure.scene.ExitScene;
import com.game.ahigo.adventure.scene.GameOverScene;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.scene.MysteryBoxScene;
import com.game.ahigo.adventure.scene.PauseScene;
import com.game.ahigo.adventure.scene.PurchaseScene;
import com.game.belvolix.adventure.scene.RatingDialog;
import com.game.belvolix.adventure.scene.ReviveScene;
import com.game.ahigo.adventure.scene.ReviveScene2;
import com.game.belvolix.adventure.scene.ScoreScene;
import com.game.belvolix.adventure.scene.ScoreScreen;
import com.game.ahigo.adventure.scene.ScrollScene;
import com.game.ahigo.adventure.scene.SelectableListScene;
import com.game.belvolix.adventure.scene.SettingsScene2;
import com.game.ahigo.adventure.scene.ShopItemScene;
import com.game.belvolix.adventure.scene.TutorialScene;
import com.game.ahigo.adventure.support.AchievementPush;
import com.game.belvolix.adventure.support.AnalyticsUtils;
import com.game.ahigo.adventure.support.CheckInHouseAdsTask;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.belvolix.adventure.support.PlayGamesManager;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.belvolix.adventure.support.StringCipher;
import com.game.belvolix.adventure.support.TextureCache;
import com.game.ahigo.adventure.support.TimeManager;
import com.game.belvolix.adventure.graphics.NameFormatter;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/**
 * Main activity. It loads every asset and scene in loadResources, saves the game when focus
 * is lost or the activity finishes, and picks which ad to show on each scene change.
 */
public class PandaRun extends GSActivity {
	/**
	 * Records whether the last visit to scene 3 ended with an ad, and starts true so the first
	 * visit without a promo shows nothing. Trace: it starts true, and a first visit with no promo
	 * sets it false and shows nothing. A second visit from scene 5 tries a local ad and, if one
	 * shows, sets it true again, so the third visit is skipped.
	 */
	private boolean justShowAdOnHome = true;
	/**
	 * Stays null until loadResources creates and loads it, so getMapLoader returns null before
	 * then.
	 */
	private MapLoader mapLoader;

	@Override
	protected void onFinishedLoaded() {
		// Entering scene 3 is what runs the scene-3 ad branch in onChangeScene.
		SceneManager.setScene(3);
		// A time request that has failed is made again once loading ends; one on its way is left to arrive.
		if(TimeManager.getInstance().isStale()){
			TimeManager.getInstance().fetchTime();
		}
	}

	@Override
	public void onLostFocus() {
		Scene scene = getEngine().getScene();
		// back() goes only to a running GameScene with no child scene attached; while a child
		// scene is already attached the scene is left as it is.
		if (scene != null && (scene instanceof GameScene) && !scene.hasChildScene()) {
			scene.back();
		}
		// The game is saved on every focus loss, before the base class handles it.
		saveGame();
		// Paired with TimeManager.refreshIfStale in onGainFocus, which runs only after the base
		// class has handled the focus gain.
		TimeManager.markStale();
		super.onLostFocus();
	}

	@Override
	public void onGainFocus() {
		super.onGainFocus();
		TimeManager.refreshIfStale();
		if (GameData.getInstance() != null) {
			// Offer rewards are claimed on each focus gain, after the time refresh has been
			// requested.
			GameData.getInstance().getOffers().claimReward();
		}
	}

	@Override
	public void finish() {
		// Data and stats are saved before the base finish runs.
		saveGame();
		if (StatsManager.getInstance() != null) {
			StatsManager.getInstance().save();
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// IapManager gets the first look at every result; the base class sees it only when no
		// IapManager exists or handleActivityResult returns false.
		if (IapManager.getInstance() != null) {
			if (!IapManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public GameSettings getGameSettings() {
		return GameSettings.getInstance();
	}
	
	@Override
	protected void onPause() {
		// The ad and premium-check managers are paused after the base class, and onResume resumes
		// them after the base class too.
		super.onPause();
		AdColonyManager.pause();
		PremiumCheck.pause();
	}
	
	@Override
	protected synchronized void onResume() {
		super.onResume();
		AdColonyManager.resume();
		PremiumCheck.resume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Billing is disposed after the base teardown, and only when an IapManager instance
		// exists.
		if (IapManager.getInstance() != null) {
			IapManager.getInstance().dispose();
		}
	}
	
	@Override
	public int getSceneId() {
		return 0;
	}

	/**
	 * Shared by onLostFocus and finish; each save is skipped when its singleton does not exist.
	 */
	private void saveGame() {
		GameData gameData = GameData.getInstance();
		if (gameData != null) {
			gameData.saveAll();
		}
		if (StatsManager.getInstance() != null) {
			StatsManager.getInstance().save();
		}
	}
	
	public MapLoader getMapLoader() {
		return mapLoader;
	}

	@Override
	public void onChangeScene(int oldScene, int newScene) {
		// Scenes 0 and 1 drop the banner, scene 4 leaves it untouched, and every other scene posts
		// banner state 4 (closed).
		switch (newScene) {
		case 0:
		case 1:
			AdManager.destroyBanner();
			break;
		case 3:
			Logger.log("PandaRun::onChangeScene() mJustShowAdOnHome = ", justShowAdOnHome);
			// A promo shown on scene 3 always takes precedence and re-arms the skip, so the next
			// visit shows no ad unless another promo appears.
			if(AdManager.showPromoGame(SceneManager.getScene(3))) {
				justShowAdOnHome = true;
			}else if (justShowAdOnHome) {
				justShowAdOnHome = false;
			} else {
				// Arriving from scene 21 or 23 changes nothing: no local ad, no banner change, and
				// justShowAdOnHome stays false.
				if (oldScene != 21 && oldScene != 23) {
					if (AdManager.showLocalAd(SceneManager.getScene(3), true)) {
						justShowAdOnHome = true;
					} 
					// The banner is dropped whenever a local ad was attempted, whether or not one
					// showed.
					AdManager.destroyBanner();
				}
			}
			break;
		case 4:
			break;
		default:
			AdManager.setBannerPosition(4);
			break;
		}
	}

	@Override
	public void registerManagers() {
		// The ad and premium managers are initialized before the shared callback is set on them
		// below.
		AdColonyManager.init(this);
		PremiumCheck.init(this);
	
		IapManager.initialize(this);
		GameSettings.initialize(this);
		// One ResultCallback serves both PremiumCheck and AdColony rewards. Each completion adds
		// 1000 coins while the reward level is zero or less and 200 once it is above zero,
		// refreshes bonuses, then calls raiseRewardLevel.
		ResultCallback resultCallback = new ResultCallback(this);
		PremiumCheck.setCallback(resultCallback);
		AdColonyManager.setRewardCallback(resultCallback);
		AnalyticsUtils.init(this);
	}
	
	@Override
	public void initGame() {
		ToggleCallback toggleCallback = new ToggleCallback(this);
		// The task is started with argument 0; ToggleCallback passes the Boolean it receives
		// straight to AdManager.loadBanner.
		new CheckInHouseAdsTask(toggleCallback).execute(0);
	}
	
	@Override
	public ActionCallback createBillingMethod() {
		// Disabled IAP yields no billing method; otherwise the IapManager from registerManagers is
		// reused, or created here if getInstance still returns null.
		if (AppConfig.isIapDisabled()) {
			return null;
		}
		if (IapManager.getInstance() == null) {
			IapManager.initialize(this);
		}
		return IapManager.getInstance();
	}
	
	@Override
	public Settings getSettings() {
		return getGameSettings();
	}
	
	@Override
	public void loadResources() {
		// TimeManager is started before any asset loads, with GameReadyCallback as its callback;
		// onFinishedLoaded later retries a time that has gone stale.
		TimeManager.start(new GameReadyCallback(this));
		
		String basePath;
		String suffix;
		
		basePath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + "pack/";
		suffix = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath().contains("2x") ? "@2x.xml" : ".xml";
		
		TextureLoader.register("p_suit", TextureLoader.loadPack(this , basePath, "p_suit" + suffix));
		TextureLoader.register("p_particles", TextureLoader.loadPack(this , basePath, "p_particles" + suffix));
		TextureLoader.register("p_enrage0", TextureLoader.loadPack(this , basePath, "p_enrage0" + suffix));
		TextureLoader.register("p_panda0", TextureLoader.loadPack(this , basePath, "p_panda0" + suffix));
		TextureLoader.register("p_panda1", TextureLoader.loadPack(this , basePath, "p_panda1" + suffix));
		TextureLoader.register("platform0", TextureLoader.loadPack(this , basePath, "platform0" + suffix));
		TextureLoader.register("obstacle0", TextureLoader.loadPack(this , basePath, "obstacle0" + suffix));
		TextureLoader.register("ui", TextureLoader.loadPack(this , basePath, "ui" + suffix));
		TextureLoader.register("ui2", TextureLoader.loadPack(this , basePath, "ui2" + suffix));
		TextureLoader.register("ui3", TextureLoader.loadPack(this , basePath, "ui3" + suffix));
		TextureLoader.register("ui4", TextureLoader.loadPack(this , basePath, "ui4" + suffix));
		
		for (int i = 0; i < 5; i++) {
			TextureLoader.register("bg2" + i, TextureLoader.loadPack(this , basePath, "bg2" + i + suffix));
		}
		
		// single images in assets
		TextureLoader.loadImage(this , "homebg.png", true);
		TextureLoader.loadImage(this , "Efx_mtr_box_1.png", true);
		TextureLoader.loadImage(this , "Efx_mtr_box_2.png", true);
		TextureLoader.loadImage(this , "Efx_mtr_box_3.png", true);
		
		// init texture cache
		TextureCache.init(getVertexBufferObjectManager());
		
		CoinEntity.loadFrames();
		
		// font
		FontLoader.load("font50.fnt");
		FontLoader.load("font40.fnt");
		FontLoader.load("font32.fnt");
		FontLoader.load("scorefont.fnt");
		FontLoader.load("scorefnt2.fnt");
		FontLoader.load("revivefont.fnt");
		FontLoader.load("font64.fnt");
		FontLoader.load("font128.fnt");
		FontLoader.load("combofont.fnt");		
		
		ObjectDef.init();
		
		StringCipher.init();
		
		// init game data
		GameData.init();
		
		// load game stat
		StatsManager.create();
		
		// init gpg
		PlayGamesManager.init(this);
		
		AchievementPush.init(this);

		// load game map
		mapLoader = new MapLoader();
		// The map is loaded in full here, before any scene is built; getMapLoader exposes it
		// afterwards.
		mapLoader.load();
		
		// anim
		AnimationLoader.init(this, null);
		AnimationLoader.load("anim/blue_bird.json");
		AnimationLoader.load("anim/crocodile.json");
		AnimationLoader.load("anim/effect_water.json");
		AnimationLoader.load("anim/effect_coin.json");
		AnimationLoader.load("anim/effect_mystery_box.json");
		AnimationLoader.load("anim/flappy_bird.json");
		AnimationLoader.load("anim/kong.json");
		AnimationLoader.load("anim/monkey_attack.json");
		AnimationLoader.load("anim/nhim.json");
		AnimationLoader.load("anim/pig_walk.json");
		AnimationLoader.load("anim/tutorial.json");
		
		// Must run after TextureCache.init and ObjectDef.init above, since it uses both. It
		// re-reads nine of the eleven animation files just loaded, all but effect_mystery_box and
		// tutorial.
		preloadAnimations();
	
		// load sounds		
		SoundManager.loadSound(0, "coin_collect.ogg");
		SoundManager.loadSound(2, "magnet_collect.ogg");
		SoundManager.loadSound(5, "hit_rock_2.ogg");
		SoundManager.loadSound(35, "hit_rock_3.ogg");
		SoundManager.loadSound(36, "hit_rock_1.ogg");
		SoundManager.loadSound(6, "jump.ogg");
		SoundManager.loadSound(10, "mushroom.ogg");
		SoundManager.loadSound(13, "bush.ogg");
		SoundManager.loadSound(14, "rock.ogg");
		SoundManager.loadSound(15, "shield_on.ogg");
		SoundManager.loadSound(16, "shield_off.ogg");
		SoundManager.loadSound(17, "die.ogg");
		SoundManager.loadSound(18, "hit_bird.ogg");
		SoundManager.loadSound(19, "hit_monkey.ogg");
		SoundManager.loadSound(20, "hit_kong.ogg");
		SoundManager.loadSound(21, "gameover.ogg");
		SoundManager.loadSound(22, "click.ogg");
		SoundManager.loadSound(30, "hit_wood_1.ogg");
		SoundManager.loadSound(31, "hit_wood_2.ogg");
		SoundManager.loadSound(32, "hit_egg.ogg");
		SoundManager.loadSound(23, "land_1.ogg");
		SoundManager.loadSound(24, "land_2.ogg");
		SoundManager.loadSound(42, "land_3.ogg");
		SoundManager.loadSound(48, "fly_in.ogg");
		SoundManager.loadSound(33, "fly_into_rage.ogg");
		SoundManager.loadSound(34, "breath.ogg");
		SoundManager.loadSound(37, "water_splash_1.ogg");
		SoundManager.loadSound(38, "water_splash_2.ogg");
		SoundManager.loadSound(39, "water_bubbles.ogg");
		SoundManager.loadSound(40, "ko.ogg");
		SoundManager.loadSound(43, "get_hit.ogg");
		SoundManager.loadSound(44, "score_adding.ogg");
		SoundManager.loadSound(45, "highscore.ogg");
		SoundManager.loadSound(46, "buy_success.ogg");
		SoundManager.loadSound(28, "gift_open.ogg");
		SoundManager.loadSound(1, "supercoin_collect.ogg");
		SoundManager.loadSound(29, "gift_collect.ogg");
		SoundManager.loadSound(49, "hit_boar.ogg");		
		
		SoundManager.loadMusic(0, "theme.ogg");
		
		final int hue = 22;
		// One hue, 22, is given to the button, label, panel and sprite factories before any scene
		// below is constructed.
		Button.setHue(hue);
		LabelFactory.setHue(hue);
		PanelFactory.setHue(hue);
		SpriteFactory.setHue(hue);

		MissionNotifier.create();
		HUD hud = new HUD();
		hud.attachChild(MissionNotifier.getInstance());
		// The notifier is attached to a new HUD set on the shared camera, and starts inactive.
		MissionNotifier.getInstance().setActive(false);

		Camera camera = getCamera();
		camera.setHUD(hud);
		// Every scene below except GameScene is built on this same camera; GameScene takes the
		// activity itself.
		SceneManager.addScene(new PauseScene(camera));
		SceneManager.addScene(new CreditsScene(camera));
		SceneManager.addScene(new SettingsScene2(camera));
		SceneManager.addScene(new ScoreScene(camera));
		SceneManager.addScene(new ReviveScene2(camera));
		
		SceneManager.addScene(new ChallengeScreen(camera));
		SceneManager.addScene(new ShopItemScene(camera));
		SceneManager.addScene(new ScrollScene(camera));
		SceneManager.addScene(new MysteryBoxScene(camera));
		SceneManager.addScene(new PurchaseScene(camera));
		SceneManager.addScene(new ReviveScene(camera));
		// The resume countdown, which PauseScene shows as scene 20.
		SceneManager.addScene(new com.game.ahigo.adventure.scene.ReviveScene(camera));
		SceneManager.addScene(new FreeTrialDialog(camera));
		SceneManager.addScene(new SelectableListScene(camera));
		
		SceneManager.addScene(new GameOverScene(camera));
		SceneManager.addScene(new TutorialScene(camera));
		SceneManager.addScene(new RatingDialog(camera));
		ScoreScreen scoreScreen = new ScoreScreen(camera);
		// Relies on PlayGamesManager.init earlier in this method; the score screen is handed over
		// before it is registered as a scene.
		PlayGamesManager.getInstance().setScoreScreen(scoreScreen);
		SceneManager.addScene(scoreScreen);
		SceneManager.addScene(new DailyRewardScreen(camera));
		SceneManager.addScene(new GameScene(this));
		SceneManager.addScene(new ExitScene(camera));
		
		// Initialize AdManager
		AdManager.initPromo();
	}
	
	/**
	 * For each listed file, takes the frame names from AnimationLoader.load, passes each through
	 * NameFormatter.format and appends .png, then loads that texture into TextureCache, so a frame
	 * named f is cached as NameFormatter.format(f) plus .png.
	 */
	public void preloadAnimations() {
		ObjectDef.preloadAssets();
		
		// load and cache animation textures
		String[] preloadingAnimations = new String[]{
				"anim/blue_bird.json",
				"anim/crocodile.json",
				"anim/effect_water.json",
				"anim/effect_coin.json",
				"anim/flappy_bird.json",
				"anim/kong.json",
				"anim/monkey_attack.json",
				"anim/nhim.json",
				"anim/pig_walk.json"
		};
		
		int i;
		AnimationData anim;
		for(i = 0; i < preloadingAnimations.length; i++) {
			anim = AnimationLoader.load(preloadingAnimations[i]);
			Logger.log("PandaRun::preLoadVbo() animation ", preloadingAnimations[i], anim.frameNames.length);
			
			for(String name : anim.frameNames) {
				TextureCache.getInstance().loadTexture(NameFormatter.format(name) + ".png");
			}
		}
	}

}

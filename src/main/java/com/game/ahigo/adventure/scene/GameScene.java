/*
 * Runs a side-scrolling run scene. The constructor creates the pool-manager singletons and
 * registers per-type pools, pre-sizes the particle pools, and wires the world controller, runner,
 * scene controller and touch controller together. Each frame, onManagedUpdate scrolls every pooled
 * actor left by the runner's speed and recycles actors that leave on the left through
 * removeEntity, then advances the world, runner, shake and parallax. Entities enter play through
 * obtainEntity, which takes them from the first manager that accepts their type and adds them to
 * one of fourteen draw layers. The restart methods rebuild this state through resetManagers, and
 * the spawn and smash methods emit randomized bursts of pooled particles that read the shared
 * speed.
 */
package com.game.ahigo.adventure.scene;

import android.annotation.SuppressLint;

import com.belvolix.game.config.AppConfig;
import com.belvolix.game.framework.ads.AdManager;
import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.graphics.ParticleSystem;
import com.belvolix.game.fw.util.Feedback;
import com.belvolix.game.fw.util.Logger;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.game.belvolix.adventure.PandaRun;
import com.game.ahigo.adventure.actor.CoinEntity;
import com.game.ahigo.adventure.actor.ScoreBoard;
import com.game.belvolix.adventure.background.BackdropScroller;
import com.game.belvolix.adventure.background.GroundScroller;
import com.game.ahigo.adventure.background.ParallaxLayer;
import com.game.ahigo.adventure.input.TouchController;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.enemy.BiteEnemy;
import com.game.belvolix.adventure.enemy.MonkeyEnemy;
import com.game.ahigo.adventure.hud.SceneController;
import com.game.belvolix.adventure.level.Item;
import com.game.ahigo.adventure.world.WorldController;
import com.game.belvolix.adventure.physics.Border;
import com.game.ahigo.adventure.layer.HitboxSprite;
import com.game.belvolix.adventure.graphics.Particle;
import com.game.belvolix.adventure.graphics.ParticleEntity;
import com.game.belvolix.adventure.graphics.RockSprite;
import com.game.belvolix.adventure.objects.Pendulum;
import com.game.belvolix.adventure.scene.GameFlags;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.objects2.ObjectType;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.panda.BlankSprite;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.belvolix.adventure.pool.BulletManager;
import com.game.belvolix.adventure.pool.DefaultPoolManager;
import com.game.belvolix.adventure.pool.EffectPoolManager;
import com.game.belvolix.adventure.pool.EntityPoolManager;
import com.game.belvolix.adventure.pool.FloatingTextPool;
import com.game.belvolix.adventure.pool.HudPoolManager;
import com.game.belvolix.adventure.pool.ObjectRegistry;
import com.game.belvolix.adventure.pool.ObjectSource;
import com.game.belvolix.adventure.pool.ParticleEntityPool;
import com.game.belvolix.adventure.pool.ParticlePoolManager;
import com.game.belvolix.adventure.pool.PickupManager;
import com.game.belvolix.adventure.pool.ProjectileManager;
import com.game.belvolix.adventure.pool.RopeManager;
import com.game.belvolix.adventure.pool.ShapeManager;
import com.game.belvolix.adventure.pool.WaterPoolManager;
import com.game.belvolix.adventure.support.BatchSpriteGroup;
import com.game.ahigo.adventure.support.CameraFollower;
import com.game.ahigo.adventure.support.ShakeEffect;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.belvolix.adventure.support.Tweener;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

import javax.microedition.khronos.opengles.GL11;

/**
 * Scene whose shared state is the layers and managers arrays: update, draw, cull and recycle all
 * walk them, and touches are forwarded to the TouchController.
 */
public class GameScene extends BaseScreen implements IOnSceneTouchListener {

	private static final boolean debugEnabled = true;
	private PandaRun game;
	private int phase;

	private ShakeEffect hud;
	private WorldController world;
	private PandaRunner runner;
	private CameraFollower overlay;

	private Tweener timeScale;

	private TouchController touchController;

	/**
	 * Order matters: obtainEntityFromManager and removeEntity use the first manager whose
	 * accepts() matches a type, and the per-frame scroll walks them in this order.
	 */
	private ObjectSource[] managers;

	private SceneController sceneController;

	BackdropScroller effects;
	/**
	 * Draw layers indexed by id; drawLayers renders index 0 first, so higher ids draw on top.
	 * resetManagers puts the runner in 10, sparks in 9 and the ground entity in 11.
	 */
	private Array<Actor>[] layers;

	private Entity particles;
	private BlankSprite sparks;

	private ParallaxLayer parallax;

	/**
	 * The runner's speed limit, copied each updating frame and read by the burst spawners to scale
	 * particle velocities; being static, it is shared by every instance of this scene.
	 */
	public static float speed;
	/**
	 * When true, gameplay keeps updating even while a child scene is shown.
	 */
	private boolean paused;
	Rectangle fadeRect;

	/**
	 * Last value set through setPaused or setPausedAndSave, which refreshPause restores while
	 * GameFlags is enabled.
	 */
	private boolean wasPaused;

	private BatchSpriteGroup debugRenderer;
	private HitboxSprite hitboxSprite;

	/**
	 * Each manager singleton is initialized before pools are registered on it, and every manager
	 * exists before the managers array is built and filled.
	 */
	public GameScene(PandaRun game) {
		super(4);
		this.game = game;
		setBackground(new Background(0, 0, 0));

		// A generic array cannot be created directly, so a raw 14-slot array is made and each slot
		// gets an empty list.
		layers = new Array[14];
		for (int i = 0; i < layers.length; i++)
			layers[i] = new Array<Actor>();

		ShapeManager.init();

		HudPoolManager.init();
		PickupManager.initialize();

		PickupManager.getInstance().spawn(ObjectType.PLATFORM_SOLID);
		PickupManager.getInstance().spawn(ObjectType.PLATFORM_DROPABLE);
		PickupManager.getInstance().registerPool(ObjectType.PLATFORM_UNSTABLE,
				new ItemPool(this));

		BulletManager.initialize();

		BulletManager.getInstance().spawn(ObjectType.OBSTACT_SOLID);
		BulletManager.getInstance().registerPool(ObjectType.OBSTACT_SPIKE,
				new TilePool(this));
		BulletManager.getInstance().registerPool(ObjectType.OBSTACT_ROLLING,
				new BulletPool(this));

		ProjectileManager.initialize();

		ProjectileManager.getInstance().spawn(ObjectType.OBSTACT_BREAK);
		ProjectileManager.getInstance().spawn(ObjectType.OBSTACT_BUSH);
		ProjectileManager.getInstance().registerPool(ObjectType.OBSTACT_JUMPER,
				new CoinPool(this));

		RopeManager.initialize();

		WaterPoolManager.init();

		DefaultPoolManager.init();

		// One ShapePool, prefilled with 50 objects, is registered for both coin types, so coins
		// and supercoins share it.
		ShapePool shapePool = new ShapePool(this);

		shapePool.fill(50);

		DefaultPoolManager.getInstance().registerPool(
				ObjectType.ITEM_COIN, shapePool);
		DefaultPoolManager.getInstance().registerPool(
				ObjectType.ITEM_SUPERCOIN, shapePool);

		DefaultPoolManager.getInstance().registerType(ObjectType.ITEM_MAGNET);
		DefaultPoolManager.getInstance().registerType(ObjectType.ITEM_SHIELD);
		DefaultPoolManager.getInstance().registerType(ObjectType.ITEM_MYSTERYBOX);
		DefaultPoolManager.getInstance().registerPool(
				ObjectType.ITEM_PIG, new LabelPool(this));
		DefaultPoolManager.getInstance().registerPool(
				ObjectType.ITEM_BIRD, new ButtonPool(this));

		ObjectRegistry.init();

		ObjectRegistry.getInstance().registerPool(ObjectType.ATTACK_BIRD,
				new SpritePool(this));
		ObjectRegistry.getInstance().registerPool(ObjectType.ATTACK_MONKEY,
				new IconPool(this));
		ObjectRegistry.getInstance().registerPool(ObjectType.ATTACK_GROUND,
				new EffectPool(this));
		ObjectRegistry.getInstance().registerPool(ObjectType.ATTACK_CROCODILE,
				new ParticlePool(this));

		EffectPoolManager.init(this);
		ParticlePoolManager.init();

		ShapeManager.getInstance().warmUp(20);
		HudPoolManager.getInstance().warmUp(80);

		// Every manager is filled with 2 objects right after this array is built.
		managers = new ObjectSource[] { PickupManager.getInstance(),
				BulletManager.getInstance(), ProjectileManager.getInstance(),
				RopeManager.getInstance(), WaterPoolManager.getInstance(),
				DefaultPoolManager.getInstance(),
				ObjectRegistry.getInstance(),
				EffectPoolManager.getInstance(),
				ParticlePoolManager.getInstance() };

		/* fill pools for each manager */

		for (int i = 0; i < managers.length; i++)
			managers[i].fill(2);

		effects = new BackdropScroller();
		effects.load(null);

		world = new WorldController(game, this);
		sceneController = new SceneController();

		world.setController(sceneController);

		// renderEntity becomes the shake target below; the particle layer, bottom entity and fade
		// rectangle are attached after it as siblings, so they draw after it.
		IEntity renderEntity = new Entity();
		renderEntity.attachChild(new OffsetDrawEntity(this));
		attachChild(renderEntity);

		// Particle system sized for 1000 particles, using the texture of the first region loaded
		// under "p_particles".
		particles = new ParticleSystem(TextureLoader.getRegions("p_particles")
				.get(0).getTexture(), 1000, RGame.vbo);

		IEntity particleLayer = new Entity();
		attachChild(particleLayer);
		particleLayer.attachChild(particles);

		Entity debrisEntity = new Entity();

		particleLayer.attachChild(debrisEntity);

		// sparks is not attached to the scene graph: onManagedUpdate updates it by hand and
		// resetManagers adds it to layer 9 for drawing.
		sparks = new BlankSprite(
				TextureLoader.getRegions("p_particles").get(0).getTexture(),
				1000, RGame.vbo);

		CameraBottomEntity cbEntity = new CameraBottomEntity(this);
		sceneController.setBottomEntity(cbEntity);

		attachChild(cbEntity);

		// Full-camera rectangle that the restart methods hide, and that restartWithFade and
		// resetWithFade fade out from opaque.
		fadeRect = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT,
				RGame.vbo);
		attachChild(fadeRect);

		runner = new PandaRunner(this, world);
		runner.setController(sceneController);
		sceneController.setRunner(runner);
		sceneController.setScene(this);

		touchController = new TouchController(game, runner);

		setOnSceneTouchListener(this);

		hud = ShakeEffect.create();
		hud.setTarget(renderEntity);


		timeScale = new Tweener();
		runner.setTweener(timeScale);

		debugRenderer = new BatchSpriteGroup(300, RGame.vbo);

		// hitboxSprite exists only in debug builds; drawHitboxes is only called under the same
		// check.
		if (AppConfig.isDebug()) {
			hitboxSprite = new HitboxSprite(
					TextureLoader.getRegion("whitepixel.png"));
		}

		StatsManager.getInstance().setListener(sceneController);

		ParticleEntityPool.init(particles);

		// Each loop obtains that many objects of one kind (15 sprites; 100 of kind 2, 80 of kind 0
		// and so on, one each of kinds 8 and 9), and releaseAll then returns them all, sizing the
		// pools before play.
		EntityPoolManager.create(particles, sparks);
		for (int i = 0; i < 15; ++i) {
			EntityPoolManager.getInstance().obtainSprite();
		}
		for (int i = 0; i < 100; ++i) {
			EntityPoolManager.getInstance().spawnParticle(2);
		}
		for (int i = 0; i < 10; ++i) {
			EntityPoolManager.getInstance().spawnParticle(1);
		}
		for (int i = 0; i < 80; ++i) {
			EntityPoolManager.getInstance().spawnParticle(0);
		}
		for (int i = 0; i < 30; ++i) {
			EntityPoolManager.getInstance().spawnParticle(3);
		}
		for (int i = 0; i < 40; ++i) {
			EntityPoolManager.getInstance().spawnParticle(4);
		}
		for (int i = 0; i < 30; ++i) {
			EntityPoolManager.getInstance().spawnParticle(5);
		}
		for (int i = 0; i < 20; ++i) {
			EntityPoolManager.getInstance().spawnParticle(6);
		}
		for (int i = 0; i < 10; ++i) {
			EntityPoolManager.getInstance().spawnParticle(7);
		}

		EntityPoolManager.getInstance().spawnParticle(8);
		EntityPoolManager.getInstance().spawnParticle(9);

		EntityPoolManager.getInstance().releaseAll();

		FloatingTextPool.init(debrisEntity);

	}

	/**
	 * While GameFlags is enabled, restores the saved pause state; otherwise clears paused, so any
	 * child scene freezes gameplay again.
	 */
	public void refreshPause() {
		if (GameFlags.getInstance().isEnabled())
			paused = wasPaused;
		else
			paused = false;

	}

	/**
	 * The same value also switches tutorial mode on the world and runner; unpausing closes any
	 * child scene and hides every controller panel.
	 */
	public void setPaused(boolean value) {

		world.setTutorial(value);
		runner.setTutorialRun(value);
		paused = value;
		wasPaused = paused;

		if (!paused) {
			clearChildScene();
			sceneController.hideAll();
		}
	}

	/**
	 * No bounds check; valid ids are 0 to 13.
	 */
	public Array<Actor> getLayer(int id) {
		return layers[id];
	}

	public PandaRunner getRunner() {
		return runner;
	}

	public ShakeEffect getHud() {
		return hud;
	}

	public Entity getParticles() {
		return particles;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return touchController.handleTouch(pSceneTouchEvent);
	}

	// / PUBLIC METHODS

	@Override
	public void back() {
		sceneController.handleBack();
	}

	// ////////////////////////////////////////////////////////////////////////
	// UPDATE
	// ////////////////////////////////////////////////////////////////////////

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		// Caps the step at 0.033 s, so a 0.1 s stall advances the world by 0.033 s instead of
		// jumping.
		final float dt = (pSecondsElapsed > 0.033f) ? 0.033f
				: pSecondsElapsed;

		// The tweener rescales the capped step; parallax later uses the ratio to the capped step
		// as its time factor.
		pSecondsElapsed = timeScale.apply(dt);

		boolean overlap = hasChildScene();

		// Gameplay runs only when no child scene is shown, or when paused is true; otherwise only
		// the base scene update runs.
		if (!overlap || paused) {
			super.onManagedUpdate(pSecondsElapsed);

			if (touchController != null)
				touchController.update(pSecondsElapsed);

			speed = runner.getSpeedLimit();

			// Distance to scroll this frame, e.g. speed 300 with 0.033 s gives 9.9 px.
			float delta = speed * pSecondsElapsed;

			for (int i = 0; i < managers.length; ++i)
				updateActors(managers[i].getObjects(), pSecondsElapsed, delta);

			world.update(pSecondsElapsed, delta);

			CoinEntity.tickFrameClock(pSecondsElapsed);

			sparks.onUpdate(pSecondsElapsed);

			effects.update(delta);
			runner.onUpdate(pSecondsElapsed);
			hud.update(pSecondsElapsed);

			// Starts a new shake whenever none is running and the runner is at boost level 1, so
			// shaking repeats for as long as that boost lasts.
			if (!hud.isShaking() && runner.isBoostLevel(1)) {
				hud.startShake();
			}

			if (parallax != null) {
				// pSecondsElapsed / dt equals the tweener's scale, e.g. 0.5 when time is halved.
				parallax.scroll(-speed, pSecondsElapsed / dt);
			}
		} else {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {

		// Standard alpha blending for all children, turned off again after the scene draws.
		pGLState.enableBlend();
		pGLState.blendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

		super.onManagedDraw(pGLState, pCamera);

		pGLState.disableBlend();
	}

	@Override
	public void setChildScene(Scene pChildScene, boolean pModalDraw,
			boolean pModalUpdate, boolean pDisposeSceneOnClose) {

		// Showing a child scene suspends GameData; clearChildScene resumes it and also destroys
		// the banner ad.
		GameData.getInstance().setSuspended(true);

		super.setChildScene(pChildScene, pModalDraw, pModalUpdate,
				pDisposeSceneOnClose);
	}

	@Override
	public void clearChildScene() {

		GameData.getInstance().setSuspended(false);

		super.clearChildScene();

		AdManager.destroyBanner();
	}

	// scrolls the actors left by delta and recycles those that left the screen
	private <T extends Actor> void updateActors(Array<T> actors, float dt,
			float delta) {

		// Walks from the end, so if recycling drops the current actor from this array, the indices
		// still to visit stay valid.
		int len = actors.size;
		if (len > 0)
			for (int i = len - 1; i >= 0; --i) {
				Actor actor = actors.get(i);
				float newX = actor.getX() - delta;

				// An actor past the left edge is still moved and updated once more before
				// removeEntity returns it to its manager.
				if (actor.isOffscreenLeft(newX)) {
					actor.setX(newX);
					actor.onUpdate(dt);
					removeEntity(actor);
				} else {

					actor.setX(newX);
					actor.onLeftEdge(runner.getX());

					// Actors with type id 44 start a screen shake once their x is 640 or less.
					if (actor.getTypeId() == 44) {
						if (newX <= 640.0f)
							hud.startShake();

					}

					actor.onUpdate(dt);

					// Actors still beyond the camera's right edge are marked inactive, so
					// drawLayers skips them until they scroll into view.
					if (actor.isPast(newX, WorldController.getCameraRight())) {

						actor.setActive(false);

					} else {
						actor.setActive(true);
					}
				}
			}
	}

	/**
	 * Resets every subsystem and clears the child scene, which also resumes GameData. wasPaused
	 * takes the current paused value.
	 */
	public void restartGame() {
		Feedback.fade(0, 0.25f, true);
		Feedback.endFade();
		
		

		resetManagers();

		StatsManager.getInstance().resetGame();
		GameFlags.getInstance().reset();

		hud.stop();
		timeScale.setEnabled(false);

		fadeRect.setVisible(false);
		fadeRect.setIgnoreUpdate(true);

		touchController.reset();
		world.reset();
		runner.reset();
		sceneController.reset();

		effects.reset();

		if (overlay != null)
			overlay.resetCenter();

		clearChildScene();

		wasPaused = paused;

		phase = 3;
	}

	/**
	 * Same reset as restartGame without ending the fade; fadeRect is then shown opaque and faded
	 * to clear over 0.4 s after a 0.1 s delay, with HidePanelFinishListener notified at the end.
	 */
	public void restartWithFade() {
		Feedback.fade(0, 0.25f, true);

		resetManagers();

		StatsManager.getInstance().resetGame();
		GameFlags.getInstance().reset();

		hud.stop();
		timeScale.setEnabled(false);

		fadeRect.setVisible(false);
		fadeRect.setIgnoreUpdate(true);

		touchController.reset();
		world.reset();
		runner.reset();
		sceneController.reset();

		effects.reset();

		if (overlay != null)
			overlay.resetCenter();

		clearChildScene();

		wasPaused = paused;

		phase = 3;

		fadeRect.setVisible(true);
		fadeRect.setIgnoreUpdate(false);

		fadeRect.clearEntityModifiers();
		fadeRect.setAlpha(1);
		fadeRect.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.1f), new AlphaModifier(0.4f, 1, 0,
						new HidePanelFinishListener(this))));
	}

	public void setPausedAndSave(boolean paused) {
		this.paused = paused;
		this.wasPaused = this.paused;
	}

	public void setPausedFlag(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Lighter reset that keeps stats, world and touch state: it clears pools, plays the same
	 * fadeRect fade-out, and revives the runner instead of resetting it.
	 */
	public void resetWithFade() {
		Feedback.resetFade();
		
		clearChildScene();
		resetManagers();
		hud.stop();
		timeScale.setEnabled(false);

		fadeRect.setVisible(false);
		fadeRect.setIgnoreUpdate(true);

		// Visibility was turned off just above; it is turned back on here so the fade-out can
		// play.
		fadeRect.setVisible(true);
		fadeRect.setIgnoreUpdate(false);

		fadeRect.clearEntityModifiers();
		fadeRect.setAlpha(1);
		fadeRect.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.1f), new AlphaModifier(0.4f, 1, 0,
						new HidePanelFinishListener(this))));
		runner.revive();
		GameFlags.getInstance().reset();
	}

	/**
	 * Layers and managers must be emptied before spawnStatusBar, because it obtains the ground
	 * entity through the managers. The runner and sparks are re-added because clearing the layers
	 * removed them.
	 */
	private void resetManagers() {
		for (int i = 0; i < layers.length; ++i)
			layers[i].clear();

		for (int i = 0; i < managers.length; ++i)
			managers[i].clear();

		getLayer(10).add(runner);
		getLayer(9).add(sparks);

		ParticleEntityPool.getInstance().releaseAll();
		EntityPoolManager.getInstance().releaseAll();
		FloatingTextPool.getInstance().recycleAll();
		spawnStatusBar();
	}

	/**
	 * Disables collision, hands the actor back to the first manager that accepts its type, and
	 * removes it from the first layer holding that exact instance. If no manager accepts the type,
	 * the actor stays in its layer.
	 */
	public void removeEntity(Actor entity) {
		entity.setCollidable(false);

		ObjectType type = entity.getKind();

		for (int i = 0; i < managers.length; ++i) {
			if (managers[i].accepts(type)) {
				managers[i].setObject(type.getId(), entity);

				for (int j = 0; j < layers.length; ++j) {
					if (layers[j].removeValue(entity, true)) {
						break;
					}
				}

				break;
			}
		}
		
		
		// Stats only count while the runner is in play: a BiteEnemy that is still moving counts as
		// a dodge, and an uncollected coin clears its value from the runner's coin slot.
		if(runner.isInPlay()) {
			if(entity instanceof BiteEnemy) {
				if(((BiteEnemy) entity).isMoving()) {
					StatsManager.getInstance().recordDodge();
				}
					
			}
			else if(entity instanceof CoinEntity) {
				final CoinEntity coinEntity = (CoinEntity) entity;
				if(!coinEntity.isCollected()) {
					runner.clearCoinSlot(coinEntity.getCoinValue(), true);
				}
			}
		}

	}

	public Actor obtainEntity(Item config, int layer) {
		final int id = config.getTypeId();

		return obtainEntityFromManager(id, config, layer);
	}

	/**
	 * Returns null when no manager accepts the type. The entity starts inactive, so nothing draws
	 * until the next scroll pass checks the camera edge.
	 */
	private Actor obtainEntityFromManager(int typeId, Item config, int layer) {
		ObjectSource manager;
		Actor entity;

		for (int i = 0; i < managers.length; ++i) {

			manager = managers[i];

			if (manager.accepts(ObjectType.fromId(typeId))) {
				entity = manager.getObject(typeId);

				entity.applyConfig(config);
				
				float runnerVelocity = runner.getRunSpeed();
				
				// Falls back to 250 when the runner is stopped, so new entities never get a zero
				// or negative speed.
				if(runnerVelocity <= 0)
					runnerVelocity = 250;
				
				entity.setSpeed(runnerVelocity);
				entity.setActive(false);

				getLayer(layer).add(entity);

				// A monkey gets a second entity from the stone-watermelon definition in the same
				// layer. If that entity is not a Pendulum, the cast fails, only a warning is
				// logged, and the monkey is still returned.
				if (entity.getKind() == ObjectType.ATTACK_MONKEY) {
					try {
						((MonkeyEnemy) entity).attachProjectile(
								(Pendulum) obtainEntity(
										ObjectDef.createStoneWatermelonMod(),
										layer));
					} catch (Exception e) {
						Logger.warn("SceneGame::obtain() CastExeption");
					}
				}

				return entity;
			}
		}

		return null;
	}

	/**
	 * Places a two-line ScoreBoard from ParticlePoolManager kind 0 in layer 9, with its bottom on
	 * a baseline 18 px above the camera bottom. A pickup within 64 px horizontally keeps that
	 * baseline and skips the water check. If pivotX falls strictly inside a water object, the
	 * baseline drops to 10 px below the camera bottom, e.g. 462 or 490 with a 480 px camera.
	 */
	public ScoreBoard spawnLabel(String primary, String secondary, float pivotX) {
		ScoreBoard label = ParticlePoolManager.getInstance().obtain(0);
		getLayer(9).add(label);
		label.setLines(primary, secondary);

		float level = RGame.CAMERA_HEIGHT - 20 + 2;
		boolean match = false;

		Array items = PickupManager.getInstance().getObjects();
		int len = items.size;
		Actor item;

		for (int i = 0; i < len; ++i) {
			item = (Actor) items.get(i);

			if (pivotX >= item.getX() - 64
					&& pivotX < item.getX() + item.getWidth() + 64)
				if (item.getY() >= level - label.getHeight()) {
					level = RGame.CAMERA_HEIGHT - 20 + 2;
					match = true;
					break;
				}
		}

		if (!match) {
			items = WaterPoolManager.getInstance().getObjects();
			len = items.size;
			for (int i = 0; i < len; ++i) {
				item = (Actor) items.get(i);

				if (pivotX > item.getX()
						&& pivotX < item.getX() + item.getWidth()) {
					level = RGame.CAMERA_HEIGHT - 20 + 30;
					match = true;
				}

				if (match)
					break;
			}
		}

		label.setPosition(pivotX, level - label.getHeight());

		return label;
	}

	/**
	 * Draws layers in index order, each from its last element to its first. Done actors are
	 * removed during the pass and inactive ones are skipped; the matrix push and pop keep any
	 * model-view change from reaching the caller.
	 */
	@SuppressLint("WrongCall")
	void drawLayers(GLState pGLState, Camera pCamera) {
		pGLState.pushModelViewGLMatrix();

		for (int i = 0; i < layers.length; ++i) {
			Array<Actor> layer = layers[i];
			Actor obj;

			for (int j = layer.size - 1; j >= 0; --j) {
				obj = layer.get(j);
				if (obj.isDone())
					layer.removeIndex(j);
				else {
					if (obj.isActive())
						obj.onDraw(pGLState, pCamera);
				}
			}
		}

		if (AppConfig.isDebug())
			drawHitboxes(pGLState, pCamera);

		pGLState.popModelViewGLMatrix();

	}

	/**
	 * Skips the pickup and water managers; for the rest, removes every actor still beyond the
	 * camera's right edge through removeEntity.
	 */
	public void cullOffscreen() {
		ObjectSource manager;
		for (int i = 0; i < managers.length; ++i) {
			manager = managers[i];
			if (manager instanceof PickupManager
					|| manager instanceof WaterPoolManager)
				continue;
			cullArray(manager.getObjects());
		}
	}

	/**
	 * Walks backwards so removals made by removeEntity do not skip elements.
	 */
	private <T extends Actor> void cullArray(Array<T> array) {
		Actor event;
		for (int i = array.size - 1; i >= 0; --i) {
			event = array.get(i);

			if (event.isPast(event.getX(), WorldController.getCameraRight()))
				removeEntity(event);
		}
	}

	/**
	 * Outlines the border of every live, active actor, green when collidable and red when not.
	 * Blending is off, so the boxes draw opaque.
	 */
	private void drawHitboxes(GLState pGLState, Camera pCamera) {

		debugRenderer.setBlendingEnabled(false);

		debugRenderer.startDrawing(pGLState);

		for (int i = 0; i < layers.length; ++i) {
			Array<Actor> layer = layers[i];
			Actor obj;

			for (int j = layer.size - 1; j >= 0; --j) {
				obj = layer.get(j);
				if (obj.isDone() == false && obj.isActive()) {
					final Border border = obj.getBorder();

					if (border != null) {
						if (obj.isCollidable())
							hitboxSprite.setColor(0.f, 1.f, 0.f);
						else
							hitboxSprite.setColor(1.f, 0.f, 0.f);

						hitboxSprite.setPosition(border.realX, border.realY);
						hitboxSprite.setSize(border.width, border.height);

						hitboxSprite.draw(debugRenderer);
					}

				}
			}
		}

		debugRenderer.endDrawing(pGLState);
	}

	/**
	 * Takes the ground entity from the water definition into layer 11 and pins it 20 px above the
	 * camera bottom; the cast assumes that definition yields a GroundScroller.
	 */
	private void spawnStatusBar() {
		GroundScroller groundEntity = (GroundScroller) obtainEntity(
				ObjectDef.createWaterMod(), 11);
		groundEntity.setPosition(0, RGame.CAMERA_HEIGHT - 20);
		groundEntity.setEnabledFlag(true);
	}

	/**
	 * Only ATTACK_BIRD produces an effect: 40 feathers from two textures and an 18 ms vibration.
	 * Other kinds do nothing.
	 */
	public void smashEnemy(Actor item) {
		final float cX = item.getX() + item.getWidth() * 0.5f;
		final float cY = item.getY() + item.getHeight() * 0.5f;

		switch (item.getKind()) {
		case ATTACK_BIRD:
			spawnFeathers(cX, cY, "bluefeather", 2, 1);

			Feedback.vibrate(18);
			break;
		}
	}

	/**
	 * Emits 40 feathers whose texture is basePath plus an index in 0 to featherTypes-1 plus
	 * ".png". Angles step by 24 degrees plus 12 to 24, so the 40 pieces wrap the circle about 2.7
	 * times; rotationType is not read.
	 */
	private void spawnFeathers(float cX, float cY, String basePath,
			int featherTypes, int rotationType) {
		for (int i = 0; i < 40; ++i) {
			int cid = 0;

			if (featherTypes > 0)
				cid = MathUtils.random(featherTypes - 1);

			ParticleEntity feather = ParticleEntityPool.getInstance()
					.obtainParticle();
			feather.setTextureRegion(TextureLoader.getRegion(basePath + cid
					+ ".png"));

			final float baseAngle = i * 24 + MathUtils.random(12, 24);
			final float distance = MathUtils.random(5, 45);
			final float rot = MathUtils.random(0, 360);

			feather.setPosition(
					MathUtils.sinDeg(baseAngle) * distance + cX,
					distance * MathUtils.cosDeg(baseAngle) + cY);

			feather.setRotation(rot);

			feather.setActive(true);
			// Forward drift is 0.65 × speed plus up to ±0.5 × speed, e.g. speed 400 gives 60 to
			// 460; vertical speed is at most ±150.
			feather.setVelocity(
					speed * 0.5f * MathUtils.sinDeg(baseAngle) + speed * 0.65f,
					MathUtils.cosDeg(baseAngle) * 150);

			final float duration = MathUtils.random(0.4f, 0.7f);

			// Over 0.4 to 0.7 s each feather shrinks, fades during the last 40 percent, and turns
			// 40 degrees; ActionFinishListener is notified when the longest of these ends.
			feather.registerEntityModifier(new ParallelEntityModifier(
					new ActionFinishListener(this, feather), new ScaleModifier(
							duration, MathUtils.random(0.8f, 1.2f),
							MathUtils.random(0.2f, 0.4f)),
					new SequenceEntityModifier(new DelayModifier(
							0.6f * duration), new AlphaModifier(
							0.4f * duration, 1, 0)), new RotationModifier(
							duration, rot, rot + 40)));
		}

	}

	/**
	 * One kind-8 puff, centred within ±5 px, grows from about 0.75–1 to 2.5–3 scale over 0.35 s
	 * and fades out, plus a ring of 40 kind-4 sparks.
	 */
	public void spawnShieldPuff(float pX, float pY) {
		Particle spark = EntityPoolManager.getInstance().spawnParticle(8);

		spark.setActive(true);

		spark.setVelocity(0, 0);
		spark.setAlpha(1);
		spark.setPosition(
				pX - spark.getWidth() * 0.5f + MathUtils.random(-5, 5),
				pY - spark.getHeight() * 0.5f + MathUtils.random(-5, 5));

		spark.tweenScale(0.35f, MathUtils.random(0.75f, 1),
				MathUtils.random(2.5f, 3), true);

		spark.tweenAlpha(MathUtils.random(0.35f, 0.4f), 1, 0, false);

		for (int i = 0; i < 40; ++i) {
			spark = EntityPoolManager.getInstance().spawnParticle(4);

			final float baseAngle = i * 24 + MathUtils.random(12, 24);
			final float distance = MathUtils.random(5, 45);

			spark.setPosition(
					MathUtils.sinDeg(baseAngle) * distance + pX,
					distance * MathUtils.cosDeg(baseAngle) + pY);

			spark.setActive(true);

			// Both velocity components scale with speed × 0.65 to 0.75 along the spark's angle,
			// e.g. speed 300 at 90 degrees gives about 195 to 225 horizontally.
			float vX = speed * MathUtils.random(0.65f, 0.75f)
					* MathUtils.sinDeg(baseAngle);
			float vY = speed * MathUtils.random(0.65f, 0.75f);

			spark.setVelocity(vX, MathUtils.cosDeg(baseAngle) * vY);

			spark.tweenScale(MathUtils.random(0.35f, 0.55f),
					MathUtils.random(1f, 1.4f), MathUtils.random(0.1f, 0.2f),
					true);
		}
	}

	/**
	 * Like spawnShieldPuff but with a half-alpha kind-7 centre and kind-0 sparks; a null spark is
	 * skipped and the loop continues.
	 */
	public void spawnStarBurst(float pX, float pY) {
		Particle spark = EntityPoolManager.getInstance().spawnParticle(7);

		spark.setActive(true);

		spark.setVelocity(0, 0);
		spark.setAlpha(0.5f);
		spark.setPosition(
				pX - spark.getWidth() * 0.5f + MathUtils.random(-5, 5),
				pY - spark.getHeight() * 0.5f + MathUtils.random(-5, 5));

		spark.tweenScale(0.35f, MathUtils.random(0.75f, 1),
				MathUtils.random(2.5f, 3), true);

		spark.tweenAlpha(MathUtils.random(0.35f, 0.4f), 0.5f, 0, false);

		for (int i = 0; i < 40; ++i) {
			spark = EntityPoolManager.getInstance().spawnParticle(0);
			if (spark != null) {
				final float baseAngle = i * 24 + MathUtils.random(12, 24);
				final float distance = MathUtils.random(5, 45);

				spark.setPosition(
						MathUtils.sinDeg(baseAngle) * distance + pX,
						distance * MathUtils.cosDeg(baseAngle) + pY);

				spark.setActive(true);

				float vX = speed * MathUtils.random(0.65f, 0.75f)
						* MathUtils.sinDeg(baseAngle);
				float vY = speed * MathUtils.random(0.65f, 0.75f);

				spark.setVelocity(vX, MathUtils.cosDeg(baseAngle) * vY);

				spark.tweenScale(MathUtils.random(0.35f, 0.55f),
						MathUtils.random(1, 1.5f),
						MathUtils.random(0.1f, 0.2f), true);
			}
		}
	}

	/**
	 * vX here is a random angle offset of 0 to 360 degrees that rotates the whole ring, not a
	 * velocity.
	 */
	public void spawnMagnetBurst(float pX, float pY) {
		final int vX = MathUtils.random(0, 360);
		Particle spark = EntityPoolManager.getInstance().spawnParticle(9);

		spark.setActive(true);

		spark.setVelocity(0, 0);
		spark.setAlpha(0.5f);
		spark.setPosition(
				pX - spark.getWidth() * 0.5f + MathUtils.random(-5, 5),
				pY - spark.getHeight() * 0.5f + MathUtils.random(-5, 5));

		spark.tweenScale(0.35f, MathUtils.random(0.75f, 1),
				MathUtils.random(2.5f, 3), true);

		spark.tweenAlpha(MathUtils.random(0.35f, 0.4f), 0.5f, 0, false);

		for (int i = 0; i < 40; ++i) {
			// MathUtils.random(2) returns 0, 1 or 2, so about one spark in three is kind 5 and the
			// rest are kind 0.
			if (MathUtils.random(2) == 0)
				spark = EntityPoolManager.getInstance().spawnParticle(5);
			else
				spark = EntityPoolManager.getInstance().spawnParticle(0);
			if (spark != null) {
				final float baseAngle = i * 24 + vX + MathUtils.random(12, 24);
				final float distance = MathUtils.random(5, 45);

				spark.setPosition(
						MathUtils.sinDeg(baseAngle) * distance + pX,
						distance * MathUtils.cosDeg(baseAngle) + pY);

				spark.setActive(true);

				float pVX = speed * MathUtils.random(0.65f, 0.75f)
						* MathUtils.sinDeg(baseAngle);
				float pVY = speed * MathUtils.random(0.65f, 0.75f);

				spark.setVelocity(pVX, MathUtils.cosDeg(baseAngle) * pVY);

				spark.tweenScale(MathUtils.random(0.35f, 0.55f),
						MathUtils.random(1, 1.5f),
						MathUtils.random(0.1f, 0.2f), true);
			}
		}
	}

	/**
	 * Same ring as spawnMagnetBurst, with about one spark in three of kind 6 and the rest kind 5;
	 * unlike there, a null spark is not checked.
	 */
	public void spawnBoxBurst(float pX, float pY) {
		final int vX = MathUtils.random(0, 360);
		Particle spark = EntityPoolManager.getInstance().spawnParticle(9);

		spark.setActive(true);

		spark.setVelocity(0, 0);
		spark.setAlpha(0.5f);
		spark.setPosition(
				pX - spark.getWidth() * 0.5f + MathUtils.random(-5, 5),
				pY - spark.getHeight() * 0.5f + MathUtils.random(-5, 5));

		spark.tweenScale(0.35f, MathUtils.random(0.75f, 1),
				MathUtils.random(2.5f, 3), true);

		spark.tweenAlpha(MathUtils.random(0.35f, 0.4f), 0.5f, 0, false);

		for (int i = 0; i < 40; ++i) {
			if (MathUtils.random(2) == 0)
				spark = EntityPoolManager.getInstance().spawnParticle(6);
			else
				spark = EntityPoolManager.getInstance().spawnParticle(5);
			final float baseAngle = i * 24 + vX + MathUtils.random(12, 24);
			final float distance = MathUtils.random(5, 45);

			spark.setPosition(
					MathUtils.sinDeg(baseAngle) * distance + pX,
					distance * MathUtils.cosDeg(baseAngle) + pY);

			spark.setActive(true);

			float pVX = speed * MathUtils.random(0.65f, 0.75f)
					* MathUtils.sinDeg(baseAngle);
			float pVY = speed * MathUtils.random(0.65f, 0.75f);

			spark.setVelocity(pVX, MathUtils.cosDeg(baseAngle) * pVY);

			spark.tweenScale(MathUtils.random(0.35f, 0.55f),
					MathUtils.random(1, 1.5f), MathUtils.random(0.1f, 0.2f),
					true);
		}
	}

	public void spawnDust(float pX, float pY, float vX, float vY) {
		spawnPuffDirected(pX, pY, vX, vY, true);
	}

	/**
	 * Kind-2 puff that drifts with the given velocity, accelerates upward by 75 to 150, doubles
	 * its scale and turns 90 to 180 degrees (negative when clockwise) over 0.6 s, and fades over
	 * 0.75 s.
	 */
	public void spawnPuffDirected(float pX, float pY, float vX, float vY,
			boolean clockwise) {
		Particle spark = EntityPoolManager.getInstance().spawnParticle(2);

		if (spark != null) {
			spark.setScale(MathUtils.random(0.75f, 1));
			spark.setActive(false);

			spark.setVelocity(vX, vY);

			spark.setAcceleration(0, -MathUtils.random(75, 150));

			spark.setPosition(pX, pY);

			spark.setAlpha(MathUtils.random(0.5f, 0.6f));

			final float rot = MathUtils.random(90, 180);
			final float rotateTo;

			if (clockwise)
				rotateTo = -rot;
			else
				rotateTo = rot;

			spark.tweenScale(0.6f, spark.getScaleX(), spark.getScaleX() * 2,
					false);
			spark.tweenRotation(0.6f, 0, rotateTo, false);

			spark.tweenAlpha(0.75f, spark.getAlpha(), 0, true);

		}
	}

	public void spawnSkid(float pX, float pY, float vX, float vY) {
		launchDebrisDirected(pX, pY, vX, vY, true);
	}

	/**
	 * The velocity is reversed and gravity is 600 downward. The spin lasts 2|vY|/600 plus 0.05 to
	 * 0.1 s, the time to rise and return to the start height, e.g. vY 150 gives 0.5 s plus that
	 * extra.
	 */
	public void launchDebrisDirected(float pX, float pY, float vX, float vY,
			boolean clockwise) {
		Particle spark = EntityPoolManager.getInstance().spawnParticle(1);

		spark.setActive(false);

		spark.setVelocity(-vX, -vY);

		spark.setAcceleration(0, 600);

		spark.setPosition(pX, pY);

		spark.setRotation(MathUtils.random(0, 360));

		final float dida = Math.abs((2 * vY) / 600.0f)
				+ MathUtils.random(0.05f, 0.1f);

		float rotateFrom = 90;
		float rotateTo = 360;

		if (!clockwise) {
			rotateFrom = -360;
			rotateTo = -90;
		}

		spark.tweenRotation(dida, rotateFrom, rotateTo, true);
	}

	/**
	 * A kind-2 puff at 2.5 scale fades over 1 s at the item's corner, and 5 to 7 rocks fly out
	 * from the item's left edge at mid-height.
	 */
	public void smashObstacle(Actor item) {

		Particle spark = EntityPoolManager.getInstance().spawnParticle(2);

		if (spark != null) {
			spark.setScale(2.5f);
			spark.setAlpha(MathUtils.random(0.6f, 0.8f));

			spark.setVelocity(0, 0);
			spark.setActive(true);

			spark.setPosition(item.getX(), item.getY());

			spark.tweenAlpha(1, spark.getAlpha(), 0, true);
		}

		final float baseX = item.getX();
		final float baseY = item.getY() + item.getHeight() * 0.5f;

		final int count = MathUtils.random(5, 7);

		for (int i = 0; i < count; ++i) {
			RockSprite rock = EntityPoolManager.getInstance().spawnRock(item);

			// Sorting the parent applies the -10 z-index at once, so each rock draws behind its
			// siblings.
			rock.setZIndex(-10);
			rock.getParent().sortChildren();

			float pAngle = 0;

			pAngle = MathUtils.random(0, 360);

			float vX;
			float vY;

			// Speed below 250 is raised to 250 so rocks still fly when the runner is slow or
			// stopped.
			float speedVal = speed;

			if (speedVal < 250)
				speedVal = 250;

			vX = MathUtils.random(speedVal * 0.5f, speedVal * 2);

			vY = MathUtils.random(250, 450);

			// The first three rocks get fixed speed bands (1.5–2×, 1–1.45×, 0.5–0.95×) so each
			// burst spreads near, mid and far; the rest use 0.5–2×.
			if (i == 0)
				vX = MathUtils.random(speedVal * 1.5f, speedVal * 2f);
			else if (i == 1)
				vX = MathUtils.random(speedVal * 1, speedVal * 1.45f);
			else if (i == 2)
				vX = MathUtils.random(speedVal * 0.5f, speedVal * 0.95f);

			final float offset = 0.5f * speedVal;

			final float scale = 1.5f;

			// Start offset grows with horizontal speed: with speedVal 250 and vX 500, vXA = 375 ×
			// 40 / 375 = 40, so the rock starts 20 px right of the item. vYA maps vY 250 to 25 and
			// 450 to -25, so faster rocks start higher.
			final float vXA = ((vX - offset) * 40.0f) / (scale * speedVal);
			final float vYA = (25.0f - ((vY - 250) * 50.0f) / (450.0f - 250));

			rock.setPosition(vXA - 20 + baseX, vYA + baseY);

			rock.setScale(MathUtils.random(0.9f, 1.15f));
			// Launched upward at vY with 1200 downward gravity; over 0.8 to 1.5 s each rock spins
			// 360 to 720 degrees, and NotifyFinishListener is told when that ends.
			rock.launch(vX, -vY, 0, 1200f);

			final float dida = MathUtils.random(0.8f, 1.5f);

			rock.registerEntityModifier(new ParallelEntityModifier(
					new NotifyFinishListener(this, rock),
					new SequenceEntityModifier(new DelayModifier(dida * 0.6f)),
					new RotationModifier(dida, pAngle, pAngle
							+ MathUtils.random(360, 720))));
		}

	}

	/**
	 * Emits 15 to 20 kind-3 leaves from the item's left edge at mid-height, with speed floored at
	 * 250 as in smashObstacle.
	 */
	public void smashBush(Actor item) {
		final float baseX = item.getX();
		final float baseY = item.getY() + item.getHeight() * 0.5f;

		final int count = MathUtils.random(15, 20);

		for (int i = 0; i < count; ++i) {
			Particle spark = EntityPoolManager.getInstance().spawnParticle(3);

			spark.setZIndex(-10);
			spark.getParent().sortChildren();

			float pAngle = 0;

			pAngle = MathUtils.random(0, 360);

			float vX;
			float vY;

			float speedVal = speed;

			if (speedVal < 250)
				speedVal = 250;

			vX = MathUtils.random(0, speedVal);
			vY = MathUtils.random(100, 250);

			// Speed bands: the first 2 leaves get 0.7–1×, the next 4 0.35–0.65×, the next 6
			// 0–0.3×, and the rest 0–1×.
			if (i < 2)
				vX = MathUtils.random(speedVal * 0.7f, speedVal * 1.0f);
			else if (i < 6)
				vX = MathUtils.random(speedVal * 0.35f, speedVal * 0.65f);
			else if (i < 12)
				vX = MathUtils.random(0, speedVal * 0.3f);

			final float offset = 0;

			final float scale = 1.0f;

			// With zero offset and unit scale, vXA = vX × 40 / speedVal, a 0 to 40 px start
			// offset; vYA maps vY 100 to 20 and 250 to -30.
			final float vXA = (((vX - offset) * 40.0f) / (scale * speedVal))
					+ offset;
			final float vYA = (20.0f - ((vY - 100) * 50.0f) / (250.0f - 100));

			spark.setPosition(vXA + baseX, vYA + baseY);

			spark.setScale(MathUtils.random(0.8f, 1.2f));

			spark.setActive(true);

			spark.setVelocity(vX, -vY);

			// Leftward acceleration of 400 pulls leaves back against their forward drift, while
			// 600 pulls them down; each spins backwards 360 to 980 degrees over 1.25 to 1.75 s.
			spark.setAcceleration(-400, 600);

			spark.tweenRotation(MathUtils.random(1.25f, 1.75f), pAngle, pAngle
					- MathUtils.random(360, 980), true);
		}

	}
}

package com.game.ahigo.adventure.world;

import com.belvolix.game.fw.activity.RGame;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.game.ahigo.adventure.actor.CoinEntity;
import com.game.ahigo.adventure.hud.SceneController;
import com.game.ahigo.adventure.panda.PandaRunner;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.belvolix.adventure.PandaRun;
import com.game.belvolix.adventure.level.Item;
import com.game.belvolix.adventure.level.LevelData;
import com.game.belvolix.adventure.level.SpawnGroup;
import com.game.belvolix.adventure.level.StageCallbacks;
import com.game.belvolix.adventure.level.map.MapLoader;
import com.game.belvolix.adventure.objects2.ObjectDef;
import com.game.belvolix.adventure.panda.Actor;
import com.game.belvolix.adventure.support.AnalyticsUtils;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;

/**
 * Lays out the run from the sections of data/map.txt. Each section is spawned ahead of the runner,
 * right after the one before, and once the runner reaches it the stage speed moves to the
 * section's speed. The sections come in file order; after the first pass they are picked at
 * random, but a tutorial run goes through them in order again. The first section is the safe
 * start: a revive begins on it, and only it comes while the slow motion after a revive lasts.
 */
public class WorldController implements StageCallbacks {

	/** A section is spawned once its start is this close to the right edge of the view. */
	private static final float SPAWN_AHEAD = 400f;
	/** How fast the stage speed moves to a new section's speed, in px/s per second. */
	private static final float SPEED_RATE = 20f;
	/** Draw layers are the ObjectDef layer divided by this: 25 gives 1, 100 gives 4. */
	private static final int LAYER_STEP = 25;
	private static final float WARNING_WIDTH = 16f;

	private final GameScene scene;
	private final MapLoader map;
	private SceneController controller;
	private boolean tutorial;
	private boolean slowMotion;
	/** Sections spawned in this run (start replays not counted), and spawns of any section. */
	private int spawned, serial;
	/** Screen x where the next section starts; it scrolls with the world. */
	private float nextX;
	/** The last section spawned, while the runner has not reached its start (aheadX) yet. */
	private LevelData ahead;
	private float aheadX;
	private float speed, targetSpeed;
	private Rectangle warning;
	/** Spawned actors not yet in view; each is told the scroll speed as it comes in. */
	private final Array<Actor> incoming = new Array<Actor>();

	public WorldController(PandaRun game, GameScene scene) {
		this.scene = scene;
		this.map = game.getMapLoader();
		reset();
	}

	/**
	 * Actors beyond this x are still outside the view, on its right; GameScene keeps them
	 * inactive until they scroll in.
	 */
	public static float getCameraRight() {
		return RGame.CAMERA_WIDTH;
	}

	/** The controller that holds the HUD, which is told of each section reached. */
	public void setController(SceneController controller) {
		this.controller = controller;
	}

	/** Set for a tutorial run, whose sections always come in file order. */
	public void setTutorial(boolean tutorial) {
		this.tutorial = tutorial;
	}

	/** Starts the run over: the first section is laid from the left edge and sets the speed. */
	public void reset() {
		spawned = 0;
		nextX = 0;
		ahead = null;
		incoming.clear();
		slowMotion = false;
		speed = targetSpeed = map.getSection(0).getSpeed();
		setWarningVisible(false);
	}

	/**
	 * delta is how far the world scrolled this frame; GameScene has already moved the actors by it.
	 * Actors that come into view get onRightEdge, and new sections are spawned as room opens up.
	 */
	public void update(float dt, float delta) {
		nextX -= delta;
		aheadX -= delta;
		if (ahead != null && aheadX <= scene.getRunner().getX())
			enter();
		for (int i = incoming.size - 1; i >= 0; i--) {
			Actor actor = incoming.get(i);
			if (actor.getX() <= getCameraRight()) {
				actor.onRightEdge(GameScene.speed);
				incoming.removeIndex(i);
			}
		}
		while (nextX < RGame.CAMERA_WIDTH + SPAWN_AHEAD)
			spawnNext();
		speed += MathUtils.clamp(targetSpeed - speed, -SPEED_RATE * dt, SPEED_RATE * dt);
	}

	private void spawnNext() {
		LevelData section;
		if (slowMotion) {
			section = map.getSection(0);
		} else {
			int count = map.getSectionCount();
			section = map.getSection(spawned < count || tutorial ? spawned % count
					: MathUtils.random(1, count - 1));
			spawned++;
			if (ahead != null)
				enter();
			ahead = section;
			aheadX = nextX;
		}
		nextX = spawn(section, nextX);
	}

	/**
	 * Spawns every item of section, each SpawnGroup at its wave offset from x, and returns where
	 * the section ends.
	 */
	private float spawn(LevelData section, float x) {
		serial++;
		float end = x;
		Array<SpawnGroup> groups = section.getGroups();
		for (int g = 0; g < groups.size; g++) {
			SpawnGroup group = groups.get(g);
			Array<Item> items = group.getItems();
			for (int i = 0; i < items.size; i++) {
				Item item = items.get(i);
				ObjectDef def = ObjectDef.findById(item.getDefId());
				float left = x + group.getWave() + item.getX();
				Actor actor = scene.obtainEntity(item, def.getLayer() / LAYER_STEP);
				if (actor != null) {
					actor.setX(left);
					incoming.add(actor);
					if (actor instanceof CoinEntity) {
						// The coins of one kind in one section make a group; the runner gives
						// energy once it has taken them all.
						CoinEntity coin = (CoinEntity) actor;
						coin.setCoinValue(serial * 100 + item.getCoinValue());
						coin.setBonus(section.getCounts().get(item.getCoinValue()));
					}
				}
				end = Math.max(end, left + def.getWidth() * item.getWidth());
			}
		}
		return end;
	}

	/** The runner has reached the section ahead: its speed becomes the stage's. */
	private void enter() {
		targetSpeed = ahead.getSpeed();
		AnalyticsUtils.setMapInfo(ahead.getName(), spawned);
		controller.getHud().addLevel(ahead);
		ahead = null;
	}

	@Override
	public void onStateChanged(PandaRunner.State state) {
		// Death ends every boost, so nothing is left to warn of.
		if (state == PandaRunner.State.S_DIE)
			setWarningVisible(false);
	}

	/** The warning is a red strip blinking along the right edge of the view. */
	@Override
	public void setWarningVisible(boolean visible) {
		if (warning == null) {
			if (!visible)
				return;
			warning = new Rectangle(RGame.CAMERA_WIDTH - WARNING_WIDTH, 0, WARNING_WIDTH,
					RGame.CAMERA_HEIGHT, RGame.vbo);
			warning.setColor(1, 0, 0);
			warning.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.25f, 0.6f, 0), new AlphaModifier(0.25f, 0, 0.6f))));
			// Attached on first use, after everything else, so it is drawn on top.
			scene.attachChild(warning);
		}
		warning.setVisible(visible);
	}

	@Override
	public void setSlowMotion(boolean slowMotion) {
		this.slowMotion = slowMotion;
	}

	/**
	 * A revive has cleared the world: the start section is laid again under the runner, and the
	 * section it was heading for is dropped.
	 */
	@Override
	public void setPaused(boolean paused) {
		if (paused) {
			nextX = 0;
			ahead = null;
			incoming.clear();
		}
		slowMotion = paused;
	}

	/** The message stands on a board that comes in from the right edge. */
	@Override
	public void showMessage(String title, String text) {
		scene.spawnLabel(title, text, RGame.CAMERA_WIDTH);
	}

	@Override
	public float getSpeed() {
		return speed;
	}
}

package com.belvolix.game.fw.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.util.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;

/**
 * A game screen with a fixed id, under which SceneManager keeps it. A screen is either the
 * engine's main scene or shown as a child scene over another one; back() on a child closes it.
 * Buttons made through SpriteFactory with this screen as their scene register their own touch
 * areas.
 */
public class BaseScreen extends Scene {
	private final int sceneId;
	/** The camera the screen was built for, or null. */
	protected final Camera camera;

	public BaseScreen(int id) {
		this(id, null);
	}

	public BaseScreen(int id, Camera camera) {
		this.sceneId = id;
		this.camera = camera;
	}

	public int getSceneId() {
		return sceneId;
	}

	/**
	 * Shows this screen as the child scene of previous, replacing any child it had. The scene
	 * below is still drawn but no longer updated. The activity hears of it, from the screen that
	 * was on top, then onShow(previous) is called.
	 */
	public void show(Scene previous) {
		Scene top = previous.hasChildScene() ? previous.getChildScene() : previous;
		previous.setChildScene(this, false, true, false);
		if (top instanceof BaseScreen) {
			RGame.getContext().onChangeScene(((BaseScreen) top).getSceneId(), sceneId);
		}
		onShow(previous);
	}

	/** Closes the screen shown over this one; the activity hears that this one is on top again. */
	@Override
	public void clearChildScene() {
		Scene child = getChildScene();
		super.clearChildScene();
		if (child instanceof BaseScreen) {
			RGame.getContext().onChangeScene(((BaseScreen) child).getSceneId(), sceneId);
		}
	}

	/**
	 * Shows this screen over base, with base as the engine's main scene: when base is not the main
	 * scene yet, SceneManager switches to it first, which closes whatever was open.
	 */
	public void switchTo(Scene base) {
		if (RGame.getContext().getEngine().getScene() != base) {
			SceneManager.setScene(((BaseScreen) base).getSceneId());
		}
		show(base);
	}

	/** Called each time the screen is shown; previous is the scene it was shown from. */
	public void onShow(Scene previous) {
	}
}

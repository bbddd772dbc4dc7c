package com.belvolix.game.fw.util;

import java.util.ArrayList;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.BaseScreen;

import org.andengine.entity.scene.Scene;

/**
 * Keeps the game's screens, found by id or by class. setScene makes a screen the engine's main
 * scene and tells the activity; showChildScene opens a screen over the scene on top.
 */
public final class SceneManager {

	private static final ArrayList<BaseScreen> screens = new ArrayList<BaseScreen>();
	private static int currentId = -1;

	private SceneManager() {
	}

	/** Registers a screen under its id; a later screen with the same id replaces it. */
	public static void addScene(BaseScreen screen) {
		BaseScreen old = getScene(screen.getSceneId());
		if (old != null) {
			screens.remove(old);
		}
		screens.add(screen);
	}

	/** The screen with this id, or null. */
	public static BaseScreen getScene(int id) {
		for (int i = 0; i < screens.size(); i++) {
			if (screens.get(i).getSceneId() == id) {
				return screens.get(i);
			}
		}
		return null;
	}

	/** The first screen of this class, or null. */
	public static <T> T getScene(Class<T> type) {
		for (int i = 0; i < screens.size(); i++) {
			if (type.isInstance(screens.get(i))) {
				return type.cast(screens.get(i));
			}
		}
		return null;
	}

	/**
	 * Makes the screen with this id the main scene, closing whatever was open over the last one,
	 * then tells the activity of the switch and the screen that it is shown.
	 */
	public static void setScene(int id) {
		BaseScreen screen = getScene(id);
		Scene previous = RGame.getContext().getEngine().getScene();
		if (previous != null) {
			previous.clearChildScene();
		}
		int oldId = currentId;
		currentId = id;
		RGame.getContext().getEngine().setScene(screen);
		RGame.getContext().onChangeScene(oldId, id);
		screen.onShow(previous);
	}

	/** Opens the screen over the scene on top, which stays open under it. */
	public static void showChildScene(BaseScreen screen) {
		Scene top = RGame.getContext().getEngine().getScene();
		while (top.hasChildScene()) {
			top = top.getChildScene();
		}
		screen.show(top);
	}
}

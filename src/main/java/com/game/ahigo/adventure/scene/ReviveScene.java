/*
 * Popup shown over the game that counts from 3 down to 1, one second per step, with no background
 * of its own. Back is ignored while the countdown runs. When it finishes, all sounds stop, the
 * popup closes and GameScene refreshes its pause state.
 */
package com.game.ahigo.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.PopupScene;
import com.belvolix.game.fw.widget.CountdownText;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SoundManager;
import com.belvolix.game.fw.util.SpriteFactory;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.IFont;

public class ReviveScene extends PopupScene {
	private CountdownText countdown;

	public ReviveScene(Camera camera) {
		super(20, camera);
		
		setBackgroundEnabled(false);
		
		IFont font = FontLoader.load("revivefont.fnt");
		countdown = new CountdownText(font, 1, RGame.vbo);
		countdown.setText("1");

		SpriteFactory.centerIn(countdown, camera.getWidth(), camera.getHeight());
		attachChild(countdown);
	}
	
	@Override
	public void back() {
		// Blocks back until the countdown has finished.
		if(!countdown.isRunning())
			super.back();
	}

	@Override
	public void onShow(final Scene previous) {
		super.onShow(previous);
		
		countdown.start(3, 1f, new CountdownText.Listener() {
			@Override
			public void onFinished() {
				SoundManager.stopAll();
				// Calls the base back directly, so the running check in this class's back is
				// skipped.
				ReviveScene.super.back();
				SceneManager.getScene(GameScene.class).refreshPause();
			}
		});
	}
}

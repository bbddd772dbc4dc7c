package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.scene.BaseScreen;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.support.UiStrings;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The tutorial's opening screen, shown instead of a run until the tutorial is done: a tapping
 * hand asks for a tap, and the tap starts the tutorial run. Back returns home.
 */
public class TutorialScene extends BaseScreen implements IOnSceneTouchListener {
	static final int ID = 1;

	public TutorialScene(Camera camera) {
		super(ID, camera);
		BaseSprite bg = SpriteFactory.createSprite("homebg", this);
		SpriteFactory.resizeSprite(bg, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);

		ITextureRegion first = TextureLoader.getRegion("tutorial_start_0.png");
		AnimatedSprite hand = new AnimatedSprite(0, 0, new TiledTextureRegion(first.getTexture(), first,
				TextureLoader.getRegion("tutorial_start_1.png")), RGame.vbo);
		hand.animate(300);
		attachChild(hand);
		SpriteFactory.centerIn(hand, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);

		Text text = SpriteFactory.createText(UiStrings.TapToContinueLabel, FontLoader.getFont("font50.fnt"), this, 0);
		SpriteFactory.centerX(RGame.CAMERA_WIDTH * 0.5f, text);
		text.setY(hand.getY() + hand.getHeight() + 20);
		setOnSceneTouchListener(this);
	}

	/** A tap (a finger lifted) anywhere starts the tutorial run. */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		if (event.isActionUp()) {
			ScoreScene.startRun();
		}
		return true;
	}

	@Override
	public void back() {
		SceneManager.setScene(3);
	}
}

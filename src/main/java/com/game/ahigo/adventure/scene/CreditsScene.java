/*
 * Credits screen: a column of text sprites in a clipped area over a frame, which scrolls upward on
 * its own and can also be dragged with a finger inside the frame. onCreate builds the layout and
 * show resets the scroll and starts a 3 second pause. onManagedUpdate then moves the content every
 * frame and wraps it back to the bottom once it has fully passed the top. back opens scene 7 on
 * top of scene 3.
 */
package com.game.ahigo.adventure.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.entity.ClipArea;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SpriteFactory;

public class CreditsScene extends BaseRewardScene implements
		IOnSceneTouchListener {

	private ClipArea scrollArea;
	private Sprite frame;
	private Entity scrollGroup;
	/**
	 * Seconds left before automatic scrolling starts; show sets it to 3 and each frame subtracts
	 * the frame time.
	 */
	private float scrollDelay;
	private float lastTouchY;
	/**
	 * Bottom edge of the last credit sprite, in group coordinates; the group must move up this far
	 * before it wraps.
	 */
	private float contentHeight;
	/**
	 * Only the first three lines use the fixed offsets in creditPos; each later line is placed
	 * under the line before it.
	 */
	private static final int INTRO_LINE_COUNT = 3;

	public CreditsScene(Camera camera) {
		super(6, camera);
	}

	@Override
	protected void onCreate() {
		createHeader("h_credits");
		IEntity root = getContent();
		scrollArea = new ClipArea(0, 0, 0, 0);
		root.attachChild(scrollArea);
		
		frame = SpriteFactory.createSprite("frame_big", 19, 31);
		root.attachChild(frame);
		
		Sprite moneyBg =SpriteFactory.createSprite("bg_money");
		root.attachChild(moneyBg);
		moneyBg.setScale(1);
		moneyBg.setScaleCenter(moneyBg.getWidth() * 0.5f, moneyBg.getHeight() * 0.5f);
		moneyBg.setAlpha(0.8f);
		moneyBg.setPosition(0, 168 - moneyBg.getHeight() * 0.5f);
		SpriteFactory.centerX(375, new RectangularShape[] { moneyBg });
		
		Button btnFollow = SpriteFactory.createButton("b_follow_us", root, this,
				new FollowClickListener(this));
		Button btnBack = SpriteFactory.createButton("b_back", root, this,
				new BackClickListener2(this));

		SpriteFactory.centerX(375, new RectangularShape[] { btnFollow, btnBack });
		SpriteFactory.arrangeRow(168, 0, new RectangularShape[] { btnFollow, btnBack });
		// The clip area is as wide as the frame, 8 px shorter and shifted down 4 px, so text is
		// cut off 4 px inside the frame's top and bottom edges.
		scrollArea.setBounds(0, 0, frame.getWidth(), frame.getHeight() - 8);
		scrollArea.setPosition(frame.getX(), frame.getY() + 4);

		scrollGroup = new Entity();
		scrollArea.attachChild(scrollGroup);
		String[] creditTexts = new String[] { "t_redantz_studio", "t_panda_run",
				"t_art_by", "t_programmed_by", "t_designed_by",
				"t_powered_by",  "t_thank_you" };
		float[] creditPos = new float[] { 0, 35, 125, 200, 260, 320, 380 };
		
		layoutCredits(creditTexts, creditPos);
		scrollGroup.setY(50);
		addScrollable(scrollArea);
		setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		if (frame.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_MOVE:
				// Adds the finger's vertical travel since the last event; for example, last Y 200
				// and current Y 212 move the content 12 px down.
				scrollGroup.setY(scrollGroup.getY() + pSceneTouchEvent.getY()
						 - lastTouchY);
				lastTouchY = pSceneTouchEvent.getY();
				break;
			default:
				break;
			}
			// Recorded for every event inside the frame, including the down event, so the first
			// move is measured from where the touch began.
			lastTouchY = pSceneTouchEvent.getY();
			return true;
		}
		return false;
	}

	@Override
	protected void onManagedUpdate(float dt) {
		super.onManagedUpdate(dt);
		if (scrollGroup != null) {
			if (scrollDelay > 0) {
				scrollDelay -= dt;
			} else {
				// Scrolls up at 20 px per second of frame time.
				scrollGroup.setY(scrollGroup.getY() - 20 * dt);
				// When the whole content is above the top edge, it restarts just below the frame's
				// bottom.
				if (scrollGroup.getY() < -contentHeight) {
					scrollGroup.setY(frame.getHeight());
				}

				// Limits dragging so the content's top can sit at most 20 px below the frame.
				if (scrollGroup.getY() > frame.getHeight() + 20) {
					scrollGroup.setY(frame.getHeight() + 20);
				}
			}
		}
	}
	
	@Override
	public void show(Scene lastScene) {
		super.show(lastScene);
		scrollGroup.setY(35);
		scrollDelay = 3;
	}

	@Override
	public void back() {
		super.back();
		SceneManager.getScene(7).show(
				SceneManager.getScene(3));
	}

	private void layoutCredits(String[] keys, float[] positions) {
		float right = 0;
		Sprite[] sprites = new Sprite[keys.length];
		contentHeight = 0;
		for (int i = 0; i < keys.length; ++i) {
			Sprite spr = SpriteFactory.createSprite(keys[i]);
			if (i < INTRO_LINE_COUNT) {
				spr.setY(positions[i]);
			} else {
				spr.setY(sprites[i - 1].getY() + sprites[i - 1].getHeight()
						+ 15);
			}
			scrollGroup.attachChild(spr);

			if (right < spr.getWidth()) {
				right = spr.getWidth();
			}
			contentHeight = spr.getY() + spr.getHeight();
			sprites[i] = spr;
		}
		// Each sprite is centered on half the widest width. The group is then centered in the
		// frame width minus 4; for example, a frame 300 wide and a widest line of 200 give an X of
		// 48.
		SpriteFactory.centerX(right * 0.5f, sprites);
		scrollGroup.setX((frame.getWidth() - 4 - right) * 0.5f);
	}

}

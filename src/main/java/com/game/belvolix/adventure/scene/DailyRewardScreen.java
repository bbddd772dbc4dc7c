/*
 * Builds the daily reward panel once in onCreate: five day frames as a 2x2 grid of small frames
 * beside one large frame, plus the reward amount and the quest texts. On show, and whenever the
 * timer's update reports true, refresh fills the quest texts from StatsManager's objectives. It
 * then calls updateHighlight, which brightens the frame for the current streak and shows that
 * day's reward. refresh needs the frames and texts built in onCreate.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.SpriteFactory;
import com.game.ahigo.adventure.challenge.DailyChallenge;
import com.game.belvolix.adventure.hud.CoinHud;
import com.game.ahigo.adventure.hud.PauseEffect;
import com.game.ahigo.adventure.scene.BaseRewardScene;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.ahigo.adventure.support.TimeManager;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Schermata delle ricompense giornaliere: evidenzia il giorno raggiunto e mostra la ricompensa corrente.
 */
public class DailyRewardScreen extends BaseRewardScene {

	/**
	 * Border colour for every day frame, highlighted or not; only alpha sets the current day
	 * apart.
	 */
	private static final int COLOR_BORDER = 0xe2c59f;
	private PauseEffect timer;
	
	// daily reward panel
	private Rectangle[] dayFrames;
	
	// daily reward icons
	private Sprite[] icons;
	
	// daily reward labels 
	private Text[] dayLabels;

	private CoinHud rewardAnim;

	// today's task and how far along it is
	private Text questText;
	private Text questProgressText;
	
	@Override
	protected void onCreate() {
		
		// The title is nudged 6 units down.
		IEntity title = createHeader("h_daily_challenge");
		title.setY(title.getY() + 6f);
		
		final IEntity layer = getContent();

		Sprite s = SpriteFactory.createSprite("bg_money");
		layer.attachChild(s);
		s.setScale(0.8f);
		s.setScaleCenter(s.getWidth() * 0.5f, s.getHeight() * 0.5f);
		s.setAlpha(0.8f);
		// Scaling is about the sprite's centre, so using its unscaled height still puts its middle
		// at y = 180.
		s.setPosition(0, 180f - s.getHeight() * 0.5f);
		SpriteFactory.centerX(375f, s);

		Button b = SpriteFactory.createButton("b_back", layer, this, new RewardBackListener(this));
		SpriteFactory.arrangeRow(180f, 0, b);

		Sprite container = SpriteFactory.createSprite("frame_huge2", layer);
		
		// create the panel that contains the daily challenge rewards
		int max = 5;
		dayFrames = new Rectangle[max];
		icons = new Sprite[dayFrames.length];
		dayLabels = new Text[dayFrames.length];

		VertexBufferObjectManager vbo = RGame.vbo;
		IFont font = FontLoader.load("font32.fnt");
		
		for (int i = 0; i < dayFrames.length; i++) {						
			
			// Days 1 to 4 get 72x53 frames labelled "day N"; the last day gets a 107x114 frame
			// labelled "day 5+". The icons are named icon_pack1 to icon_pack5.
			if (i < dayFrames.length - 1) {				
				dayFrames[i] = new Rectangle(0, 0, 72, 53, vbo);
				dayLabels[i] = SpriteFactory.createText(String.format(Locale.US, "day %d", (i + 1)), font, dayFrames[i], 0x560202);
				icons[i] = SpriteFactory.createSprite("icon_pack" + (i + 1), dayFrames[i]);
			} else {
				dayFrames[i] = new Rectangle(0, 0, 107, 114, vbo);
				dayLabels[i] = SpriteFactory.createText(String.format(Locale.US, "day %d+", (i + 1)), font, dayFrames[i], 0x560202);
				icons[i] = SpriteFactory.createSprite("icon_pack" + (i + 1), dayFrames[i]);
			}			
			SpriteFactory.centerX(dayFrames[i].getWidth() * 0.5f, dayLabels[i]);
			dayLabels[i].setY(-2f);
			// The frame is still at x = 0 here, so the label sits 5 units inside the frame's right
			// edge, at 72 - label width - 5 for a small frame.
			dayLabels[i].setX(dayFrames[i].getX() + dayFrames[i].getWidth() - dayLabels[i].getWidth() - 5);

			container.attachChild(dayFrames[i]);
			NetworkUtils.setColor(dayFrames[i], COLOR_BORDER);
		}	
		
		// place day tiles for daily rewards panel
		float marginX = 8;
		float marginY = 8;
		// Panel width is two small frames, two gaps and the large frame: 72*2 + 8*2 + 107 = 267.
		// The height is the large frame's 114, which matches two small rows: 53 + 8 + 53.
		float w = dayFrames[0].getWidth() * 2 + marginX * 2 + dayFrames[dayFrames.length - 1].getWidth();
		float h = dayFrames[dayFrames.length - 1].getHeight();
		float px = (container.getWidth() - w) * 0.5f;
		float py = (container.getHeight() - h) * 0.5f;
		
		// In the top row, frames 0 and 1 each step right by 72 + 8, leaving px 160 past the start,
		// where the large frame goes.
		for (int i = 0; i < 2; i++) {
			dayFrames[i].setX(px);
			dayFrames[i].setY(py);
			px += dayFrames[i].getWidth() + marginX;
		}
		
		// the last day has a bigger frame
		dayFrames[dayFrames.length - 1].setPosition(px, py);
		
		py += dayFrames[0].getHeight() + marginY;
		for (int i = 2; i < 4; i++) {
			dayFrames[i].setX(dayFrames[i - 2].getX());
			dayFrames[i].setY(py);
		}
		
		for (int i = 0; i < dayFrames.length; i++) {
			if (i < dayFrames.length - 1) {
				// resize icons
				SpriteFactory.resizeSprite(icons[i], dayFrames[i].getWidth(), dayFrames[i].getHeight() + 10f);
			} else {
				SpriteFactory.fitSprite(icons[i], dayFrames[i].getWidth(), dayFrames[i].getHeight());
			}
		}
		
		container.setPosition(20, 75);		

		timer = PauseEffect.create(layer);

		Text t = SpriteFactory.createText("Reward", FontLoader.load("font40.fnt"), layer, 0);

		rewardAnim = CoinHud.createBig();
		rewardAnim.attachTo(layer);
		t.setY(35f);
		rewardAnim.place(0f, t.getY() + 22f);
		rewardAnim.setValue(1500L);
		rewardAnim.centerAt(375f);

		// The task's texts sit between the reward and the back button; refresh() fills them.
		questText = SpriteFactory.createText("", 100, font, layer, 0x560202);
		questText.setY(100f);
		questProgressText = SpriteFactory.createText("", 20, font, layer, 0x560202);
		questProgressText.setY(125f);
		
		SpriteFactory.centerX(375f, t, b);
	}

	public DailyRewardScreen(Camera camera) {
		super(13, camera);	
	}
	
	@Override
	public void back() {
		close();
	}
	
	@Override
	public void show(Scene parent) {
		// check for time
		if (TimeManager.getInstance().isStale()) {
			TimeManager.getInstance().fetchTime();
		}
		
		StatsManager.getInstance().getObjectives().refresh();
		
		timer.update(1.0f);
		timer.restart();
		
		refresh();
		
		super.show(parent);
	}
	
	@Override
	protected void onManagedUpdate(float dt) {
		super.onManagedUpdate(dt);
		
		// Keeps the quest texts and the highlight current while the screen stays open.
		if (timer.update(dt)) {
			// refresh all info
			refresh();
		}
	}
	
	private void refresh() {		
		DailyChallenge challenges = StatsManager.getInstance().getObjectives();
		questText.setText(challenges.getQuestDescription());
		SpriteFactory.centerX(375f, questText);
		questProgressText.setText(challenges.getQuestProgressText());
		SpriteFactory.centerX(375f, questProgressText);
		updateHighlight();
	}

	private void updateHighlight() {
		
		DailyChallenge challenges = StatsManager.getInstance().getObjectives();
		
		int streak = challenges.getStreak();
		
		// A negative streak leaves the previous highlight and reward in place.
		if (streak < 0) {
			return;
		}
		
		int max;
		
		// Streaks past the last day stay on the large frame: streak 7 gives max 4 ("day 5+"), and
		// streak 2 gives frame 2 ("day 3").
		if (streak >= dayFrames.length) {
			max = dayFrames.length - 1;
		} else {
			max = streak;
		}
		
		// highlight current unlocked tab
		for (int i = 0; i < dayFrames.length; i++) {
			// The other frames fade to 0.25 alpha with labels coloured 0; the current frame is
			// fully opaque, with the label colour used at creation.
			if (i != max) {
				NetworkUtils.setColor(dayFrames[i], COLOR_BORDER);
				dayFrames[i].setAlpha(0.25f);
				
				NetworkUtils.setColor(dayLabels[i], 0);
			} else {
				NetworkUtils.setColor(dayFrames[i], COLOR_BORDER);
				dayFrames[i].setAlpha(1);
				NetworkUtils.setColor(dayLabels[i], 0x560202);
			}
		}
		
		int reward = challenges.getCurrentReward();
		rewardAnim.setValue(reward);
		// Re-centred on x = 375 after the value changes, as the amount's width can change.
		rewardAnim.centerAt(375f);		
	}
}

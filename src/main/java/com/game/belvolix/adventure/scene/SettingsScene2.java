/*
 * Settings scene with sound, HD and G+ rows, each shown as an icon toggle and a text switch kept
 * in step. A change from either control goes through onToggleChanged or onSliderChanged, which
 * copy the state to the partner control at the same index and then call applyToggle. show loads
 * current settings into both controls and needs the arrays built by onCreate. Credits, rate-us and
 * back buttons sit below.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SoundManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.widget.TextSwitch;
import com.belvolix.game.fw.widget.ToggleButton;
import com.game.ahigo.adventure.scene.BaseRewardScene;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.belvolix.adventure.support.PlayGamesManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;

public class SettingsScene2 extends BaseRewardScene {

	/**
	 * Row indices shared by toggles, toggleButtons and toggleLabels; each must stay below the
	 * array size set in onCreate.
	 */
	private static final int TOGGLE_SOUND = 0;
	private static final int TOGGLE_HD = 1;
	private static final int TOGGLE_GPLUS = 2;
	private ToggleButton[] toggles;
	private TextSwitch[] toggleButtons;
	private Text[] toggleLabels;

	public SettingsScene2(Camera camera) {
		super(7, camera);
	}

	@Override
	protected void onCreate() {
		createHeader("h_settings");
		IEntity layer1 = getContent();

		Sprite background = SpriteFactory.createSprite("frame_big", 19, 31);
		layer1.attachChild(background);
		
		Sprite sparkle = SpriteFactory.createSprite("bg_money");
		layer1.attachChild(sparkle);
		sparkle.setScale(1.1f);
		sparkle.setScaleCenter(sparkle.getWidth() * 0.5f, sparkle.getHeight() * 0.5f);
		sparkle.setAlpha(0.8f);
		sparkle.setPosition(0, 168 - sparkle.getHeight() * 0.5f);
		SpriteFactory.alignCenterX(375, sparkle);

		Button buttonCredits = SpriteFactory.createButton("b_credits", layer1, this, new CreditsListener(this));
		Button buttonRateUs = SpriteFactory.createButton("b_rateus", layer1, this, new RateUsListener(this));

		Button buttonBack =SpriteFactory.createButton("b_back", layer1, this, new SettingsBackListener(this));

		SpriteFactory.alignCenterX(375, buttonCredits, buttonRateUs, buttonBack);
		SpriteFactory.arrangeRow(168, 0, buttonCredits, buttonRateUs, buttonBack);

		// Three rows; the TOGGLE constants index this array and its two parallel arrays.
		this.toggles = new ToggleButton[3];
		this.toggleButtons = new TextSwitch[toggles.length];
		SettingsToggleListener toggleListener = new SettingsToggleListener(this);

		toggles[TOGGLE_SOUND] = SpriteFactory.createToggle("i_sound_on", "i_sound_off", layer1, this, toggleListener);
		toggles[TOGGLE_HD] = SpriteFactory.createToggle("i_hd_on", "i_hd_off", layer1, this, toggleListener);
		toggles[TOGGLE_GPLUS] = SpriteFactory.createToggle("i_g_plus_connected", "i_g_plus_disconnected", layer1,
				this, toggleListener);

		// all toggles are laid out with the height of the first one
		float totalHeight = toggles[0].getHeight() * toggles.length + (toggles.length - 1) * 5f;

		// Centres the stack in the background: with toggles 60 high the stack is 3 × 60 + 2 × 5 =
		// 190, so a 300-high background starts it 55 below its top.
		float y = background.getY() + (background.getHeight() - totalHeight) * 0.5f;

		IFont font = FontLoader.getFont("font32.fnt");
		String connect = "";
		// Only the G+ label gets text later, from refreshConnectLabel; the others stay empty.
		String[] texts = { "", "", connect };
		float dis = background.getX() + 20f;
		toggleLabels = new Text[toggles.length];
		float d = toggles[0].getHeight() + 5f;
		for (int i = 0; i < toggles.length; i++) {
			float yy = y + i * d;
			toggles[i].setPosition(dis, yy);
			toggleLabels[i] = SpriteFactory.createText(texts[i], font, layer1, 0);
			// Each label sits 10 to the right of its toggle, with its bottom 5 above the toggle's
			// bottom.
			toggleLabels[i].setPosition(toggles[0].getWidth() + dis + 10f,
					yy + toggles[0].getHeight() - toggleLabels[i].getHeight() - 5f);
		}

		// Switches share the labels' x, so they sit in the label column, 5 below each row's top.
		float x = background.getX() + 20f + toggles[0].getWidth() + 10f;
		y = y + 5f;

		font = FontLoader.getFont("font40.fnt");
		SettingsSliderListener listener = new SettingsSliderListener(this);
		toggleButtons[TOGGLE_SOUND] = NetworkUtils.setColor(
				SpriteFactory.createSwitch("", "", font, x, y + TOGGLE_SOUND * d, layer1, this, listener), 0x560202)
				.scaleText(1f, 1f);
		toggleButtons[TOGGLE_HD] = NetworkUtils.setColor(
				SpriteFactory.createSwitch("", "", font, x, y + TOGGLE_HD * d, layer1, this, listener), 0x560202)
				.scaleText(1f, 1f);
		toggleButtons[TOGGLE_GPLUS] = NetworkUtils.setColor(
				SpriteFactory.createSwitch("", "", font, x, y + TOGGLE_GPLUS * d, layer1, this, listener), 0x560202)
				.scaleText(1f, 1f);

	}

	@Override
	public void back() {
		close();
	}

	@Override
	public void show(Scene parent) {
		// Each switch copies its state from the toggle set just before it, so both controls start
		// matching.
		toggles[TOGGLE_SOUND].setChecked(GameSettings.getInstance().isSoundOn());
		toggleButtons[TOGGLE_SOUND].setChecked(toggles[TOGGLE_SOUND].isChecked());

		toggles[TOGGLE_HD].setChecked(GameSettings.getInstance().isHdOn());
		toggleButtons[TOGGLE_HD].setChecked(toggles[TOGGLE_HD].isChecked());

		// Re-enabled on every show because a sign-in without a result leaves it disabled; its
		// state comes from Play Games, not the stored setting.
		toggles[TOGGLE_GPLUS].setEnabled(true);
		toggles[TOGGLE_GPLUS].setChecked(PlayGamesManager.getInstance().isSignedIn());
		refreshConnectLabel();
		super.show(parent);

	}

	void onSliderChanged(TextSwitch slider) {
		for (int i = 0; i < toggleButtons.length; i++) {
			// Matched by identity; a switch not in the array is ignored.
			if (toggleButtons[i] == slider) {
				toggles[i].setChecked(slider.isChecked());
				applyToggle(i, slider.isChecked(), toggles[i]);
				break;
			}
		}
	}

	void onToggleChanged(ToggleButton toggle) {
		for (int i = 0; i < toggles.length; i++) {
			if (toggles[i] == toggle) {
				// The partner switch takes the new state first; applyToggle may then change both
				// again, as it does for HD.
				toggleButtons[i].setChecked(toggle.isChecked());
				applyToggle(i, toggle.isChecked(), toggles[i]);
				break;
			}
		}
	}

	private void applyToggle(int idx, boolean isCheck, ToggleButton toggle) {
		switch (idx) {
		case TOGGLE_SOUND:
			// The setting is stored before the music starts, as playback reads it.
			GameSettings.getInstance().setSoundOn(isCheck);
			if (isCheck) {
				SoundManager.playMusic(0, -1);
				SoundManager.play(0, 0.5f, false);
			} else {
				SoundManager.stopMusic(0);
			}
			break;
		case TOGGLE_HD:
			// HD isn't switched here: both controls go back to the previous state and the restart
			// dialog opens over this scene.
			toggles[idx].setChecked(!isCheck);
			toggleButtons[idx].setChecked(toggles[idx].isChecked());
			SceneManager.getScene(RatingDialog.class).showRestart().show(this);
			break;
		case TOGGLE_GPLUS:
			if (isCheck) {
				// Disabled until ConnectCallback reports the sign-in result and re-enables it.
				toggles[idx].setEnabled(false);
				PlayGamesManager.getInstance().signIn(new ConnectCallback(this, toggle), null);
			} else {
				// Signing out takes effect at once, so the label and stored flag are updated here
				// rather than in a callback.
				toggle.setEnabled(true);
				PlayGamesManager.getInstance().signOut();
				refreshConnectLabel();
				GameSettings.getInstance().setGplusConnected(false);
			}
			break;
		}
	}

	final void refreshConnectLabel() {
		// The label follows the toggle, so callers set the toggle first, as ConnectCallback does
		// when sign-in fails.
		boolean b = toggles[TOGGLE_GPLUS].isChecked();
		toggleButtons[TOGGLE_GPLUS].setChecked(b);
		if (b) {
			toggleLabels[TOGGLE_GPLUS].setText("disconnect your G+ acccount");
		} else {
			toggleLabels[TOGGLE_GPLUS].setText("Connect to your G+ acccount");
		}
	}

}

package com.game.belvolix.adventure.hud;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Array;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.belvolix.adventure.scene.GameFlags;
import com.game.ahigo.adventure.support.GameResult;
import com.game.belvolix.adventure.support.PlayGamesManager;
import com.game.ahigo.adventure.support.RunRecord;
import com.game.ahigo.adventure.support.StatsManager;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Slides in an avatar with the points left to the next score to beat: another player's score above
 * the run's, or the player's best score. targetScore is 0 while searching, -1 when nothing was
 * found (searching stops until reset), and otherwise the score to beat.
 */
public class AvatarTimerHud extends Entity {
	private BaseSprite avatar;
	private long targetScore;
	Text gapText;
	private float refreshTimer;

	public AvatarTimerHud() {
		avatar = SpriteFactory.createSprite("i_avatar", this);
		SpriteFactory.createSprite("i_big_frame", this).setColor(0, 0, 0);

		gapText = SpriteFactory.createText("", 20, FontLoader.getFont("scorefont.fnt"),
				this, 0xffffff);
		gapText.setY(avatar.getHeight());
		gapText.setVisible(false);

		// Starting at 0.8 makes the first search run about 0.2 seconds after creation instead of a
		// full second.
		refreshTimer = 0.8f;
		targetScore = 0;
	}

	@Override
	public void reset() {
		super.reset();

		gapText.setVisible(false);
		clearEntityModifiers();
		setX(RGame.CAMERA_WIDTH + 10);
		refreshTimer = 0.8f;
		targetScore = 0;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (targetScore == 0 && !GameFlags.getInstance().isPaused()) {
			refreshTimer += pSecondsElapsed;

			if (refreshTimer > 1.0f) {
				refreshTimer = 0.0f;

				long score = StatsManager.getInstance().getProfile().getScore();
				GameResult r = findNextEvent();
				if (r != null) {
					// The result holds the points left, so this is the score to beat. For example,
					// score 200 and a record of 500 give 300 left and a target of 500.
					targetScore = r.getScore() + score;

					float size = 44;
					RunRecord record = r.getRecord();
					ITextureRegion tr = null;

					if (record != null) {
						tr = TextureLoader.getRegion(record.getLabel());

						// Textures found from a record's label are drawn at 43.5; the default
						// avatar is drawn at 44.
						if (tr == null)
							tr = TextureLoader.getRegion("i_avatar.png");
						else
							size -= 0.5;
					}
					else
						tr = TextureLoader.getRegion("i_avatar.png");
					if (tr != null)
						avatar.setRegion(tr);

					avatar.setSize(size, size);
					// Centres the avatar on (22, 22) whatever its size.
					avatar.setPosition(22 - size * 0.5f, 22 - size * 0.5f);
					gapText.setText(String.valueOf(targetScore - score));
					gapText.setX(avatar.getWidth()
							- gapText.getWidth());
					clearEntityModifiers();
					// Slides in from 10 pixels past the right edge to 60 pixels inside it while
					// fading in. The listener shows the timer text when the slide ends.
					registerEntityModifier(new ParallelEntityModifier(
							new MoveXModifier(0.5f, RGame.CAMERA_WIDTH + 10,
									RGame.CAMERA_WIDTH - 60,
									new AvatarTimerListener(this)),
							new AlphaModifier(0.5f, 0, 1.0f)));
				}
				else {
					targetScore = -1;
				}
			}
		}
	}

	/**
	 * Must be given the run's score, as the search reads it. Once the score reaches the target, it
	 * slides out and targetScore 0 restarts the search.
	 */
	public void updateScore(long score) {
		if (targetScore > score) {
			gapText.setText(String.valueOf(targetScore - score));

			gapText.setX(avatar.getX() + avatar.getWidth()
					- gapText.getWidth());
		}
		else {
			targetScore = 0;
			// deactivate
			gapText.setVisible(false);
			registerEntityModifier(new ParallelEntityModifier(
					new MoveXModifier(0.5f, getX(), RGame.CAMERA_WIDTH + 10),
					new AlphaModifier(0.5f, 1.0f, 0)));
		}
	}

	@Override
	public void setAlpha(float alpha) {
		// The avatar's alpha follows this entity, so AlphaModifier fades the avatar too.
		super.setAlpha(alpha);
		avatar.setAlpha(alpha);
	}

	private GameResult findNextEvent() {
		long score = StatsManager.getInstance().getProfile().getScore();
		long bestScore = GameData.getInstance().getWallet().getBestScore();
		long remaining = bestScore - score;

		if (NetworkUtils.isOnline(RGame.getContext())
				&& PlayGamesManager.getInstance().isSignedIn()) {
			Array<RunRecord> list = PlayGamesManager.getInstance()
					.getOtherScores();
			if (list != null && list.size > 0) {
				// search from the end of the list
				for (int i = list.size - 1; i >= 0; i--) {
					RunRecord r = list.get(i);
					long s = r.getScore();

					if (s > score) {
						return GameResult.update(1, s - score, score, r);
					}
				}
			}
		}

		// Falls back to the best score. Once it is beaten it returns null, which sets targetScore
		// to -1.
		return bestScore > score ? GameResult.update(0, remaining, score, null) : null;
	}
}

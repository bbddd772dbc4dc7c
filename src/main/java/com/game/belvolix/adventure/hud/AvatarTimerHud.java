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
 * Slides in an avatar with a countdown to the next event: a record whose score is later than the
 * current time, or the flash sale end. deadline is 0 while searching, -1 when nothing was found
 * (searching stops until reset), and otherwise the event time.
 */
public class AvatarTimerHud extends Entity {
	private BaseSprite avatar;
	private long deadline;
	Text timerText;
	private float refreshTimer;

	public AvatarTimerHud() {
		avatar = SpriteFactory.createSprite("i_avatar", this);
		SpriteFactory.createSprite("i_big_frame", this).setColor(0, 0, 0);

		timerText = SpriteFactory.createText("", 20, FontLoader.getFont("scorefont.fnt"),
				this, 0xffffff);
		timerText.setY(avatar.getHeight());
		timerText.setVisible(false);

		// Starting at 0.8 makes the first search run about 0.2 seconds after creation instead of a
		// full second.
		refreshTimer = 0.8f;
		deadline = 0;
	}

	@Override
	public void reset() {
		super.reset();

		timerText.setVisible(false);
		clearEntityModifiers();
		setX(RGame.CAMERA_WIDTH + 10);
		refreshTimer = 0.8f;
		deadline = 0;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (deadline == 0 && !GameFlags.getInstance().isPaused()) {
			refreshTimer += pSecondsElapsed;

			if (refreshTimer > 1.0f) {
				refreshTimer = 0.0f;

				long now = StatsManager.getInstance().getProfile().getScore();
				GameResult r = findNextEvent();
				if (r != null) {
					// The result holds the remaining time, so this is the absolute event time. For
					// example, current 200 and score 500 give remaining 300 and a deadline of 500.
					deadline = r.getScore() + now;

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
					timerText.setText(String.valueOf(deadline - now));
					timerText.setX(avatar.getWidth()
							- timerText.getWidth());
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
					deadline = -1;
				}
			}
		}
	}

	/**
	 * Must be given the same clock as the search. Once now reaches the deadline, it slides out and
	 * deadline 0 restarts the search.
	 */
	public void updateTimer(long now) {
		if (deadline > now) {
			timerText.setText(String.valueOf(deadline - now));

			timerText.setX(avatar.getX() + avatar.getWidth()
					- timerText.getWidth());
		}
		else {
			deadline = 0;
			// deactivate
			timerText.setVisible(false);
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
		long current = StatsManager.getInstance().getProfile().getScore();
		long saleEnd = GameData.getInstance().getWallet().getBestScore();
		long remaining = saleEnd - current;

		if (NetworkUtils.isOnline(RGame.getContext())
				&& PlayGamesManager.getInstance().isSignedIn()) {
			Array<RunRecord> list = PlayGamesManager.getInstance()
					.getOtherScores();
			if (list != null && list.size > 0) {
				// search from the end of the list
				for (int i = list.size - 1; i >= 0; i--) {
					RunRecord r = list.get(i);
					long s = r.getScore();

					if (s > current) {
						return GameResult.update(1, s - current, current, r);
					}
				}
			}
		}

		// Falls back to the flash sale. Once the sale has ended it returns null, which sets
		// deadline to -1.
		return saleEnd > current ? GameResult.update(0, remaining, current, null) : null;
	}
}

/*
 * Revive dialog that offers to keep running for a coin cost under a countdown, and shows how far
 * the run is from the nearest record. showRevive needs the widgets built in onCreate; it stores
 * the cost and target, starts the countdown and fills the message from computeRecordStatus. Yes
 * pays, or opens a purchase over the dialog. No, back and an expired countdown all go through
 * exitRevive, which calls StatsManager's endGame and opens a rating prompt or the next scene.
 */
package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.NetworkUtils;
import com.belvolix.game.fw.util.SafeValue;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.widget.CountdownText;
import com.badlogic.gdx.utils.Array;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.scene.BaseDialog;
import com.game.belvolix.adventure.hud.CoinHud;
import com.game.ahigo.adventure.support.GameResult;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.RunRecord;
import com.game.ahigo.adventure.support.StatsManager;
import com.game.belvolix.adventure.support.PlayGamesManager;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public class ReviveScene extends BaseDialog {

	private static final int MODE_NONE = 0;
	private static final int MODE_ONE = 1;
	private static final int MODE_TWO = 2;
	private static final int MODE_THREE = 3;

	/**
	 * Cost display inside the frame; showRevive hides it when the revive is free and re-centres it
	 * for each value.
	 */
	private CoinHud costHud;
	private Text titleText;
	private Text messageText;
	private CountdownText countdown;
	private BaseSprite recordIcon;
	/**
	 * Frame width cached in onCreate, used to re-centre the title, cost and message after their
	 * contents change.
	 */
	private float frameWidth;
	/**
	 * Coin balance taken in showRevive; clearChildScene resumes the countdown only when the wallet
	 * has grown past it.
	 */
	private long coinsAtOpen;
	
	int reviveTarget;

	/**
	 * Cost set by showRevive; the Yes listener compares it with the wallet, then deducts it or
	 * requests the shortfall.
	 */
	SafeValue reviveCost = new SafeValue();

	public ReviveScene(Camera camera) {
		super(17, camera);
	}

	private CountdownText.Listener countdownListener;

	@Override
	protected void onCreate() {
		setTitle(null);
		IEntity layer1 = getContent();

		Sprite sparkle = SpriteFactory.createSprite("bg_money");
		layer1.attachChild(sparkle);
		sparkle.setScale(1.0f);
		sparkle.setScaleCenter(sparkle.getWidth() * 0.5f, sparkle.getHeight() * 0.5f);
		sparkle.setAlpha(0.8f);
		sparkle.setPosition(0, 145 - sparkle.getHeight() * 0.5f);
		SpriteFactory.alignCenterX(290f, sparkle);

		Sprite frame = SpriteFactory.createSprite("frame_normal2", layer1);
		frame.setSize(frame.getWidth(), frame.getHeight());
		frameWidth = frame.getWidth();
		SpriteFactory.alignBetweenY(frame, 0, contentHeight);
		frame.setX(18f);

		recordIcon = SpriteFactory.createSprite("i_record", frame);
		SpriteFactory.alignCenterX(frame.getWidth() * 0.5f, recordIcon);
		recordIcon.setY(52f);

		Sprite frameBonus = new Sprite(0, 0, TextureLoader.getRegion("i_big_frame.png"), RGame.vbo);
		frame.attachChild(frameBonus);
		SpriteFactory.alignCenterX(frame.getWidth() * 0.5f, frameBonus);
		frameBonus.setY(52);

		titleText = SpriteFactory.createText("Keep running for FREE!!!", FontLoader.getFont("font40.fnt"), frame, 0);
		titleText.setPosition(frame.getWidth() * 0.5f - titleText.getWidth() * 0.5f, 5f);

		// Created empty and later given formatted messages, so its size comes from the
		// world-record template: 39 characters plus 30, 69 in all.
		messageText = SpriteFactory.createText("", "Amazing! You set a new world record: %d".length() + 30,
				FontLoader.getFont("font40.fnt"), frame, 0, new TextOptions(HorizontalAlign.CENTER));
		messageText.setAutoWrap(AutoWrap.WORDS);
		messageText.setAutoWrapWidth(210f);
		SpriteFactory.centerY(98f, messageText);

		costHud = CoinHud.createSmall();
		costHud.place(0, 27f);
		costHud.attachTo(frame);

		Button buttonYes = SpriteFactory.createButton("b_yes", layer1, this, new ReviveYesListener(this));
		Button buttonNo = SpriteFactory.createButton("b_no", layer1, this, new ReviveNoListener(this));
		SpriteFactory.arrangeRow(145f, 0, buttonYes, buttonNo);
		SpriteFactory.alignCenterX(290f, buttonYes, buttonNo);

		Text text = SpriteFactory.createText("Revive?", FontLoader.getFont("font50.fnt"), layer1, 0);
		text.setPosition(frame.getWidth() * 0.5f - titleText.getWidth() * 0.5f, 30);

		countdown = CountdownText.create(FontLoader.getFont("font128.fnt"), 1, layer1);
		NetworkUtils.setColor(countdown, 0);
		SpriteFactory.alignCenterX(290f, countdown, text);
		countdown.setX(countdown.getX() - 15f);
		countdown.setY(42f);
		// Built once here and reused by every showRevive, so showRevive must not run before
		// onCreate.
		countdownListener = new ReviveCountdownListener(this);
	}

	@Override
	public void back() {
		// Skips when the dialog is already closing, so a second back press or No tap doesn't run
		// exitRevive again.
		if (!closing) {
			exitRevive();
		}
	}

	@Override
	public void clearChildScene() {
		// For example, 20 coins at open and 70 after a purchase resumes the countdown; an
		// unchanged 20 leaves it as it was.
		if ((coinsAtOpen < GameData.getInstance().getWallet().getCoins())) {
			countdown.resume();
		}
		super.clearChildScene();
	}

	public ReviveScene showRevive(int reviveCost, int reviveTarget) {
		// A cost of zero or less hides the cost display and uses the free title.
		if (reviveCost <= 0) {
			costHud.setShown(false);
			titleText.setText("Keep running for FREE!!!");
		} else {
			costHud.setShown(true);
			titleText.setText("Keep running for");
		}
		titleText.setX(frameWidth * 0.5f - titleText.getWidth() * 0.5f);

		this.reviveTarget = reviveTarget;
		this.reviveCost.set(reviveCost);
		costHud.setValue(reviveCost);
		costHud.centerAt(frameWidth * 0.5f);
		countdown.start(5, 1.5f, countdownListener);
		coinsAtOpen = GameData.getInstance().getWallet().getCoins();
		refreshMessage();
		return this;
	}

	final void exitRevive() {
		countdown.stop();
		StatsManager.getInstance().endGame();
		// Type 1 shows the like prompt and 2 the feedback prompt; any other value shows the scene
		// for 8. Each opens over the scene for 4.
		int type = GameSettings.getInstance().pickReviewPromptType();
		if (type == 1) {
			SceneManager.getScene(RatingDialog.class).showLike().show(SceneManager.getScene(4));
		} else if (type == 2) {
			SceneManager.getScene(RatingDialog.class).showFeedback().show(SceneManager.getScene(4));
		} else {
			SceneManager.getScene(8).show(SceneManager.getScene(4));
		}
	}
	
	private void refreshMessage() {
		GameResult result = computeRecordStatus();
		if (result != null) {
			switch (result.getStatus()) {
			case 0: // personal record
				showPersonalRecord(result.getScore(), result.getTotalScore());
				break;
			case 1: // another player's highscore
				// The other player's name is shortened with a limit of 20 before it is formatted.
				messageText.setText(String.format(Locale.US, "%d points to beat %s's highscore",
						result.getScore(), result.getRecord().getShortName(20)));
				ITextureRegion icon = TextureLoader.getRegion(result.getRecord().getLabel());
				// Falls back to the generic avatar when the record's label has no loaded region.
				if (icon == null) {
					icon = TextureLoader.getRegion("i_avatar.png");
				}
				recordIcon.setRegion(icon);
				recordIcon.setSize(44, 44);
				break;
			case 2: // world record set
				messageText.setText(String.format(Locale.US, "Amazing! You set a new world record: %d",
						result.getTotalScore()));
				recordIcon.setRegion(TextureLoader.getRegion("i_record.png"));
				break;
			case 3: // world record ahead
				messageText.setText(String.format(Locale.US, "%d points to break the world record",
						result.getScore()));
				recordIcon.setRegion(TextureLoader.getRegion("i_record.png"));
				break;
			case 4: // today's record set
				messageText.setText(String.format(Locale.US, "Wow! You set a new today world record: %d",
						result.getTotalScore()));
				recordIcon.setRegion(TextureLoader.getRegion("i_record.png"));
				break;
			case 5: // today's record ahead
				messageText.setText(String.format(Locale.US, "%d points to break today world record",
						result.getScore()));
				recordIcon.setRegion(TextureLoader.getRegion("i_record.png"));
				break;
			}
			SpriteFactory.alignCenterX(frameWidth * 0.5f, messageText);
		}
	}

	/**
	 * Returns the index of the value closest to zero. The scan runs from the last index down with
	 * a strict comparison, so ties go to the higher index: (-10, MAX, 10, MAX) gives 2. At least
	 * one value is required.
	 */
	private static int indexOfMinAbs(long... values) {
		int index = values.length - 1;
		long minAbs = Math.abs(values[index]);
		for (int i = values.length - 1; i >= 0; i--) {
			long absVal = Math.abs(values[i]);
			if (absVal < minAbs) {
				minAbs = absVal;
				index = i;
			}
		}
		return index;
	}

	private void showPersonalRecord(long point, long totalScore) {
		// point is the personal best minus the run's score, so a negative value means the best is
		// already beaten; zero still reads as 0 points to go.
		if (point < 0) {
			messageText.setText(String.format(Locale.US, "Awesome! You set a new personal record: %d",
					totalScore));
			recordIcon.setRegion(TextureLoader.getRegion("i_record.png"));
		} else {
			messageText.setText(String.format(Locale.US, "%d points to set a new personal record",
					point));
			recordIcon.setRegion(TextureLoader.getRegion("i_record.png"));
		}

	}

	/**
	 * Picks the target the run is nearest to by the gap to each, and packs the status code, gap,
	 * run score and any leaderboard entry into a GameResult. Offline or when not signed in to Play
	 * Games, only the local personal best is used.
	 */
	public static GameResult computeRecordStatus() {
		RunRecord entry = null;
		// Long.MAX_VALUE marks a target with no data, so its gap dwarfs any real gap and it loses
		// the nearest-target pick.
		long bestRecordScore = Long.MAX_VALUE;
		long bestPointNeedPersonal = Long.MAX_VALUE;
		long bestPointNeedDaily = Long.MAX_VALUE;
		long bestPointNeedToBeat = Long.MAX_VALUE;
		long bestScoreDaily = Long.MAX_VALUE;
		long bestScorePersonal = Long.MAX_VALUE;
		long totalScore = StatsManager.getInstance().getProfile().getScore();
		long personalRecord = GameData.getInstance().getWallet().getBestScore();
		// Positive means points still needed to reach the personal best; negative means the run
		// already passed it.
		long pointNeedPersonal = personalRecord - totalScore;
		if (NetworkUtils.isOnline(RGame.getContext()) && PlayGamesManager.getInstance().isSignedIn()) {
			Array<RunRecord> allTimeLeader = PlayGamesManager.getInstance().getSortedScores();
			if (allTimeLeader != null && allTimeLeader.size > 0) {
				// Walks the list from its last entry and stops at the first one scoring above the
				// run; entry is reset after each miss, so it ends null when none does.
				for (int i = allTimeLeader.size - 1; i >= 0; i--) {
					entry = allTimeLeader.get(i);
					if (entry.getScore() > totalScore) {
						bestRecordScore = entry.getScore();
						bestPointNeedToBeat = bestRecordScore - totalScore;
						break;
					}
					entry = null;
				}
			}
			if (PlayGamesManager.getInstance().getBestScore() != null) {
				// The best score feeds statuses 2 and 3; the latest score below feeds statuses 4
				// and 5.
				bestScoreDaily = PlayGamesManager.getInstance().getBestScore().getScore();
				bestPointNeedDaily = bestScoreDaily - totalScore;
			}
			if (PlayGamesManager.getInstance().getLatestScore() != null) {
				bestScorePersonal = PlayGamesManager.getInstance().getLatestScore().getScore();
				bestPointNeedPersonal = bestScorePersonal - totalScore;
			}
		}
		GameResult result = null;
		// Argument order decides ties. Example: run 620, personal best 700, leaderboard 650, best
		// 500, latest 900 give gaps 80, 30, -120, 280, so index 1 wins with status 1 and gap 30.
		int indexOfMinAbs = indexOfMinAbs(pointNeedPersonal, bestPointNeedToBeat, bestPointNeedDaily,
				bestPointNeedPersonal);
		switch (indexOfMinAbs) {
		case 0:
			result = GameResult.update(0, pointNeedPersonal, totalScore, null);
			break;
		case 1:
			// Falls back to the personal status when the chosen score isn't positive or no entry
			// beat the run.
			if (bestRecordScore > 0) {
				if (entry != null) {
					result = GameResult.update(1, bestPointNeedToBeat, totalScore, entry);
				} else {
					result = GameResult.update(0, pointNeedPersonal, totalScore,
							null);
				}
			} else {
				result = GameResult.update(0, pointNeedPersonal, totalScore, null);
			}
			break;
		case 2:
			if (bestScoreDaily >= 0) {
				// A negative gap means that score is already beaten (status 2); zero or more means
				// it is still ahead (status 3).
				if (bestPointNeedDaily < 0) {
					result = GameResult.update(2, bestPointNeedDaily,
							totalScore, null);
				} else {
					result = GameResult.update(3, bestPointNeedDaily,
							totalScore, null);
				}
			} else {
				result = GameResult.update(0, pointNeedPersonal, totalScore, null);
			}

			break;

		case 3:
			if (bestScorePersonal >= 0) {
				if (bestPointNeedPersonal < 0) {
					result = GameResult.update(4,
							bestPointNeedPersonal, totalScore, null);
				} else {
					result = GameResult.update(5, bestPointNeedPersonal,
							totalScore, null);
				}
			} else {
				result = GameResult.update(0, pointNeedPersonal, totalScore, null);
			}
			break;
		}

		return result;
	};

}

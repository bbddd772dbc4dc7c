package com.game.belvolix.adventure.scene;

import android.content.Intent;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.sprite.BaseSprite;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SceneManager;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.game.ahigo.adventure.data.shop.GameData;
import com.game.ahigo.adventure.data.shop.OfferList;
import com.game.ahigo.adventure.scene.BaseDialog;
import com.game.ahigo.adventure.scene.GameScene;
import com.game.ahigo.adventure.support.GameSettings;
import com.game.ahigo.adventure.support.UiStrings;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

/**
 * One dialog for three prompts, each set up by its show method before it is shown: like the
 * game's page (which pays the like offer's coins), give feedback or a rating in the store, and
 * restart to apply the HD setting. Yes on the first two opens the page and remembers the answer;
 * yes on the restart flips HD and restarts the activity. Shown at the end of a run, closing it
 * goes on to the game-over scene.
 */
public class RatingDialog extends BaseDialog implements ButtonListener {
	private static final int LIKE = 0;
	private static final int FEEDBACK = 1;
	private static final int RESTART = 2;

	private int mode;
	private Scene previous;
	private BaseSprite frame;
	private Text titleText;
	private Text messageText;
	private Button yes;
	private Button no;

	public RatingDialog(Camera camera) {
		super(22, camera);
	}

	@Override
	protected void onCreate() {
		setTitle(null);
		IEntity content = getContent();
		frame = SpriteFactory.createSprite("frame_normal2", content);
		titleText = SpriteFactory.createText("", 30, FontLoader.getFont("font50.fnt"), frame, 0);
		titleText.setY(10);
		messageText = SpriteFactory.createText("", 120, FontLoader.getFont("font32.fnt"), frame, 0,
				new TextOptions(HorizontalAlign.CENTER));
		messageText.setY(70);
		yes = SpriteFactory.createButton("b_yes", content, this, this);
		no = SpriteFactory.createButton("b_no", content, this, this);
	}

	public RatingDialog showLike() {
		int coins = GameData.getInstance().getOffers().getOffer(OfferList.ID_FACEBOOK).getCoinCost();
		return setup(LIKE, UiStrings.LikeUsOnFacebookTitle, String.format(Locale.US, UiStrings.LikePageFormat, coins),
				"b_like", "b_later");
	}

	public RatingDialog showFeedback() {
		return setup(FEEDBACK, UiStrings.FeedbackTitle, UiStrings.FeedbackMessage, "b_rate", "b_later");
	}

	public RatingDialog showRestart() {
		return setup(RESTART, UiStrings.RestartGameTitle, UiStrings.RestartGameMessage, "b_yes", "b_no");
	}

	private RatingDialog setup(int mode, String title, String message, String yesName, String noName) {
		this.mode = mode;
		titleText.setText(title);
		messageText.setText(message);
		yes.setRegion(TextureLoader.getRegion(yesName));
		no.setRegion(TextureLoader.getRegion(noName));
		SpriteFactory.centerX(frame.getWidth() * 0.5f, titleText, messageText, yes, no);
		SpriteFactory.arrangeRow(frame.getHeight() - 40, 20, yes, no);
		return this;
	}

	@Override
	public void onShow(Scene previous) {
		this.previous = previous;
		super.onShow(previous);
	}

	@Override
	public void onClick(Button button) {
		if (button == yes) {
			GameSettings settings = GameSettings.getInstance();
			switch (mode) {
			case LIKE:
				settings.setLiked();
				GameData.getInstance().getOffers().getOffer(OfferList.ID_FACEBOOK).activate();
				break;
			case FEEDBACK:
				settings.setReviewed();
				GameData.getInstance().getOffers().getOffer(OfferList.ID_RATE).activate();
				break;
			case RESTART:
				settings.setHdOn(!settings.isHdOn());
				RGame game = RGame.getContext();
				Intent intent = game.getIntent();
				game.finish();
				game.startActivity(intent);
				return;
			}
		}
		close();
	}

	/** A prompt at the end of a run goes on to the game-over scene. */
	@Override
	protected void onHidden() {
		super.onHidden();
		if (previous instanceof GameScene) {
			SceneManager.getScene(8).show(previous);
		}
	}
}

package com.game.belvolix.adventure.scene;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.Button;
import com.belvolix.game.fw.ui.Button.ButtonListener;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.game.ahigo.adventure.scene.BaseRewardScene;
import com.game.belvolix.adventure.hud.FriendsPanel;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;

/**
 * The leaderboards: the scores PlayGamesManager has loaded, best first, and while nobody is
 * signed in a prompt to sign in. PlayGamesManager refreshes it when its scores change.
 */
public class ScoreScreen extends BaseRewardScene implements ButtonListener {
	static final int ID = 9;

	private FriendsPanel scores;

	public ScoreScreen(Camera camera) {
		super(ID, camera);
	}

	@Override
	protected void onCreate() {
		Text title = SpriteFactory.createText("Leaderboards", FontLoader.getFont("font50.fnt"), this, 0);
		title.setPosition((RGame.CAMERA_WIDTH - title.getWidth()) * 0.5f, 8);

		IEntity content = getContent();
		scores = new FriendsPanel(this, "frame_huge");
		content.attachChild(scores);
		scores.setPosition(375 - scores.getWidth() * 0.5f, 0);
		addScrollable(scores.getFriendsList());

		Button back = SpriteFactory.createButton("b_back", content, this, this);
		back.setPosition(375 - back.getWidth() * 0.5f, scores.getHeight() + 10);
	}

	/** Shows the loaded scores, or the sign-in prompt. */
	public void refresh() {
		scores.refreshState();
	}

	@Override
	protected void refreshState() {
		refresh();
	}

	@Override
	public void onClick(Button button) {
		back();
	}
}

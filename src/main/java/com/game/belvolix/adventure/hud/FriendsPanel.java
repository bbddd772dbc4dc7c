/*
 * Framed panel that shows the friends' scores when they are loaded, a sign-in panel when they are
 * not, and a centred message when the loaded list is null or empty. refreshState picks the case
 * from PlayGamesManager. setFriends copies the sorted scores, sets the adapter count and rebuilds
 * the list, which calls back obtainRow and bindRow through FriendsListAdapter to create and fill
 * one PlayerEntry per score.
 */
package com.game.belvolix.adventure.hud;

import com.belvolix.game.fw.activity.RGame;
import com.belvolix.game.fw.ui.ItemAdapter;
import com.belvolix.game.fw.ui.GridList;
import com.belvolix.game.fw.util.FontLoader;
import com.belvolix.game.fw.util.SpriteFactory;
import com.belvolix.game.fw.util.TextureLoader;
import com.badlogic.gdx.utils.Array;
import com.game.ahigo.adventure.ui.list.PlayerEntry;
import com.game.belvolix.adventure.support.PlayGamesManager;
import com.game.ahigo.adventure.support.RunRecord;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;
import com.game.ahigo.adventure.hud.SignInPanel;

public class FriendsPanel extends Sprite {
	private GridList<PlayerEntry> friendsList;
	private ItemAdapter<PlayerEntry> friendsAdapter;
	private SignInPanel signInPanel;
	private Text emptyText;
	private Array<RunRecord> friends = new Array<RunRecord>();

	public FriendsPanel(Scene s, String frameName) {
		super(0, 0, TextureLoader.getRegion(frameName + ".png"), RGame.vbo);
		layout(s);
	}

	public GridList<PlayerEntry> getFriendsList() {
		return friendsList;
	}

	private void layout(Scene s) {
		// The list is 270 wide and 20 pixels shorter than the frame, centred in it; e.g. a 300 by
		// 200 frame gives a 180-high list at (15, 10).
		float listH = getHeight() - 20;
		friendsList = new FriendsListView(this, 270, listH, RGame.vbo);
		friendsAdapter = new FriendsListAdapter(this);

		friendsList.setScene(s);
		friendsList.setContext(RGame.getContext());
		friendsList.setPosition((getWidth() - 270) * 0.5f,
				(getHeight() - listH) * 0.5f);
		attachChild(friendsList);
		friendsList.setAdapter(friendsAdapter);

		signInPanel = new SignInPanel(this);
		attachChild(signInPanel);
		signInPanel.setPosition(
				(getWidth() - signInPanel.getPanelWidth()) * 0.5f,
				(getHeight() - signInPanel.getPanelHeight()) * 0.5f);
		signInPanel.attachToScene(s);

		final String emptyContent = "No one in your circles has played Belvolix Adventure.\nTell others about this awesome game.";
		emptyText = SpriteFactory.createText(emptyContent, emptyContent.length(),
				FontLoader.getFont("font32.fnt"),
				this,
				0,
				new TextOptions(HorizontalAlign.CENTER));
		emptyText.setVisible(false);
		SpriteFactory.centerIn(emptyText, this);
	}

	public void refresh() {
		Array<PlayerEntry> entries = friendsAdapter.getItems();

		for (PlayerEntry it : entries) {
			it.refreshAvatar();
		}
	}

	PlayerEntry obtainRow() {
		return PlayerEntry.create();
	}

	void bindRow(PlayerEntry item, int index) {
		if (friends.size > 0) {
			// Index is zero-based, so the rank shown is index + 1; with no friends stored, the row
			// is left as it is.
			RunRecord r = friends.get(index);
			item.update(r, index + 1);
		}
	}

	private void setFriends(Array<RunRecord> scores) {
		if (scores != null && scores.size > 0) {
			// The scores are copied into friends, so the rows read this array rather than the one
			// passed in.
			friends.clear();

			for (int i = 0; i < scores.size; i++)
				friends.add(scores.get(i));

			friendsAdapter.setCount(friends.size);
			friendsList.build();
		}
		else {
			// The earlier friends stay in the array; only the visibility of the list and the
			// message changes.
			friendsList.setVisible(false);
			emptyText.setVisible(true);
		}
	}

	public void refreshState() {
		boolean loaded = PlayGamesManager.getInstance().isLoaded();

		// The message is hidden first, so only setFriends can show it again.
		emptyText.setVisible(false);
		if (loaded) {
			friendsList.setVisible(true);
			signInPanel.setVisible(false);

			setFriends(PlayGamesManager.getInstance().getSortedScores());
		}
		else {
			friendsList.setVisible(false);
			signInPanel.setVisible(true);
			signInPanel.show();
		}
	}
}
